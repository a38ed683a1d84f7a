/*
 * Stand-in for the OS widget library's check box (the maker's library, not served): a plain
 * check box.
 */
package com.transsion.widgetslib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class OSCheckBox extends CheckBox {

    public OSCheckBox(Context context) {
        super(context);
    }

    public OSCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
