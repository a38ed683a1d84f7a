/*
 * Bundles the identifiers needed to launch or address a game activity: a process slot, an action,
 * the game id, its package name and an activity class name. It travels as a Parcelable, and
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package net.calnevio.store.runtime.bean2;

import android.os.Parcel;
import android.os.Parcelable;

public class GameActivityParams implements Parcelable {

    public int processId;
    public int action;
    public int gameId;
    public String gamePackageName;
    public String className;


    /**
     * Only three fields are set here; action stays 0 and className stays null until a caller
     * assigns them before parcelling.
     */
    public GameActivityParams(int processId, int gameId, String gamePackageName) {
        this.processId = processId;
        this.gameId = gameId;
        this.gamePackageName = gamePackageName;
    }

    @Override
    public String toString() {
        return "GameActivityParams{" +
                "pId=" + processId +
                ", action=" + action +
                ", id=" + gameId +
                ", gamePackageName='" + gamePackageName + '\'' +
                ", className='" + className + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.processId);
        dest.writeInt(this.action);
        dest.writeInt(this.gameId);
        dest.writeString(this.gamePackageName);
        dest.writeString(this.className);
    }

    /**
     * Mirrors writeToParcel field by field; a null className or package name is written and read
     * back as null.
     */
    protected GameActivityParams(Parcel in) {
        this.processId = in.readInt();
        this.action = in.readInt();
        this.gameId = in.readInt();
        this.gamePackageName = in.readString();
        this.className = in.readString();
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<GameActivityParams> CREATOR = new Parcelable.Creator<GameActivityParams>() {
        @Override
        public GameActivityParams createFromParcel(Parcel source) {
            return new GameActivityParams(source);
        }

        @Override
        public GameActivityParams[] newArray(int size) {
            return new GameActivityParams[size];
        }
    };
}
