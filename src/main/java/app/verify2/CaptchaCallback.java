/*
 * Receives the image captcha for the account verification screen. On success it stores the captcha
 * ticket on the presenter, which sendAcquireCode later sends, and shows the Base64-decoded image.
 * On 400407 with extended error data it saves the limit end time under "key_captcha_limit_verify"
 * and starts the presenter's resend countdown; other error codes go to the base handler. Whenever
 * an error arrives while the view is attached, the captcha image is then replaced by a fixed
 * drawable.
 */
package app.verify2;

import android.content.Context;
import android.content.SharedPreferences;

import app.network.BaseApiCallback;
import app.util4.AppUtils;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.CaptchaRes;
import com.transsion.xuanniao.account.verify.view.VerifyAccountActivity;

public final class CaptchaCallback extends BaseApiCallback {
    public final VerifyAccountPresenter presenter;

    public CaptchaCallback(VerifyAccountPresenter verifyAccountPresenter, VerifyAccountActivity context) {
        super(context, CaptchaRes.class);
        this.presenter = verifyAccountPresenter;
    }

    /**
     * Requests the captcha again when the view is still attached.
     */
    @Override
    public final void onPostLogin() {
        if (!presenter.m()) {
            return;
        }
        presenter.requestCaptcha();
    }

    @Override
    public final void handleResult(Object data, String jsonText) {
        CaptchaRes result = (CaptchaRes) data;
        if (!presenter.m()) {
            return;
        }
        presenter.getVerifyActivity().dismissDialog();
        // The ticket identifies this image, so the code request must send it together with the
        // text the user types for this image.
        presenter.captchaTicket = result.getCaptchaTicket();

        presenter.getVerifyActivity().captchaCodeInput.setImageBitmap(AppUtils.decodeBase64Bitmap(result.getCaptchaBase64()));

    }

    @Override
    public final void showError(BaseData t, String jsonText) {
        if (!presenter.m()) {
            return;
        }
        presenter.getVerifyActivity().dismissDialog();
        // A 400407 reply without errorExtend stores nothing and starts no countdown; only the
        // image reset below runs.
        if(t.code==400407){
            if(t.errorExtend != null){
                SharedPreferences sp = presenter.getVerifyActivity().getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
                long endTime = t.errorExtend.getEndTime();
                SharedPreferences.Editor editor = sp.edit();
                editor.putLong("key_captcha_limit_verify", endTime);
                if (editor != null) {
                    editor.apply();
                }
                // startResendCountdown does nothing if the end time is already past.
                presenter.startResendCountdown(t.errorExtend.getEndTime());
            }
        }else {
            super.showError(t, jsonText);
        }
        // Runs for both error branches.
        presenter.getVerifyActivity().captchaCodeInput.setImageResource(2131231828);

    }
}
