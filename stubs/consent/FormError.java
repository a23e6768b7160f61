// Stand-in for the consent SDK's form error (shrunk names).
package consent;

public final class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    /** The error message. */
    public String a() {
        return message;
    }
}
