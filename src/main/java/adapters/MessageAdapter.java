/*
 * Binds notices through BaseQuickAdapter's convert. The mode set by setMode picks the action
 * string that frames the actor's name, and that one mode applies to every row. The avatar goes
 * through ImageLoadManager with ic_user_default passed for both fallback images.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.mine.Message;
import com.transsion.tecnospot.utils.ImageLoadManager;

import java.util.List;

/**
 * The notices of one kind (the mode: 0 replies, 1 ratings, 2 mentions): who did it and what, the
 * text of the notice, its time, and a dot while it is unread.
 */
public class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    /**
     * Indexed by mode: 0 replied, 1 rated, 2 mentioned. Any other mode makes convert throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] ACTIONS = {R.string.message_action_replied, R.string.message_action_rated,
            R.string.message_action_mentioned};
    private final Context context;
    private int mode;

    public MessageAdapter(Context context, int layoutResId, List<Message> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder holder, Message item) {
        // An empty or null user name falls back to the author.
        String name = TextUtils.isEmpty(item.getUsername()) ? item.getAuthor() : item.getUsername();
        // The chosen name fills the action string's format argument.
        holder.setText(R.id.tv_name, context.getString(ACTIONS[mode], name))
                .setText(R.id.tv_content, item.getNote())
                .setText(R.id.tv_time, item.getDateline());
        // The dot shows for an unread count of 1 or more; 0 or less hides it.
        holder.getView(R.id.v_unread).setVisibility(item.getUnreadMesNum() >= 1 ? View.VISIBLE : View.GONE);
        ImageLoadManager.getInstance().load(context, item.getAvatarImg(), (ImageView) holder.getView(R.id.iv_avatar),
                R.mipmap.ic_user_default, R.mipmap.ic_user_default);
    }
}
