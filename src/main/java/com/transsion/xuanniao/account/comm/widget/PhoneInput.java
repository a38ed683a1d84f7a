/*
 * A phone number entry made of a text field and a tappable cc label above an underline. The
 * constructor applies the shared hint, underline and optional length attributes and sends cc
 * clicks to a PhoneInputClickListener built with this widget. The underline is selected while the
 * field has focus. setCc shows a code wrapped for left-to-right display and adjusts the label's
 * padding by the code's length. setPhoneAndCC splits a combined string at its hyphen and feeds
 * both setters.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.BidiFormatter;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.tecnospot.R;

import account.AddressCallback;
import account.CloseCallback;
import account.EmptyTextWatcher;

import app.click.PhoneInputClickListener;

import util.DensityUtil;

import styleable.AccountInputStyleable;

public class PhoneInput extends FrameLayout {
    //手机号码
    public EditText edit;
    //国家码
    public TextView cc;
    public AddressCallback editFocus;
    public CloseCallback inputListener;
    public BidiFormatter bidiFormatter;

    public PhoneInput(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.xn_phone_input, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AccountInputStyleable.ATTRS);
        //1：提示文字；4：是否显示分割线
        String hint = typedArray.getString(1);
        boolean showLine = typedArray.getBoolean(4, true);
        View line = findViewById(R.id.line);
        line.setVisibility(showLine ? View.VISIBLE : View.INVISIBLE);
        edit = findViewById(R.id.edit);
        if (hint != null && !hint.isEmpty()) {
            edit.setHint(hint);
        }
        //输入长度限制
        int inputLength = typedArray.getInteger(3, -1);
        // -1 is the default and means no limit; setFilters drops any filters set in the layout.
        if (inputLength >= 0) {
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(inputLength);
            edit.setFilters(new InputFilter[]{lengthFilter});
        }
        typedArray.recycle();
        // getInstance uses the default locale's direction; the formatter is kept here for setCc.
        bidiFormatter = BidiFormatter.getInstance();
        edit = findViewById(R.id.edit);
        edit.addTextChangedListener(new EmptyTextWatcher());
        //电话国家码
        cc = findViewById(R.id.cc);
        cc.setOnClickListener(new PhoneInputClickListener(this));
        edit.setOnFocusChangeListener((v, hasFocus) -> findViewById(R.id.line).setSelected(hasFocus));
    }

    public PhoneInput(@NonNull Context context) {
        super(context);
    }

    public EditText getEdit() {
        return edit;
    }

    public String getText() {
        return edit.getText().toString();
    }

    public String getCc() {
        return cc.getText().toString();
    }

    public void setCc(String code) {
        // Wrapping with the LTR heuristic keeps a code such as "+12" reading left to right inside
        // a right-to-left layout.
        String codeText = bidiFormatter.unicodeWrap(code, TextDirectionHeuristics.LTR);
        cc.setText(codeText);
        // Null, empty or all-space codes still set the label but leave its padding unchanged.
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(code.trim())) {
            // Length comes from the trimmed code, not the wrapped text: "+12" gives 3, so 10 dp at
            // the start and 8 dp at the end. Lengths of 1 or above 5 keep whatever padding was
            // there before.
            int length = code.trim().length();
            if (length != 2) {
                if (length == 3) {
                    int paddingStart = DensityUtil.dpToPx(10);
                    int paddingEnd = DensityUtil.dpToPx(8);
                    cc.setPadding(paddingStart, 0, paddingEnd, 0);
                } else if (length == 4) {
                    int paddingStart = DensityUtil.dpToPx(5);
                    int paddingEnd = DensityUtil.dpToPx(4);
                    cc.setPadding(paddingStart, 0, paddingEnd, 0);
                } else if (length == 5) {
                    int paddingStart = DensityUtil.dpToPx(1);
                    int paddingEnd = DensityUtil.dpToPx(0);
                    cc.setPadding(paddingStart, 0, paddingEnd, 0);
                }
            } else {
                // Two characters get the widest padding, 16 dp at the start and 10 dp at the end;
                // longer codes get less.
                int paddingStart = DensityUtil.dpToPx(16);
                int paddingEnd = DensityUtil.dpToPx(10);
                cc.setPadding(paddingStart, 0, paddingEnd, 0);
            }
        }
    }

    public void setText(String text) {
        edit.setText(text);
        Editable etext = edit.getText();
        edit.setSelection(etext.length());
    }

    public void setEditFocus(AddressCallback editFocus) {
        this.editFocus = editFocus;
    }

    public void setInputListener(CloseCallback inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * "12-345678" splits into "12" and "345678", so the field shows 345678 and the label "+12"
     * with the length-3 padding. Null, strings without a hyphen and strings with several are
     * ignored, as is "12-", since split drops the empty trailing part.
     */
    public void setPhoneAndCC(String phoneAndCC) {
        if (phoneAndCC != null) {
            if (phoneAndCC.contains("-")) {
                String[] split = phoneAndCC.split("-");
                if (split.length == 2) {
                    setText(split[1]);
                    setCc("+" + split[0]);
                }

            }
        }
    }
}
