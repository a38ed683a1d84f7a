/*
 * Binds recommended members into a BaseQuickAdapter, which calls convert for each row it shows.
 * convert sets the name and the follow label, and it wires two click targets to click. click
 * forwards a type code, the bound member and the row's position at tap time to the listener set by
 * setOnItemClickListener. setData and removeItem go through the base adapter's setList and
 * removeAt, which also refresh the list.
 */
package adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.membership.RecommendMemberBean;

import java.util.List;

/**
 * Recommended members in a strip: each one's name and a follow button. A tap on the member tells
 * the listener type 0, a tap on the button type 1.
 */
public class RecommendMemberAdapter extends BaseQuickAdapter<RecommendMemberBean, BaseViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int type, RecommendMemberBean mInfo, int position);
    }

    private OnItemClickListener onItemClickListener;

    public RecommendMemberAdapter(Context context, int layoutResId, List<RecommendMemberBean> data) {
        super(layoutResId, data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setData(List<RecommendMemberBean> members) {
        setList(members);
    }

    public void removeItem(int position) {
        removeAt(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RecommendMemberBean item) {
        holder.setText(R.id.tv_name, item.getUsername());
        // Only an isFollow of 1 shows the following label; any other value shows follow.
        holder.setText(R.id.tv_follow, item.getIsFollow() == 1 ? R.string.following : R.string.follow);
        holder.itemView.setOnClickListener(v -> click(0, item, holder));
        holder.getView(R.id.tv_follow).setOnClickListener(v -> click(1, item, holder));
    }

    private void click(int type, RecommendMemberBean item, BaseViewHolder holder) {
        // The position is read when the tap happens, so it stays right after rows above have been
        // removed. It is RecyclerView.NO_POSITION (-1) if the row is no longer bound. With no
        // listener set, the tap does nothing.
        if (onItemClickListener != null) onItemClickListener.onItemClick(type, item, holder.getBindingAdapterPosition());
    }
}
