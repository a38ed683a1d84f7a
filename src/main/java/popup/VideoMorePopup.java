package popup;

import android.content.Context;
import android.view.View;

import com.transsion.tecnospot.R;

import core.spot.app.popup.PopupList;

/**
 * The video post's more menu. Choices by position: 0 edit, 1 delete, 2 report, 3 copy the link,
 * 4 pin or unpin. The author is offered edit, delete, pin (unpin with top state 1) and copy;
 * anyone else report and copy.
 */
public class VideoMorePopup extends PopupList {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private int topState;
    private boolean isAuthor;
    private OnItemClickListener onItemClickListener;

    public VideoMorePopup(Context context) {
        super(context);
        this.context = context;
    }

    public void setTopState(int topState) {
        this.topState = topState;
    }

    public void setIsAuthor(boolean isAuthor) {
        this.isAuthor = isAuthor;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        column.removeAllViews();
        if (isAuthor) {
            choice(R.string.topic_edit, 0);
            choice(R.string.topic_delete, 1);
            choice(topState == 1 ? R.string.topic_unpin : R.string.topic_pin, 4);
        } else {
            choice(R.string.topic_report, 2);
        }
        choice(R.string.topic_copy_link, 3);
        super.showAsDropDown(anchor);
    }

    private void choice(int text, int position) {
        add(context.getString(text), () -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(position);
        });
    }
}
