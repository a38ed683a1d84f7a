/*
 * Keeps the posts of a forum list in its own list and binds each one to a grid row that shows its
 * subject and author. setData replaces the list and addData appends a page. updateItem and
 * removeItem change one position, and each of these sends the matching RecyclerView notification.
 * A row tap first tells the optional PostClickListener, then opens ArticleDetailActivity with the
 * post's tid and the removeFromList flag.
 */
package qj;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.topicdetail.ArticleDetailActivity;
import com.transsion.tecnospot.bean.home.NormalCommonBean;

import java.util.ArrayList;
import java.util.List;

import player.VideoPlayerManager;

import sj.ExposureListener;

/**
 * The posts of a forum list in a grid: each shows its subject and author; a tap tells the click
 * listener and opens the post's detail page.
 */
public class PostListAdapter extends RecyclerView.Adapter<PostListAdapter.Holder> {

    public interface PostClickListener {
        void onPostClick(NormalCommonBean item);
    }

    private final Activity activity;
    /**
     * This is the adapter's own list. setData and addData copy the caller's items into it, so
     * later changes to the caller's list don't reach the rows.
     */
    private final List<NormalCommonBean> data = new ArrayList<>();
    private boolean largeScreen;
    private final boolean removeFromList;
    private boolean showLoading;
    private boolean report;
    private String op;
    private boolean userCenter;
    private PostClickListener postClickListener;

    public PostListAdapter(Activity activity, boolean largeScreen, boolean removeFromList) {
        this.activity = activity;
        this.largeScreen = largeScreen;
        this.removeFromList = removeFromList;
    }

    public void setData(List<NormalCommonBean> posts) {
        data.clear();
        // A null list leaves the adapter empty rather than failing.
        if (posts != null) data.addAll(posts);
        notifyDataSetChanged();
    }

    public void addData(List<NormalCommonBean> posts) {
        // The old size is the position of the first new row. For example, 20 rows plus a page of
        // 10 notifies the range starting at 20 with 10 items, which covers positions 20 to 29.
        int start = data.size();
        data.addAll(posts);
        notifyItemRangeInserted(start, posts.size());
    }

    public void updateItem(NormalCommonBean item, int position) {
        // position must lie in 0..size-1, or the list throws IndexOutOfBoundsException.
        data.set(position, item);
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    /** Stops the video that a post of the list plays (the one player). */
    public void stopPlayback() {
        VideoPlayerManager.release();
    }

    public void setLargeScreen(boolean largeScreen) {
        this.largeScreen = largeScreen;
        notifyDataSetChanged();
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setUserCenter(boolean userCenter) {
        this.userCenter = userCenter;
    }

    public void setOnPostClickListener(PostClickListener listener) {
        this.postClickListener = listener;
    }

    /** Reports each position that scrolling brings into sight or takes out of it. */
    public void attachExposureListener(RecyclerView recyclerView, final ExposureListener listener) {
        ExposureListener.attach(recyclerView, listener);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // false leaves attaching to RecyclerView, which adds the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final NormalCommonBean item = data.get(position);
        holder.subject.setText(item.getSubject());
        holder.userName.setText(item.getAuthor());
        // The listener captures the item bound here, so a tap acts on the post the row shows, even
        // if positions have shifted since.
        holder.itemView.setOnClickListener(v -> {
            if (postClickListener != null) postClickListener.onPostClick(item);
            Intent intent = new Intent(activity, ArticleDetailActivity.class);
            intent.putExtra("id", item.getTid());
            // Passed on exactly as given to the constructor; the detail page reads it under this
            // key.
            intent.putExtra("KEY_SHOULD_REMOVE_FROM_LIST", removeFromList);
            activity.startActivity(intent);
        });
        // This applies only under a StaggeredGridLayoutManager. Each post then takes one column
        // rather than the full width, and a recycled view can't keep a full span from earlier.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(false);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView subject;
        final TextView userName;

        Holder(View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.tv_subject);
            userName = itemView.findViewById(R.id.tv_user_name);
        }
    }
}
