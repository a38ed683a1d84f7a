/*
 * Handles the reply to a captcha image request from requestCaptcha. On success it stores the new
 * captchaTicket in the presenter and shows the image decoded from Base64. Error 400407 with extra
 * data saves the limit end time under key_captcha_limit_bind and starts the presenter's limit
 * countdown; other errors go to the base handler. After login it requests a new captcha.
 */
package account.bindphone.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.CaptchaRes;

import app.network.BaseApiCallback;
import app.util4.AppUtils;

public final class CaptchaCallback extends BaseApiCallback {
    public final BindPhonePresenter presenter;

    public CaptchaCallback(BindPhonePresenter p, BindingPhoneActivity a) {
        super(a, CaptchaRes.class);
        this.presenter = p;
    }

    @Override
    public final void showError(BaseData data, String str) {
        BindPhonePresenter p = this.presenter;
        if (!p.m()) {
            return;
        }
        p.getActivity().dismissDialog();
        if (data.code == 400407) {
            // Without errorExtend, neither the base handler nor the timer runs for this code.
            if (data.errorExtend != null) {
                Context context = p.getActivity().getApplicationContext();
                SharedPreferences sharedPreferences = context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
                long endTime = data.errorExtend.getEndTime();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("key_captcha_limit_bind", endTime);
                if (editor != null) {
                    editor.apply();
                }
                p.startLimitTimer(data.errorExtend.getEndTime());
            }
        } else {
            super.showError(data, str);
        }
        // Runs for every error that gets past the m() check, putting a fixed resource in place of
        // the last captcha image.
        p.getActivity().captchaCodeInput.setImageResource(2131231828);
    }

    @Override
    public final void handleResult(Object userData, String extra) {
        CaptchaRes data = (CaptchaRes) userData;
        BindPhonePresenter p = this.presenter;
        if (!p.m()) {
            return;
        }
        p.getActivity().dismissDialog();
        // The ticket is stored before the image is set, so the next SMS request carries the ticket
        // that matches this image.
        p.captchaTicket = data.getCaptchaTicket();
        BindingPhoneActivity a = p.getActivity();
        Bitmap decodeBase64Bitmap = AppUtils.decodeBase64Bitmap(data.getCaptchaBase64());
        a.captchaCodeInput.setImageBitmap(decodeBase64Bitmap);
    }

    @Override
    public final void onPostLogin() {
        BindPhonePresenter p = this.presenter;
        if (!p.m()) {
            return;
        }
        p.requestCaptcha();
    }
}
