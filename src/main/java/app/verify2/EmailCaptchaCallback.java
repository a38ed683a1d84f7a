/*
 * Loads the image captcha for the email verification screen. On success it stores the captcha
 * ticket on VerifyEmailPresenter and shows the Base64-decoded image. On 400407 with extended data
 * it saves the limit end time under "key_captcha_limit_reset_pwd" and starts the presenter's
 * countdown; other errors go to the base handler. Every error seen while the view is attached ends
 * by replacing the captcha image with a fixed drawable.
 */
package app.verify2;

import android.content.Context;
import android.content.SharedPreferences;

import app.network.BaseApiCallback;
import app.util4.AppUtils;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.CaptchaRes;
import com.transsion.xuanniao.account.verify.view.VerifyEmailActivity;

public final class EmailCaptchaCallback extends BaseApiCallback {
    public final VerifyEmailPresenter presenter;

    public EmailCaptchaCallback(VerifyEmailPresenter verifyEmailPresenter,VerifyEmailActivity context) {
        super(context, CaptchaRes.class);
        this.presenter = verifyEmailPresenter;
    }

    /**
     * Reloads the captcha when the view is still attached.
     */
    @Override
    public final void onPostLogin() {
        if(!presenter.m()){
            return;
        }
        presenter.loadCaptcha();
    }

    @Override
    public final void handleResult(Object data, String jsonText) {
        CaptchaRes result = (CaptchaRes) data;
        if(!presenter.m()){
            return;
        }
        presenter.getView().dismissDialog();
        // This ticket must travel with the text typed for this image, so it is replaced each time
        // a new image arrives.
        presenter.captchaTicket = result.getCaptchaTicket();

        ((VerifyEmailActivity) presenter.b_3).captchaCodeInput.setImageBitmap(AppUtils.decodeBase64Bitmap(result.getCaptchaBase64()));

    }

    @Override
    public final void showError(BaseData t, String jsonText) {
        if(!presenter.m()){
            return;
        }
        presenter.getView().dismissDialog();

        // If errorExtend is null, a 400407 reply only resets the image.
        if(t.code ==400407){
            if(t.errorExtend != null){
                SharedPreferences sp = presenter.getView().getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
                long endTime =  t.errorExtend.getEndTime();
                SharedPreferences.Editor editor  = sp.edit();
                editor.putLong("key_captcha_limit_reset_pwd", endTime);
                if (editor != null) {
                    editor.apply();
                }
                presenter.startCountdown(t.errorExtend.getEndTime());
            }
        } else {
            super.showError(t, jsonText);
        }

        ((VerifyEmailActivity) presenter.b_3).captchaCodeInput.setImageResource(2131231828);
    }
}
