package callback

import com.transsion.lib_domain.entity.VideoList

/** A tap on one of a video page's controls, named by its event ("video_like", "video_comment" ...). */
interface VideoItemActionListener {
    fun onAction(eventName: String, item: VideoList, position: Int)
}
