package ui

import android.os.Handler
import android.os.Looper
import com.transsion.tecnospot.bean.BoomPlayListBean
import com.transsion.tecnospot.utils.FileUtils
import events.DownloadCompleteEvent
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import logging.LogUtils
import java.net.URL

/** Holds the one download manager of the songs, and what its running downloads are at. */
object DownloadManagerHolder {
    val manager = MusicDownloadManager()

    /** A running download's task id (as text), by its song's musicId. */
    val taskIds = ConcurrentHashMap<Long, String>()

    /** A running download's bytes as "total:current", by its song's musicId (as text). */
    val progressMap = ConcurrentHashMap<String, String>()

    /** A song's download state as the downloads screen leaves it, by its musicId (as text). */
    val stateMap = ConcurrentHashMap<String, String>()

    private val paused = ConcurrentHashMap.newKeySet<Int>()

    /** Stops the running download with this task id; its part stays, and it starts over when asked again. */
    fun pause(taskId: Int) {
        paused.add(taskId)
    }

    /** The kept row of the song, by musicId. */
    fun findMusic(musicId: Long): BoomPlayListBean? =
        LitePal.where("musicId like ?", musicId.toString()).find(BoomPlayListBean::class.java).firstOrNull()

    /**
     * Downloads a saved song (its row, by musicId) from its stream address to its download path,
     * through a temporary file, counting the bytes into the row; when whole, the row's state is 3
     * (downloaded) and a DownloadCompleteEvent is posted. A song that is downloading already is
     * left to go on.
     */
    class MusicDownloadManager {
        private val main = Handler(Looper.getMainLooper())
        private val nextTask = AtomicInteger(1)

        fun downloadMusic(musicId: Long) {
            val bean = findMusic(musicId) ?: return
            bean.getPlayUrl(musicId, object : MusicPlayer.PlayUrlListener {
                override fun onUrlReady(url: String) {
                    if (taskIds.containsKey(musicId)) return
                    val task = nextTask.getAndIncrement()
                    taskIds[musicId] = task.toString()
                    Thread { download(bean, url, task) }.start()
                }
            })
        }

        /** A failed or paused download leaves the row as it was (state 0 or 2), to be asked again. */
        private fun download(bean: BoomPlayListBean, url: String, task: Int) {
            try {
                val file = File(bean.downloadUrl)
                val temp = File(FileUtils.getTempPath(file.path))
                file.parentFile?.mkdirs()
                val connection = URL(url).openConnection()
                bean.totalBytes = connection.contentLength
                connection.getInputStream().use { input ->
                    temp.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var read = input.read(buffer)
                        while (read > 0 && !paused.contains(task)) {
                            output.write(buffer, 0, read)
                            bean.soFarBytes += read
                            progressMap[bean.musicId.toString()] = "${bean.totalBytes}:${bean.soFarBytes}"
                            read = input.read(buffer)
                        }
                    }
                }
                if (!paused.remove(task) && temp.renameTo(file)) {
                    bean.encryptUrl = file.path
                    bean.downLoadState = 3
                    main.post {
                        bean.save()
                        EventBus.getDefault().post(DownloadCompleteEvent(bean.musicId))
                    }
                }
            } catch (e: IOException) {
                LogUtils.log("download failed: " + e.message)
            } finally {
                taskIds.remove(bean.musicId)
            }
        }
    }
}
