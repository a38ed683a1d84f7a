/*
 * Shows the logged-in member's profile (name, title, credit, medals, avatar) with a menu of member
 * screens, or an error/login page when nobody is logged in. onCreateView binds the views, marks
 * the fragment prepared and calls lazyLoad. When the fragment is visible and the "needLogin"
 * preference is true, lazyLoad calls refreshView, which either shows the login page or calls
 * refreshData; its member request ends in a listener that calls setUserInfo. The state that ties
 * these steps together is ismember, memberInfo, the "needLogin" preference and the static retry
 * counter, which the member fetch and the logout retries share. Logout runs through a confirm
 * dialog, the authenticator and a listener that resets that state.
 */
package com.transsion.tecnospot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.BrandConstants;
import com.transsion.tecnospot.Constance;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.ActivitySubscribe;
import com.transsion.tecnospot.activity.FriendlyLinkActivity;
import com.transsion.tecnospot.activity.LoginActivity;
import com.transsion.tecnospot.activity.NotificationsListActivity;
import com.transsion.tecnospot.activity.PrivateMessagesActivity;
import com.transsion.tecnospot.activity.ProfileAboutList;
import com.transsion.tecnospot.activity.ProfileFriendsList;
import com.transsion.tecnospot.activity.ProfileVisitorMessagesList;
import com.transsion.tecnospot.authentication.IAuthenticator;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.MemberInfo;
import com.transsion.tecnospot.model.beans.MemberResponse;
import com.transsion.tecnospot.model.beans.ProfileCategory;
import com.transsion.tecnospot.model.beans.ProfileField;
import com.transsion.tecnospot.model.beans.UserCreditInfo;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.apimethods.MemberServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.RulesServerRequest;
import com.transsion.tecnospot.utils.CommonUtils;
import com.transsion.tecnospot.utils.DateFormatUtil;
import com.transsion.tecnospot.utils.LoginWithHiAccount;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.NetworkConfig;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.utils.StringUtils;
import com.transsion.tecnospot.utils.UserAccountUtil;
import com.transsion.tecnospot.view.CustomDialog;

import java.util.List;

/**
 * UserCenter
 */
public class UserCenterFragment extends LazyFragment implements View.OnClickListener {

    private static final String TAG = UserCenterFragment.class.getSimpleName();

    private LinearLayout mErrorPage;
    private LinearLayout mUserProfile;
    private LinearLayout mMenuMessage;
    private LinearLayout mMenuNotifications;
    private LinearLayout mMenuSubscribe;
    private LinearLayout mMenuWallPosts;
    private LinearLayout mMenuFriends;
    private LinearLayout mMenuLogout;
    private LinearLayout mMenuFriendlyLink;
    private ImageView mAvatarImage;
    private ImageView mErrorRefreshImg;
    private TextView mUserName;
    private TextView mLevel;
    private TextView mUserCredit;
    private LinearLayout mUserMedalLayout;
    private LinearLayout mCreditRulesLayout;
    private LinearLayout mMedalRulesLayout;
    /**
     * Static, so one count is kept for every instance of this fragment. The member-fetch error
     * path and the logout error path both increment it, and only a successful logout sets it back
     * to zero.
     */
    private static int retry = 0;
    private static final int MAX_RETRY = 6;
    private CustomDialog mCustomDialog;
    private CustomDialog mLogoutDialog;
    private CustomDialog mRefreshDialog;
    private MemberServerRequest memberServerRequest;

    private IServerRequest.ServerRequestListener rulesListener;
    private RulesServerRequest rulesServerRequest;
    /**
     * These tags are passed as the last argument of ShowUserRulesDialog and identify which rules
     * table the dialog shows.
     */
    private static final int REQUEST_MEDALRULES_TAG = 0;
    private static final int REQUEST_CREDITRULES_TAG = 1;
    /**
     * Set to true only after onCreateView has bound the views, so lazyLoad never touches views
     * that are still null.
     */
    private boolean isPrepared = false;
    private String userId;
    private MemberInfo memberInfo;

    private DownloadImageListener downloadImageListener;
    /**
     * True only after a member request succeeds. Menu clicks and the Hi account re-login in
     * loginInHiAccount and onResume depend on it, and cancel, error and logout set it back to
     * false.
     */
    private boolean ismember = false;
    private PaginableServerResponse response;
    /**
     * Public and static. chooseLoginAccount sets it when a Hi account exists, onResume reads it,
     * and this class never sets it back to false.
     */
    public static boolean loginInHiAccount = false;
    /**
     * These guards block a second rules request while one is in flight. Every outcome of the rules
     * listener sets both back to true.
     */
    private boolean mMedalRulesCanClick = true;
    private boolean mCreditRulesCanClick = true;

    /**
     * Starts loading the avatar from mUserInfo's headPortraitUrl, then calls refreshView, which
     * shows the login page or fetches fresh member data.
     */
    @Override
    public void onSuccessSync() {
        if (mUserInfo != null) {
            ServicesManager.getImageCache().asyncDownloadImage(mUserInfo.headPortraitUrl,
                    downloadImageListener, mAvatarImage);
        }
        refreshView();
    }

    /**
     * A new listener is built for each rules request. All three outcomes re-enable both rules
     * buttons, so a cancelled or failed request never leaves them locked.
     */
    private IServerRequest.ServerRequestListener createRulesListener() {
        return new IServerRequest.ServerRequestListener() {

            @Override
            public void onServerRequestCanceled() {
                mCreditRulesCanClick = true;
                mMedalRulesCanClick = true;
            }

            @Override
            public void onServerRequestError(AppError error) {
                mCreditRulesCanClick = true;
                mMedalRulesCanClick = true;
                ShowToastUtil.showToast(error.getUserMessage());
            }

            @Override
            public void onServerRequestSuccess(final Object rules) {
                final CustomDialog mCreditRulesDialog = new CustomDialog(mContext);
                final CustomDialog mMedalRulesDialog = new CustomDialog(mContext);
                mCreditRulesCanClick = true;
                mMedalRulesCanClick = true;
                // The dialog is shown only while the hosting activity is alive. If rules is null
                // or the activity is finishing, nothing is shown, but the buttons have already
                // been re-enabled.
                if (rules != null && getActivity() != null && !getActivity().isFinishing()) {
                    List list = (List) rules;
                    // An empty rules list shows no dialog.
                    if (list.isEmpty()) {
                        return;
                    }
                    // The dialog type comes from the class of the first element, not from the
                    // number passed with the request. A list of UserCreditInfo opens the credit
                    // dialog with a null icon column header; any other list opens the medal
                    // dialog, which has an icon column.
                    if (list.get(0) instanceof UserCreditInfo) {
                        mCreditRulesDialog.ShowUserRulesDialog(
                                mContext,
                                R.string.title_credit_rules,
                                null,
                                mContext.getResources().getString(
                                        R.string.title_rule_name),
                                mContext.getResources().getString(
                                        R.string.title_credit_value), list, REQUEST_CREDITRULES_TAG);
                    } else {
                        mMedalRulesDialog.ShowUserRulesDialog(
                                mContext,
                                R.string.title_medal_rules,
                                mContext.getResources().getString(
                                        R.string.title_medal_icon),
                                mContext.getResources().getString(
                                        R.string.title_rule_name),
                                mContext.getResources().getString(
                                        R.string.title_medal_value), list, REQUEST_MEDALRULES_TAG);
                    }
                }

            }

        };
    }

    /**
     * 生日提醒权限
     */
    private boolean iSCelebrate() {
        // The key defaults to true when unset, so the birthday check keeps running until the
        // greeting has been shown once.
        return SharedPreferencesHelper.getSharedPreference()
                .getBoolean("user_birthday", true);
    }

    /**
     * Fills the profile views from a member response. The authenticator is updated with the user
     * id and name on the way. A null response changes nothing after the medal row has been
     * cleared.
     */
    protected void setUserInfo(MemberResponse userInfo) {
        // The medal row is cleared first so that repeated fetches do not stack duplicate medal
        // icons.
        mUserMedalLayout.removeAllViews();
        if (userInfo != null) {
            memberInfo = userInfo.getMemberInfo();
            if (memberInfo != null) {
                // The authenticator is given the server's user id, which refreshData later reads
                // back through getUserId.
                ServicesManager.getAuthenticator().setUserId(memberInfo.getUserid());
                mUserName.setText(memberInfo.getUsername());
                ServicesManager.getAuthenticator().setUserName(memberInfo.getUsername());
                mLevel.setText(memberInfo.getUsertitle());

                if (iSCelebrate()) {
                    // Only the first profile category is searched for a field titled "Birthday".
                    ProfileCategory category = (ProfileCategory) userInfo.getProfileCategories().get(0);
                    for (Object item : category.getFields()) {
                        ProfileField field = (ProfileField) item;
                        if (field == null) {
                            continue;
                        }
                        if ("Birthday".equals(field.getTitle())) {
                            String value = field.getValue();
                            String birth = null;
                            if (value != null && !"".equals(value)) {
                                birth = StringUtils.getUserBirthday(value);
                            }
                            String today = DateFormatUtil.birthdayDateDf.format(DateFormatUtil
                                    .optDate(System.currentTimeMillis()));
                            // The greeting shows only when today's date, formatted with
                            // birthdayDateDf, equals the string from StringUtils.getUserBirthday.
                            // An empty or null value leaves birth null, so there is no match. The
                            // preference is set to false before the dialog opens, so later loads
                            // skip the whole check.
                            if (today.trim().equals(birth)) {
                                SharedPreferencesHelper.setPreference(MyApp.getGlobalContext(),
                                        "user_birthday", false);
                                onClickBirthDay();
                            }
                        }
                    }
                }
            }
            // With no member info, credit, medals and avatar are left as they are, apart from the
            // medal row already cleared above.
            if (memberInfo == null) {
                return;
            }
            mUserCredit.setText(memberInfo.getCredit());
            String[] medalurl = memberInfo.getMedalurl();
            if (medalurl != null) {
                for (int i = 0; i < medalurl.length; i++) {
                    String url = medalurl[i];
                    ImageView imageView = new ImageView(mUserMedalLayout.getContext());
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    // A null URL entry gets an ImageView that is never added, so it leaves no gap
                    // in the row.
                    if (url != null) {
                        Glide.with(mContext).load(url).fitCenter().into(imageView);
                        mUserMedalLayout.addView(imageView);
                    }
                }
            }
            // The avatar is loaded through the shared image cache. The listener supplies the login
            // and loading drawables.
            ServicesManager.getImageCache().asyncDownloadImage(memberInfo.getAvatarurl(),
                    downloadImageListener, mAvatarImage);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        super.onCreateView(inflater, container, bundle);
        // The layout is inflated without a parent, so its root layout parameters are not resolved
        // against the container.
        final View mRootView = inflater.inflate(R.layout.layout_user_center, null);
        mErrorPage = mRootView.findViewById(R.id.error_page);
        mUserProfile = mRootView.findViewById(R.id.first_page_container);
        mErrorRefreshImg = mRootView.findViewById(R.id.error_refresh);
        mErrorRefreshImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The refresh icon on the error page retries the member fetch when someone is
                // logged in, and otherwise opens the login choice.
                if (ServicesManager.getAuthenticator().isUserLogged()) {
                    mRefreshDialog.ShowWaitingDialogNoSoftKey(null);
                    refreshView();
                } else {
                    chooseLoginAccount();
                }
            }
        });
        // Dialogs and the two listeners are created before initViews and lazyLoad because
        // refreshData and the logout path use them straight away.
        mCustomDialog = new CustomDialog(mContext);
        mLogoutDialog = new CustomDialog(mContext);
        mRefreshDialog = new CustomDialog(mContext);
        logoutAuthenticatorListener = createLogoutAuthenticatorListener();
        downloadImageListener = new ImageViewDownloadImageListener(R.drawable.login,
                R.drawable.loading);

        initViews(mRootView);
        // isPrepared has to be set before lazyLoad is called here. If the fragment is already
        // visible, data loads now; otherwise it loads on a later lazyLoad call.
        isPrepared = true;
        lazyLoad();
        return mRootView;
    }

    private boolean isNeedLogin() {
        // Defaults to true, so a fresh install loads or prompts on the first visible lazyLoad.
        return SharedPreferencesHelper
                .getSharedPreference()
                .getBoolean("needLogin", true);
    }

    public void onClickBirthDay() {
        mCustomDialog.ShowBirthDayDialog(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mCustomDialog.dismiss();
            }
        });
    }

    private void loginInHiAccount() {
        // Applies the cached Hi account to the authenticator only while no member data has been
        // loaded.
        if (!ismember) {
            ServicesManager.getAuthenticator().setAccountLoginStatus(
                    LoginWithHiAccount.mAccountInfo);
            refreshHiAccountInfo();
        }
    }

    private void refreshView() {
        if (!ServicesManager.getAuthenticator().isUserLogged()) {
            refreshLoginView();
        } else {
            refreshData();
        }
    }

    /**
     * Shows the error page and hides the profile. The same view doubles as the login prompt
     * because its refresh icon calls chooseLoginAccount when nobody is logged in.
     */
    private void refreshLoginView() {
        mErrorPage.setVisibility(View.VISIBLE);
        mUserProfile.setVisibility(View.GONE);
    }

    private void initViews(View v) {
        mUserName = v.findViewById(R.id.username);
        mLevel = v.findViewById(R.id.level);
        mUserCredit = v.findViewById(R.id.user_credit);
        mMenuMessage = v.findViewById(R.id.user_menu_message);
        mMenuNotifications = (LinearLayout) v
                .findViewById(R.id.user_menu_notification);
        mMenuSubscribe = v.findViewById(R.id.user_menu_subscribe);
        mMenuWallPosts = v.findViewById(R.id.user_menu_wallposts);
        mMenuFriends = v.findViewById(R.id.user_menu_friends);
        mMenuFriendlyLink = v.findViewById(R.id.user_menu_friendly_link);
        mMenuLogout = v.findViewById(R.id.user_menu_logout);
        mUserMedalLayout = v.findViewById(R.id.usermedal_layout);
        mCreditRulesLayout = v.findViewById(R.id.user_menu_tpoints);
        mMedalRulesLayout = v.findViewById(R.id.user_menu_honor);
        // When CommonUtils.isIconShouldRevert() returns true, the points label is right-aligned.
        if (CommonUtils.isIconShouldRevert()) {
            TextView mCreditRulesTv = mCreditRulesLayout.findViewById(R.id.point);
            mCreditRulesTv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        mMenuMessage.setOnClickListener(this);
        mMenuNotifications.setOnClickListener(this);
        mMenuSubscribe.setOnClickListener(this);
        mMenuWallPosts.setOnClickListener(this);
        mMenuFriends.setOnClickListener(this);
        mCreditRulesLayout.setOnClickListener(this);
        mMedalRulesLayout.setOnClickListener(this);
        // The friendly-link and logout rows use their own listeners, so they skip the login,
        // member and network checks in onClick.
        mMenuFriendlyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationActivityHelper.startActivity(mContext, FriendlyLinkActivity.class);
            }
        });
        mMenuLogout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                toLogout();
            }
        });
        mAvatarImage = v.findViewById(R.id.user_avatar);
        mAvatarImage.setOnClickListener(this);
    }

    private void refreshData() {
        // Setting "needLogin" to false stops lazyLoad from refetching each time the fragment
        // becomes visible; only a successful logout sets it back to true.
        SharedPreferencesHelper.setPreference(mContext, "needLogin",
                false);
        mRefreshDialog.ShowWaitingDialogNoSoftKey(R.string.refresh_user_data);
        userId = ServicesManager.getAuthenticator().getUserId();
        // A fresh listener and request are built on every call. The request asks for the current
        // user id with the "friends" argument.
        memberServerRequestListener = createMemberServerRequestListener();
        memberServerRequest = ServicesManager
                .getServerRequestBuilder().buildMemberServerRequest(
                        memberServerRequestListener, userId, "friends");
        memberServerRequest.asyncExecute();
    }

    private void toLogin() {
        Intent userLogin = new Intent(mContext, LoginActivity.class);
        // Request code 1234 is checked again in onActivityResult.
        startActivityForResult(userLogin, 1234);
    }

    private void toLogout() {
        mCustomDialog.ShowConfirmDialog(getString(R.string.home_confirm_logout_dialog),
                getString(R.string.dialog_ok_button_text),
                getString(R.string.dialog_cancel_button_text),
                new onCreateDialog(), null);
    }

    private void chooseLoginAccount() {
        // Clears "needLogin" before choosing a path. If a Hi account exists, it logs in directly
        // when that account is already signed in, or opens the account chooser when an activity is
        // attached. Otherwise LoginActivity is opened for a result.
        SharedPreferencesHelper.setPreference(mContext,
                "needLogin", false);
        if (LoginWithHiAccount.IsAccountExist()) {
            loginInHiAccount = true;
            if (LoginWithHiAccount.isHiAccountLogin()) {
                loginInHiAccount();
            } else {
                if (getActivity() != null) {
                    LoginWithHiAccount.chooseHiAccount(getActivity());
                }
            }
        } else {
            toLogin();
        }
    }

    private void asyncExecuteRequest(String url, int rules) {
        rulesListener = createRulesListener();
        rulesServerRequest = ServicesManager.getServerRequestBuilder()
                .buildRulesServerRequest(rulesListener, url, rules);
        rulesServerRequest.asyncExecute();
    }

    @Override
    public void onClick(View v) {
        // The checks run in order. With nobody logged in, the login choice opens. With a login but
        // no member data yet, data is refetched. With no network, a toast appears. Only after all
        // three pass does a click reach its target.
        if (!ServicesManager.getAuthenticator().isUserLogged()) {
            chooseLoginAccount();
            return;
        }
        if (!ismember) {
            refreshView();
            return;
        }
        if (!NetworkConfig.isNetConnected) {
            ShowToastUtil.showToast(R.string.no_network_tip);
            return;
        }
        switch (v.getId()) {
            case R.id.user_avatar:
                NavigationActivityHelper.startActivity(mContext, ProfileAboutList.class);
                break;
            case R.id.user_menu_tpoints: {
                if (mCreditRulesCanClick) {
                    mCreditRulesCanClick = false;
                    // The number passed here is 0 for credit and 1 for medals. The success handler
                    // ignores it and picks the dialog by the type of the elements.
                    asyncExecuteRequest(BrandConstants.USER_CREDIT_RULES, 0);
                }
            }
            break;
            case R.id.user_menu_honor: {
                if (mMedalRulesCanClick) {
                    mMedalRulesCanClick = false;
                    asyncExecuteRequest(BrandConstants.USER_MEDAL_RULES, 1);
                }
            }
            break;
            case R.id.user_menu_message:
                NavigationActivityHelper.startActivity(mContext,
                        PrivateMessagesActivity.class);
                break;
            case R.id.user_menu_notification:
                NavigationActivityHelper.startActivity(mContext,
                        NotificationsListActivity.class);
                break;
            case R.id.user_menu_subscribe:
                NavigationActivityHelper.startActivity(mContext, ActivitySubscribe.class);
                break;
            case R.id.user_menu_friends:
                NavigationActivityHelper.startActivity(mContext,
                        ProfileFriendsList.class);
                break;
            case R.id.user_menu_wallposts:
                NavigationActivityHelper.startActivity(mContext,
                        ProfileVisitorMessagesList.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches whenever the avatar-updated flag is set. A successful member fetch clears it,
        // so the refetch happens once per update.
        if (Constance.UPDATE_AVATAR_SUCCESS) {
            refreshData();
        }
        // Handles a return from the Hi account flow. If this class started that flow, the account
        // now reports a login and the authenticator does not, the account is read, applied and
        // refreshed. When no account is read, nothing changes.
        if (loginInHiAccount && LoginWithHiAccount.isHiAccountLogin()
                && !ServicesManager.getAuthenticator().isUserLogged()) {
            LoginWithHiAccount.mAccountInfo = UserAccountUtil.getAccount();
            if (LoginWithHiAccount.mAccountInfo != null && !ismember) {
                ServicesManager.getAuthenticator().setAccountLoginStatus(
                        LoginWithHiAccount.mAccountInfo);
                refreshHiAccountInfo();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mCustomDialog and mRefreshDialog are set to null after dismissal. The member listener
        // checks mRefreshDialog for null and returns, so a late response does not update the views
        // of a destroyed fragment.
        if (mRefreshDialog != null && mRefreshDialog.isShowing()) {
            mRefreshDialog.dismiss();
        }

        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
        mCustomDialog = null;
        mRefreshDialog = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a result from toLogin's request carrying this exact action string triggers a
        // refetch. A null intent, for example from backing out, is ignored.
        if (requestCode == 1234) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("com.transstion.tecnospot.login.action".equals(action)) {
                refreshData();
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs only once views exist and the fragment is visible.
        if (!isPrepared || !isVisible) {
            return;
        }

        // A cached avatar URL is reloaded into the view on every visible load, even when no
        // refetch follows.
        if (memberInfo != null && memberInfo.getAvatarurl() != null) {
            ServicesManager.getImageCache().asyncDownloadImage(memberInfo.getAvatarurl(), downloadImageListener, mAvatarImage);
        }
        // The refresh happens only while "needLogin" is true. Because refreshData clears it, a
        // fetch starts on the first visible load after install or after logout.
        if (isNeedLogin()) {
            refreshView();
        }
    }

    private IServerRequest.ServerRequestListener createMemberServerRequestListener() {
        return new IServerRequest.ServerRequestListener<PaginableServerResponse>() {

            @Override
            public void onServerRequestCanceled() {
                ismember = false;
            }

            @Override
            public void onServerRequestError(AppError error) {
                // The authenticator is switched to the logged-out status before anything else.
                // After destroy, when mRefreshDialog is null, nothing more happens. Otherwise the
                // fetch is retried while the shared counter is below MAX_RETRY. Starting from 0,
                // the first six errors each call refreshData; the seventh shows a toast and the
                // error page with the refresh drawable.
                ServicesManager.getAuthenticator().setAccountLogoutStatus();
                if (mRefreshDialog == null) {
                    return;
                }
                if (mRefreshDialog.isShowing()) {
                    mRefreshDialog.dismiss();
                }
                ismember = false;
                if (retry < MAX_RETRY) {
                    refreshData();
                    retry++;
                } else {
                    ShowToastUtil.showToast(error.getUserMessage());
                    /**无网沉浸式背景显示**/
                    mErrorPage.setVisibility(View.VISIBLE);
                    mErrorRefreshImg.setBackgroundResource(R.drawable.profile_refresh);
                    mUserProfile.setVisibility(View.GONE);
                }
            }

            @Override
            public void onServerRequestSuccess(PaginableServerResponse response) {
                // Without a network a toast is shown, but the response is still applied.
                if (!NetworkConfig.isNetConnected) {
                    ShowToastUtil.showToast(R.string.no_network_tip);
                }
                if (mRefreshDialog == null) {
                    return;
                }
                if (mRefreshDialog.isShowing()) {
                    mRefreshDialog.dismiss();
                }
                mErrorPage.setVisibility(View.GONE);
                mUserProfile.setVisibility(View.VISIBLE);
                // The profile page and the logout row appear, and ismember becomes true, even when
                // the response is null and setUserInfo is skipped.
                ismember = true;
                UserCenterFragment.this.response = response;
                if (response != null) {
                    setUserInfo((MemberResponse) response.getResponseContent());
                }
                mMenuLogout.setVisibility(View.VISIBLE);
                Constance.UPDATE_AVATAR_SUCCESS = false;
            }
        };
    }

    /**
     * Click handler for the logout confirm button. It acts only while a user is logged in: it
     * closes the confirm dialog, shows a waiting dialog and starts logout with the shared
     * listener.
     */
    protected class onCreateDialog implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            IAuthenticator authenticator = ServicesManager.getAuthenticator();
            if (authenticator.isUserLogged()) {
                if (mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                mLogoutDialog.ShowWaitingDialogNoSoftKey(null);
                authenticator.logout(logoutAuthenticatorListener);
            }
        }
    }

    /**
     * Built once in onCreateView and reused for every logout attempt, including the retries
     * started from its own onError.
     */
    private IAuthenticator.AuthenticatorListener createLogoutAuthenticatorListener() {
        return new IAuthenticator.AuthenticatorListener() {
            @Override
            public void onCanceled() {
                if (mLogoutDialog.isShowing()) {
                    mLogoutDialog.dismiss();
                }
            }

            @Override
            public void onError(AppError error) {
                // The comparison is <=, with the counter shared with member fetches. From 0, an
                // error triggers up to seven further logout calls (counter values 0 through 6)
                // before the toast; earlier fetch retries leave fewer.
                if (retry <= MAX_RETRY) {
                    final IAuthenticator authenticator = ServicesManager.getAuthenticator();
                    authenticator.logout(logoutAuthenticatorListener);
                    retry++;
                } else {
                    if (mLogoutDialog.isShowing()) {
                        mLogoutDialog.dismiss();
                    }
                    ShowToastUtil.showToast(error.getUserMessage());
                }
            }

            @Override
            public void onSuccess() {
                // A successful logout resets the shared retry counter and the avatar, sets
                // "needLogin" so the next visible load prompts again, shows the login page and
                // clears the member state and the logout row. It then sends message 1 to
                // activityHandler.
                if (mLogoutDialog.isShowing()) {
                    mLogoutDialog.dismiss();
                }
                retry = 0;
                mAvatarImage.setImageResource(R.drawable.login);
                SharedPreferencesHelper.setPreference(mContext,
                        "needLogin",
                        true);
                refreshLoginView();
                ismember = false;
                memberInfo = null;
                mMenuLogout.setVisibility(View.GONE);
                activityHandler.sendEmptyMessage(1);
            }
        };
    }
}
