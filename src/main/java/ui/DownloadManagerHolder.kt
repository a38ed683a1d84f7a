package ui

import android.os.Handler
import android.os.Looper
import com.transsion.tecnospot.bean.BoomPlayListBean
import events.DownloadCompleteEvent
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal
import java.io.File
import java.io.IOException
import logging.LogUtils
import java.net.URL

/** Holds the one download manager of the songs. */
object DownloadManagerHolder {
    val manager = MusicDownloadManager()

    /**
     * Downloads a saved song (its row, by musicId) from its stream address to its download path,
     * counting the bytes into the row; when whole, the row's state is 3 (downloaded) and a
     * DownloadCompleteEvent is posted.
     */
    class MusicDownloadManager {
        private val main = Handler(Looper.getMainLooper())

        fun downloadMusic(musicId: Long) {
            val bean = LitePal.where("musicId like ?", musicId.toString()).find(BoomPlayListBean::class.java).firstOrNull() ?: return
            bean.getPlayUrl(musicId, object : MusicPlayer.PlayUrlListener {
                override fun onUrlReady(url: String) {
                    Thread { download(bean, url) }.start()
                }
            })
        }

        /** A failed download leaves the row as it was (state 0), to be asked again. */
        private fun download(bean: BoomPlayListBean, url: String) = try {
            val file = File(bean.downloadUrl)
            file.parentFile?.mkdirs()
            val connection = URL(url).openConnection()
            bean.totalBytes = connection.contentLength
            connection.getInputStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var read = input.read(buffer)
                    while (read > 0) {
                        output.write(buffer, 0, read)
                        bean.soFarBytes += read
                        read = input.read(buffer)
                    }
                }
            }
            bean.encryptUrl = file.path
            bean.downLoadState = 3
            main.post {
                bean.save()
                EventBus.getDefault().post(DownloadCompleteEvent(bean.musicId))
            }
        } catch (e: IOException) {
            LogUtils.log("download failed: " + e.message)
        }
    }
}
