/*
 * Hosts a video player screen configured from intent extras. onCreate reads url, tid and uid, with
 * the last two parsed as Long. It maps video_type to a RemoteApi.VideoPostSource and sets
 * VideoPlayerContent as the Compose content. onNext starts a new instance of this activity with no
 * extras and finishes the current one.
 */
package com.transsion.tecnospot.ui.video

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.utils.KtUtil

class VideoPlayerActivity : FragmentActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is applied before super.onCreate, using the window's decor root view.
        KtUtil.applyEdgeToEdge(this, (window.decorView.rootView))
        super.onCreate(savedInstanceState)
        val uri = intent.getStringExtra("url")
        // A missing or non-numeric tid or uid becomes null instead of throwing.
        val tid = intent.getStringExtra("tid")?.toLongOrNull()
        val uid = intent.getStringExtra("uid")?.toLongOrNull()
        val flag = intent.getStringExtra("video_type") ?: ""
        // show_one only sets showOne. Its source falls through to ALL, as it does for a missing or
        // unknown video_type.
        val showOne = flag == "show_one"
        val theFlag = when (flag) {
            "follow_video" -> RemoteApi.VideoPostSource.FOLLOW
            "favourite_video" -> RemoteApi.VideoPostSource.FAVORITE_VID
            "from_user" -> RemoteApi.VideoPostSource.FROM_USER
            else -> RemoteApi.VideoPostSource.ALL
        }
        val content =
            VideoPlayerContent(
                uri, tid, uid, showOne, theFlag, this, DEFAULT_FLAG
            )
        setContent { content() }
    }

    /** The single video's Next: the video feed takes over from it. */
    fun onNext() {
        startActivity(Intent(this, VideoPlayerActivity::class.java))
        finish()
    }
}
