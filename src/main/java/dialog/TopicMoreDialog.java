package dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.transsion.tecnospot.bean.home.TopicDetail;

/** The whole text of a post that its page shows cut short: the subject over the message. */
public class TopicMoreDialog extends AlertDialog {
    public TopicMoreDialog(Context context, TopicDetail topic) {
        super(context);
        setTitle(topic.getSubject());
        setMessage(topic.getMessage());
    }
}
