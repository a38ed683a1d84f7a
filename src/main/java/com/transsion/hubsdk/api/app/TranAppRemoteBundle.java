package com.transsion.hubsdk.api.app;

/**
 * Bundle constants of remote application support interface
 */
public final class TranAppRemoteBundle {

    /**
     * BUNDLE key of view rect
     */
    public static final String BUNDLE_RECT = "app_remote_rect";

    /**
     * BUNDLE key of list cover information
     * @see #BUNDLE_FILL_BGCOLOR
     */
    public static final String BUNDLE_LIST_COVER = "app_remote_list_cover";

    /**
     * BUNDLE key for passing Bitmap objects
     */
    public static final String BUNDLE_BITMAP = "app_remote_bitmap";

    /**
     * BUNDLE key for passing color
     */
    public static final String BUNDLE_COLOR = "app_remote_color";

    /**
     * BUNDLE key of controlling view visibility
     * @see android.view.View#setVisibility
     */
    public static final String BUNDLE_VIEW_VISIBLE = "app_remote_view_visible";

    /**
     * BUNDLE key of root view background color
     * @see #FILL_COLOR_NONE
     * @see #FILL_COLOR_DECOR
     * @see #FILL_COLOR_PARENT
     * @see android.view.View#setBackgroundColor
     */
    public static final String BUNDLE_FILL_BGCOLOR = "app_remote_fill_bgcolor";

    /**
     * BUNDLE key for animation parameters
     */
    public static final String BUNDLE_ANIM_PARAM = "app_remote_param";

    /**
     * BUNDLE key of the shadow radius
     */
    public static final String BUNDLE_SHADOW = "app_remote_shadow_radius";

    /**
     * BUNDLE key of the corner radius
     */
    public static final String BUNDLE_RADIUS = "app_remote_radius";

    /**
     * Do not fill a background color
     */
    public static final int FILL_COLOR_NONE = 0;

    /**
     * Fill with the parent's background color
     */
    public static final int FILL_COLOR_PARENT = 1;

    /**
     * Fill with the decor's background color
     */
    public static final int FILL_COLOR_DECOR = 2;

    /**
     * This class holds only constants, and the private constructor keeps it from being created.
     * Sender and receiver match on the key strings, not on the constant names. A constant can be
     * renamed safely, but changing its string value means a receiver built with the old value
     * finds no entry for it.
     */
    private TranAppRemoteBundle() {
    }
}
