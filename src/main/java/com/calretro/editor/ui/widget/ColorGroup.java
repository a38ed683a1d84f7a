/*
 * A RadioGroup of ColorRadio children that exposes the selection as a colour value. getCheckColor
 * returns the checked child's colour, or white when none is checked. setCheckColor checks the
 * first child whose colour matches, and leaves the selection unchanged if none does.
 */
package com.calretro.editor.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ColorGroup extends RadioGroup {
    public ColorGroup(@NonNull Context context) {
        super(context);
    }

    public ColorGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCheckColor() {
        ColorRadio b = findViewById(getCheckedRadioButtonId());
        if (b != null) {
            return b.getColor();
        }
        return Color.WHITE;
    }

    public void setCheckColor(@ColorInt int color) {
        int len = getChildCount();
        for (int i = 0; i < len; i++) {
            // Every child must be a ColorRadio, or the cast throws.
            ColorRadio c = (ColorRadio) getChildAt(i);
            if (c.getColor() == color) {
                c.setChecked(true);
                return;
            }
        }
    }
}
