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
 * The private notices and feedback conversations of the message centre: the row's icon (else the
 * sender's avatar) and its sender (else the user name), the last message, its time, and a dot
 * while the conversation has unread messages.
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
        holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getMsgfrom()) ? item.getUsername() : item.getMsgfrom())
                .setText(R.id.tv_content, text)
                .setText(R.id.tv_time, item.getDateline());
        holder.getView(R.id.v_unread).setVisibility(item.getIsnew() != 0 ? View.VISIBLE : View.GONE);
        int icon = item.getIcon() != 0 ? item.getIcon() : R.mipmap.ic_user_default;
        ImageLoadManager.getInstance().load(context, item.getIcon() != 0 ? null : item.getAvatarImg(), (ImageView) holder.getView(R.id.iv_avatar),
                icon, icon);
    }
}
