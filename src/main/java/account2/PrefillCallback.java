/*
 * Handles the country-list response by storing it on the presenter and showing the calling code in
 * the account field. When that field is empty, it restores the last login that saveLoginState
 * saved under "last_login_req". It logs the last login type, shows the hint for the matching
 * third-party button, and for an account login fills the field and toggles the login mode when the
 * saved credential type is 1.
 */
package account2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.model.data.LoginThird;

import org.json.JSONObject;

import analytics.AnalyticsTracker;
import app.network.BaseApiCallback;

public final class PrefillCallback extends BaseApiCallback {
    public final LoginPresenter owner;

    public PrefillCallback(LoginPresenter loginPresenter, LoginActivity loginActivity) {
        // The response body is parsed into CountryData before handleResult receives it.
        super(loginActivity, CountryData.class);
        this.owner = loginPresenter;
    }

    @Override
    public final void onPostLogin() {
    }

    @Override
    public final void handleResult(Object obj, String str) {
        CountryData countryData = (CountryData) obj;
        LoginPresenter loginPresenter = this.owner;
        if (loginPresenter.m()) {
            loginPresenter.countryData = countryData;
            if (countryData != null) {
                LoginActivity loginActivity = (LoginActivity) loginPresenter.b_3;
                String account = "";
                loginActivity.accountInput.setCc(loginActivity.presenter.getCountryCallingCode());
                // Prefill happens only when the account field is empty, so text already typed is
                // kept.
                if (TextUtils.isEmpty(loginActivity.accountInput.getText())) {
                    int lastLoginType;
                    int credentialType;
                    try {
                        String lastLoginJson = loginActivity.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getString("last_login_req", "");
                        if (lastLoginJson.length() > 0) {
                            JSONObject jSONObject = new JSONObject(lastLoginJson);
                            // "lt" is always read. "ac" and "ct" are read only for an account
                            // login (lt 0).
                            lastLoginType = jSONObject.getInt("lt");
                            String savedAccount;
                            if (lastLoginType == 0) {
                                savedAccount = jSONObject.getString("ac");
                                credentialType = jSONObject.getInt("ct");
                            } else {
                                savedAccount = "";
                                credentialType = 0;
                            }
                            AnalyticsTracker tracker = AnalyticsTracker.getInstance(loginActivity);
                            String strE = "LoginActivity";
                            String loginType;
                            if (lastLoginType == 0) {
                                loginType = credentialType == 0 ? savedAccount.contains("@") ? "EV" : savedAccount.contains("-") ? "PV" : "" : savedAccount.contains("@") ? "EP" : savedAccount.contains("-") ? "PP" : "IP";
                            } else {
                                // lt 1 maps to "FB", lt 2 to "GO", and any other value to "".
                                loginType = lastLoginType == 1 ? "FB" : lastLoginType == 2 ? "GO" : "";
                            }
                            tracker.logLastLogin(strE, loginType);
                            account = savedAccount;
                        } else {
                            // With no saved login, lastLoginType becomes -1, so both the hints and the
                            // prefill are skipped.
                            AnalyticsTracker.getInstance(loginActivity).logLastLogin("LoginActivity", null);
                            lastLoginType = -1;
                            credentialType = 0;
                        }
                    } catch (Exception unused) {
                        // A missing key or bad JSON returns here, so neither the hints nor the
                        // prefill are applied.
                        return;
                    }
                    // A matching hint is visible, others are invisible so they keep their space, and
                    // a hint whose login button is absent or not visible is gone.
                    if (lastLoginType > 0) {
                        View googleHint = loginActivity.findViewById(R.id.googleH);
                        View googleLogin = loginActivity.findViewById(R.id.googleLogin);
                        int hidden = View.INVISIBLE;
                        if (googleHint != null) {
                            if (googleLogin != null && googleLogin.getVisibility() == View.VISIBLE) {
                                googleHint.setVisibility(lastLoginType == 2 ? View.VISIBLE : View.INVISIBLE);
                            } else {
                                googleHint.setVisibility(View.GONE);
                            }
                        }
                        View facebookHint = loginActivity.findViewById(R.id.facebookH);
                        View facebookLogin = loginActivity.findViewById(R.id.facebookLogin);
                        if (facebookHint != null) {
                            if (facebookLogin != null && facebookLogin.getVisibility() == View.VISIBLE && LoginThird.isFbSupport(loginActivity)) {
                                facebookHint.setVisibility(lastLoginType == 1 ? View.VISIBLE : View.INVISIBLE);
                            } else {
                                facebookHint.setVisibility(View.GONE);
                            }
                        }
                        View otherHint = loginActivity.findViewById(R.id.otherH);
                        View otherLogin = loginActivity.findViewById(R.id.otherLogin);
                        if (otherHint != null) {
                            if (otherLogin != null && otherLogin.getVisibility() == View.VISIBLE) {
                                // The extra hint matches the presenter's otherLoginType rather
                                // than a fixed value.
                                otherHint.setVisibility(lastLoginType == loginActivity.otherLoginType ? View.VISIBLE : hidden);
                            } else {
                                otherHint.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (lastLoginType == 0 && account.length() > 0) {
                        // A "code-number" account is split at the hyphen. Part 0 becomes the
                        // country code and part 1 the number, as the saved account is.
                        if (account.contains("-") && !account.contains("@")) {
                            // For "91-98765", part 0 is "91", which is shown as "+91", and part 1
                            // "98765" fills the field.
                            String[] strArrSplit = account.split("-");
                            LoginPresenter loginPresenter2 = loginActivity.presenter;
                            loginPresenter2.countryCode = strArrSplit[0];
                            loginActivity.accountInput.setCc(loginPresenter2.getCountryCallingCode());
                            loginActivity.accountInput.setText(strArrSplit[1]);
                        } else {
                            loginActivity.accountInput.setText(account);
                        }
                        // Credential type 1 toggles codeLogin and switches the screen to match.
                        if (credentialType == 1) {
                            LoginPresenter loginPresenter3 = loginActivity.presenter;
                            loginPresenter3.codeLogin = !loginPresenter3.codeLogin;
                            loginActivity.switchLoginMode(loginPresenter3.codeLogin);
                        }
                    }
                }
            }
        }
    }
}
