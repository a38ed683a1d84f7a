/*
 * A Runnable that asks XNManager to refresh the token for the manager's application context, with
 * null as the second argument. The result goes to TokenRefreshCallback, which clears the manager's
 * refreshing flag on both success and failure.
 */
package app.palm.http;

import com.transsion.palmsdk.account.XNManager;

public final class TokenRefreshTask implements Runnable {
  public final TokenRefreshCallback callback;
  public final TokenManager manager;

  public TokenRefreshTask(TokenManager tokenManager, TokenRefreshCallback callback) {
    this.manager = tokenManager;
    this.callback = callback;
  }

  @Override
  public final void run() {
    XNManager.getInstance().refreshToken(this.manager.appContext, null, this.callback);
  }
}
