/*
 * Implements AddressEventListener and keeps only a reference to the edit-address activity; it
 * declares no methods of its own.
 */
package app.account.ui2;

import com.transsion.xuanniao.account.center.view.EditAddressActivity;

import account.AddressEventListener;

public final class EditAddressListener implements AddressEventListener {

    public final EditAddressActivity activity;

    public EditAddressListener(EditAddressActivity activity) {
        this.activity = activity;
    }
}
