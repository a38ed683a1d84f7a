/*
 * Click listener that hands each clicked view, together with its TrackSelectionView, to the static
 * TrackSelectionView.a; it holds no state beyond that view reference.
 */
package app.listeners;

import android.view.View;

import com.google.android.exoplayer2.ui.TrackSelectionView;

public final class TrackSelectionClickListener implements View.OnClickListener {
    public final TrackSelectionView trackSelectionView;

    public TrackSelectionClickListener(TrackSelectionView view) {
        this.trackSelectionView = view;
    }
    @Override
    public void onClick(View clickedView) {
        TrackSelectionView.a(this.trackSelectionView, clickedView);
    }
}
