/*
 * Handles the delete confirmation for an address: when the dialog button is tapped, it asks the
 * activity's address presenter to remove that address by its id.
 */
package app.account.ui2;

import android.content.DialogInterface;

import com.transsion.xuanniao.account.center.view.MyAddressActivity;
import com.transsion.xuanniao.account.model.data.AddressesListRes;

public final class DeleteAddressListener implements DialogInterface.OnClickListener {

  public final MyAddressActivity activity;
  public final AddressesListRes.Address address;

  public DeleteAddressListener(MyAddressActivity activity, AddressesListRes.Address address) {
    this.activity = activity;
    this.address = address;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {

    // The button index is ignored, so this listener acts on whatever button it is attached to.
    activity.addressPresenter.removeAddress(address.id);
  }

}
