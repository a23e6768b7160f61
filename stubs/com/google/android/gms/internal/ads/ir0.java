// Stand-in for the output prefixes of keys: a is empty, b(id) is a version byte then the id.
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

public final class ir0 {
    public static final Jv0 a = new Jv0(new byte[0]);

    public static Jv0 b(Integer id) {
        return new Jv0(ByteBuffer.allocate(5).put((byte) 1).putInt(id).array());
    }
}
