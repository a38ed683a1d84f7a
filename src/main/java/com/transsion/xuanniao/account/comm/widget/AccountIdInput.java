/*
 * A text field for an account id with a clear-all button and a live count of typed characters.
 * Only the two-argument constructor inflates the layout, applies the styled hint and line flag,
 * and assigns the three public views; a text watcher then keeps the button and the count in step
 * with every edit, including those made through setText.
 */
package com.transsion.xuanniao.account.comm.widget;

import account.ClearAccountIdListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.transsion.tecnospot.R;

import styleable.AccountInputStyleable;

public class AccountIdInput extends FrameLayout {
    public EditText edit;
    /**
     * Its click listener is given this widget; the text watcher switches it between VISIBLE and
     * INVISIBLE after each edit.
     */
    public View deleteAllButton;
    public TextView countView;
    public EditText getEdit() {
        return edit;
    }

    public String getText(){
        return edit.getText().toString();
    }

    /**
     * The text watcher fires during edit.setText, so the button and count are already updated when
     * the cursor is moved to the end.
     */
    public void setText(String str){
        edit.setText(str);
        Editable editable = edit.getText();
        edit.setSelection(editable.length());// 移动光标到文本末尾
    }

    public AccountIdInput(Context context) {
        super(context);
    }

    public AccountIdInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.xn_account_id_input, this, true);

        // getString(1) and getBoolean(4, true) index into the AccountInputStyleable.ACCOUNT_INPUT
        // array, so a layout that omits the line attribute shows the line.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AccountInputStyleable.ACCOUNT_INPUT);

        String hint = typedArray.getString(1);
        boolean showLine = typedArray.getBoolean(4, true);

        View lineView = findViewById(R.id.line);
        lineView.setVisibility(showLine ? VISIBLE : INVISIBLE);

        // A missing or empty hint leaves whatever hint the inflated layout already set.
        if(hint !=null && !hint.isEmpty()){
            EditText editText = findViewById(R.id.edit);
            editText.setHint(hint);
        }

        // Both attribute values are read before the array is recycled; it must not be touched
        // after this call.
        typedArray.recycle();

        deleteAllButton = findViewById(R.id.xn_delete_all);
        deleteAllButton.setOnClickListener(new ClearAccountIdListener(AccountIdInput.this));
        countView = findViewById(R.id.num);
        edit = findViewById(R.id.edit);
        // The line under the field is selected while the field has the focus.
        edit.setOnFocusChangeListener((v, hasFocus) -> findViewById(R.id.line).setSelected(hasFocus));

        // The clear-all button shows while there is text; the count view shows its length.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "ab" gives length 2, so the button shows and the count reads
                // "2"; deleting to empty hides the button but keeps its space (INVISIBLE) and
                // shows "0".
                deleteAllButton.setVisibility(s.length() > 0 ? VISIBLE : INVISIBLE);
                countView.setText(String.valueOf(s.length()));
            }
        });
    }

}
