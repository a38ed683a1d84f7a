/*
 * Initializes the Full SDK variant. It logs whether it runs in the main process and, only in that
 * process, installs a new account provider on the XNManager singleton after setting the provider's
 * field a to false. It returns true in every case, so other processes finish initializing with no
 * provider registered.
 */
package app.auth;

import android.content.Context;

import app.logging.AuthLogger;
import app.text.StringBuilderHelper;
import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.palmsdk.PalmDefaultImpl;
import com.transsion.palmsdk.account.XNManager;

/**
 * 具体 PalmDefaultImpl —— Full 变体，在主进程注册账户 Provider。
 */
public final class FullSdkImpl extends PalmDefaultImpl {
    public FullSdkImpl(Context context, PalmAuthParam authInfo) {
        super(context, authInfo);
    }

    @Override // com.transsion.palmsdk.PalmDefaultImpl
    public final boolean palmInitialize(boolean isMainProcess) {
        AuthLogger.logInfo(
                "Full",
                "Full SDK初始化开始",
                StringBuilderHelper.newBuilder("主进程=").append(AuthLogger.formatBoolean(isMainProcess)).toString());
        if (isMainProcess) {
            XNManager instance = XNManager.getInstance();
            com.transsion.palmsdk.d_2 provider = new com.transsion.palmsdk.d_2();
            provider.a = false;
            instance.setAccountProvider(provider);
            AuthLogger.logInfo("Full", "Full SDK AccountProvider注册完成", null);
        }
        return true;
    }
}
