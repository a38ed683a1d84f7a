/*
 * Binds each board to a row with its name and a follow button labelled by its follow flag, and
 * hides the row header. Taps on the button go to the listener set through
 * setOnFollowClickListener.
 */
package app.common.core.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.plate.Forums;

import java.util.List;

import app.common.core.listener.OnFollowClickListener;

/** Boards, a row each: the name and a follow button (follow 1: followed). */
public class ForumAdapter extends BaseQuickAdapter<Forums, BaseViewHolder> {
    private OnFollowClickListener onFollowClickListener;

    public ForumAdapter(Context context, int layoutResId, List<Forums> data) {
        super(layoutResId, data);
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.onFollowClickListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Forums item) {
        // Only a value of 1 counts as followed. The flag is captured at bind time, so a tap
        // reports the state shown then until the row is bound again.
        boolean followed = item.getFollow() == 1;
        holder.setText(R.id.tv_name, item.getName());
        holder.setGone(R.id.tv_header, true);
        TextView follow = holder.getView(R.id.tv_follow);
        follow.setVisibility(View.VISIBLE);
        follow.setText(followed ? R.string.following : R.string.follow);
        follow.setOnClickListener(v -> {
            // The position is read from the holder at tap time, so it follows any moves since
            // binding. With no listener set, taps do nothing.
            if (onFollowClickListener != null) onFollowClickListener.onFollowClick(holder.getBindingAdapterPosition(), followed);
        });
    }
}
