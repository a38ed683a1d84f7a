/*
 * Click listener whose onClick does nothing, for views that need a listener but no action.
 */
package picker;

import android.view.View;

import androidx.annotation.NonNull;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(@NonNull View view) {
        // NO OP
    }
}
