/*
 * Shows the account profile screen. On create it either sends a signed-out user to the login
 * screen and waits for the result, or calls initViews. initViews creates a fresh
 * UserCenterPresenter, loads the stored account into presenter.countdownTimer and renders it with
 * updateProfileView. onActivityResult sends results from the login, password, safe center, person
 * info and logout-confirm screens back into that shared account field, saving or rereading it and
 * redrawing the profile. onResume checks the privacy agreement again and, once pendingRefresh is
 * set, may fetch cloud config and record a show event. The avatar picker's state is carried
 * through save and restore so a pick survives recreation.
 */
package com.transsion.xuanniao.account.center.view;

import app.listeners.UserCenterMenuClickListener;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import photo.AvatarPicker;
import upgrade.UpgradeNote;

import account.session.PalmIdConstants;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.widgetslib.widget.SwitchRunnable;
import com.transsion.xuanniao.account.bind.BindEmailOrPhoneSelectionActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.widget.RoundImageView;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.CloudConfigRes;

import app.account.ui.AgreeBrandClickListener;

import center.UserCenterPresenter;

import java.io.File;

import app.helper.AppHelper;

import app.util2.AndroidUtils;

import app.account.profile.RefreshCallback;
import app.account.profile.ResultListener;

import app.share.AvatarCache;

import app.util4.AppUtils;

import app.ui.common.LinkHighlightMovementMethod;
import app.ui.common.ThrottledClickableSpan;

import account.request.AccountRequests;

import app.dialog.AlertDialog2;
import app.dialog.AlertDialogBuilder;
import app.dialog.DialogParams;

import app.palm.http.SessionRecord;

import app.click.UserCenterClickListener;

import app.notify.PalmIdNotifier;

import account.AccountApi;

import analytics.AnalyticsTracker;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import photo.PhotoCallback;

import auth.AuthLogger;

import upgrade.PrivacyPolicyClick;
import upgrade.UpgradeDismissListener;
import upgrade.UserAgreementClick;

import agreement.AgreementCheckedListener;


public class UserCenterActivity extends BaseActivity implements ResultListener {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the literal
     * 9001 is matched there as well.
     */
    public final int requestCodeLogin = 1001;
    public final int requestCodeRefresh = 1002;
    public final int requestCodeReload = 1003;
    public final int requestCodeLogoutConfirm = 1004;
    public final int requestCodeSafeCenter = 1005;
    public final int requestCodePersonInfo = 1007;
    public final int requestCodeSetPassword = 1009;

    public static final int DEFAULT_STATE = 0;
    /**
     * Read after a successful set-password result: 1 opens bind selection, 2 opens the safe
     * center, and any other value opens nothing. It is reset to DEFAULT_STATE after every
     * set-password result.
     */
    public int postPasswordAction = DEFAULT_STATE;

    /**
     * Replaced on every initViews call. Its countdownTimer field holds the current AccountRes,
     * which every method here casts, reads and overwrites.
     */
    public UserCenterPresenter presenter;
    /**
     * Created in initViews; receives every activity result and every permission result.
     */
    public AvatarPicker photoHelper;
    /**
     * Built the first time the privacy agreement is needed, then reused on later resumes.
     */
    public SessionRecord privacyChecker;
    /**
     * Built once in showUpgradeDialog; it keeps the built dialog, so later calls only reshow it.
     */
    public UpgradeNote upgradeDialogHelper;
    public PopupWindow popupWindow;
    /**
     * Set by initViews and by a successful refresh result, and cleared only by logout; it gates
     * the refresh and tracking work in onResume.
     */
    public boolean pendingRefresh;
    /**
     * True from the moment login is requested until the login result arrives; saved as
     * "isReqLogin" so a recreated activity does not start the login screen a second time.
     */
    public boolean loginRequested;

    /**
     * Each branch handles one request code. After the branch runs, every result also goes to
     * photoHelper, so avatar-picker results pass through the branches that do not match them.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d("com.palm.id.log", "onActivityResult " + requestCode + "," + resultCode);
        // onCreate returned before building views, so a successful login builds them now; any
        // other result closes the screen, which cannot show without an account.
        if (requestCode == requestCodeLogin) {
            loginRequested = false;
            if (resultCode == RESULT_OK) {
                initViews();
            } else {
                finish();
            }
        } else if (requestCode == requestCodeRefresh) {
            if (resultCode == RESULT_OK) {
                pendingRefresh = true;
            } else {
                finish();
            }
        } else {
            AccountApi accountStore = AccountApi.instance;
            // 9001 is handled like the set-password result but always opens person info
            // afterwards.
            if (requestCode == 9001) {
                // The AccountRes in presenter.countdownTimer is changed in place, saved, and then
                // redrawn, so the redraw sees existPassword as true.
                if (resultCode == RESULT_OK && presenter != null) {
                    AccountRes account = (AccountRes) presenter.countdownTimer;
                    if (account != null) {
                        account.existPassword = true;
                    }
                    accountStore.saveAccount(this, account);
                    updateProfileView((AccountRes) presenter.countdownTimer, null);
                    openPersonInfo();
                }
            } else if (requestCode == requestCodeSetPassword) {
                if (resultCode == RESULT_OK && presenter != null) {
                    AccountRes account = (AccountRes) presenter.countdownTimer;
                    if (account != null) {
                        account.existPassword = true;
                    }
                    accountStore.saveAccount(this, account);
                    updateProfileView((AccountRes) presenter.countdownTimer, null);
                    // For example, an action of 2 with RESULT_OK opens SafeCenterActivity under
                    // requestCodeSafeCenter, whose own result later rereads the account below.
                    int action = postPasswordAction;
                    if (action == 1) {
                        Intent bindIntent = new Intent(this, BindEmailOrPhoneSelectionActivity.class);
                        bindIntent.putExtra("bind_source", "req_bind_from_set_pwd");
                        AccountRes account2 = (AccountRes) presenter.countdownTimer;
                        // An empty accountId is sent when no account is held.
                        bindIntent.putExtra("accountId", account2 != null ? account2.username : "");
                        startActivity(bindIntent);
                    } else if (action == 2) {
                        startActivityForResult(new Intent(this, SafeCenterActivity.class), requestCodeSafeCenter);
                    }
                }
                // The reset happens even when the password screen was cancelled, so any pending
                // follow-up is dropped.
                postPasswordAction = DEFAULT_STATE;
            } else if (requestCode == requestCodeReload) {
                // A reload rebuilds the whole screen, including a new presenter and photoHelper.
                initViews();
            } else if (requestCode == requestCodeLogoutConfirm) {
                // A confirmed logout signs out and finishes. Otherwise the account is reread from
                // storage without a redraw.
                if (resultCode == RESULT_OK) {
                    logout();
                } else if (presenter != null) {
                    presenter.countdownTimer = accountStore.getAccount(this);
                }
            } else if (requestCode == requestCodeSafeCenter) {
                // The safe center and person info screens can change account fields, so the
                // account is reread from storage and redrawn after either one returns.
                if (presenter != null) {
                    presenter.countdownTimer = accountStore.getAccount(this);
                    updateProfileView((AccountRes) presenter.countdownTimer, null);
                }
            } else if (requestCode == requestCodePersonInfo && presenter != null) {
                presenter.countdownTimer = accountStore.getAccount(this);
                updateProfileView((AccountRes) presenter.countdownTimer, null);
            }
        }
        // Runs whichever branch ran above.
        AvatarPicker imageHelper = this.photoHelper;
        if (imageHelper != null) {
            imageHelper.a(requestCode, resultCode, intent);
        }
    }

    /**
     * Login state comes from the "is_logged_in" flag in AccountPrefs. When it is false, login is
     * started only on a fresh start or when the saved state shows no request in flight. initViews
     * then waits for the login result.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false)) {
            if (savedInstanceState == null || !savedInstanceState.getBoolean("isReqLogin")) {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("source", getIntent().getStringExtra("source"));
                intent.putExtra("isFinish", true);
                startActivityForResult(intent, requestCodeLogin);
            }
            // Set even when login was not started again, so the flag keeps being saved across
            // repeated recreation.
            loginRequested = true;
            // Returning here leaves the content view unset and presenter null until the login
            // result arrives.
            return;
        }
        initViews();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // presenter is still null when onCreate stopped for login. Otherwise its back-reference to
        // this destroyed activity is dropped.
        if (presenter != null) {
            presenter.view = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up button closes the screen; the call still reaches super so other items get default
        // handling.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // photoHelper is assigned only in initViews.
        this.photoHelper.b(i, iArr);
    }

    /**
     * onRestoreInstanceState runs after onCreate, so photoHelper exists here only if initViews ran
     * there. Each key is copied back only if it was written, since onSaveInstanceState skips null
     * File and Uri values.
     */
    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        if (photoHelper != null && getFilesDir() != null) {
            if (bundle.containsKey("currentPhotoPath")) {
                photoHelper.a = bundle.getString("currentPhotoPath");
            }
            if (bundle.containsKey("outFile")) {
                // Strings are turned back into File and Uri objects, matching the conversion done
                // when saving.
                photoHelper.d = new File(bundle.getString("outFile"));
            }
            if (bundle.containsKey("photoUri")) {
                photoHelper.b_3 = Uri.parse(bundle.getString("photoUri"));
            }
            if (bundle.containsKey("cropOutputUri")) {
                photoHelper.c = Uri.parse(bundle.getString("cropOutputUri"));
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The privacy check runs on every resume. The rest runs only while pendingRefresh is true,
        // and nothing here clears it, so later resumes repeat the work.
        checkPrivacyAndRelogin();

        if (pendingRefresh) {
            // The placeholder height is set to the navigation bar height, the same as in
            // initViews.
            View placeholderView = findViewById(R.id.placeholder);
            ViewGroup.LayoutParams layoutParams = placeholderView.getLayoutParams();
            layoutParams.height = getNavigationBarHeight();
            placeholderView.setLayoutParams(layoutParams);
            // Refresh the cloud config only while a usable network is connected
            refresh: {
                // needRefresh decides whether a config fetch is due. Each failed network check
                // below uses break refresh to skip straight to the tracking step.
                if (CloudConfigRes.needRefresh(this)) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) presenter.getActivity()
                            .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        try {
                            Network activeNetwork = connectivityManager.getActiveNetwork();
                            if (activeNetwork == null) {
                                break refresh;
                            }
                            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                            if (capabilities == null) {
                                break refresh;
                            }
                            // A network counts as usable if it has any of Wi-Fi, cellular, VPN or
                            // Ethernet transport. For example, a network with only Bluetooth
                            // transport skips the fetch.
                            if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                                    && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            break refresh;
                        }
                        // The helper is created once and kept on the presenter for later resumes.
                        if (presenter.configHelper == null) {
                            presenter.configHelper = new AppHelper(5);
                        }
                        UserCenterActivity activity = presenter.getActivity();
                        RefreshCallback callback = new RefreshCallback(presenter, presenter.getActivity());
                        // The result of the request goes to a RefreshCallback built from the
                        // presenter and its activity.
                        AppHelper.requestConfig(activity, callback);
                    }
                }
            }
            // The show event is tracked only while signed in.
            if (getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false)) {
                AnalyticsTracker.getInstance(this).track(null, "user_center_show");
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // currentPhotoPath is always written, even when null. The File and Uri values are written
        // as strings only when present.
        super.onSaveInstanceState(outState);

        if (photoHelper != null && getFilesDir() != null) {
            outState.putString("currentPhotoPath", (String) photoHelper.a);
            File outFile = (File) photoHelper.d;
            if (outFile != null) {
                outState.putString("outFile", outFile.getAbsolutePath());
            }
            Uri photoUri = (Uri) photoHelper.b_3;
            if (photoUri != null) {
                outState.putString("photoUri", photoUri.toString());
            }
            Uri cropOutputUri = (Uri) photoHelper.c;
            if (cropOutputUri != null) {
                outState.putString("cropOutputUri", cropOutputUri.toString());
            }
        }
        // Always saved; onCreate reads it back as "isReqLogin".
        outState.putBoolean("isReqLogin", loginRequested);
    }

    /**
     * Renders the avatar, names and two hint rows from data. The hint rows read
     * presenter.countdownTimer rather than data, and every call in this class passes that same
     * account. A type of "goPersonInfo" also opens the person info screen.
     */
    public final void updateProfileView(AccountRes data, String type) {
        // A null account returns before any view changes, so the previous display stays.
        if (data == null) {
            return;
        }
        RoundImageView portraitView = findViewById(R.id.portrait);

        // The avatar is chosen in order: the cached bitmap for the URL, then the base64 image held
        // in the account, then a download. Glide is used only when getFilesDir is null.
        if (getFilesDir() != null) {
            Bitmap bitmap = AvatarCache.loadCachedAvatar(this, data.avatarUrl);
            if (bitmap == null) {
                if (TextUtils.isEmpty(data.base64Avatar)) {
                    // The downloaded avatar is shown from the file it was kept in.
                    AvatarCache.downloadAvatar(this, data.avatarUrl, path -> {
                        if (path != null) {
                            portraitView.setImageBitmap(BitmapFactory.decodeFile(path));
                        }
                    });
                } else {
                    Bitmap bitmap2 = AppUtils.decodeBase64Bitmap(data.base64Avatar);
                    portraitView.setImageBitmap(bitmap2);
                    String urlString = data.avatarUrl;
                    // With no URL or no slash, the decoded bitmap is shown but nothing is written.
                    if (!(TextUtils.isEmpty(urlString) || urlString.lastIndexOf("/") == -1 || getFilesDir() == null)) {
                        // The substring keeps the leading slash. For example, "img/b.png" gives
                        // "/b.png", so filePath becomes the directory path, then "//", then
                        // "b.png".
                        String fileName = urlString.substring(urlString.lastIndexOf("/"));
                        File dir = new File(AvatarCache.getPicturesDir(this).getAbsolutePath() + "/OriPicture/avatar");
                        // The avatar directory under the pictures folder is created on demand
                        // before the background thread starts.
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        String filePath = dir.getPath() + "/" + fileName;
                        // Nothing follows the save.
                        Thread thread = new Thread(new SwitchRunnable(11, bitmap2, urlString, filePath, null, false));
                        thread.start();
                    }
                }
            } else {
                portraitView.setImageBitmap(bitmap);
            }
        } else {
            // Glide shows the default avatar while loading, on a load error, and when avatarUrl is
            // null.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.xn_ic_account_center_default_avatar).error(R.drawable.xn_ic_account_center_default_avatar).fallback(R.drawable.xn_ic_account_center_default_avatar);
            Glide.with(getApplicationContext()).load(data.avatarUrl).apply(options).into(portraitView);
        }
        TextView nickNameView = findViewById(R.id.nickName);

        // The nickname falls back to the username when empty; the account id row always shows the
        // username.
        if (TextUtils.isEmpty(data.nickname)) {
            nickNameView.setText(data.username);
        } else {
            nickNameView.setText(data.nickname);
        }

        TextView accountIdView = findViewById(R.id.accountId);
        accountIdView.setText(data.username);

        if ("goPersonInfo".equals(type)) {
            openPersonInfo();
        }
        TextView infoCompleteView = findViewById(R.id.infoLabel);
        // The complete-info prompt and its arrow appear only when an account exists and its
        // avatarUrl is empty; a null account hides them.
        if (presenter.countdownTimer != null ? TextUtils.isEmpty(((AccountRes) presenter.countdownTimer).avatarUrl) : false) {
            infoCompleteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xn_ic_arrow_next, 0);
            findViewById(R.id.perfectInfo).setVisibility(View.VISIBLE);
        } else {
            infoCompleteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            findViewById(R.id.perfectInfo).setVisibility(View.GONE);
        }

        // 1: no password set yet, 2: neither phone nor email is bound
        int state = -1;
        UserCenterPresenter presenter = this.presenter;
        AccountRes account = (AccountRes) presenter.countdownTimer;
        // Hints apply only to accounts with a non-empty xuanniaoId. A missing password wins over
        // missing contacts: with no password and no phone, the state is 1.
        if (account != null && !TextUtils.isEmpty(account.xuanniaoId)) {
            AccountRes current = (AccountRes) presenter.countdownTimer;
            if (!current.existPassword) {
                state = 1;
            } else if (TextUtils.isEmpty(current.phone) && TextUtils.isEmpty(((AccountRes) presenter.countdownTimer).email)) {
                state = 2;
            }
        }

        TextView safeCenterView = findViewById(R.id.safeCenter);
        TextView safeCenterTipsView = findViewById(R.id.perfectSafe);
        // Both hint states show the arrow and a tip text; state -1 clears the arrow and hides the
        // tip.
        if (state == 1) {
            safeCenterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xn_ic_arrow_next, 0);
            safeCenterTipsView.setText(getString(R.string.xn_set_pwd));
            safeCenterTipsView.setVisibility(View.VISIBLE);
        } else {
            if (state == 2) {
                safeCenterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xn_ic_arrow_next, 0);
                safeCenterTipsView.setText(getString(R.string.xn_set_safe));
                safeCenterTipsView.setVisibility(View.VISIBLE);
            } else {
                safeCenterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                safeCenterTipsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when signed out. A set "key_tudc_relogin" flag is used up once: it is cleared
     * and the privacy check is skipped for this call only, so the next resume checks again.
     */
    public final void checkPrivacyAndRelogin() {
        Context appContext = getApplicationContext();
        SharedPreferences accountPrefs = appContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        if (!accountPrefs.getBoolean("is_logged_in", false)) {
            return;
        }
        if (accountPrefs.getBoolean("key_tudc_relogin", false)) {
            accountPrefs.edit().putBoolean("key_tudc_relogin", false).apply();
            return;
        }
        try {
            // Any exception from the check or the dialog is logged, and the screen stays open.
            if (CloudConfigRes.privacyNeedAgree(this)) {
                if (privacyChecker == null) {
                    // extra is whom a refusal logs out: this screen (the merged holder h kind 15
                    // held nothing else).
                    SessionRecord helper = new SessionRecord(3);
                    helper.value = this;
                    helper.extra = this;
                    privacyChecker = helper;
                }
                privacyChecker.showPrivacyDialog();
            }
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
    }

    public final void logout() {
        // Cleared first, so a resume before finish takes effect does not start a config fetch or
        // record a show event.
        pendingRefresh = false;
        AndroidUtils.logout(this);
        Uri.parse("content:///setting");
        PalmIdNotifier.sendPalmIdChange(this, null);
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).edit();
        // apply updates the preferences in memory at once and writes them to disk in the
        // background, after finish has been called.
        editor.putBoolean("user_log_out", true);
        editor.apply();
        PalmIdConstants.palmIdOption.getClass();
        finish();
    }

    /**
     * Deletes the File held in photoHelper.d when it is a regular file. A missing helper, a null
     * value or a directory is left alone, and exceptions are only printed.
     */
    public final void deleteOutputFile() {

        AvatarPicker helper = this.photoHelper;
        if (helper == null) {
            return;
        }
        try {
            File file = (File) helper.d;
            if (file != null && file.isFile()) {
                ((File) helper.d).delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openPersonInfo() {

        // Opening is allowed when an account exists and either has no xuanniaoId or already has a
        // password. For example, an account with an id but no password gets the set-password note
        // instead; a null account also gets the note.
        boolean allowed = false;
        if (presenter.countdownTimer != null) {
            allowed = TextUtils.isEmpty(((AccountRes) presenter.countdownTimer).xuanniaoId) || ((AccountRes) presenter.countdownTimer).existPassword;
        }

        if (allowed) {
            // Named, so this screen does not wait on the personal info screen's build.
            Intent intent = new Intent().setClassName(this, "com.transsion.xuanniao.account.center.view.PersonInfoActivity");
            startActivityForResult(intent, requestCodePersonInfo);
        } else {
            AuthLogger.log(this, getString(R.string.xn_set_pwd_note_msg), "profile");
        }
    }

    /**
     * Runs on first create and again after login and reload results. Each run replaces the content
     * view, presenter, listeners and photoHelper, so state from an earlier run is dropped.
     */
    public final void initViews() {
        setContentView(R.layout.xn_activity_user_center);
        UserCenterPresenter newPresenter = new UserCenterPresenter(1);
        newPresenter.requestsOrTicket = new AccountRequests(5);
        newPresenter.verificationTypeOrRequests = new AccountRequests(5);
        presenter = newPresenter;
        // Links presenter and activity both ways; onDestroy clears this link.
        newPresenter.view = this;

        ActionBar actionBar = getActionBar();
        // The mask turns the custom view on and turns the title and home flags off.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM
                | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setCustomView(R.layout.xn_user_center_action_bar);

        // Any failure while filling the custom action bar is swallowed, so the rest of the screen
        // still builds.
        try {
            TextView titleView = actionBar.getCustomView().findViewById(R.id.title);
            titleView.setText(Html.fromHtml(getString(R.string.xn_app_name), Html.FROM_HTML_MODE_LEGACY));
            View menuView = actionBar.getCustomView().findViewById(R.id.menu_action);
            // The logout menu appears only when this resource flag is true; otherwise its view is
            // hidden.
            boolean showLogout = getResources().getBoolean(R.bool.sdk_logout_is_show);
            if (showLogout) {
                menuView.setOnClickListener(new UserCenterMenuClickListener(this));
            } else {
                menuView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // One listener instance is shared by all five clickable rows and views.
        View.OnClickListener clickListener = new UserCenterClickListener(this);
        findViewById(R.id.infoL).setOnClickListener(clickListener);
        findViewById(R.id.safeCenterL).setOnClickListener(clickListener);
        findViewById(R.id.privacyCenterL).setOnClickListener(clickListener);
        // The privacy center label is replaced only when FAQ display is off.
        if (!getResources().getBoolean(R.bool.sdk_faq_is_show)) {
            TextView privacyCenterView = findViewById(R.id.privacyCenter);
            privacyCenterView.setText(R.string.xn_privacy_center);
        }
        findViewById(R.id.accountId).setOnClickListener(clickListener);
        findViewById(R.id.portrait).setOnClickListener(clickListener);

        photoHelper = new AvatarPicker(this, new PhotoCallback(this));
        ((OverBoundNestedScrollView) findViewById(R.id.scrollView)).s();
        // The stored account is loaded before the first render, and startSlideCaptcha runs only
        // after the profile is drawn.
        presenter.countdownTimer = AccountApi.instance.getAccount(this);
        updateProfileView((AccountRes) presenter.countdownTimer, null);
        presenter.startSlideCaptcha("update");

        // Set so the onResume that follows onCreate performs the config fetch and tracking.
        pendingRefresh = true;
        View placeholderView = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams layoutParams = placeholderView.getLayoutParams();
        layoutParams.height = getNavigationBarHeight();
        placeholderView.setLayoutParams(layoutParams);
        try {
            // isNeeded decides whether the upgrade note is due; an exception is logged, and the
            // screen stays usable without the dialog.
            if (UpgradeNote.isNeeded(this)) {
                showUpgradeDialog();
            }
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
    }

    public final void showUpgradeDialog() {

        // The helper is built once with two listeners, one for the confirm button and one for the
        // logout button.
        if (upgradeDialogHelper == null) {
            AgreeBrandClickListener confirmListener = new AgreeBrandClickListener(this, 0);
            AgreeBrandClickListener logoutListener = new AgreeBrandClickListener(this, 1);
            UpgradeNote newHelper = new UpgradeNote();
            newHelper.a = 0L;
            newHelper.c = this;
            newHelper.e = confirmListener;
            newHelper.f = logoutListener;
            upgradeDialogHelper = newHelper;
        }
        UpgradeNote helper = upgradeDialogHelper;
        Dialog dialog = (AlertDialog2) helper.b;
        AgreeBrandClickListener logoutListener = (AgreeBrandClickListener) helper.f;
        AgreeBrandClickListener confirmListener = (AgreeBrandClickListener) helper.e;
        UserCenterActivity activity = (UserCenterActivity) helper.c;
        // The dialog is built only on the first call; later calls only reshow it if it is hidden.
        if (dialog == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.dialog_soft_input);
            builder.setView(R.layout.xn_brand_upgrade_note);
            String title = activity.getString(R.string.xn_u_update);
            DialogParams params = builder.params;
            params.title = title;
            // The dialog cannot be cancelled, so the user must choose confirm or logout.
            params.cancelable = false;
            params.dismissListener = new UpgradeDismissListener(helper);
            builder.setPositiveButton(activity.getString(R.string.xn_confirm), confirmListener);
            builder.setNegativeButton(activity.getString(R.string.xn_logout), logoutListener);
            AlertDialog2 upgradeDialog = builder.show();
            helper.b = upgradeDialog;
            // The positive button is kept so it can be disabled until the agreement box is
            // checked.
            helper.d = upgradeDialog.controller.positiveButton;
            ((TextView) upgradeDialog.findViewById(R.id.note))
                    .setText(Html.fromHtml(activity.getString(R.string.xn_account_update_tips, "Acme Account"), Html.FROM_HTML_MODE_LEGACY));
            Context applicationContext = activity.getApplicationContext();
            // The agreement row is used only while signed in. Otherwise the privacy row is hidden
            // and confirm stays enabled.
            if (applicationContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false)) {
                // The confirm button stays disabled until the agreement is checked
                ((Button) helper.d).setEnabled(false);
                ((CheckBox) ((AlertDialog2) helper.b).findViewById(R.id.agreementCheck))
                        .setOnCheckedChangeListener(new AgreementCheckedListener(helper, 1));
                helper.g = (TextView) ((AlertDialog2) helper.b).findViewById(R.id.agreement);
                Object[] formatArgs = new Object[3];
                formatArgs[0] = "Acme Account";
                String userAgreement = activity.getString(R.string.xn_user_agreement);
                formatArgs[1] = userAgreement;
                String privacyPolicy = activity.getString(R.string.xn_privacy_policy);
                formatArgs[2] = privacyPolicy;
                String agreementText = Html.fromHtml(activity.getString(R.string.xn_u_agreement, formatArgs), Html.FROM_HTML_MODE_LEGACY).toString();
                SpannableString spannable = new SpannableString(agreementText + " ");
                // Link ranges come from a case-insensitive search for each label in the formatted
                // text. For example, a label found at index 20 with length 14 gets a span from 20
                // to 34.
                int userAgreementStart = agreementText.toLowerCase().indexOf(userAgreement.toLowerCase());
                UserAgreementClick userAgreementClick = new UserAgreementClick(helper);
                spannable.setSpan(new ThrottledClickableSpan(activity, userAgreementClick), userAgreementStart,
                        userAgreement.length() + userAgreementStart, 33);
                int privacyPolicyStart = agreementText.toLowerCase().indexOf(privacyPolicy.toLowerCase());
                PrivacyPolicyClick privacyPolicyClick = new PrivacyPolicyClick(helper);
                spannable.setSpan(new ThrottledClickableSpan(activity, privacyPolicyClick), privacyPolicyStart,
                        privacyPolicy.length() + privacyPolicyStart, 33);
                ((TextView) helper.g).setText(spannable);
                ((TextView) helper.g).setMovementMethod(LinkHighlightMovementMethod.getInstance());
                return;
            }
            ((AlertDialog2) helper.b).findViewById(R.id.privacyL).setVisibility(View.GONE);
            return;
        }
        // This is the reuse path: the dialog built earlier is shown again only if it is hidden.
        if (!dialog.isShowing()) {
            ((AlertDialog2) helper.b).show();
        }
    }

}
