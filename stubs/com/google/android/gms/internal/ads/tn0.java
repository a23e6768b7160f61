// Stand-in for the base of key parameter sets such as Oo0.
package com.google.android.gms.internal.ads;

public abstract class tn0 {
}
