// Stand-in for the sign-in service's answer to an account request: the resolved account's name.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResolveAccountResponse implements Parcelable {
    public static final Creator<ResolveAccountResponse> CREATOR = new Creator<ResolveAccountResponse>() {
        @Override
        public ResolveAccountResponse createFromParcel(Parcel parcel) {
            return new ResolveAccountResponse(parcel.readString());
        }

        @Override
        public ResolveAccountResponse[] newArray(int size) {
            return new ResolveAccountResponse[size];
        }
    };
    public final String accountName;

    public ResolveAccountResponse(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only a name, whereas Play services writes tagged SafeParcel fields, among them a
     * ConnectionResult and a binder.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(accountName);
    }
}
