/*
 * Handles replies to captcha requests made by BindEmailPresenter.loadCaptcha. On success it stores
 * the returned ticket on the presenter and shows the decoded Base64 image in the captcha input;
 * sendEmailCode sends that ticket next. A 400407 error that carries errorExtend saves its end time
 * and starts the presenter's limit countdown. Every error, of any code, resets the image.
 */
package app.bindemail;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.transsion.xuanniao.account.bind.email.view.BindingEmailActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.CaptchaRes;

import app.network.BaseApiCallback;

import app.util4.AppUtils;

public final class CaptchaCallback extends BaseApiCallback {
    public final BindEmailPresenter presenter;

    public CaptchaCallback(BindEmailPresenter bindEmailPresenter, BindingEmailActivity bindingEmailActivity) {
        super(bindingEmailActivity, CaptchaRes.class);
        this.presenter = bindEmailPresenter;
    }

    @Override
    public final void showError(BaseData baseData, String message) {
        this.presenter.getActivity().dismissDialog();
        // A 400407 without errorExtend shows nothing beyond the image reset; the base handling
        // runs only for other codes.
        if (baseData.code == 400407) {
            if (baseData.errorExtend != null) {
                SharedPreferences sharedPreferences = this.presenter.getActivity().getApplicationContext()
                        .getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
                long endTime = baseData.errorExtend.getEndTime();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Saving the end time in SharedPreferences keeps it after the activity is gone.
                // The countdown starts from the same value, so an end time 30000 ms ahead runs for
                // 30000 ms.
                editor.putLong("key_captcha_limit_bind", endTime);
                if (editor != null) {
                    editor.apply();
                }
                this.presenter.startLimitCountdown(baseData.errorExtend.getEndTime());
            }
        } else {
            super.showError(baseData, message);
        }
        // default captcha image
        ((BindingEmailActivity) (BindEmailView) (BaseActivity) this.presenter.b_3).captchaCodeInput.setImageResource(2131231828);
    }

    @Override
    public final void onPostLogin() {
        if (!this.presenter.m()) {
            return;
        }
        this.presenter.loadCaptcha();
    }

    @Override
    public final void handleResult(Object result, String message) {
        CaptchaRes captchaRes = (CaptchaRes) result;
        if (!this.presenter.m()) {
            return;
        }
        this.presenter.getActivity().dismissDialog();
        // Replacing the ticket here means the previous captcha's ticket is no longer the one sent.
        this.presenter.captchaTicket = captchaRes.getCaptchaTicket();
        BindEmailView view = (BindEmailView) (BaseActivity) this.presenter.b_3;
        Bitmap bitmap = AppUtils.decodeBase64Bitmap(captchaRes.getCaptchaBase64());
        ((BindingEmailActivity) view).captchaCodeInput.setImageBitmap(bitmap);
    }
}
