/*
 * Extends EC; a, c, u and s return II for chaining, and g returns JI.
 */
package com.google.android.gms.internal.ads;

public interface II extends EC
{
    II a(EI request);
    
    II c(gz generator);
    
    II u(aG opts);
    
    II s(IC cb);
    
    JI g();
}
