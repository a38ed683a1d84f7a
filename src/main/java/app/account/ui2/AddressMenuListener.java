/*
 * Handles a tap on an address's menu dialog. Item 0 copies the address text to the clipboard and
 * shows a toast. Any other item opens a delete confirmation dialog, and its delete button passes
 * the same activity and address on to DeleteAddressListener.
 */
package app.account.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.MyAddressActivity;
import com.transsion.xuanniao.account.model.data.AddressesListRes;
import app.dialog.AlertDialogBuilder;

public final class AddressMenuListener implements DialogInterface.OnClickListener {

    public final MyAddressActivity activity;
    public final AddressesListRes.Address address;

    public AddressMenuListener(MyAddressActivity activity, AddressesListRes.Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final AddressesListRes.Address address = this.address;
        final MyAddressActivity activity = this.activity;
        // which is the index of the tapped menu item; only 0 means copy, so every other index
        // leads to the delete confirmation.
        if (which == 0) {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService("clipboard");
            cm.setPrimaryClip(ClipData.newPlainText("address", address.address));
            activity.showToast(activity.getString(R.string.xn_address_copy));
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.dialog_soft_input);
            builder.params.message = activity.getString(R.string.xn_address_delete);
            builder.setPositiveButton(activity.getString(R.string.xn_delete), new DeleteAddressListener(activity, address));
            // A null listener makes Cancel just close the dialog; once show() returns, the message
            // view is looked up by id in the shown dialog and given the error text color.
            builder.setNegativeButton(activity.getString(R.string.xn_cancel), null);
            ((TextView) builder.show().findViewById(R.id.os_dialog_message)).setTextColor(activity.getColor(R.color.xn_error_text));
        }
    }
}
