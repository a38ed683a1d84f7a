/*
 * Rebuilds PalmAuthParam objects from a Parcel through the PalmAuthParam Parcel constructor. It
 * also allocates typed arrays of the requested size, as Android's Parcelable.Creator contract
 * requires.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.transsion.palmsdk.PalmAuthParam;

/**
 * PalmAuthParam 的 Parcelable.Creator。
 */
public final class PalmAuthParamCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new PalmAuthParam(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new PalmAuthParam[size];
    }
}
