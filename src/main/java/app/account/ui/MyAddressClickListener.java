/*
 * Opens the empty address form from the address list when the add button is pressed. It logs an
 * analytics event first, then starts the form for a result.
 */
package app.account.ui;

import android.content.Intent;
import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.center.view.MyAddressActivity;

import analytics.AnalyticsTracker;

/** The address list's add button (the merged ClickListener's case 4, moved unchanged). */
public final class MyAddressClickListener implements View.OnClickListener {
    public final MyAddressActivity myAddressActivity;

    public MyAddressClickListener(MyAddressActivity myAddressActivity) {
        this.myAddressActivity = myAddressActivity;
    }

    @Override
    public void onClick(View view) {
        // Only the addAddress view acts; clicks on any other view are ignored.
        if (view.getId() == R.id.addAddress) {
            // The event is logged before the form opens, so it is recorded even if starting the
            // activity fails.
            AnalyticsTracker.getInstance(myAddressActivity).logEvent(null, "address_add_cl");
            Intent intent3 = new Intent(myAddressActivity, (Class<?>) EditAddressActivity.class);
            // The title extra is a string resource id, not text.
            intent3.putExtra("title", R.string.xn_address_add);
            // The form's result returns to myAddressActivity under REQUEST_CODE_ADD_ADDRESS.
            myAddressActivity.startActivityForResult(intent3, myAddressActivity.REQUEST_CODE_ADD_ADDRESS);
        }
    }
}
