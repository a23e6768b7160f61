// Stand-in for key parameters; c() gives their variant.
package com.google.android.gms.internal.ads;

public final class To0 {
    private final Ro0 variant;

    public To0(Ro0 variant) {
        this.variant = variant;
    }

    public Ro0 c() {
        return variant;
    }
}
