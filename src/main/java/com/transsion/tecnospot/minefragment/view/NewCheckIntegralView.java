/*
 * Shows the user's points and a row of seven check-in cells on the mine page, and lets the user
 * check in. bindUserInfo turns a UserInfo into seven CheckIntegralItem cells and a fresh adapter.
 * A click on the check-in text calls checkIn, whose success calls refreshUserInfo; that reloads
 * the member info and binds it again. refreshUserInfo reads the uid from userInfo, and onClick
 * checks in only when userInfo is set, so bindUserInfo must have received a non-null value first.
 * The host context must be a TECNOBaseActivity, whose hideLoading is called when the reload ends.
 */
package com.transsion.tecnospot.minefragment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.minefragment.bean.CheckIntegralItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.transsion.tecnospot.utils.ActivityUtils;
import lib.base.app.ui.adapter.CheckIntegralAdapter;
import lib.base.app.net.ApiRequest;
import logging.LogUtils;

import json.JsonUtils;
import common.ToastUtils;

/**
 * 积分签到
 */

public class NewCheckIntegralView extends LinearLayout implements View.OnClickListener {

    public TECNOBaseActivity activity;
    public RecyclerView recyclerView;
    public CheckIntegralAdapter adapter;
    public List<CheckIntegralItem> items;
    public TextView pointsText, checkInText;
    public LinearLayoutManager layoutManager;

    /**
     * Streak length from the last bound UserInfo. Together with isCheck it decides which of the
     * seven cells is today.
     */
    public int signInDays;
    public UserInfo userInfo;
    public final String tag = "NewCheckIntegralView";

    public NewCheckIntegralView(Context context) {
        this(context, null);
    }

    public NewCheckIntegralView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The cast throws ClassCastException unless the view is created inside a
        // TECNOBaseActivity.
        activity = (TECNOBaseActivity) context;


        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View createView = layoutInflater.inflate(R.layout.view_check_integral_new, this, true);
        recyclerView = createView.findViewById(R.id.rl_recycler);
        pointsText = createView.findViewById(R.id.tv_points);
        checkInText = createView.findViewById(R.id.tv_check_in);
        checkInText.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(context);
        // The seven cells run side by side horizontally.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * A null argument keeps the previous userInfo and items and shows 0 points with the check-in
     * label. The adapter is still rebuilt from the old items.
     */
    public void bindUserInfo(UserInfo userInfo) {

        if (userInfo != null) {
            this.userInfo = userInfo;
            signInDays = userInfo.getSignInDays();
            pointsText.setText(String.valueOf(userInfo.gettPoints()));
            items = new ArrayList<>();
            LogUtils.log("==getIsCheck="+userInfo.getIsCheck());
            // An isCheck of 1 shows the checked-in label, and any other value shows the check-in
            // label.
            checkInText.setText(userInfo.getIsCheck() == 1 ? activity.getString(R.string.checked_in) : activity.getString(R.string.check_in));

            LogUtils.log("=signInDays=="+signInDays);
            // A streak of seven or more, or six without today's check, pins today to the last
            // cell, with every earlier cell checked.
            if (signInDays > 6 || (signInDays == 6 && userInfo.getIsCheck() == 0)) {
                for (int i = 0; i < 7; i++) {
                    CheckIntegralItem item = new CheckIntegralItem();

                    // Example: signInDays 9 with isCheck 1 gives six checked cells followed by a
                    // checked today at position 6.
                    if (i == 6) {
                        item.setToday(true);
                        item.setCheck(userInfo.getIsCheck() == 1);
                    } else {
                        item.setToday(false);
                        item.setCheck(true);
                    }
                    item.setPosition(i);
                    items.add(item);
                }
            } else if (signInDays <= 0) {
                for (int i = 0; i < 7; i++) {
                    CheckIntegralItem item = new CheckIntegralItem();
                    item.setToday(i == 0);
                    item.setCheck(false);
                    item.setPosition(i);
                    items.add(item);
                }
            } else {
                for (int i = 0; i < 7; i++) {
                    CheckIntegralItem item = new CheckIntegralItem();
                    // lastDays is the index of today's cell. Example: signInDays 3 with isCheck 1
                    // gives index 2: cells 0 and 1 checked, cell 2 today and checked, cells 3 to 6
                    // empty. With isCheck 0 it gives index 3: cells 0 to 2 checked and cell 3
                    // today, unchecked. signInDays 6 with isCheck 1 lands here with today at index
                    // 5.
                    int lastDays;
                    if (userInfo.getIsCheck() == 0) {
                        lastDays = signInDays;
                    } else {
                        lastDays = signInDays - 1;
                    }

                    if (i < lastDays) {
                        item.setToday(false);
                        item.setCheck(true);
                    } else if (i == lastDays) {
                        item.setToday(true);
                        item.setCheck(userInfo.getIsCheck() == 1);
                    } else {
                        item.setToday(false);
                        item.setCheck(false);
                    }
                    item.setPosition(i);
                    items.add(item);
                }
            }
        } else {
            pointsText.setText("0");
            checkInText.setText(activity.getString(R.string.check_in));
        }

        refreshAdapter();
    }

    public void refreshUserInfo() {
        LogUtils.log("refreshUserInfo");
        HashMap<String, String> params = ApiRequest.buildParams("member", "getMemberInfo");
        String url = ApiRequest.buildUrl("member", "getMemberInfo");
        // userInfo must be non-null here. Only bindUserInfo with a non-null value or an earlier
        // successful reload sets it.
        params.put("uid", userInfo.getUid());
        ApiRequest request = new ApiRequest();
        request.post(url, params, new ApiRequest.ApiCallback() {
            @Override
            public void onSuccess(String json) {
                LogUtils.log("refreshUserInfo："+json);
                if (ActivityUtils.isAlive(activity)) {
                    activity.hideLoading();
                    BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        LogUtils.log("refreshUserInf 111o：");
                        activity.hideLoading();
                        // The parsed info replaces the field and is bound again, which rebuilds
                        // all seven cells and a new adapter.
                        userInfo = JsonUtils.parseBean(baseBean.getData(), UserInfo.class);
                        bindUserInfo(userInfo);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                LogUtils.log("refreshUserInfo："+error);
                if (ActivityUtils.isAlive(activity)) {
                    activity.hideLoading();
                }
            }
        });
    }

    /**
     * A new adapter is created and set on every bind instead of updating the old one, so any state
     * the old adapter held is dropped each time.
     */
    public void refreshAdapter() {
        adapter = new CheckIntegralAdapter(R.layout.item_checkintegrall_new, items);
        recyclerView.setAdapter(adapter);
    }
    /**
     * 签到
     */
    private void checkIn() {
        LogUtils.log("44444");

        HashMap<String, String> params = ApiRequest.buildParams("member", "toSignIn");
        String url = ApiRequest.buildUrl("member", "toSignIn");
        ApiRequest request = new ApiRequest();
        request.post(url, params, new ApiRequest.ApiCallback() {
            @Override
            public void onSuccess(String json) {
                BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    LogUtils.log("=====json====="+json);
                    // The reload is skipped once the activity is gone. A non-zero code shows the
                    // server message as a toast instead of reloading.
                    if (!ActivityUtils.isAlive(activity)) {
                        return;
                    }
                    refreshUserInfo();
                } else {
                    ToastUtils.show(getContext(), baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                // A request failure shows the error text as a toast, and the cells stay as they
                // were.
                ToastUtils.show(getContext(), error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_check_in == id) {
            LogUtils.log("11111");
            // Only an unchecked day with known user info starts a request. A null userInfo also
            // falls through to the already-done toast.
            if (userInfo != null && userInfo.getIsCheck() == 0) {
                LogUtils.log("222");
                LogUtils.log("3333");
                if (ActivityUtils.isAlive(activity)) {
                    checkIn();
                }

            } else {
                ToastUtils.showMessage(getContext(), getContext().getString(R.string.sign_in_alarady_done));
            }
        }
    }
}
