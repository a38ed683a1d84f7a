/*
 * Click listener that empties the edit field of the AccountIdInput it was built with, whichever
 * view reports the click.
 */
package account;

import android.view.View;

import com.transsion.xuanniao.account.comm.widget.AccountIdInput;

public final class ClearAccountIdListener implements View.OnClickListener {
    public final AccountIdInput input;

    public ClearAccountIdListener(AccountIdInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        input.edit.setText("");
    }
}
