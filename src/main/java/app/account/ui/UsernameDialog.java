package app.account.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.comm.widget.AccountIdInput;

import app.dialog.AlertDialog2;
import app.dialog.AlertDialogBuilder;

/**
 * The personal info screen's account id (username) dialog, as its callers read it: a the dialog,
 * b the AccountIdInput, c the screen it reports to, d the confirm button, e the FormatView that
 * marks a refused id, f the id last refused.
 */
public final class UsernameDialog {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;

    /** Shows the dialog with the given id in its input; confirm waits for a changed id. */
    public final void e(PersonInfoActivity activity, String username) {
        AlertDialog2 dialog = (AlertDialog2) a;
        if (dialog == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.dialog_soft_input);
            builder.setView(R.layout.xn_modify_account_id);
            builder.params.title = activity.getString(R.string.xn_modify_account_id);
            builder.setPositiveButton(activity.getString(R.string.xn_confirm), null);
            builder.setNegativeButton(activity.getString(R.string.xn_cancel), new SettingsClickListener(activity, 0));
            dialog = builder.create();
            a = dialog;
            dialog.setOnShowListener(new ShowListener(this, 0));
            dialog.show();
            d = dialog.controller.positiveButton;
            b = dialog.findViewById(R.id.accountIdInput);
            e = dialog.findViewById(R.id.formatView);
            ((Button) d).setOnClickListener(new ConfirmClickListener(this, activity));
            ((AccountIdInput) b).getEdit().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // An empty id, or the one just refused, can't be confirmed.
                @Override
                public void afterTextChanged(Editable s) {
                    ((Button) d).setEnabled(s.length() > 0 && !s.toString().equals(f));
                }
            });
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
        f = username;
        ((AccountIdInput) b).setText(username);
    }
}
