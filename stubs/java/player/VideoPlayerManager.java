/*
 * Stand-in for GSYVideoPlayer's shared video manager (not served by the registry), under the name
 * the video screens use: it keeps the one player that plays, and pauses, resumes or releases it.
 */
package player;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private StandardGSYVideoPlayer player;

    public static VideoPlayerManager current() {
        return INSTANCE;
    }

    /** The list position of the playing video, -1 when none plays. */
    public int getPlayPosition() {
        return player == null ? -1 : player.getPlayPosition();
    }

    /** Mutes or unmutes the one that plays. */
    public void setMute(boolean mute) {
        if (player != null) player.setMute(mute);
    }

    /** Makes the player the one that plays; the one before it stops. */
    public static void setCurrent(StandardGSYVideoPlayer next) {
        if (INSTANCE.player != null && INSTANCE.player != next) INSTANCE.player.release();
        INSTANCE.player = next;
    }

    public static void release() {
        if (INSTANCE.player != null) INSTANCE.player.release();
        INSTANCE.player = null;
    }

    public static void pause() {
        if (INSTANCE.player != null) INSTANCE.player.onVideoPause();
    }

    public static void resume(boolean seek) {
        if (INSTANCE.player != null) INSTANCE.player.onVideoResume(seek);
    }
}
