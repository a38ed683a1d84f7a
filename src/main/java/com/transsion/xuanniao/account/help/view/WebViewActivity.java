/*
 * Opens web pages either in an external browser or in an in-app WebView. openUrl tries a view
 * intent, pinned to Chrome when installed, and falls back to this activity with "title" and "url"
 * extras if that start throws. onCreate sets up the WebView with file and content access and
 * JavaScript off, cache-first loading and a dark mode matching the system on older releases. It
 * then loads the url only when it starts with "http". Each onResume checks the active network:
 * when offline it overlays a NoWifiPage and shows a no-network dialog holding the url; when online
 * it removes both. onDestroy detaches and destroys the WebView.
 */
package com.transsion.xuanniao.account.help.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.widget.NoWifiPage;


import app.webview.WebProgressClient;

import app.util4.AppUtils;

import app.dialog.AlertDialogBuilder;
import app.dialog.AlertDialog2;

import ui.agreement.UrlClickListener;

import analytics.AnalyticsTracker;

public class WebViewActivity extends BaseActivity
{
   /**
    * titleId is a string resource used only by the fallback; any exception from the first start,
    * such as no app handling the intent, opens this activity instead.
    */
   public static void openUrl(Context context, String url, int titleId)
   {
      try
      {
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
         if (AppUtils.isChromeInstalled(context))
         {
            // Pinning the package makes the start throw if Chrome cannot handle the intent, which
            // sends control to the fallback.
            intent.setPackage("com.android.chrome");
         }
         context.startActivity(intent);
      }
      catch (Exception e)
      {
         Intent intent = new Intent(context, WebViewActivity.class);
         intent.putExtra("title", titleId);
         intent.putExtra("url", url);
         context.startActivity(intent);
      }
   }
   
   public WebView webView;
   public String url;
   public NoWifiPage noWifiPage;
   /** The no-network dialog, kept across resumes. */
   public AlertDialog2 noNetDialog;
   public ProgressBar progressBar;
   
   @Override
   public final void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      try
      {
         setContentView(R.layout.xn_activity_web_view);
      }
      catch (Exception e)
      {
         // A failed inflation closes the activity before webView is set, which is why onDestroy
         // checks it for null.
         finish();
         return;
      }
      this.url = getIntent().getStringExtra("url");
      this.progressBar = findViewById(R.id.progress_bar);
      // -1 means no title extra, so the layout's default title stays.
      int titleId = getIntent().getIntExtra("title", -1);
      if (titleId != -1)
         getActionBar().setTitle(getString(titleId));
      getActionBar().setDisplayHomeAsUpEnabled(true);
      webView = findViewById(R.id.webView);
      WebSettings settings = webView.getSettings();
      settings.setUseWideViewPort(true);
      settings.setLoadWithOverviewMode(true);
      settings.setSupportZoom(true);
      settings.setBuiltInZoomControls(true);
      settings.setDisplayZoomControls(false);
      // Cached copies are used even when expired, and the network is used only when nothing is
      // cached.
      settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
      // 不允许加载访问本地文件
      settings.setAllowFileAccess(false);
      settings.setAllowContentAccess(false);
      // 禁止 file:// 场景下 JavaScript 跨域
      settings.setAllowUniversalAccessFromFileURLs(false);
      settings.setAllowFileAccessFromFileURLs(false);
      settings.setJavaScriptCanOpenWindowsAutomatically(true);
      settings.setJavaScriptEnabled(false);
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
      settings.setDomStorageEnabled(true);
      // Forced dark is set only below API 33 and only when the WebView supports the feature; an
      // undefined night mode is treated as light.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK))
      {
         final int trait = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
         switch (trait)
         {
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
            case Configuration.UI_MODE_NIGHT_NO:
               WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
               break;
            case Configuration.UI_MODE_NIGHT_YES:
               WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
               break;
            default:
               break;
         }
      }
      // Links open inside this view.
      webView.setWebViewClient(new WebViewClient());
      webView.setWebChromeClient(new WebProgressClient(this));
      // The "http" prefix also admits https; any other or empty url leaves the page blank.
      if (!TextUtils.isEmpty(url)
            && url.startsWith("http"))
      {
         webView.loadUrl(url);
      }
   }
   
   @Override
   public final void onDestroy()
   {
      if (webView != null)
      {
         // The WebView is detached from its parent and stopped before destroy() releases it.
         ViewParent parent = webView.getParent();
         if (parent != null)
         {
            ((ViewGroup) parent).removeView(webView);
         }
         webView.stopLoading();
         webView.removeAllViews();
         webView.destroy();
      }
      super.onDestroy();
   }
   
   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event)
   {
      // Back first walks the page history, and only leaves the activity when there is none.
      if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
      {
         webView.goBack();
         return true;
      }
      return super.onKeyDown(keyCode, event);
   }
   
   @Override
   public final boolean onOptionsItemSelected(MenuItem item)
   {
      if (item.getItemId() == android.R.id.home)
      {
         finish();
      }
      return super.onOptionsItemSelected(item);
   }
   
   @Override
   public final void onResume()
   {
      super.onResume();
      // Counts as connected only when the active network has a Wi-Fi, cellular, VPN or Ethernet
      // transport; a missing service, missing network or thrown exception leaves it offline.
      ConnectivityManager connectivityManager =
            (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
      boolean networkConnected = false;
      if (connectivityManager != null)
      {
         try
         {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null)
            {
               NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
               if (capabilities != null)
               {
                  if (
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                              || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                              || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                              || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                     networkConnected = true;
               }
               
            }
         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
      }
      if (!networkConnected)
      {
         // The overlay is built once and reused; its reload action reloads the WebView, and the
         // attached flag keeps it from being added twice.
         if (noWifiPage == null)
         {
            noWifiPage = new NoWifiPage(this);
            noWifiPage.setReload(() -> webView.reload());
         }
         if (!noWifiPage.attached)
         {
            ((ViewGroup) findViewById(android.R.id.content)).addView(noWifiPage, -1, -1);
            noWifiPage.attached = true;
         }
         AlertDialog2 dialog = noNetDialog;
         if (dialog == null || !dialog.isShowing())
         {
            // The isFAQ extra decides which of the two show events is logged.
            if (getIntent().getBooleanExtra("isFAQ", false))
            {
               AnalyticsTracker.getInstance(this)
                     .logEvent(null, "hc_network_invalid_show");
            }
            else
            {
               AnalyticsTracker.getInstance(this)
                     .logEvent(null, "pc_network_invalid_show");
            }
            String url = this.url;
            AlertDialog2 d = noNetDialog;
            WebViewActivity activity = this;
            // The first offline resume builds and shows the dialog; later ones re-show the stored
            // instance if it is hidden.
            if (d == null)
            {
               AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity, R.style.dialog_soft_input);
               alertDialogBuilder.setView(R.layout.xn_privacy_no_net_dialog);
               alertDialogBuilder.params.message = activity.getString(R.string.xn_no_net);
               // The button only closes the dialog.
               alertDialogBuilder.setPositiveButton(activity.getString(R.string.xn_got_it), null);
               Dialog created = alertDialogBuilder.show();
               // Stored before the lookups below, which read the dialog back.
               noNetDialog = (AlertDialog2) created;
               ((TextView) created.findViewById(R.id.note)).setText(
                     activity.getFormattedString(
                           R.string.xn_privacy_no_net, "")
               );
               TextView uriTextView = noNetDialog.findViewById(R.id.urlTextView);
               uriTextView.setText(url);
               // Tapping the address hands it to UrlClickListener.
               uriTextView.setOnClickListener(new UrlClickListener(this, url));
               // A long press copies the address.
               uriTextView.setOnLongClickListener(v -> {
                  ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("url", url));
                  return true;
               });
            }
            else if (!d.isShowing())
            {
               d.show();
            }
         }
      }
      else
      {
         // When online again, the overlay is removed and the dialog is dismissed but kept for
         // reuse.
         if (noWifiPage != null)
         {
            noWifiPage.removeFromActivity(WebViewActivity.this);
         }
         if (noNetDialog != null)
         {
            AlertDialog2 dialog = noNetDialog;
            if (dialog != null)
            {
               dialog.dismiss();
            }
         }
      }
   }
}
