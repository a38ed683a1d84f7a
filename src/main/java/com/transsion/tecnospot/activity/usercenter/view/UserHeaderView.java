/*
 * Header bar of a user page with a back button, an edit button and a home bar that the host reads
 * through getHomeBar. One onClick handles both buttons by view id: back finishes the host activity
 * and edit opens PersonalProfileActivity. If the user is not logged in, the edit action is
 * deferred to a login callback registered on MyApp. setData controls whether the edit button is
 * visible.
 */
package com.transsion.tecnospot.activity.usercenter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.mine.PersonalProfileActivity;
import com.transsion.tecnospot.MyApp;

import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.UserUtils;

public class UserHeaderView extends LinearLayout implements View.OnClickListener {
    public Activity activity;

    public LinearLayout backButton, editButton, homeBar;

    public UserHeaderView(Context context) {
        this(context, null);
    }

    public UserHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        // The cast requires an Activity context; any other Context throws ClassCastException.
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.activity_usercenter_header_view, this, true);
        backButton = view.findViewById(R.id.ll_back);
        editButton = view.findViewById(R.id.ll_edit);
        homeBar = view.findViewById(R.id.ll_home_bar);

        // Only the back and edit buttons get this listener; homeBar has no click handling here.
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
    }

    public LinearLayout getHomeBar() {
        return homeBar;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            activity.finish();
        } else if (v.getId() == R.id.ll_edit) {
            if (UserUtils.checkLogin(activity, true)) {
                activity.startActivity(new Intent(activity, PersonalProfileActivity.class));
            } else {
                // When checkLogin returns false, the profile screen opens only after
                // onLoginSuccess fires.
                MyApp.getInstance().runAfterLogin(new MyApp.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        // Login can finish after this activity has closed, and this check prevents
                        // starting a screen from a dead activity.
                        if (!ActivityUtils.isAlive(activity)) {
                            return;
                        }
                        activity.startActivity(new Intent(activity, PersonalProfileActivity.class));
                    }
                });
            }
        }
    }

    public void setData(boolean isSelf) {
        if (isSelf) {
            editButton.setVisibility(VISIBLE);
        } else{
            // INVISIBLE rather than GONE keeps the button's space, so the header layout stays the
            // same whether or not the page is the user's own.
            editButton.setVisibility(INVISIBLE);
        }
    }
}
