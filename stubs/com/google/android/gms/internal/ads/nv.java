// Stand-in for the provider of the application context, read through a().
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface nv extends mA0 {
    Context a();

    @Override
    default Object b() {
        return a();
    }
}
