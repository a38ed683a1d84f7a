package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.mine.PrivateMessage;
import com.transsion.tecnospot.utils.ImageLoadManager;
import com.transsion.tecnospot.utils.UserUtils;

import java.util.List;

/**
 * The messages of one conversation: the user's own on the right, the peer's on the left, each as
 * text or, for message type "1", as the picture at its path; a day line above the first message
 * of a day. Tapping the peer's avatar asks to open the peer's page (action 0, not in the feedback
 * robot's chat), tapping the mark of a message that failed asks to send it again (action 1).
 */
public class MessageListAdapter extends BaseQuickAdapter<PrivateMessage, BaseViewHolder> {
    public interface OnItemActionListener {
        void onItemAction(PrivateMessage privateMessage, int type, String message, String messageType);
    }

    private final Context context;
    private boolean aiMode;
    private final String iconUrl;
    private OnItemActionListener onItemActionListener;

    public MessageListAdapter(Context context, int layoutResId, List<PrivateMessage> data, boolean aiMode, String iconUrl) {
        super(layoutResId, data);
        this.context = context;
        this.aiMode = aiMode;
        this.iconUrl = iconUrl;
    }

    /** System notices: every row is the system's, with no peer page to open from its avatar. */
    public void setSystemMessage(boolean systemMessage) {
        this.aiMode = systemMessage;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.onItemActionListener = listener;
    }

    public void removeItem(PrivateMessage message) {
        int index = getData().indexOf(message);
        if (index >= 0) {
            remove(index);
        } else {
            // The list was already changed by its owner, which shares it.
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        int index = position - getHeaderLayoutCount();
        if (index >= 0 && index < getData().size() && getData().get(index).getId() != null) {
            return getData().get(index).getId().hashCode();
        }
        // The headers' rows get ids apart from every message id.
        return Long.MIN_VALUE + position;
    }

    @Override
    protected void convert(BaseViewHolder holder, PrivateMessage item) {
        boolean own = TextUtils.equals(item.getFromUid(), UserUtils.getUid(context));
        boolean picture = "1".equals(item.getMessageType());
        holder.setGone(R.id.tv_date, !item.isShowDate()).setText(R.id.tv_date, item.getYmd());
        holder.setGone(R.id.ll_left, own).setGone(R.id.ll_right, !own);
        int textId = own ? R.id.tv_right_message : R.id.tv_left_message;
        int imageId = own ? R.id.iv_right_image : R.id.iv_left_image;
        holder.setGone(textId, picture).setGone(imageId, !picture);
        if (picture) {
            ImageLoadManager.getInstance().load(context, item.getMessage(), (ImageView) holder.getView(imageId),
                    R.mipmap.default_img, R.mipmap.default_img);
        } else {
            holder.setText(textId, item.getMessage());
        }
        String avatar = own || TextUtils.isEmpty(iconUrl) ? item.getAvatarImg() : iconUrl;
        ImageView avatarView = holder.getView(own ? R.id.iv_right_avatar : R.id.iv_left_avatar);
        ImageLoadManager.getInstance().load(context, avatar, avatarView, R.mipmap.ic_user_default, R.mipmap.ic_user_default);
        avatarView.setOnClickListener(own || aiMode ? null : v -> act(item, 0));
        View fail = holder.getView(R.id.iv_fail);
        fail.setVisibility(own && item.isSendFail() ? View.VISIBLE : View.GONE);
        fail.setOnClickListener(v -> act(item, 1));
    }

    private void act(PrivateMessage item, int type) {
        if (onItemActionListener != null) {
            onItemActionListener.onItemAction(item, type, item.getMessage(), item.getMessageType());
        }
    }
}
