/*
 * Rebuilds an AccountRequest from a parcel by reading tagged fields until the object's end offset,
 * so field order does not matter and only ids 1 and 2 are kept.
 */
package com.google.android.gms.signin.internal;

import com.google.android.gms.common.internal.ResolveAccountRequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Without field 1 sessionId stays 0, and without field 2 account stays null.
        int sessionId = 0;
        ResolveAccountRequest account = null;
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
            default:
                // Skipping unknown ids lets parcels with extra fields still load.
                SafeParcelReader.skipUnknownField(parcel, header);
                break;
            case 1:
                sessionId = SafeParcelReader.readInt(parcel, header);
                break;

            case 2:
                // As the last label this case needs no break; a label added after it would need
                // one to avoid falling through.
                account = (ResolveAccountRequest) SafeParcelReader.createParcelable(parcel, header, ResolveAccountRequest.CREATOR);
            }
        }
        // Confirms the reads ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AccountRequest(sessionId, account);
    }

    @Override
    public final Object[] newArray(int size) {
        // The framework calls this for typed arrays; size 3 gives an AccountRequest[3] of nulls.
        return new AccountRequest[size];
    }
}
