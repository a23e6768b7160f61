/*
 * Carries a session id and a ResolveAccountRequest across a binder as a safe parcel: writeToParcel
 * emits them as fields 1 and 2, and AccountRequestCreator, reached through CREATOR, rebuilds the
 * object from those ids.
 */
package com.google.android.gms.signin.internal;

import com.google.android.gms.common.internal.ResolveAccountRequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AccountRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountRequest> CREATOR =
        new AccountRequestCreator();

    final int sessionId;
    final ResolveAccountRequest account;

    AccountRequest(int sessionId, ResolveAccountRequest account) {
        this.sessionId = sessionId;
        this.account = account;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // The header opened here is closed by finishObjectHeader below, which lets the reader find
        // where this object ends.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 and 2 must match AccountRequestCreator. SignInServiceProxy.requestSignIn sends
        // this object.
        SafeParcelWriter.writeInt(parcel, 1, sessionId);
        SafeParcelWriter.writeParcelable(parcel, 2, account, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
