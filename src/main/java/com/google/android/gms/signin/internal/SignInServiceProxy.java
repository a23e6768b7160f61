/*
 * Acts as the client side of the sign-in service. requestSignIn writes the interface token, then
 * the AccountRequest, then the callbacks binder, and sends them as transaction 12. The service
 * must read them in that same order.
 */
package com.google.android.gms.signin.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.ParcelCodecs;

public final class SignInServiceProxy extends BaseProxy implements IInterface {
    SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void requestSignIn(AccountRequest accountRequest, SignInCallbacks callbacks)
            throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelCodecs.writeParcelable(parcel, accountRequest);
        ParcelCodecs.writeStrongBinder(parcel, callbacks);
        transact(12, parcel);
    }
}
