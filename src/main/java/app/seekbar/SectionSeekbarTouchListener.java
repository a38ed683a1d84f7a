/*
 * All four callback arguments are ignored. The only effect falls on the seekbar given at
 * construction, and it happens whether the spring finished or was canceled.
 */
package app.seekbar;

import com.transsion.widgetslib.widget.seekbar.OSSectionSeekbar;

import spring.SpringAnimation;
import spring.SpringEndCallback;

/**
 * Clears the seekbar's {@code J1} flag once the animation ends.
 */
public final class SectionSeekbarTouchListener implements SpringEndCallback {

    /**
     * A plain reference, so the seekbar stays reachable for as long as this callback does.
     */
    public final OSSectionSeekbar seekbar;

    public SectionSeekbarTouchListener(OSSectionSeekbar seekbar) {
        this.seekbar = seekbar;
    }

    @Override
    public void onStopTracking(float value, float velocity, SpringAnimation animation, boolean canceled) {
        int unused = OSSectionSeekbar.b2;
        seekbar.J1 = false;
    }

}
