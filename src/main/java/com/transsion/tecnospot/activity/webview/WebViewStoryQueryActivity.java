package com.transsion.tecnospot.activity.webview;

/**
 * The store locator's web page (web_view_url), shown as the in-app web view shows any page.
 */
public class WebViewStoryQueryActivity extends WebViewActivity {
}
