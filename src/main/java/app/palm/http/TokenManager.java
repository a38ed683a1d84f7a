/*
 * Allows one process-wide token refresh in flight at a time. refreshToken checks connectivity,
 * then claims the refreshing flag under lock. A logged-in account is refreshed through XNManager,
 * on the calling thread or on the shared TaskExecutor; otherwise convertTudcAccount tries a TUDC
 * session, which needs authParam set beforehand. Failures reach the listener as numeric codes
 * through onFailure.
 */
package app.palm.http;

import android.content.Context;

import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.palmsdk.PalmID;
import com.transsion.palmsdk.account.XNManager;

import app.core.CoreUtils;
import app.log.PalmUtils;

/**
 * Token管理器 - 管理SDK登录状态和TUDC账号转换
 * 
 * 功能：
 * 1. Token刷新 - 已登录时刷新SDK Token
 * 2. TUDC账号转换 - 未通过SDK登录时转换TUDC账号
 * 3. 重复请求防护 - 防止并发Token刷新
 * 4. 网络状态感知 - 仅在网络可用时刷新Token
 * 
 */
public final class TokenManager {

    /**
     * Application context, so the singleton does not hold an activity or service for the life of
     * the process.
     */
    public final Context appContext;
    /**
     * Set when refreshToken claims a refresh; this class clears it only on early exits and
     * exceptions, so the callback or task that takes over must clear it, or every later call fails
     * with 40107.
     */
    public volatile boolean refreshing = false;
    public final Object lock = new Object();

    /**
     * Must be assigned before a not-logged-in refresh; while it is null, convertTudcAccount fails
     * with 40105.
     */
    public PalmAuthParam authParam;

    public static volatile TokenManager instance;

    public TokenManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * 获取TokenManager单例
     */
    public static TokenManager getInstance(Context context) {
        // Only the first caller's context is used; later calls get the existing instance and their
        // argument is ignored.
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 刷新Token
     *
     * @param sync     是否在当前线程直接调用SDK刷新
     * @param listener Token操作监听器
     */
    public final void refreshToken(final boolean sync, final PalmID.IPalmApiListener listener) {
        try {
            // Checked before the lock, so an offline call fails with 40103 and leaves the
            // refreshing flag untouched.
            if (!CoreUtils.isNetworkAvailable(appContext)) {
                PalmUtils.logWarn("Token", "Token刷新跳过：网络不可用");
                if (listener != null) listener.onFailure(40103, "network unavailable");
                return;
            }
            // Test and set happen in one synchronized block, so of two concurrent callers only one
            // proceeds and the other gets 40107.
            synchronized (lock) {
                if (refreshing) {
                    PalmUtils.logInfo("Token", "Token刷新跳过：已有刷新任务进行中");
                    if (listener != null) listener.onFailure(40107, "Token refresh in progress");
                    return;
                }
                refreshing = true;
            }
            boolean logged = XNManager.getInstance().isLogged(appContext);
            PalmUtils.logChainInfo("Token", "开始Token刷新检查", "已登录=" + PalmUtils.yesNo(logged) + "，同步=" + PalmUtils.yesNo(sync));
            if (logged) {
                TokenRefreshCallback cb = new TokenRefreshCallback(this, listener);
                // With sync, XNManager's refresh runs on the calling thread; otherwise
                // TokenRefreshTask runs it on the worker pool. Both report through the same
                // callback that wraps listener.
                if (sync) {
                    XNManager.getInstance().refreshToken(appContext, null, cb);
                } else {
                    TaskExecutor.getInstance().execute(new TokenRefreshTask(this, cb));
                }
            } else {
                convertTudcAccount(listener);
            }
        } catch (Exception e) {
            // Resets the flag so that a failure here does not block later refreshes, then reports
            // 40102.
            synchronized (lock) { refreshing = false; }
            PalmUtils.logException(e, "Token", "Token刷新检查异常");
            if (listener != null) listener.onFailure(40102, "Token refresh failed");
        }
    }

    /**
     * TUDC账号转换 - 当用户未通过SDK登录时，尝试转换TUDC账号
     *
     * @param listener 结果监听器
     */
    public final void convertTudcAccount(PalmID.IPalmApiListener listener) {
        try {
            // Each early exit resets refreshing because refreshToken set it before delegating
            // here; both not-logged-in cases share code 40105.
            if (authParam == null || !authParam.hasTudc()) {
                synchronized (lock) { refreshing = false; }
                PalmUtils.logInfo("Token", "未登录且无TUDC配置，跳过Token刷新");
                if (listener != null) listener.onFailure(40105, "Not logged in");
                return;
            }
            // The session is looked up by authParam's TUDC name and must restore a token from
            // appContext before any conversion starts.
            SessionRecord sr = SessionRecord.getInstance(authParam.getTudcSpName());
            if (!sr.restoreToken(appContext)) {
                synchronized (lock) { refreshing = false; }
                PalmUtils.logInfo("Token", "TUDC未登录，跳过转换");
                if (listener != null) listener.onFailure(40105, "TUDC not logged in");
                return;
            }
            PalmUtils.logChainInfo("Token", "开始TUDC账号转换", null);
            // Conversion runs on the worker pool, and the flag is left set for that task.
            TaskExecutor.getInstance().execute(new TudcTokenTask(this, sr, listener));
        } catch (Exception e) {
            synchronized (lock) { refreshing = false; }
            PalmUtils.logException(e, "Token", "TUDC账号转换异常");
            if (listener != null) listener.onFailure(40102, "TUDC conversion failed");
        }
    }
}
