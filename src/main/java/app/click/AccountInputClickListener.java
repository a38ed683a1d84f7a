package app.click;

import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import account.InputListener;
import com.transsion.xuanniao.account.comm.widget.AccountInput;

/** The account input's country code (case 8 of the merged click listener). */
public final class AccountInputClickListener extends DebouncedClickListener {

    public final Object target;

    public AccountInputClickListener(AccountInput accountInput) {
        this.target = accountInput;
    }

    @Override
    public final void onDebouncedClick(View view) {
        AccountInput accountInput2 = (AccountInput) target;
        // Input widgets only forward the click to their listener. A null listener makes
        // the click a no-op.
        if (view.getId() == R.id.cc) {
            InputListener inputListener = accountInput2.inputListener;
            if (inputListener != null) {
                inputListener.perform();
            }
        }
    }
}
