// Stand-in for the ads' injection factory, a provider that builds its value.
package com.google.android.gms.internal.ads;

public interface Vz0 extends mA0 {
}
