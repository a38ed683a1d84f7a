/*
 * Carries a task snapshot's HardwareBuffer and ColorSpace across a Parcel. writeToParcel writes
 * the buffer as a typed object, or null when it is absent or already closed, and then the color
 * space id. The private Parcel constructor reads them back in the same order, so the two must
 * change together. On read, an id outside the range of ColorSpace.Named falls back to sRGB.
 */
package com.transsion.hubsdk.api.window;

import android.graphics.ColorSpace;
import android.hardware.HardwareBuffer;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 应用窗口快照数据类
 * @hide
 */
public class TranTaskSnapshot implements Parcelable {
    public static final Creator<TranTaskSnapshot> CREATOR = new Creator<TranTaskSnapshot>() {
        @Override
        public TranTaskSnapshot createFromParcel(Parcel source) {
            return new TranTaskSnapshot(source);
        }

        @Override
        public TranTaskSnapshot[] newArray(int size) {
            return new TranTaskSnapshot[size];
        }
    };
    public HardwareBuffer mSnapshot;
    public ColorSpace mColorSpace;

    /**
     * @hide
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public ColorSpace getColorSpace() {
        return mColorSpace;
    }

    public HardwareBuffer getHardwareBuffer() {
        return mSnapshot;
    }

    /**
     * @hide
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A closed buffer is written as null, so the receiving side gets a null mSnapshot rather
        // than a closed buffer.
        dest.writeTypedObject(
                mSnapshot != null && !mSnapshot.isClosed() ? mSnapshot : null, 0);
        dest.writeInt(mColorSpace.getId());
    }

    public TranTaskSnapshot() {
        super();
    }

    private TranTaskSnapshot(Parcel source) {
        mSnapshot = source.readTypedObject(HardwareBuffer.CREATOR);
        int colorSpaceId = source.readInt();
        // Ids are mapped by position in ColorSpace.Named.values(). For example, -1 and an id equal
        // to the array length both give sRGB.
        if (colorSpaceId < 0 || colorSpaceId >= ColorSpace.Named.values().length) {
            mColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        } else {
            mColorSpace = ColorSpace.get(ColorSpace.Named.values()[colorSpaceId]);
        }
    }

    /**
     * @hide
     */
    public TranTaskSnapshot(HardwareBuffer hardwareBuffer, ColorSpace colorSpace) {
        mSnapshot = hardwareBuffer;
        // A negative id is replaced by sRGB here, so an object built this way holds a color space
        // whose id is not negative.
        if (colorSpace.getId() >= 0) {
            mColorSpace = colorSpace;
        } else {
            mColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        }
    }
}
