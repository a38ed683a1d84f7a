/*
 * Wraps an auth listener so that only the first of onSuccess, onFailure or onCancel reaches it;
 * later callbacks of any kind are logged as warnings and dropped.
 */
package app.palm.http;

import com.transsion.palmsdk.PalmID;
import com.transsion.palmsdk.data.PalmAuthResult;

import app.log.PalmUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OnceAuthListener implements PalmID.IPalmAuthListener {
    public final AtomicBoolean completed = new AtomicBoolean(false);
    public final PalmID.IPalmAuthListener delegate;

    public OnceAuthListener(PalmID.IPalmAuthListener target) {
        this.delegate = target;
    }

    /**
     * Returns null for null and returns an existing wrapper unchanged, so wrapping twice never
     * stacks two guards with separate flags.
     */
    public static PalmID.IPalmAuthListener wrap(PalmID.IPalmAuthListener target) {
        if (target == null) return null;
        if (target instanceof OnceAuthListener) return target;
        return new OnceAuthListener(target);
    }

    @Override
    public void onSuccess(PalmAuthResult result) {
        // compareAndSet lets exactly one callback win even when two race; for example, a failure
        // arriving after a success fails the swap and is ignored.
        if (!completed.compareAndSet(false, true)) {
            PalmUtils.logWarn("Auth", "忽略重复授权成功回调");
            return;
        }
        delegate.onSuccess(result);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (!completed.compareAndSet(false, true)) {
            PalmUtils.logWarn("Auth", "忽略重复授权失败回调，错误码=" + errorCode);
            return;
        }
        delegate.onFailure(errorCode, errorMessage);
    }

    @Override
    public void onCancel() {
        if (!completed.compareAndSet(false, true)) {
            PalmUtils.logWarn("Auth", "忽略重复授权取消回调");
            return;
        }
        delegate.onCancel();
    }
}
