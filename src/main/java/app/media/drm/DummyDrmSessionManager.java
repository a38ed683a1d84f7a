/*
 * A DrmSessionManager that supports no DRM: prepare does nothing, formats whose r field is null
 * get no session, and any other format gets a result wrapping an unsupported-DRM failure.
 */
package app.media.drm;

import android.os.Looper;

import androidx.media3.common.n_2;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import sessions.DrmSessionResult;
import player.DrmPlayerContext;

public final class DummyDrmSessionManager implements DrmSessionManager {

    @Override
    public final void prepare(Looper playbackLooper, DrmPlayerContext playerId) {
        // Do nothing.
    }

    @Override
    public final DrmSessionResult acquireSession(DrmEventDispatcher dispatcher, n_2 format) {
        if (format.r == null) {
            return null;
        }
        return new DrmSessionResult(new DrmSession.DrmSessionException(new UnsupportedDrmException(1), 6001));
    }

    @Override
    public final int getCryptoType(n_2 format) {
        // Crypto type follows the same split as acquireSession: 1 when r is set, 0 when it is
        // null.
        return format.r != null ? 1 : 0;
    }

}
