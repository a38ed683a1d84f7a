/*
 * A DialogFragment that confirms a share into a private chat. One of the share methods must run
 * before the view is created; it stores the receiver bean, with its shareUrl set, and the subject.
 * onCreateView fills the "to" line and the content from these. Send posts an ImPrivateChatEvent on
 * the default EventBus, dismisses the dialog, then calls the close callback.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import callback.CloseCallback
import com.transsion.lib_domain.entity.VideoList
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.ImPrivateChatBean
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.bean.home.TopicDetail
import event.ImPrivateChatEvent
import org.greenrobot.eventbus.EventBus

/**
 * Confirms sharing a post, topic or video with a user: Send opens the private chat with that user
 * carrying the share link, then asks the host screen to close.
 */
class ShareDialog : DialogFragment() {
    private var receiver: ImPrivateChatBean? = null
    private var title: String? = null
    private var closeCallback: CloseCallback? = null

    companion object {
        /**
         * Creates the dialog with no arguments; its content comes only from the share calls.
         */
        fun newInstance() = ShareDialog()
    }

    fun shareTopic(topicDetail: TopicDetail, shareUrl: String, bean: ImPrivateChatBean) =
        share(topicDetail.subject, shareUrl, bean)

    fun shareVideo(videoList: VideoList, shareUrl: String, bean: ImPrivateChatBean) =
        share(videoList.subject, shareUrl, bean)

    fun shareNormalCommon(normalCommonBean: NormalCommonBean, shareUrl: String, bean: ImPrivateChatBean) =
        share(normalCommonBean.subject, shareUrl, bean)

    private fun share(subject: String?, shareUrl: String, bean: ImPrivateChatBean) {
        // The URL is written into the caller's bean, so the event posted on Send carries it.
        bean.shareUrl = shareUrl
        receiver = bean
        title = subject
    }

    fun setCloseCallback(callback: CloseCallback) {
        closeCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_share_user, container, false)
        // A missing receiver shows an empty name rather than failing.
        ViewCompat.requireViewById<TextView>(view, R.id.tvTo).text = getString(R.string.share_to_user, receiver?.username ?: "")
        // Null values are left out: with both set, the subject and the URL appear on two lines;
        // with no subject, the URL alone.
        ViewCompat.requireViewById<TextView>(view, R.id.tvContent).text = listOfNotNull(title, receiver?.shareUrl).joinToString("\n")
        ViewCompat.requireViewById<View>(view, R.id.btnCancel).setOnClickListener { dismiss() }
        ViewCompat.requireViewById<View>(view, R.id.btnSend).setOnClickListener {
            // Without a receiver, Send only closes the dialog.
            receiver?.let { EventBus.getDefault().post(ImPrivateChatEvent(it)) }
            dismiss()
            // Runs after dismiss, so the host is asked to close once the dialog is gone.
            closeCallback?.onCloseRequested()
        }
        return view
    }
}
