/*
 * Wraps one picture-quality call as a runnable for a timeout-or-exception executor, holding the
 * quality object, a value and a mode. When run, mode 0 calls executeModeTask and any other mode
 * calls executeDefaultTask, both with the same value.
 */
package app.picture;

import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.pq.TranThubPictureQuality;

public final class PictureQualityTask implements TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable {
    public final int mode;
    public final TranThubPictureQuality quality;
    public final int value;

    public PictureQualityTask(TranThubPictureQuality tranThubPictureQuality, int value, int mode) {
        this.mode = mode;
        this.quality = tranThubPictureQuality;
        this.value = value;
    }

    @Override
    public final Object run() {

       switch (this.mode) {
           case 0:return TranThubPictureQuality.executeModeTask(this.quality, this.value);
           default:return TranThubPictureQuality.executeDefaultTask(this.quality, this.value);

       }
    }
}
