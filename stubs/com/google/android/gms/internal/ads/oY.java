// Stand-in for a wrapper given to lI.m.
package com.google.android.gms.internal.ads;

public interface oY {
}
