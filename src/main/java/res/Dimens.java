/*
 * Re-exports seven of the app's dimension resource ids under the names the snackbar code reads.
 * That code then resolves them against the app's res/values.
 */
package res;

import com.transsion.tecnospot.R;

/** The dimensions that the OS widget library's snackbar reads, as declared in res/values. */
public final class Dimens {
    /**
     * Each value is a resource id, not a size. It must be resolved through Resources, for example
     * with getDimensionPixelSize, to give pixels.
     */
    public static final int os_snack_bar_portrait_bottom_margin = R.dimen.os_snack_bar_portrait_bottom_margin;
    public static final int os_snack_bar_portrait_button_navigation_bottom_margin = R.dimen.os_snack_bar_portrait_button_navigation_bottom_margin;
    public static final int os_snack_bar_landscape_bottom_margin = R.dimen.os_snack_bar_landscape_bottom_margin;
    public static final int os_snack_bar_landscape_button_navigation_bottom_margin = R.dimen.os_snack_bar_landscape_button_navigation_bottom_margin;
    public static final int os_pop_tip_slide_width_weight = R.dimen.os_pop_tip_slide_width_weight;
    public static final int os_snack_bar_landscape_textview_max_width = R.dimen.os_snack_bar_landscape_textview_max_width;
    public static final int os_snack_bar_landscape_button_max_width = R.dimen.os_snack_bar_landscape_button_max_width;

    private Dimens() {
    }
}
