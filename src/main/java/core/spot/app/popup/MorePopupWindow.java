package core.spot.app.popup;

import android.content.Context;
import android.view.View;

import com.transsion.tecnospot.R;

/**
 * The post page's more menu. Choices by position: 0 edit, 1 delete, 2 report, 3 copy the link.
 * Mode 0 (another's post) offers report and copy; mode 1 (one's own post the app can edit) edit,
 * delete and copy; mode 2 (one's own post written elsewhere) delete and copy.
 */
public class MorePopupWindow extends PopupList {
    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    private final Context context;
    private int mode;
    private OnItemSelectListener onItemSelectListener;

    public MorePopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        column.removeAllViews();
        if (mode == 1) choice(R.string.topic_edit, 0);
        if (mode != 0) choice(R.string.topic_delete, 1);
        if (mode == 0) choice(R.string.topic_report, 2);
        choice(R.string.topic_copy_link, 3);
        super.showAsDropDown(anchor);
    }

    private void choice(int text, int position) {
        add(context.getString(text), () -> {
            if (onItemSelectListener != null) onItemSelectListener.onItemSelect(position);
        });
    }
}
