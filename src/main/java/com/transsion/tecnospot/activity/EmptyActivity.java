/*
 * Screen that starts MainActivity as soon as it is created and gives the title bar no text.
 */
package com.transsion.tecnospot.activity;

import android.content.Intent;
import android.os.Bundle;

import com.transsion.tecnospot.activity.base.TECNOBaseActivity;

public class EmptyActivity extends TECNOBaseActivity {

    @Override
    public String getTitleResId() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
    }
}
