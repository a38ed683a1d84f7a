/*
 * Security-center screen for the bound phone, email, emergency contact, password, third-party
 * logins and account closing. onCreate builds a SafeCenterPresenter, attaches this activity
 * through b_3, shows the locally saved account and asks the presenter for security info. Row
 * clicks go through SafeCenterClickListener. Results on codes 1001, 1003, 1005, 1007 and 1010 open
 * the matching manage screen. The results of those screens (1002, 1004, 1006, 1008) reload the
 * saved account or emergency contact and redraw. The presenter's account and emergency contact are
 * kept across recreation in the instance bundle.
 */
package com.transsion.xuanniao.account.center.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.palmsdk.PalmID;
import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.bind.contact.view.ManageEmergencyContactActivity;
import com.transsion.xuanniao.account.bind.email.view.ManageEmailActivity;
import com.transsion.xuanniao.account.bind.phone.view.ManagePhoneActivity;
import com.transsion.xuanniao.account.bind.third.view.TripartiteListActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.logoff.view.LogoffActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.EmergencyListRes;

import java.io.Serializable;
import java.util.HashMap;

import app.account.profile.SafeCenterPresenter;
import app.account.profile.SafeCenterView;
import app.click.SafeCenterClickListener;
import app.notify.PalmIdNotifier;
import holder.PaintHolder;
import account.AccountApi;
import mask.CloudDataQuery;
import analytics.AnalyticsTracker;

public class SafeCenterActivity extends BaseActivity implements SafeCenterView {
    public static final int DEFAULT_INT = 0;

    public SafeCenterPresenter presenter;

    /**
     * Request codes for the manage screens; each is one above the code whose successful result
     * opens that screen, for example 1001 opens the phone screen with 1002.
     */
    public final int phoneRequestCode = 1002;

    public final int emailRequestCode = 1004;

    public final int emergencyRequestCode = 1006;

    public final int thirdRequestCode = 1008;

    /**
     * Created in onCreate before the first showAccount; it wraps masked values as left-to-right so
     * their characters keep their order in right-to-left layouts.
     */
    public BidiFormatter bidiFormatter;

    /**
     * Limits the account_security_show event to the first showEmergency call of this instance.
     */
    public boolean firstShow = true;

    /**
     * A null account leaves every row untouched. Phone and email show masked and LTR-wrapped, or
     * "unbind" when empty. The password label reads "change password" when one exists and "set
     * password" otherwise.
     */
    public final void showAccount(AccountRes accountRes) {
        if (accountRes != null) {
            TextView phoneView = findViewById(R.id.phone);
            String phone = accountRes.phone;
            if (TextUtils.isEmpty(phone)) {
                phoneView.setText(getString(R.string.xn_unbind));
            } else {
                CharSequence unicodePhone = bidiFormatter.unicodeWrap(CloudDataQuery.maskPhone(phone), TextDirectionHeuristics.LTR);
                phoneView.setText(unicodePhone);
            }
            TextView emailView = findViewById(R.id.email);
            String email = accountRes.email;
            if (TextUtils.isEmpty(email)) {
                emailView.setText(getString(R.string.xn_unbind));
            } else {
                CharSequence unicodeEmail = bidiFormatter.unicodeWrap(CloudDataQuery.maskEmail(email), TextDirectionHeuristics.LTR);
                emailView.setText(unicodeEmail);
            }
            boolean exist = accountRes.existPassword;

            TextView orLabel = findViewById(R.id.pwdLabel);
            orLabel.setText(getString(exist ? R.string.xn_pwd_change : R.string.xn_set_pwd));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                AnalyticsTracker analytics = AnalyticsTracker.getInstance(this);
                // Tracks 1 if a phone is bound and 0 otherwise. It then opens phone management
                // with the current phone, empty when there is no account, and the account id.
                int hasPhone = TextUtils.isEmpty(presenter.accountRes == null ? "" : presenter.accountRes.phone) ? 0 : 1;
                analytics.trackEvent(hasPhone, "SC", "phone");
                Intent it = new Intent(this, ManagePhoneActivity.class);
                it.putExtra("phone", presenter.accountRes == null ? "" : presenter.accountRes.phone);
                it.putExtra("accountId", presenter.getAccountId());
                startActivityForResult(it, phoneRequestCode);
            }
        } else if (requestCode == phoneRequestCode) {
            if (resultCode == RESULT_OK) {
                Uri.parse("content:///setting");
                // After a phone change, a change notification is sent, then the account is reread
                // from local storage and redrawn.
                PalmIdNotifier.sendPalmIdChange(this, null);
                presenter.accountRes = AccountApi.instance.getAccount(this);
                showAccount(presenter.accountRes);
            }
        } else if (requestCode == emailRequestCode) {
            if (resultCode == RESULT_OK) {
                Uri.parse("content:///setting");
                PalmIdNotifier.sendPalmIdChange(this, null);
                presenter.accountRes = AccountApi.instance.getAccount(this);
                showAccount(presenter.accountRes);
            }
        } else if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                AnalyticsTracker analytics = AnalyticsTracker.getInstance(this);
                // Same pattern as the 1001 branch, for the email.
                int hasEmail = TextUtils.isEmpty(presenter.accountRes == null ? "" : presenter.accountRes.email) ? 0 : 1;
                analytics.trackEvent(hasEmail, "SC", "email");
                Intent it = new Intent(this, ManageEmailActivity.class);
                it.putExtra("email", presenter.accountRes == null ? "" : presenter.accountRes.email);
                it.putExtra("accountId", presenter.getAccountId());
                startActivityForResult(it, emailRequestCode);
            }
        } else if (requestCode == 1005) {
            if (resultCode == RESULT_OK) {
                Intent it = new Intent(this, ManageEmergencyContactActivity.class);
                // Passes on the emergency contact the presenter holds, which may be null.
                it.putExtra("emergency", presenter.emergency);
                it.putExtra("accountId", presenter.getAccountId());
                startActivityForResult(it, emergencyRequestCode);
            }
        } else if (requestCode == emergencyRequestCode) {
            // Only a returned Emergency object replaces the presenter's copy; a missing or
            // different extra leaves the row as it was.
            if (resultCode == RESULT_OK && data != null) {
                Serializable serializable = data.getSerializableExtra("emergency");
                if (serializable instanceof EmergencyListRes.Emergency) {
                    presenter.emergency = (EmergencyListRes.Emergency) serializable;
                    showEmergency(presenter.emergency);
                }
            }
        } else if (requestCode == 1007) {
            if (resultCode == RESULT_OK) {
                Intent it = new Intent(this, TripartiteListActivity.class);
                // The third-party list is told whether a phone or email is bound, according to the
                // presenter.
                it.putExtra("havePhoneOrEmail", presenter.havePhoneOrEmail());
                it.putExtra("accountId", presenter.getAccountId());
                startActivityForResult(it, thirdRequestCode);
            }
        } else if (requestCode == 9001) {
            // A successful password setup marks existPassword on the in-memory account, saves it
            // and redraws, so the label switches to "change password".
            if (resultCode == RESULT_OK) {
                AccountRes accountRes = presenter.accountRes;
                if (accountRes != null) {
                    accountRes.existPassword = true;
                }
                AccountApi.instance.saveAccount(this, accountRes);
                showAccount(presenter.accountRes);
            }
        } else if (requestCode == thirdRequestCode) {
            // The third-party list result is handled for any resultCode, always reloading and
            // redrawing the saved account.
            presenter.accountRes = AccountApi.instance.getAccount(this);
            showAccount(presenter.accountRes);
        } else if (requestCode == 1010) {
            // Opens account closing, passing along the "ticket" extra when the result carried one.
            if (resultCode == RESULT_OK) {
                Intent it = new Intent(this, LogoffActivity.class);
                if (data != null && data.hasExtra("ticket")) {
                    it.putExtra("ticket", data.getStringExtra("ticket"));
                }
                startActivity(it);
            }
        }
    }

    /**
     * Loads the saved account into the presenter before the rows are drawn, so the screen shows
     * local data while fetchSafeInfo runs.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_safe_center);

        SafeCenterPresenter safeCenterPresenter = new SafeCenterPresenter(6, false);
        safeCenterPresenter.paintHolder = new PaintHolder(5);
        presenter = safeCenterPresenter;
        presenter.b_3 = this;
        presenter.accountRes = AccountApi.instance.getAccount(this);
        getActionBar().setTitle(getString(R.string.xn_safe_center));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        //event
        SafeCenterClickListener clickListener = new SafeCenterClickListener(this);
        findViewById(R.id.phoneL).setOnClickListener(clickListener);
        findViewById(R.id.emailL).setOnClickListener(clickListener);
        findViewById(R.id.emergencyContactL).setOnClickListener(clickListener);
        findViewById(R.id.pwdL).setOnClickListener(clickListener);
        findViewById(R.id.thirdL).setOnClickListener(clickListener);
        findViewById(R.id.logoffL).setOnClickListener(clickListener);
        // Hides both third-party rows when the auth parameters disable third-party login, or when
        // they enable none of the four providers. With null parameters both rows stay visible.
        PalmAuthParam param = PalmID.instance(this).getAuthParam();
        if (param != null) {
            if (!param.isShowTPLogin()) {
                findViewById(R.id.loginML).setVisibility(View.GONE);
                findViewById(R.id.thirdL).setVisibility(View.GONE);
            } else if (!param.isShowGoogleLogin() && !param.isShowFacebookLogin()
                    && !param.isShowLineLogin() && !param.isShowVKLogin()) {
                findViewById(R.id.loginML).setVisibility(View.GONE);
                findViewById(R.id.thirdL).setVisibility(View.GONE);
            }
        }
        OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.s();
        // Must exist before showAccount below, which wraps values with it.
        bidiFormatter = BidiFormatter.getInstance();
        showAccount(presenter.accountRes);
        presenter.fetchSafeInfo();
    }

    /**
     * Clears the presenter's b_3 reference to this activity.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.b_3 = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after onCreate, so the restored account and contact replace the freshly loaded ones,
     * but nothing is redrawn here.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (presenter != null) {
            if (savedInstanceState.containsKey("account")) {
                presenter.accountRes = (AccountRes) savedInstanceState.getSerializable("account");
            }
            if (savedInstanceState.containsKey("emergency")) {
                presenter.emergency = (EmergencyListRes.Emergency) savedInstanceState.getSerializable("emergency");
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved only when an account exists; the emergency contact may be saved as
        // null.
        if (presenter != null && presenter.accountRes != null) {
            outState.putSerializable("account", presenter.accountRes);
            outState.putSerializable("emergency", presenter.emergency);
        }
    }

    /**
     * Prefers the masked phone, then the masked email. A contact with neither leaves the text as
     * it was, and null shows "unbind".
     */
    public final void showEmergency(EmergencyListRes.Emergency emergency) {
        TextView emergencyContact = findViewById(R.id.emergencyContact);
        if (emergency != null) {
            if (!TextUtils.isEmpty(emergency.phone)) {
                CharSequence unicodePhone = bidiFormatter.unicodeWrap(CloudDataQuery.maskPhone(emergency.phone), TextDirectionHeuristics.LTR);
                emergencyContact.setText(unicodePhone);
            } else if (!TextUtils.isEmpty(emergency.email)) {
                CharSequence unicodeEmail = bidiFormatter.unicodeWrap(CloudDataQuery.maskEmail(emergency.email), TextDirectionHeuristics.LTR);
                emergencyContact.setText(unicodeEmail);
            }
        } else {
            emergencyContact.setText(getString(R.string.xn_unbind));
        }

        // Builds a JSON map of flags: PN for phone, EM for email, EC for emergency contact and PW
        // for password, each 1 or 0. For example, a phone and password only gives PN 1, EM 0, EC
        // 0, PW 1. With no account, bind_list is an empty string.
        if (firstShow) {
            AnalyticsTracker analytics = AnalyticsTracker.getInstance(this);
            AccountRes accountRes = presenter.accountRes;
            int exist = emergency != null ? 1 : 0;
            String extend = "";
            if (accountRes != null) {
                HashMap<String, Integer> infoMap = new HashMap<>();
                Gson gson = new Gson();
                infoMap.put("PN", TextUtils.isEmpty(accountRes.phone) ? 0 : 1);
                infoMap.put("EM", TextUtils.isEmpty(accountRes.email) ? 0 : 1);
                infoMap.put("EC", exist);
                infoMap.put("PW", accountRes.existPassword ? 1 : 0);
                extend = gson.toJson(infoMap);
            }
            Bundle bundle = new Bundle();
            bundle.putString("bind_list", extend);
            analytics.logEvent(bundle, "account_security_show");
            firstShow = false;
        }
    }
}
