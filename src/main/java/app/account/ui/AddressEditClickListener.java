/*
 * Opens the edit-address screen for the row tapped in AddressAdapter. It reads the row position
 * back from the view's tag, takes that address from the adapter's list and logs an edit event. It
 * then starts EditAddressActivity for a result, with the edit title and the address as extras.
 */
package app.account.ui;

import android.content.Intent;
import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.center.view.MyAddressActivity;
import com.transsion.xuanniao.account.model.data.AddressesListRes;

import analytics.AnalyticsTracker;

import java.util.ArrayList;

public final class AddressEditClickListener implements View.OnClickListener {
    public final AddressAdapter adapter;

    public AddressEditClickListener(final AddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {
        // The tag is the Integer set in onBindViewHolder. String.valueOf plus parseInt turns it
        // back into an int.
        final int position = Integer.parseInt(String.valueOf(view.getTag()));
        final AddressAdapter adapter = this.adapter;
        final AddressActivityHolder activityHolder = adapter.activityHolder;
        if (activityHolder != null) {
            final ArrayList addresses = adapter.addresses;
            AddressesListRes.Address address;
            // A null list sends a null address extra instead of failing.
            if (addresses != null) {
                address = (AddressesListRes.Address) addresses.get(position);
            } else {
                address = null;
            }
            final MyAddressActivity activity = activityHolder.activity;
            AnalyticsTracker.getInstance(activity).logEvent(null, "address_edit_cl");
            final Intent intent = new Intent(activity, EditAddressActivity.class);
            intent.putExtra("title", R.string.xn_address_edit);
            intent.putExtra("address", address);
            // Uses the activity's REQUEST_CODE_ADD_ADDRESS as the request code, so the result
            // reaches the activity under that code.
            activity.startActivityForResult(intent, activity.REQUEST_CODE_ADD_ADDRESS);
        }
    }
}
