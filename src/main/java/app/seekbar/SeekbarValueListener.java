/*
 * Spring update listener that stores the velocity argument in a static field of app.util4 and
 * redraws the target. Kind picks the field, the cast type of target and any extra step. Because
 * the field is static, every listener of the same kind writes the same slot.
 */
package app.seekbar;

import android.util.Log;
import android.view.View;

import com.transsion.widgetslib.widget.seekbar.OSSectionSeekbar;
import com.transsion.widgetslib.widget.seekbar.OSSeekbar;

import spring.SpringAnimation;
import spring.SpringUpdateListener;

public final class SeekbarValueListener implements SpringUpdateListener {

    public final int kind;
    public final View target;

    public SeekbarValueListener(int kind, View target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onValueChanged(SpringAnimation value, float velocity, float accelerated) {
        switch (kind) {
            case 0: {
                // Kind 0 casts target to OSSectionSeekbar and stores the value in M1.
                OSSectionSeekbar t = (OSSectionSeekbar) target;
                int unused = OSSectionSeekbar.b2;
                app.util4.M1 = velocity;
                t.invalidate();
                return;
            }
            case 1: {
                OSSectionSeekbar t = (OSSectionSeekbar) target;
                int unused = OSSectionSeekbar.b2;
                app.util4.M = velocity;
                // Kind 1 also passes the value through the seekbar's c and keeps the result in d
                // before redrawing.
                t.d = t.c(velocity);
                t.invalidate();
                return;
            }
            // Every other kind treats target as an OSSeekbar and logs each update at debug level.
            default: {
                OSSeekbar t = (OSSeekbar) target;
                int unused = OSSeekbar.D2;
                app.util4.M = velocity;
                Log.d("OSSeekbar", "startHiosScaleAnimation: " + velocity);
                t.invalidate();
            }
        }
    }

}
