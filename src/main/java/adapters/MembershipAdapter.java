/*
 * Binds members through BaseQuickAdapter's convert, which sets the name, the fan count and the
 * follow label. It also wires the follow and chat buttons to their own listeners. The flag set by
 * setFollowing changes only the follow button's label, for every row, and that button's tap still
 * goes to OnFollowClickListener. Neither the flag nor the listeners trigger a redraw.
 */
package adapters;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.membership.Membership;

import java.util.List;

import sj.ExposureListener;

/**
 * A list of members: each one's name and fans, a follow button (follow 1: followed) and a chat
 * button. A tap on the row goes to the item click listener.
 */
public class MembershipAdapter extends BaseQuickAdapter<Membership, BaseViewHolder> {
    public interface OnFollowClickListener {
        void onFollowClick(int position, boolean isFollow);
    }

    public interface OnChatClickListener {
        void onChatClick(int position);
    }

    private final Context context;
    private OnFollowClickListener onFollowClickListener;
    private OnChatClickListener onChatClickListener;
    private boolean following;

    public MembershipAdapter(Context context, int layoutResId, List<Membership> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.onFollowClickListener = listener;
    }

    /** In a list of the members one follows, the follow button opens a chat instead. */
    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setOnChatClickListener(OnChatClickListener listener) {
        this.onChatClickListener = listener;
    }

    public void attachExposureListener(RecyclerView recyclerView, ExposureListener listener) {
        // Attaches the exposure listener to the given RecyclerView; the adapter itself is not
        // passed along.
        ExposureListener.attach(recyclerView, listener);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Membership item) {
        // Any non-zero follow value counts as followed.
        boolean followed = item.getFollow() != 0;
        holder.setText(R.id.tv_name, item.getUsername());
        // A null fan count shows as 0. With 12 fans, the text is the other_fans string, a space
        // and 12.
        holder.setText(R.id.tv_fans, context.getString(R.string.other_fans) + " " + (item.getFansNum() == null ? "0" : item.getFansNum()));
        TextView follow = holder.getView(R.id.tv_follow);
        follow.setText(following ? R.string.search_chat : followed ? R.string.following : R.string.follow);
        follow.setOnClickListener(v -> {
            // followed is fixed at bind time, so after the member's follow state changes the row
            // must be rebound for the next tap to report the new state. The position, by contrast,
            // is read at tap time.
            if (onFollowClickListener != null) onFollowClickListener.onFollowClick(holder.getBindingAdapterPosition(), followed);
        });
        holder.getView(R.id.tv_chat).setOnClickListener(v -> {
            if (onChatClickListener != null) onChatClickListener.onChatClick(holder.getBindingAdapterPosition());
        });
    }
}
