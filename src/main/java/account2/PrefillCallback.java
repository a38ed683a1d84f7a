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

/**
 * Handles the country list response. It sets the calling code, shows the last-used third-party
 * hint and prefills the account from "last_login_req".
 */
public final class PrefillCallback extends BaseApiCallback {
    public final LoginPresenter owner;

    public PrefillCallback(LoginPresenter loginPresenter, LoginActivity loginActivity) {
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
        // countryData is stored even when null, but the prefill runs only with a non-null list.
        if (loginPresenter.m()) {
            loginPresenter.countryData = countryData;
            if (countryData != null) {
                LoginActivity loginActivity = (LoginActivity) loginPresenter.b_3;
                String account = "";
                loginActivity.accountInput.setCc(loginActivity.presenter.getCountryCallingCode());
                // The prefill runs only while the account field is empty, so text the user typed
                // is never overwritten.
                if (TextUtils.isEmpty(loginActivity.accountInput.getText())) {
                    int i11;
                    int i12;
                    try {
                        String string2 = loginActivity.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getString("last_login_req", "");
                        if (string2.length() > 0) {
                            JSONObject jSONObject = new JSONObject(string2);
                            i11 = jSONObject.getInt("lt");
                            String string;
                            // lt 0 is an account login. Other values carry no stored account or
                            // ct.
                            if (i11 == 0) {
                                string = jSONObject.getString("ac");
                                i12 = jSONObject.getInt("ct");
                            } else {
                                string = "";
                                i12 = 0;
                            }
                            AnalyticsTracker tracker = AnalyticsTracker.getInstance(loginActivity);
                            String strE = "LoginActivity";
                            String loginType;
                            if (i11 == 0) {
                                loginType = i12 == 0 ? string.contains("@") ? "EV" : string.contains("-") ? "PV" : "" : string.contains("@") ? "EP" : string.contains("-") ? "PP" : "IP";
                            } else {
                                loginType = i11 == 1 ? "FB" : i11 == 2 ? "GO" : "";
                            }
                            tracker.logLastLogin(strE, loginType);
                            account = string;
                        } else {
                            // With no saved login, i11 becomes -1, so both the hints and the
                            // prefill are skipped.
                            AnalyticsTracker.getInstance(loginActivity).logLastLogin("LoginActivity", null);
                            i11 = -1;
                            i12 = 0;
                        }
                    } catch (Exception unused) {
                        return;
                    }
                    // A matching hint is visible (0), others are invisible (4) so they keep their
                    // space, and a hint whose login button is absent or not visible is gone (8).
                    if (i11 > 0) {
                        View googleHint = loginActivity.findViewById(R.id.googleH);
                        View googleLogin = loginActivity.findViewById(R.id.googleLogin);
                        int hidden = View.INVISIBLE;
                        if (googleHint != null) {
                            if (googleLogin != null && googleLogin.getVisibility() == View.VISIBLE) {
                                googleHint.setVisibility(i11 == 2 ? View.VISIBLE : View.INVISIBLE);
                            } else {
                                googleHint.setVisibility(View.GONE);
                            }
                        }
                        View facebookHint = loginActivity.findViewById(R.id.facebookH);
                        View facebookLogin = loginActivity.findViewById(R.id.facebookLogin);
                        if (facebookHint != null) {
                            if (facebookLogin != null && facebookLogin.getVisibility() == View.VISIBLE && LoginThird.isFbSupport(loginActivity)) {
                                facebookHint.setVisibility(i11 == 1 ? View.VISIBLE : View.INVISIBLE);
                            } else {
                                facebookHint.setVisibility(View.GONE);
                            }
                        }
                        View otherHint = loginActivity.findViewById(R.id.otherH);
                        View otherLogin = loginActivity.findViewById(R.id.otherLogin);
                        if (otherHint != null) {
                            if (otherLogin != null && otherLogin.getVisibility() == View.VISIBLE) {
                                otherHint.setVisibility(i11 == loginActivity.otherLoginType ? View.VISIBLE : hidden);
                            } else {
                                otherHint.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (i11 == 0 && account.length() > 0) {
                        // A "code-number" account is split at the hyphen. Part 0 becomes the
                        // country code and part 1 the number, as the saved account is.
                        if (account.contains("-") && !account.contains("@")) {
                            String[] strArrSplit = account.split("-");
                            LoginPresenter loginPresenter2 = loginActivity.presenter;
                            loginPresenter2.countryCode = strArrSplit[0];
                            loginActivity.accountInput.setCc(loginPresenter2.getCountryCallingCode());
                            loginActivity.accountInput.setText(strArrSplit[1]);
                        } else {
                            loginActivity.accountInput.setText(account);
                        }
                        // ct 1 toggles codeLogin rather than setting it, so the result depends on
                        // the mode the screen started in.
                        if (i12 == 1) {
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
