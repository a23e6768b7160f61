// Stand-in for the ad client's shared services: util() and errorReporter(), which logs what it is given.
package services;

import android.util.Log;

public final class AdServices {
    private static final AdServices INSTANCE = new AdServices();

    public static AdServices util() {
        return INSTANCE;
    }

    public static AdServices errorReporter() {
        return INSTANCE;
    }

    public void x(Throwable error, String where) {
        Log.w("AdServices", where, error);
    }
}
