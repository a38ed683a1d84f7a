/*
 * Binds each Comment row and turns taps on its buttons into numbered actions, reported with the
 * row's current adapter position. The author badge depends on authorId; setAuthorId stores it and
 * then redraws every row. The comment preview is built as joined lines. Click listeners are set
 * again on each bind and look up the position only when tapped, so a row that has moved since
 * binding still reports where it now is.
 */
package core.spot.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.home.Comment;
import com.transsion.tecnospot.bean.home.PostComment;
import com.transsion.tecnospot.utils.DateFormatUtils;

import java.util.List;

import app.recycler.adapter.base.core.BaseRecyclerAdapter;

/**
 * A post's replies: the author (marked when it is the post's author), the time, the reply, its
 * likes, and up to three of its comments. The like, reply and report buttons go to the action
 * listener as actions 0, 1 and 2, a tap on the comments (to see them all) as action 3.
 */
public class TopicCommentAdapter extends BaseRecyclerAdapter<Comment> {
    public interface OnActionListener {
        void onAction(int position, int action);
    }

    private OnActionListener onActionListener;
    private String authorId;

    public TopicCommentAdapter(Context context, int layoutId, List<Comment> data) {
        super(context, layoutId, data);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.onActionListener = listener;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, Comment item, int position) {
        ((TextView) holder.getView(R.id.tv_user_name)).setText(item.getAuthor());
        // TextUtils.equals treats two nulls as equal, so while authorId is unset a reply with no
        // author id gets the badge.
        holder.getView(R.id.tv_author).setVisibility(TextUtils.equals(item.getAuthorId(), authorId) ? View.VISIBLE : View.GONE);
        ((TextView) holder.getView(R.id.tv_time)).setText(DateFormatUtils.formatDate(item.getDateline(), null));
        ((TextView) holder.getView(R.id.tv_content)).setText(Html.fromHtml(item.getMessage() == null ? "" : item.getMessage()));
        Glide.with(context).load(item.getAuthorimg()).into((ImageView) holder.getView(R.id.iv_user_header));
        TextView likes = holder.getView(R.id.tv_likes);
        likes.setText(String.valueOf(item.getRates()));
        // The selected state marks a like the user has already given (isRate 1).
        likes.setSelected(item.getIsRate() == 1);
        StringBuilder replies = new StringBuilder();
        List<PostComment> postcomments = item.getPostcomments();
        if (postcomments != null) {
            // Stops at three comments or at the list's end. For example, five comments give three
            // lines, each "author: comment", joined with newlines.
            for (int i = 0; i < postcomments.size() && i < 3; i++) {
                if (replies.length() > 0) replies.append('\n');
                replies.append(postcomments.get(i).getAuthor()).append(": ").append(postcomments.get(i).getComment());
            }
        }
        TextView replyList = holder.getView(R.id.tv_replies);
        replyList.setText(replies);
        // Hidden when no comment was appended, which includes a null list.
        replyList.setVisibility(replies.length() == 0 ? View.GONE : View.VISIBLE);
        likes.setOnClickListener(v -> act(holder, 0));
        holder.getView(R.id.tv_reply).setOnClickListener(v -> act(holder, 1));
        holder.getView(R.id.tv_report).setOnClickListener(v -> act(holder, 2));
        replyList.setOnClickListener(v -> act(holder, 3));
    }

    private void act(ViewHolder holder, int action) {
        // The position is read at tap time, not at bind time. NO_POSITION means the row is being
        // removed or the data changed without a layout pass, and in that case the tap is dropped.
        int at = holder.getBindingAdapterPosition();
        if (onActionListener != null && at != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            onActionListener.onAction(at, action);
        }
    }
}
