/*
 * Keeps account avatars as files in the app's files/Pictures/OriPicture/avatar folder, each named
 * by the last path segment of the avatar URL. downloadAvatar creates that folder if needed and
 * starts a new thread that runs a SwitchRunnable with the URL, the target path and the callback.
 * loadCachedAvatar later decodes the file at the same path. Both methods derive the name from the
 * URL the same way, so they agree on the file.
 */
package app.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import app.util4.TicketCallback
import com.transsion.widgetslib.widget.SwitchRunnable
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity
import java.io.File

/**
 * The account screens' avatar cache (under files/Pictures/OriPicture/avatar), moved unchanged out of
 * the merged share utilities.
 */
class AvatarCache {
    companion object {
        @JvmStatic
        fun loadCachedAvatar(activity: BaseActivity, url: String?): Bitmap? {
            if (TextUtils.isEmpty(url)) {
                return null
            }
            if (activity.filesDir == null) {
                return null
            }
            // The substring starts at the last slash, so it keeps the slash. For example,
            // ".../x/a.png" gives "/a.png".
            val picName = url?.substring(url.lastIndexOf("/"))
            val rootPath = getPicturesDir(activity).absolutePath + "/OriPicture/avatar/"
            val filePath = rootPath + picName
            var bmp: Bitmap? = null
            try {
                // decodeFile returns null for a missing or undecodable file, so null here means
                // there is no usable cached avatar.
                bmp = BitmapFactory.decodeFile(filePath)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bmp
        }

        @JvmStatic
        fun getPicturesDir(context: Context): File {
            return File(context.filesDir, "Pictures")
        }

        /**
         * 开启独立线程下载头像
         */
        @JvmStatic
        fun downloadAvatar(activity: BaseActivity, url: String?, callback: TicketCallback) {
            // An empty URL, a URL without a slash, or a missing files directory each report null
            // to the callback at once.
            if (!TextUtils.isEmpty(url) && url!!.lastIndexOf("/") != -1) {
                if (activity.filesDir == null) {
                    callback.onTicket(null)
                    return
                }
                val picName = url.substring(url.lastIndexOf("/"))

                val folder = File(
                    getPicturesDir(
                        activity,
                    ).absolutePath + "/OriPicture/avatar",
                )
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                val filePath = folder.path + "/" + picName
                val switchingOrMove =
                    SwitchRunnable(11, null, url, filePath, callback, false)
                val downloadThread = Thread(switchingOrMove)
                downloadThread.start()
            } else {
                callback.onTicket(null)
            }
        }
    }
}
