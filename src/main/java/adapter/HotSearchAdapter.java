/*
 * Keeps its own copy of the topics, filled in the constructor and replaced wholesale by
 * updateData, so later changes to the caller's list do not show. Rows are inflated from the layout
 * id given at construction, which must contain a TextView with id tv_name. A tap passes that row's
 * topic to the listener set most recently, if there is one.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.lib_domain.entity.TopicSearchResult;
import com.transsion.tecnospot.R;

import java.util.ArrayList;
import java.util.List;

/** The topics found for a tag being typed, each as "#name"; a tapped one goes to the topic listener. */
public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.Holder> {

    public interface OnTopicClickListener {
        void onTopicClick(TopicSearchResult topic);
    }

    private final int layoutId;
    private final List<TopicSearchResult> topics = new ArrayList<>();
    private final Context context;
    private OnTopicClickListener onTopicClickListener;

    public HotSearchAdapter(int layoutId, List<TopicSearchResult> topics, int type, Context context) {
        this.layoutId = layoutId;
        this.topics.addAll(topics);
        this.context = context;
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        onTopicClickListener = listener;
    }

    public void updateData(List<TopicSearchResult> list) {
        // An empty list empties the view. The change is announced as a whole, so every row is
        // redrawn.
        topics.clear();
        topics.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The topic is captured at bind time, so a tap reports the topic this row was last bound
        // to.
        final TopicSearchResult topic = topics.get(position);
        holder.name.setText("#" + topic.getTopicName());
        holder.itemView.setOnClickListener(v -> {
            if (onTopicClickListener != null) {
                onTopicClickListener.onTopicClick(topic);
            }
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
