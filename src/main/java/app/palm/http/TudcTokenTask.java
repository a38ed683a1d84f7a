/*
 * A Runnable that turns the string value held in a SessionRecord into a token through
 * XNManager.refreshToken, with the caller's listener receiving the refresh result. The record's
 * cache is cleared after a successful or a refused conversion. The manager's refreshing flag is
 * reset in the finally block.
 */
package app.palm.http;

import android.text.TextUtils;

import com.transsion.palmsdk.PalmID;
import com.transsion.palmsdk.account.XNManager;

import app.log.PalmUtils;

public final class TudcTokenTask implements Runnable {
  public final SessionRecord accountHolder;
  public final TokenManager manager;
  public final PalmID.IPalmApiListener listener;

  public TudcTokenTask(TokenManager tokenManager, SessionRecord sessionRecord, PalmID.IPalmApiListener listener) {
    this.manager = tokenManager;
    this.accountHolder = sessionRecord;
    this.listener = listener;
  }

  @Override
  public final void run() {
    try {
      String str = (String) this.accountHolder.value;
      // An empty value skips the refresh call entirely. A false return from refreshToken takes the
      // same warning path.
      if (!TextUtils.isEmpty(str) && XNManager.getInstance().refreshToken(this.manager.appContext, str, this.listener)) {
        PalmUtils.logChainInfo("Token", "TUDC账号转换成功",null);
        this.accountHolder.clearCache(this.manager.appContext);
        return;
      }
      PalmUtils.logWarn("Token", "TUDC账号转换失败");
      this.accountHolder.clearCache(this.manager.appContext);
    } finally {
      // The finally block resets the flag even when the cast or the refresh throws. That path
      // skips clearCache but still lets the next refresh start.
      synchronized (this.manager.lock) {
        this.manager.refreshing = false;
      }
    }
  }
}
