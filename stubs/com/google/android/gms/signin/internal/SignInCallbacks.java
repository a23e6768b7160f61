// Stand-in for the sign-in callbacks interface that the sign-in service calls back through.
package com.google.android.gms.signin.internal;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {
    void onSignInComplete(SignInResponse response);
}
