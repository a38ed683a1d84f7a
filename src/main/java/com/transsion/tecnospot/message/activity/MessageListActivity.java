package com.transsion.tecnospot.message.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.message.fragment.AtMeFragment;
import com.transsion.tecnospot.message.fragment.CommentMessageFragment;
import com.transsion.tecnospot.message.fragment.LikesMessageFragment;

/**
 * One kind of message notice, chosen by KEY_MESSAGE_TYPE: 0 the replies, 1 the ratings, 2 the
 * mentions; the title comes with the intent.
 */
public class MessageListActivity extends TECNOBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_container;
    }

    @Override
    public String getTitleResId() {
        return getIntent().getStringExtra("KET_ACTIVITY_TITLE");
    }

    @Override
    public void initView() {
        int type = getIntent().getIntExtra("KEY_MESSAGE_TYPE", 0);
        Fragment fragment;
        if (type == 1) {
            fragment = new LikesMessageFragment();
        } else if (type == 2) {
            fragment = new AtMeFragment();
        } else {
            fragment = new CommentMessageFragment();
        }
        // The home's message button starts this screen without extras.
        Bundle arguments = new Bundle();
        if (getIntent().getExtras() != null) {
            arguments.putAll(getIntent().getExtras());
        }
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_message_container, fragment).commit();
    }
}
