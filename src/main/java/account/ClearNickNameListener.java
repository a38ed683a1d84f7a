/*
 * Click listener that empties the edit field of the NickNameInput it was built with, whichever
 * view reports the click.
 */
package account;

import android.view.View;

import com.transsion.xuanniao.account.comm.widget.NickNameInput;

public final class ClearNickNameListener implements View.OnClickListener {
    public final NickNameInput input;

    public ClearNickNameListener(NickNameInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        input.edit.setText("");
    }
}
