package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.mine.PrivateMessage;
import com.transsion.tecnospot.utils.ImageLoadManager;

import java.util.List;

/**
 * The private notices and feedback conversations of the message centre: the sender's avatar and
 * name, the last message, its time, and a dot while the conversation has unread messages.
 */
public class PrivateMessageAdapter extends BaseQuickAdapter<PrivateMessage, BaseViewHolder> {
    private final Context context;

    public PrivateMessageAdapter(Context context, int layoutResId, List<PrivateMessage> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PrivateMessage item) {
        String text = TextUtils.isEmpty(item.getLastMessage()) ? item.getMessage() : item.getLastMessage();
        holder.setText(R.id.tv_name, item.getUsername())
                .setText(R.id.tv_content, text)
                .setText(R.id.tv_time, item.getDateline());
        holder.getView(R.id.v_unread).setVisibility(item.getIsnew() != 0 ? View.VISIBLE : View.GONE);
        ImageLoadManager.getInstance().load(context, item.getAvatarImg(), (ImageView) holder.getView(R.id.iv_avatar),
                R.mipmap.ic_user_default, R.mipmap.ic_user_default);
    }
}
