/*
 * Holds one country row's name, code and radio views; the adapter fills these fields right after
 * creating it.
 */
package app.login;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView codeView;
    public RadioButton radioButton;

    public CountryViewHolder(View view) {
        super(view);
    }
}
