/*
 * Debounced click handler for IdentityCheckDialog whose action depends on kind: 0 opens
 * SelectResetMethodActivity from the activity held in d, and any other value dismisses the
 * AlertDialog2 in a and then calls f.
 */
package soldelia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.account.ui.IdentityCheckDialog;

import app.ui.common.DebouncedClickListener;
import com.transsion.xuanniao.account.pwd.view.SelectResetMethodActivity;
import app.dialog.AlertDialog2;

public final class ResetMethodClickListener extends DebouncedClickListener {
    public final int kind;
    public final IdentityCheckDialog presenter;

    public ResetMethodClickListener(IdentityCheckDialog presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onDebouncedClick(View view) {
        switch (this.kind) {
            case 0:
                IdentityCheckDialog presenter = this.presenter;
                Intent intent = new Intent((Activity) presenter.d, SelectResetMethodActivity.class);
                ((Activity) presenter.d).startActivityForResult(intent, 9001);
                break;
            default:
                IdentityCheckDialog dialogPresenter = this.presenter;
                ((AlertDialog2) dialogPresenter.a).dismiss();
                dialogPresenter.f();
                break;
        }
    }
}
