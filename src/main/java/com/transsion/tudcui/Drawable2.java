/*
 * Holds the app's drawable resource ids under fixed names, so the account UI kit code reads them
 * from this class and not from the app's R.
 */
package com.transsion.tudcui;

import com.transsion.tecnospot.R;

/** The images of the TUDC UI kit's screens. */
public final class Drawable2 {
    /**
     * Each field copies the R.drawable field of the same name, so removing or renaming that
     * drawable file stops this class compiling.
     */
    public static final int button_shape_sms_code = R.drawable.button_shape_sms_code;
    public static final int button_shape_sms_code_normal = R.drawable.button_shape_sms_code_normal;
    public static final int could_press_ar = R.drawable.could_press_ar;
    public static final int default_head = R.drawable.default_head;
    public static final int ic_infinix = R.drawable.ic_infinix;
    public static final int ic_right_arrow = R.drawable.ic_right_arrow;
    public static final int ic_tecno = R.drawable.ic_tecno;
    public static final int member_light_up = R.drawable.member_light_up;
    public static final int member_no_light_up = R.drawable.member_no_light_up;
    public static final int tudc_hios = R.drawable.tudc_hios;
    public static final int tudc_xos = R.drawable.tudc_xos;

    private Drawable2() {
    }
}
