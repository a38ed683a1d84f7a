package com.transsion.hubsdk.api.window;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.hardware.HardwareBuffer;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 硬件缓冲类,保存快照信息
 * @hide
 */
public class TranScreenshotHardwareBuffer implements Parcelable {
    private static final String TAG = "TranScreenshotHardwareBuffer";
    /**
     * 要转移的HardwareBuffer
     */
    private HardwareBuffer mHardwareBuffer;
    /**
     * HardwareBuffer的色彩空间
     */
    private ColorSpace mColorSpace;
    /**
     * 表示是否包含SECURE层
     */
    private boolean mContainsSecureLayers;
    /**
     * 表示是否包含HDR层
     */
    private boolean mContainsHdrLayers;
    /**
     * This bitmap is never written to the parcel, so an instance read from a Parcel always has it
     * null.
     */
    private Bitmap mBitmap;
    public static final Creator<TranScreenshotHardwareBuffer> CREATOR = new Creator<TranScreenshotHardwareBuffer>() {
        @Override
        public TranScreenshotHardwareBuffer createFromParcel(Parcel in) {
            return new TranScreenshotHardwareBuffer(in);
        }

        @Override
        public TranScreenshotHardwareBuffer[] newArray(int size) {
            return new TranScreenshotHardwareBuffer[size];
        }
    };

    /**
     * return the bitmap
     *
     * @hide
     */
    public Bitmap asBitmap() {
        return mBitmap;
    }

    /**
     * get containsHdrLayers
     *
     * @hide
     */
    public boolean containsHdrLayers() {
        return mContainsHdrLayers;
    }

    /**
     * get containsSecureLayers
     *
     * @hide
     */
    public boolean containsSecureLayers() {
        return mContainsSecureLayers;
    }

    /**
     * describeContents
     *
     * @hide
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * get getColorSpace
     *
     * @hide
     */
    public ColorSpace getColorSpace() {
        return mColorSpace;
    }

    /**
     * get getHardwareBuffer
     *
     * @hide
     */
    public HardwareBuffer getHardwareBuffer() {
        return mHardwareBuffer;
    }

    /**
     * set the bitmap
     *
     * @param bitmap to set
     * @hide
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * set the colorSpace
     *
     * @param colorSpace to set
     * @hide
     */
    public void setColorSpace(ColorSpace colorSpace) {
        mColorSpace = colorSpace;
    }

    /**
     * set the containsHdrLayers
     *
     * @param containsHdrLayers to set
     * @hide
     */
    public void setContainsHdrLayers(boolean containsHdrLayers) {
        mContainsHdrLayers = containsHdrLayers;
    }

    /**
     * set the containsSecureLayers
     *
     * @param containsSecureLayers to set
     * @hide
     */
    public void setContainsSecureLayers(boolean containsSecureLayers) {
        mContainsSecureLayers = containsSecureLayers;
    }

    /**
     * set the hardwareBuffer
     *
     * @param hardwareBuffer to set
     * @hide
     */
    public void setHardwareBuffer(HardwareBuffer hardwareBuffer) {
        mHardwareBuffer = hardwareBuffer;
    }

    /**
     * writeToParcel
     *
     * @hide
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order: buffer, color space id,
        // secure byte, HDR byte. Reordering either side misreads every later field.
        dest.writeParcelable(mHardwareBuffer, flags);
        // mColorSpace must be set before parceling, because getId() is called on it. The
        // no-argument constructor leaves it null until setColorSpace.
        dest.writeInt(mColorSpace.getId());
        // Each flag is written as byte 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte(mContainsSecureLayers ? (byte) 1 : 0);
        dest.writeByte(mContainsHdrLayers ? (byte) 1 : 0);
    }

    /**
     * Every field starts unset here. Set the color space before writeToParcel.
     */
    public TranScreenshotHardwareBuffer() {
        super();
    }

    /**
     * create the instance of TranScreenshotHardwareBuffer
     *
     * @param hardwareBuffer     the HardwareBuffer
     * @param colorSpace         the ColorSpace
     * @param containsSecureLayers whether the screenshotHardwareBuffer contains SecureLayers
     * @param containsHdrLayers whether the screenshotHardwareBuffer contains HdrLayers
     * @hide
     */
    public TranScreenshotHardwareBuffer(HardwareBuffer hardwareBuffer, ColorSpace colorSpace
            , boolean containsSecureLayers, boolean containsHdrLayers) {
        mHardwareBuffer = hardwareBuffer;
        mColorSpace = colorSpace;
        mContainsSecureLayers = containsSecureLayers;
        mContainsHdrLayers = containsHdrLayers;
    }

    /**
     * @hide
     */
    public TranScreenshotHardwareBuffer(Parcel in) {
        mHardwareBuffer = in.readParcelable(HardwareBuffer.class.getClassLoader());
        int colorSpaceId = in.readInt();
        // An id outside ColorSpace.Named's range falls back to SRGB instead of indexing past the
        // array. An in-range id is used directly as an index, so id 0 gives Named.values()[0].
        if (colorSpaceId < 0 || colorSpaceId >= ColorSpace.Named.values().length) {
            mColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        } else {
            mColorSpace = ColorSpace.get(ColorSpace.Named.values()[colorSpaceId]);
        }
        mContainsSecureLayers = in.readByte() != 0;
        mContainsHdrLayers = in.readByte() != 0;
    }
}
