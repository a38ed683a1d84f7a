/*
 * Stand-in for the OS widget library's search bar (the maker's library, not served): a back
 * button and a text field in a row. A collapsed bar expands on its first tap; once expanded, taps
 * go to the search click listener.
 */
package com.transsion.widgetslib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SearchBar extends LinearLayout implements SearchBarHost {

    public final EditText editText;
    public final ImageView backView;
    public boolean expanded;
    public View.OnClickListener searchClickListener;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setSingleLine();
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setOnClickListener(new SearchBarClickListener(this));
    }

    public void expand() {
        expanded = true;
        editText.requestFocus();
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public View getSearchBarView() {
        return this;
    }

    @Override
    public int getType() {
        return 0;
    }
}
