/*
 * Signs a user in with an account name and password in two stages: a server request returns a
 * LoginInfo, and on a success code its sign and variables go to the authenticator, whose callback
 * stores the credentials and finishes the screen with a result. The saved account, password and
 * remember flag are read from shared preferences in onCreate and prefilled. Both listener classes
 * hold the activity only weakly, so callbacks that arrive after it is gone mostly do nothing. A
 * phone-login screen can also be opened for a result, and its OK result finishes this screen the
 * same way a successful login does.
 */
package com.transsion.tecnospot.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.tecnospot.Constance;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.authentication.IAuthenticator;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.LoginInfo;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.ThirdLoginServerRequest;
import com.transsion.tecnospot.utils.AccoutValidUtil;
import com.transsion.tecnospot.utils.CommonUtils;
import com.transsion.tecnospot.utils.ConfigUtil;
import com.transsion.tecnospot.utils.KeyboardUtil;
import com.transsion.tecnospot.utils.LogConstants;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.view.CustomDialog;

import java.lang.ref.WeakReference;

public class LoginActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";
    private final static long diffMills_year = 1471228928;
    /**
     * Server result codes compared with LoginInfo.getCode() in LoginListener to choose which
     * failure message to show.
     */
    private static final int USER_NOT_EXIST = 6110;
    private static final int USERNAME_PW_INVALID = 6112;
    /**
     * The value 1 is both the server's success code and the result argument that makes goToHome
     * set a result before finishing.
     */
    private static final int LOGIN_SUCCESS = 1;
    private static final int CHANNEL_NOT_EXIST = 6120;
    private Button mLoginButton;
    private Button mSignupButton;
    private EditText mPasswordEditText;
    private EditText mUsernameEditText;
    private CheckBox mRememberBox;
    /**
     * Remember-me flag, loaded from the SAVE preference and updated by the check box. It is
     * written back on each login click and read on authentication success to decide whether the
     * password is stored.
     */
    private boolean isSavePassWord = false;
    /**
     * Captured from the fields on each login click, used to build the request, and saved to
     * preferences after authentication succeeds.
     */
    private String userAccount;
    private String userPassWord;
    private ThirdLoginServerRequest thirdLoginServerRequest;
    private CustomDialog mCustomDialg;
    /**
     * Caller name taken from the fromActivity_key extra. When it equals ShowPostListActivity's
     * simple name, a successful login sets Constance.FORUM_LOGIN_ACTON.
     */
    private String mFromActivity = null;
    private IServerRequest.ServerRequestListener loginListener;
    private IAuthenticator.AuthenticatorListener authenticatorListener;
    private ImageButton mBackBtn;
    private ImageView mIvEye;
    /**
     * True while the password is shown as plain text; the eye icon toggles it.
     */
    private Boolean pwIsVisiable = false;
    private TextView mPhoneBtn;

    /**
     * Each call creates a new listener that holds the activity weakly, so a pending authentication
     * does not keep a finished activity alive.
     */
    private IAuthenticator.AuthenticatorListener createAuthenticatorListener() {
        return new AuthenticatorListener(this);
    }

    private void disMissDialog() {
        if (mCustomDialg != null && mCustomDialg.isShowing()) {
            mCustomDialg.dismiss();
        }
    }

    /**
     * Second login stage, reached only after the server request reports LOGIN_SUCCESS. The waiting
     * dialog stays open until the authenticator callback dismisses it.
     */
    private void loginTecnoSpot(LoginInfo loginInfo) {
        ServicesManager.getAuthenticator().login(createAuthenticatorListener(), loginInfo.getSign(), loginInfo.getVariables());
    }

    private void getExtraData() {
        Intent intent = getIntent();
        mFromActivity = intent.getStringExtra("fromActivity_key");
        // Removing the extra means it is read only once; later reads of this intent will not see
        // it.
        intent.removeExtra("fromActivity_key");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_login);

        getExtraData();

        // Order matters here: the edit texts must be found before preferences fill them, and the
        // saved remember flag must be loaded before LoginWithSelfAccount sets the check box from
        // it.
        initView();
        getConfigFromSharePreferense();
        LoginWithSelfAccount();
    }

    private void initView() {
        mCustomDialg = new CustomDialog(this);

        TextView textView = findViewById(R.id.title_text);
        textView.setText(R.string.login_login_button);

        mLoginButton = findViewById(R.id.login);
        mPhoneBtn = findViewById(R.id.phone_btn);
        mPhoneBtn.setOnClickListener(this);
        mLoginButton.setOnClickListener(this);
        mBackBtn = findViewById(R.id.back_button);
        mBackBtn.setVisibility(View.VISIBLE);
        mBackBtn.setOnClickListener(this);
        mSignupButton = findViewById(R.id.register);
        mSignupButton.setOnClickListener(this);

        mPasswordEditText = findViewById(R.id.et_password);
        // The field starts masked; the eye icon in onClick switches between this and a
        // visible-password type.
        mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPasswordEditText.setTypeface(Typeface.SANS_SERIF);
        mUsernameEditText = findViewById(R.id.et_account);

        mIvEye = findViewById(R.id.login_eye_logo);
        // In reversed-icon layouts the eye icon is placed at the left edge of its frame,
        // vertically centred.
        if (CommonUtils.isIconShouldRevert()) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            mIvEye.setLayoutParams(params);
        }

        mIvEye.setOnClickListener(this);
    }

    /**
     * Wires the forgot-password link and the remember-me box, and stores an authenticator listener
     * in the field. The box is initialised from isSavePassWord, so this must run after preferences
     * are loaded.
     */
    private void LoginWithSelfAccount() {
        authenticatorListener = createAuthenticatorListener();
        Button forgetPassword = findViewById(R.id.forget_ac);
        forgetPassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, LostPasswordActivity.class);
                LoginActivity.this.startActivity(intent);
            }
        });
        mRememberBox = findViewById(R.id.remember_me);
        mRememberBox.setChecked(isSavePassWord);
        mRememberBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSavePassWord = isChecked;
            }
        });
    }

    /**
     * Missing preferences default to empty strings and false, which leaves the fields blank and
     * the box unchecked.
     */
    private void getConfigFromSharePreferense() {
        userAccount = SharedPreferencesHelper.getSharedPreference().getString("ACCOUNT", "");
        userPassWord = SharedPreferencesHelper.getSharedPreference().getString("PASSWORD", "");
        isSavePassWord = SharedPreferencesHelper.getSharedPreference().getBoolean("SAVE", false);
        mPasswordEditText.setText(userPassWord);
        mUsernameEditText.setText(userAccount);
    }

    /**
     * With LOGIN_SUCCESS, returns result code 1234 with an intent carrying the given action. Any
     * other result finishes without setting a result.
     */
    private void goToHome(String action, int result) {
        if (result == LOGIN_SUCCESS) {
            Intent intent = new Intent();
            intent.setAction(action);
            setResult(1234, intent);
            finish();
        } else {
            finish();
        }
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
     * Shows the blocking waiting dialog, then starts the asynchronous request with the literal
     * 21008, the captured credentials and empty remaining arguments. LoginListener closes the
     * dialog on errors, cancellation and failure codes; on success it stays up through the
     * authenticator stage.
     */
    private void login() {
        mCustomDialg.ShowWaitingDialogNoSoftKey(R.string.progress_dialog_login_message);
        loginListener = new LoginListener(this);
        thirdLoginServerRequest = ServicesManager.getServerRequestBuilder().buildThirdLoginServerRequest(
                loginListener, "21008", userAccount, userPassWord,
                "", "", "", "", "", "", "", "", "", "", "");
        thirdLoginServerRequest.asyncExecute();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                KeyboardUtil.hideKeyboard(LoginActivity.this, mBackBtn.getWindowToken());
                LoginActivity.this.finish();
                break;

            case R.id.login:
                // The flag is persisted on every click, before validation, so it is saved even
                // when no request is sent.
                SharedPreferencesHelper.setPreference(LoginActivity.this, "SAVE", isSavePassWord);
                // Both values are trimmed, so leading or trailing spaces in the password are
                // dropped before it is sent and saved.
                userAccount = mUsernameEditText.getText().toString().trim();
                userPassWord = mPasswordEditText.getText().toString().trim();
                if (!AccoutValidUtil.isAccountValid(userAccount, userPassWord)) {
                    login();
                }
                break;

            case R.id.login_eye_logo:
                // Each tap flips pwIsVisiable. The cursor is put back at the end of the text after
                // the input type changes.
                mPasswordEditText.requestFocus();
                if (!pwIsVisiable) {
                    pwIsVisiable = true;
                    mPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mPasswordEditText.setSelection(mPasswordEditText.getText().length());
                    mIvEye.setBackground(getResources().getDrawable(R.drawable.eye_visible));
                } else {
                    pwIsVisiable = false;
                    mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPasswordEditText.setSelection(mPasswordEditText.getText().length());
                    mPasswordEditText.setTypeface(Typeface.DEFAULT);
                    mIvEye.setBackground(getResources().getDrawable(R.drawable.eye_invisible));
                }

                break;

            case R.id.register:
                NavigationActivityHelper.startActivity(this, Register.class);
                break;
            case R.id.phone_btn:
                // Request code 1 is matched in onActivityResult; only RESULT_OK from that screen
                // finishes this one as a successful login.
                startActivityForResult(new Intent(this, LoginPhoneActivity.class), 1);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (Activity.RESULT_OK == resultCode) {
                // Sets the same forum flag as AuthenticatorListener.onSuccess, here for the
                // phone-login path.
                if (ShowPostListActivity.class.getSimpleName().equals(mFromActivity)) {
                    Constance.FORUM_LOGIN_ACTON = true;
                }
                goToHome("com.transstion.tecnospot.login.action", LOGIN_SUCCESS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog before the activity goes away. Nulling the field makes later
        // disMissDialog calls from pending listeners do nothing.
        if (mCustomDialg != null) {
            mCustomDialg.dismiss();
            mCustomDialg = null;
        }
    }

    /**
     * Receives the authenticator's result for the second stage. It is static and holds a weak
     * reference so the activity can be collected while a login is pending.
     */
    protected static class AuthenticatorListener implements IAuthenticator.AuthenticatorListener {

        private WeakReference<LoginActivity> activityWeakReference;

        AuthenticatorListener(LoginActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCanceled() {
            if (activityWeakReference == null || activityWeakReference.get() == null) {
                return;
            }
            activityWeakReference.get().disMissDialog();
        }

        @Override
        public void onError(AppError error) {
            // The error toast is shown even when the activity is gone. Errors whose code contains
            // the Facebook bad-login code show nothing.
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                activityWeakReference.get().disMissDialog();
            }
            if (!error.getCode().contains(ErrorCodes.BADLOGIN_FACEBOOK_ERROR_CODE)) {
                if (error.getCode().contains(ErrorCodes.BADLOGIN_STRIKES_ERROR_CODE) || error.getCode().contains(ErrorCodes.BADLOGIN_ERROR_CODE)) {
                    ShowToastUtil.showToast(error.getUserMessage());
                } else {
                    ShowToastUtil.showToast(error.getUserMessage());
                }
            }
        }

        @Override
        public void onSuccess() {
            if (activityWeakReference == null || activityWeakReference.get() == null) {
                return;
            }
            if (activityWeakReference == null || activityWeakReference.get() == null) {
                return;
            }
            activityWeakReference.get().disMissDialog();
            // Always saves the account, but saves the password only when remember-me is set and
            // otherwise clears the stored one. It then empties the password field and finishes
            // with the success result.
            LoginActivity loginActivity = activityWeakReference.get();
            ShowToastUtil.showToast(R.string.login_complete);
            SharedPreferencesHelper.setPreference(loginActivity, "ACCOUNT", loginActivity.userAccount);
            if (loginActivity.isSavePassWord) {
                SharedPreferencesHelper.setPreference(loginActivity, "PASSWORD", loginActivity.userPassWord);
            } else {
                SharedPreferencesHelper.setPreference(loginActivity, "PASSWORD", "");
            }
            loginActivity.mPasswordEditText.setText("");
            loginActivity.goToHome("com.transstion.tecnospot.login.action", LOGIN_SUCCESS);
            // finish only schedules teardown, so this line still runs after goToHome.
            if (ShowPostListActivity.class.getSimpleName().equals(loginActivity.mFromActivity)) {
                Constance.FORUM_LOGIN_ACTON = true;
            }
        }
    }

    /**
     * Receives the first-stage server response. A null result is a generic failure, and for a
     * LoginInfo every code except LOGIN_SUCCESS closes the dialog and shows a toast; other object
     * types are ignored.
     */
    protected static class LoginListener implements IServerRequest.ServerRequestListener {
        private WeakReference<LoginActivity> activityWeakReference;

        LoginListener(LoginActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onServerRequestCanceled() {
            if (activityWeakReference == null || activityWeakReference.get() == null) {
                return;
            }
            activityWeakReference.get().disMissDialog();
        }

        @Override
        public void onServerRequestError(AppError error) {
            if (activityWeakReference == null || activityWeakReference.get() == null) {
                return;
            }
            activityWeakReference.get().disMissDialog();
            ShowToastUtil.showToast(error.getUserMessage());
        }

        @Override
        public void onServerRequestSuccess(Object object) {
            if (activityWeakReference == null || activityWeakReference.get() == null) {
                return;
            }
            if (object == null) {
                activityWeakReference.get().disMissDialog();
                ShowToastUtil.showToast(R.string.login_fail);
            } else if (object instanceof LoginInfo) {
                LoginInfo info = (LoginInfo) object;
                if (CHANNEL_NOT_EXIST == info.getCode()) {
                    activityWeakReference.get().disMissDialog();
                    ShowToastUtil.showToast(R.string.login_fail);
                    LogConstants.logout(info.getCode() + "");
                } else if (USERNAME_PW_INVALID == info.getCode()) {
                    activityWeakReference.get().disMissDialog();
                    ShowToastUtil.showToast(R.string.login_fail_user_pw_invalid);
                } else if (USER_NOT_EXIST == info.getCode()) {
                    activityWeakReference.get().disMissDialog();
                    ShowToastUtil.showToast(R.string.login_fail_user_not_exist);
                } else if (LOGIN_SUCCESS == info.getCode()) {
                    activityWeakReference.get().loginTecnoSpot(info);
                } else {
                    // Unknown codes show the raw code number as the toast text and are logged.
                    activityWeakReference.get().disMissDialog();
                    ShowToastUtil.showToast(info.getCode() + "");
                    LogConstants.logout(info.getCode() + "");
                }
            }
        }
    }

}
