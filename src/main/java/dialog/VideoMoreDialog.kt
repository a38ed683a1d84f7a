/*
 * Builds the menu in onCreate, using a VideoPlayerViewModel found through the context chain. Each
 * option closes the dialog before it runs its action. Share is always listed. Delete is listed
 * only when the view model says the user is the author, and "not interested" only when
 * shouldRemoveFromList is set. Events go to the VideoActivityCallback given by attach, which must
 * be set before an option is tapped for them to fire.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import callback.VideoActivityCallback
import com.transsion.lib_domain.entity.VideoList
import com.transsion.tecnospot.R
import com.transsion.tecnospot.mvvm.viewmodel.VideoPlayerViewModel

/**
 * A video's more menu: share it; delete it (its author only, through the screen's view model); and,
 * where the screen lets videos be taken out of its list, "not interested", which removes it.
 */
class VideoMoreDialog(
    context: Context,
    private val tid: String,
    private val authorid: String,
    private val isVideo: Boolean,
    private val position: Int,
    private val shouldRemoveFromList: Boolean,
    private val thumb: String?,
    private val item: VideoList,
) : Dialog(context) {
    private var callback: VideoActivityCallback? = null

    fun attach(callback: VideoActivityCallback) {
        this.callback = callback
    }

    /**
     * Unwraps ContextWrappers until one is a ViewModelStoreOwner, so a dialog built on a wrapped
     * activity context still reaches the screen's view models; if none is found, the cast throws.
     */
    private fun findOwner(start: Context): ViewModelStoreOwner {
        var c: Context = start
        while (c !is ViewModelStoreOwner && c is ContextWrapper) c = c.baseContext
        return c as ViewModelStoreOwner
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Same owner and class give the same instance the screen holds, so deleting goes through
        // the screen's own view model.
        val viewModel = ViewModelProvider(findOwner(context))[VideoPlayerViewModel::class.java]
        val menu = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        fun option(text: String, action: () -> Unit) = menu.addView(TextView(context).apply {
            this.text = text
            setPadding(48, 32, 48, 32)
            setOnClickListener {
                // Dismissing first means the dialog is gone before the action opens another screen
                // or changes the list.
                dismiss()
                action()
            }
        })
        option(context.getString(R.string.video_shares, item.shareTimes)) {
            // A chooser with a null title lets the user pick any app that accepts plain text.
            context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, listOfNotNull(item.subject, item.videourl).joinToString("\n"))
            }, null))
            // Reports the share count as the item held it when tapped.
            callback?.onShared(tid, item.shareTimes.toString())
        }
        if (viewModel.isAuthor(item)) option(context.getString(R.string.video_delete)) { viewModel.deleteVideo(item) }
        if (shouldRemoveFromList) option(context.getString(R.string.video_not_interested)) { callback?.onItemRemoved(position) }
        setContentView(menu)
    }
}
