/*
 * Shows the editor's picture grid through BaseQuickAdapter, whose convert runs for each shown row.
 * Each row is forced into a square of the given size. It shows either the add tile or a picture
 * with its delete button. A delete tap reports the bean's own index to the OnDeleteListener.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.home.TopicImgBean;

import java.util.List;

/**
 * The legacy post editor's grid: each picked picture (or the video's frame) as a square of the
 * given size with a delete button, and the add tile. Delete reports the item's own index.
 */
public class TopicImageAdapter extends BaseQuickAdapter<TopicImgBean, BaseViewHolder> {

    public interface OnDeleteListener {
        void onDelete(int index);
    }

    /**
     * Side length in pixels of each square, applied as both width and height on every bind.
     */
    private final int size;
    private OnDeleteListener onDeleteListener;

    public TopicImageAdapter(int layoutResId, List<TopicImgBean> data, int size) {
        super(layoutResId, data);
        this.size = size;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, TopicImgBean item) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = size;
        params.height = size;
        // Setting the params again makes the view lay itself out at the new size.
        holder.itemView.setLayoutParams(params);
        holder.setGone(R.id.tv_add, !item.isAdd());
        holder.setGone(R.id.iv_delete, item.isAdd());
        ImageView image = holder.getView(R.id.iv_img);
        if (item.isAdd()) {
            // Clearing the image keeps a recycled row from still showing its old picture once it
            // becomes the add tile.
            image.setImageDrawable(null);
        } else {
            Glide.with(image).load(item.getPath()).into(image);
        }
        holder.getView(R.id.iv_delete).setOnClickListener(v -> {
            if (onDeleteListener != null) {
                // The bean's index is sent, not the adapter position, so the listener gets the
                // same number even after rows above it shift.
                onDeleteListener.onDelete(item.getIndex());
            }
        });
    }
}
