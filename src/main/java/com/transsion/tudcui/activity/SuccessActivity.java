package com.transsion.tudcui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.transsion.tudcui.LayoutIds;
import com.transsion.tudcui.StringIds;
import com.transsion.tudcui.ViewIds;

/**
 * The end of a registration ("register" extra: the phone that was registered) or of a password
 * reset: it says which, and its button closes it.
 */
public class SuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.tudc_activity_success);
        String phone = getIntent().getStringExtra("register");
        TextView message = findViewById(ViewIds.success_message);
        message.setText(phone == null ? getString(StringIds.retrieve_success)
                : getString(StringIds.register_success, phone));
        findViewById(ViewIds.success_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
