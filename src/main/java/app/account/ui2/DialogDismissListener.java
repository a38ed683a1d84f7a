/*
 * A dismiss listener that does nothing when the dialog closes.
 */
package app.account.ui2;

import android.content.DialogInterface;

public final class DialogDismissListener
  implements DialogInterface.OnDismissListener
{
  @Override
  public final void onDismiss(DialogInterface paramDialogInterface) {}
}
