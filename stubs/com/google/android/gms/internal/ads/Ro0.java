// Stand-in for a key's output-prefix variant: b is TINK, c is NO_PREFIX.
package com.google.android.gms.internal.ads;

public final class Ro0 {
    public static final Ro0 b = new Ro0("TINK");
    public static final Ro0 c = new Ro0("NO_PREFIX");
    private final String name;

    Ro0(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
