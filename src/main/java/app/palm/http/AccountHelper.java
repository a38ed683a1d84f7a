/*
 * Reads the signed-in Palm account on the device. The profile comes as JSON from XNManager, while
 * login state and account id come from a content provider in the Palm ID app, picked by the
 * package that the auth intent from CoreUtils resolves to. Two packages map to two provider
 * authorities: "tech.belraria.id" to the current one and "com.velsatec.mi" to the old one.
 * readProfile feeds computeLocalProfileHash. The reading methods catch and log their exceptions,
 * then return null, an empty string or false instead of throwing.
 */
package app.palm.http;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.transsion.palmsdk.PalmID;
import com.transsion.palmsdk.account.XNManager;

import app.core.CoreUtils;
import app.log.PalmUtils;

public final class AccountHelper {
  /**
   * The application context is kept, so holding this helper does not keep an Activity alive.
   */
  public final Context context;

  public AccountHelper(Context context){
    this.context=context.getApplicationContext();
  }

  /**
   * Maps a Palm app package to its hash_info URI. Any other package gives null.
   */
  public static Uri getHashInfoUri(String str) {
    // Calling getClass() throws NullPointerException for a null argument, so null fails here and
    // does not fall through to a null result.
    str.getClass();
    if ("com.velsatec.mi".equals(str)) {
      return Uri.parse("content://com.palm.id.old.account.AccountProvider/hash_info");
    }
    if ("tech.belraria.id".equals(str)) {
      return Uri.parse("content://com.palm.id.account.AccountProvider/hash_info");
    }
    return null;
  }

  /**
   * The hash is String.hashCode of avatarUrl, nickname and username joined with no separator, with
   * null fields taken as empty text. An empty string comes back when there is no profile or
   * reading fails, so callers can tell "no data" from a real hash.
   */
  public final String computeLocalProfileHash() {
    try {
      PalmID.Profile profile = readProfile();
      if (profile != null) {
        StringBuilder writer = new StringBuilder();
        writer.append(profile.avatarUrl == null ? "" : profile.avatarUrl)
            .append(profile.nickname == null ? "" : profile.nickname)
            .append(profile.username == null ? "" : profile.username);
        return String.valueOf(writer.toString().hashCode());
      }
    } catch (Exception e) {
      PalmUtils.logException(e, "Account", "计算本地资料哈希异常");
    }
    return "";
  }

  /**
   * The result arrives only through the listener. If getAccountInfo throws here, the exception is
   * logged and the listener is never called.
   */
  public final void fetchAccountInfoAsync(PalmID.IPalmApiListener iPalmApiListener) {
    try {
      XNManager.getInstance().getAccountInfo(this.context, true, iPalmApiListener);
    } catch (Exception e) {
      PalmUtils.logException(e, "Account", "触发异步查询用户资料异常");
    }
  }

  /**
   * Only the "tech.belraria.id" app is queried for account_id. Returns null for other apps, a missing
   * row or column, or an error. The finally block closes the cursor even after the early return.
   */
  public final String readAccountId() {
    Cursor cursor=null;
    try {
      Intent buildIntent = CoreUtils.buildPalmAuthIntent(this.context, true);
      if (buildIntent != null && "tech.belraria.id".equals(buildIntent.getPackage())) {
        cursor = this.context.getContentResolver().query(
            Uri.parse("content://com.palm.id.account.AccountProvider/account_id"),
            null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
          int idx = cursor.getColumnIndex("account_id");
          if (idx != -1) {
            return cursor.getString(idx);
          }
        }
      }
    } catch (Exception e) {
      PalmUtils.logException(e, "Account", "读取账号ID异常");
      return null;
    } finally {
      if (cursor != null) cursor.close();
    }
    return null;
  }

  /**
   * A synchronous read of the account JSON held by XNManager, parsed with Gson. It returns null
   * when there is no account info or the JSON cannot be parsed.
   */
  public final PalmID.Profile readProfile() {
    try {
      String accountInfo = XNManager.getInstance().getAccountInfo(this.context);
      if (accountInfo != null) {
        return new Gson().fromJson(accountInfo, PalmID.Profile.class);
      }
    } catch (Exception e) {
      PalmUtils.logException(e, "Account", "同步读取用户资料异常");
    }
    return null;
  }

  /**
   * The user counts as logged in only when the provider's logged URI returns at least one row. Any
   * other package leaves the cursor null, so the result stays false.
   */
  public final boolean isLoggedIn() {
    Context context = this.context;
    Cursor cursor = null;
    boolean logged = false;
    try {
      try {
        Intent buildPalmAuthIntent = CoreUtils.buildPalmAuthIntent(context, true);
        if (buildPalmAuthIntent != null) {
          String appPackage = buildPalmAuthIntent.getPackage();
          if ("tech.belraria.id".equals(appPackage)) {
            cursor = context.getContentResolver().query(
                Uri.parse("content://com.palm.id.account.AccountProvider/logged"),
                null, null, null, null);
          } else if ("com.velsatec.mi".equals(appPackage)) {
            cursor = context.getContentResolver().query(
                Uri.parse("content://com.palm.id.old.account.AccountProvider/logged"),
                null, null, null, null);
          }
          if (cursor != null && cursor.getCount() > 0) {
            logged = true;
          }
        }
      } catch (Exception e) {
        PalmUtils.logException(e, "Account", "查询系统账号登录状态异常");
      }
      return logged;
    } finally {
      if (cursor != null) cursor.close();
    }
  }

  /**
   * The refresh is sent with no listener, so the log entry records only that the request was made,
   * not its result.
   */
  public final void refreshAccountInfo() {
    try {
      XNManager.getInstance().getAccountInfo(this.context, true);
      PalmUtils.logChainInfo("Account", "已请求从服务端刷新账号资料",  "");
    } catch (Exception e) {
      PalmUtils.logException(e, "Account", "刷新账号资料请求异常");
    }
  }
}
