/*
 * Inflates the member's profile screen and holds a scroll view, the avatar image, and one text
 * view per profile field: nickname, real name, mobile, email, address, gender, birthday, signature
 * and register time. The views are only looked up here; filling them is left to the screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.transsion.tecnospot.R;

/**
 * View binding of R.layout.activity_personal_profile, the member's own profile.
 */
public final class PersonalProfileBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ScrollView scrollview;
    public final ImageView ivUserHeader;
    public final TextView tvUserNickname;
    public final TextView tvUserRealname;
    public final TextView tvUserMobile;
    public final TextView tvUserEmail;
    public final TextView tvUserAddress;
    public final TextView tvUserGender;
    public final TextView tvUserBirthday;
    public final TextView tvUserSignature;
    public final TextView tvUserRegisterTime;

    private PersonalProfileBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // scrollview is a child found by id inside the LinearLayout root, not the root itself, so
        // anything in the root outside it does not scroll.
        scrollview = rootView.findViewById(R.id.scrollview);
        ivUserHeader = rootView.findViewById(R.id.iv_user_header);
        tvUserNickname = rootView.findViewById(R.id.tv_user_nickname);
        tvUserRealname = rootView.findViewById(R.id.tv_user_realname);
        tvUserMobile = rootView.findViewById(R.id.tv_user_mobile);
        tvUserEmail = rootView.findViewById(R.id.tv_user_email);
        tvUserAddress = rootView.findViewById(R.id.tv_user_address);
        tvUserGender = rootView.findViewById(R.id.tv_user_gender);
        tvUserBirthday = rootView.findViewById(R.id.tv_user_birthday);
        tvUserSignature = rootView.findViewById(R.id.tv_user_signature);
        tvUserRegisterTime = rootView.findViewById(R.id.tv_user_register_time);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PersonalProfileBinding inflate(LayoutInflater inflater) {
        // The root is inflated detached from any parent and must be a LinearLayout, or this cast
        // throws ClassCastException.
        return new PersonalProfileBinding((LinearLayout) inflater.inflate(R.layout.activity_personal_profile, null, false));
    }
}
