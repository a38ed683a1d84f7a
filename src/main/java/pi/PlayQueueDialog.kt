/*
 * Lists MusicPlayer's queued titles in a dialog each time show runs. A tap plays that queue
 * position, then calls the selected hook. The three hooks default to no-ops, so callers set only
 * those they need.
 */
package pi

import android.app.AlertDialog
import android.content.Context
import com.transsion.tecnospot.R
import ui.MusicPlayer

/** The songs queued in the player; picking one plays it. */
class PlayQueueDialog(private val context: Context) {
    private var onShow: () -> Unit = {}
    private var onItemSelected: () -> Unit = {}
    private var onClose: () -> Unit = {}

    fun setOnShow(listener: () -> Unit) {
        onShow = listener
    }

    fun setOnItemSelected(listener: () -> Unit) {
        onItemSelected = listener
    }

    fun setOnClose(listener: () -> Unit) {
        onClose = listener
    }

    fun show() {
        val titles = MusicPlayer.musics().map { it.musicTitle }.toTypedArray()
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.play_queue)
            .setItems(titles) { _, which ->
                MusicPlayer.setCurrentPosition(which)
                MusicPlayer.playCurrent()
                onItemSelected()
            }
            .create()
        dialog.setOnShowListener { onShow() }
        // An item tap also closes the dialog, so onClose runs after onItemSelected as well as on
        // cancel.
        dialog.setOnDismissListener { onClose() }
        dialog.show()
    }
}
