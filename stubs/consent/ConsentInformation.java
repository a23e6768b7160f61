// Stand-in for the consent SDK's consent information (shrunk names): updates always succeed and a
// form is always available.
package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    /**
     * The status that a shown form leaves: 3, consent obtained. A test may set another (2, consent
     * required) to leave consent not obtained.
     */
    public static int formResult = 3;

    private int status = 0;

    ConsentInformation() {
    }

    /** Updates the information, then calls success on the main thread. */
    public void b(Activity activity, ConsentRequestParameters params,
                  OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        new Handler(Looper.getMainLooper()).post(success::onConsentInfoUpdateSuccess);
    }

    /** Whether a consent form is available. */
    public boolean a() {
        return true;
    }

    /** The consent status. */
    public int c() {
        return status;
    }

    void record(int newStatus) {
        status = newStatus;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
