/*
 * Hosts the picture editor screen: it inflates a cached root view, shows a loading dialog and
 * starts LoadBitmapTask, which later fills the public view fields and gives the loaded bitmap to
 * the canvas. From then on the fragment is the one listener for the editor buttons, the color
 * group, the text dialog's show and dismiss, added paths and finished saves. Mode changes go
 * through setEditMode, which toggles a mode off on a repeated tap and keeps the mode radio group,
 * sub-option panel, operation switcher and optional bottom bar Done button in step. Saved file
 * paths are passed on to saveCallback together with mediaIndex.
 */
package pictureedit;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.transsion.tecnospot.R;
import com.calretro.editor.EditMode;
import com.calretro.editor.ui.PictureEditView;
import com.calretro.editor.ui.widget.ColorGroup;
import com.calretro.editor.ui.widget.ProgressDialog;
import com.luck.picture.lib.config.SelectorProviders;

import java.io.File;

import dialog.TextInputDialog;
import app.decode.AppUtils;
import app.editor.EditorCallback;
import app.drawing.model.ItemState;
import paint.OnSaveListener;
import path.OnPathListener;
import util.DensityUtils;
import util.ImageSaver;
import logging.Logger2;

public class PictureEditFragment extends Fragment implements View.OnClickListener, EditorCallback, RadioGroup.OnCheckedChangeListener,
        DialogInterface.OnShowListener, DialogInterface.OnDismissListener, OnSaveListener, OnPathListener {
    /**
     * This and the other view fields below are assigned by LoadBitmapTask.onPostExecute from
     * rootView and are null before that.
     */
    public PictureEditView pictureEditView;
    public ViewSwitcher opSwitcher;
    public RadioGroup modeGroup;
    public ColorGroup colorGroup;
    public ViewSwitcher opSubSwitcher;
    public View subOpLayout;
    public View undoButton;
    public View textButton, clipButton, clipRotateButton;
    public View clipCancelButton;
    public ProgressDialog loadingDialog;
    /**
     * Picture being edited; when unset or without a real path, loadBitmap takes it from the
     * selector's selected results.
     */
    public LocalMedia media;
    public ImageSaver saveCallback;
    /**
     * Position in the selector's selected results, also passed to saveCallback so the caller knows
     * which picture was saved.
     */
    public int mediaIndex;
    /**
     * Optional; every use checks it for null first.
     */
    public EditBottomBar bottomBarController;

    public TextInputDialog textDialog;

    /**
     * Kept across view recreations so the same inflated layout is returned each time.
     */
    public View rootView;

    public PictureEditFragment() {
    }

    public PictureEditFragment(int i) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.log("PictureEditFragment onCreateView");
        // Inflated only once; if inflation throws, rootView stays null and null is returned as the
        // fragment's view.
        if (rootView == null) {
            try {
                rootView = inflater.inflate(R.layout.ps_fragment_picture_edit, container, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A reused view may still be attached to the previous container, and Android refuses
            // to add a view that already has a parent, so it is detached first.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger2.log("PictureEditFragment onViewCreated");
        ProgressDialog loadingDialog = new ProgressDialog(requireContext());
        // The dialog follows the fragment lifecycle and stops observing it once dismissed.
        getLifecycle().addObserver(loadingDialog);
        loadingDialog.setOnDismissListener(dialog -> getLifecycle().removeObserver(loadingDialog));
        // Stored before the task starts so onPostExecute can find and dismiss it.
        this.loadingDialog = loadingDialog;
        loadingDialog.show();
        new LoadBitmapTask(this, requireActivity()).execute();
    }

    public void onCallback() {

    }

    /**
     * Called from LoadBitmapTask's background phase. Returns null when there is no intent, no
     * picture or no real path, which makes the task finish the activity. The decode target is half
     * the screen size, e.g. a 1080 x 2400 screen asks for 540 x 1200.
     */
    public Bitmap loadBitmap() {
        int mediaIndex = this.mediaIndex;
        if (requireActivity().getIntent() != null) {
            if (null == media || TextUtils.isEmpty(media.getRealPath())) {
                // The size check means an index past the end leaves media unset, so the method
                // falls through to null.
                if (SelectorProviders.getInstance().getSelectorConfig().getSelectedResult().size() > mediaIndex) {
                    media = SelectorProviders.getInstance().getSelectorConfig().getSelectedResult().get(mediaIndex);
                }
            }
            if (media != null && !TextUtils.isEmpty(media.getRealPath())) {
                Uri uri = Uri.fromFile(new File(media.getRealPath()));
                if (uri != null) {
                    return AppUtils.loadScaledBitmap(requireActivity(), uri, DensityUtils.getScreenWidth(requireActivity()) / 2, DensityUtils.getScreenHeight(requireActivity()) / 2);
                }
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    public void onEditStart() {
        opSwitcher.setVisibility(View.VISIBLE);
    }

    /**
     * Tapping the current mode again turns editing off, and DOODLE also turns off from MOSAIC.
     * Example: current DOODLE, request DOODLE gives NONE; current DOODLE, request CLIP gives CLIP.
     */
    public void setEditMode(EditMode m) {
        EditMode mods = pictureEditView.getMode();
        if (mods == m) {
            m = EditMode.NONE;
        } else if (m == EditMode.DOODLE && (mods == EditMode.DOODLE || mods == EditMode.MOSAIC)) {
            m = EditMode.NONE;
        }
        pictureEditView.setMode(m);
        mods = pictureEditView.getMode();
        Logger2.log("updateModeUI ==" + mods);
        // Switches on the mode the view reports after setMode, not the requested one; CLIP takes
        // the default branch and leaves the radio group and sub-option panel as they were.
        switch (mods) {
            case DOODLE:
                modeGroup.check(R.id.rb_doodle);
                showSubOp(0);
                break;
            case MOSAIC:
                showSubOp(1);
                break;
            case NONE:
                modeGroup.clearCheck();
                colorGroup.setCheckColor(requireActivity()
                        .getResources().getColor(R.color.image_color_red));
                showSubOp(-1);
                break;
            default:

                break;
        }
        // Uses the requested mode after toggling, so a second CLIP tap (turned into NONE) does not
        // show the clip controls.
        if (m == EditMode.CLIP) {
            opSwitcher.setDisplayedChild(1);
        }

        // Done hides while a clip is open (its own done or cancel shows it again) and shows in any
        // other mode.
        if (bottomBarController != null)
            bottomBarController.updateDoneButton(mods == EditMode.CLIP);
    }

    /**
     * Negative hides the sub-option panel; 0 shows the doodle options and 1 the mosaic options.
     */
    public void showSubOp(int index) {
        if (index < 0) {
            subOpLayout.setVisibility(View.GONE);
        } else {
            opSubSwitcher.setDisplayedChild(index);
            subOpLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaved(String path) {
        Logger2.log("PictureEditActivity 保存成功:" + path);
        if (saveCallback != null) {
            saveCallback.save(mediaIndex, path);
        }
    }

    @Override
    public void addPath(ItemState path) {
        pictureEditView.a(path);
    }

    @Override
    public void onEditEnd() {
        opSwitcher.setVisibility(View.GONE);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int color;
        color = colorGroup.getCheckColor();
        pictureEditView.setPenColor(color);
    }

    @Override
    public void onClick(View view) {
        boolean selected = false;
        int id = view.getId();
        if (id == R.id.rb_doodle) {
            setEditMode(EditMode.DOODLE);
        } else if (id == R.id.btn_text) {
            // Created lazily on first use and reused afterwards, with this fragment hiding and
            // showing the operation bar around it.
            if (textDialog == null) {
                textDialog = new TextInputDialog(requireActivity(), this);
                textDialog.setOnShowListener(this);
                textDialog.setOnDismissListener(this);
            }
            textDialog.show();
        } else if (id == R.id.btn_clip) {
            setEditMode(EditMode.CLIP);

        } else if (id == R.id.btn_undo) {
            pictureEditView.l();

        } else if (id == R.id.tv_done) {


        } else if (id == R.id.ib_clip_cancel) {
            pictureEditView.b();
            Logger2.log("==mPictureEditView.getMode()==" + pictureEditView.getMode());
            // After cancelling, the switcher shows the clip controls (child 1) only if the view
            // still reports CLIP, otherwise child 0.
            selected = (pictureEditView.getMode() == EditMode.CLIP);
            opSwitcher.setDisplayedChild(selected ? 1 : 0);
            Logger2.log("==mPictureEditView.getMode()=1111=" + pictureEditView.getMode());

            // Brings the Done button back now that the clip is closed.
            if (bottomBarController != null)
                bottomBarController.updateDoneButton(false);
        } else if (id == R.id.ib_clip_done) {
            PictureEditView v = pictureEditView;
            v.b.buildClipTransform(v.getScrollX(), v.getScrollY());
            v.setMode(v.a);
            v.e();
            Logger2.log("==mPictureEditView.onDoneClipClick()==" + pictureEditView.getMode());
            // Same switcher and Done button update as cancel, based on the mode the view reports
            // after finishing the clip.
            selected = (pictureEditView.getMode() == EditMode.CLIP);
            opSwitcher.setDisplayedChild(selected ? 1 : 0);
            if (bottomBarController != null)
                bottomBarController.updateDoneButton(false);
        } else if (id == R.id.tv_clip_reset) {
            pictureEditView.i();
        } else if (id == R.id.ib_clip_rotate) {
            pictureEditView.c();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Restores the operation bar hidden by onShow once the text dialog closes.
        opSwitcher.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Hides the operation bar while the text input dialog is open.
        opSwitcher.setVisibility(View.GONE);
    }
}
