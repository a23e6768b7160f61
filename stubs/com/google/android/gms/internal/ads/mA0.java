// Stand-in for the ads' injection provider: b() gives its value.
package com.google.android.gms.internal.ads;

public interface mA0 {
    Object b();
}
