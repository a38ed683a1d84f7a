package app.click;

import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity;

/** The phone binding screen's bind button (case 0 of the merged click listener). */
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
