package com.transsion.tecnospot.view.ui;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.transsion.tecnospot.activity.LoginActivity;
import com.transsion.tecnospot.utils.NavigationActivityHelper;

/**
 * The "log in" link of a post's hidden part: opens the forum login.
 */
public class TSLoginClickText extends ClickableSpan {

    private final Context context;

    public TSLoginClickText(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        NavigationActivityHelper.startActivity(context, LoginActivity.class);
    }
}
