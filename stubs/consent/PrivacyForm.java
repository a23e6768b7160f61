// Stand-in for the consent SDK's privacy options form: with no consent server it only reports back,
// but like the real form it needs the activity to show over.
package consent;

import android.app.Activity;

import java.util.Objects;

public final class PrivacyForm {
    private PrivacyForm() {
    }

    public static void show(Activity activity, OnPrivacyFormResultListener listener) {
        Objects.requireNonNull(activity, "activity");
        listener.onResult(new PrivacyFormResult());
    }

    public interface OnPrivacyFormResultListener {
        void onResult(PrivacyFormResult result);
    }
}
