// Stand-in for the step that removes a named handler from the ad script bridge (ll.h0) and passes the bridge on.
package com.google.android.gms.internal.ads;

import java.util.function.Function;

public final class El implements Function<Object, Object> {
    private final String name;
    private final lj handler;

    public El(String name, lj handler) {
        this.name = name;
        this.handler = handler;
    }

    @Override
    public Object apply(Object bridge) {
        ((ll) bridge).h0(name, handler);
        return bridge;
    }
}
