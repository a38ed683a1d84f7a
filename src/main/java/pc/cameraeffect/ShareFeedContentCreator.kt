/*
 * Rebuilds ShareFeedContent from a Parcel through its Parcel constructor, and supplies null-filled
 * arrays of the requested size as Android's Parcelable.Creator contract expects.
 */
package pc.cameraeffect

import android.os.Parcel
import android.os.Parcelable
import com.facebook.share.internal.ShareFeedContent

class ShareFeedContentCreator : Parcelable.Creator<ShareFeedContent?> {
    public override fun createFromParcel(parcel: Parcel): ShareFeedContent? {
        val shareFeedContent: ShareFeedContent =
            ShareFeedContent(parcel)
        return shareFeedContent
    }

    public override fun newArray(size: Int): Array<ShareFeedContent?> {
        return arrayOfNulls(size)
    }
}
