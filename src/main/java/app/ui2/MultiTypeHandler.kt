/*
 * Routes callbacks by type: type 7 treats target as a LoginActivity, and any other type treats it
 * as a LoginPresenter. For the activity, perform requests a captcha behind a loading dialog unless
 * the presenter's login timer is running. It uses the slide captcha when the verification type is
 * "BEHAVIOR" and a regular fetch otherwise. onProgress always casts to LoginPresenter, so it fits
 * only non-7 handlers. Each tick calls showPwdLimit with the progress and true, while perform
 * passes 0 and false. Both calls happen only when m() returns true.
 */
package app.ui2

import account.ActionCallback
import app.ui.common.ProgressListener
import account2.LoginPresenter
import analytics.AnalyticsTracker
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.login.view.LoginActivity

/**
 * The login screen's captcha listener (type 7, target the LoginActivity) and its code countdown
 * (any other type, target the LoginPresenter). The other roles an optimiser merged into this class
 * stand in MergedIntoMultiTypeHandler.
 */
class MultiTypeHandler(obj: Any?, val type: Int) : ActionCallback, ProgressListener {

    /**
     * The target is cast on every call, so a target of the wrong type throws ClassCastException.
     */
    var target: Any? = obj

    override fun perform() {
        val i = type
        if (i != 7) {
            val loginPresenter = this.target as LoginPresenter
            if (loginPresenter.m()) {
                (loginPresenter.b_3 as LoginActivity).showPwdLimit(0L, false)
            }
        } else {
            val loginActivity = this.target as LoginActivity
            if (loginActivity.presenter.codeLogin) {
                AnalyticsTracker.from(loginActivity).trackEvent(null, "pic_verify_cl")
            }
            // Taps are ignored while the timer runs, so no new captcha is requested mid-countdown.
            if (!loginActivity.presenter.isLoginTimerRunning()) {
                if ("BEHAVIOR" == loginActivity.presenter.verificationType) {
                    loginActivity.showLoadingDialog(loginActivity.getString(R.string.xn_loading))
                    loginActivity.presenter.showSlideCaptcha("SLIDE")
                } else {
                    loginActivity.showLoadingDialog(loginActivity.getString(R.string.xn_loading))
                    loginActivity.presenter.fetchCaptcha(null)
                }
            }
        }
    }

    override fun onProgress(progress: Long) {
        val loginPresenter = this.target as LoginPresenter
        if (!loginPresenter.m()) {
            return
        }
        (loginPresenter.b_3 as LoginActivity).showPwdLimit(progress, true)
    }
}
