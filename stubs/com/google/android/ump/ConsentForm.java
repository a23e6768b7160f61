// Stand-in for the consent SDK's consent form: showing it records the user's choice
// and reports a dismissal with no error.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentForm {
    ConsentForm() {
    }

    /** Shows the form; dismissed gets null as no error occurred. */
    public void show(Activity activity, OnConsentFormDismissedListener dismissed) {
        UserMessagingPlatform.getConsentInformation(activity).record(ConsentInformation.formResult);
        dismissed.onConsentFormDismissed(null);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
