/*
 * Stand-in for the RongCloud IM SDK's io.rong.common.ParcelUtils. The real SDK needs native code
 * and RongCloud servers that are not available here; this is a small working replacement with
 * only the members the app calls. Each value is written with a presence flag, so nulls survive.
 */
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {
    private static final int EXISTS = 1;
    private static final int NULL = 0;

    public static void writeToParcel(Parcel out, String value) {
        if (value == null) {
            out.writeInt(NULL);
        } else {
            out.writeInt(EXISTS);
            out.writeString(value);
        }
    }

    public static void writeToParcel(Parcel out, Integer value) {
        if (value == null) {
            out.writeInt(NULL);
        } else {
            out.writeInt(EXISTS);
            out.writeInt(value);
        }
    }

    public static void writeToParcel(Parcel out, Long value) {
        if (value == null) {
            out.writeInt(NULL);
        } else {
            out.writeInt(EXISTS);
            out.writeLong(value);
        }
    }

    public static void writeToParcel(Parcel out, Double value) {
        if (value == null) {
            out.writeInt(NULL);
        } else {
            out.writeInt(EXISTS);
            out.writeDouble(value);
        }
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == EXISTS ? in.readString() : null;
    }

    public static Integer readIntFromParcel(Parcel in) {
        return in.readInt() == EXISTS ? in.readInt() : 0;
    }

    public static Long readLongFromParcel(Parcel in) {
        return in.readInt() == EXISTS ? in.readLong() : 0L;
    }

    public static Double readDoubleFromParcel(Parcel in) {
        return in.readInt() == EXISTS ? in.readDouble() : 0.0;
    }
}
