// Stand-in for a handler that the ad script bridge ll registers under a name.
package com.google.android.gms.internal.ads;

public interface lj {
}
