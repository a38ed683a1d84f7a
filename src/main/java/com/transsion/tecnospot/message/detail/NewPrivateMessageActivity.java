package com.transsion.tecnospot.message.detail;

import android.os.Bundle;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.message.detail.fragment.PrivateMessageFragment;

/**
 * The private conversation with one user: the intent's uid and name (and iconUrl, taskBean) go
 * to the conversation fragment, which draws its own title bar.
 */
public class NewPrivateMessageActivity extends TECNOBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_private_message;
    }

    @Override
    public String getTitleResId() {
        return getIntent().getStringExtra("name");
    }

    @Override
    public void initView() {
        PrivateMessageFragment fragment = new PrivateMessageFragment();
        fragment.setArguments(new Bundle(getIntent().getExtras()));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_message_container, fragment).commit();
    }
}
