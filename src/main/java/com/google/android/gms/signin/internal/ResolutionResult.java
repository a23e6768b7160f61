/*
 * Carries a status code, a result code and an optional Intent across a Binder call. writeToParcel
 * tags each value with a field id (1, 2, 3) inside an object header, and ResolutionResultCreator
 * reads the values back by those ids.
 */
package com.google.android.gms.signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResolutionResult extends AbstractSafeParcelable {
	public static final Parcelable.Creator<ResolutionResult> CREATOR = new ResolutionResultCreator();
	final int statusCode;
	private int resultCode;
	private Intent data;

	ResolutionResult(int statusCode, int resultCode, Intent data) {
		this.statusCode = statusCode;
		this.resultCode = resultCode;
		this.data = data;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int header = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, this.statusCode);
		SafeParcelWriter.writeInt(parcel, 2, this.resultCode);
		// Because the last argument is false, a null Intent is left out of the parcel, so the
		// reader keeps its null default.
		SafeParcelWriter.writeParcelable(parcel, 3, this.data, flags, false);
		SafeParcelWriter.finishObjectHeader(parcel, header);
	}
}
