/*
 * Wraps one lazily built ExoPlayer and copies its state into Compose snapshot states that the UI
 * reads. getOrCreatePlayer builds the player when needed and attaches a listener that copies
 * loading, playing, playback state, duration and aspect ratio into those states. setKeepScreenOn
 * is the one path that plays or pauses the player and sets or clears the window's keep-screen-on
 * flag. loadUrl swaps the media item, startUpdateStates polls position and buffering into
 * scopeJob, and release cancels that job, resets the copied values and frees the player, so the
 * next getOrCreatePlayer call builds a fresh one.
 */
package com.transsion.tecnospot.ui.video

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@UnstableApi
class VideoPlayerModel(
    private val context: Context,
    scope: CoroutineScope,
    decideShouldShowNetworkWarning: ((Boolean) -> Boolean)? = null
) {
    /**
     * Null until the first getOrCreatePlayer call; after release it still holds the released
     * instance, which isPlayerReleased detects.
     */
    private var player: ExoPlayer? = null
    /**
     * Polling job from startUpdateStates; it is cancelled when polling restarts and in release.
     */
    var scopeJob: Job? = null
    /**
     * Kept so release can remove the same listener instance that was added.
     */
    var playerListener: Player.Listener? = null
    /**
     * Width divided by height, e.g. 1920x1080 gives about 1.78; null until a valid size arrives
     * and again after release.
     */
    val videoRatio = mutableStateOf<Float?>(null)
    /** Written by the following feed's controller when it stays expanded after its wait. */
    val isPausedState = mutableStateOf(false)
    /**
     * Only applied when a new player is built; nothing here changes it from 1f.
     */
    private val volume = mutableStateOf(1f)
    val isSpeedSet = mutableStateOf(false)
    val isPlaying = mutableStateOf(false)
    val showNetworkWarning = mutableStateOf(false)
    private val hasStarted = mutableStateOf(false)
    private val playerState = mutableStateOf(VideoPlayerState.Companion.fromValue(Player.STATE_IDLE))
    private val isLoading = mutableStateOf(false)

    private val bufferedProgress = mutableStateOf(0f)
    /**
     * Position divided by duration, kept as the last valid value when that division is NaN.
     */
    private val playbackProgress = mutableStateOf(0f)
    val positionMs = mutableStateOf(0L)
    /**
     * Read from the player once, on the first STATE_READY after a load or release; 0 until then.
     */
    val durationMs = mutableStateOf(0L)
    private val isPlayerReleased: (ExoPlayer) -> Boolean = { it.isReleased }

    init {
        scope.launch {
            // The instance is first obtained off the main thread, so the snapshotFlow below only
            // reads its networkType.
            withContext(Dispatchers.Default) { SpecialModel.getInstance() }
            snapshotFlow { SpecialModel.getInstance().networkType }.collect { networkType ->
                val isMobile = networkType == SpecialModel.NetworkType.Mobile
                // A supplied decider's answer overrides the plain mobile check; a shown warning
                // also pauses playback and clears keep-screen-on.
                if (decideShouldShowNetworkWarning?.invoke(isMobile) ?: isMobile) {
                    showNetworkWarning.value = true
                    setKeepScreenOn(false)
                } else showNetworkWarning.value = false
            }
        }
    }

    /**
     * A missing or released player is replaced, and each new build registers a new listener and
     * overwrites playerListener.
     */
    fun getOrCreatePlayer(): ExoPlayer = player?.takeIf { !isPlayerReleased(it) } ?: ExoPlayer.Builder(context)
        .build().also { exo ->
            exo.volume = volume.value
            playerListener = object : Player.Listener {
                override fun onIsLoadingChanged(isLoadingNow: Boolean) {
                    isLoading.value = isLoadingNow
                }

                override fun onIsPlayingChanged(isPlayingNow: Boolean) {
                    isPlaying.value = isPlayingNow
                    println("!!isLoading: $isPlayingNow")
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // hasStarted limits the duration read to the first ready state; loadUrl and
                    // release reset it.
                    if (!hasStarted.value && playbackState == Player.STATE_READY) {
                        durationMs.value = exo.duration
                        hasStarted.value = true
                    }
                    playerState.value = VideoPlayerState.Companion.fromValue(playbackState)
                    println("!!playbackState: ${getPlayerState()}")
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    // A 0x0 size gives 0/0 = NaN, which is skipped so the last known ratio stays.
                    val ratio = videoSize.width.toFloat() / videoSize.height.toFloat()
                    if (ratio.isNaN().not()) videoRatio.value = ratio
                    println("!!ratio: ${videoRatio.value}, ${videoSize.pixelWidthHeightRatio}, ${videoSize.width}, ${videoSize.height}")
                }

                override fun onPlayerError(error: PlaybackException) {
                    println("!!error: $error")
                }
            }
            exo.addListener(playerListener!!)
            player = exo
        }

    fun getPlayerState() = playerState.value

    fun isPlaying() = isPlaying.value

    /** Whether the player plays once it is ready; setting it plays or pauses (setKeepScreenOn). */
    var playWhenReady: Boolean
        get() = getOrCreatePlayer().playWhenReady
        set(value) = setKeepScreenOn(value)

    /**
     * The play button's tap: plays when paused or when the button shows the play icon, else pauses.
     */
    fun togglePlay(navController: NavigatorController, showPlayIcon: Boolean) {
        setKeepScreenOn(showPlayIcon || !playWhenReady)
    }

    fun release() {
        val currentPlayer = player
        // The guard makes a second release do nothing.
        if (currentPlayer != null && !isPlayerReleased(currentPlayer)) {
            setKeepScreenOn(false)
            // Cancelling the poll first stops it from calling getOrCreatePlayer, which would build
            // a new player once this one is released.
            scopeJob?.cancel(null)
            currentPlayer.setVideoSurface(null)
            playerListener?.let { currentPlayer.removeListener(it) }
            videoRatio.value = null
            hasStarted.value = false
            playerState.value = VideoPlayerState.Companion.fromValue(Player.STATE_IDLE)
            isLoading.value = false
            bufferedProgress.value = 0f
            playbackProgress.value = 0f
            positionMs.value = 0L
            durationMs.value = 0L
            currentPlayer.release()
        }
    }

    fun setKeepScreenOn(keepScreenOn: Boolean) {
        getOrCreatePlayer().playWhenReady
        if (keepScreenOn) {
            // The else pairs with the inner state check: with a media item set, an idle player is
            // prepared and an ended one is rewound to 0; play() then runs in every case.
            if (getOrCreatePlayer().currentMediaItem != null) if (getPlayerState() == VideoPlayerState.Idle) getOrCreatePlayer().prepare()
            else if (getPlayerState() == VideoPlayerState.Ended) getOrCreatePlayer().seekTo(0)
            getOrCreatePlayer().play()

            (context as? Activity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            getOrCreatePlayer().pause()
            (context as? Activity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun startUpdateStates(scope: CoroutineScope) {
        scopeJob?.cancel(null)
        scopeJob = scope.launch {
            while (scopeJob?.isCancelled == false) {
                positionMs.value = getOrCreatePlayer().currentPosition
                // Before the duration is known, 0/0 gives NaN and the previous progress is kept.
                val progress = positionMs.value.toFloat() / durationMs.value.toFloat()
                if (progress.isNaN().not()) playbackProgress.value = progress
                // bufferedPercentage runs 0 to 100, so 45 becomes 0.45.
                bufferedProgress.value = getOrCreatePlayer().bufferedPercentage / 100F
                delay(500)
            }
        }
    }

    fun loadUrl(
        url: String,
        setTopSurface: Boolean = false,
        autoPlay: Boolean = false,
        startDownload: Boolean = false
    ) {
        // Read before stop so a feed that was playing can resume on the new item.
        val wasPlaying = getOrCreatePlayer().playWhenReady
        getOrCreatePlayer().pause()
        getOrCreatePlayer().stop()
        val mediaItem = MediaItem.fromUri(url)
        hasStarted.value = false
        getOrCreatePlayer().setMediaItem(mediaItem)
        // With startDownload the item is set but not prepared; a later setKeepScreenOn(true)
        // prepares it while the recorded state is Idle.
        if (startDownload.not()) getOrCreatePlayer().prepare()
        // && binds tighter than ||, so this plays when autoPlay is set, or when setTopSurface is
        // set and the previous item was playing.
        if (setTopSurface && wasPlaying || autoPlay) setKeepScreenOn(true)
    }
}
