/*
 * ViewHolder with two flags, both false by default, that BaseListAdapter reads at bind time to
 * decide whether to attach click and long-click handlers.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ClickableViewHolder extends RecyclerView.ViewHolder {

    public boolean clickEnabled;
    public boolean longClickEnabled;

    public void setSetOnClickListener(boolean enabled) {
        clickEnabled = enabled;

    }

    public void setSetOnLongClickListener(boolean enabled) {
        longClickEnabled = enabled;
    }

    public ClickableViewHolder(View itemView) {
        super(itemView);
    }
}
