// Stand-in for the reader of the field-tagged parcel format that SafeParcelWriter writes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

public final class SafeParcelReader {
    // Returns the position where the object's bytes end.
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int end = parcel.dataPosition() + size(header);
        if (getFieldId(header) != SafeParcelWriter.OBJECT_ID || end > parcel.dataSize()) {
            // This method, readInt and ensureAtEnd throw BadParcelableException, where Play
            // services throws SafeParcelReader.ParseException.
            throw new BadParcelableException("No object header at " + (parcel.dataPosition() - 4));
        }
        return end;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        parcel.setDataPosition(parcel.dataPosition() + size(header));
    }

    public static int readInt(Parcel parcel, int header) {
        if (size(header) != 4) {
            throw new BadParcelableException("Field " + getFieldId(header) + " has " + size(header) + " bytes, not an int");
        }
        return parcel.readInt();
    }

    public static String createString(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readString);
    }

    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        return read(parcel, header, Parcel::createStringArrayList);
    }

    public static Object createParcelable(Parcel parcel, int header, Parcelable.Creator<?> creator) {
        return read(parcel, header, creator::createFromParcel);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Object ends at " + end + " but reading stopped at " + parcel.dataPosition());
        }
    }

    /**
     * Takes the size from the header's high 16 bits only. When those bits are all ones, Play
     * services reads the size from the next int instead.
     */
    private static int size(int header) {
        return header >>> 16;
    }

    // A field of size 0 holds null; reading goes on after the field's bytes.
    private static <T> T read(Parcel parcel, int header, Function<Parcel, T> reader) {
        int size = size(header);
        if (size == 0) {
            return null;
        }
        int end = parcel.dataPosition() + size;
        T value = reader.apply(parcel);
        parcel.setDataPosition(end);
        return value;
    }
}
