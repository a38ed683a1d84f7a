package app.click;

import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.email.view.BindingEmailActivity;

/** The email binding screen's clicks (case 27 of the merged click listener). */
public final class BindingEmailClickListener extends DebouncedClickListener {

    public final BindingEmailActivity bindingEmailActivity;

    public BindingEmailClickListener(BindingEmailActivity bindingEmailActivity) {
        this.bindingEmailActivity = bindingEmailActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        if (view.getId() == R.id.bindBtn) {
            bindingEmailActivity.presenter.bindEmail();
        }
        // Runs for every click on this screen, whether or not the bind button was pressed.
        bindingEmailActivity.emailInput.dismissAssociation();
    }
}
