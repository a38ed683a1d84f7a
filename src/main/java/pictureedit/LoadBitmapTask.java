/*
 * Loads the picture being edited off the main thread and, once it arrives, binds the editing
 * screen to it. Only a weak reference to the activity is kept, and both phases stop early when
 * that activity is gone or finishing. The background phase delegates to the fragment's loadBitmap.
 * The result phase dismisses the fragment's loading dialog, fills the fragment's public view
 * fields from its root view, and registers the fragment as click, color and path listener before
 * handing the bitmap to the canvas view. A null bitmap finishes the activity instead.
 */
package pictureedit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentActivity;

import com.transsion.tecnospot.R;
import com.calretro.editor.ui.PictureEditView;
import com.calretro.editor.ui.widget.ColorGroup;

import java.lang.ref.WeakReference;

import util.DensityUtils;
import logging.Logger2;

public final class LoadBitmapTask extends AsyncTask<Void, Void, Bitmap> {
    /**
     * Weak, so a pending task does not keep a closed activity reachable; each phase reads it once
     * and bails out if it is cleared.
     */
    public final WeakReference<Activity> activityRef;

    public final PictureEditFragment fragment;

    public LoadBitmapTask(PictureEditFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        activityRef = new WeakReference<>(activity);
        Logger2.log("PictureEditFragment LoadBitmapTask");
    }

    @Override
    public final Bitmap doInBackground(Void... voids) {
        Logger2.log("PictureEditFragment LoadBitmapTask 11");
        Activity activity = activityRef.get();
        // Returning null here is harmless, because onPostExecute repeats the same activity check
        // and returns before the null-bitmap branch can finish anything.
        if (activity == null || activity.isFinishing()) return null;
        Logger2.log("PictureEditFragment LoadBitmapTask 222");
        return fragment.loadBitmap();
    }

    @Override
    public final void onPostExecute(Bitmap bitmap) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) return;
        // A failed or empty load closes the whole screen rather than leaving an editor with no
        // picture.
        if (bitmap == null) {
            activity.finish();
            return;
        }
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        // The fragment's view fields stay null until this point, so fragment handlers that use
        // them cannot work before this method has run.
        fragment.pictureEditView = fragment.rootView.findViewById(R.id.image_canvas);
        Logger2.log("==mPictureEditView==" + (fragment.pictureEditView == null));
        fragment.modeGroup = fragment.rootView.findViewById(R.id.rg_modes);
        fragment.opSwitcher = fragment.rootView.findViewById(R.id.vs_op);
        fragment.opSubSwitcher = fragment.rootView.findViewById(R.id.vs_op_sub);
        ColorGroup colors = fragment.colorGroup = fragment.rootView.findViewById(R.id.cg_colors);
        // Red is the starting pen color; setEditMode resets the group to the same red whenever the
        // mode returns to NONE.
        colors.setCheckColor(fragment.requireActivity().getResources().getColor(R.color.image_color_red));
        colors.setOnCheckedChangeListener(fragment);
        fragment.subOpLayout = fragment.rootView.findViewById(R.id.layout_op_sub);
        fragment.undoButton = fragment.rootView.findViewById(R.id.btn_undo);
        fragment.undoButton.setOnClickListener(fragment);
        ((RadioButton) fragment.rootView.findViewById(R.id.rb_doodle)).setOnClickListener(fragment);

        fragment.textButton = fragment.rootView.findViewById(R.id.btn_text);
        fragment.textButton.setOnClickListener(fragment);
        fragment.clipButton = fragment.rootView.findViewById(R.id.btn_clip);
        fragment.clipButton.setOnClickListener(fragment);
        String type = null;

        if (TextUtils.equals(type, "Comment") || TextUtils.equals(type, "PrivateMessageFragment")) {
            fragment.clipButton.setVisibility(View.INVISIBLE);
            fragment.textButton.setVisibility(View.INVISIBLE);
        }

        fragment.clipCancelButton = fragment.rootView.findViewById(R.id.ib_clip_cancel);
        fragment.clipCancelButton.setOnClickListener(fragment);
        fragment.rootView.findViewById(R.id.tv_clip_reset).setOnClickListener(fragment);
        fragment.clipRotateButton = fragment.rootView.findViewById(R.id.ib_clip_rotate);
        fragment.clipRotateButton.setOnClickListener(fragment);
        // Rounded background for the clip Done label: accent color with a 4 dp corner, converted
        // to pixels for the device density.
        GradientDrawable backDrawable = new GradientDrawable();
        backDrawable.setColor(fragment.requireActivity()
                .getResources().getColor(R.color.image_color_accent));
        backDrawable.setCornerRadius(DensityUtils.dp2px(fragment.requireActivity(), 4.0f));
        TextView clipDone = fragment.rootView.findViewById(R.id.ib_clip_done);
        clipDone.setOnClickListener(fragment);
        clipDone.setBackground(backDrawable);
        fragment.pictureEditView.setOnPathListener(fragment);
        fragment.pictureEditView.setImageBitmap(bitmap);
    }
}
