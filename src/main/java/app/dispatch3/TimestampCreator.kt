/*
 * Rebuilds a Firebase Timestamp from a parcel by reading a long seconds value and then an int
 * nanoseconds value, so the writer must use that order.
 */
package app.dispatch3

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.Timestamp

class TimestampCreator : Parcelable.Creator<Timestamp> {
    override fun createFromParcel(source: Parcel): Timestamp =
        Timestamp(source.readLong(), source.readInt())

    override fun newArray(size: Int): Array<Timestamp?> = arrayOfNulls(size)
}
