/*
 * Holds one game's fields and moves them through a Parcel. writeToParcel writes each field in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package net.calnevio.store.datamanager.table;

import android.os.Parcel;
import android.os.Parcelable;

/** A game of the lobby as the store keeps it on the device. */
public class QuickAppTable implements Parcelable {
    public int id;
    public String name;
    public String version;
    public long versionCode;
    public String gamePackage;
    public String iconPictureLink;
    public String themePictureLink;
    public String description;
    public String size;
    public int type;
    public int orientation;
    public String md5;
    public String link;
    public String introduction;
    public String exprData;
    public String bgPictureLink;
    public int player_num;
    public String flag;
    public int gameAttribute;

    public QuickAppTable() {
    }

    /**
     * Each read must match writeToParcel in order and kind: id as an int, then name and version as
     * strings, then versionCode as a long. Reading versionCode with readInt, or swapping two
     * strings, would shift every later field.
     */
    protected QuickAppTable(Parcel in) {
        id = in.readInt();
        name = in.readString();
        version = in.readString();
        versionCode = in.readLong();
        gamePackage = in.readString();
        iconPictureLink = in.readString();
        themePictureLink = in.readString();
        description = in.readString();
        size = in.readString();
        type = in.readInt();
        orientation = in.readInt();
        md5 = in.readString();
        link = in.readString();
        introduction = in.readString();
        exprData = in.readString();
        bgPictureLink = in.readString();
        player_num = in.readInt();
        flag = in.readString();
        gameAttribute = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so unset text fields survive
        // the round trip.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(version);
        dest.writeLong(versionCode);
        dest.writeString(gamePackage);
        dest.writeString(iconPictureLink);
        dest.writeString(themePictureLink);
        dest.writeString(description);
        dest.writeString(size);
        dest.writeInt(type);
        dest.writeInt(orientation);
        dest.writeString(md5);
        dest.writeString(link);
        dest.writeString(introduction);
        dest.writeString(exprData);
        dest.writeString(bgPictureLink);
        dest.writeInt(player_num);
        dest.writeString(flag);
        dest.writeInt(gameAttribute);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild objects from a Parcel, and
     * newArray lets it make typed arrays.
     */
    public static final Creator<QuickAppTable> CREATOR = new Creator<QuickAppTable>() {
        @Override
        public QuickAppTable createFromParcel(Parcel in) {
            return new QuickAppTable(in);
        }

        @Override
        public QuickAppTable[] newArray(int size) {
            return new QuickAppTable[size];
        }
    };
}
