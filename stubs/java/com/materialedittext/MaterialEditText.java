/*
 * Stand-in for MaterialEditText (the library is served only under its own package, not this one):
 * a text field that draws its floating label above the text once there is text, and its helper
 * text below.
 */
package com.materialedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {

    private final Paint notePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence floatingLabelText;
    private CharSequence helperText;

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        notePaint.setTextSize(getTextSize() * 0.7f);
        notePaint.setColor(0xFF757575);
        int note = (int) (notePaint.getTextSize() * 1.5f);
        setPadding(getPaddingLeft(), getPaddingTop() + note, getPaddingRight(), getPaddingBottom() + note);
    }

    public void setFloatingLabelText(CharSequence text) {
        floatingLabelText = text;
        invalidate();
    }

    public void setHelperText(CharSequence text) {
        helperText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getScrollX() + getPaddingLeft();
        if (floatingLabelText != null && getText() != null && getText().length() > 0) {
            canvas.drawText(floatingLabelText.toString(), x, notePaint.getTextSize(), notePaint);
        }
        if (helperText != null) {
            canvas.drawText(helperText.toString(), x, getHeight() - notePaint.descent(), notePaint);
        }
    }
}
