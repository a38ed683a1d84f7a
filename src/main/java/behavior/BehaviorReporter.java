package behavior;

import androidx.compose.foundation.lazy.staggeredgrid.SlideCaptcha;

import com.transsion.xuanniao.account.model.data.BehaviorRes;

/**
 * The slide captcha dialog's link to its check: the session (SlideCaptcha) that sends the answers,
 * and the first challenge the server gave, whose kind and ticket the refresh button asks again
 * with.
 */
public final class BehaviorReporter {
    public final SlideCaptcha session;
    public final BehaviorRes behaviorRes;

    public BehaviorReporter(SlideCaptcha session, BehaviorRes behaviorRes) {
        this.session = session;
        this.behaviorRes = behaviorRes;
    }
}
