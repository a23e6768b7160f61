/*
 * Rebuilds a SignInResponse from a parcel by walking its tagged fields up to the end the header
 * gives, keeping ids 1 to 3 and leaving any absent ones at their defaults.
 */
package com.google.android.gms.signin.internal;

import com.google.android.gms.common.internal.ResolveAccountResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is an absolute position in the parcel, so the loop compares it with dataPosition
        // rather than with a count of bytes read.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for absent fields: status 0 and null for both objects.
        int statusCode = 0;
        ConnectionResult connectionResult = null;
        ResolveAccountResponse accountInfo = null;
        while (parcel.dataPosition() < end) {
        	int header = SafeParcelReader.readHeader(parcel);
        	switch (SafeParcelReader.getFieldId(header)) {
        	default:
        		// Unknown ids are skipped, so parcels with added fields still load.
        		SafeParcelReader.skipUnknownField(parcel, header);
        		break;
        	case 1:
        		statusCode = SafeParcelReader.readInt(parcel, header);
        		break;
        	case 2:
        		// The nested ConnectionResult is built by its own CREATOR from this field's bytes.
        		connectionResult = (ConnectionResult) SafeParcelReader.createParcelable(parcel, header,
                    ConnectionResult.CREATOR);
        		break;
        	case 3:
        		// As the last label this case needs no break.
        		accountInfo = (ResolveAccountResponse) SafeParcelReader.createParcelable(parcel, header,
                    ResolveAccountResponse.CREATOR);
        	}
        }
        // Reads must stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
    return new SignInResponse(statusCode, connectionResult, accountInfo);
}

@Override
public final Object[] newArray(int size) {
    // Size 1 gives a SignInResponse[1] holding null.
    return new SignInResponse[size];
}
}
