/*
 * A BaseQuickAdapter over Topic rows. The caller supplies the layout id, and that layout must hold
 * tv_title, tv_state, tv_time and iv_cover, which convert fills for each bound row.
 */
package forum.app.module.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.home.Topic;

import java.util.List;

/** The activity topics, a row each: the first picture, the subject, its state and its start. */
public class ActivityListAdapter extends BaseQuickAdapter<Topic, BaseViewHolder> {
    private final Context context;

    public ActivityListAdapter(Context context, int layoutId, List<Topic> data) {
        super(layoutId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Topic item) {
        // The holder's chained setters fill the three texts in one statement.
        holder.setText(R.id.tv_title, item.getSubject())
                .setText(R.id.tv_state, item.getActivitystate())
                .setText(R.id.tv_time, item.getStarttimeto());
        // An empty picture list loads null, so Glide shows the placeholder; getShowimage must not
        // return null, or isEmpty throws.
        String cover = item.getShowimage().isEmpty() ? null : item.getShowimage().get(0);
        Glide.with(context).load(cover).placeholder(R.mipmap.ic_banner_no_content)
                .into((ImageView) holder.getView(R.id.iv_cover));
    }
}
