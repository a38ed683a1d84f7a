package app.media.drm;

import android.os.Looper;

import androidx.media3.common.n_2;

import sessions.DrmSessionResult;
import player.DrmPlayerContext;

/**
 * Manages DRM sessions for playback.
 */
public interface DrmSessionManager {
    /**
     * One shared stateless instance serves every caller.
     */
    DummyDrmSessionManager DUMMY = new DummyDrmSessionManager();

    /**
     * Prepares the manager for a playback session.
     */
    void prepare(Looper playbackLooper, DrmPlayerContext playerId);

    DrmSessionResult acquireSession(DrmEventDispatcher listener, n_2 format);

    /**
     * Defaults do nothing, so implementations override these only when they need them.
     */
    default void onSessionEvent() {
        // Do nothing.
    }

    default void release() {
        // Do nothing.
    }

    int getCryptoType(n_2 format);

}
