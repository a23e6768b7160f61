package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public final class Oo0 extends tn0
{
    private final To0  a;
    private final Jv0          b;
    private final Integer      c;
    
    private Oo0(final To0 a, final Jv0 b, final Integer c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
    
    /**
     * Ro0.c is the NO_PREFIX variant and must come with a null id; Ro0.b is TINK and needs a
     * non-null id, which ir0.b turns into the stored value.
     */
    public static Oo0 a(final To0 to0, final Integer n) throws GeneralSecurityException {
        final Jv0 a;
        if (to0.c() == Ro0.c) {
            if (n != null) {
                throw new GeneralSecurityException("For given Variant NO_PREFIX the value of idRequirement must be null");
            }
            a = ir0.a;
        }
        else {
            // Any other variant is rejected, so b is always set for a built instance.
            if (to0.c() != Ro0.b) {
                throw new GeneralSecurityException("Unknown Variant: ".concat(String.valueOf(to0.c())));
            }
            if (n == null) {
                throw new GeneralSecurityException("For given Variant TINK the value of idRequirement must be non-null");
            }
            a = ir0.b(n);
        }
        return new Oo0(to0, a, n);
    }
    
    public final To0 b() {
        return this.a;
    }
    
    public final Integer c() {
        return this.c;
    }
}
