/*
 * Base for the app's screens, built on FoldActivity: it wires a shared title bar, runs the setup
 * hooks and carries the common plumbing that screens call into. onCreate fixes portrait
 * orientation except on some models. For MainActivity only, it also registers a connectivity
 * receiver, which onDestroy unregisters, and network events arrive through @Subscribe methods that
 * forward to overridable hooks. Permission requests and image picks each store one pending
 * callback, resolved in onRequestPermissionsResult and onActivityResult; the latter also forwards
 * to the Facebook CallbackManager that shareToFacebook creates. handleIntentData routes app links
 * to detail, message and web screens, and a completed Facebook share is reported to the forum
 * through shareToForum.
 */
package com.transsion.tecnospot.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.topicdetail.ArticleDetailActivity;
import com.transsion.tecnospot.activity.webview.WebViewActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.message.activity.MessageListActivity;
import com.transsion.tecnospot.message.activity.NewMyMessageActivity;
import com.transsion.tecnospot.message.detail.NewPrivateMessageActivity;
import com.transsion.tecnospot.model.ComposeDialogFragment;
import com.transsion.tecnospot.model.DialogHolder;
import com.transsion.tecnospot.model.DialogHolderFactory;
import com.transsion.tecnospot.model.NetworkUtil;
import com.transsion.tecnospot.model.RemoteApi;
import com.transsion.tecnospot.model.SpecialModel;
import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.tecnospot.mvvm.ui.photography.PhotographyDetailActivity;
import com.transsion.tecnospot.mvvm.ui.topic.TopicDetailActivity;
import com.transsion.tecnospot.receive.NetworkChangedReceiver;
import com.transsion.tecnospot.utils.Base64Util;
import com.transsion.tecnospot.utils.LoadingDialog;
import com.transsion.tecnospot.utils.UrlChecker;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import util.ActivityTracker;
import app.helper2.PermissionCallback;
import json.JsonUtils;
import common.ToastUtils;

import logging.Logger;

import event.NetworkConnectEvent;
import event.NetworkDisconnectEvent;

import net.quamebex.base.activity.FoldActivity;

import network.HttpClient;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public abstract class TECNOBaseActivity extends FoldActivity {

    /**
     * Wall-clock milliseconds set in onCreate; destroyTime is set in onDestroy. Both stay 0 until
     * then.
     */
    public long createTime;

    public long destroyTime;

    /**
     * Holds the loading dialog that createLoadingDialog builds; onDestroy dismisses it only when
     * getIfCreated returns one.
     */
    public DialogHolder dialogHolder = DialogHolderFactory.create(this::createLoadingDialog);

    /**
     * The default title delegates to getTitleText, so a screen may override either method;
     * findViewById puts the result into tv_title.
     */
    public String getTitleResId() {
        return getTitleText();
    }

    /** The text the title bar shows; a screen names it here or in getTitleResId. */
    protected String getTitleText() {
        return null;
    }

    /** The screen's name for the page statistics; null where a screen names none. */
    public String getPageName() {
        return null;
    }

    /** Runs the screen's setup hooks in order: its views, then their listeners. */
    @Override
    protected void initView() {
        initViews();
        initListeners();
        // Both listener hooks run in turn, so a screen overrides whichever one it uses.
        initListener();
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initListener() {
    }

    /** Shows the screen's loading dialog; it says loading whatever the message. */
    public void showLoading(String message) {
        LoadingDialog.show(this);
    }

    /**
     * The context argument is ignored; the dialog is always shown on this activity.
     */
    public void showLoading(android.content.Context context) {
        LoadingDialog.show(this);
    }

    public void hideLoading() {
        LoadingDialog.dismiss(this);
    }

    public void dismissLoading() {
        LoadingDialog.dismiss(this);
    }

    /**
     * Title-bar views filled by findViewById. Each stays null when the layout lacks its id, which
     * is why the setters below check for null first.
     */
    public ImageView backButton;

    public ImageView closeButton;
    public TextView titleView;
    public TextView rightTextView;
    public ImageView rightImageView;
    public NetworkChangedReceiver networkReceiver;

    /**
     * Hook that runs just before finish when iv_back is tapped; it is empty by default.
     */
    public void onBackClicked() {
    }

    public void setBackIcon(int iconId) {
        ImageView backButton = this.backButton;
        if (backButton != null) {
            backButton.setImageResource(iconId);
        }
    }

    /**
     * Sets the given string as the title; it has no effect before findViewById has run or when the
     * layout has no tv_title.
     */
    public void setTitleRes(String titleResId) {
        TextView titleView = this.titleView;
        if (titleView != null) {
            titleView.setText(titleResId);
        }
    }

    /** Shows the title bar's right icon with the given image. */
    public void setRightIcon(int iconId) {
        if (rightImageView != null) {
            rightImageView.setImageResource(iconId);
            rightImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Request code that ties onRequestPermissionsResult back to checkPermissions; image picks use
     * a different code, so the two results never mix.
     */
    private static final int PERMISSIONS_REQUEST = 0x7e;
    /**
     * Only one pending request is tracked; a second checkPermissions call before the result
     * arrives replaces the first callback.
     */
    private PermissionCallback permissionCallback;

    /**
     * Asks for the permissions that are not granted yet, then tells the callback: granted once all
     * are, denied otherwise.
     */
    public void checkPermissions(String[] permissions, PermissionCallback callback) {
        java.util.List<String> missing = new java.util.ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // If every permission is already held, the callback runs at once and no system dialog
        // appears. For example, with CAMERA granted and storage not, only storage is requested.
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // The callback is stored before the request so the result handler can find it.
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSIONS_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = permissionCallback;
        // Results for other request codes, or results arriving with no pending callback, are
        // passed over.
        if (requestCode != PERMISSIONS_REQUEST || callback == null) {
            return;
        }
        // The field is cleared first, so the callback fires at most once per request.
        permissionCallback = null;
        // An empty result array, which Android delivers when the request is interrupted, counts as
        // a denial.
        if (grantResults.length == 0) {
            callback.onDenied();
            return;
        }
        // A single refusal among the results denies the whole request; onGranted runs only if
        // every entry is granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied();
                return;
            }
        }
        callback.onGranted();
    }

    /**
     * Looks up the shared title-bar views by id and wires them. The right-side text and icon start
     * hidden until setRightIcon or a subclass shows them.
     */
    @Override
    public void findViewById() {
        backButton = findViewById(R.id.iv_back);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClicked();
                    // onBackClicked runs first, so a screen can act before the activity finishes.
                    finish();
                }
            });
        }

        closeButton = findViewById(R.id.iv_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(this::onCloseClicked);
        }


        titleView = findViewById(R.id.tv_title);
        if (titleView != null) {
            // getTitleResId may return null, which leaves the title empty.
            titleView.setText(getTitleResId());
        }

        rightTextView = findViewById(R.id.tv_right);
        if (rightTextView != null) {
            rightTextView.setVisibility(View.GONE);
        }

        rightImageView = findViewById(R.id.iv_right);
        if (rightImageView != null) {
            rightImageView.setVisibility(View.GONE);
        }


    }

    public final void onCloseClicked(View view) {
        finish();
    }

    /**
     * Factory handed to dialogHolder when the field is initialised; it builds the Compose loading
     * dialog for this activity.
     */
    public final ComposeDialogFragment createLoadingDialog() {
        return LoadingDialog.Companion.buildLoadingDialogFragment(this);
    }

    /**
     * On Android 8.0 and later this opens the app's notification settings; earlier versions fall
     * back to the app details page.
     */
    public void openNotificationSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
            startActivity(intent);
        } else {
            openAppSettings();
        }
    }

    /**
     * If the app details page cannot be started, the general settings screen is tried instead; a
     * failure there is only printed.
     */
    public final void openAppSettings() {
        try {
            openAppDetailsSettings();
        } catch (Exception e) {
            e.printStackTrace();
            openSystemSettings();
        }
    }

    public void openAppDetailsSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    public void openSystemSettings() {
        try {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created anew by each shareToFacebook call. onActivityResult forwards every result to it so
     * the share dialog's callback can fire.
     */
    public CallbackManager callbackManager;
    public ShareDialog shareDialog;

    /**
     * Request code for the image picker, distinct from PERMISSIONS_REQUEST.
     */
    private static final int IMAGE_PICK_REQUEST = 0x7f;
    /**
     * Single pending listener; a new pickImage call replaces the previous one.
     */
    private app.core.module.listener.ImagePickListener imagePickListener;

    /**
     * Lets the user pick up to count pictures (with the camera offered or opened at once); their
     * paths go to the listener once the picker returns.
     */
    public void pickImage(boolean showCamera, boolean openCamera, int count, java.util.ArrayList<String> origin,
                          app.core.module.listener.ImagePickListener listener) {
        imagePickListener = listener;
        net.quamebex.image.ImageSelector.create(this).showCamera(showCamera).openCamera(openCamera).count(count)
                .origin(origin).start(this, IMAGE_PICK_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The listener hears only a successful pick that carries data; a cancelled pick leaves it
        // uncalled and still stored.
        if (requestCode == IMAGE_PICK_REQUEST && resultCode == RESULT_OK && imagePickListener != null && data != null) {
            imagePickListener.onPicked(data.getStringArrayListExtra(net.quamebex.image.ImageSelector.EXTRA_RESULT));
        }
        // Every result, picked images included, also goes to the Facebook callback manager
        // whenever one exists.
        CallbackManager callbackManager = this.callbackManager;
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each call replaces any earlier manager and dialog, so only the latest share's id is reported
     * on success.
     */
    private void registerFacebookCallback(String shareId) {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // A completed share is recorded against shareId, with FaceBook as the target,
                // through shareToForum.
                forwardShare(TECNOBaseActivity.this, shareId, "FaceBook");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                error.getMessage();
                error.getLocalizedMessage();
                error.toString();
            }
        });
    }


    /**
     * Registers a fresh callback for shareId, then shows the link dialog for url when the SDK
     * reports that it can.
     */
    public void shareToFacebook(String url, String shareId) {
        registerFacebookCallback(shareId);

        // When the link dialog cannot be shown nothing appears, but the callback registered above
        // stays in place.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .build();
            shareDialog.show(linkContent);
            Logger.log("shareToFacebook:" + url);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int currentNightMode = newConfig.uiMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Devices whose model name contains AD10 keep their own orientation; all others are fixed
        // to portrait.
        if (!Build.MODEL.contains("AD10")) {
            //设置为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        createTime = System.currentTimeMillis();
        // Only MainActivity registers the connectivity receiver, so one receiver listens while the
        // main screen lives; onDestroy repeats the same name check before unregistering.
        if (TextUtils.equals(getLocalClassName(), "activity.MainActivity")) {
            if (null == networkReceiver) {
                networkReceiver = new NetworkChangedReceiver();
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // From Android 13 the overload that takes a flag is used, and the receiver is
            // registered as exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(networkReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(networkReceiver, filter);
            }
            // A network type of 1 is recorded as Wifi, and any other value is recorded as Mobile.
            int netTipe = NetworkUtil.getNetworkType(this);
            SpecialModel.Companion.getInstance().setNetworkType(netTipe == 1 ? SpecialModel.NetworkType.Wifi : SpecialModel.NetworkType.Mobile);
        }
    }

    @Override
    protected void onDestroy() {
        destroyTime = System.currentTimeMillis();
        // The loading dialog is dismissed only if it was ever built, so a screen that never showed
        // it creates nothing here.
        ComposeDialogFragment dialog = dialogHolder.getIfCreated();
        if (dialog != null) {
            ComposeDialogFragment.Companion.dismissDialogFragment(dialog);
        }
        if (TextUtils.equals(getLocalClassName(), "activity.MainActivity")) {
            if (null != networkReceiver) {
                unregisterReceiver(networkReceiver);
            }
        }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Every screen reports its pause to ActivityTracker.
        ActivityTracker.onPaused(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Compares the full display size with the app's usable size. For example, a 1080x2400 screen
     * reporting 1080x2232 usable leaves a 168-pixel gap and returns true; a shortfall in either
     * dimension counts.
     */
    public boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        return realWidth - displayMetrics.widthPixels > 0 || realHeight - displayHeight > 0;
    }


    /**
     * Treats any difference between the decor view's height and the display height as a navigation
     * bar, and only logs the outcome.
     */
    public Runnable navigationCheckRunnable = new Runnable() {
        @Override
        public void run() {
            int decorHeight = getWindow().getDecorView().getHeight();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            boolean hasNavigation = decorHeight != displayMetrics.heightPixels;
            Logger.log("hasNavigation==" + hasNavigation);
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        Logger.log("==isShowNav=" + hasNavigationBar(this));
    }

    /**
     * Runs on the main thread and forwards to onNetworkDisconnected, which screens override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(NetworkDisconnectEvent event) {
        Logger.log("TECNOBaseActivity NetworkDisConnectEvent ");
        onNetworkDisconnected();
    }


    /**
     * The default only logs; screens override it to react to the lost connection.
     */
    public void onNetworkDisconnected() {
        Logger.log("=disConnectedNet===TECNOBaseActivity");
    }

    public void onNetworkReconnected() {
        Logger.log("=重新连网===TECNOBaseActivity");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(NetworkConnectEvent event) {
        Logger.log("TECNOBaseActivity NetworkConnectEvent ");
        onNetworkReconnected();
    }

    /**
     * Routes the activity's link by its prefix or host, and the first branch that matches wins. A
     * null data Uri does nothing, and links that match no branch go to SpecialUtil.handleLink.
     */
    public void handleIntentData(Intent intent) {
        Uri data = intent.getData();
        String source = "";
        if (data != null) {
            Logger.log("getIntentData===data=" + data.toString());
            // For forum.h5 links with a webviewUrl parameter, that value is Base64 text that is
            // decoded and then given utm_source; in every other case webviewUrl is used as it
            // stands.
            if (data.toString().contains("app://forum.activitys") || data.toString().contains("app://forum.h5")) {
                String webViewUrl = null;
                String url = data.getQueryParameter("webviewUrl");
                String utm_source = data.getQueryParameter("utm_source");
                try {
                    if (!TextUtils.isEmpty(url) && data.toString().contains("app://forum.h5")) {
                        try {
                            // If decoding throws, the error is logged and webViewUrl stays null.
                            webViewUrl = Base64Util.decode(url) + "&utm_source=" + utm_source;
                        } catch (Exception e) {
                            Logger.log("base64Decode==" + e.getMessage());
                        }
                        UrlChecker.record(webViewUrl, "h5", utm_source);
                    } else {
                        webViewUrl = url + "&utm_source=" + utm_source;
                        UrlChecker.record(webViewUrl + "&utm_source=" + utm_source, "h5", utm_source);
                    }
                    // Backslashes are stripped both for the check and for the extra, so the web
                    // screen receives the same cleaned URL that passed the check.
                    if (UrlChecker.isValid(UrlChecker.replace(webViewUrl, "\\", ""))) {
                        startActivity(new Intent(this, WebViewActivity.class).putExtra("web_view_url", UrlChecker.replace(webViewUrl, "\\", "")).putExtra("ispush", true));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("==e message=" + e.getMessage());
                }
            } else if (data.toString().startsWith("app://forum.topic/share")) {
                String data_str = null;
                // Links carrying target_url are URL-decoded whole first; if that fails, data_str
                // stays null and nothing opens.
                if (data.toString().contains("target_url")) {
                    try {
                        data_str = URLDecoder.decode(data.toString(), "utf-8");
                        Logger.log("URLDecoder data:" + data_str);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    data_str = data.toString();
                }
                Logger.log("=data 1==" + data_str);
                if (!TextUtils.isEmpty(data_str)) {
                    // Only the part before &target_url is read, and its pairs after share are
                    // split on & and =. For example, share?id=12&tspot_type=1 gives id 12 and
                    // tspot_type 1.
                    String substring_frist_str = data_str.split("&target_url")[0];
                    String[] split = substring_frist_str.split("share?")[1].split("&");
                    String tspot_type = "";
                    String id = "";
                    String location_type = "";
                    for (int i = 0; i < split.length; i++) {
                        String[] pair = split[i].split("=");
                        // A pair with no = yields an empty value instead of failing.
                        String value = pair.length > 1 ? pair[1] : "";
                        // Keys are matched by substring, and a later matching pair overwrites an
                        // earlier one.
                        if (split[i].contains("id"))
                            id = value;
                        if (split[i].contains("tspot_type"))
                            tspot_type = value;
                        if (split[i].contains("location_type"))
                            location_type = value;
                    }
                    Logger.log("==id=" + id + "=tspot_type==" + tspot_type);

                    // Type 2 opens a special by numeric id, and types 1 and 3 open the article
                    // screen, with source 10 marking type 3; any other type opens nothing.
                    if (TextUtils.equals(tspot_type, "2")) {
                        openSpecialById(id);
                    } else if (TextUtils.equals(tspot_type, "1") || TextUtils.equals(tspot_type, "3")) {
                        Intent intent1 = new Intent(this, ArticleDetailActivity.class);
                        intent1.putExtra("id", id);
                        if (TextUtils.equals(tspot_type, "3")) {
                            source = "10";
                        }
                        Logger.log("=sepcial===" + source);
                        intent1.putExtra("article_type_key", source);
                        intent1.putExtra("is_push", true);
                        startActivity(intent1);
                    }
                }
            } else if (data.toString().startsWith("app://forum.topic/topicdetail")) {
                // Parameters come from UrlChecker.parseParams. Type defaults to 1, so a link
                // without a type opens an article.
                HashMap<String, String> paramsMap = UrlChecker.parseParams(data.toString(), "app_post_thread");
                String id = "";
                String io_url = "";
                String io_type = "1";
                if (paramsMap.containsKey("id"))
                    id = paramsMap.get("id");
                // A tspot_target or tspot_type of 3 marks the article source as 10.
                if (TextUtils.equals(paramsMap.get("tspot_target"), "3") || TextUtils.equals(paramsMap.get("tspot_type"), "3"))
                    source = "10";
                if (paramsMap.containsKey("type"))
                    io_type = paramsMap.get("type");
                // A target_url overrides id and type with the values from the first ?-segment that
                // mentions both id and tspot_type. For example, a decoded ...?id=7&tspot_type=2
                // opens special 7.
                if (paramsMap.containsKey("target_url")) {
                    io_url = paramsMap.get("target_url");
                    try {
                        String decodeurl = URLDecoder.decode(io_url, "UTF-8");
                        String[] parms = decodeurl.split("\\?");
                        for (int i = 1; i < parms.length; i++) {
                            if (parms[i].contains("id") && parms[i].contains("tspot_type")) {
                                String[] parms1 = parms[i].split("&");
                                for (int j = 0; j < parms1.length; j++) {
                                    String[] parms2 = parms1[j].split("\\=");
                                    if (parms2.length == 2) {
                                        if (parms2[0].equals("id")) {
                                            id = parms2[1];
                                        }
                                        if (parms2[0].equals("tspot_type")) {
                                            io_type = parms2[1];
                                            if (io_type.equals("3")) {
                                                source = "10";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A decoding error abandons the link entirely instead of opening it with
                        // partial values.
                        return;
                    }
                }

                // Any type other than 2 opens the article screen.
                if (io_type.equals("2")) {
                    openSpecialById(id);
                } else {
                    Intent intent1 = new Intent(this, ArticleDetailActivity.class);
                    intent1.putExtra("id", id);
                    Logger.log("=id===" + paramsMap.get("id"));
                    Logger.log("=sepcial===" + source);
                    intent1.putExtra("article_type_key", source);
                    intent1.putExtra("is_push", true);
                    startActivity(intent1);
                }

            } else if (data.toString().startsWith("app://forum.topic/articledetail")) {
                // article detail links open nothing here
            } else if (data.toString().startsWith("app://forum.topic/videodetail")) {
                // The video id is read from the app_post_vd parameter and opened as a special.
                String id = UrlChecker.parseParam(data.toString(), "app_post_vd");
                openSpecialById(id);
            } else if (data.toString().startsWith("app://forum.message/privatemessage")) {
                startActivity(new Intent(this, NewMyMessageActivity.class));
            } else if (data.toString().startsWith("app://forum.message/messagenotice")) {
                String type = data.getQueryParameter("type");
                // Only a non-empty, all-digit type is accepted. 0, 1 and 2 open the replies, rates
                // and at-me lists respectively, and other numbers open nothing.
                if (TextUtils.isEmpty(type) || !TextUtils.isDigitsOnly(type)) {
                    return;
                }
                if (Integer.parseInt(type) == 0) {
                    Intent intent1 = new Intent(this, MessageListActivity.class);
                    intent1.putExtra("KEY_MESSAGE_TYPE", 0);
                    intent1.putExtra("KET_ACTIVITY_TITLE", getString(R.string.topic_see_all_replies));
                    startActivity(intent1);
                } else if (Integer.parseInt(type) == 1) {
                    Intent intent1 = new Intent(this, MessageListActivity.class);
                    intent1.putExtra("KEY_MESSAGE_TYPE", 1);
                    intent1.putExtra("KET_ACTIVITY_TITLE", getString(R.string.message_rates));
                    startActivity(intent1);
                } else if (Integer.parseInt(type) == 2) {
                    Intent intent1 = new Intent(this, MessageListActivity.class);
                    intent1.putExtra("KEY_MESSAGE_TYPE", 2);
                    intent1.putExtra("KET_ACTIVITY_TITLE", getString(R.string.message_at_me));
                    startActivity(intent1);
                }
            } else if (data.toString().startsWith("app://forum.message/feedback")) {
                Intent intent1 = new Intent(this, NewPrivateMessageActivity.class);
                // Opens the private chat under the customer-service name with a fixed uid of 1.
                intent1.putExtra("uid", "1");
                intent1.putExtra("name", getString(R.string.customer_service));
                startActivity(intent1);
            } else if (data.toString().contains("forum.example")) {
                Logger.log("AppLink==data=" + data.toString());
                String id = data.getQueryParameter("id");
                String type = data.getQueryParameter("type");
                openByPushType(id, type);
            } else if (data.toString().startsWith("ind-forum.example")) {
                String id = data.getQueryParameter("id");
                String type = data.getQueryParameter("type");
                openByPushType(id, type);
            } else {
                SpecialUtil.Companion.handleLink(this, data.toString(), false, null);
            }
        }
    }

    /**
     * Types 0 and 1 both open the article screen, but only 0 marks source 10; 2 opens a special, 3
     * a topic and 4 a photography detail. An empty or unknown type does nothing.
     */
    public final void openByPushType(String id, String type) {
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "0":
                    Intent intent1 = new Intent(this, ArticleDetailActivity.class);
                    intent1.putExtra("id", id);
                    intent1.putExtra("article_type_key", "10");
                    intent1.putExtra("is_push", true);
                    startActivity(intent1);
                    break;
                case "1":
                    Intent intent = new Intent(this, ArticleDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("is_push", true);
                    startActivity(intent);
                    break;
                case "2":
                    openSpecialById(id);
                    break;
                case "3":
                    startActivity(TopicDetailActivity.createIntent(this, id));
                    break;
                case "4":
                    startActivity(PhotographyDetailActivity.Companion.createIntent(this, id));
                    break;
            }
        }
    }

    /**
     * A non-numeric, empty or null id is logged and ignored, since Long.parseLong throws
     * NumberFormatException for each of these.
     */
    private void openSpecialById(String id) {
        long specialId;
        try {
            specialId = Long.parseLong(id);
        } catch (NumberFormatException e) {
            Logger.log("openSpecial id==" + id);
            return;
        }
        SpecialUtil.Companion.openSpecial(this, specialId, null, true, false, RemoteApi.VideoPostSource.ALL);
    }

    /**
     * Static entry point used by the Facebook share callback, which holds the activity reference.
     */
    public static void forwardShare(TECNOBaseActivity activity, String targetId, String target) {
        activity.shareToForum(targetId, target);
    }

    /**
     * Posts the share to the forumPlate share endpoint, with the thread id as tid and the network
     * name as target.
     */
    public final void shareToForum(final String targetId, final String target) {
        HashMap<String, String> params = HttpClient.buildParams("forumPlate", "share");
        params.put("tid", targetId);
        params.put("target", target);
        String url = HttpClient.buildUrl("forumPlate", "share");

        HttpClient httpClient = new HttpClient();
        httpClient.post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                // Only response code 0 shows the server's message and calls onShareSuccess; other
                // codes and network failures pass silently.
                if (baseBean.getCode() == 0) {
                    ToastUtils.show(TECNOBaseActivity.this, baseBean.getMessage());
                    onShareSuccess(targetId, target);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Hook that runs after the server confirms a share; it is empty by default.
     */
    public void onShareSuccess(String targetId, String target) {

    }

    public Boolean pendingState = null;

    public final String logTag = "TECNOBaseActivity";

    /** A push message that opened this screen: its thread id and target go to onPushMessage. */
    protected void handlePushIntent(Intent intent) {
        // Intents without a tid are ignored, and a missing target is passed as an empty string.
        String tid = intent.getStringExtra("tid");
        if (tid != null) {
            String target = intent.getStringExtra("target");
            onPushMessage(tid, target != null ? target : "");
        }
    }

    /** What a screen does with a push message that opened it; nothing unless it says. */
    protected void onPushMessage(String tid, String target) {
    }

}
