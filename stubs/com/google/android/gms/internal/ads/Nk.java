// Stand-in for a base interface of the ad script bridge ll.
package com.google.android.gms.internal.ads;

public interface Nk {
}
