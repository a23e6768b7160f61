package com.google.android.gms.internal.ads;

import java.util.Objects;

public final class Il
{
    private final kl                    a;
    
    private concurrent.ResultFuture b;

    /**
     * Holds the chain of pending work in b; the chain is only created by d.
     */
    Il(final kl a) {
        this.a = a;
    }
    
    public final Ll a(final String s, final sl sl, final rl rl) {
        this.d();
        return new Ll(this.b, s, sl, rl);
    }
    
    /**
     * d runs first so the new step has a pending state to attach to.
     */
    public final void b(final String s, final lj lj) {
        this.d();
        this.b = hm0.n(this.b, new Hl(s, lj), ur.f);
    }
    
    public final void c(final String s, final lj lj) {
        this.d();
        this.b = hm0.m(this.b, new El(s, lj), ur.f);
    }

    // Lazily creates the pending state and completes it once the bridge is ready
    private final void d() {
        if (this.b == null) {
            final zr state = new zr();
            // Assigned before the bridge is requested, so b is never null once d has run.
            this.b = state;
            final Gr gr = this.a.b(null);
            Objects.requireNonNull(state);
            gr.f(value -> state.d(value), new Gl(state));
        }
    }
}
