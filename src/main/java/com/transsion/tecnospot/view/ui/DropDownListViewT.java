package com.transsion.tecnospot.view.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The drop-down choice of the publish forms (forum and country): a DropDownListView.
 */
public class DropDownListViewT extends DropDownListView {

    public DropDownListViewT(Context context) {
        super(context);
    }

    public DropDownListViewT(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
