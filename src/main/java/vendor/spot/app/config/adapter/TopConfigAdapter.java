/*
 * Shows a list of configured entries, each bound to its icon and localised name, and reports each
 * tap with the entry and its current position. setItems replaces the whole list and redraws every
 * row; a subclass changes only the row layout, through getItemLayout.
 */
package vendor.spot.app.config.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.transsion.lib_domain.entity.HomeConfigureBean;
import com.transsion.tecnospot.R;

import java.util.ArrayList;
import java.util.List;

import vendor.spot.app.listener.OnConfigureClickListener;

/** The mine tab's configured entries in a row, each its icon over its name; a tap tells the listener. */
public class TopConfigAdapter extends RecyclerView.Adapter<TopConfigAdapter.Holder> {
    private final List<HomeConfigureBean> items = new ArrayList<>();
    private OnConfigureClickListener listener;

    public void setItems(List<HomeConfigureBean> configs) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list show only after setItems is called again.
        items.clear();
        items.addAll(configs);
        notifyDataSetChanged();
    }

    public void setOnConfigureClickListener(OnConfigureClickListener listener) {
        this.listener = listener;
    }

    /** The layout of one entry. */
    protected int getItemLayout() {
        // An overriding layout must still hold iv_icon and tv_name, which Holder looks up.
        return R.layout.item_mine_config_top;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HomeConfigureBean item = items.get(position);
        holder.name.setText(item.getModuleLocalName());
        Glide.with(holder.icon).load(item.getIconChecked()).into(holder.icon);
        // Both the listener and the position are read at tap time, so a listener set after binding
        // still gets the tap, and a row being removed reports NO_POSITION.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(item, holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
