/*
 * Holds the arguments for opening a quick app: a cpk id, a package name, optional expression data
 * and a game attribute. It is sent across components as a Parcelable, with the boxed Integer
 * fields kept nullable through the parcel.
 */
package net.calnevio.store.runtime.bean2;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickAppArgument implements Parcelable {

    public final Integer cpkId;
    public final String packageName;
    public String exprData;
    public Integer gameAttribute;

    /**
     * exprData is left null here and may be filled in afterwards, while cpkId and packageName are
     * fixed once built.
     */
    public QuickAppArgument(Integer cpkId, String packageName, Integer gameAttribute) {
        this.cpkId = cpkId;
        this.packageName = packageName;
        this.gameAttribute = gameAttribute;
    }

    @Override
    public String toString() {
        return "QuickAppArgument{" +
                "cpkId=" + cpkId +
                ", packageName='" + packageName + '\'' +
                ", exprData='" + exprData + '\'' +
                ", gameAttribute=" + gameAttribute +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the Integer fields instead of writeInt because it stores a type
        // tag and accepts null, so an absent cpkId or attribute survives the round trip.
        dest.writeValue(this.cpkId);
        dest.writeString(this.packageName);
        dest.writeString(this.exprData);
        dest.writeValue(this.gameAttribute);
    }

    protected QuickAppArgument(Parcel in) {
        // readValue returns the boxed value or null, and the cast matches what writeValue stored;
        // the order must be int value, string, string, int value, as written.
        this.cpkId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.packageName = in.readString();
        this.exprData = in.readString();
        this.gameAttribute = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<QuickAppArgument> CREATOR = new Parcelable.Creator<QuickAppArgument>() {
        @Override
        public QuickAppArgument createFromParcel(Parcel source) {
            return new QuickAppArgument(source);
        }

        @Override
        public QuickAppArgument[] newArray(int size) {
            return new QuickAppArgument[size];
        }
    };
}
