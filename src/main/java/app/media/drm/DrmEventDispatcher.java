/*
 * Fans one DRM event out to every registered listener, each on that listener's own handler through
 * HandlerUtil.postOrRun. The listener list, window index and media period info are fixed at
 * construction and held by reference.
 */
package app.media.drm;

import java.util.concurrent.CopyOnWriteArrayList;

import app.primitives.DispatchTask;
import app.primitives.DrmEvent;
import media.HandlerUtil;

import source.ListenerHolder;
import source.MediaSourceInfo;

/** Dispatches a {@link DrmEvent} to every registered listener. */
public final class DrmEventDispatcher {

    public final CopyOnWriteArrayList<ListenerHolder> listeners;
    public final int windowIndex;

    public final MediaSourceInfo mediaPeriodId;

    public DrmEventDispatcher(CopyOnWriteArrayList<ListenerHolder> listeners, int windowIndex, MediaSourceInfo mediaPeriodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    public void dispatchEvent(DrmEvent drmEvent) {
        // Iterating a copy-on-write list walks a snapshot, so listeners added or removed during
        // dispatch don't disturb this loop.
        for (ListenerHolder holder : listeners) {
            HandlerUtil.postOrRun(holder.handler, new DispatchTask(29, drmEvent, holder.listener));
        }
    }
}
