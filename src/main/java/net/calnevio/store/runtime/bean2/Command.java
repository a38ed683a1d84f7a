/*
 * Carries one integer code as a Parcelable, so it can be passed in an Intent or over a binder; the
 * parcel holds only that int.
 */
package net.calnevio.store.runtime.bean2;

import android.os.Parcel;
import android.os.Parcelable;

public class Command implements Parcelable {

    public final int code;

    public Command(int code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
    }

    /**
     * Rebuilds the object from the single int that writeToParcel wrote, so any field added later
     * must be written and read in the same order in both places.
     */
    protected Command(Parcel in) {
        this.code = in.readInt();
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<Command> CREATOR = new Parcelable.Creator<Command>() {
        @Override
        public Command createFromParcel(Parcel source) {
            return new Command(source);
        }

        @Override
        public Command[] newArray(int size) {
            return new Command[size];
        }
    };
}
