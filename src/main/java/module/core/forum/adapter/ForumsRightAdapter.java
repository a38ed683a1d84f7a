package module.core.forum.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.plate.Forums;

import app.forum.base.adapter.ForumRightAdapter;
import module.core.forum.listener.OnFollowListener;

import java.util.List;

/**
 * The boards tab's child boards: the picker's rows under their group's name, each with a follow
 * button that says whether the board is followed and hands a tap to the follow listener.
 */
public class ForumsRightAdapter extends ForumRightAdapter {
    private OnFollowListener onFollowListener;

    public ForumsRightAdapter(Context context, int layoutId, List<Forums> data) {
        super(context, layoutId, data);
    }

    public void setParentName(String parentName) {
        setShowHeader(true);
        setHeaderTitle(parentName);
    }

    public void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    @Override
    protected void convert(ViewHolder holder, Forums item, int position) {
        super.convert(holder, item, position);
        TextView follow = holder.getView(R.id.tv_follow);
        follow.setVisibility(View.VISIBLE);
        follow.setText(item.getFollow() == 1 ? R.string.following : R.string.follow);
        follow.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (onFollowListener != null && at != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                onFollowListener.onFollow(at, data.get(at).getFollow() == 1);
            }
        });
    }
}
