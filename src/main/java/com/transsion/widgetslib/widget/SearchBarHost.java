/*
 * Gives access to a search bar's context, edit text, root view and type.
 */
package com.transsion.widgetslib.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public interface SearchBarHost {
    Context getContext();

    EditText getEditText();

    View getSearchBarView();

    int getType();
}
