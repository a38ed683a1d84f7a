/*
 * Opens the screen for binding an emergency contact when the bind button in
 * ManageEmergencyContactActivity is clicked, passing along the contact the host already holds, if
 * it holds one. The screen is started for a result under the host's requestCodeBind.
 */
package app.emergency;

import android.content.Intent;
import android.view.View;

import app.ui.common.DebouncedClickListener;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.contact.view.BindingEmergencyContactActivity;
import com.transsion.xuanniao.account.bind.contact.view.ManageEmergencyContactActivity;
import com.transsion.xuanniao.account.model.data.EmergencyListRes;

public final class BindEmergencyClickListener extends DebouncedClickListener {

    public final ManageEmergencyContactActivity activity;

    public BindEmergencyClickListener(ManageEmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // Clicks from any view other than bindBtn do nothing.
        if (v.getId() == R.id.bindBtn) {
            ManageEmergencyContactActivity host = activity;
            Intent intent = new Intent(host, BindingEmergencyContactActivity.class);
            EmergencyListRes.Emergency emergency = host.emergency;
            // With no current contact the extra is left out, so the started screen gets no
            // "emergency" entry at all.
            if (emergency != null) {
                intent.putExtra("emergency", emergency);
            }
            // Using the host's requestCodeBind lets the host pick out this screen's result when it
            // returns.
            host.startActivityForResult(intent, host.requestCodeBind);
        }

    }
}
