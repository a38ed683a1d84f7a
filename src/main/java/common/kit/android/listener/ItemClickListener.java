package common.kit.android.listener;

import android.view.View;

/** A tap on an item of a list that a popup shows: its position and view. */
public interface ItemClickListener {
    void onItemClick(int position, View view);
}
