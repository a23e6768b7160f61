/*
 * Implements Vz0: a returns n00.a(), and b builds a new m00 on each call.
 */
package com.google.android.gms.internal.ads;

public final class o00 implements Vz0
{
    public static o00 a() {
        return n00.a();
    }
    
    @Override
    public final Object b() {
        return new m00();
    }
}
