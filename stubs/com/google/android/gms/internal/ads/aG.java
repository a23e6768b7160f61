// Stand-in for request options given to II.u and lI.i.
package com.google.android.gms.internal.ads;

public interface aG {
}
