// Stand-in for the consent SDK's consent information: updates always succeed and a
// form is always available.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    /**
     * The status that a shown form leaves: consent obtained. A test may set another (consent
     * required) to leave consent not obtained.
     */
    public static int formResult = ConsentStatus.OBTAINED;

    private int status = 0;

    ConsentInformation() {
    }

    /** Updates the information, then calls success on the main thread. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        new Handler(Looper.getMainLooper()).post(success::onConsentInfoUpdateSuccess);
    }

    /** Whether a consent form is available. */
    public boolean isConsentFormAvailable() {
        return true;
    }

    /** The consent status. */
    public int getConsentStatus() {
        return status;
    }

    void record(int newStatus) {
        status = newStatus;
    }

    public interface ConsentStatus {
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
