/*
 * Shows the list of the user's own topic posts by placing one CommonTopicVersionFragment in the
 * fl_content container. The activity sets the title, the status bar, the top bar's inset padding
 * and the back icon around that fragment.
 */
package com.transsion.tecnospot.topicsearchresult.my;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.homeframent.fragment.CommonTopicVersionFragment;

import util.StatusBarHelper;

public class MyTopicActivity extends TECNOBaseActivity {
    @Override
    public String getTitleResId() {
        return getResources().getString(R.string.search_post);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_topic;
    }

    @Override
    public void initStatusBar() {
        // Sets up the status bar on the window's root decor view; the false flag is passed as it
        // stands.
        StatusBarHelper.Companion.setupStatusBar(this,getWindow().getDecorView().getRootView(),false);
    }

    @Override
    public void initView() {

        // The fragment gets fixed arguments, including the "getMyThread" and "forumPlate" strings,
        // so this screen never passes it per-launch data.
        CommonTopicVersionFragment fragment = CommonTopicVersionFragment.newInstance("TYPE_OTHERS", "", "getMyThread", "forumPlate", "", false, true,true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, not add, so the container holds only this fragment even if one was already
        // attached there.
        transaction.replace(R.id.fl_content, fragment);
        transaction.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the back icon after each configuration change the activity handles itself.
        setBackIcon(R.mipmap.icon_back_common);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that rl_top is looked up only once the base activity has
        // finished its own creation.
        StatusBarHelper.applyInsetsPadding(findViewById(R.id.rl_top), false, true, false,false);
    }
}
