/*
 * Notified with the track groups, the selection state, a scale, a mode and an offset when the
 * track selection changes.
 */
package app.listeners;

import java.util.List;

public interface TrackSelectionCallback {
    void onTrackSelectionChanged(List trackGroups, TrackSelectionState trackSelections, float scale, int mode, float offset);
}
