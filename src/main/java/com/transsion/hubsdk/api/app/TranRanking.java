/*
 * Carries a package name, a uid and a mute flag across a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order (string, int, byte), or the reader misreads every
 * field after the mismatch.
 */
package com.transsion.hubsdk.api.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Notification ranking class
 */
public class TranRanking implements Parcelable {
    private String mPackageName;
    private int mUid;
    private boolean mIsMute;

    public TranRanking(String packageName, int uid, boolean isMute) {
        this.mPackageName = packageName;
        this.mUid = uid;
        this.mIsMute = isMute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public int getUid() {
        return mUid;
    }

    public boolean isMute() {
        return mIsMute;
    }

    @Override
    public String toString() {
        return "TranRanking{" +
                "mPackageName='" + mPackageName + '\'' +
                ", mUid=" + mUid +
                ", mIsMute=" + mIsMute +
                '}';
    }

    /**
     * Implement the writeToParcel method of Parcelable
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPackageName);
        dest.writeInt(mUid);
        // The boolean is written as one byte, 1 or 0, because Parcel is given no boolean here.
        dest.writeByte((byte) (mIsMute ? 1 : 0));
    }

    /**
     * Parcel uses this to rebuild instances; newArray returns an array whose slots all start as
     * null.
     */
    public static final Creator<TranRanking> CREATOR = new Creator<TranRanking>() {
        @Override
        public TranRanking createFromParcel(Parcel in) {
            return new TranRanking(in);
        }

        @Override
        public TranRanking[] newArray(int size) {
            return new TranRanking[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any byte other than 0 reads back
     * as muted.
     */
    public TranRanking(Parcel in) {
        mPackageName = in.readString();
        mUid = in.readInt();
        mIsMute = in.readByte() != 0;
    }
}
