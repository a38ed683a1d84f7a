/*
 * Creates the blue bouncing drawable used as a loading indicator.
 */
package com.transsion.tecnospot.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.github.spinkit.style.DoubleBounce;
import com.transsion.tecnospot.R;

public class AdminationViewUtil {
    /**
     * Returns a DoubleBounce with 100 by 100 bounds tinted with the app's blue color, or null when
     * the context is null.
     */
    public static DoubleBounce createProgressBarAdmination(Context mContext) {
        Drawable progressDrawable = null;
        if (mContext != null) {
            DoubleBounce doubleBounce = new DoubleBounce();
            doubleBounce.setBounds(0, 0, 100, 100);
            doubleBounce.setColor(mContext.getResources().getColor(R.color.blue));
            progressDrawable = doubleBounce;
        }
        return (DoubleBounce) progressDrawable;
    }
}
