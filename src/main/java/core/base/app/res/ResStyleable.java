/*
 * Exposes the CustomCircleProgressBar attribute array and its index constants, which are used
 * together to read a TypedArray.
 */
package core.base.app.res;

import com.transsion.tecnospot.R;

/** The circle progress bar's attributes. */
public final class ResStyleable {
    /**
     * The array passed to obtainStyledAttributes. It is the same array object as R's, so its
     * contents are shared.
     */
    public static final int[] CustomCircleProgressBar = R.styleable.CustomCircleProgressBar;
    /**
     * Each index from here down picks that attribute's slot in the TypedArray obtained with the
     * array above.
     */
    public static final int CustomCircleProgressBar_outside_color = R.styleable.CustomCircleProgressBar_outside_color;
    public static final int CustomCircleProgressBar_outside_radius = R.styleable.CustomCircleProgressBar_outside_radius;
    public static final int CustomCircleProgressBar_inside_color = R.styleable.CustomCircleProgressBar_inside_color;
    public static final int CustomCircleProgressBar_progress_width = R.styleable.CustomCircleProgressBar_progress_width;
    public static final int CustomCircleProgressBar_progress = R.styleable.CustomCircleProgressBar_progress;
    public static final int CustomCircleProgressBar_max_progress = R.styleable.CustomCircleProgressBar_max_progress;
    public static final int CustomCircleProgressBar_direction = R.styleable.CustomCircleProgressBar_direction;

    private ResStyleable() {
    }
}
