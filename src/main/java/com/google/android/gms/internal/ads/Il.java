package com.google.android.gms.internal.ads;

import java.util.Objects;

public final class Il
{
    private final kl bridgeSource;
    
    private concurrent.ResultFuture pending;

    /**
     * Holds the chain of pending work; the chain is only created by d.
     */
    Il(final kl bridgeSource) {
        this.bridgeSource = bridgeSource;
    }
    
    public final Ll a(final String s, final sl sl, final rl rl) {
        this.d();
        return new Ll(this.pending, s, sl, rl);
    }
    
    /**
     * d runs first so the new step has a pending state to attach to.
     */
    public final void b(final String s, final lj lj) {
        this.d();
        this.pending = hm0.n(this.pending, new Hl(s, lj), ur.f);
    }
    
    public final void c(final String s, final lj lj) {
        this.d();
        this.pending = hm0.m(this.pending, new El(s, lj), ur.f);
    }

    // Lazily creates the pending state and completes it once the bridge is ready
    private final void d() {
        if (this.pending == null) {
            final zr state = new zr();
            // Assigned before the bridge is requested, so pending is never null once d has run.
            this.pending = state;
            final Gr gr = this.bridgeSource.b(null);
            Objects.requireNonNull(state);
            gr.f(value -> state.d(value), new Gl(state));
        }
    }
}
