/*
 * Inflates the media picker layout and keeps its LinearLayout root, the container that hosts the
 * picker fragment, and the bottom bar's photo and video tabs with an indicator view paired with
 * each.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.transsion.tecnospot.R;

/**
 * Binding of R.layout.activity_media_select, the media picker: the picker's fragment above a bar
 * with the photo and video tabs.
 */
public final class ActivityMediaSelectBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout fragmentContainer;
    public final LinearLayout bottomBar;
    public final TextView tvPhoto;
    public final TextView tvVideo;
    public final View photoIndicator;
    public final View videoIndicator;

    private ActivityMediaSelectBinding(LinearLayout rootView) {
        this.rootView = rootView;
        fragmentContainer = rootView.findViewById(R.id.fragment_container);
        bottomBar = rootView.findViewById(R.id.bottom_bar);
        tvPhoto = rootView.findViewById(R.id.tv_photo);
        tvVideo = rootView.findViewById(R.id.tv_video);
        // The field names differ from the ids: photoIndicator is view_photo and videoIndicator is
        // view_video.
        photoIndicator = rootView.findViewById(R.id.view_photo);
        videoIndicator = rootView.findViewById(R.id.view_video);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMediaSelectBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent. The cast requires the layout's root to be a LinearLayout.
        return new ActivityMediaSelectBinding((LinearLayout) inflater.inflate(R.layout.activity_media_select, null, false));
    }
}
