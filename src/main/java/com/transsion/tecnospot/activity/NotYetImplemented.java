/*
 * Shows only the static not_yet_implemented layout, with no behavior of its own beyond
 * BaseActivity.
 */
package com.transsion.tecnospot.activity;

import android.os.Bundle;

import com.transsion.tecnospot.R;

public class NotYetImplemented extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.not_yet_implemented);
    }
}
