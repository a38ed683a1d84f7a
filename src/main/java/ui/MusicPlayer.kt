package ui

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.transsion.tecnospot.bean.BoomPlayListBean
import com.transsion.tecnospot.boomplay.service.MusicService
import events.PlayListChangedEvent
import events.PlayMusicEvent
import events.PlaybackControlEvent
import events.PlaybackStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.random.Random

/**
 * The songs queued from an album and the one MediaPlayer that plays them. It follows the
 * notification's and the player screen's requests (next, previous, play, pause) sent as events,
 * moves on by the play mode when a song ends, and tells its progress listeners each second.
 */
object MusicPlayer {
    fun interface PlayProgressListener {
        fun onProgress(position: Long, duration: Long)
    }

    interface PlayUrlListener {
        fun onUrlReady(url: String)
    }

    private val musics = ArrayList<BoomPlayListBean>()
    private var currentPosition = 0
    private var fromList = false
    private var mode = 0
    private var player: MediaPlayer? = null
    private var prepared = false
    private val listeners = LinkedHashMap<String, PlayProgressListener>()
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            if (!isPlaying) return
            listeners.values.toList().forEach { it.onProgress(position(), duration()) }
            handler.postDelayed(this, 1000)
        }
    }

    /** The album (its place in the album list) that the music screen shows first. */
    var albumIndex = 0

    /** Whether the music bars show the playing song (false when a song is opened from the downloads). */
    var showControl = true

    /** The playback service, once it runs; it draws the notification. */
    var service: MusicService? = null

    init {
        EventBus.getDefault().register(this)
    }

    val isPlaying: Boolean
        get() = prepared && player?.isPlaying == true

    /** A song is loaded and stands paused. */
    val isPaused: Boolean
        get() = prepared && player?.isPlaying == false

    fun getPlayer(): MediaPlayer? = player

    fun getMusic(position: Int): BoomPlayListBean? = musics.getOrNull(position)

    fun currentBean(): BoomPlayListBean? = musics.getOrNull(currentPosition)

    fun musics(): List<BoomPlayListBean> = musics

    fun progressListeners(): MutableMap<String, PlayProgressListener> = listeners

    fun playMode(): Int = mode

    /** 0 plays the list round, 1 a random song, 2 the same song again. */
    fun setPlayMode(playMode: Int) {
        mode = playMode
    }

    fun position(): Long = if (prepared) player!!.currentPosition.toLong() else 0L

    fun duration(): Long = if (prepared) player!!.duration.toLong() else 0L

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    fun setFromList(isFromList: Boolean) {
        fromList = isFromList
    }

    /** Empties the queue, keeping the position for the songs added next. */
    fun reset() {
        musics.clear()
    }

    fun addMusics(list: List<BoomPlayListBean>) {
        musics.addAll(list)
    }

    /** Plays on (true) or pauses (false) the song that is loaded. */
    fun setPlaying(playing: Boolean) {
        val mediaPlayer = player ?: return
        if (!prepared) return
        if (playing) {
            mediaPlayer.start()
            handler.removeCallbacks(tick)
            handler.post(tick)
        } else {
            mediaPlayer.pause()
        }
    }

    fun updateNotification() {
        service?.showNotification()
    }

    /** Asks the current song's address and plays it. */
    fun playCurrent() {
        requestPlayUrl(object : PlayUrlListener {
            override fun onUrlReady(url: String) = playUrl(url)
        })
    }

    fun requestPlayUrl(listener: PlayUrlListener) {
        val bean = currentBean() ?: return
        bean.getPlayUrl(bean.musicId, listener)
    }

    fun playUrl(url: String) {
        val mediaPlayer = player ?: MediaPlayer().also { player = it }
        mediaPlayer.reset()
        prepared = false
        mediaPlayer.setDataSource(url)
        mediaPlayer.setOnPreparedListener {
            prepared = true
            it.start()
            handler.removeCallbacks(tick)
            handler.post(tick)
            updateNotification()
        }
        mediaPlayer.setOnCompletionListener { moveTo(true) }
        mediaPlayer.prepareAsync()
    }

    /** Stops the song and moves to the next (or the previous) one by the play mode, and plays it. */
    fun moveTo(next: Boolean) {
        if (musics.isEmpty()) return
        currentPosition = when (mode) {
            1 -> Random.nextInt(musics.size)
            2 -> currentPosition
            else -> (currentPosition + (if (next) 1 else musics.size - 1)) % musics.size
        }
        player?.reset()
        prepared = false
        EventBus.getDefault().post(PlayListChangedEvent())
        playCurrent()
    }

    fun release() {
        handler.removeCallbacks(tick)
        player?.release()
        player = null
        prepared = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: PlaybackControlEvent) = moveTo(event.isNext)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: PlayMusicEvent) {
        setPlaying(true)
        updateNotification()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: PlaybackStateEvent) {
        if (!event.isStop) {
            setPlaying(false)
            updateNotification()
        }
    }
}
