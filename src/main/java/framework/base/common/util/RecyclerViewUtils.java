package framework.base.common.util;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lets a screen that goes away drop what its lists hold: the rows of a list view, and the data
 * lists behind them.
 */
public class RecyclerViewUtils {

    /** Detaches the list view's adapter, so that its rows and their data can go. */
    public static void release(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
    }

    public static void clear(List<?> list) {
        if (list != null) {
            list.clear();
        }
    }

    public static void clearLists(List<?>... lists) {
        for (List<?> list : lists) {
            clear(list);
        }
    }

    /** For a screen that goes away as a whole (a language switch): the lists are the screens' own, none is kept here. */
    public static void clearAll() {
    }
}
