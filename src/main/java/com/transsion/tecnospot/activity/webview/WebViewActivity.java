/*
 * Shows the page named by the web_view_url extra in a WebView. initData reads the intent in
 * handleIntent, which then calls initView to configure the WebView and load the page. Two
 * JavaScript bridges are attached only for URLs that UrlChecker accepts. http, https, ftp and file
 * links stay in the WebView. Other schemes are parsed as intents and opened in other apps, with a
 * store page as fallback. A RefreshEvent on EventBus reloads the page, and onDestroy detaches and
 * destroys the WebView.
 */
package com.transsion.tecnospot.activity.webview;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.myview.LollipopFixedWebView;
import com.transsion.tecnospot.utils.UrlChecker;

import bridge.JsBridge;
import bridge.NativeBridge;

import java.net.URI;
import java.net.URISyntaxException;

import common.ToastUtils;

import logging.Logger;

import event.RefreshEvent;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebViewActivity extends TECNOBaseActivity implements View.OnClickListener {

    /** The extra that carries the address of the page to show. */
    public static final String CLASS_EXTRA_INTENT = "web_view_url";

    public LollipopFixedWebView webView;
    /**
     * The address from the intent. lastUrl starts equal to it and then tracks each navigation seen
     * in shouldOverrideUrlLoading.
     */
    public String currentUrl;
    public ProgressBar progressBar;
    public JsBridge jsBridge;

    public boolean shouldFinish;
    public String pageTitle = "";
    public String lastUrl;
    /**
     * Taken from the ispush extra. When true, the title is not set, and the page loads only if
     * UrlChecker accepts it.
     */
    public boolean pushLaunch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public String getTitleResId() {
        return null;
    }

    public static final int defaultFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        Logger.log("WebViewActivity onCreate");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("WebViewActivity onDestroy");
        if (null != webView) {
            webView.clearCache(true);
            // The WebView is detached from its parent before destroy() is called.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        handleIntent(getIntent());
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress);
        setupWebView();//设置WebView属性
        loadInitialUrl();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            // Back only steps through WebView history when lastUrl is set and differs from
            // currentUrl. Even then it finishes if currentUrl contains lastUrl, for example when
            // lastUrl is currentUrl without its query string. Every other case closes the
            // activity.
            if (!TextUtils.isEmpty(lastUrl) && !TextUtils.equals(lastUrl, currentUrl)) {
                if (!TextUtils.isEmpty(currentUrl)
                        && !TextUtils.isEmpty(lastUrl) && currentUrl.contains(lastUrl)) {
                    finish();
                } else {
                    webView.goBack();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(RefreshEvent event) {
        if (webView != null) {
            webView.reload();
        }
    }

    public final void launchIntentUrl(String url) {
        try {
            // The URL is parsed as an intent: URI. The component and selector are then cleared, so
            // the target comes only from the system's matching of browsable activities. A parse
            // failure is only printed.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // A negative request code means no result is expected back.
            startActivityIfNeeded(intent, -1);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public final void handleIntent(Intent intent) {
        Logger.log("=loadurl===" + intent.getStringExtra("web_view_url"));
        // Read before initView runs, because the bridge and JavaScript settings in setupWebView
        // depend on it.
        currentUrl = intent.getStringExtra("web_view_url");
        lastUrl = currentUrl;
        pushLaunch = intent.getBooleanExtra("ispush", false);
        if (!pushLaunch) {
            shouldFinish = intent.getBooleanExtra("shouldFinish", false);
            pageTitle = getIntent().getStringExtra("web_view_title");
            if (TextUtils.isEmpty(pageTitle)) {
                pageTitle = "";
            }
            // An absent or empty title becomes "".
            setTitleRes(pageTitle);
        }
        initView();
        // initView has already run at this point, but loadInitialUrl skips an empty URL, so
        // nothing loads before the activity finishes.
        if (TextUtils.isEmpty(currentUrl)) {
            finish();
        }
    }

    public final void setupWebView() {
        // The suppliers return lastUrl at call time, so both bridges see the most recent
        // navigation rather than the first URL.
        jsBridge = new JsBridge(this, () -> getUrlForJs());
        // The bridges are exposed to page script under the names jsInvokeAndroid and AthenaNative,
        // and only for a non-empty URL that UrlChecker accepts.
        if (!TextUtils.isEmpty(currentUrl) && UrlChecker.isTrustedUrl(currentUrl)) {
            webView.addJavascriptInterface(jsBridge, "jsInvokeAndroid");
            NativeBridge nativeBridge = new NativeBridge(this, () -> getUrlForNative());
            webView.addJavascriptInterface(nativeBridge, "AthenaNative");
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // JavaScript stays off for file: pages
        if (currentUrl != null) {
            try {
                // JavaScript is on for every scheme except file. If the URL is null or fails to
                // parse, the setting is left at the WebView default.
                webSettings.setJavaScriptEnabled(!"file".equals(new URI(currentUrl).getScheme()));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        webSettings.setAllowContentAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动开窗口
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);//允许放大缩小
        webSettings.setBuiltInZoomControls(true);//允许显示缩放按钮
        webSettings.setDisplayZoomControls(false);//不显示缩放按钮
        webSettings.setUseWideViewPort(true);//宽大将页面大小设置为适合的缩放
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setGeolocationEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The agent is first replaced by "Mobile" and then extended below, so the final string is
        // "Mobile;tecnoSpotApp".
        webSettings.setUserAgentString("Mobile");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        String userAgent = webSettings.getUserAgentString();
        userAgent += ";tecnoSpotApp";
        webSettings.setUserAgentString(userAgent);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.log("WebView onPageFinished:" + url);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Only a crash of this activity's own WebView is handled. Finishing and returning
                // true keeps the app process from being killed.
                if (webView.equals(view)) {
                    finish();
                    return true;
                }
                return super.onRenderProcessGone(view, detail);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log("WebView Url:" + url);
                WebView.HitTestResult result = view.getHitTestResult();
                // lastUrl is updated before any branch, so back handling and the bridges see even
                // links that open outside the app.
                lastUrl = url;
                // When there is no hit-test result, any non-empty URL is loaded in place and the
                // scheme checks below are skipped.
                if (!TextUtils.isEmpty(url) && result == null) {
                    view.loadUrl(url);
                    return true;
                }
                // Web schemes go to the default handling and load in the WebView. Other schemes
                // return true so the WebView does not try them, and a non-empty URL is handed to
                // openExternalUrl.
                if (isWebUrl(url)) { //http跳转
                    return super.shouldOverrideUrlLoading(view, url);
                } else { //打开第三方app
                    if (!TextUtils.isEmpty(url)) {
                        openExternalUrl(url);
                    }
                    return true;
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    Logger.log("newProgress:" + newProgress);
                    // At 100 the bar hides; any lower value shows it with that progress.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                } catch (Exception e) {
                    Logger.log(e.getMessage());
                }

            }

        });

        webView.setDownloadListener((url, userAgent1, contentDisposition, mimetype, contentLength) -> {
            // Downloads are not saved here; the download URL goes through the same intent launch
            // as other external links.
            onDownloadStart(url, userAgent1, contentDisposition, mimetype, contentLength);
        });
    }

    public final boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("ftp://") ||
                url.startsWith("file://");
    }

    public final String getUrlForJs() {
        return lastUrl;
    }

    public final String getUrlForNative() {
        return lastUrl;
    }

    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        launchIntentUrl(url);
    }

    public final void loadInitialUrl() {
        if (!TextUtils.isEmpty(currentUrl)) {
            if (pushLaunch) {
                // A push-launched URL that UrlChecker rejects is not loaded, leaving the page
                // blank.
                if (UrlChecker.isTrustedUrl(currentUrl)) {
                    webView.loadUrl(currentUrl);
                }
            } else {
                webView.loadUrl(currentUrl);
            }
        }
    }

    public final void openExternalUrl(String url) {
        try {
            // The third-party notice appears for every non-empty URL except the two in-app topic
            // and video detail prefixes.
            if (!TextUtils.isEmpty(url) && (!url.startsWith("tecno://spot.topic/topicdetail?id=") && !url.startsWith("tecno://spot.topic/videodetail?id="))) {
                ToastUtils.show(this, getString(R.string.open_third_party_app_notice));
            }
            Intent intent = Intent.parseUri(url,
                    Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setClipData(null);

            // 重定向到google play
            if (getPackageManager().resolveActivity(intent, 0) == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                        + intent.getPackage()));
            }
            // 启动 Intent
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityIfNeeded(intent, -1);
            // The activity closes after handing off. An exception thrown earlier in the try skips
            // this line, so the page stays open.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is handled; clicks on any other view do nothing.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
