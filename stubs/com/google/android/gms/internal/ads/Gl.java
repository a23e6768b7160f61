// Stand-in for the failure callback that fails its zr with the bridge's error.
package com.google.android.gms.internal.ads;

public final class Gl {
    private final zr state;

    public Gl(zr state) {
        this.state = state;
    }

    public void a(Throwable failure) {
        state.completeExceptionally(failure);
    }
}
