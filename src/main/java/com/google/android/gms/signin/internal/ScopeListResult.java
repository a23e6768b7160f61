/*
 * Holds an account name and its scopes for a binder call; writeToParcel stores them as fields 1
 * and 2 for ScopeListResultCreator, and SignInCallbacksStub reads it for callback code 9.
 */
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ScopeListResult extends AbstractSafeParcelable {
	public static final Parcelable.Creator<ScopeListResult> CREATOR = new ScopeListResultCreator();
	private final String accountName;
	private final List scopes;

	/**
	 * Arguments come scopes first, the reverse of the field order; each element of scopes must be
	 * a String for the string-list write.
	 */
	public ScopeListResult(List scopes, String accountName) {
		this.scopes = scopes;
		this.accountName = accountName;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int header = SafeParcelWriter.beginObjectHeader(parcel);
		// Field 1 holds the scopes as strings and field 2 the account name, matching
		// ScopeListResultCreator.
		SafeParcelWriter.writeStringList(parcel, 1, this.scopes, false);
		SafeParcelWriter.writeString(parcel, 2, this.accountName, false);
		SafeParcelWriter.finishObjectHeader(parcel, header);
	}
}
