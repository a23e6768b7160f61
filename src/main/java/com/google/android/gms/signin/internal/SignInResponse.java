/*
 * Carries the outcome of a sign-in request: a status code, a ConnectionResult and a
 * ResolveAccountResponse. SignInCallbacksStub reads it for callback code 8 through CREATOR, which
 * delegates to SignInResponseCreator, and passes it to onSignInComplete; writeToParcel produces
 * the same three fields by id.
 */
package com.google.android.gms.signin.internal;

import com.google.android.gms.common.internal.ResolveAccountResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInResponse> CREATOR =
        new SignInResponseCreator();

    /**
     * Package-private with no getter, so only code in this package reads the status.
     */
    final int statusCode;
    private final ConnectionResult connectionResult;
    private final ResolveAccountResponse accountInfo;

    /**
     * Package-private, so instances come from SignInResponseCreator or other code in this package.
     */
    SignInResponse(int statusCode, ConnectionResult connectionResult, ResolveAccountResponse accountInfo)
    {
        this.statusCode = statusCode;
        this.connectionResult = connectionResult;
        this.accountInfo = accountInfo;
    }

    /**
     * Returns null if the parcel had no field 2. getAccountInfo likewise returns null without
     * field 3.
     */
    public final ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    public final ResolveAccountResponse getAccountInfo() {
        return accountInfo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 to 3 must match the case labels in SignInResponseCreator.
        SafeParcelWriter.writeInt(parcel, 1, statusCode);
        // Passing flags on lets the nested parcelables see the same write flags.
        SafeParcelWriter.writeParcelable(parcel, 2, connectionResult, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, accountInfo, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
