/*
 * Holds the four views of one address row. AddressAdapter.onCreateViewHolder assigns them after
 * construction, so they stay null until then.
 */
package app.account.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tech.belraria.lib.widget.TagTextView;

public final class AddressViewHolder extends RecyclerView.ViewHolder {
    public TextView addressView;
    public LinearLayout editView;
    public TextView phoneView;
    public TagTextView tagText;

    public AddressViewHolder(final View
                                     view) {
        super(view);
    }
}
