/*
 * Robolectric tests of the sign-in parcel types and binder classes. Each Parcelable is
 * round-tripped through a Parcel and checked byte for byte, and each creator must skip fields it
 * does not know. SignInCallbacksStub must decode transaction 8 into onSignInComplete and refuse
 * unknown codes, and SignInServiceProxy must send its request as transaction 12.
 */
package com.google.android.gms.signin.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.internal.ResolveAccountRequest;
import com.google.android.gms.common.internal.ResolveAccountResponse;

import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

import binder.ParcelCodecs;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Interface token written before each transaction so the stub's token check passes.
     */
    private static final String CALLBACKS = "com.google.android.gms.signin.internal.ISignInCallbacks";

    private final List<SignInResponse> completed = new ArrayList<>();
    private final SignInCallbacksStub callbacks = new SignInCallbacksStub() {
        @Override
        public void onSignInComplete(SignInResponse response) {
            completed.add(response);
        }
    };

    // Reads the value back and writes the copy again: both must give the same bytes.
    private static void assertReadsBackEqual(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel first = Parcel.obtain();
        value.writeToParcel(first, 0);
        first.setDataPosition(0);
        Parcelable copy = (Parcelable) creator.createFromParcel(first);
        // The reader must consume exactly the bytes that were written, no fewer and no more.
        assertEquals(first.dataSize(), first.dataPosition());
        Parcel second = Parcel.obtain();
        copy.writeToParcel(second, 0);
        // Equal bytes show that no field was dropped or altered on the way through.
        assertArrayEquals(first.marshall(), second.marshall());
    }

    @Test
    public void parcelablesReadBackEqualAndSkipUnknownFields() {
        assertReadsBackEqual(new ScopeListResult(Arrays.asList("email", "profile"), "a@example.org"),
                ScopeListResult.CREATOR);
        assertReadsBackEqual(new SignInResponse(4, new ConnectionResult(9), new ResolveAccountResponse("a@example.org")),
                SignInResponse.CREATOR);
        // A null connection result and null account info must survive the round trip too.
        assertReadsBackEqual(new SignInResponse(0, null, null), SignInResponse.CREATOR);
        assertReadsBackEqual(new AccountRequest(3, new ResolveAccountRequest("a@example.org")), AccountRequest.CREATOR);
        assertReadsBackEqual(new ResolutionResult(1, 2, new Intent("sign.in")), ResolutionResult.CREATOR);

        Parcelable.Creator<?>[] creators = {ScopeListResult.CREATOR, SignInResponse.CREATOR, AccountRequest.CREATOR,
                ResolutionResult.CREATOR};
        for (Parcelable.Creator<?> creator : creators) {
            Parcel parcel = Parcel.obtain();
            // Each parcel holds an object header around a single field with id 40, followed by a
            // plain int. Reading 77 afterwards shows the creator jumped to the object's end by the
            // header's size instead of stopping at the unknown field or misreading it.
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 40, "a later field", false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            parcel.writeInt(77);
            parcel.setDataPosition(0);
            creator.createFromParcel(parcel);
            assertEquals(77, parcel.readInt());
        }
    }

    @Test
    public void callbacksStubHandsCode8ResponseOnAndRefusesUnknownCode() throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACKS);
        ParcelCodecs.writeParcelable(data, new SignInResponse(6, new ConnectionResult(2), null));
        Parcel reply = Parcel.obtain();
        assertTrue(callbacks.transact(8, data, reply, 0));
        // readException throws if the stub wrote an exception into the reply.
        reply.readException();
        assertEquals(1, completed.size());
        assertEquals(6, completed.get(0).statusCode);
        assertEquals(2, completed.get(0).getConnectionResult().statusCode);
        assertNull(completed.get(0).getAccountInfo());

        Parcel status = Parcel.obtain();
        status.writeInterfaceToken(CALLBACKS);
        ParcelCodecs.writeParcelable(status, new Status(0));
        // Code 4 with a Status is accepted but does not reach onSignInComplete.
        assertTrue(callbacks.transact(4, status, Parcel.obtain(), 0));
        Parcel unknown = Parcel.obtain();
        unknown.writeInterfaceToken(CALLBACKS);
        // An unknown code returns false and calls nothing.
        assertFalse(callbacks.transact(99, unknown, Parcel.obtain(), 0));
        assertEquals(1, completed.size());
    }

    @Test
    public void proxySendsCode12WithTokenRequestAndCallbacks() throws Exception {
        Object[] got = new Object[3];
        // The fake service checks the interface token, then reads the request and the callbacks
        // binder in the order the proxy wrote them.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.signin.internal.ISignInService");
                got[0] = code;
                got[1] = ParcelCodecs.createParcelable(data, AccountRequest.CREATOR);
                got[2] = data.readStrongBinder();
                reply.writeNoException();
                return true;
            }
        };
        new SignInServiceProxy(service).requestSignIn(new AccountRequest(3, new ResolveAccountRequest("a@example.org")),
                callbacks);
        assertEquals(12, got[0]);
        AccountRequest request = (AccountRequest) got[1];
        assertEquals(3, request.sessionId);
        assertEquals("a@example.org", request.account.accountName);
        // Within one process the callbacks binder comes back as the same object, so assertSame
        // shows the proxy sent the stub itself.
        assertSame(callbacks, got[2]);
    }
}
