// Stand-in for the ad client's version info.
package versioninfo;

public final class VersionInfo {
    public final int versionCode;

    public VersionInfo(int versionCode) {
        this.versionCode = versionCode;
    }
}
