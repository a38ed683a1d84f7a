/*
 * Inflates an error message view whose text callers set through setErrorText.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.tecnospot.R;

public class ErrorView extends FrameLayout {
    public TextView errorText;

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.xn_error_view, this, true);
        errorText = findViewById(R.id.error);
    }


    public ErrorView(@NonNull Context context) {
        super(context);
    }

    public void setErrorText(String text) {
        // errorText is null after the context-only constructor, which inflates nothing; then the
        // call does nothing.
        if (errorText != null) {
            errorText.setText(text);
        }
    }
}
