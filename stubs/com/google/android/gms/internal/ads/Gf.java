// Stand-in for the client flags O00 reads.
package com.google.android.gms.internal.ads;

public final class Gf {
    public static final xf J9 = new xf(false);
    public static final xf M9 = new xf(false);
    public static final xf L9 = new xf(Integer.MAX_VALUE);
}
