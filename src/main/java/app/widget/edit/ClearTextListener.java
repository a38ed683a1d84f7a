/*
 * Click handler that empties the owning OSMaterialEditText by setting its inputView text to an
 * empty string.
 */
package app.widget.edit;

import android.view.View;

import com.transsion.widgetslib.widget.editext.OSMaterialEditText;

public final class ClearTextListener implements View.OnClickListener {
    public final OSMaterialEditText editText;

    public ClearTextListener(OSMaterialEditText owner) {
        this.editText = owner;
    }

    @Override
    public void onClick(View view) {
        this.editText.inputView.setText("");
    }
}
