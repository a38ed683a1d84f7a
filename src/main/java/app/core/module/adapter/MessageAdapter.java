package app.core.module.adapter;

import android.content.Context;

import com.transsion.tecnospot.bean.mine.PrivateMessage;

import java.util.List;

import adapter.MessageListAdapter;

/**
 * The messages of a private chat (the chat list's rows); its actions name the row by position:
 * 0 the peer's avatar was tapped, 1 a message that failed is to be sent again.
 */
public class MessageAdapter extends MessageListAdapter {
    public interface OnActionListener {
        void onAction(int position, int type, String content, String messageType);
    }

    public MessageAdapter(Context context, int layoutResId, List<PrivateMessage> data) {
        super(context, layoutResId, data, false, "");
    }

    public void setOnActionListener(OnActionListener listener) {
        setOnItemActionListener((message, type, content, messageType) ->
                listener.onAction(getData().indexOf(message), type, content, messageType));
    }
}
