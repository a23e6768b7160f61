/*
 * Rebuilds a ScopeListResult from a parcel, matching fields by id inside the bounds set by the
 * object header.
 */
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeListResultCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		String accountName = null;
		// Both stay null when their field is absent. Unknown ids are skipped.
		ArrayList scopes = null;
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
			default:
				SafeParcelReader.skipUnknownField(parcel, header);
				break;
			case 1:
				// The scopes come back as a new ArrayList of strings, in the order they were
				// written.
				scopes = SafeParcelReader.createStringList(parcel, header);
				break;
			case 2:
				// As the last label this case needs no break.
				accountName = SafeParcelReader.createString(parcel, header);
			}
		}
		// Reads must stop exactly at the object's end.
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new ScopeListResult(scopes, accountName);
	}

	@Override
	public final Object[] newArray(int size) {
		// Size 2 gives a ScopeListResult[2] of nulls for the framework.
		return new ScopeListResult[size];
	}
}
