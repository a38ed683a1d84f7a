package events

/** The player stopped (the notification's exit: [isStop] true) or paused (false). */
class PlaybackStateEvent(val isStop: Boolean)

/** A snapshot of playback for the music bars: shown, playing, position and duration in ms. */
class PlayProgressEvent(val isShow: Boolean, val isPlaying: Boolean, val position: Long, val duration: Long)

/** Asks the player for the next song ([isNext] true) or the previous one. */
class PlaybackControlEvent(val isNext: Boolean)

/** Asks the player to play on. */
class PlayMusicEvent

/** A song's download finished. */
class DownloadCompleteEvent(val musicId: Long)

/** The player moved to another song. */
class PlayListChangedEvent

/** The player screen opened and wants the current state. */
class PlayerRefreshEvent

/** A download that was under way was deleted. */
class MusicDeletedEvent

/** Something changed in the music that the music screen shows. */
class MusicEvent
