/*
 * Wraps the listener of a token refresh. It clears the TokenManager's refreshing flag under the
 * manager's lock before forwarding the result, so a new refresh can start even if the wrapped
 * listener throws. The wrapped listener may be null, and then the outcome is only logged.
 */
package app.palm.http;

import com.transsion.palmsdk.PalmID;

import app.log.PalmUtils;

public final class TokenRefreshCallback implements PalmID.IPalmApiListener {
  public final PalmID.IPalmApiListener listener;
  public final TokenManager manager;

  public TokenRefreshCallback(TokenManager tokenManager, PalmID.IPalmApiListener iPalmApiListener) {
    this.manager = tokenManager;
    this.listener = iPalmApiListener;
  }

  @Override
  public final void onFailure(int i, String str) {
    // The same lock guards the flag wherever it is written, here and in TudcTokenTask, so writes
    // to it are not interleaved.
    synchronized (this.manager.lock) {
      this.manager.refreshing = false;
    }

    PalmUtils.logFailure("Token", "Token刷新", str, i);

    PalmID.IPalmApiListener iPalmApiListener = this.listener;
    if (iPalmApiListener != null) {
      iPalmApiListener.onFailure(i, str);
    }
  }


  @Override
  public final void onSuccess(Object obj) {
    String str = (String) obj;
    synchronized (this.manager.lock) {
      this.manager.refreshing = false;
    }

    PalmUtils.logChainInfo("Token", "Token刷新成功", null);

    PalmID.IPalmApiListener iPalmApiListener = this.listener;
    if (iPalmApiListener != null) {
      iPalmApiListener.onSuccess(str);
    }
  }
}
