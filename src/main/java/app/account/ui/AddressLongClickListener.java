/*
 * On a long press of an address row, shows a dialog titled with the operating-address string that
 * lists two options. Item clicks go to an AddressMenuListener bound to the activity and the
 * pressed address. The dialog is configured by writing the builder's params before show, and
 * nothing happens while the adapter has no activityHolder.
 */
package app.account.ui;

import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.MyAddressActivity;
import com.transsion.xuanniao.account.model.data.AddressesListRes;

import app.dialog.AlertDialogBuilder;
import app.dialog.DialogParams;
import app.account.ui2.AddressMenuListener;

public final class AddressLongClickListener implements View.OnLongClickListener {
    public final AddressAdapter adapter;
    public final AddressesListRes.Address address;

    public AddressLongClickListener(final AddressAdapter adapter, final AddressesListRes.Address address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public final boolean onLongClick(final View view) {
        final AddressActivityHolder activityHolder = this.adapter.activityHolder;
        if (activityHolder != null) {
            // Index 0 is the list_1 string and index 1 is the list_2 string.
            final String[] array = {activityHolder.activity.getString(R.string.xn_edit_address_list_1), activityHolder.activity.getString(R.string.xn_edit_address_list_2)};
            final MyAddressActivity activity = activityHolder.activity;
            final AddressMenuListener menuListener = new AddressMenuListener(activity, this.address);
            final AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.dialog_soft_input);
            final DialogParams mAlertParams = builder.params;
            mAlertParams.title = activity.getString(R.string.xn_operating_address);
            mAlertParams.items = array;
            mAlertParams.itemClickListener = menuListener;
            builder.show();
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}
