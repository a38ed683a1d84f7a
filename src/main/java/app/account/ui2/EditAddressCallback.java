/*
 * Implements AddressCallback and keeps only a reference to the edit-address activity; it declares
 * no methods of its own.
 */
package app.account.ui2;

import com.transsion.xuanniao.account.center.view.EditAddressActivity;

import account.AddressCallback;

public final class EditAddressCallback implements AddressCallback {

    public final EditAddressActivity activity;

    public EditAddressCallback(EditAddressActivity activity) {
        this.activity = activity;
    }
}
