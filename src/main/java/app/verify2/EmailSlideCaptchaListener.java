/*
 * Turns slide captcha outcomes into calls on the e-mail verify presenter: perform falls back to an
 * image captcha, a pass stores the ticket and requests the code as a behaviour check, and an error
 * closes the dialog with a network-unavailable toast.
 */
package app.verify2;

import app.util4.VerifyListener;

import com.transsion.tecnospot.R;

/**
 * The e-mail verify screen's slide captcha outcomes (moved from the merged
 * app/callback/ActionDispatcher, kind 20).
 */
public final class EmailSlideCaptchaListener implements VerifyListener {
    /**
     * Typed Object but only ever set from the constructor's presenter, so the cast in each
     * callback holds.
     */
    public final Object target;

    public EmailSlideCaptchaListener(VerifyEmailPresenter presenter) {
        this.target = presenter;
    }

    @Override
    public void perform() {
        VerifyEmailPresenter presenter = (VerifyEmailPresenter) target;
        presenter.verificationType = "IMAGE";
        presenter.loadCaptcha();
    }

    @Override
    public void onVerified(String result) {
        VerifyEmailPresenter presenter = (VerifyEmailPresenter) target;
        presenter.captchaTicket = result;
        presenter.verificationType = "BEHAVIOR";
        presenter.requestVerifyCode();
    }

    @Override
    public void onError() {
        VerifyEmailPresenter presenter = (VerifyEmailPresenter) target;
        presenter.getView().dismissDialog();
        presenter.getView().showToast(presenter.getView().getString(R.string.xn_net_unavailable));
    }
}
