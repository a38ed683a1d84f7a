package com.transsion.tecnospot.comment;

import android.content.Context;

/** The look of a post's comment list on the screen that shows it. */
public class CustomViewStyleConfigurator {
    private final Context context;

    public CustomViewStyleConfigurator(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
