package app.bindemail;

import app.util4.VerifyListener;

import com.transsion.tecnospot.R;

/** The e-mail binding screen's slide captcha outcomes (moved from the merged NotificationParams, type 20). */
public final class BindEmailCaptchaListener implements VerifyListener {
    public final Object target;

    public BindEmailCaptchaListener(BindEmailPresenter presenter) {
        this.target = presenter;
    }

    @Override
    public void perform() {
        BindEmailPresenter bindEmailPresenter = (BindEmailPresenter) target;
        bindEmailPresenter.verificationType = "IMAGE";
        bindEmailPresenter.loadCaptcha();
    }

    @Override
    public void onVerified(String str) {
        // Ticket and verification type must be set before sendEmailCode runs.
        BindEmailPresenter bindEmailPresenter = (BindEmailPresenter) target;
        bindEmailPresenter.captchaTicket = str;
        bindEmailPresenter.verificationType = "BEHAVIOR";
        bindEmailPresenter.sendEmailCode();
    }

    @Override
    public void onError() {
        BindEmailPresenter bindEmailPresenter = (BindEmailPresenter) target;
        // The dialog is dismissed before the network error toast is shown.
        bindEmailPresenter.getActivity().dismissDialog();
        bindEmailPresenter.getActivity().showToast(bindEmailPresenter.getActivity().getString(R.string.xn_net_unavailable));
    }
}
