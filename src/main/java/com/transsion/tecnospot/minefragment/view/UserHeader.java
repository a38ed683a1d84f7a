/*
 * Displays the signed-in user's profile header and turns its taps into navigation, follow/unfollow
 * requests and background uploads. bindUser copies a UserInfo into the text and image views, or
 * shows placeholders when it is null. onClick dispatches on the tapped view id: when the user is
 * logged in it acts at once, and otherwise it registers a MyApp login callback that repeats the
 * action after login succeeds. The public activity field is never assigned in this class, yet
 * nearly every path dereferences it, so callers must set it before binding or clicks. The follow
 * result and the uploaded background URL are written back into userInfo and the related views.
 */
package com.transsion.tecnospot.minefragment.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.favorites.MyFavoritesActivity;
import com.transsion.tecnospot.activity.mine.SettingActivity;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.PrivateMessage;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.mediafile.SelectMediaFileActivity;
import com.transsion.tecnospot.message.detail.NewPrivateMessageActivity;
import com.transsion.tecnospot.mvvm.ui.follower.FollowActivity;
import com.transsion.tecnospot.topicsearchresult.my.MyTopicActivity;

import java.io.File;
import java.util.HashMap;

import k.app.core.util.AppVersion;
import k.app.core.util.LoginChecker;
import k.app.core.util.LoginGuard;
import k.app.core.util.Analytics;
import k.app.core.event.FollowChangedEvent;
import k.app.core.net.ApiRequest;
import k.h.a.t.k.n_2;
import k.h.a.t.l.f_2;

import logging.LogUtils;

import json.JsonUtils;
import common.ToastUtils;

import w.b.a.c;

/**
 * Layout-backed header that is its own click listener, so every view registered in initViews
 * routes into onClick.
 */
public class UserHeader extends ConstraintLayout implements View.OnClickListener{
    /**
     * Set by bindUser only when a non-null UserInfo is bound; it keeps the previous value
     * otherwise.
     */
    public String uid;
    public TextView accountText;
    public TECNOBaseActivity activity;
    public TextView postNumber;
    public TextView favoriteNumber;
    public TextView followingText;
    public TextView followersText;
    public TextView remarkText;
    /**
     * True when the bound user's mutual flag equals 1, and flipped after each successful follow
     * request. It is passed to sendFollowRequest as isCancelFollow, so true means the next tap
     * unfollows.
     */
    public boolean isFollowing;
    public TextView settingPoint;
    public ConstraintLayout followBgLayout;
    public ImageView backButton;
    public int newPromptCount;
    public UserInfo userInfo;
    public ImageView backgroundImage;
    public ImageView avatarImage;
    public ImageView levelIcon;
    public boolean showAccountHint;
    public ActivityResultLauncher<Intent> activityLauncher;
    public FrameLayout settingLayout;
    public ConstraintLayout postLayout;
    public ConstraintLayout favoriteLayout;
    public ConstraintLayout followingLayout;
    public ConstraintLayout followersLayout;
    public boolean needsBgRefresh = true;

    /**
     * Delegates with null attributes, so both constructors inflate the same layout.
     */
    public UserHeader(Context context) {
        this(context, null);
    }

    public UserHeader(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);

        initViews(context);
    }

    /**
     * Only the local file path is uploaded here; the visible background changes later, once
     * uploadBackground's success callback receives a URL.
     */
    public void changeBackground(String backgroundUrl) {
        LogUtils.log("更换背景：" + backgroundUrl);
        uploadBackground(backgroundUrl);
    }

    /**
     * Returns a new bitmap the size of the source and leaves the source unchanged. The copy is
     * drawn first and the translucent fill is layered on top, so the image stays recognisable but
     * darker.
     */
    public Bitmap applyDarkOverlay(Bitmap srcBitmap) {
        //创建一个与原图大小相同的位图
        Bitmap resultBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.RGB_565);
        //抗锯齿
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //用该位图创建画布
        Canvas canvas = new Canvas(resultBitmap);

        //step1
        //SRC_IN keeps the source where it overlaps the destination.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // An RGB_565 bitmap has no alpha channel, so its destination counts as fully opaque and
        // SRC_IN keeps the whole source image.
        canvas.drawBitmap(srcBitmap, 0, 0, paint);

        //step2
        //叠加半透明黑色
        canvas.drawColor(Color.parseColor("#73000000"));
        return resultBitmap;
    }

    private void initViews(Context context) {
        // With attachToRoot set to true, the layout's children are added to this view and looked
        // up from it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_mine_header, this, true);
        avatarImage = rootView.findViewById(R.id.iv_user_header);
        levelIcon = rootView.findViewById(R.id.iv_level_icon);
        accountText = rootView.findViewById(R.id.tv_account);
        accountText.setOnClickListener(this);
        remarkText = rootView.findViewById(R.id.tv_remark);
        settingPoint = rootView.findViewById(R.id.setting_point);
        postLayout = rootView.findViewById(R.id.post);
        postLayout.setOnClickListener(this);
        favoriteLayout = rootView.findViewById(R.id.favorite);
        favoriteLayout.setOnClickListener(this);
        settingLayout = rootView.findViewById(R.id.fl_setting);
        settingLayout.setOnClickListener(this);
        followingLayout = rootView.findViewById(R.id.ll_following);
        followingLayout.setOnClickListener(this);
        followingText = rootView.findViewById(R.id.tv_following);
        followersLayout = rootView.findViewById(R.id.ll_followers);
        followersLayout.setOnClickListener(this);
        followersText = rootView.findViewById(R.id.tv_followers);
        backgroundImage = rootView.findViewById(R.id.user_background);
        backgroundImage.setOnClickListener(this);
        backButton = rootView.findViewById(R.id.ll_back);
        backButton.setOnClickListener(this);
        postNumber = rootView.findViewById(R.id.post_number);
        postNumber.setOnClickListener(this);
        favoriteNumber = rootView.findViewById(R.id.favourite_number);
        favoriteNumber.setOnClickListener(this);
        // A Handler created without an explicit looper posts to the calling thread's looper, so
        // onDelayedInit runs there about 500 ms after construction.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onDelayedInit();
            }
        }, 500);
    }

    private void onDelayedInit() {
    }

    @Override
    public void onClick(View v) {
        // Each branch keys on the id of the view that was tapped; several ids share a branch, for
        // example both the favourites box and its number.
        int i = v.getId();
        if (i == R.id.favorite || i == R.id.favourite_number) {
            // When the user is not logged in, the same navigation is deferred into a login
            // callback rather than dropped.
            if (LoginGuard.checkLogin(activity, true)) {
                Intent intent = new Intent(activity, MyFavoritesActivity.class);
                activity.startActivity(intent);
            } else {
                MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        //跳转个人收藏页面
                        Intent intent = new Intent(activity, MyFavoritesActivity.class);
                        activity.startActivity(intent);
                    }
                });
            }
        } else if (i == R.id.fl_follow_bg) {
            if (LoginGuard.checkLogin(activity, true)) {
                if (userInfo != null) {
                    sendFollowRequest(isFollowing);
                }
            } else {
                MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        if (LoginChecker.isActivityValid(activity)) {
                            sendFollowRequest(1 == LoginGuard.getUserInfo(activity).getMutual());
                        }
                    }
                });
            }
        } else if (i == R.id.fl_private_bg) {
            if (LoginGuard.checkLogin(activity, true)) {
                openPrivateMessage();
            } else {
                MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        if (LoginChecker.isActivityValid(activity)) {
                            openPrivateMessage();
                        }
                    }
                });
            }
            // Tracked on every tap, whether or not the user was logged in, with a fixed count of
            // "0".
            trackClick("mine_elemnt_click", "bg_img", "0");
        } else if (i == R.id.fl_setting) {
            // The result comes back to the host activity under request code 102.
            Intent settingIntent = new Intent(new Intent(activity, SettingActivity.class));
            activity.startActivityForResult(settingIntent, 102);
            trackClick("mine_elemnt_click", "setting", "0");
            // The dot is only tracked while an update is pending. Marking settings as visited
            // makes refreshSettingPoint hide it.
            if (AppVersion.getVersionCode() < LoginGuard.getLatestVersionCode(activity)) {
                LoginGuard.setSettingVisited(activity, Boolean.TRUE);
            }
        } else if (i == R.id.iv_user_header || i == R.id.tv_account) {
            if (!LoginGuard.checkLogin(activity, true)) {
                MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                    }
                });
            }
        } else if (i == R.id.ll_followers) {
            if (LoginGuard.checkLogin(activity, true)) {
                LogUtils.log("jump UserListActivity 333");
                openFollowersList();
            } else {
                MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        if (LoginChecker.isActivityValid(activity)) {
                            LogUtils.log("jump UserListActivity 4444");
                            openFollowersList();
                        }
                    }
                });
            }
            // The count sent is the on-screen text, which is "-" when the follower count was zero.
            trackClick("mine_elemnt_click", "followers", followersText.getText().toString());
        } else if (i == R.id.ll_following) {
            if (LoginGuard.checkLogin(activity, true)) {
                openFollowingList();
            } else {
                MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        if (LoginChecker.isActivityValid(activity)) {
                            openFollowingList();
                        }
                    }
                });
            }
            trackClick("mine_elemnt_click", "following", followingText.getText().toString());
        } else if (i == R.id.post || i == R.id.post_number) {
            if (LoginGuard.checkLogin(activity, true)) {
                Intent myTopicIntent = new Intent(activity, MyTopicActivity.class);
                activity.startActivity(myTopicIntent);
            } else {
                MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        //跳转个人帖子页面
                        Intent myTopicIntent = new Intent(activity, MyTopicActivity.class);
                        activity.startActivity(myTopicIntent);
                    }
                });
            }
        } else if (i == R.id.user_background) {
            // In the logged-in path, the picker opens only once a user has been bound.
            if (LoginGuard.checkLogin(activity, true)) {
                if (userInfo != null) openMediaSelector();
            } else {
                MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        openMediaSelector();
                    }
                });
            }
        }
    }

    /**
     * Limits the picker to one picture and tags the source page. The chosen file returns to the
     * host activity under request code 101.
     */
    private void openMediaSelector() {
        Intent intent = new Intent(activity, SelectMediaFileActivity.class);
        intent.putExtra("KEY_PICTURE_SELECT_NUMBER", 1);
        intent.putExtra("KEY_MEDIA_FILE_SELECT_FROM_PAGE", "MineFragment");
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Does nothing when no user is bound. The chat screen receives the bound user's uid, avatar
     * URL and name as extras.
     */
    private void openPrivateMessage() {
        if (userInfo != null) {
            PrivateMessage privateMessage = new PrivateMessage();
            privateMessage.setMsgfromid(userInfo.getUid());
            privateMessage.setMsgfrom(userInfo.getUsername());
            Intent intent = new Intent(activity, NewPrivateMessageActivity.class);
            intent.putExtra("uid", userInfo.getUid());
            intent.putExtra("iconUrl", userInfo.getAvatarImg());
            intent.putExtra("name", userInfo.getUsername());
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转到粉丝页面
     * openFollowersList
     */
    private void openFollowersList() {
        // Uses the logged-in user from LoginGuard, not the bound userInfo. The int argument 0
        // here, versus 1 in openFollowingList, selects which list FollowActivity shows.
        activity.startActivity(FollowActivity.Companion.newIntent(activity, LoginGuard.getUserInfo(activity).getUid(), 0, LoginGuard.getUserInfo(activity).getUsername()));
    }

    /**
     * 跳转到关注页面
     * openFollowingList
     */
    private void openFollowingList() {
        if (activity != null) {
            activity.startActivity(FollowActivity.Companion.newIntent(activity, LoginGuard.getUserInfo(activity).getUid(), 1, LoginGuard.getUserInfo(activity).getUsername()));
        }
    }

    /**
     * 更新背景。拉取背景图地址，下载图片再结合蒙版处理出半透明背景
     * setBg
     */
    private void setBg(String bgUrl) {
        // The URL is recorded right away, but the image appears asynchronously. When the Bitmap
        // arrives in onResourceReady, it is darkened by applyDarkOverlay before it is shown.
        userInfo.setBackground(bgUrl);
        k.h.a.c.H(activity).m().j(bgUrl).i1(new n_2<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable f_2<? super Bitmap> glideAnimation) {
                Bitmap resultBitmap = applyDarkOverlay(resource);
                backgroundImage.setImageBitmap(resultBitmap);
            }
        });
        //需要刷新背景
        needsBgRefresh = true;
    }

    public void setNewPrompt(int newPromptCount) {
        if (newPromptCount > 0) {
            if (newPromptCount >= 99) {
                new StringBuffer().append("99").append("+");
            }
        }
        // Re-evaluates the settings dot each time a prompt count arrives.
        refreshSettingPoint();
    }

    /**
     * Both arguments are stored before the early return, so they are kept even if the header views
     * were not found.
     */
    public void bindUser(UserInfo userInfo, boolean showAccountHint) {
        this.userInfo = userInfo;
        this.showAccountHint = showAccountHint;
        if (backButton == null) return;
        if (userInfo != null) {
            levelIcon.setVisibility(View.VISIBLE);
            uid = userInfo.getUid();
            // The avatar is loaded only while the activity is still valid.
            if (LoginChecker.isActivityValid(activity))
                k.h.a.c.H(activity).j(userInfo.getAvatarImg()).l1(avatarImage);
            k.h.a.c.H(activity).j(userInfo.getLevelIcon()).C().l1(levelIcon);
            accountText.setText(userInfo.getUsername());
            remarkText.setText(userInfo.getSignature());
            // A zero count is shown as "-": followNum "0" shows "-", and "12" shows "12". The
            // follow and fan counts are compared directly, so they must be non-null. The thread
            // and favourite counts below also treat empty text as "-".
            if (userInfo.getFollowNum().equals("0")) {
                followingText.setText("-");
            } else {
                followingText.setText(userInfo.getFollowNum());
            }
            if (userInfo.getFansNum().equals("0")) {
                followersText.setText("-");
            } else {
                followersText.setText(userInfo.getFansNum());
            }
            if (TextUtils.isEmpty(userInfo.getThreadNum()) || userInfo.getThreadNum().equals("0")) {
                postNumber.setText("-");
            } else {
                postNumber.setText(userInfo.getThreadNum());
            }
            if (TextUtils.isEmpty(userInfo.getFavoriteNum()) || userInfo.getFavoriteNum().equals("0")) {
                favoriteNumber.setText("-");
            } else {
                favoriteNumber.setText(userInfo.getFavoriteNum());
            }

            // getMutual() == 1 means the viewer already follows this user, so the next follow tap
            // sends an unfollow.
            isFollowing = 1 == userInfo.getMutual();

            // Runs last and starts the asynchronous background load for the bound user.
            setBg(userInfo.getBackground());
        } else {
            // Logged-out state: default background, dashes for every count, and hint texts only
            // when showAccountHint is true.
            backgroundImage.setImageResource(R.mipmap.icon_minefragment_bg);
            followingText.setText("-");
            followersText.setText("-");
            accountText.setVisibility(View.VISIBLE);
            accountText.setText(showAccountHint ? activity.getString(R.string.mine_account) : "");
            remarkText.setText(showAccountHint ? activity.getString(R.string.user_personal_signature) : "");
            postNumber.setText("-");
            favoriteNumber.setText("-");
            // Looper.myLooper() must be non-null, so bindUser has to be called on a looper thread.
            // The avatar reset runs after the current message finishes.
            new Handler(Looper.myLooper()).post(new Runnable() {
                @Override
                public void run() {
                    avatarImage.setImageResource(R.mipmap.ic_user_default_round);
                }
            });
            levelIcon.setVisibility(View.INVISIBLE);
        }
        // Applies in both branches, so the settings entry follows showAccountHint even when a user
        // is bound.
        settingLayout.setVisibility(showAccountHint ? VISIBLE : GONE);
    }

    /**
     * isCancelFollow selects the same action name for both the parameters and the URL:
     * "unfollowMember" when true, "followMember" when false. The target is always the bound user's
     * uid.
     */
    private void sendFollowRequest(boolean isCancelFollow) {
        HashMap<String, String> paramsMap = ApiRequest.buildParams("member", isCancelFollow ? "unfollowMember" : "followMember");
        String getNicknameUrl = ApiRequest.buildUrl("member", isCancelFollow ? "unfollowMember" : "followMember");
        paramsMap.put("followUid", userInfo.getUid());
        // The loading dialog is shown only while the activity is valid. Both callbacks hide it
        // unless the activity is gone by then.
        if (LoginChecker.isActivityValid(activity)) activity.showLoadingDialog(activity);
        new ApiRequest().post(getNicknameUrl, paramsMap, new ApiRequest.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                // If the activity is null or destroyed, the response is ignored and no state or
                // view is touched.
                if (activity == null
                        || activity.isDestroyed()
                        || activity.isDestroyed()) return;
                activity.hideLoadingDialog();
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                // Code 0 means success; any other code shows the server message as an error.
                if (baseBean.getCode() == 0) {
                    ToastUtils.showSuccess(activity, baseBean.getMessage());
                    String uid = userInfo.getUid();
                    int followStatus = 0;
                    // Unfollow lowers the fan count but never below zero: "5" becomes "4", "0"
                    // gives -1, which falls to "0", and empty text becomes "0". A non-empty value
                    // must be a decimal integer string, or parseInt throws.
                    if (isCancelFollow) {
                        userInfo.setFollow(0);
                        isFollowing = false;
                        if (!TextUtils.isEmpty(userInfo.getFansNum())) {
                            if(Integer.parseInt(userInfo.getFansNum()) - 1>=0){
                                LogUtils.log("取消关注 111:" + userInfo.getFansNum());
                                userInfo.setFansNum(String.valueOf(Integer.parseInt(userInfo.getFansNum()) - 1));
                            }else{
                                LogUtils.log("取消关注 2222:" + userInfo.getFansNum());
                                userInfo.setFansNum("0");
                            }
                        } else {
                            userInfo.setFansNum("0");
                        }
                    } else {
                        // Follow raises the count: "5" becomes "6", and empty text becomes "1".
                        userInfo.setFollow(1);
                        followStatus = 1;
                        isFollowing = true;
                        if (!TextUtils.isEmpty(userInfo.getFansNum())) {
                            userInfo.setFansNum(String.valueOf(Integer.parseInt(userInfo.getFansNum()) + 1));
                        } else {
                            userInfo.setFansNum("1");
                        }
                    }
                    followersText.setText(userInfo.getFansNum());
                    // The event carries the target uid, a status of 1 for follow or 0 for
                    // unfollow, and the updated fan count as a long.
                    c.f().q(new FollowChangedEvent(uid, followStatus, Long.parseLong(userInfo.getFansNum())));
                } else {
                    ToastUtils.showError(activity, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(String e) {
                if (activity == null
                        || activity.isDestroyed()
                        || activity.isDestroyed()) return;
                // A transport failure hides the dialog and shows the error text it received.
                activity.hideLoadingDialog();
                ToastUtils.showError(activity, e);
            }
        });

    }

    /**
     * The dot is visible only when the installed version code is below the latest known code and
     * settings have not been visited. For example, installed 10 and latest 12 with no visit shows
     * it; after a settings tap, or with installed 12, it is gone.
     */
    public void refreshSettingPoint() {
        if (AppVersion.getVersionCode() < LoginGuard.getLatestVersionCode(activity)) {
            if(!LoginGuard.isSettingVisited(activity)) {
                settingPoint.setVisibility(VISIBLE);
            } else {
                settingPoint.setVisibility(GONE);
            }
        }else {
            settingPoint.setVisibility(GONE);
        }
    }

    /**
     * Builds a flat string map: the "mine" page, the current time in milliseconds, the element
     * name, the count and the logged-in uid. The map is sent under the event name
     * "tspot_common_click"; the key names go out exactly as written.
     */
    private void trackClick(String action, String btnName, String count) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("page", "mine");
        map.put("event_ts", String.valueOf(System.currentTimeMillis()));
        map.put("elemnt_nm", btnName);
        map.put("show_cnt", count);
        map.put("uid", LoginGuard.getUid(activity));
        Analytics.track("tspot_common_click", map);
    }

    /**
     * 上传图片
     * uploadBackground
     */
    public void uploadBackground(String mFile) {
        // Sends the file as a multipart field named "file". The path is wrapped in a File without
        // checking that it exists.
        HashMap<String, String> paramsMap = ApiRequest.buildParams("member", "uploadBackground");
        String helpUrl = ApiRequest.buildUrl("member", "uploadBackground");
        new ApiRequest().upload(helpUrl, paramsMap, "file", new File(mFile), new ApiRequest.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.log("上传图片=onSuccess=" + response);
                // The response is discarded before parsing once the activity is no longer valid.
                if (!LoginChecker.isActivityValid(activity)) return;
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                // Only code 0 with a non-empty URL in data changes anything. An empty URL leaves
                // the background as it was, and no message is shown.
                if (baseBean.getCode() == 0) {
                    String url = baseBean.getData();
                    if (!TextUtils.isEmpty(url)) {
                        userInfo.setBackground(url);
                        setBg(url);
                        //同步更新本地用户信息的背景
                        LoginGuard.getUserInfo(activity).setBackground(url);
                    }
                } else {
                    LogUtils.log("===上传图片 失败 =" + baseBean.getMessage());
                    // Shows the server's message as a plain toast, not as an error toast.
                    ToastUtils.showMessage(getContext(), baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(String e) {
                LogUtils.log("上传图片=onFailure=" + e);
                // A failure is reported only while the activity is valid, using the localized
                // background-change-failed text.
                if (LoginChecker.isActivityValid(activity)) {
                    LogUtils.log("hideLoadingDialog 444");
                    ToastUtils.showToast(getContext(), getContext().getString(R.string.background_change_failed));
                }
            }
        });
    }
}
