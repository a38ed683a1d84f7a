/*
 * Handles the captcha fetch for the login screen. On success it stores the ticket and code on the
 * presenter and shows the decoded image. It hides the captcha input when a code came back, and may
 * go straight on to sending the SMS code. Error code 400407 clears the code, saves a limit end
 * time and starts the presenter's limit timer; other errors go to the base class. onPostLogin
 * fetches the captcha again for the same scene.
 */
package account2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import app.network.BaseApiCallback;
import app.util4.AppUtils;
import analytics.AnalyticsTracker;

import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.CaptchaRes;
import com.transsion.xuanniao.account.model.data.ErrorExtend;

public final class CaptchaCallback extends BaseApiCallback {
    public final LoginPresenter presenter;

    /**
     * Scene handed back to fetchCaptcha when onPostLogin retries; it can be null, which is what
     * LoginCallback passes.
     */
    public final String captchaScene;

    public CaptchaCallback(LoginPresenter loginPresenter, LoginActivity loginActivity, String tag, String captchaScene) {
        super(loginActivity, tag, CaptchaRes.class);
        this.presenter = loginPresenter;
        this.captchaScene = captchaScene;
    }

    @Override
    public final void showError(BaseData baseData, String str) {
        LoginPresenter loginPresenter = this.presenter;
        if (!loginPresenter.m()) {
            return;
        }
        loginPresenter.getActivity().dismissDialog();
        // Whichever branch runs, the captcha image is then reset to a fixed drawable resource.
        if (baseData.code == 400407) {
            loginPresenter.captchaCode = null;
            ErrorExtend errorExtend = baseData.errorExtend;
            // Without errorExtend there is no end time, so the code is cleared but no end time is
            // saved and no timer starts.
            if (errorExtend != null) {
                // The end time is written to the private AccountPrefs file under
                // key_captcha_limit_login, so it is kept after this callback ends; the timer then
                // starts from the same value.
                SharedPreferences sharedPreferences = loginPresenter.getActivity().getApplicationContext()
                        .getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
                long endTime = baseData.errorExtend.getEndTime();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("key_captcha_limit_login", endTime);
                if (editor != null) {
                    editor.apply();
                }
                loginPresenter.startCaptchaLimitTimer(baseData.errorExtend.getEndTime());
            }
        } else {
            super.showError(baseData, str);
        }
        ((LoginActivity) loginPresenter.b_3).captchaInput.setImageResource(2131231828);
    }

    @Override
    public final void handleResult(Object obj, String str) {
        CaptchaRes captchaRes = (CaptchaRes) obj;
        LoginPresenter loginPresenter = this.presenter;
        if (!loginPresenter.m()) {
            return;
        }
        loginPresenter.getActivity().dismissDialog();
        if (captchaRes == null) {
            return;
        }
        loginPresenter.captchaTicket = captchaRes.getCaptchaTicket();
        String captchaCode = captchaRes.getCaptchaCode();
        loginPresenter.captchaCode = captchaCode;
        // The SMS code is sent at once only when the tag is getCode, the presenter is in
        // code-login mode and the reply already holds a captcha code; otherwise no SMS is sent
        // here.
        if ("getCode".equals(str) && loginPresenter.codeLogin && !TextUtils.isEmpty(captchaCode)) {
            loginPresenter.sendSmsCode();
        }
        LoginActivity loginActivity = (LoginActivity) loginPresenter.b_3;
        String codeString = captchaRes.getCaptchaCode();
        Bitmap captchaBitmap = AppUtils.decodeBase64Bitmap(captchaRes.getCaptchaBase64());
        loginActivity.captchaInput.setImageBitmap(captchaBitmap);
        // The input is visible only when no code came back: an empty code shows it, and a
        // non-empty code hides it.
        if (TextUtils.isEmpty(codeString)) {
            loginActivity.captchaInput.setVisibility(View.VISIBLE);
        } else {
            loginActivity.captchaInput.setVisibility(View.GONE);
        }
        // The pic_verify_show event is logged only when presenter.captchaCode is empty, which
        // matches the case where the input was just made visible.
        if (TextUtils.isEmpty(loginActivity.presenter.captchaCode)) {
            AnalyticsTracker.getInstance(loginActivity).trackSimpleEvent(null, "pic_verify_show");
        }
        loginActivity.updateLoginEnable();
        loginActivity.updateGetCodeEnable();
        loginActivity.dismissDialog();
        loginPresenter.codeRetryCount = 0;
    }

    @Override
    public final void onPostLogin() {
        LoginPresenter loginPresenter = this.presenter;
        if (!loginPresenter.m()) {
            return;
        }
        loginPresenter.fetchCaptcha(this.captchaScene);
    }
}
