/*
 * Binds each activity thread of a list the caller owns and changes to a row with a cover picture,
 * subject, state text and date text. The cover is the thread's first image, loaded by Glide, with
 * a placeholder when there is none. A tap opens TopicDetailActivity with the thread's tid under
 * "id".
 */
package shared.core.main.activities.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.TopicDetailActivity;
import com.transsion.tecnospot.bean.home.NormalCommonBean;

import java.util.List;

/**
 * The activity threads of ActivityListFragment, a row each on its list (which the fragment changes
 * and notifies): the first picture, the subject, its state and its date; a tap opens the topic.
 */
public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.Holder> {
    private final Activity activity;
    private final List<NormalCommonBean> items;

    public ActivityListAdapter(Activity activity, List<NormalCommonBean> items) {
        this.activity = activity;
        // The list is kept by reference: the caller changes it and must notify the adapter itself.
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_activity_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NormalCommonBean item = items.get(position);
        holder.title.setText(item.getSubject());
        holder.state.setText(item.getActivitystate());
        // getDateline is shown exactly as given, with no formatting here.
        holder.time.setText(item.getDateline());
        List<String> images = item.getImagesList();
        // A null or empty image list loads null. That shows the placeholder and also clears any
        // picture a recycled row still had.
        Glide.with(activity).load(images == null || images.isEmpty() ? null : images.get(0))
                .placeholder(R.mipmap.ic_banner_no_content).into(holder.cover);
        // The tap captures the thread bound here, not its position, so it opens the thread the row
        // shows.
        holder.itemView.setOnClickListener(v ->
                activity.startActivity(new Intent(activity, TopicDetailActivity.class).putExtra("id", item.getTid())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final TextView state;
        final TextView time;

        Holder(View view) {
            super(view);
            cover = view.findViewById(R.id.iv_cover);
            title = view.findViewById(R.id.tv_title);
            state = view.findViewById(R.id.tv_state);
            time = view.findViewById(R.id.tv_time);
        }
    }
}
