package net.calnevio.store.ahacomponent;

import com.transsion.tecnospot.R;

/** The layouts of the game store's base screens. */
public final class LayoutRes {
    public static final int activity_topic_list = R.layout.store_activity_topic_list;

    private LayoutRes() {
    }
}
