/*
 * Lets a signed-in user edit the gender, birthday, country and region of the stored account
 * profile. onCreate binds the views and wires the listeners, then loadProfile fills the fields
 * from Account's profile and derives the gender flag from the text it shows. Birthday and country
 * come back from picker screens through onActivityResult, gender comes from a bottom dialog opened
 * in onClick, and region is typed directly. Pressing save first stores any newly picked country
 * code in shared preferences. submitProfile then sends an edited profile to TUDCInternal and
 * writes it to the local Account only once the update succeeds. The gender flag and countryCode
 * are the state shared between these steps.
 */
package com.transsion.tudcui.activity.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.transsion.tecnospot.view.ui.RippleView;
import com.transsion.tudcui.TUDCInternal;
import com.transsion.tudcui.activity.BaseActivity;
import com.transsion.tudcui.activity.login.phonesel.PinnedSectionListActivity;
import com.transsion.tudcui.bean.Account;
import com.transsion.tudcui.bean.Profile;
import com.transsion.tudcui.ViewIds;
import com.transsion.tudcui.LayoutIds;
import com.transsion.tudcui.StringIds;
import com.transsion.tudcui.StyleRes;
import com.transsion.tudcui.listeners.ProfileUpdateListener;
import com.transsion.tudcui.utils.AppUtils;

import logging.Logger;
import common.ToastUtils;

public class ProfileEditActivity extends BaseActivity implements View.OnClickListener, RippleView.OnRippleCompleteListener {
    private RippleView backButton;
    private RippleView saveButton;
    private Context context;
    private TextView genderText;
    private TextView birthdayText;
    private TextView countryText;
    private EditText regionInput;
    /**
     * 0 means male and any other value means female. loadProfile and the gender dialog set it;
     * submitProfile and the dialog's preselection read it.
     */
    private int gender;
    /**
     * When save is pressed, this is also written to the "data" preferences under
     * "phoneCountryCode".
     */
    private String countryCode;
    /**
     * A new dialog is created on each save attempt. onDestroy dismisses it if it is still showing,
     * so it does not outlive the window.
     */
    private Dialog loadingDialog;
    private LinearLayout genderLayout;
    private LinearLayout birthdayLayout;
    private LinearLayout countryLayout;

    public ProfileEditActivity() {
        this.context = this;
    }

    /**
     * When offline, this only shows a network-error toast. Otherwise it shows the progress dialog
     * and builds a new Profile from the stored one, so nothing local changes unless the server
     * accepts the update.
     */
    private void submitProfile() {
        if (AppUtils.isNetworkAvailable(this)) {
            loadingDialog = AppUtils.createLoadingDialog(context, getString(StringIds.save_progress));

            loadingDialog.show();
            Profile profile = new Profile(Account.getInstance().getProfile());

            // Gender flag 0 is sent as "M"; 1, or any other non-zero value, is sent as "F".
            String sex = "M";
            if (gender != 0) sex = "F";

            profile.setSex(sex);
            // Birthday and country are sent exactly as displayed, in whatever form loadProfile or
            // the pickers put them there.
            profile.setBirthdate(birthdayText.getText().toString());
            profile.setCountry(countryText.getText().toString());
            // countryCode is set only by the country picker result, so it stays null unless a
            // country was picked while this screen was open; the stored code is then kept.
            if (countryCode != null) profile.setCc(countryCode);
            // Region comes straight from the free-text input and is an empty string if the user
            // cleared it.
            profile.setState(regionInput.getText().toString());
            TUDCInternal.updateProfile(profile, new ProfileUpdateListener() {
                @Override
                public void onFail(int code, String errMsg) {
                    Logger.log("updateProfile fail  code:" + code + ", errMsg:" + errMsg);

                    // The server's error text is shown to the user unchanged.
                    ToastUtils.showMessage(errMsg);

                    if (ProfileEditActivity.this == null || ProfileEditActivity.this.isFinishing()) {
                        return;
                    }
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess() {
                    // Save update info to local
                    Account.getInstance().saveProfile(profile);

                    ProfileEditActivity.this.finish();

                    if (ProfileEditActivity.this == null || ProfileEditActivity.this.isFinishing()) {
                        return;
                    }
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } else {
            ToastUtils.showMessage(getString(StringIds.network_error));
        }
    }

    /**
     * Any field whose profile value is null keeps the layout's default text. The gender flag is
     * derived from the displayed text afterwards. For example, sex "F" shows the female string,
     * which differs from the male string, so gender becomes 1. With no profile at all, the
     * layout's default gender text decides the flag.
     */
    private void loadProfile() {
        Profile profile = Account.getInstance().getProfile();
        if (profile != null) {
            if (profile.getSex() != null) {
                genderText.setText(profile.getSex().equals("F") ? StringIds.female : StringIds.male);
            }
            if (profile.getCountry() != null) {
                countryText.setText(profile.getCountry());
            }
            if (profile.getState() != null) {
                regionInput.setText(profile.getState());
            }
            if (profile.getBirthdate() != null) {
                birthdayText.setText(profile.getBirthdate());
            }
        }
        // Puts the cursor after the loaded region text so that typing appends to it.
        regionInput.setSelection(regionInput.getText().length());
        gender = genderText.getText().toString().equals(getString(StringIds.male)) ? 0 : 1;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        int i = rippleView.getId();
        if (i == ViewIds.edit_personal_info_back) {
            // The keyboard is hidden before finishing so it does not stay up over the previous
            // screen.
            AppUtils.hideKeyboard(this);
            this.finish();
        }
        if (ViewIds.edit_personal_info_save == i) {
            if (countryCode != null) {
                // This is written before submitProfile runs, whether or not the update later
                // succeeds. commit writes synchronously.
                SharedPreferences.Editor localEditor = getSharedPreferences("data", MODE_PRIVATE).edit();
                localEditor.putString("phoneCountryCode", countryCode);
                localEditor.commit();
            }
            submitProfile();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave every field unchanged.
        if (resultCode == RESULT_OK) {
            // These request codes match the ones passed to startActivityForResult in onClick: 1 is
            // the birthday picker and 2 is the country picker.
            switch (requestCode) {
                case 1:
                    String s = data.getStringExtra("birthdate");
                    if (s != null) {
                        birthdayText.setText(s);
                    }
                    break;
                case 2:
                    String countryName = data.getStringExtra("country");
                    // countryCode always takes the returned extra, so a result without one makes
                    // it null again and submitProfile keeps the stored code.
                    countryCode = data.getStringExtra("countryCode");
                    if (countryName != null) {
                        countryText.setText(countryName);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.layout_gender) {
            AppUtils.hideKeyboard(this);
            // Index 0 is male and index 1 is female, matching the values of the gender flag.
            final String[] genderOptions = {getString(StringIds.male), getString(StringIds.female)};

            LayoutInflater inflater = LayoutInflater.from(context);
            View customTitleView = inflater.inflate(LayoutIds.tudc_dialog_title_view, null);
            TextView dialog_title_view = customTitleView.findViewById(ViewIds.dialog_title_view);
            dialog_title_view.setText(getString(StringIds.choose_gender));

            View view = inflater.inflate(LayoutIds.choice_gender, null);
            RadioGroup rg_selector_gender = view.findViewById(ViewIds.rg_selector_gender);
            final RadioButton maleButton = view.findViewById(ViewIds.rb_male);
            final RadioButton femaleButton = view.findViewById(ViewIds.rb_female);

            // The current choice is checked before the listener is attached below, so this
            // preselection is not treated as a pick and does not close the dialog.
            if (gender == 0) {
                maleButton.setChecked(true);
            } else {
                femaleButton.setChecked(true);
            }

            final Dialog dialog = new AlertDialog.Builder(context, StyleRes.quick_option_dialog_normal)
                    .setCustomTitle(customTitleView)
                    .setView(view).create();

            dialog.show();
            // The window is adjusted after show(). Bottom gravity, zero decor padding and full
            // width turn the dialog into a sheet along the bottom edge.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            rg_selector_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // Any checked id other than the male button's is treated as female.
                    if (checkedId == maleButton.getId()) {
                        maleButton.setChecked(true);
                        gender = 0;
                        genderText.setText(genderOptions[0]);
                    } else {
                        femaleButton.setChecked(true);
                        gender = 1;
                        genderText.setText(genderOptions[1]);
                    }
                    // Cancelling right after the change means one tap both selects an option and
                    // closes the dialog.
                    dialog.cancel();
                }
            });
        }

        if (id == ViewIds.layout_birthday) {
            Intent intent = new Intent();
            intent.setClass(context, AgeActivity.class);
            // The current birthday text is passed to AgeActivity so the picker can start from it.
            intent.putExtra("birthdate", birthdayText.getText().toString());
            startActivityForResult(intent, 1);
        }

        if (id == ViewIds.layout_country) {
            Intent intent = new Intent();
            intent.setClass(context, PinnedSectionListActivity.class);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.tudc_activity_profile_edit);
        backButton = this.findViewById(ViewIds.edit_personal_info_back);
        saveButton = this.findViewById(ViewIds.edit_personal_info_save);
        genderText = this.findViewById(ViewIds.edit_personal_info_gender);
        genderLayout = this.findViewById(ViewIds.layout_gender);
        birthdayText = this.findViewById(ViewIds.edit_personal_info_birthday);
        birthdayLayout = this.findViewById(ViewIds.layout_birthday);
        countryText = this.findViewById(ViewIds.edit_personal_info_country);
        countryLayout = this.findViewById(ViewIds.layout_country);
        regionInput = this.findViewById(ViewIds.edit_personal_info_region);
        boolean isRTL = AppUtils.isRtl(this);

        TextView edit_personal_info_fr = this.findViewById(ViewIds.edit_personal_info_fr_title);
        LinearLayout layout_region = this.findViewById(ViewIds.layout_region);
        View divider = this.findViewById(ViewIds.divider_view);

        backButton.setOnRippleCompleteListener(this);
        saveButton.setOnRippleCompleteListener(this);
        genderLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        countryLayout.setOnClickListener(this);

        // Absolute LEFT or RIGHT is chosen by layout direction, so the values line up with the
        // reading start in both left-to-right and right-to-left layouts.
        int gravity = Gravity.LEFT;
        if (isRTL) {
            gravity = Gravity.RIGHT;
        }

        regionInput.setGravity(gravity | Gravity.CENTER_VERTICAL);
        countryText.setGravity(gravity | Gravity.CENTER_VERTICAL);
        birthdayText.setGravity(gravity | Gravity.CENTER_VERTICAL);
        genderText.setGravity(gravity | Gravity.CENTER_VERTICAL);

        // This must run after the view lookups above, because loadProfile writes into those views.
        loadProfile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because the dialog exists only after a save has been attempted.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
