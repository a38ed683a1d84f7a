package app.click;

import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity;

/** The phone binding screen's bind button (ClickListener's case 0). */
public final class BindingPhoneClickListener extends DebouncedClickListener {

    public final BindingPhoneActivity activity;

    public BindingPhoneClickListener(BindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        if (view.getId() == R.id.bindBtn) {
            activity.presenter.bindPhone();
        }
    }
}
