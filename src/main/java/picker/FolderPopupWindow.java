/*
 * Popup that lists media folders below an anchor view. setFolders copies the list into the adapter
 * and limits the list height when there are more than eight folders. showAsDropDown shows the
 * popup, rotates the title arrow, fades the content in and tags folders that hold selected media.
 * dismiss hides the content, turns the arrow back and posts a TaskRunner for the actual close. The
 * dismissing flag blocks repeated dismiss calls in the meantime.
 */
package picker;

import adapters.FolderAdapter;
import com.luck.picture.lib.utils.AnimUtils;
import app.pager.SelectorFragment;
import app.task.TaskRunner;
import app.util7.TypedDelegate;
import selection.MediaSelection;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

public final class FolderPopupWindow extends PopupWindow {

    public View contentView;

    public RecyclerView recyclerView;

    /**
     * Set by dismiss and cleared by showAsDropDown; while it is true, further dismiss calls return
     * early.
     */
    public boolean dismissing;

    /**
     * Height given to the list once more than eight folders are set.
     */
    public int maxHeight;

    public FolderAdapter adapter;

    @Nullable
    public TypedDelegate listener;

    /** Dismisses the popup right away, bypassing the fade-out in {@link #dismiss()}. */
    public static void dismissNow(FolderPopupWindow popup) {
        popup.superDismiss();
    }

    public final void setFolders(@NonNull List<LocalMediaFolder> folders) {
        // Copying means later changes to the caller's list do not reach the adapter.
        this.adapter.albumList = new ArrayList<>(folders);
        this.adapter.notifyDataSetChanged();

        ViewGroup.LayoutParams params = this.recyclerView.getLayoutParams();
        // For example, 9 folders use maxHeight, while 8 or fewer wrap their content.
        params.height = folders.size() > 8 ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;

    }

    @Override
    public final void showAsDropDown(@NonNull View anchor) {
        adapter.getAlbumList();

        // With no folders the popup is not shown at all.
        if(adapter.getAlbumList().size() == 0) {
            return;
        }

        // On API 24 the popup is placed by window coordinates instead: x is 0 and y is the
        // anchor's bottom. For example, an anchor whose top is at 200 with height 48 gives y 248.
        if (Build.VERSION.SDK_INT == 24) {

            int[] location = new int[2];

            anchor.getLocationInWindow(location);

            int y = location[1];

            int height = anchor.getHeight();

            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, height + y);

        } else {

            super.showAsDropDown(anchor);

        }

        // Cleared so the next dismiss goes through.
        dismissing = false;

        if (listener != null) {

            SelectorFragment fragment = (SelectorFragment) listener.target;

            if (!fragment.config.isOnlySandboxDir) {
                AnimUtils.rotateArrow(fragment.titleBar.getImageArrow(), true);
            }

        }

        // Alpha rises to 1 over 250 ms after a 250 ms delay; dismiss sets it back to 0.
        this.contentView.animate().alpha(1.0f)
                .setDuration(250)
                .setStartDelay(250)
                .start();

        final ArrayList<LocalMediaFolder> folders = adapter.getAlbumList();

        // Each folder's tag is cleared and then set if any selected media's parent folder name
        // matches it. A folder whose bucket ID is -1 is tagged whenever any media is selected. The
        // inner loop stops at the first match.
        for (int i = 0; i < folders.size(); i++) {

            LocalMediaFolder folder = folders.get(i);
            folder.setSelectTag(false);

            adapter.notifyItemChanged(i);

            for (int j = 0; j < MediaSelection.selectedMedia.size(); j++) {

                LocalMedia media = (LocalMedia) MediaSelection.getSelected().get(j);

                if (TextUtils.equals(folder.getFolderName(), media.getParentFolderName()) ||
                        folder.getBucketId() == -1) {

                    folder.setSelectTag(true);

                    adapter.notifyItemChanged(i);

                    break;
                }
            }
        }

    }

    @Override
    public final void dismiss() {
        if (dismissing) {
            return;
        }

        this.contentView.setAlpha(0.0f);

        if (listener != null) {

            SelectorFragment fragment = (SelectorFragment) listener.target;

            if (!fragment.config.isOnlySandboxDir) {
                AnimUtils.rotateArrow(fragment.titleBar.getImageArrow(), false);
            }

        }

        // The flag is set before posting, so dismiss calls made before the TaskRunner runs return
        // early.
        dismissing = true;
        // The actual close is handed to a TaskRunner posted on the content view, so it runs after
        // this call returns.
        contentView.post(new TaskRunner(this, 2));

    }

    /**
     * Lets dismissNow reach PopupWindow.dismiss directly, skipping the fade and arrow handling in
     * the override.
     */
    private void superDismiss() {
        super.dismiss();
    }
}
