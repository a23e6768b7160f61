// Stand-in for the consent SDK's privacy options form: with no consent server it only reports back.
package consent;

import android.app.Activity;

public final class PrivacyForm {
    private PrivacyForm() {
    }

    public static void show(Activity activity, OnPrivacyFormResultListener listener) {
        listener.onResult(new PrivacyFormResult());
    }

    public interface OnPrivacyFormResultListener {
        void onResult(PrivacyFormResult result);
    }
}
