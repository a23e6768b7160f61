/*
 * Rebuilds a ResolutionResult from a parcel by reading tagged fields until the end offset given in
 * the object header, so the order of the fields does not matter.
 */
package com.google.android.gms.signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResolutionResultCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		// These defaults stay in place for any field id that never appears: both codes stay 0 and
		// the intent stays null.
		int statusCode = 0;
		int resultCode = 0;
		Intent intent = null;
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
			default:
				// An unknown id is skipped by its encoded length, so a parcel with extra fields
				// still parses.
				SafeParcelReader.skipUnknownField(parcel, header);
				break;
			case 1:
				statusCode = SafeParcelReader.readInt(parcel, header);
				break;
			case 2:
				resultCode = SafeParcelReader.readInt(parcel, header);
				break;
			case 3:
				intent = (Intent) SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
			}
		}
		// Fails if reading stopped anywhere other than the recorded end offset.
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new ResolutionResult(statusCode, resultCode, intent);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ResolutionResult[size];
	}
}
