/*
 * Carries a title, an optional integer id, a deep link and an optional nested Parcelable through a
 * Parcel, so the four values can travel in an Intent or a saved-state Bundle. The constructor and
 * writeToParcel must keep the same field order.
 */
package net.calnevio.store.ahacomponent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Argument for {@link net.calnevio.store.ahacomponent.view.PagedListActivity}
 *
 */
public class PagedListArgument implements Parcelable {
    /**
     * The Title.
     */
    public final String title;
    /**
     * The Id.
     */
    public final Integer id;
    /**
     * The Link.
     */
    public final String deepLink;
    /**
     * The Parcelable data.
     */
    public final Parcelable parcelableData;

    /**
     * Instantiates a new Paged list argument.
     *
     * @param in the parcel to read from
     */
    protected PagedListArgument(Parcel in) {
        title = in.readString();
        // readValue pairs with writeValue, so a null id round-trips as null instead of becoming
        // zero.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        deepLink = in.readString();
        // The nested Parcelable is rebuilt with this class's class loader, which must be able to
        // load that object's class.
        parcelableData = in.readParcelable(PagedListArgument.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "PagedListArgument{" +
                "title='" + title + '\'' +
                ", id=" + id +
                ", deepLink='" + deepLink + '\'' +
                ", parcelableData=" + parcelableData +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // The order here mirrors the constructor: title, id, link, data. Changing one side without
        // the other shifts every later field.
        dest.writeValue(id);
        dest.writeString(deepLink);
        dest.writeParcelable(parcelableData, flags);
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<PagedListArgument> CREATOR = new Creator<PagedListArgument>() {
        @Override
        public PagedListArgument createFromParcel(Parcel in) {
            return new PagedListArgument(in);
        }

        @Override
        public PagedListArgument[] newArray(int size) {
            return new PagedListArgument[size];
        }
    };
}
