/*
 * A container that inflates post_user_view and shows a list of AtUsers entries in its FlowLayout
 * through an AtUserAdapter.
 */
package com.transsion.tecnospot.activity.home.topicdetail.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.AtUsers;

import java.util.List;

import net.quamebex.base.mylayout.FlowLayout;

import adapter.AtUserAdapter;

public class UserListView extends LinearLayout {
    public FlowLayout flowLayout;

    public UserListView(Context context) {
        this(context, null);
    }

    public UserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.post_user_view, this, true);
        flowLayout = view.findViewById(R.id.fl_list);
    }

    /**
     * Each call builds a new adapter from the given list; the view's context must be an Activity,
     * or the cast throws ClassCastException.
     */
    public void setData(List<AtUsers> atUsers) {
        flowLayout.setAdapter(getContext(), new AtUserAdapter ((Activity) getContext(),atUsers));
    }
}
