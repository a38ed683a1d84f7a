package lib.base.common.listener;

import android.view.View;

/** Hears which item of a list was picked, and the view it was picked in. */
public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
