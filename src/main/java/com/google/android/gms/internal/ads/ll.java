/*
 * Extends Bk and Nk, adding two methods that each take a name and an lj handler.
 */
package com.google.android.gms.internal.ads;

public interface ll extends Bk, Nk
{
    void I0(final String name, final lj handler);
    
    void h0(final String name, final lj handler);
}
