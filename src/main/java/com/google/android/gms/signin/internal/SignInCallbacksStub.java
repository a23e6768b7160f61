/*
 * Receives sign-in callback transactions on the Binder side. dispatchTransaction unmarshals the
 * arguments for each known code and then writes an empty success reply. Only code 8 passes its
 * decoded SignInResponse to onSignInComplete. Codes 3, 4, 6, 7 and 9 read their arguments and then
 * drop them.
 */
package com.google.android.gms.signin.internal;

import android.os.Parcel;

import binder.BaseStub;
import binder.ParcelCodecs;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.ConnectionResult;

public abstract class SignInCallbacksStub extends BaseStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
        default:
            // An unknown code returns false, and nothing is written to the reply.
            return false;

        case 3:
            ParcelCodecs.createParcelable(data, ConnectionResult.CREATOR);
            ParcelCodecs.createParcelable(data, ResolutionResult.CREATOR);
            ParcelCodecs.enforceNoDataAvail(data);
            break;

        // Codes 4 and 6 share the same argument layout: a single Status.
        case 4:
        case 6:
            ParcelCodecs.createParcelable(data, Status.CREATOR);
            ParcelCodecs.enforceNoDataAvail(data);
            break;

        case 7:
            ParcelCodecs.createParcelable(data, Status.CREATOR);
            ParcelCodecs.createParcelable(data, GoogleSignInAccount.CREATOR);
            ParcelCodecs.enforceNoDataAvail(data);
            break;

        case 8:
            SignInResponse response = (SignInResponse) ParcelCodecs.createParcelable(data, SignInResponse.CREATOR);
            ParcelCodecs.enforceNoDataAvail(data);
            onSignInComplete(response);
            break;

        case 9:
            ParcelCodecs.createParcelable(data, ScopeListResult.CREATOR);
            ParcelCodecs.enforceNoDataAvail(data);
            break;
        }
        // Every handled code reaches this line, including the codes whose arguments are thrown
        // away.
        reply.writeNoException();
        return true;
    }
}
