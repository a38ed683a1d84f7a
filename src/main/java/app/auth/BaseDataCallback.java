/*
 * A request callback typed to BaseData. Whatever the result or error message, it calls
 * setKeyApplied on the shared AccountApi instance with the stored application context. onPostLogin
 * does nothing.
 */
package app.auth;

import android.content.Context;

import account.AccountApi;
import app.network.BaseApiCallback;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;

/**
 * BaseData 请求回调：收到结果后用应用上下文刷新账户数据。
 */
public final class BaseDataCallback extends BaseApiCallback {
    public final Context appContext;

    /**
     * The first context, an empty string and BaseData.class go to the base callback. appContext is
     * kept apart for handleResult.
     */
    public BaseDataCallback(Context context, Context appContext) {
        super(context, "", BaseData.class);
        this.appContext = appContext;
    }

    @Override // app.network.BaseApiCallback
    public final void handleResult(Object result, String errorMsg) {
        BaseData data = (BaseData) result;
        AccountApi.instance.setKeyApplied(appContext);
    }

    @Override // app.network.BaseApiCallback
    public final void onPostLogin() {
    }
}
