/*
 * Inflates the profile-field edit screen and caches its views: a prefix and remark label, a
 * free-text input, a phone row with country label, number input and error label, a code input with
 * send button and error label, and a confirm button. Several fields are named differently from
 * their ids, so match them to the XML by the id in each lookup, not by the field name.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.transsion.tecnospot.R;

/**
 * View binding of R.layout.activity_modify_user_info, the edit of one profile field.
 */
public final class ActivityModifyUserInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView prefixText;
    public final TextView remarkText;
    public final EditText inputEditText;
    public final LinearLayout nationRow;
    public final TextView nationText;
    public final EditText phoneEditText;
    public final TextView phoneError;
    public final EditText captchaEditText;
    public final TextView sendCodeButton;
    public final TextView captchaError;
    public final TextView tv_comfirm;

    private ActivityModifyUserInfoBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // For example, prefixText is read from R.id.tv_preface and inputEditText from
        // R.id.et_content.
        prefixText = rootView.findViewById(R.id.tv_preface);
        remarkText = rootView.findViewById(R.id.tv_remark);
        inputEditText = rootView.findViewById(R.id.et_content);
        // nationRow is the LinearLayout with id ll_phone; if that id names another view type in
        // the XML, this assignment throws ClassCastException.
        nationRow = rootView.findViewById(R.id.ll_phone);
        nationText = rootView.findViewById(R.id.tv_nation2);
        phoneEditText = rootView.findViewById(R.id.et_mobile);
        phoneError = rootView.findViewById(R.id.tv_error_mobile);
        captchaEditText = rootView.findViewById(R.id.et_sms);
        sendCodeButton = rootView.findViewById(R.id.tv_send);
        captchaError = rootView.findViewById(R.id.tv_sms_error);
        tv_comfirm = rootView.findViewById(R.id.tv_comfirm);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityModifyUserInfoBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root element to be a LinearLayout; the root is inflated
        // detached, so the caller attaches it.
        return new ActivityModifyUserInfoBinding((LinearLayout) inflater.inflate(R.layout.activity_modify_user_info, null, false));
    }
}
