package app.pager;

import account.bindphone.presenter.BindPhonePresenter;

import app.util4.VerifyListener;

import com.transsion.tecnospot.R;

/**
 * The phone binding screen's slide captcha outcomes: a passed slide requests the SMS code with
 * its ticket, exhausted attempts fall back to the image captcha, an error shows the network toast.
 */
public final class SlideCaptchaCallback implements VerifyListener {
    public final BindPhonePresenter presenter;

    public SlideCaptchaCallback(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void perform() {
        presenter.verificationType = "IMAGE";
        presenter.requestCaptcha();
    }

    @Override
    public void onVerified(String ticket) {
        // Ticket and verification type must be set before requestSmsCode runs.
        presenter.captchaTicket = ticket;
        presenter.verificationType = "BEHAVIOR";
        presenter.requestSmsCode();
    }

    @Override
    public void onError() {
        presenter.getActivity().dismissDialog();
        presenter.getActivity().showToast(presenter.getActivity().getString(R.string.xn_net_unavailable));
    }
}
