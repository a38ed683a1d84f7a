/*
 * Lists found topics with a row layout chosen by the caller, which must hold the five views the
 * Holder looks up. setData replaces the shown topics and addData appends to them, both writing
 * into the list passed to the constructor. Each bound row shows the topic's name, its heat and one
 * of two favourite marks. Row taps and favourite taps go to the OnItemActionListener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.lib_domain.entity.TopicSearchResult;
import com.transsion.tecnospot.R;

import java.util.List;

import sj.ExposureListener;

/**
 * Found topics (layout item_topic_fragment): each one's name, heat and its favourite mark (isFav 1:
 * favourite). A tap on the row opens the topic, one on the mark toggles the favourite.
 */
public class TopicResultAdapter extends RecyclerView.Adapter<TopicResultAdapter.Holder> {
    public interface OnItemActionListener {
        void onItemClick(TopicSearchResult result);

        void onFavouriteClick(TopicSearchResult result, int position);
    }

    private final Context context;
    /**
     * Inflated for every row, so one adapter serves any row layout that has the same view ids.
     */
    private final int layoutId;
    /** The owner's list itself: what the adapter adds, the owner sees at the same positions. */
    private final List<TopicSearchResult> data;
    private OnItemActionListener listener;

    public TopicResultAdapter(Context context, int layoutId, List<TopicSearchResult> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void applyExposureListener(RecyclerView recyclerView, ExposureListener exposureListener) {
        ExposureListener.attach(recyclerView, exposureListener);
    }

    public void setData(List<TopicSearchResult> results) {
        // If the caller passes the adapter's own list, clearing it first would empty the source
        // too, so in that case only the redraw is done.
        if (results != data) {
            data.clear();
            data.addAll(results);
        }
        notifyDataSetChanged();
    }

    public void addData(List<TopicSearchResult> results) {
        int start = data.size();
        data.addAll(results);
        // Only the new range is announced: with 10 topics and 5 more, rows 10 to 14 are inserted
        // and the others are not rebound.
        notifyItemRangeInserted(start, results.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TopicSearchResult result = data.get(position);
        holder.name.setText(result.getTopicName());
        holder.heats.setText(result.getHeats());
        // Exactly one of the two marks shows: an isFav of 1 shows checked and hides unchecked, and
        // any other value does the reverse.
        holder.checked.setVisibility(result.getIsFav() == 1 ? View.VISIBLE : View.GONE);
        holder.unchecked.setVisibility(result.getIsFav() == 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The topic passed is the one bound to this row at bind time.
            if (listener != null) listener.onItemClick(result);
        });
        holder.favourite.setOnClickListener(v -> {
            // The result passed is the same object held in data, so the caller can flip its isFav
            // and notify this position to redraw the marks. The position is read at tap time and
            // is -1 (NO_POSITION) if the row has left the adapter.
            if (listener != null) listener.onFavouriteClick(result, holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView heats;
        final View favourite;
        final View checked;
        final View unchecked;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_topics_name);
            heats = itemView.findViewById(R.id.tv_play_time);
            // fl_check is the favourite tap target, and ll_checked and ll_unchecked are the two
            // marks it switches between.
            favourite = itemView.findViewById(R.id.fl_check);
            checked = itemView.findViewById(R.id.ll_checked);
            unchecked = itemView.findViewById(R.id.ll_unchecked);
        }
    }
}
