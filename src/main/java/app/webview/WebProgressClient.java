/*
 * Ties a WebViewActivity's page to that activity's progress bar and logs page console errors.
 * Progress callbacks show, fill and hide progressBar directly; console messages below ERROR level
 * pass through without being logged.
 */
package app.webview;

import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.transsion.xuanniao.account.help.view.WebViewActivity;

import app.text.StringBuilderHelper;

public final class WebProgressClient extends WebChromeClient {
    public final WebViewActivity activity;

    public WebProgressClient(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Only ERROR messages are logged, at debug priority, as the message text followed by its
        // level; super's result is returned in every case.
        switch (consoleMessage.messageLevel()) {
            case ERROR:
                Log.d("com.palm.id.log", StringBuilderHelper.newBuilder("webview==").append(consoleMessage.message())
                        .append(" level=").append(consoleMessage.messageLevel()).toString());
                break;
            default:
                break;
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        WebViewActivity webViewActivity = this.activity;
        // At 100 the bar is hidden; any lower value shows it again, so a new page load brings it
        // back.
        if (i == 100) {
            webViewActivity.progressBar.setVisibility(View.GONE);
        } else {
            webViewActivity.progressBar.setVisibility(View.VISIBLE);
            webViewActivity.progressBar.setProgress(i);
        }
    }
}
