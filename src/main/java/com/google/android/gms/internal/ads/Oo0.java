/*
 * Validates and holds key parameters with an optional id requirement, and the factory a derives
 * the output prefix from the parameters' variant. Variant Ro0.c forbids an id and uses the fixed
 * prefix ir0.a. Variant Ro0.b requires an id and builds the prefix with ir0.b from it. b and c
 * return the stored parameters and id.
 */
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public final class Oo0 extends tn0
{
    private final To0 parameters;
    private final Jv0 outputPrefix;
    private final Integer idRequirement;
    
    private Oo0(final To0 parameters, final Jv0 outputPrefix, final Integer idRequirement) {
        this.parameters = parameters;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
    
    /**
     * Throws GeneralSecurityException when the presence of the id does not match the variant; for
     * example, Ro0.b with a null id is rejected before any object is built.
     */
    public static Oo0 a(final To0 parameters, final Integer idRequirement) throws GeneralSecurityException {
        final Jv0 outputPrefix;
        if (parameters.c() == Ro0.c) {
            if (idRequirement != null) {
                throw new GeneralSecurityException("For given Variant NO_PREFIX the value of idRequirement must be null");
            }
            outputPrefix = ir0.a;
        }
        else {
            // Any other variant is rejected, so outputPrefix is always set for a built instance.
            if (parameters.c() != Ro0.b) {
                throw new GeneralSecurityException("Unknown Variant: ".concat(String.valueOf(parameters.c())));
            }
            if (idRequirement == null) {
                throw new GeneralSecurityException("For given Variant TINK the value of idRequirement must be non-null");
            }
            outputPrefix = ir0.b(idRequirement);
        }
        return new Oo0(parameters, outputPrefix, idRequirement);
    }
    
    public final To0 b() {
        return this.parameters;
    }
    
    public final Integer c() {
        return this.idRequirement;
    }
}
