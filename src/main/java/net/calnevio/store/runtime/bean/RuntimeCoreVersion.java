/*
 * Core package descriptor (download URL, version, description and hash) that implements
 * Parcelable, so Android can flatten it into a Parcel and rebuild it. The parcel constructor and
 * writeToParcel handle the four strings in one fixed order.
 */
package net.calnevio.store.runtime.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RuntimeCoreVersion implements Parcelable {

    public String core_package_url;

    public String core_package_version;

    public String core_package_version_desc;

    public String core_package_hash;

    public RuntimeCoreVersion() {
    }

    /**
     * Reads the strings in the exact order writeToParcel writes them; changing one order without
     * the other would shift values into the wrong fields.
     */
    protected RuntimeCoreVersion(Parcel in) {
        core_package_url = in.readString();
        core_package_version = in.readString();
        core_package_version_desc = in.readString();
        core_package_hash = in.readString();
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR field to rebuild single instances
     * and typed arrays from a Parcel.
     */
    public static final Creator<RuntimeCoreVersion> CREATOR = new Creator<RuntimeCoreVersion>() {
        @Override
        public RuntimeCoreVersion createFromParcel(Parcel in) {
            return new RuntimeCoreVersion(in);
        }

        @Override
        public RuntimeCoreVersion[] newArray(int size) {
            return new RuntimeCoreVersion[size];
        }
    };

    @Override
    public String toString() {
        return "RuntimeCoreVersion{" +
                "core_package_url='" + core_package_url + '\'' +
                ", core_package_version='" + core_package_version + '\'' +
                ", core_package_version_desc='" + core_package_version_desc + '\'' +
                ", core_package_hash='" + core_package_hash + '\'' +
                '}';
    }

    /**
     * 0 signals that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(core_package_url);
        dest.writeString(core_package_version);
        dest.writeString(core_package_version_desc);
        dest.writeString(core_package_hash);
    }
}
