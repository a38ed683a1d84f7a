/*
 * Fills one row per topic: the adapter inflates the given layout and calls convert for each row
 * shown, which copies four Topic fields into that row's text views.
 */
package app.core.forum.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.home.Topic;

import java.util.List;

/** A board's topics, a row each: the subject, its author and its counts of replies and views. */
public class TopicListAdapter extends BaseQuickAdapter<Topic, BaseViewHolder> {

    public TopicListAdapter(Context context, int layoutId, List<Topic> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Topic item) {
        // The layout passed in must hold all four view ids; the replies count goes to tv_comment.
        holder.setText(R.id.tv_title, item.getSubject())
                .setText(R.id.tv_name, item.getAuthor())
                .setText(R.id.tv_comment, item.getReplies())
                .setText(R.id.tv_views, item.getViews());
    }
}
