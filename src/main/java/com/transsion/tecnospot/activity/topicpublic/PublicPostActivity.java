/*
 * Declares an abstract activity base that also reacts to view clicks and to window layout changes.
 */
package com.transsion.tecnospot.activity.topicpublic;

import android.view.View;

import com.transsion.tecnospot.activity.base.TECNOBaseActivity;

import windowlayout.WindowLayoutListener;

public abstract class PublicPostActivity extends TECNOBaseActivity implements View.OnClickListener,
        WindowLayoutListener {
}
