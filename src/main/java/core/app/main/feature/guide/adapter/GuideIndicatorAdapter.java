/*
 * Draws a row of page dots in a BaseQuickAdapter list. The selected position and the page count
 * are final, so showing another current page needs a new adapter.
 */
package core.app.main.feature.guide.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;

/** The guide's page dots: one a page, the current page's dot marked. */
public class GuideIndicatorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private final int currentPosition;
    private final int count;

    public GuideIndicatorAdapter(int layoutResId, int currentPosition, int count) {
        super(layoutResId);
        this.currentPosition = currentPosition;
        this.count = count;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer image) {
        // The row's own layout position, not the Integer item, decides which dot is current.
        boolean current = holder.getLayoutPosition() == currentPosition;
        holder.setBackgroundResource(R.id.view_dot, current ? R.drawable.guide_dot_selected : R.drawable.guide_dot_normal);
        // With zero or one page every dot is hidden: a count of 1 hides the single dot, and a
        // count of 3 shows all three.
        holder.setGone(R.id.view_dot, count <= 1);
    }
}
