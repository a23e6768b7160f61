// Stand-in for the component II.g() builds.
package com.google.android.gms.internal.ads;

public interface JI {
}
