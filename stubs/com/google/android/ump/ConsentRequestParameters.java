// Stand-in for the consent SDK's request parameters: with no consent server, the
// parameters carry nothing that is read.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        /** Tags the request as for a user under the age of consent. */
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        /** Builds the parameters. */
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
