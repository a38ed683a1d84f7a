/*
 * Switch-account handler for the pre-login screen. When CoreUtils.isPalmAppInstalled is true, or
 * when running inside tech.belraria.id itself, it opens the user centre activity, cancels and
 * clears any pending auth request, and finishes. Otherwise, or if launching fails, it reports
 * error 49999 to the activity.
 */
package auth2;

import android.content.Intent;
import android.view.View;

import app.core.CoreUtils;
import com.transsion.palmsdk.data.PalmAuthRequest;
import com.transsion.xuanniao.account.auth.view.PalmPrevActivity;
import app.log.PalmUtils;

//切换账号
public final class SwitchAccountClickListener implements View.OnClickListener {
    public final PalmPrevActivity activity;
    public SwitchAccountClickListener(PalmPrevActivity evt) {
        activity = evt;
    }
    @Override
    public void onClick(View view) {
        int cd = PalmPrevActivity.DEFAULT_CODE;
        PalmPrevActivity pp = activity;
        PalmPrevActivity context = activity;
        Intent intent;
        if (CoreUtils.isPalmAppInstalled(context) || "tech.belraria.id".equals(context.getPackageName())) {
            try {
                PalmUtils.logChainInfo("Auth", "切换账号", "跳转Palm用户中心");
                // Inside tech.belraria.id itself, the SDK's own user centre of this package is
                // opened. Elsewhere the activity is named by package and class.
                if ("tech.belraria.id".equals(context.getPackageName())) {
                    intent = new Intent().setClassName(context, "com.transsion.xuanniao.account.center.view.UserCenterActivity");
                } else {
                    intent = new Intent();
                    intent.setClassName("tech.belraria.id", "com.transsion.xuanniao.account.center.view.UserCenterActivity");
                }
                // The launch comes first, so if startActivity throws, the request is neither
                // cancelled nor cleared and the activity stays open with error 49999.
                context.startActivity(intent);
                PalmAuthRequest authRequest = context.authRequest;
                if (authRequest != null) {
                    authRequest.onCancel();
                    // Cleared after onCancel so nothing later on this activity sees a pending
                    // request.
                    context.authRequest = null;
                }
                context.finish();
            } catch (Exception e) {
                PalmUtils.logException(e, "Auth", "切换账号跳转Palm用户中心失败");
                context.onError(49999, "switch account");
            }
        } else {
            PalmUtils.logWarn("Auth", "切换账号失败，未安装tech.palm.id");
            // Uses the same code and message as a failed launch, so the two cases reach onError
            // alike.
            context.onError(49999, "switch account");
        }
    }
}
