/*
 * Pairs a login status code with the user's profile so both travel in one Parcelable, as the value
 * given to login listeners and returned from a login state query. writeToParcel writes the int
 * status and then the nested UserInfo, and the Parcel constructor must read them back in that same
 * order.
 */
package net.calnevio.store.login.table;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoAndStatus implements Parcelable {

    public final int loginStatus;
    public final UserInfo userInfo;

    public UserInfoAndStatus(UserInfo userInfo, int loginStatus) {
        this.loginStatus = loginStatus;
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "UserInfoAndStatus{"
                + "loginStatus=" + loginStatus
                + ", userInfo=" + userInfo
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.loginStatus);
        dest.writeParcelable(this.userInfo, flags);
    }

    protected UserInfoAndStatus(Parcel in) {
        this.loginStatus = in.readInt();
        // The UserInfo class loader is passed so the nested object's CREATOR can be found when it
        // is read back.
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
    }

    public static final Creator<UserInfoAndStatus> CREATOR = new Creator<UserInfoAndStatus>() {
        @Override
        public UserInfoAndStatus createFromParcel(Parcel source) {
            return new UserInfoAndStatus(source);
        }

        @Override
        public UserInfoAndStatus[] newArray(int size) {
            return new UserInfoAndStatus[size];
        }
    };
}
