// Stand-in for an immutable byte string, used for a key's output prefix.
package com.google.android.gms.internal.ads;

public final class Jv0 {
    private final byte[] bytes;

    Jv0(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
