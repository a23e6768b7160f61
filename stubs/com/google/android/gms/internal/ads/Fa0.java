// Stand-in for the holder of the shared rm0 background service.
package com.google.android.gms.internal.ads;

public final class Fa0 {
    private static final rm0 SHARED = new rm0();

    public static rm0 c() {
        return SHARED;
    }
}
