// Stand-in for a client flag: its default value until client.ClientConfig holds another.
package com.google.android.gms.internal.ads;

public final class xf {
    public final Object defaultValue;

    public xf(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
