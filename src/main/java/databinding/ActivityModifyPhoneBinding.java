/*
 * Inflates the phone-change screen without a parent and looks up its country label, phone and code
 * inputs, and send and confirm buttons once, so the screen reads them from fields instead of
 * searching the view tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.transsion.tecnospot.R;

/**
 * View binding of R.layout.activity_modify_phone, the change of the account's phone number.
 */
public final class ActivityModifyPhoneBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvNation2;
    public final EditText etPhone;
    public final EditText etCode;
    public final TextView tvSend;
    public final TextView tvConfirm;

    /**
     * Each lookup runs once here; an id that is absent from the layout leaves its field null
     * rather than failing.
     */
    private ActivityModifyPhoneBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvNation2 = rootView.findViewById(R.id.tv_nation2);
        etPhone = rootView.findViewById(R.id.et_phone);
        etCode = rootView.findViewById(R.id.et_code);
        tvSend = rootView.findViewById(R.id.tv_send);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityModifyPhoneBinding inflate(LayoutInflater inflater) {
        // Because no parent is passed, the root's XML layout params are not applied and the caller
        // must attach getRoot() itself; a root element other than LinearLayout makes the cast
        // throw ClassCastException.
        return new ActivityModifyPhoneBinding((LinearLayout) inflater.inflate(R.layout.activity_modify_phone, null, false));
    }
}
