package com.transsion.tecnospot.message.detail;

import android.os.Bundle;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.message.detail.fragment.ChatGptFragment;

/**
 * The chat with the AI assistant: the intent's uid, name, iconUrl and taskBean go to the chat
 * fragment, which draws its own title bar.
 */
public class ChatGptActivity extends TECNOBaseActivity {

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
        ChatGptFragment fragment = new ChatGptFragment();
        fragment.setArguments(new Bundle(getIntent().getExtras()));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_message_container, fragment).commit();
    }
}
