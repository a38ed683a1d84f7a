/*
 * Each bind rewires a recycled holder: the last position in options becomes the add row, and every
 * other position becomes an editable or read-only text field. Text edits and add or remove taps go
 * to the single OnOptionListener with the holder's current position. The caller then changes
 * options and notifies, because the adapter never changes the list itself.
 */
package lib.core.forum.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.home.VoteOption;

import java.util.List;

/**
 * A vote's options: one text field a row with a remove button, and a last row that adds an option.
 * Options that can't be edited (those of a published vote) show their text only.
 */
public class VoteOptionAdapter extends RecyclerView.Adapter<VoteOptionAdapter.Holder> {

    /**
     * isDelete is false when the add row was tapped and true when the remove button of the row at
     * position was tapped.
     */
    public interface OnOptionListener {
        void onAddOrRemove(int position, boolean isDelete);

        void onContentChanged(int position, String queryStr);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final EditText content;
        final View remove;
        final View add;
        TextWatcher watcher;

        Holder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.et_option);
            remove = itemView.findViewById(R.id.iv_delete);
            add = itemView.findViewById(R.id.tv_add);
        }
    }

    private final Context context;
    private final int layoutId;
    private final List<VoteOption> options;
    private OnOptionListener listener;

    public VoteOptionAdapter(Context context, int layoutId, List<VoteOption> options) {
        this.context = context;
        this.layoutId = layoutId;
        this.options = options;
    }

    public void setOnOptionListener(OnOptionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // With three elements, positions 0 and 1 show fields and position 2 shows only the add
        // control, with that last option's content hidden.
        boolean addRow = position == options.size() - 1;
        VoteOption option = options.get(position);
        holder.add.setVisibility(addRow ? View.VISIBLE : View.GONE);
        holder.content.setVisibility(addRow ? View.GONE : View.VISIBLE);
        holder.remove.setVisibility(addRow || !option.isEdit() ? View.GONE : View.VISIBLE);
        // The old watcher comes off before setText, so filling a recycled row does not report its
        // new text as an edit of the previously bound option.
        holder.content.removeTextChangedListener(holder.watcher);
        holder.content.setText(option.getContent());
        holder.content.setEnabled(option.isEdit());
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // The position is read when the text changes, not captured at bind, so it
                    // stays right after rows above are added or removed; it is
                    // RecyclerView.NO_POSITION while the row is not bound.
                    listener.onContentChanged(holder.getBindingAdapterPosition(), s.toString());
                }
            }
        };
        holder.content.addTextChangedListener(holder.watcher);
        holder.add.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddOrRemove(holder.getBindingAdapterPosition(), false);
            }
        });
        holder.remove.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddOrRemove(holder.getBindingAdapterPosition(), true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
