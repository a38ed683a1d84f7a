/*
 * Parcelable creator for the spinner's saved state. The base fields come from the SavedState
 * constructor, then one byte gives showPopup, with nonzero meaning true.
 */
package com.transsion.widgetslib.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        InvertArrowSpinner.SavedState ret = new InvertArrowSpinner.SavedState(parcel);
        ret.showPopup = parcel.readByte() != 0;
        return ret;
    }

    @Override
    public final Object[] newArray(int size) {
        return new InvertArrowSpinner.SavedState[size];
    }
}
