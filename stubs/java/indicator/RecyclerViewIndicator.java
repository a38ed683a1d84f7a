package indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for an unserved scroll-indicator view: a track in the background colour with a thumb in
 * the indicator colour that follows the horizontal scroll of the bound RecyclerView.
 */
public class RecyclerViewIndicator extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;

    public RecyclerViewIndicator(Context context) {
        this(context, null);
    }

    public RecyclerViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0xFFEFEFEF);
        indicatorPaint.setColor(0xFF7C9DFF);
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                invalidate();
            }
        });
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        canvas.drawRoundRect(0, 0, w, h, h / 2, h / 2, bgPaint);
        if (recyclerView == null) return;
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        if (range <= 0) return;
        float thumb = w * Math.min(1f, extent / (float) range);
        int scrollable = range - extent;
        float left = scrollable <= 0 ? 0 : (w - thumb) * recyclerView.computeHorizontalScrollOffset() / scrollable;
        canvas.drawRoundRect(left, 0, left + thumb, h, h / 2, h / 2, indicatorPaint);
    }
}
