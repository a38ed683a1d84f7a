/*
 * Shows the account's third-party sign-in bindings and drives binding and unbinding from one
 * screen. onCreate fills a TripartitePresenter with the account tag and whether the account has a
 * phone or email, asks it for the bind list, and shows only the provider rows that the PalmID auth
 * settings and device checks allow. Taps on rows go to TripartiteListClickListener, which can open
 * the static bind or unbind dialogs. A "palmid" VIEW intent comes back through handleIntent: it
 * either reports a bind result or sends the user to password verification. The presenter's changed
 * flag decides whether leaving returns RESULT_OK.
 */
package com.transsion.xuanniao.account.bind.third.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.palmsdk.PalmID;
import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.LoginThird;
import com.transsion.xuanniao.account.pwd.view.VerifyPwdActivity;

import account.bind.tripartite.TripartitePresenter;
import account.bind.tripartite.TripartiteView;

import app.account.bind.BindEmailClickListener;
import app.account.bind.BindPhoneClickListener;
import app.account.bind.TripartiteChoiceListener;
import app.account.bind.DismissClickListener;
import app.click.TripartiteListClickListener;
import app.dialog.AlertDialog2;
import app.dialog.AlertDialogBuilder;
import app.dialog.DialogParams;

import account.AccountApi;

import analytics.AnalyticsTracker;

public class TripartiteListActivity extends BaseActivity implements TripartiteView {

    /**
     * Presenter state shared with the dialogs and listeners: lastTag holds the account id or
     * username, initialized holds whether the account has a phone or email, and changed records a
     * bind change made during this visit; its view is this activity.
     */
    public TripartitePresenter bindState;
    /**
     * Provider code (1, 2, 7 or 8 in the switches below) that handleIntent uses to name the
     * service when a bind fails; saved and restored with the instance state.
     */
    public int thirdType;
    /**
     * Non-null means a bind is in progress, so a "palmid" callback is read as a bind result; null
     * means the callback instead starts password verification.
     */
    public String thirdToken;

    /**
     * Asks the user to confirm binding thirdType. Types 1, 2, 7 and 8 pick the app name. Any other
     * type keeps the Facebook title set before the switch. The confirm button passes choice 1 to
     * TripartiteChoiceListener.
     */
    public static void showBindDialog(final TripartiteListActivity listActivity, final int thirdType) {
        String appName = listActivity.getString(R.string.xn_facebook_title);
        switch (thirdType) {
            case 1:
                appName = listActivity.getString(R.string.xn_facebook_title);
                break;
            case 2:
                appName = listActivity.getString(R.string.xn_google_title);
                break;
            case 7:
                appName = listActivity.getString(R.string.xn_line_app_title);
                break;
            case 8:
                appName = listActivity.getString(R.string.xn_vk_app_title);
                break;
        }

        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(listActivity, R.style.dialog_soft_input);
        String title = listActivity.getString(R.string.xn_binding_authorization);
        DialogParams params = dialogBuilder.params;
        params.title = title;
        // The app name fills both placeholders of the tip, and the result is parsed as HTML so the
        // string resource's markup is rendered.
        params.message = Html.fromHtml(listActivity.getFormattedString(R.string.xn_binding_third_tips, appName, appName), Html.FROM_HTML_MODE_LEGACY);
        dialogBuilder.setPositiveButton(listActivity.getString(R.string.xn_open), new TripartiteChoiceListener(listActivity, thirdType, 1));
        dialogBuilder.setNegativeButton(listActivity.getString(R.string.xn_cancel), null);
        dialogBuilder.show();
    }

    /**
     * Only an account with a phone or email (bindState.initialized) gets the confirm dialog, whose
     * confirm button passes choice 0 to TripartiteChoiceListener. Otherwise it logs
     * "bind_noti_show" with source "ULT" and shows a safety note that offers binding a phone or
     * email first. The tips text fills the title and message of the confirm dialog.
     */
    public static void showUnbindDialog(final TripartiteListActivity listActivity, final int thirdType, String tips) {
        if (listActivity.bindState.initialized) {
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(listActivity, R.style.dialog_soft_input);
            String title = listActivity.getFormattedString(R.string.xn_unbound_title, tips);
            DialogParams params = dialogBuilder.params;
            params.title = title;
            params.message = listActivity.getFormattedString(R.string.xn_unbound_msg, tips);
            dialogBuilder.setPositiveButton(listActivity.getString(R.string.xn_unbound_go), new TripartiteChoiceListener(listActivity, thirdType, 0));
            dialogBuilder.setNegativeButton(listActivity.getString(R.string.xn_unbound_not_now), null);
            dialogBuilder.show();
        } else {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance(listActivity);
            Bundle eventBundle = new Bundle();
            eventBundle.putString("source", "ULT");
            tracker.logEvent(eventBundle, "bind_noti_show");

            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(listActivity, R.style.dialog_soft_input);
            String title = listActivity.getString(R.string.xn_safe_note);
            dialogBuilder.params.title = title;
            dialogBuilder.setView(R.layout.xn_unbundling_dialog);
            // The three buttons are looked up on the dialog returned by show(), so they come from
            // the inflated xn_unbundling_dialog layout; each listener gets the dialog so it can
            // dismiss it.
            AlertDialog2 alertDialog = dialogBuilder.show();
            alertDialog.findViewById(R.id.bindingPhone).setOnClickListener(new BindPhoneClickListener(listActivity, alertDialog));
            alertDialog.findViewById(R.id.bindingEmail).setOnClickListener(new BindEmailClickListener(listActivity, alertDialog));
            alertDialog.findViewById(R.id.unboundNow).setOnClickListener(new DismissClickListener(alertDialog));
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xn_activity_tripartite_list);

        bindState = new TripartitePresenter(6, false);
        // Starts false so that leaving without a bind change returns no result.
        bindState.changed = false;
        bindState.view = this;

        Intent intent = getIntent();
        // A caller that passes accountId, such as BindFlowActivity, also supplies
        // havePhoneOrEmail. Otherwise the stored account supplies the username, and initialized is
        // true when either email or phone is non-empty. With no stored account, both keep the
        // presenter's initial values.
        if (intent.hasExtra("accountId")) {
            bindState.lastTag = intent.getStringExtra("accountId");
            bindState.initialized = intent.getBooleanExtra("havePhoneOrEmail", false);
        } else {
            AccountRes accountRes = AccountApi.instance.getAccount(this);
            if (accountRes != null) {
                bindState.lastTag = accountRes.username;
                bindState.initialized = !TextUtils.isEmpty(accountRes.email) || !TextUtils.isEmpty(accountRes.phone);
            }
        }
        bindState.fetchTripartiteList();

        getActionBar().setTitle(getString(R.string.xn_bind_third));
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // All rows start visible. With no PalmID or no auth param they stay visible; when
        // isShowTPLogin is false all four are hidden; otherwise each row follows its own flag.
        // Example: isShowTPLogin true and isShowVKLogin false hide only the VK row.
        boolean showAll = true;
        boolean showGoogle = true;
        boolean showFacebook = true;
        boolean showLine = true;
        boolean showVk = true;
        PalmAuthParam param = null;
        PalmID palmId = PalmID.instance(this);
        if (palmId != null) {
            param = palmId.getAuthParam();
        }
        if (param != null) {
            showAll = param.isShowTPLogin();
        }
        if (showAll) {
            if (param != null) {
                showGoogle = param.isShowGoogleLogin();
            }
            if (param != null) {
                showFacebook = param.isShowFacebookLogin();
            }
            if (param != null) {
                showLine = param.isShowLineLogin();
            }
            if (param != null) {
                showVk = param.isShowVKLogin();
            }
        } else {
            showGoogle = false;
            showFacebook = false;
            showLine = false;
            showVk = false;
        }

        PackageManager packageManager = getApplicationContext().getPackageManager();
        // Facebook is hidden on top of the auth settings when the device reports this system
        // feature or LoginThird.isFbSupport returns false.
        if (packageManager.hasSystemFeature("com.google.android.feature.RU") || !LoginThird.isFbSupport(this)) {
            showFacebook = false;
        }

        View facebookL = findViewById(R.id.facebookL);
        View googleL = findViewById(R.id.googleL);
        View lineLY = findViewById(R.id.lineL);
        View vkLY = findViewById(R.id.vkL);
        facebookL.setVisibility(showFacebook ? View.VISIBLE : View.GONE);
        googleL.setVisibility(showGoogle ? View.VISIBLE : View.GONE);
        lineLY.setVisibility(showLine ? View.VISIBLE : View.GONE);
        vkLY.setVisibility(showVk ? View.VISIBLE : View.GONE);

        // Only visible rows get a click listener. Each one gets its own
        // TripartiteListClickListener bound to this activity.
        if (showFacebook) {
            facebookL.setOnClickListener(new TripartiteListClickListener(this));
        }
        if (showGoogle) {
            googleL.setOnClickListener(new TripartiteListClickListener(this));
        }
        if (showVk) {
            vkLY.setOnClickListener(new TripartiteListClickListener(this));
        }
        if (showLine) {
            lineLY.setOnClickListener(new TripartiteListClickListener(this));
        }
        OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.s();

        AnalyticsTracker.getInstance(this).logEvent(null, "third_party_account_show");

        // Runs last, after bindState is filled, because handleIntent reads lastTag, initialized
        // and thirdToken when the activity is launched by a "palmid" link.
        handleIntent(intent);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the in-progress bind across recreation, so a callback that arrives after the
        // process restarts still takes the bind-result branch.
        outState.putInt("tpThirdType", thirdType);
        outState.putString("tpThirdToken", thirdToken);
    }

    @Override
    public final void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        thirdType = savedInstanceState.getInt("tpThirdType");
        thirdToken = savedInstanceState.getString("tpThirdToken");
    }

    /**
     * Acts only on ACTION_VIEW intents with data whose scheme is "palmid"; anything else is
     * ignored. The same handling serves the launching intent and later ones delivered to
     * onNewIntent.
     */
    public final void handleIntent(Intent intent) {
        Uri intentData = intent.getData();
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intentData != null) {
            String scheme = intentData.getScheme();
            if (TextUtils.equals("palmid", scheme)) {
                if (thirdToken != null) {
                    try {
                        String status = intentData.getQueryParameter("status");
                        // A missing or non-numeric status throws NumberFormatException, which the
                        // catch below turns into the network-unavailable toast.
                        int statusParam = Integer.parseInt(status);
                        if (statusParam == 1) {// bind success
                            // On success the list is fetched again, so the row statuses reflect
                            // the new binding.
                            bindState.fetchTripartiteList();
                        } else {// bind failed
                            String errorCode = intentData.getQueryParameter("errCode");
                            String errMsg = intentData.getQueryParameter("errMessage");
                            Log.d("com.palm.id.log", "handleThirdH5Bind errCode = " + errorCode);
                            // An empty errMessage gets the generic network toast, whatever errCode
                            // says.
                            if (TextUtils.isEmpty(errMsg)) {
                                showToast(getString(R.string.xn_net_unavailable));
                            } else {
                                // Only error code 400010 gets a dialog instead of a toast.
                                // Example: thirdType 7 puts "LINE" into xn_bound_note. A thirdType
                                // outside 1, 2, 7 and 8 leaves the name empty.
                                if ("400010".equals(errorCode)) {
                                    String typeWithUpper = "";
                                    switch (thirdType) {
                                        case 1:
                                            typeWithUpper = "Facebook";
                                            break;
                                        case 2:
                                            typeWithUpper = "Google";
                                            break;
                                        case 7:
                                            typeWithUpper = "LINE";
                                            break;
                                        case 8:
                                            typeWithUpper = "VK";
                                            break;
                                    }
                                    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this, R.style.dialog_soft_input);
                                    String title = getString(R.string.xn_cannot_bind);
                                    DialogParams params = dialogBuilder.params;
                                    params.title = title;
                                    params.message = Html.fromHtml(getFormattedString(R.string.xn_bound_note, typeWithUpper), Html.FROM_HTML_MODE_LEGACY);
                                    dialogBuilder.setPositiveButton(getString(R.string.xn_got_it), null);
                                    dialogBuilder.show();

                                } else {
                                    showToast(errMsg);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.d("com.palm.id.log", Log.getStackTraceString(e));
                        showToast(getString(R.string.xn_net_unavailable));
                    }
                } else {
                    // With no in-progress bind, an account tag is needed to verify the password.
                    // Without one the screen closes.
                    if (TextUtils.isEmpty(bindState.lastTag)) {
                        finish();
                    } else {
                        Intent intent1 = new Intent(this, VerifyPwdActivity.class);
                        intent1.putExtra("source", "BT");
                        intent1.putExtra("havePhoneOrEmail", bindState.initialized);
                        intent1.putExtra("operation", R.string.xn_bind_third);
                        intent1.putExtra("accountId", bindState.lastTag);
                        // Request 1007: onActivityResult closes this screen unless the
                        // verification returns RESULT_OK.
                        startActivityForResult(intent1, 1007);
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Reports RESULT_OK to the caller only when a bind changed during this visit; otherwise
        // the default result is left untouched.
        if (bindState.changed) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (bindState.changed) {
                setResult(RESULT_OK);
            }
            // The Up button ends the screen the same way as Back, including the RESULT_OK rule.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isOk = resultCode == RESULT_OK;
        if (requestCode == 1001 && isOk) {
            // A successful result under code 1001 or 1002 marks the account as having a phone or
            // email, so the next unbind tap gets the confirm dialog. It also sets changed, so
            // leaving returns RESULT_OK.
            bindState.changed = bindState.initialized = true;
        } else if (requestCode == 1002 && isOk) {
            bindState.changed = bindState.initialized = true;
        } else if (requestCode == 1007 && !isOk) {
            finish();
        }
    }

    /**
     * For each of the four rows, a bound provider shows xn_bound_to filled with bindState.lastTag
     * and an unbound one shows xn_unbind. The LINE row takes its state from
     * bindState.hasLinkedIn().
     */
    public final void refreshBindStatus() {
        final TextView facebookStatusText = findViewById(R.id.facebookStatus);
        if (bindState.hasFacebook()) {
            facebookStatusText.setText(getFormattedString(R.string.xn_bound_to, bindState.lastTag));
        } else {
            facebookStatusText.setText(getString(R.string.xn_unbind));
        }

        final TextView googleStatusText = findViewById(R.id.googleStatus);
        if (bindState.hasGoogle()) {
            googleStatusText.setText(getFormattedString(R.string.xn_bound_to, bindState.lastTag));
        } else {
            googleStatusText.setText(getString(R.string.xn_unbind));
        }

        final TextView vkStatusText = findViewById(R.id.vkStatus);
        if (bindState.hasVk()) {
            vkStatusText.setText(getFormattedString(R.string.xn_bound_to, bindState.lastTag));
        } else {
            vkStatusText.setText(getString(R.string.xn_unbind));
        }

        final TextView lineStatusText = findViewById(R.id.lineStatus);
        if (bindState.hasLinkedIn()) {
            lineStatusText.setText(getFormattedString(R.string.xn_bound_to, bindState.lastTag));
        } else {
            lineStatusText.setText(getString(R.string.xn_unbind));
        }
    }
}
