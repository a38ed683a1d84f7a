/*
 * Immutable snapshot of a game's runtime state: an integer mode, a float progress percentage and
 * an integer state. It is parcelled so it can be returned and pushed to listeners across processes
 * by the state service.
 */
package net.calnevio.store.runtime.bean2;

import android.os.Parcel;
import android.os.Parcelable;

public class RunTimeGameState implements Parcelable {

    public final int mode;
    public final float percentage;
    public final int state;

    /**
     * All three fields are final, so a changed state is always a new instance rather than a
     * mutation.
     */
    public RunTimeGameState(int mode, float percentage, int state) {
        this.mode = mode;
        this.percentage = percentage;
        this.state = state;
    }

    @Override
    public String toString() {
        return "RunTimeGameState{" +
                "mode=" + mode +
                ", percentage=" + percentage +
                ", state=" + state +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written as int, float, int; the Parcel constructor must read the same types in the same
     * order, or the float would be read from an int slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mode);
        dest.writeFloat(this.percentage);
        dest.writeInt(this.state);
    }

    /**
     * Reads back mode, percentage and state in the order writeToParcel produced them.
     */
    protected RunTimeGameState(Parcel in) {
        this.mode = in.readInt();
        this.percentage = in.readFloat();
        this.state = in.readInt();
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<RunTimeGameState> CREATOR = new Parcelable.Creator<RunTimeGameState>() {
        @Override
        public RunTimeGameState createFromParcel(Parcel source) {
            return new RunTimeGameState(source);
        }

        @Override
        public RunTimeGameState[] newArray(int size) {
            return new RunTimeGameState[size];
        }
    };
}
