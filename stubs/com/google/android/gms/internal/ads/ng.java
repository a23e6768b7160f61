// Stand-in for the provider of the mg service.
package com.google.android.gms.internal.ads;

public interface ng extends mA0 {
    @Override
    mg b();
}
