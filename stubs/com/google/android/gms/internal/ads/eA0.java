// Stand-in for the providers' check that a provided value is not null.
package com.google.android.gms.internal.ads;

import java.util.Objects;

public final class eA0 {
    public static <T> T b(T value) {
        return Objects.requireNonNull(value, "provided value is null");
    }
}
