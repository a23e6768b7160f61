// Stand-in for the writer of the field-tagged parcel format: an object header holding the object's
// length, then per field one header int (size << 16 | id) and the field's bytes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class SafeParcelWriter {
    static final int OBJECT_ID = 0xFFFF;

    public static int beginObjectHeader(Parcel parcel) {
        return beginField(parcel);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishField(parcel, OBJECT_ID, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt(header(id, 4));
        parcel.writeInt(value);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean nullAllowed) {
        if (value == null) {
            writeNull(parcel, id, nullAllowed);
            return;
        }
        int start = beginField(parcel);
        parcel.writeString(value);
        finishField(parcel, id, start);
    }

    public static void writeStringList(Parcel parcel, int id, List<String> value, boolean nullAllowed) {
        if (value == null) {
            writeNull(parcel, id, nullAllowed);
            return;
        }
        int start = beginField(parcel);
        parcel.writeStringList(value);
        finishField(parcel, id, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean nullAllowed) {
        if (value == null) {
            writeNull(parcel, id, nullAllowed);
            return;
        }
        int start = beginField(parcel);
        value.writeToParcel(parcel, flags);
        finishField(parcel, id, start);
    }

    // An absent value is a field of size 0 when allowed, else no field at all.
    private static void writeNull(Parcel parcel, int id, boolean nullAllowed) {
        if (nullAllowed) {
            parcel.writeInt(header(id, 0));
        }
    }

    private static int beginField(Parcel parcel) {
        // The stub reserves one int here, which finishField later overwrites with a packed size
        // and id; the library writes variable-length fields with the long header form instead.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishField(Parcel parcel, int id, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(header(id, end - start));
        parcel.setDataPosition(end);
    }

    private static int header(int id, int size) {
        // Unlike the library, this stub throws on a size over 0xFFFF; the library instead writes a
        // long header, 0xFFFF in the size half followed by a separate int length.
        if (id <= 0 || id > OBJECT_ID || size > 0xFFFF) {
            throw new IllegalArgumentException("Field " + id + " of " + size + " bytes does not fit a header");
        }
        return size << 16 | id;
    }
}
