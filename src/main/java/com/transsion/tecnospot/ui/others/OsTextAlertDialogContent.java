/*
 * Stores a full set of dialog arguments and forwards them to one of two OsDialogKt composables
 * when invoked with a Composer and an Int. The constructor used fixes mode. The constructor taking
 * a String text sets mode 0 and calls OsTextAlertDialogAnyOptions with that text. The one taking
 * an xq.o_2 content sets mode 1 and calls AnyOptionsOsDialog with that content. body holds either
 * the text or the content, so its runtime type is tied to mode.
 */
package com.transsion.tecnospot.ui.others;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OsTextAlertDialogContent implements Function2 {
    public final int mode;
    public final String title;
    /**
     * Holds a String when mode is 0 and an xq.o_2 when mode is 1; invoke casts it to match.
     */
    public final Object body;
    public final List options;
    public final boolean cancelable;
    public final float widthFraction;
    public final boolean dismissOnBackPress;
    public final boolean dismissOnClickOutside;
    public final int changed;
    public final int defaults;

    public OsTextAlertDialogContent(String title, String text, List options, boolean cancelable, float widthFraction, boolean dismissOnBackPress, boolean dismissOnClickOutside, int changed, int defaults) {
        this.mode = 0;
        this.title = title;
        this.body = text;
        this.options = options;
        this.cancelable = cancelable;
        this.widthFraction = widthFraction;
        this.dismissOnBackPress = dismissOnBackPress;
        this.dismissOnClickOutside = dismissOnClickOutside;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object function, Object obj) {
        switch (this.mode) {
            case 0: {
                String text = (String) this.body;
                Composer composer = (Composer) function;
                ((Integer) obj).intValue();
                // The incoming Int is unboxed but not used. The changed value stored at
                // construction, with bit 0 set, goes through p_2.K instead, so the call sees the
                // flags captured when this object was built.
                int changedFlags = androidx.compose.runtime.p_2.K(this.changed | 1);
                OsDialogKt.OsTextAlertDialogAnyOptions_iHT_50w(this.title, text, this.options, this.cancelable, this.widthFraction, this.dismissOnBackPress, this.dismissOnClickOutside, composer, changedFlags, this.defaults);
                break;
            }
            default: {
                xq.o_2 content = (xq.o_2) this.body;
                Composer composer = (Composer) function;
                ((Integer) obj).intValue();
                int changedFlags = androidx.compose.runtime.p_2.K(this.changed | 1);
                // Same argument order as the mode 0 call, except that the text is dropped and the
                // content is passed after dismissOnClickOutside.
                OsDialogKt.AnyOptionsOsDialog__b7W0Lw(this.title, this.options, this.cancelable, this.widthFraction, this.dismissOnBackPress, this.dismissOnClickOutside, content, composer, changedFlags, this.defaults);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * This constructor fixes mode at 1, so body always holds the content here.
     */
    public OsTextAlertDialogContent(String title, List options, boolean cancelable, float widthFraction, boolean dismissOnBackPress, boolean dismissOnClickOutside, xq.o_2 content, int changed, int defaults) {
        this.mode = 1;
        this.title = title;
        this.options = options;
        this.cancelable = cancelable;
        this.widthFraction = widthFraction;
        this.dismissOnBackPress = dismissOnBackPress;
        this.dismissOnClickOutside = dismissOnClickOutside;
        this.body = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
