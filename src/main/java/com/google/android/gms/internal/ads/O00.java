/*
 * Captures the device's ad-services extension version once, in a, and later writes it into a
 * Bundle in c. When flag J9 is off, the stored value is null and c adds nothing. When J9 is on, a
 * stores the detected version, or 0 if no branch qualifies or the lookup throws.
 */
package com.google.android.gms.internal.ads;

import android.os.Build;
import android.os.Bundle;
import android.os.ext.SdkExtensions;

import client.ClientConfig;
import services.AdServices;
import versioninfo.VersionInfo;

public final class O00 implements a40
{
    private final Integer extensionVersion;
    
    private O00(final Integer extensionVersion) {
        this.extensionVersion = extensionVersion;
    }
    
    static O00 a(final VersionInfo versionInfo) {
        final xf enabledFlag = Gf.J9;
        O00 bundler;
        if ((Boolean) ClientConfig.flags().a(enabledFlag)) {
            AdServices.util();
            // Stays 0 when neither branch matches or an exception is caught, so with the flag on
            // the bundle still gets "aos" set to 0.
            int extensionVersion = 0;
            try {
                final int sdkInt = Build.VERSION.SDK_INT;
                // SDK_INT is tested first so that getExtensionVersion, added in API level 30, is
                // only reached on devices that have it. The AD_SERVICES version is used only when
                // the R extension is above 3.
                if (sdkInt >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) > 3) {
                    extensionVersion = SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
                }
                else {
                    // Fall back to the S extension version on clients new enough for it
                    final xf fallbackFlag = Gf.M9;
                    if ((Boolean) ClientConfig.flags().a(fallbackFlag)) {
                        final int version = versionInfo.versionCode;
                        final xf minVersionFlag = Gf.L9;
                        // All three conditions must hold: app versionCode at least the L9 flag
                        // value, SDK at least S, and S extension version 9 or more. For example,
                        // an S extension version of 8 leaves the value at 0.
                        if (version >= ((Integer) ClientConfig.flags().a(minVersionFlag)).intValue() && sdkInt >= Build.VERSION_CODES.S
                                && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S) >= 9) {
                            extensionVersion = SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
                        }
                    }
                }
            }
            catch (Exception ex) {
                // The error is reported and the method still goes on to return an instance.
                AdServices.errorReporter().x(ex, "AdUtil.getAdServicesExtensionVersion");
            }
            bundler = new O00(extensionVersion);
        }
        else {
            bundler = new O00(null);
        }
        return bundler;
    }
    
    @Override
    public final void c(final Object o) {
        final Bundle bundle = (Bundle) o;
        // Null only when J9 was off in a.
        if (this.extensionVersion != null) {
            bundle.putInt("aos", this.extensionVersion);
        }
    }
}
