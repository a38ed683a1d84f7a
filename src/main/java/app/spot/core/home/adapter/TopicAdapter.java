package app.spot.core.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.topicdetail.ArticleDetailActivity;
import com.transsion.tecnospot.bean.home.NormalCommonBean;

import java.util.List;

import app.spot.core.callback.ShowDialogCallback;
import sj.ExposureListener;

/**
 * The For-you feed's post cards over the fragment's own list (the adapter shows that list as it
 * changes): cover, title, author and likes. A tap tells the post-click listener and opens the post;
 * a long press asks for the post's options.
 */
public class TopicAdapter extends BaseQuickAdapter<NormalCommonBean, BaseViewHolder> {

    public interface OnPostClickListener {
        void onPostClick(NormalCommonBean normalCommonBean);
    }

    private final Activity activity;
    private final boolean isLargeScreen;
    private OnPostClickListener onPostClickListener;
    private ShowDialogCallback showDialogCallback;

    public TopicAdapter(int layoutResId, List<NormalCommonBean> data, Activity activity, boolean isLargeScreen) {
        super(layoutResId, data);
        this.activity = activity;
        this.isLargeScreen = isLargeScreen;
    }

    public void setOnPostClickListener(OnPostClickListener listener) {
        this.onPostClickListener = listener;
    }

    public void setShowDialogCallback(ShowDialogCallback callback) {
        this.showDialogCallback = callback;
    }

    /** Reports each post (its index in the list, the header not counted) that scrolling brings into sight or takes out of it. */
    public void setScrollVisibilityListener(RecyclerView recyclerView, ExposureListener listener) {
        ExposureListener.attach(recyclerView, (visible, position) -> {
            int index = position - getHeaderLayoutCount();
            if (index >= 0 && index < getData().size()) listener.onExposureChanged(visible, index);
        });
    }

    /** The post at the position of the list was replaced: its card is drawn again. */
    public void setItem(int position, NormalCommonBean item) {
        setData(position, item);
    }

    /** The post at the position of the list was taken out of it. */
    public void notifyRemoved(int position) {
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NormalCommonBean item) {
        holder.setText(R.id.tvTitle, TextUtils.isEmpty(item.getSubject()) ? item.getMessage() : item.getSubject());
        holder.setText(R.id.tvAuthor, TextUtils.isEmpty(item.getUsername()) ? item.getAuthor() : item.getUsername());
        holder.setText(R.id.tvLikes, String.valueOf(item.getRates()));
        ImageView coverView = holder.getView(R.id.ivCover);
        coverView.getLayoutParams().height = (int) ((isLargeScreen ? 200 : 160) * coverView.getResources().getDisplayMetrics().density);
        String cover = item.getImagesList() != null && !item.getImagesList().isEmpty() ? item.getImagesList().get(0) : item.getAttachment();
        if (TextUtils.isEmpty(cover)) {
            coverView.setImageResource(R.mipmap.default_img);
        } else {
            Glide.with(coverView).load(cover).into(coverView);
        }
        holder.itemView.setOnClickListener(v -> {
            if (onPostClickListener != null) onPostClickListener.onPostClick(item);
            activity.startActivity(new Intent(activity, ArticleDetailActivity.class).putExtra("id", item.getTid()));
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (showDialogCallback == null) return false;
            showDialogCallback.onShowDialog(holder.getLayoutPosition() - getHeaderLayoutCount(), "options");
            return true;
        });
    }
}
