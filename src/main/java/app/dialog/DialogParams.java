/*
 * Holds the settings for building a dialog as public, mutable fields that callers fill in before
 * use. The constructor only stores the theme context and switches on three defaults; every other
 * field keeps the Java default of null, false or 0, apart from checkedItem.
 */
package app.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;

import android.widget.AdapterView;

import com.transsion.tecnospot.ui.others.CancelCallback;

public final class DialogParams {
    public View customView;
    /**
     * Context is the only final field, so it is fixed by the constructor while every other setting
     * may change afterwards.
     */
    public final ContextThemeWrapper context;
    public String tag;
    public CharSequence title;
    public CharSequence message;
    public Drawable icon;
    public String iconPath;
    public boolean cancelable;
    public boolean autoDismiss;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public DialogInterface.OnClickListener neutralButtonListener;
    public CharSequence[] items;
    public boolean[] checkedItems;
    public boolean multiChoice;
    /**
     * Starts at -1, outside any item index, while every other int field starts at 0.
     */
    public int checkedItem = -1;
    public DialogInterface.OnClickListener itemClickListener;
    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    public DialogInterface.OnDismissListener dismissListener;
    public boolean horizontalButtons;
    public boolean checkable;
    public CancelCallback adapter;
    public AdapterView.OnItemSelectedListener selectionListener;
    public int viewId;
    public int viewLayoutResId;
    public boolean canceledOnTouchOutside;

    /**
     * cancelable, autoDismiss and canceledOnTouchOutside start true; every other boolean starts
     * false.
     */
    public DialogParams(ContextThemeWrapper context) {
        this.context = context;
        this.cancelable = true;
        this.autoDismiss = true;
        this.canceledOnTouchOutside = true;
    }
}
