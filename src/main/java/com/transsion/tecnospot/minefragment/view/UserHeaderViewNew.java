/*
 * Displays a user's profile header and turns taps on it into navigation, follow/unfollow requests
 * and background changes. The constructor inflates the layout into this view and wires click
 * listeners. bindUser then stores a UserInfo that the click handlers, followUser,
 * openPrivateMessage and uploadBackgroundFile read and update. Most taps first check login; when
 * logged out they register the same action with MyApp.runAfterLogin so it can run after login.
 * Screens opened with startActivityForResult (request codes 101 and 102) return their results to
 * the host activity, not to this view. Downloaded background images are darkened by
 * applyDarkOverlay before display.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.transsion.lib_domain.entity.Medal;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.favorites.MyFavoritesActivity;
import com.transsion.tecnospot.activity.mine.SettingActivity;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.PrivateMessage;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.mediafile.SelectMediaFileActivity;
import com.transsion.tecnospot.message.detail.NewPrivateMessageActivity;
import com.transsion.tecnospot.mvvm.ui.follower.FollowActivity;
import com.transsion.tecnospot.mvvm.ui.medal.MedalActivity;
import com.transsion.tecnospot.mvvm.ui.tPoints.TPointsListActivity;
import com.transsion.tecnospot.topicsearchresult.my.MyTopicActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import adapter.MedalAdapter;
import adapter.OnMedalClickListener;
import com.transsion.tecnospot.utils.AppVersionUtil;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.UserUtils;
import network.HttpClient;
import shared.core.main.event.FollowChangedEvent;

import json.JsonUtils;
import common.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The view is its own click listener, so every registered child reaches the single switch on view
 * id in onClick.
 */
public class UserHeaderViewNew extends ConstraintLayout implements View.OnClickListener {

    /**
     * Set by casting the constructor's context, so the view must be created with an
     * AppCompatActivity; any other context throws ClassCastException. It is used for starting
     * screens, Glide loads, resources and UserUtils calls.
     */
    public AppCompatActivity activity;

    public ImageView backButton, medalEntryIcon, avatarView, levelIcon, backgroundView, badgeIcon;

    public TextView accountView, remarkView, postCount, favoriteCount, followersCount,
            followingCount, startLevelView,endLevelView;

    public ConstraintLayout postLayout, favoriteLayout, followingLayout, followersLayout,emptyLayout;

    public LinearLayout levelLayout;

    public ProgressBar levelProgress;

    public String userId;

    /**
     * Stays null until bindUser receives a non-null user. Several click paths check it before use,
     * but followUser, setBg and uploadBackgroundFile dereference it directly.
     */
    public UserInfo userInfo;

    /**
     * Set from the server's mutual flag in bindUser and passed to followUser as is_following. A
     * successful follow sets it to true and a successful unfollow sets it to false, so the next
     * tap sends the opposite request.
     */
    public boolean mutual;

    public boolean isSelf;

    /**
     * bindUser keeps only the part before "?v=", and resetAvatar clears it to an empty string.
     */
    public String avatarUrl; // 用户原始头像链接

    public FrameLayout settingLayout;

    public TextView settingPointView;

    /**
     * setBg sets this to true as soon as a load is started, before the bitmap has arrived.
     */
    public boolean backgroundLoaded = true;

    public int newPromptCount;

    /**
     * Created lazily on the first non-empty setMedalAdapter call and reused after that.
     */
    public MedalAdapter medalAdapter;

    public RecyclerView medalRecyclerView;

    public ActivityResultLauncher<Intent> activityResultLauncher;

    public UserHeaderViewNew(Context context) {
        this(context, null);
    }

    /**
     * Used when the view is inflated from XML. initViews runs here, so every child view is looked
     * up before bindUser can be called.
     */
    public UserHeaderViewNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        activity = (AppCompatActivity) context;

        // With attachToRoot set to true, the layout's children are added to this ConstraintLayout
        // and the returned view is this view, so each findViewById below searches this view's own
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_mine_header,
                this, true);

        avatarView = view.findViewById(R.id.iv_user_header);
        levelIcon = view.findViewById(R.id.iv_level_icon);
        accountView = view.findViewById(R.id.tv_account);

        medalRecyclerView = view.findViewById(R.id.small_medal_recycler_view);
        // A tap on the account name is handled by the tv_account case in onClick.
        accountView.setOnClickListener(this);
        remarkView = view.findViewById(R.id.tv_remark);
        settingPointView = view.findViewById(R.id.setting_point);
        postLayout = view.findViewById(R.id.post);
        postLayout.setOnClickListener(this);
        medalEntryIcon = view.findViewById(R.id.icon_to_medal);
        medalEntryIcon.setOnClickListener(this);
        favoriteLayout = view.findViewById(R.id.favorite);
        favoriteLayout.setOnClickListener(this);
        settingLayout = view.findViewById(R.id.fl_setting);
        settingLayout.setOnClickListener(this);
        followingLayout = view.findViewById(R.id.ll_following);
        followingLayout.setOnClickListener(this);
        followingCount = view.findViewById(R.id.tv_following);
        followersLayout = view.findViewById(R.id.ll_followers);
        followersLayout.setOnClickListener(this);
        followersCount = view.findViewById(R.id.tv_followers);
        backgroundView = view.findViewById(R.id.user_background);
        backgroundView.setOnClickListener(this);
        badgeIcon = view.findViewById(R.id.badge_icon);
        backButton = view.findViewById(R.id.ll_back);
        backButton.setOnClickListener(this);
        postCount = view.findViewById(R.id.post_number);
        favoriteCount = view.findViewById(R.id.favourite_number);
        levelProgress = view.findViewById(R.id.pb_level);
        startLevelView = view.findViewById(R.id.tv_start_level);
        endLevelView = view.findViewById(R.id.tv_end_level);
        levelLayout = view.findViewById(R.id.ll_level);
        levelLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cases are chosen by the id of the tapped child. Ids with no matching case fall to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.iv_user_header:
            case R.id.tv_account:
                // When logged out, an empty callback is registered, so after login this tap causes
                // no further action in this view.
                if (!UserUtils.isLoggedIn(activity, true)) {
                    MyApp.getInstance().runAfterLogin(new MyApp.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                        }
                    });
                }
                break;
            case R.id.post:
                // Both login and a bound userInfo are required. A logged-in user with no userInfo
                // still takes the else branch, and the callback checks userInfo again at login
                // time before opening the screen.
                if (UserUtils.isLoggedIn(activity, true) && userInfo != null) {
                    activity.startActivity(new Intent(activity, MyTopicActivity.class));
                } else {
                    MyApp.getInstance().runAfterLogin(new MyApp.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            if (userInfo != null) {
                                activity.startActivity(new Intent(activity, MyTopicActivity.class));
                            }
                        }
                    });
                }
                break;
            case R.id.favorite:
                if (UserUtils.isLoggedIn(activity, true) && userInfo != null) {
                    activity.startActivity(new Intent(activity, MyFavoritesActivity.class));
                } else {
                    MyApp.getInstance().runAfterLogin(new MyApp.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            if (userInfo != null) {
                                activity.startActivity(new Intent(activity, MyFavoritesActivity.class));
                            }
                        }
                    });
                }
                break;
            case R.id.fl_private_bg:
                // Same login-then-retry pattern as the cases above. The deferred path checks
                // checkLogin instead of userInfo, and openPrivateMessage does its own null check.
                if (UserUtils.isLoggedIn(activity, true) && userInfo != null) {
                    openPrivateMessage();
                } else {
                    MyApp.getInstance().runAfterLogin(new MyApp.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            if (UserUtils.checkLogin(activity)) {
                                openPrivateMessage();
                            }
                        }
                    });
                }
                trackClick("mine_elemnt_click","bg_img","0");
                break;
            case R.id.fl_follow_bg:
                if (UserUtils.isLoggedIn(activity, true)) {
                    if (userInfo != null) {
                        followUser(mutual);
                    }
                } else {
                    MyApp.getInstance().runAfterLogin(new MyApp.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            if (UserUtils.checkLogin(activity)) {
                                // The deferred path reads the mutual flag straight from userInfo
                                // instead of the cached mutual field.
                                followUser(1 == userInfo.getMutual());
                            }
                        }
                    });
                }
                break;
            case R.id.fl_setting:
                // The inner Intent is copied into an equal outer one. Request code 102 routes the
                // settings result to the activity's onActivityResult.
                Intent intent = new Intent(new Intent(activity, SettingActivity.class));
                activity.startActivityForResult(intent, 102);
                trackClick("mine_elemnt_click","setting","0");
                // If the installed version is older than the latest known version, tapping
                // settings marks the dot as seen, so the next updateSettingPoint call hides it.
                if (AppVersionUtil.getVersionCode() < UserUtils.getLatestVersion(activity)) {
                    UserUtils.setSettingPointShown(activity, Boolean.TRUE);
                }
                break;

            case R.id.ll_following:
                if (UserUtils.isLoggedIn(activity, true) && userInfo != null) {
                    openFollowing();
                } else {
                    MyApp.getInstance().runAfterLogin(new MyApp.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            if (UserUtils.checkLogin(activity)) {
                                openFollowing();
                            }
                        }
                    });
                }
                // The event records whatever count text is on screen, which is "-" when the count
                // is zero or no user is bound. It is sent whether or not navigation happened.
                trackClick("mine_elemnt_click","following",followingCount.getText().toString());
                break;
            case R.id.ll_followers:
                if (UserUtils.isLoggedIn(activity, true) && userInfo != null) {
                    openFollowers();
                } else {
                    MyApp.getInstance().runAfterLogin(new MyApp.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            if (UserUtils.checkLogin(activity) && userInfo != null) {
                                openFollowers();
                            }
                        }
                    });
                }
                trackClick("mine_elemnt_click","followers",followersCount.getText().toString());
                break;
            case R.id.user_background:
                // When logged in but with no userInfo, nothing happens. The deferred login path
                // opens the picker without checking userInfo.
                if (UserUtils.isLoggedIn(activity, true)) {
                    if (userInfo != null) {
                        openMediaPicker();
                    }
                } else {
                    MyApp.getInstance().runAfterLogin(new MyApp.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            openMediaPicker();
                        }
                    });
                }
                break;
            case R.id.ll_level:
                if (UserUtils.isLoggedIn(activity, true)){
                    // getContext() returns the same activity that the constructor cast, so this
                    // matches using the activity field.
                    getContext().startActivity(TPointsListActivity.Companion.createIntent(getContext()));
                }else {
                    MyApp.getInstance().runAfterLogin(new MyApp.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            getContext().startActivity(TPointsListActivity.Companion.createIntent(getContext()));
                        }
                    });
                }
                break;
            case R.id.icon_to_medal:
                // Unlike most cases, the medal screen opens without any login check.
                if (getContext() != null) {
                    getContext().startActivity(MedalActivity.Companion.getIntent(getContext()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests a single picture and tags the source page. The selection is returned through the
     * activity's result for request code 101, not through this view.
     */
    private void openMediaPicker() {
        Intent intent = new Intent(activity, SelectMediaFileActivity.class);
        intent.putExtra("KEY_PICTURE_SELECT_NUMBER", 1);
        intent.putExtra("KEY_MEDIA_FILE_SELECT_FROM_PAGE", "MineFragment");
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Every value is sent as a string. event_ts is epoch milliseconds, and the key spellings (such
     * as elemnt_nm and show_cnt) are sent exactly as written, so renaming a key changes the
     * reported field.
     */
    private void trackClick(String action, String name, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("page", "mine");
        map.put("event_ts", String.valueOf(System.currentTimeMillis()));
        map.put("elemnt_nm", name);
        map.put("show_cnt", value);
        map.put("uid", UserUtils.getUid(activity));
        EventTracker.track("tspot_common_click", map);
    }

    /**
     * is_following true sends unfollowMember and false sends followMember, and the same method
     * name is used for both the URL and the params. The target uid comes from userInfo, which must
     * therefore be non-null.
     */
    private void followUser(final boolean is_following) {
        String method = is_following ? "unfollowMember" : "followMember";
        String url_follow = HttpClient.buildUrl("member", is_following ? "unfollowMember" : "followMember");
        HashMap<String, String> map_follow = HttpClient.buildParams("member", method);
        map_follow.put("followUid", userInfo.getUid());
        UserUtils.checkLogin(activity);
        HttpClient api = new HttpClient();
        api.post(url_follow, map_follow, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String error) {
                if (activity!=null){
                    if ((activity.isDestroyed()||activity.isDestroyed())){
                        return;
                    }
                    ToastUtils.showToast(activity, error);
                }
            }

            @Override
            public void onSuccess(String res) {
                // The response can arrive after the activity is gone. In that case the result is
                // dropped, userInfo is not updated and no event is posted.
                if (activity!=null){
                    if ((activity.isDestroyed()||activity.isDestroyed())){
                        return;
                    }
                }else {
                    return;
                }

                BaseBean base = JsonUtils.fromJson(res, BaseBean.class);
                // A code of 0 means success. Any other code shows the server's message and leaves
                // local state unchanged.
                if (base.getCode() == 0) {
                    ToastUtils.showSuccess(activity, base.getMessage());
                    String uid = userInfo.getUid();
                    int follow;
                    if (is_following) {
                        userInfo.setFollow(0);
                        mutual = false;
                        // The fan count is kept as a string and clamped at zero on unfollow: "5"
                        // becomes "4", "0" stays "0", and empty becomes "0". A non-numeric string
                        // makes Integer.parseInt throw.
                        if (!TextUtils.isEmpty(userInfo.getFansNum())) {
                            if (Integer.parseInt(userInfo.getFansNum()) - 1 >= 0) {
                                userInfo.setFansNum(String.valueOf(Integer.parseInt(userInfo.getFansNum()) - 1));
                            } else {
                                userInfo.setFansNum("0");
                            }
                        } else {
                            userInfo.setFansNum("0");
                        }
                        follow = 0;
                    } else {
                        userInfo.setFollow(1);
                        mutual = true;
                        // On follow, "5" becomes "6" and an empty count becomes "1".
                        if (!TextUtils.isEmpty(userInfo.getFansNum())) {
                            userInfo.setFansNum(String.valueOf(Integer.parseInt(userInfo.getFansNum()) + 1));
                        } else {
                            userInfo.setFansNum("1");
                        }
                        follow = 1;
                    }
                    // The raw count is shown here, so a result of "0" appears as "0" rather than
                    // the "-" that bindUser uses for zero.
                    followersCount.setText(userInfo.getFansNum());
                    // Other listeners receive the uid, the new follow state (1 or 0) and the
                    // updated fan count as a long, so they can sync without refetching.
                    EventBus.getDefault().post(new FollowChangedEvent(uid, follow, Long.parseLong(userInfo.getFansNum())));
                } else {
                    ToastUtils.showToast(activity, base.getMessage());
                }
            }
        });
    }

    /**
     * Uses the logged-in user's stored info from UserUtils, not the bound userInfo. It differs
     * from openFollowers only in the third argument, 1 here and 0 there.
     */
    private void openFollowing() {
        if (activity != null) {
            activity.startActivity(FollowActivity.Companion.createIntent(activity, UserUtils.getUserInfo(activity).getUid(), 1, UserUtils.getUserInfo(activity).getUsername()));
        }
    }

    private void openFollowers() {
        activity.startActivity(FollowActivity.Companion.createIntent(activity, UserUtils.getUserInfo(activity).getUid(), 0, UserUtils.getUserInfo(activity).getUsername()));
    }

    /**
     * The URL is written to userInfo first, then the bitmap loads asynchronously. Because
     * Glide.with(activity) ties the request to the activity's lifecycle, an image that arrives
     * late is darkened and then shown.
     */
    private void setBg(String bg_url) {
        userInfo.setBackground(bg_url);
        Glide.with(activity)
                .asBitmap()
                .load(bg_url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Bitmap bgImage = applyDarkOverlay(resource); //普通状态下蒙层
                        backgroundView.setImageBitmap(bgImage);
                    }
                });
        backgroundLoaded = true;
    }

    /**
     * user and self are stored even when the method returns early. backButton is null only if
     * initViews did not find the layout views.
     */
    public void bindUser(UserInfo user, boolean self) {
        userInfo = user;
        isSelf = self;
        if (backButton == null) {
            return;
        }
        if (user != null) {

            userId = userInfo.getUid();
            Glide.with(activity)
                    .asBitmap()
                    .load(userInfo.getAvatarImg())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Login is checked again when the bitmap arrives, so a user who logged
                            // out during the load sees the default avatar.
                            if (UserUtils.isLoggedIn(getContext(), false)) {
                                avatarView.setImageBitmap(resource);
                            } else {
                                avatarView.setImageResource(R.mipmap.ic_user_default_round);
                            }
                        }
                    });
            // The argument is a regex, so "?" is escaped. "a.jpg?v=3" becomes "a.jpg", and a URL
            // without "?v=" is kept whole.
            avatarUrl = userInfo.getAvatarImg().split("\\?v=")[0];
            accountView.setText(userInfo.getUsername());
            remarkView.setText(userInfo.getSignature());
            // Zero counts are shown as "-". Following and fan counts are compared with equals
            // directly, while the thread and favorite counts below also treat empty strings as
            // "-".
            if (userInfo.getFollowNum().equals("0")) {
                followingCount.setText("-");
            } else {
                followingCount.setText(userInfo.getFollowNum());
            }
            if (userInfo.getFansNum().equals("0")) {
                followersCount.setText("-");
            } else {
                followersCount.setText(userInfo.getFansNum());
            }

            if (TextUtils.isEmpty(userInfo.getThreadNum()) || userInfo.getThreadNum().equals("0")) {
                postCount.setText("-");
            } else {
                postCount.setText(userInfo.getThreadNum());
            }

            if (TextUtils.isEmpty(userInfo.getFavoriteNum()) || userInfo.getFavoriteNum().equals("0")) {
                favoriteCount.setText("-");
            } else {
                favoriteCount.setText(userInfo.getFavoriteNum());
            }

            mutual = userInfo.getMutual() == 1;
            setBg(userInfo.getBackground());
            // The start label is the lv string followed by the level, and the end label uses level
            // plus one. For level "3", the labels end in "3" and "4"; a non-numeric level throws.
            startLevelView.setText(activity.getResources().getString(R.string.lv) + userInfo.getLevel());
            endLevelView.setText(activity.getResources().getString(R.string.lv) + (Integer.parseInt(userInfo.getLevel()) + 1));
            // The badge is shown only for a non-null, non-empty image URL; otherwise it is removed
            // from layout.
            if (userInfo.getBadgeImg() != null && !userInfo.getBadgeImg().isEmpty()) {
                badgeIcon.setVisibility(VISIBLE);
                Glide.with(badgeIcon).load(userInfo.getBadgeImg()).into(badgeIcon);
            } else {
                badgeIcon.setVisibility(GONE);
            }
            // The percent is parsed as a float and truncated, so "45.8" becomes 45. ProgressBar
            // clamps values outside its range.
            levelProgress.setProgress((int) Float.parseFloat(userInfo.getLevelPercent()));
            // Only the user's own profile shows the level row.
            levelLayout.setVisibility(self ? VISIBLE : GONE);
        }
        else {
            // With no user, every count shows "-". The name and signature prompts appear only on
            // the user's own profile; other profiles get blank text.
            backgroundView.setImageResource(R.mipmap.icon_minefragment_bg);
            followingCount.setText("-");
            followersCount.setText("-");
            accountView.setVisibility(VISIBLE);
            accountView.setText(self?activity.getString(R.string.mine_account) : "");
            remarkView.setText(self?activity.getString(R.string.user_personal_signature) : "");
            postCount.setText("-");
            favoriteCount.setText("-");
            // Runs after the current message on the calling thread's looper instead of
            // immediately. Looper.myLooper() is null on a thread without a looper, and the Handler
            // constructor then throws, so this must be called from a looper thread such as the
            // main thread.
            new Handler(Looper.myLooper()).post(new Runnable() {
                @Override
                public void run() {
                    avatarView.setImageResource(R.mipmap.ic_user_default_round);
                }
            });
            levelLayout.setVisibility(GONE);
        }
        // Applied in both branches: the settings entry appears only on the user's own profile.
        settingLayout.setVisibility(self ? VISIBLE : GONE);
    }

    private void openPrivateMessage() {
        if (userInfo != null) {
            PrivateMessage privateMessage = new PrivateMessage();
            privateMessage.setMsgfromid(userInfo.getUid());
            privateMessage.setMsgfrom(userInfo.getUsername());
            // The chat screen receives the uid, avatar URL and name under these extra keys.
            Intent intent = new Intent(activity, NewPrivateMessageActivity.class);
            intent.putExtra("uid", userInfo.getUid());
            intent.putExtra("iconUrl", userInfo.getAvatarImg());
            intent.putExtra("name", userInfo.getUsername());
            activity.startActivity(intent);
        }
    }

    /**
     * The output is a new bitmap of the same size in RGB_565, which has no alpha channel. Its
     * destination is therefore treated as opaque and SRC_IN copies the source over the whole area.
     * Any transparency in the source is lost.
     */
    public Bitmap applyDarkOverlay(Bitmap image) {
        // Create a mutable bitmap for the result
        Bitmap resultBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.RGB_565);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Canvas canvas = new Canvas(resultBitmap);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The image is drawn unscaled at the origin, so it exactly fills the equal-sized result.
        canvas.drawBitmap(image, 0, 0, paint);
        // The color is drawn with the default source-over blending. With alpha 0x73 (115 of 255),
        // each channel keeps about 55% of its value, giving a darkened copy.
        canvas.drawColor(Color.parseColor("#73000000"));

        return resultBitmap;
    }

    /**
     * Just forwards to uploadBackgroundFile.
     */
    public void uploadBackground(String filePath) {
        uploadBackgroundFile(filePath);
    }

    public void uploadBackgroundFile(String filePath) {
        // The path is wrapped in a File without an existence check and sent as the multipart field
        // "file".
        String url_upload = HttpClient.buildUrl("member", "uploadBackground");
        HashMap<String, String> map_upload = HttpClient.buildParams("member", "uploadBackground");
        File file = new File(filePath);
        HttpClient api_upload = new HttpClient();
        api_upload.upload(url_upload, map_upload, "file", file, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String error) {
                // If the user is no longer logged in, both callbacks return silently, so no toast
                // is shown.
                if (!UserUtils.checkLogin(activity)) {
                    return;
                }
                ToastUtils.showWarning(getContext(), getContext().getString(R.string.background_change_failed));
            }

            @Override
            public void onSuccess(String res) {
                if (!UserUtils.checkLogin(activity)) {
                    return;
                }
                BaseBean base = JsonUtils.fromJson(res, BaseBean.class);
                if (base.getCode() == 0) {
                    // On success the server's data holds the new URL. It is written to userInfo
                    // and to UserUtils' stored user info, and drawn via setBg only while the
                    // activity is alive. An empty URL changes nothing.
                    String url = base.getData();
                    if (!TextUtils.isEmpty(url)) {
                        userInfo.setBackground(url);
                        if (!activity.isDestroyed()) {
                            setBg(url);
                        }
                        UserUtils.getUserInfo(activity).setBackground(url);
                    }
                } else {
                    ToastUtils.showError(getContext(), base.getMessage());
                }
            }
        });
    }

    /**
     * Clears the stored avatar URL and returns the avatar, medal row and badge to their empty
     * state. The avatarView check skips the view updates when the views were not found.
     */
    public void resetAvatar() {
        avatarUrl = "";
        if (avatarView != null) {
            avatarView.setImageResource(R.mipmap.ic_user_default_round);
            medalRecyclerView.setVisibility(GONE);
            badgeIcon.setVisibility(GONE);
        }
    }

    /**
     * The dot is visible only when a newer version exists and it has not yet been marked as shown.
     * For example, with installed code 10, latest 12 and not shown, it is visible; after the
     * settings tap marks it shown, it is hidden.
     */
    public void updateSettingPoint() {
        if (AppVersionUtil.getVersionCode() < UserUtils.getLatestVersion(activity)) {
            if (!UserUtils.isSettingPointShown(activity)) {
                settingPointView.setVisibility(VISIBLE);
            } else {
                settingPointView.setVisibility(GONE);
            }
        } else {
            settingPointView.setVisibility(GONE);
        }
    }

    /**
     * A null or empty list hides only the entry icon and leaves the recycler's visibility as it
     * was. Each call replaces the listener: a medal tap does nothing, and "more" opens the medal
     * screen.
     */
    public void setMedalAdapter(ArrayList<Medal> medals){
        if (medals == null ||medals.isEmpty()){
            medalEntryIcon.setVisibility(GONE);
            return;
        }
        medalEntryIcon.setVisibility(VISIBLE);
        medalRecyclerView.setVisibility(VISIBLE);
        if (medalAdapter == null){
            medalAdapter = new MedalAdapter();
        }
        medalRecyclerView.setAdapter(medalAdapter);
        medalAdapter.setMedals(medals);
        medalAdapter.setOnMedalClickListener(new OnMedalClickListener() {
            @Override
            public void onMedalClick(@NonNull Medal medal) {

            }

            @Override
            public void onMoreClick() {
                if (getContext() != null) {
                    getContext().startActivity(MedalActivity.Companion.getIntent(getContext()));
                }

            }
        });
    }

    /**
     * Whatever num is, the call ends by refreshing the settings dot through updateSettingPoint.
     */
    public void setNewPrompt(int num) {
        if (num > 0 && num >= 99) {
            String item = "99" + "+";
        }
        updateSettingPoint();
    }

}
