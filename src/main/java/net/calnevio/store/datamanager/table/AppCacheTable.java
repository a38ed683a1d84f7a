/*
 * Row linking an app id to a flag string and an orderIndex, made Parcelable so Android can pass it
 * through a Parcel.
 */
package net.calnevio.store.datamanager.table;

import android.os.Parcel;
import android.os.Parcelable;

public class AppCacheTable implements Parcelable {

    public int appId;
    public String flag;
    public int orderIndex;

    /**
     * orderIndex is not set here and stays 0 until assigned separately.
     */
    public AppCacheTable(int appId, String flag) {
        this.appId = appId;
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.appId);
        dest.writeString(this.flag);
        dest.writeInt(this.orderIndex);
    }

    protected AppCacheTable(Parcel in) {
        this.appId = in.readInt();
        this.flag = in.readString();
        this.orderIndex = in.readInt();
    }

    /**
     * The Creator that Android's Parcelable mechanism uses to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<AppCacheTable> CREATOR = new Creator<AppCacheTable>() {
        @Override
        public AppCacheTable createFromParcel(Parcel source) {
            return new AppCacheTable(source);
        }

        @Override
        public AppCacheTable[] newArray(int size) {
            return new AppCacheTable[size];
        }
    };
}
