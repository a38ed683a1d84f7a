/*
 * Binds a list of items to rows inflated from one layout, and leaves each row's contents to the
 * subclass's convert. onCreateViewHolder inflates the layout into a ViewHolder that caches its
 * child views by id. onBindViewHolder calls convert with the item at that position, then sets the
 * row's click and long-press handlers. The handlers read the holder's adapter position when the
 * event fires, so a row that has moved since binding still reports its current index, and they do
 * nothing once the holder has no position. The data list is kept as given, not copied.
 */
package app.recycler.adapter.base.core;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over one item layout: the subclass fills each row from its item; a click on a row
 * goes to the listener with the row's position in the list, a long press to the long-press
 * listener (which says whether it took the press).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each id is looked up once per holder and then served from here. An id that is not found
         * stores null, so it is searched for again on the next call.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }

    protected final Context context;
    protected final int layoutId;
    protected final List<T> data;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies the layout params, and attachToRoot is false because RecyclerView
        // adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, data.get(position), position);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, so inserts or
            // removals since binding do not shift the reported index.
            int at = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, at);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            // Returns false, which leaves the press unconsumed, when no listener is set or the
            // holder has no position. Otherwise it returns whatever the listener returns.
            return onItemLongClickListener != null && at != RecyclerView.NO_POSITION
                    && onItemLongClickListener.onItemLongClick(this, v, at);
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the held list, so the list must not change size without a matching
        // notify call.
        return data.size();
    }
}
