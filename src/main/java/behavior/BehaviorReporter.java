package behavior;

import androidx.compose.foundation.lazy.staggeredgrid.t_2;

import com.transsion.xuanniao.account.model.data.BehaviorRes;

/**
 * The slide captcha dialog's link to its check: the session (t_2) that sends the answers, and the
 * first challenge the server gave, whose kind and ticket the refresh button asks again with.
 */
public final class BehaviorReporter {
    public final t_2 session;
    public final BehaviorRes behaviorRes;

    public BehaviorReporter(t_2 session, BehaviorRes behaviorRes) {
        this.session = session;
        this.behaviorRes = behaviorRes;
    }
}
