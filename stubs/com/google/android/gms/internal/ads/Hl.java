// Stand-in for the step that adds a named handler to the ad script bridge (ll.I0) and passes the bridge on.
package com.google.android.gms.internal.ads;

import java.util.function.Function;

public final class Hl implements Function<Object, Object> {
    private final String name;
    private final lj handler;

    public Hl(String name, lj handler) {
        this.name = name;
        this.handler = handler;
    }

    @Override
    public Object apply(Object bridge) {
        ((ll) bridge).I0(name, handler);
        return bridge;
    }
}
