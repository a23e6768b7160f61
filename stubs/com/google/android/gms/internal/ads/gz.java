// Stand-in for a generator given to II.c.
package com.google.android.gms.internal.ads;

public interface gz {
}
