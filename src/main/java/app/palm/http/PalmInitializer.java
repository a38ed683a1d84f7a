/*
 * Startup steps for the Palm SDK. It decides whether this is the main process, sets the server
 * mode in a sub-process, registers receivers for account-change broadcasts, reports an init event,
 * and syncs status with the system Palm app when the account is bound. The static helpers take the
 * initializer as an argument and read its context and auth parameters. Each step catches and logs
 * its own exceptions, so one failing step does not stop the others.
 */
package app.palm.http;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.palmsdk.PalmConstants;
import com.transsion.palmsdk.account.XNManager;
import com.transsion.palmsdk.obfuscated.AccountStatusReceiver;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.CoreUtils;
import app.log.PalmUtils;
import analytics.EventReporter;
import auth.StatusServiceConnection;

public final class PalmInitializer {
  /**
   * The same receiver instance is registered both with the system and with LocalBroadcastManager.
   */
  public AccountStatusReceiver palmApi;
  /**
   * Stays false until checkProcessMode runs. That method sets it on every path, including errors.
   */
  public boolean mainProcess = false;
  public final Context appContext;
  public final PalmAuthParam authParam;

  public PalmInitializer(Context context, PalmAuthParam authParam) {
    this.appContext = context.getApplicationContext();
    this.authParam = authParam;
  }

  /**
   * Status sync is bound only when XNManager reports a login, authParam asks to bind, and the Palm
   * app package resolved now equals the linked_pkg value in SecureStorage. TextUtils.equals also
   * treats two null values as equal.
   */
  public static void checkSystemAccountBinding(PalmInitializer initializer) {
    Context context = initializer.appContext;
    PalmAuthParam authParam = initializer.authParam;
    try {
      if (XNManager.getInstance().isLogged(context)) {
        boolean isBindTransID = authParam.isBindTransID();
        if (isBindTransID) {
          String linkedPkg = SecureStorage.getInstance(context).getString("linked_pkg");
          Intent buildIntent = CoreUtils.buildPalmAuthIntent(context, true);

          if (buildIntent != null && TextUtils.equals(buildIntent.getPackage(), linkedPkg)) {
            StringBuilder sb = new StringBuilder();
            sb.append("关联包=").append(linkedPkg);
            PalmUtils.logChainInfo("Init", "触发系统账号状态同步", sb.toString());

            StatusServiceConnection connection = new StatusServiceConnection(context, buildIntent, authParam, null);
            connection.connected = true;
            connection.bindStatusService();
          } else {
            PalmUtils.logInfo("Init", "跳过系统账号状态同步：Palm应用不可用或关联包不一致");
          }
        }
      }
    } catch (Exception e) {
      PalmUtils.logException(e, "Init", "系统账号绑定检查失败");
    }
  }

  public static void reportInitStats(PalmInitializer initializer) {
    Context context = initializer.appContext;
    PalmAuthParam authParam = initializer.authParam;
    try {
      // The login state is read once and used both in the event bundle and in the log line.
      boolean isLogged = XNManager.getInstance().isLogged(context);
      Bundle bundle = new Bundle();
      bundle.putString("appid", authParam.getAppid());
      bundle.putString("version", "2.0.1.32");
      bundle.putBoolean("isLogged", isLogged);

      EventReporter reporter = new EventReporter("sdk_init", 7710);
      reporter.putParams(bundle);
      reporter.report();

      PalmUtils.logInfo("Init", "初始化埋点已上报，已登录=" + PalmUtils.yesNo(isLogged));
    } catch (Exception e) {
      PalmUtils.logException(e, "Init", "初始化埋点上报失败");
    }
  }

  public final void checkProcessMode() {
    try {
      String appProcess = this.authParam.getAppProcess();
      // With no configured process name, every process is treated as the main one.
      if (TextUtils.isEmpty(appProcess)) {
        this.mainProcess = true;
      } else {
        // Otherwise only the process whose current name equals the configured one is the main
        // process. For example, a configured ":remote" name is false in the default process.
        this.mainProcess = TextUtils.equals(appProcess, CoreUtils.getCurrentProcessName(this.appContext));
      }
      PalmUtils.logInfo("Init", "进程模式判定：主进程=" + PalmUtils.yesNo(this.mainProcess));
    } catch (Exception e) {
      PalmUtils.logException(e, "Init", "进程模式判定失败，默认主进程");
      this.mainProcess = true;
    }
  }

  public final void initSubProcess() {
    try {
      // This sets a global static, so it changes the server mode for all SDK code in this process.
      PalmConstants.SERVER_MODE = this.authParam.getServerMode();
      StringBuilder sb = new StringBuilder();
      sb.append("环境=").append(PalmUtils.stageName(this.authParam.getServerMode()));
      PalmUtils.logChainInfo("Init", "子进程初始化完成", sb.toString());
    } catch (Exception e) {
      PalmUtils.logException(e, "Init", "子进程初始化失败");
    }
  }

  public final void registerStatusReceiver() {
    try {
      this.palmApi = new AccountStatusReceiver(this.authParam);
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("intent.action.PALM_ID_CHANGE");
      // When ignorePalmApp is true, no system receiver is registered, and only the local
      // registration below takes place.
      if (!this.authParam.ignorePalmApp()) {
        // API 33 added receiver export flags, so registration goes through ContextCompat there,
        // exported for the Palm ID app. Older releases use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          ContextCompat.registerReceiver(this.appContext, this.palmApi, intentFilter, ContextCompat.RECEIVER_EXPORTED);
        } else {
          this.appContext.registerReceiver(this.palmApi, intentFilter);
        }
      }
      // added after the system registration, so only the local registration listens for it
      intentFilter.addAction("intent.action.SILENT_LOGOUT");
      // The filter object now holds both actions, so the local registration receives account
      // changes and silent logouts.
      LocalBroadcastManager.getInstance(this.appContext).registerReceiver(this.palmApi, intentFilter);
      PalmUtils.logInfo("Status", "状态广播接收器注册完成");
    } catch (Exception e) {
      PalmUtils.logException(e, "Status", "状态广播接收器注册失败");
    }
  }
}
