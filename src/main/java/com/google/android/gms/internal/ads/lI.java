/*
 * Extends EC; m, i and l return lI for chaining, and g returns mI.
 */
package com.google.android.gms.internal.ads;

public interface lI extends EC
{
    lI m(oY wrapper);
    
    lI i(aG opts);
    
    lI l(IC cb);
    
    mI g();
}
