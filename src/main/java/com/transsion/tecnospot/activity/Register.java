/*
 * Runs the registration screen, which checks the user's input locally and then sends an add-member
 * request. Tapping the rules statement fetches the registration settings while none are cached and
 * keeps them in regResponse. Those settings supply the rules text and the COPPA mode, which shows
 * or hides the parent-email field and can block users under 13. They also supply custom profile
 * fields, which are built into views and added to the fields container. On submit those views are
 * read back into CustomProfileField objects through the view tags set when they were built. The
 * response text then picks a success message, and the screen finishes once it has been shown. The
 * rules overlay is toggled through showingRules, and both back paths check that flag before
 * finishing.
 */
package com.transsion.tecnospot.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.CustomProfileField;
import com.transsion.tecnospot.model.beans.RegisterAddMemberResponse;
import com.transsion.tecnospot.model.beans.RegisterResponse;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.utils.NetworkConfig;
import com.transsion.tecnospot.utils.PhoneDeviceInfo;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.utils.StringUtils;
import com.transsion.tecnospot.view.CustomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.IllegalFormatConversionException;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.regex.Pattern;

public class Register extends BaseActivity {
    private static final String TAG = "Register";
    /**
     * Views added to the fields container for the custom profile fields, with a description label
     * before each control. It is created in onCreate, cleared and refilled by onSettingsUpdated,
     * read by buildCustomProfileFields and set to null in onDestroy.
     */
    private ArrayList<View> customFields;
    private static final int DATE_DIALOG_ID = 0;
    private CustomDialog mCustomDialog;
    private ImageView mBackBtn;
    /**
     * Only used as the single case in onActivityResult, which does nothing for it.
     */
    private static final int AUTHORIZE_ACTIVITY_RESULT_CODE = 0;
    protected EditText confirmPassword;
    protected LinearLayout fields;
    protected EditText username;
    protected EditText emailAddress;
    protected TextView rulesStatement;
    protected EditText parentEmailAddress;
    protected EditText dateOfBirth;
    protected TextView webView;
    protected CheckBox acceptRules;
    protected EditText password;
    private View container;
    /**
     * Today's date as yyyy-MM-dd, fixed in onCreate. Picked birth dates are checked against this
     * value, not against the clock at the moment of picking.
     */
    private String mCurrentTime;
    private Pattern email = Pattern
            .compile("[a-z0-9A-Z!#$%&'*+/=?^_`{|}~-]+"
                    + "(?:\\.[a-z0-9A-Z!#$%&'*+/=?^_`{|}~-]+)*@"
                    + "(?:[a-z0-9A-Z](?:[a-z0-9A-Z-]*[a-z0-9A-Z])?\\.)+"
                    + "[a-z0-9A-Z](?:[a-z0-9A-Z-]*[a-z0-9A-Z])?");
    private SimpleDateFormat mDateFormat;
    private boolean isCheckingDate = false;
    /**
     * Set by the date picker from the 13-year cutoff. It only blocks submission when the settings
     * report useCoppa 2.
     */
    private boolean isUserAgeUnder13 = false;
    /**
     * mDay, mMonth and mYear default to 1, 1 and 1990 and are replaced by parseDate whenever a
     * date is accepted. The month is kept 1-based as written in the picked text.
     */
    private int mDay = 1;
    private int mMonth = 1;
    private int mYear = 1990;
    private String mFromActivity;
    /**
     * True while the rules overlay is visible. The back button and the back key close the overlay
     * instead of finishing the activity.
     */
    private boolean showingRules = false;
    /**
     * Cached registration settings, null until the first non-null fetch result. While it is null,
     * tapping the rules statement fetches again and submit skips the under-13 check.
     */
    private RegisterResponse regResponse;
    private ServerRequest registerServerRequest;
    private IServerRequest.ServerRequestListener registerServerRequestListener;
    private ArrayList profileFields;
    /**
     * Scratch field reused by buildCustomProfileFields for the entry being built. It has no
     * meaning outside that method.
     */
    private CustomProfileField currentField;

    /**
     * Turns each control in customFields back into a CustomProfileField, reading tag
     * register_custom_profile_field_1 as the type flag and tag register_custom_profile_field_0 as
     * the field name or option key. Description labels are plain TextViews, so they match no
     * branch and are skipped. Unanswered radio groups and empty text fields are left out, but a
     * checkbox group with nothing ticked is still sent, with an empty option list.
     */
    private List buildCustomProfileFields() {

        profileFields = new ArrayList <CustomProfileField>();

        if (customFields == null) {
        } else {
            for (View view : customFields) {

                String typeFlag = (String) view.getTag(R.id.register_custom_profile_field_1);

                if (view instanceof LinearLayout) {
                    if ("checkbox".equals(typeFlag) || "select_multiple".equals(typeFlag)) {
                        currentField = new CustomProfileField();
                        currentField.setType(typeFlag);
                        LinearLayout parent = (LinearLayout) view;
                        currentField.setProfilefieldname((String) parent.getTag(R.id.register_custom_profile_field_0));

                        // Child 1 is the option container because getViewFromProfileField adds the
                        // title label first and the options second.
                        LinearLayout container = (LinearLayout) parent.getChildAt(1);
                        List<CustomProfileField.OptionData> selectedCheckBoxes = new ArrayList<CustomProfileField.OptionData>();

                        // Loop through each CheckBox option and see which
                        // are checked and add them to the List.
                        int optionCount = container.getChildCount();
                        for (int i = 0; i < optionCount; i++) {
                            CheckBox option = (CheckBox) container.getChildAt(i);
                            if (option.isChecked()) {
                                // Each ticked box becomes an option with an empty value, the key
                                // stored on the box and selected set to true.
                                selectedCheckBoxes.add(currentField.new OptionData("", (Integer) option.getTag(R.id.register_custom_profile_field_0), true));
                            }
                        }

                        currentField.setOptions(selectedCheckBoxes);
                        // Added even when no box is checked, unlike the radio and text branches,
                        // so the server receives the field with no options.
                        profileFields.add(currentField);
                    } else if ("radio".equals(typeFlag)) {

                        currentField = new CustomProfileField();
                        currentField.setType(typeFlag);
                        LinearLayout parent = (LinearLayout) view;
                        currentField.setProfilefieldname((String) parent.getTag(R.id.register_custom_profile_field_0));

                        RadioGroup container = (RadioGroup) parent.getChildAt(1);

                        // -1 is the RadioGroup value for no selection, so unanswered radio fields
                        // are omitted.
                        int radioButtonID = container.getCheckedRadioButtonId();
                        if (radioButtonID == -1) {
                            // if no radio buttons are selected
                            continue;
                        } else {
                            // Resolves the button through the activity by the id given from idseed
                            // in getViewFromProfileField.
                            RadioButton radioButton = findViewById(container.getCheckedRadioButtonId());
                            currentField.setOptions(Arrays.asList(currentField.new OptionData("", (Integer) radioButton.getTag(R.id.register_custom_profile_field_0), true)));
                            profileFields.add(currentField);
                        }
                    }
                } else if (view instanceof EditText) {
                    currentField = new CustomProfileField();
                    currentField.setType(typeFlag);
                    EditText edit = (EditText) view;

                    String textEntered = edit.getText().toString();
                    // avoid sending empty custom profile fields
                    if (! "".equals(textEntered)) {
                        currentField.setCurrentvalue(edit.getText().toString());
                        currentField.setProfilefieldname((String)edit.getTag(R.id.register_custom_profile_field_0));
                        profileFields.add(currentField);
                    }
                } else if (view instanceof Spinner) {
                    currentField = new CustomProfileField();
                    currentField.setType(typeFlag);
                    Spinner spinner = (Spinner) view;
                    // getSelectedView is null when the spinner shows no item, for example when it
                    // was built without options. Such a field is not sent.
                    if (spinner.getSelectedView() != null) {
                        // The selected position is sent as the option key, and the field name is
                        // passed as the first OptionData argument where the other branches pass
                        // "". Picking the third entry sends key 2.
                        currentField.setOptions(Arrays.asList(currentField.new OptionData((String) spinner.getTag(R.id.register_custom_profile_field_0), spinner.getSelectedItemPosition(), true)));
                        currentField.setProfilefieldname((String)spinner.getTag(R.id.register_custom_profile_field_0));
                        profileFields.add(currentField);
                    }
                }

            }
        }

        return profileFields;
    }

    /**
     * Handles the add-member result. The error and success paths first dismiss the waiting dialog
     * opened in onClickSubmit, while a cancel only hides the progress bar.
     */
    private IServerRequest.ServerRequestListener createRegisterAddMemberServerRequestListener() {
        return new IServerRequest.ServerRequestListener<RegisterAddMemberResponse>() {

            @Override
            public void onServerRequestCanceled() {
                hideInderterminateProgressBar();
            }

            @Override
            public void onServerRequestError(AppError error) {
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                if (error != null) {
                    Log.d(TAG,error.getUserMessage()+"\n"+error.getCode());
                    // Codes are matched by substring in this order, so the first branch whose text
                    // appears in the code picks the message. Any code that matches no branch is
                    // shown raw as the toast.
                    if (error.getCode().contains("usernametaken")) {
                        ShowToastUtil.showToast(R.string.register_user_name_taken);
                    } else if (error.getCode().contains(ErrorCodes.REQUIRED_FIELD_X_MISSING_OR_INVALID)) {
                        ShowToastUtil.showToast(R.string.register_field_missing);
                    } else if (error.getCode().contains("invalid_username_specified_minlength_x")) {
                        ShowToastUtil.showToast(R.string.invalid_username_too_short);
                    } else if (error.getCode().contains("invalid_username_specified_maxlength_x")) {
                        ShowToastUtil.showToast(R.string.invalid_username_too_long);
                    } else if (error.getCode().contains(ErrorCodes.FIELD_MISSING_PARENT_EMAIL)) {
                        ShowToastUtil.showToast(R.string.register_field_missing);
                    } else if (error.getCode().contains(ErrorCodes.REGISTRATION_UNDER_13_DENIED)) {
                        ShowToastUtil.showToast(R.string.register_must_be_13_and_above);
                    } else if (error.getCode().contains("emailtaken")) {
                        ShowToastUtil.showToast(R.string.register_email_taken);
                    } else if (error.getCode().contains("user_name_x_already_in_use_choose_different_name")) {
                        ShowToastUtil.showToast(getString(R.string.username_already_in_used));
                    } else if (error.getCode().contains("invalid_password_specified")) {
                        ShowToastUtil.showToast(getString(R.string.invalid_password_specified));
                    } else if (error.getCode().contains("invalid_user_specified")) {
                        ShowToastUtil.showToast("invalid user specified");
                    } else if (error.getCode().contains("signing_up_but_currently_logged_in_msg")) {
                        // already logged in: no message is shown
                    } else {
                        ShowToastUtil.showToast(error.getCode());
                    }
                }
            }

            @Override
            public void onServerRequestSuccess(RegisterAddMemberResponse result) {
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                RegisterAddMemberResponse response = result;
                // The response text picks the outcome. "moderateuser" and "registeremail" show
                // their own success messages and finish. "registration_complete" shows the plain
                // success message, opens login first when the screen was started from
                // ShowPostListActivity, then finishes. Null or any other text shows the
                // unexpected-response error and keeps the screen open.
                if (response == null || !"moderateuser".equals(response.getResponse())) {
                    if (response == null || !"registeremail".equals(response.getResponse())) {
                        if (response == null || !"registration_complete".equals(response.getResponse())) {
                            ShowToastUtil.showToast(new AppError(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE).getUserMessage());
                        } else {
                            showToast(R.string.register_dialog_success, new Runnable() {
                                @Override
                                public void run() {
                                    if (ShowPostListActivity.class.getSimpleName().equals(mFromActivity))
                                        toLoginActivity();
                                    finish();
                                }
                            });
                        }
                    } else {
                        showToast(R.string.register_dialog_success_email, new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                } else {
                    showToast(R.string.register_dialog_success_moderate, new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            }
        };
    }

    /**
     * Passes ShowPostListActivity's simple name under the same extra key this screen reads in
     * getExtraData, so the login screen receives the same origin marker.
     */
    private void toLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.putExtra("fromActivity_key", ShowPostListActivity.class.getSimpleName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Handles the settings fetch. On success the settings are stored, the custom fields are
     * rebuilt and the rules overlay opens. On error only the message is shown, so regResponse
     * stays null and the next tap fetches again.
     */
    private IServerRequest.ServerRequestListener createRegisterServerRequestListener() {
        return new IServerRequest.ServerRequestListener<RegisterResponse>() {
            @Override
            public void onServerRequestError(AppError error) {
                ShowToastUtil.showToast(error.getUserMessage());
            }

            @Override
            public void onServerRequestSuccess(RegisterResponse result) {
                onSettingsUpdated(result);
                showRulesFrame();
            }

            @Override
            public void onServerRequestCanceled() {
                hideInderterminateProgressBar();
            }
        };
    }

    /**
     * Builds one control per field type and tags it with the field name under
     * register_custom_profile_field_0 and the type flag under register_custom_profile_field_1,
     * which is exactly what buildCustomProfileFields reads back. Checkbox and select_multiple
     * produce the same layout of label plus check boxes, and input and textarea both produce an
     * EditText. Any other type returns null.
     */
    private View getViewFromProfileField(CustomProfileField field) {
        if ("checkbox".equals(field.getType())) {
            LinearLayout parent = new LinearLayout(this);
            parent.setOrientation(LinearLayout.VERTICAL);
            parent.setTag(R.id.register_custom_profile_field_0, field.getProfilefieldname());
            parent.setTag(R.id.register_custom_profile_field_1, "checkbox");

            LinearLayout options = new LinearLayout(this);
            options.setOrientation(LinearLayout.VERTICAL);
            if (field.getOptions() != null) {
                for (CustomProfileField.OptionData option : field.getOptions()) {
                    CheckBox box = new CheckBox(this);
                    box.setText(option.getValue());
                    box.setChecked(option.isSelected());
                    box.setTag(R.id.register_custom_profile_field_0, option.getKey());
                    options.addView(box);
                }
            }
            TextView label = new TextView(this);
            label.setText(field.getTitle());
            parent.addView(label);
            parent.addView(options);
            parent.setPadding(0, 0, 0, 8);
            return parent;
        } else if ("input".equals(field.getType())) {
            EditText edit = new EditText(this);
            edit.setTag(R.id.register_custom_profile_field_0, field.getProfilefieldname());
            edit.setTag(R.id.register_custom_profile_field_1, "input");
            edit.setHint(field.getTitle());
            return edit;
        } else if ("radio".equals(field.getType())) {
            LinearLayout parent = new LinearLayout(this);
            parent.setOrientation(LinearLayout.VERTICAL);
            parent.setTag(R.id.register_custom_profile_field_0, field.getProfilefieldname());
            parent.setTag(R.id.register_custom_profile_field_1, "radio");

            RadioGroup options = new RadioGroup(this);
            options.setOrientation(LinearLayout.VERTICAL);

            // Radio ids start from the absolute value of the clock cut to int and rise by one per
            // option, so buttons in one group get consecutive ids. A seed of 1000 with three
            // options gives ids 1000, 1001 and 1002, which check() and the later findViewById
            // lookup depend on.
            int idseed = Math.abs((int) System.currentTimeMillis());
            int checkedId = -1;

            if (field.getOptions() != null) {
                for (CustomProfileField.OptionData option : field.getOptions()) {
                    RadioButton radioButtom = new RadioButton(this);
                    radioButtom.setId(idseed);
                    radioButtom.setText(option.getValue());
                    if (option.isSelected()) {
                        checkedId = radioButtom.getId();
                    }
                    radioButtom.setTag(R.id.register_custom_profile_field_0, option.getKey());
                    options.addView(radioButtom);
                    idseed++;
                }
                // checkedId stays -1 when no option is marked selected, which leaves the group
                // unselected. If several options are marked selected, the last one wins.
                options.check(checkedId);

                TextView label = new TextView(this);
                label.setText(field.getTitle());
                parent.addView(label);
                parent.addView(options);
                parent.setPadding(0, 0, 0, 8);
                return parent;
            } else {
                // With no options the parent has neither label nor group, so it holds no child at
                // index 1.
                return parent;
            }
        } else if ("select".equals(field.getType())) {
            Spinner sp = new Spinner(this);
            sp.setTag(R.id.register_custom_profile_field_0, field.getProfilefieldname());
            sp.setTag(R.id.register_custom_profile_field_1, "select");
            sp.setPrompt(field.getTitle());

            // Items are added in option order, so the spinner position equals the option index
            // sent at submit. Without options no adapter is set.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.register_spinner_item);
            if (field.getOptions() != null) {
                for (CustomProfileField.OptionData option : field.getOptions()) {
                    adapter.add(option.getValue());
                }
                sp.setAdapter(adapter);
                sp.setSelection(0);
            }
            return sp;
        } else if ("select_multiple".equals(field.getType())) {
            LinearLayout parent = new LinearLayout(this);
            parent.setOrientation(LinearLayout.VERTICAL);
            parent.setTag(R.id.register_custom_profile_field_0, field.getProfilefieldname());
            parent.setTag(R.id.register_custom_profile_field_1, "select_multiple");

            LinearLayout options = new LinearLayout(this);
            options.setOrientation(LinearLayout.VERTICAL);
            if (field.getOptions() != null) {
                for (CustomProfileField.OptionData option : field.getOptions()) {
                    CheckBox box = new CheckBox(this);
                    box.setText(option.getValue());
                    box.setChecked(option.isSelected());
                    box.setTag(R.id.register_custom_profile_field_0, option.getKey());
                    options.addView(box);
                }
            }
            TextView label = new TextView(this);
            label.setText(field.getTitle());
            parent.addView(label);
            parent.addView(options);
            parent.setPadding(0, 0, 0, 8);
            return parent;
        } else if ("textarea".equals(field.getType())) {
            EditText edit = new EditText(this);
            edit.setTag(R.id.register_custom_profile_field_0, field.getProfilefieldname());
            edit.setTag(R.id.register_custom_profile_field_1, "textarea");
            edit.setHint(field.getTitle());
            edit.setMinLines(4);
            edit.setGravity(Gravity.TOP);
            return edit;
        }
        return null;
    }

    private void checkFacebookLink() {
    }

    /**
     * Applies fetched settings by removing the previously added custom views and then adding a
     * description label and a control for each custom profile field. useCoppa 1 shows the
     * parent-email field and any other value hides it, while the under-13 block on submit only
     * applies for the value 2.
     */
    private void onSettingsUpdated(RegisterResponse result) {
        // A null result is ignored; regResponse then stays null and the next tap on the rules
        // link fetches again.
        if (result == null) {
        } else {
            regResponse = result;
            // customFields is only null after onDestroy, so rebuilding is skipped once the
            // activity is gone.
            if (customFields != null) {
                for (View view : customFields) {
                    fields.removeView(view);
                }
                customFields.clear();
                if (regResponse.getCustomProfileFields() == null) {
                } else {
                    for (CustomProfileField field : regResponse.getCustomProfileFields()) {
                        TextView label = new TextView(this);
                        label.setText(field.getDescription());
                        label.setPadding(0, 8, 0, 0);

                        customFields.add(label);
                        fields.addView(label);

                        View ctrl = getViewFromProfileField(field);
                        customFields.add(ctrl);
                        fields.addView(ctrl);
                    }
                }
            }
            if (regResponse.getUseCoppa() == 1) {
                parentEmailAddress.setVisibility(View.VISIBLE);
            } else {
                parentEmailAddress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Re-runs the stored settings request. registerServerRequest is only built by the first tap on
     * the rules statement, so this needs that tap to have happened.
     */
    private void reloadSettings() {
        showInderterminateProgressBar();
        registerServerRequest.asyncExecute();
    }

    /**
     * Checks, in order: username, both passwords present, password at least 6 characters after
     * trimming, the passwords match, at least one valid visible email, a date of birth, the COPPA
     * under-13 block and the rules box. The first failure shows a toast and stops, so "abc12"
     * typed twice is rejected as too short.
     */
    public void onClickSubmit(View view) {
        String ipAdress = NetworkConfig.getLocalIpAddress();
        String username = this.username.getText().toString().trim();
        String pass = this.password.getText().toString().trim();
        String confirmPass = this.confirmPassword.getText().toString().trim();
        String email = this.emailAddress.getText().toString().trim();
        String parEmail = this.parentEmailAddress.getText().toString().trim();
        if ("".equals(username)) {
            ShowToastUtil.showToast(R.string.register_dialog_usernamemissing);
        } else if (StringUtils.isEmpty(pass) || StringUtils.isEmpty(confirmPass)) {
            ShowToastUtil.showToast(R.string.register_dialog_passwordmissing);
        } else if (pass.length() < 6) {
            ShowToastUtil.showToast(R.string.invalid_password);
        } else if (!pass.equals(confirmPass)) {
            ShowToastUtil.showToast(R.string.register_dialog_passwordmismatch);
        } else {
            // An address counts only if its field is visible and the whole text matches the
            // pattern. One valid address is enough, and both raw strings are sent whichever one
            // passed.
            boolean emailProvided = this.emailAddress.getVisibility() == View.VISIBLE && this.email.matcher(email).matches();
            boolean parentEmailProvided = this.parentEmailAddress.getVisibility() == View.VISIBLE && this.email.matcher(parEmail).matches();
            if (!emailProvided && !parentEmailProvided) {
                ShowToastUtil.showToast(R.string.register_dialog_emailinvalid);
            } else if ("".equals(this.dateOfBirth.getText().toString())) {
                ShowToastUtil.showToast(R.string.register_dialog_dob);
            } else {
                // When the settings were never fetched, regResponse is null and this age check is
                // skipped.
                if (this.regResponse != null && this.regResponse.getUseCoppa() == 2 && this.isUserAgeUnder13) {
                    ShowToastUtil.showToast(R.string.register_must_be_13_and_above);
                } else if (this.acceptRules.isChecked()) {
                    // Shown before sending. The success and error callbacks of the add-member
                    // listener dismiss it.
                    mCustomDialog.ShowWaitingDialogNoSoftKey(null);
                    List<CustomProfileField> profileFieldList = buildCustomProfileFields();

                    // The day, month and year come from parseDate or keep their defaults. The
                    // custom fields, the device time zone and the local IP address are sent along
                    // with the form values.
                    ServicesManager.getServerRequestBuilder().buildRegisterAddMemberServerRequest(username, email, pass, ipAdress, mMonth, mDay, mYear, parEmail, null, null, null, profileFieldList, createRegisterAddMemberServerRequestListener(), PhoneDeviceInfo.getTimeZone()).asyncExecute();
                } else {
                    ShowToastUtil.showToast(R.string.register_dialog_acceptrules);
                }
            }
        }
    }

    /**
     * Reads the origin marker and removes it from the intent, so a later getIntent() in this
     * activity no longer carries it.
     */
    private void getExtraData() {
        Intent intent = getIntent();
        mFromActivity = intent.getStringExtra("fromActivity_key");
        intent.removeExtra("fromActivity_key");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        // Created before any settings arrive, because onSettingsUpdated only rebuilds custom
        // fields while this list is non-null.
        customFields = new ArrayList<View>();
        getExtraData();
        TextView titleTextView = findViewById(R.id.title_text);
        titleTextView.setText(R.string.register_register);
        this.password = findViewById(R.id.register_password);
        this.password.setTypeface(Typeface.DEFAULT);
        this.confirmPassword = findViewById(R.id.register_confirmpassword);
        this.confirmPassword.setTypeface(Typeface.DEFAULT);

        this.username = findViewById(R.id.register_username);
        this.emailAddress = findViewById(R.id.register_emailaddress);
        this.parentEmailAddress = findViewById(R.id.register_parentemail);
        this.dateOfBirth = findViewById(R.id.register_dob);
        this.acceptRules = findViewById(R.id.register_acceptrules);
        this.webView = findViewById(R.id.register_webview);
        this.container = findViewById(R.id.register_webview_container);
        mCustomDialog = new CustomDialog(this);
        this.rulesStatement = findViewById(R.id.register_rulesstatement);
        this.rulesStatement.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Fetches only while no settings are cached. Afterwards a tap simply reopens the
                // overlay from the cached rules.
                if (regResponse == null) {
                    registerServerRequestListener = createRegisterServerRequestListener();
                    registerServerRequest = ServicesManager.getServerRequestBuilder().buildRegisterServerRequest(registerServerRequestListener);
                    registerServerRequest.asyncExecute();
                } else {
                    showRulesFrame();
                }
            }
        });
        // Must be set before getCurrentTime runs, because that method formats with it.
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mCurrentTime = getCurrentTime();

        dateOfBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar mCalendar = Calendar.getInstance();
                final AlertDialog dialog = new AlertDialog.Builder(Register.this).create();
                dialog.show();
                DatePicker datePicker = new DatePicker(Register.this);
                // Opens on the current year and month. Calendar.MONTH is 0-based, hence the +1.
                datePicker.setDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1);
                datePicker.setMode(DPMode.SINGLE);
                datePicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(String date) {
                        long currentDate = 0;
                        long datePickDate = 0;
                        try {
                            // Both dates are parsed with the same day-only pattern, so they
                            // compare at the start of each day. A future date shows a toast and
                            // keeps the dialog open.
                            currentDate = mDateFormat.parse(mCurrentTime).getTime();
                            datePickDate = mDateFormat.parse(date).getTime();

                            if (currentDate < datePickDate) {
                                Toast.makeText(Register.this, R.string.invalid_date, Toast.LENGTH_SHORT).show();
                            } else {
                                dateOfBirth.setText(date);
                                parseDate(date);
                                Calendar limit = Calendar.getInstance();
                                limit.setTimeInMillis(currentDate);
                                // The cutoff is today moved back 13 years. Because the test is
                                // strict, a birth date exactly on the cutoff counts as 13, while
                                // one day later counts as under 13.
                                limit.add(Calendar.YEAR, -13);
                                isUserAgeUnder13 = datePickDate > limit.getTimeInMillis();
                                dialog.dismiss();
                            }
                        } catch (ParseException e) {
                            // A parse failure is only logged, leaving the dialog open and the
                            // stored date unchanged.
                            e.printStackTrace();
                        }
                    }
                });

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                dialog.getWindow().setContentView(datePicker,params);
                dialog.getWindow().setGravity(Gravity.CENTER);
            }
        });
        mBackBtn = findViewById(R.id.back_button);
        mBackBtn.setVisibility(View.VISIBLE);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showingRules) {
                    hideRulesFrame();
                } else {
                    finish();
                }
            }
        });
        fields = findViewById(R.id.register_fields_container);
        setEnabledAll(true);
    }

    /**
     * Splits year-month-day text on '-' and parses each part as an int, so a month part of 07
     * gives mMonth 7.
     */
    private void parseDate(String date) {
        String[] str = date.split("-");
        mYear = Integer.parseInt(str[0]);
        mMonth = Integer.parseInt(str[1]);
        mDay = Integer.parseInt(str[2]);
    }

    private String getCurrentTime() {
        return mDateFormat.format(new Date());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the overlay is open, the back key only closes it and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && showingRules) {
            hideRulesFrame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case AUTHORIZE_ACTIVITY_RESULT_CODE:

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean showMainMenu() {
        return false;
    }

    /**
     * Only toggles the listed inputs. The date-of-birth field and custom fields are not affected.
     */
    protected void setEnabledAll(boolean enabled) {
        this.password.setEnabled(enabled);
        this.confirmPassword.setEnabled(enabled);
        this.username.setEnabled(enabled);
        this.emailAddress.setEnabled(enabled);
        this.parentEmailAddress.setEnabled(enabled);
        this.rulesStatement.setEnabled(enabled);
        this.acceptRules.setEnabled(enabled);
    }

    /**
     * Uses the COPPA rules when useCoppa is non-zero and that text is non-empty, otherwise the
     * forum rules, with null treated as "". The text is formatted with "" and the app name as its
     * first two arguments, so "Welcome to %2$s" gets the app name. Any text that String.format
     * rejects is shown unformatted.
     */
    protected void showRulesFrame() {
        TextView titleTextView = findViewById(R.id.title_text);
        titleTextView.setText(R.string.register_rulestitle);
        if (regResponse != null) {
            String rules = "";
            if (regResponse.getUseCoppa() == 0 || StringUtils.isEmpty(regResponse.getCoppaRules())) {
                rules = regResponse.getForumRules();
            } else {
                rules = regResponse.getCoppaRules();
            }
            if (rules == null) {
                rules = "";
            }
            try {
                webView.setText(Html.fromHtml(String.format(rules, "", this.getString(R.string.app_name))));
            } catch (IllegalFormatConversionException e) {

                webView.setText(Html.fromHtml(rules));
            } catch (IllegalFormatException mfe) {

                webView.setText(Html.fromHtml(rules));
            }
        }
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides the keyboard before the overlay covers the form.
        imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
        container.setVisibility(View.VISIBLE);
        // Brings the overlay above the form views so it is drawn on top.
        container.bringToFront();
        showingRules = true;
    }

    /**
     * Restores the registration title and hides the overlay. Clearing showingRules lets back
     * finish the activity again.
     */
    private void hideRulesFrame() {
        TextView titleTextView = findViewById(R.id.title_text);
        titleTextView.setText(R.string.register_register);
        container.setVisibility(View.GONE);
        showingRules = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the waiting dialog so it does not outlive the activity if a request is still
        // pending.
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
            mCustomDialog = null;
        }
        if (profileFields != null) {
            profileFields = null;
        }
        if (currentField != null) {
            currentField = null;
        }
        if (customFields != null) {
            customFields = null;
        }
    }
}
