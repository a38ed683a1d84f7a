package pictureedit;

import android.view.View;

import com.luck.picture.lib.picturepre.PictureEditActivity;

/**
 * One edited picture's say in the editor's done button (the merged gestures m0_2's kind 13, moved
 * unchanged): the button shows only while every picture is in a savable state.
 */
public final class EditBottomBar {
    public final PictureEditActivity activity;
    public final int index;

    public EditBottomBar(PictureEditActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public void updateDoneButton(boolean selected) {
        java.util.ArrayList<Boolean> states = activity.editFlags;
        // An out-of-range index is not written, but visibility is still recomputed.
        if (index < states.size()) {
            states.set(index, !selected);
        }
        // The button is shown only when every entry is true.
        for (int i = 0; i < states.size(); i++) {
            if (!states.get(i)) {
                activity.tvDone.setVisibility(View.INVISIBLE);
                return;
            }
        }
        activity.tvDone.setVisibility(View.VISIBLE);
    }
}
