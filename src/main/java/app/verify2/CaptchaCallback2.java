package app.verify2;

import android.content.Context;
import android.content.SharedPreferences;

import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.CaptchaRes;
import com.transsion.xuanniao.account.verify.view.VerifyPhoneActivity;

import app.util4.AppUtils;
import app.network.BaseApiCallback;

public final class CaptchaCallback2 extends BaseApiCallback {

    /**
     * The presenter whose captchaTicket and countdown this callback updates.
     */
    public final VerifyPhonePresenter presenter;

    public CaptchaCallback2(VerifyPhonePresenter verifyPhonePresenter, VerifyPhoneActivity verifyPhoneActivity) {
        super(verifyPhoneActivity, CaptchaRes.class);
        this.presenter = verifyPhonePresenter;
    }

    /**
     * Requests a new captcha through the presenter.
     */
    @Override
    public final void onPostLogin() {
        VerifyPhonePresenter verifyPhonePresenter = this.presenter;
        if (!verifyPhonePresenter.m()) {
            return;
        }
        verifyPhonePresenter.loadCaptcha();
    }

    /**
     * After the m() check, each error path ends by setting the captcha image to a fixed drawable
     * resource, so the previous image is not left on screen.
     */
    @Override // app.network.BaseApiCallback
    public final void showError(BaseData baseData, String str) {
        VerifyPhonePresenter verifyPhonePresenter = this.presenter;
        if (!verifyPhonePresenter.m()) {
            return;
        }
        verifyPhonePresenter.getActivity().dismissDialog();
        // For 400407 the base error handling is skipped. Without errorExtend, nothing is saved and
        // no countdown starts.
        if (baseData.code == 400407) {
            if (baseData.errorExtend != null) {
                SharedPreferences sharedPreferences = verifyPhonePresenter.getActivity().getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
                long endTime = baseData.errorExtend.getEndTime();
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // Saves the limit's end time under "key_captcha_limit_reset_pwd", then
                // startCountdown shows the remaining time; it shows nothing if that time has
                // already passed.
                edit.putLong("key_captcha_limit_reset_pwd", endTime);
                if (edit != null) {
                    edit.apply();
                }
                verifyPhonePresenter.startCountdown(baseData.errorExtend.getEndTime());
            }
        } else {
            super.showError(baseData, str);
        }
        ((VerifyPhoneActivity) (BaseActivity) verifyPhonePresenter.b_3).captchaCodeInput.setImageResource(2131231828);
    }

    @Override // app.network.BaseApiCallback
    public final void handleResult(Object obj, String str) {
        CaptchaRes captchaRes = (CaptchaRes) obj;
        VerifyPhonePresenter verifyPhonePresenter = this.presenter;
        if (!verifyPhonePresenter.m()) {
            return;
        }
        verifyPhonePresenter.getActivity().dismissDialog();
        // The ticket replaces any earlier one, so the next code request pairs the user's answer
        // with this image.
        verifyPhonePresenter.captchaTicket = captchaRes.getCaptchaTicket();
        ((VerifyPhoneActivity) (BaseActivity) verifyPhonePresenter.b_3).captchaCodeInput.setImageBitmap(AppUtils.decodeBase64Bitmap(captchaRes.getCaptchaBase64()));
    }
}
