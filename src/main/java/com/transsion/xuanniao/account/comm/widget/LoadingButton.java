/*
 * Combines a text button and a loading view from an inflated layout, with the label taken from the
 * first button attribute. Clicks, enabled state, text and background all go to the text view, not
 * to the frame.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OSLoadingView;

import styleable.AccountInputStyleable;

import app.ui.common.DebouncedClickListener;

@SuppressLint("AppCompatCustomView")
public class LoadingButton extends FrameLayout {
    public final OSLoadingView loading;
    public final TextView text;

    public LoadingButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.xn_loading_button, this, true);
        text = findViewById(R.id.btn_text);
        loading = findViewById(R.id.btn_loading);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AccountInputStyleable.BUTTON_ATTRS);
        //0：按钮文字
        String attrText = typedArray.getString(0);
        // Recycling before the null check is fine because the label was already read out as a
        // String.
        typedArray.recycle();
        // Without a label attribute, the text set in the layout stays.
        if (attrText != null) {
            text.setText(attrText);
        }
    }

    public void setEnable(boolean enable) {
        text.setEnabled(enable);
    }

    public void setText(int res) {
        text.setText(res);
    }

    /**
     * This overload takes only a DebouncedClickListener and binds it to the text view; the
     * inherited setOnClickListener with a plain listener still targets the frame.
     */
    public void setOnClickListener(DebouncedClickListener clickListener) {
        text.setOnClickListener(clickListener);
    }

    public void setBackgroundRes(Drawable back) {
        text.setBackground(back);
    }
}
