package com.transsion.tecnospot.view.ui;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.transsion.tecnospot.activity.Register;
import com.transsion.tecnospot.utils.NavigationActivityHelper;

/**
 * The "register" link of a post's hidden part: opens the forum registration.
 */
public class TSRegisterClickText extends ClickableSpan {

    private final Context context;

    public TSRegisterClickText(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        NavigationActivityHelper.startActivity(context, Register.class);
    }
}
