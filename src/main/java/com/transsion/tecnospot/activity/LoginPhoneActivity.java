/*
 * Phone-number sign-in screen: the login button reads and trims the account and password fields,
 * login() shows a waiting dialog and sends an asynchronous third-party login request with the
 * chosen country code, and LoginListener handles the reply. A reply whose code equals
 * LOGIN_SUCCESS goes to the app authenticator with the returned sign and variables. On success,
 * AuthenticatorListener clears the password and finishes this screen with RESULT_OK and a login
 * action. Both listener classes reach the activity only through a WeakReference and share its
 * mCustomDialg, which onDestroy dismisses and sets to null, so late callbacks skip the dismiss.
 * The country picker is started with request code 2, and its result sets countryCode for the next
 * login.
 */
package com.transsion.tecnospot.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.authentication.IAuthenticator;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.LoginInfo;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.LoginServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.ThirdLoginServerRequest;
import com.transsion.tecnospot.utils.AccoutValidUtil;
import com.transsion.tecnospot.utils.CountryUtil;
import com.transsion.tecnospot.utils.LogConstants;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.PackageHashCodeUtil;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.view.CustomDialog;

import java.lang.ref.WeakReference;

public class LoginPhoneActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LoginPhoneActivity";
    /**
     * Sent as the first value after the listener in every third-party login request that login()
     * builds.
     */
    private static final String LOGIN_MDC = "21008";

    //error code
    private static final int LOGIN_SUCCESS = 1;
    private static final int USER_NOT_EXIST = 6110;//用户不存在
    /**
     * Compared against LoginInfo.getCode(); this code, like any unlisted one, also calls
     * LogConstants.logout with the code as text, while 6110 and 6112 only show their own message.
     */
    private static final int CHANNEL_NOT_EXIST = 6120;
    private static final int USERNAME_PW_INVALID = 6112;//用户密码无效

    private Button mLoginButton;
    private ImageButton mBackBtn;

    private EditText mUsernameEditText;
    private EditText mPasswordEditText;
    private ImageView mIvEye;

    /**
     * Waiting dialog shown by login() and dismissed by the listener callbacks; onDestroy dismisses
     * it and sets it to null, which is why every callback checks for null before touching it.
     */
    private CustomDialog mCustomDialg;
    private TextView mCountry;
    private TextView mCountryCode;
    private RelativeLayout mCountryandCountryCode;
    /**
     * Starts empty, so a login before any country is picked sends an empty code; replaced by the
     * picker result in onActivityResult and stored through CountryUtil.
     */
    private String countryCode = "";

    private IAuthenticator.AuthenticatorListener authenticatorListener;
    /**
     * Recreated on every login() call, so each request gets its own listener bound weakly to this
     * activity.
     */
    private IServerRequest.ServerRequestListener loginListener;

    private LoginServerRequest loginServerRequest;
    private ThirdLoginServerRequest thirdLoginServerRequest;

    /**
     * Trimmed account and password captured by the login click and read by login() when the
     * request is built.
     */
    private String tempAccount;
    private String tempPassword;
    /**
     * Starts false; the login click writes its value under the preference key SAVE before
     * validating the fields.
     */
    private boolean isSavePassWord = false;
    /**
     * True while the password field shows plain text; flipped by each tap on the eye icon.
     */
    private Boolean pwIsVisiable = false;


    /**
     * Called by LoginListener only after a server reply with the success code, so each
     * authenticator call gets a fresh, weakly held listener.
     */
    private IAuthenticator.AuthenticatorListener createAuthenticatorListener() {
        return new AuthenticatorListener(this);
    }

    private IServerRequest.ServerRequestListener createLoginListener() {
        return new LoginListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        PackageHashCodeUtil.packageHash();
        initView();
    }

    private void initView() {
        mCustomDialg = new CustomDialog(this);
        mLoginButton = findViewById(R.id.login);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.login_login_button);
        mLoginButton.setOnClickListener(this);
        mBackBtn = findViewById(R.id.back_button);
        mBackBtn.setVisibility(View.VISIBLE);
        mBackBtn.setOnClickListener(this);
        mPasswordEditText = findViewById(R.id.et_password);
        mPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // Applied after setInputType because a password input type switches the field to a
        // monospace font.
        mPasswordEditText.setTypeface(Typeface.SANS_SERIF);
        mUsernameEditText = findViewById(R.id.et_account);
        mIvEye = findViewById(R.id.login_eye_logo);
        mCountry = findViewById(R.id.login_country);
        mCountryCode = findViewById(R.id.login_countryCode);
        mCountryandCountryCode = findViewById(R.id.login_country_and_contryCode);
        mCountryandCountryCode.setOnClickListener(this);
        mIvEye.setOnClickListener(this);
    }

    /**
     * Handles the third-party login reply. It holds the activity weakly so a request still in
     * flight does not keep a closed screen in memory. Once the activity is gone, it skips all UI
     * work except the error toast.
     */
    protected static class LoginListener implements IServerRequest.ServerRequestListener {
        private WeakReference<LoginPhoneActivity> activityWeakReference;

        LoginListener(final LoginPhoneActivity context) {
            activityWeakReference = new WeakReference<>(context);
        }

        @Override
        public void onServerRequestCanceled() {
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                if (activityWeakReference.get().mCustomDialg != null && activityWeakReference.get().mCustomDialg.isShowing()) {
                    activityWeakReference.get().mCustomDialg.dismiss();
                }
            }
        }

        @Override
        public void onServerRequestError(AppError appError) {
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                if (activityWeakReference.get().mCustomDialg != null && activityWeakReference.get().mCustomDialg.isShowing()) {
                    activityWeakReference.get().mCustomDialg.dismiss();
                }
            }
            // Shown even when the activity has been collected, since the toast goes through
            // ShowToastUtil rather than through the activity.
            ShowToastUtil.showToast(appError.getUserMessage());
        }

        @Override
        public void onServerRequestSuccess(Object user) {
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                if (activityWeakReference.get().mCustomDialg != null && activityWeakReference.get().mCustomDialg.isShowing()) {
                    activityWeakReference.get().mCustomDialg.dismiss();
                }
                // A null reply counts as a failed login; a reply that is neither null nor a
                // LoginInfo is ignored without any message.
                if (user == null) {
                    ShowToastUtil.showToast(R.string.login_fail);
                    return;
                } else if (user instanceof LoginInfo) {
                    LoginInfo info = (LoginInfo) user;
                    // Example: code 1 goes on to the authenticator, 6112 shows the
                    // invalid-password message, and an unlisted code such as 5000 is shown as the
                    // toast text "5000" and logged.
                    if (LOGIN_SUCCESS ==  info.getCode()) {
                        // The authenticator performs the local sign-in with the server's sign and
                        // variables. Its outcome arrives in AuthenticatorListener, not here, and
                        // the waiting dialog has already been dismissed at this point.
                        ServicesManager
                                .getAuthenticator()
                                .login(activityWeakReference.get().createAuthenticatorListener(),
                                        info.getSign(), info.getVariables());
                    } else if (CHANNEL_NOT_EXIST == info.getCode()) {
                        ShowToastUtil.showToast(R.string.login_fail);
                        LogConstants.logout(info.getCode() + "");
                    }else if (USERNAME_PW_INVALID == info.getCode()) {
                        ShowToastUtil.showToast(R.string.login_fail_user_pw_invalid);
                    } else if (USER_NOT_EXIST == info.getCode()) {
                        ShowToastUtil.showToast(R.string.login_fail_user_not_exist);
                    } else {
                        ShowToastUtil.showToast(info.getCode() + "");
                        LogConstants.logout(info.getCode() + "");
                    }
                }
            }
        }
    }

    /**
     * Receives the authenticator's result after a successful server login; like LoginListener, it
     * holds the activity weakly and checks it before each UI step.
     */
    protected static class AuthenticatorListener implements IAuthenticator.AuthenticatorListener {
        private WeakReference<LoginPhoneActivity> activityWeakReference;

        AuthenticatorListener(final LoginPhoneActivity activity) {
            activityWeakReference = new WeakReference<LoginPhoneActivity>(activity);
        }

        public void onCanceled() {
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                if (activityWeakReference.get().mCustomDialg != null && activityWeakReference.get().mCustomDialg.isShowing()) {
                    activityWeakReference.get().mCustomDialg.dismiss();
                }
            }
        }

        public void onError(AppError appError) {
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                if (activityWeakReference.get().mCustomDialg != null && activityWeakReference.get().mCustomDialg.isShowing()) {
                    activityWeakReference.get().mCustomDialg.dismiss();
                }
            }
            // Codes are matched with contains, so any code string that includes a listed code
            // takes that branch. A code containing the Facebook one shows nothing, while every
            // other code, in either remaining branch, shows the error's user message.
            if (appError.getCode().contains(ErrorCodes.BADLOGIN_FACEBOOK_ERROR_CODE)) {

            } else if (appError.getCode().contains(ErrorCodes.BADLOGIN_STRIKES_ERROR_CODE) || appError.getCode().contains(ErrorCodes.BADLOGIN_ERROR_CODE)) {
                ShowToastUtil.showToast(appError.getUserMessage());
            } else {
                ShowToastUtil.showToast(appError.getUserMessage());
            }
        }

        public void onSuccess() {
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                if (activityWeakReference.get().mCustomDialg != null && activityWeakReference.get().mCustomDialg.isShowing()) {
                    activityWeakReference.get().mCustomDialg.dismiss();
                }
                // Clears the typed password before the screen closes, then hides the BaseActivity
                // progress dialog as well as the custom one.
                activityWeakReference.get().mPasswordEditText.setText("");
                activityWeakReference.get().hideModalProgressDialog();
                activityWeakReference.get().goToHome("com.transstion.tecnospot.login.action");
            }
        }
    }

    /**
     * Hands RESULT_OK and an intent carrying the given action back to the activity that started
     * this one, then closes this screen.
     */
    private void goToHome(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Precondition: tempAccount and tempPassword have been set by the login click, and countryCode
     * holds the picker result or the empty default; the request fields this screen has no value
     * for are passed as empty strings.
     */
    private void login() {
        mCustomDialg.ShowWaitingDialogNoSoftKey(R.string.progress_dialog_login_message);
        loginListener = createLoginListener();
        thirdLoginServerRequest = ServicesManager.getServerRequestBuilder().buildThirdLoginServerRequest(loginListener, LOGIN_MDC, tempAccount,
                tempPassword, "",countryCode,
                "", "", "",
                "", "", "", "",
                "", "");
        // Runs off the calling thread; the reply reaches LoginListener, which dismisses the dialog
        // shown above.
        thirdLoginServerRequest.asyncExecute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // Written on every login tap, before the fields are checked.
                SharedPreferencesHelper.setPreference(this, "SAVE", isSavePassWord);
                tempAccount = mUsernameEditText.getText().toString().trim();
                tempPassword = mPasswordEditText.getText().toString().trim();
                // login() runs only when isAccountValid returns false for the trimmed pair;
                // otherwise the tap does nothing further.
                if (!AccoutValidUtil.isAccountValid(tempAccount, tempPassword)) {
                    login();

                }
                break;
            case R.id.register:
                NavigationActivityHelper.startActivity(this, Register.class);
                break;
            case R.id.back_button:
                hideKeyboard();
                finish();
                break;
            case R.id.login_country_and_contryCode:
                Intent intent = new Intent();
                intent.setClass(this, PinnedSectionListActivity.class);
                // Request code 2 must match the case handled in onActivityResult.
                startActivityForResult(intent, 2);
                break;
            case R.id.login_eye_logo:
                mPasswordEditText.requestFocus();
                if (!pwIsVisiable) {
                    pwIsVisiable = true;
                    mPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    // Moves the cursor to the end after the input type change, so typing continues
                    // after the existing text.
                    mPasswordEditText.setSelection(mPasswordEditText.getText().length());
                    mIvEye.setBackground(getResources().getDrawable(R.drawable.eye_visible));
                } else {
                    pwIsVisiable = false;
                    mPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mPasswordEditText.setSelection(mPasswordEditText.getText().length());
                    // Reset after switching back to a password input type, which changes the font
                    // again.
                    mPasswordEditText.setTypeface(Typeface.DEFAULT);
                    mIvEye.setBackground(getResources().getDrawable(R.drawable.eye_invisible));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as leaving the picker with back, leave the country,
        // code and fields unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    String country = data.getStringExtra("country");
                    // countryCode is replaced even when the result carries no country; only the
                    // labels, the cleared fields and the stored code wait for a non-null country.
                    countryCode = data.getStringExtra("countryCode");
                    if (country != null) {
                        mCountry.setText(country);
                        mCountryCode.setText(countryCode);
                        // Both fields are cleared after a country change, so credentials typed
                        // under the previous country are not sent with the new code.
                        mUsernameEditText.setText("");
                        mPasswordEditText.setText("");
                        CountryUtil.setCountryCode(this,countryCode);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen directly and consumes the event, without the keyboard
        // hiding done by the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the back button's window token, which belongs to this screen's window;
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(mBackBtn.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the dialog to null after dismissing it makes late listener callbacks skip their
        // dismiss step.
        if (mCustomDialg != null) {
            mCustomDialg.dismiss();
            mCustomDialg = null;
        }
    }
}
