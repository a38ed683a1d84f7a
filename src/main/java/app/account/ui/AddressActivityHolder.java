/*
 * Wraps a MyAddressActivity for the address adapter, whose click listeners do nothing while the
 * adapter holds no wrapper.
 */
package app.account.ui;

import com.transsion.xuanniao.account.center.view.MyAddressActivity;

public final class AddressActivityHolder{
    public final MyAddressActivity activity;

    public AddressActivityHolder(final MyAddressActivity activity) {
        this.activity = activity;
    }
}
