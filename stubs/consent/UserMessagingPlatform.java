// Stand-in for the consent SDK's entry point (shrunk names): no consent server; every form loads.
package consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final ConsentInformation information = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    /** The consent information. */
    public static ConsentInformation a(Context context) {
        return information;
    }

    /** Loads the consent form and hands it to success on the main thread. */
    public static void b(Context context, OnConsentFormLoadSuccessListener success,
                         OnConsentFormLoadFailureListener failure) {
        new Handler(Looper.getMainLooper()).post(() -> success.onConsentFormLoadSuccess(new ConsentForm()));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
