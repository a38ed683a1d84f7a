package net.calnevio.store.ahacomponent;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ui.list.adapter.core.HostView;
import ui.list.adapter.core.item.DataItem;

/**
 * This view use to show a list of horizontal scrollable items.
 *
 */
public class HorizontalScrollOfRecyclerView extends RecyclerView {

    private ItemAdapter adapter;

    /**
     * Instantiates a new Horizontal scroll of recycler view.
     *
     * @param context the context
     */
    public HorizontalScrollOfRecyclerView(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Horizontal scroll of recycler view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public HorizontalScrollOfRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Horizontal scroll of recycler view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public HorizontalScrollOfRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Binds the items, creating the adapter on first use.
     *
     * @param hostView  the host view
     * @param dataItems the data items
     */
    public void bindData(HostView hostView, List<DataItem<?>> dataItems) {
        if (adapter == null) {
            // The adapter is created only on the first call, and later calls just replace its
            // items. The pool is therefore shared only at creation.
            setAdapter(adapter = new ItemAdapter(hostView.getContext(), null));
            if (hostView instanceof RecycledPoolProvider) { //share the RecycledPool if provided.
                RecyclerView.RecycledViewPool pool = ((RecycledPoolProvider) hostView).getRecycledViewPool();
                // A null pool leaves this view with its own pool.
                if (pool != null) {
                    setRecycledViewPool(pool);
                }
            }
        }
        adapter.setItems(dataItems);
    }

    /**
     * Clear data.
     */
    public void clearData() {
        if (adapter != null) {
            // Does nothing before the first bindData. Afterwards the adapter and pool are kept and
            // only the items are dropped.
            adapter.setItems(null);
        }
    }

    /**
     * Sets a horizontal layout and the spacing before the first and after the last item.
     *
     * @param endSpace   the end space
     * @param startSpace the start space
     */
    public void initLayout(int endSpace, int startSpace) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.D1(true);
        layoutManager.H2(1);
        setLayoutManager(layoutManager);
        // Each call adds another decoration, so calling this twice stacks the spacing.
        addItemDecoration(new SpacingItemDecoration(endSpace, startSpace));
    }

    private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private final int endSpace;
        private final int startSpace;

        private SpacingItemDecoration(int endSpace, int startSpace) {
            this.endSpace = endSpace;
            this.startSpace = startSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            int layoutDirection = parent.getLayoutDirection();
            boolean isLtr = layoutDirection == View.LAYOUT_DIRECTION_LTR;
            int start;
            int end;

            // A lone item is at position 0, so it gets only startSpace and no endSpace.
            if (childAdapterPosition == 0) {
                start = startSpace;
                end = 0;
            } else {
                RecyclerView.Adapter<?> adapter = parent.getAdapter();
                if (adapter != null && adapter.getItemCount() - 1 == childAdapterPosition) {
                    end = endSpace;
                } else {
                    end = 0;
                }
                start = 0;
            }

            // start and end are logical sides. In RTL they swap, so startSpace 16 and endSpace 8
            // give a left of 8 and a right of 16 on the first and last items.
            if (isLtr) {
                outRect.set(start, 0, end, 0);
            } else {
                outRect.set(end, 0, start, 0);
            }
        }
    }
}
