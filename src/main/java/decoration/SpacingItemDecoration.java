/*
 * Converts the dp sizes to pixels once at construction, then for each cell picks left and right
 * offsets from its column within the grid's span count.
 */
package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces a grid's cells: edge dp outside the first and last columns, spacing dp between the
 * columns and below each row.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int edge;
    private final int spacing;

    public SpacingItemDecoration(int edgeDp, int spacingDp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounded to whole pixels; with density 3, an edge of 16dp gives 48px and a spacing of 8dp
        // gives 24px.
        edge = Math.round(edgeDp * density);
        spacing = Math.round(spacingDp * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A layout manager other than GridLayoutManager counts as one column, so each item gets
        // edge on both sides.
        int columns = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // A view without an adapter position yields -1 here, which with several columns is neither
        // first nor last, so it gets spacing/2 on both sides.
        int column = parent.getChildAdapterPosition(view) % columns;
        // With 2 columns and spacing 24px, column 0 gets left 48 and right 12, column 1 gets left
        // 12 and right 48, so the gap is 24; an odd spacing such as 25 gives 12 per side.
        outRect.left = column == 0 ? edge : spacing / 2;
        outRect.right = column == columns - 1 ? edge : spacing / 2;
        outRect.bottom = spacing;
    }
}
