// Stand-in for the provider of the ad client's info, read through a().
package com.google.android.gms.internal.ads;

import adsupport.AdClientInfo;

public interface Bv extends mA0 {
    AdClientInfo a();

    @Override
    default Object b() {
        return a();
    }
}
