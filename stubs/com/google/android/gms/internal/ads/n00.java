// Stand-in for the holder of the single o00 factory.
package com.google.android.gms.internal.ads;

final class n00 {
    private static final o00 INSTANCE = new o00();

    static o00 a() {
        return INSTANCE;
    }
}
