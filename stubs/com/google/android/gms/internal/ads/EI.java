// Stand-in for an ad request given to II.a.
package com.google.android.gms.internal.ads;

public interface EI {
}
