/*
 * Shows a tappable ChatGPT entry panel that can slide off the right edge and back by animating a
 * negative right margin. A tap checks login, then asks the member service whether the chat tasks
 * are completed. The reply is turned into a TaskCompleteBean and passed to ChatGptActivity. If the
 * user is not logged in, a callback on the app object repeats the same request once login
 * completes. The loading flag lets only one request run at a time.
 */
package com.transsion.tecnospot.activity.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.TaskCompleteBean;
import com.transsion.tecnospot.message.detail.ChatGptActivity;
import com.transsion.tecnospot.utils.UserUtils;

import java.util.HashMap;

import json.JsonUtils;
import common.ToastUtils;

import logging.Logger;

import network.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatGptView extends LinearLayout implements View.OnClickListener {

    /**
     * The panel that is tapped and slid; its layout params carry both the slide distance and the
     * animated margin.
     */
    public RelativeLayout rootLayout;
    public ImageView closeButton;
    /**
     * Slide distance in pixels, taken from the panel's declared layout width. The panel only
     * leaves the screen fully when the layout gives a fixed width.
     */
    public int expandedWidth;
    public boolean enabled = true;
    /**
     * Set before a request starts and cleared on every outcome, so taps made while a reply is
     * pending are ignored.
     */
    public boolean loading;

    // 1: shown, 2: slid out to the right
    public int panelState = 1;

    public ChatGptView(Context context) {
        this(context, null);
    }

    public ChatGptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // are found through root.
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_home_chatgpt_view, this, true);
        rootLayout = root.findViewById(R.id.rl_root);
        rootLayout.setOnClickListener(this);
        closeButton = root.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        // Read straight after inflation, while the params still hold the width from the layout
        // file.
        expandedWidth = rootLayout.getLayoutParams().width;
    }

    /**
     * Does nothing when the panel is already out. Otherwise it marks the state before the
     * one-second animation starts, so repeated calls during the slide are ignored.
     */
    public void hide() {
        if (panelState == 2) {
            return;
        }
        panelState = 2;
        // Counts from 0 to expandedWidth, and each frame sets rightMargin to the negative of the
        // value. With a width of 200, the margin is -100 halfway through and -200 at the end,
        // which pushes the panel past the right edge.
        ValueAnimator va = ValueAnimator.ofInt(0, expandedWidth);
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.setDuration(1000);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast requires the panel's params to be LinearLayout.LayoutParams; other
                // params would throw ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                layoutParams.rightMargin = -(int) animation.getAnimatedValue();
                // Setting the params again is what triggers the new layout pass; changing the
                // field alone does not move the view.
                rootLayout.setLayoutParams(layoutParams);
            }
        });
        va.setTarget(rootLayout);
        va.start();
    }

    /**
     * Reverse of hide: counts from expandedWidth down to 0, so the margin ends at 0 and the panel
     * sits in place. It does not check the state itself; showIfHidden is the guarded entry point.
     */
    public void animateShow() {
        ValueAnimator va = ValueAnimator.ofInt(expandedWidth, 0);
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The state flips when the slide-in starts, so a hide() called during the slide is
                // not ignored.
                panelState = 1;
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.setDuration(1000);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                layoutParams.rightMargin = -(int) animation.getAnimatedValue();
                rootLayout.setLayoutParams(layoutParams);
            }
        });
        va.setTarget(rootLayout);
        va.start();
    }

    /**
     * Starts the slide-in only when the panel is out.
     */
    public void showIfHidden() {
        if (panelState == 1) {
            return;
        }
        animateShow();
        panelState = 1;
    }

    /**
     * Runs after a login started from onClick completes, and repeats the task-status request that
     * the tap could not make.
     */
    public final void onLoginResult() {
        loadTaskStatus();
    }

    public final void loadTaskStatus() {
        if (loading) {
            return;
        }
        loading = true;
        // The parameters and the URL are both built from the same module and action names.
        HashMap params = HttpClient.buildParams("member", "isCompletedGptChatTask");
        String url = HttpClient.buildUrl("member", "isCompletedGptChatTask");
        HttpClient httpClient = new HttpClient();
        httpClient.request(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                // Code 0 means success. Any other code shows the server's message as a toast and
                // launches nothing.
                if (baseBean.getCode() == 0) {
                    try {
                        // data holds a JSON string of the form {isCompleted, tasks:[{taskId,
                        // isCompleted}]}, so it is parsed a second time here.
                        JSONObject jsonObject = new JSONObject(baseBean.getData());
                        boolean totleCompleted = jsonObject.getBoolean("isCompleted");
                        JSONArray taskList = jsonObject.getJSONArray("tasks");
                        TaskCompleteBean taskBean = new TaskCompleteBean();
                        taskBean.setCompleted(totleCompleted);
                        // Task id "0" sets the version flag and id "11" sets the photo flag. Other
                        // ids are skipped. If an id appears twice, the last entry wins. A missing
                        // id leaves the bean's default value.
                        for (int i = 0; i < taskList.length(); i++) {
                            JSONObject obj = taskList.getJSONObject(i);
                            if (TextUtils.equals("0", obj.getString("taskId"))) {
                                taskBean.setVersionCompleted(obj.getBoolean("isCompleted"));
                            }
                            if (TextUtils.equals("11", obj.getString("taskId"))) {
                                taskBean.setPhotoCompleted(obj.getBoolean("isCompleted"));
                            }
                        }
                        // The chat opens with the fixed uid "2" and the display name from a string
                        // resource.
                        Intent isdIntent = new Intent(getContext(), ChatGptActivity.class);
                        isdIntent.putExtra("uid", "2");
                        isdIntent.putExtra("name", getContext().getString(R.string.ella_name));
                        isdIntent.putExtra("taskBean", taskBean);
                        getContext().startActivity(isdIntent);
                        loading = false;
                    } catch (JSONException e) {
                        e.getMessage();
                        loading = false;
                        Logger.log("JSONException:" + e.getMessage());
                    }
                } else {
                    loading = false;
                    ToastUtils.show(getContext(), baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                // A failure only frees the flag for the next tap; no message is shown.
                loading = false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_root) {
            if (UserUtils.checkLogin(getContext(), true)) {
                loadTaskStatus();
            } else {
                // If not logged in, the callback registered here runs onLoginResult once login
                // finishes.
                MyApp.getInstance().setLoginCallback(() -> onLoginResult());
            }
        } else if (id == R.id.iv_close) {
            // Only the inner panel is hidden; nothing in this class makes it visible again.
            rootLayout.setVisibility(GONE);
        }
    }
}
