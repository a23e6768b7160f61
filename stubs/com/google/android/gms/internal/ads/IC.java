// Stand-in for a callback given to II.s and lI.l.
package com.google.android.gms.internal.ads;

public interface IC {
}
