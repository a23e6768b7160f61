// Stand-in for the consent SDK's request parameters (shrunk names): with no consent server, the
// parameters carry nothing that is read.
package consent;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        /** Tags the request as for a user under the age of consent. */
        public Builder b(boolean underAge) {
            return this;
        }

        /** Builds the parameters. */
        public ConsentRequestParameters a() {
            return new ConsentRequestParameters();
        }
    }
}
