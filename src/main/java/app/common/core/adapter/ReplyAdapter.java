/*
 * Binds each reply to a row with its author name and text, and shows the author badge only on
 * replies by the name given to setAuthor.
 */
package app.common.core.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.home.PostComment;

import java.util.List;

/** A comment's replies, a row each: the author (marked when it is the comment's author) and the reply. */
public class ReplyAdapter extends BaseQuickAdapter<PostComment, BaseViewHolder> {
    private String author;

    public ReplyAdapter(Context context, int layoutResId, List<PostComment> data) {
        super(layoutResId, data);
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PostComment item) {
        holder.setText(R.id.tv_user_name, item.getAuthor());
        // Until setAuthor is called, the badge stays hidden on every row. Matching is an exact,
        // case-sensitive string comparison.
        holder.setGone(R.id.tv_author, author == null || !author.equals(item.getAuthor()));
        holder.setText(R.id.tv_content, item.getComment());
    }
}
