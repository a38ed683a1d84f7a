package app.login;

/**
 * The login screen's look, read from the host's XNLoginUI style: the action bar's back and help
 * buttons and title, a custom loading layout, the dialog style, and the host's extra agreement,
 * privacy and developer policy links (title and address string ids; 0 when not given).
 */
public final class LoginUiConfig {
    public final boolean showBack;
    public final boolean showFaq;
    public final int titleRes;
    public final int loadingRes;
    public final boolean dialogStyle;
    public final int extAgreementRes;
    public final int extAgreementUrl;
    public final int extPrivacyRes;
    public final int extPrivacyUrl;
    public final int extDeveloperRes;
    public final int extDeveloperUrl;

    public LoginUiConfig(boolean showBack, boolean showFaq, int titleRes, int loadingRes, boolean dialogStyle,
                         int extAgreementRes, int extAgreementUrl, int extPrivacyRes, int extPrivacyUrl,
                         int extDeveloperRes, int extDeveloperUrl) {
        this.showBack = showBack;
        this.showFaq = showFaq;
        this.titleRes = titleRes;
        this.loadingRes = loadingRes;
        this.dialogStyle = dialogStyle;
        this.extAgreementRes = extAgreementRes;
        this.extAgreementUrl = extAgreementUrl;
        this.extPrivacyRes = extPrivacyRes;
        this.extPrivacyUrl = extPrivacyUrl;
        this.extDeveloperRes = extDeveloperRes;
        this.extDeveloperUrl = extDeveloperUrl;
    }
}
