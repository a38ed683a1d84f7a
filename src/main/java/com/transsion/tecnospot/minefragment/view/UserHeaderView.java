package com.transsion.tecnospot.minefragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.mine.PersonalProfileActivity;
import com.transsion.tecnospot.activity.mine.SettingActivity;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.experiencerule.ExperienceRuleActivity;
import com.transsion.tecnospot.message.activity.NewMyMessageActivity;

import logging.LogUtils;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.UserUtils;

/**
 *  个人信息界面
 */
public class UserHeaderView extends LinearLayout implements View.OnClickListener {

    /**
     * Set from the constructor's context, which must be an Activity; this view starts screens and
     * registers post-login actions through it.
     */
    public Activity activity;

    public TextView messageCount;
    public RelativeLayout myMessageLayout;
    public TextView titleText;
    public TextView membershipEnter;
    public LinearLayout editLayout;
    public ImageView headerImage;
    public ImageView levelIcon;

    public TextView remarkText;
    public TextView accountText;
    public ImageView editIcon;
    public ImageView settingIcon;
    public LinearLayout contentLayout;
    public final int type;


    public UserHeaderView(Context context) {
        this(context, null);
    }

    public UserHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        type = 1;
        initView(context);
    }

    private void initView(Context context) {
        // The cast throws ClassCastException if the view is inflated with a non-Activity context,
        // such as the application context.
        activity = (Activity) context;
        // attachToRoot is true, so the layout's children are added to this view and the
        // findViewById calls below search this view.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_user_header_view, this, true);
        headerImage = view.findViewById(R.id.iv_user_header);
        levelIcon = view.findViewById(R.id.iv_level_icon);
        accountText = view.findViewById(R.id.tv_account);
        editIcon = view.findViewById(R.id.iv_my_edit);
        remarkText = view.findViewById(R.id.tv_remark);
        membershipEnter = view.findViewById(R.id.tv_membership_enter);
        membershipEnter.setOnClickListener(this);
        // The label is the localized string followed by " >".
        membershipEnter.setText(activity.getString(R.string.mine_fragemnt_membership) + " >");
        messageCount = view.findViewById(R.id.tv_message_count);
        settingIcon = view.findViewById(R.id.iv_setting);
        settingIcon.setOnClickListener(this);
        myMessageLayout = view.findViewById(R.id.rl_my_message);
        myMessageLayout.setOnClickListener(this);
        editLayout = view.findViewById(R.id.ll_my_edit);
        editLayout.setOnClickListener(this);
    }

    /**
     * A non-null user shows the logged-in state. Null resets to logged-out defaults: default
     * avatar, hidden message entry and edit icon, and placeholder account text.
     */
    public void bindUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            LogUtils.log("initData UserInfo 1111");
            myMessageLayout.setVisibility(VISIBLE);
            // The avatar loads asynchronously, so headerImage keeps its previous image until the
            // bitmap arrives.
            Glide.with(activity)
                    .asBitmap()
                    .load(userInfo.getAvatarImg())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            LogUtils.log("initData UserInfo vvvv");
                            // Size in memory is row bytes times height. A 1000x1000 ARGB_8888
                            // bitmap has 4000 bytes per row and 4,000,000 bytes in all, so it is
                            // shown. A bitmap at or above the limit is dropped and the old image
                            // stays.
                            long bytes = resource.getRowBytes();
                            long size = bytes * resource.getHeight();
                            // 过大的图片不显示
                            if(size < 120422400L){
                                headerImage.setImageBitmap(resource);
                            }
                        }
                    });

            // The badge is visible only for a positive count. Zero or a negative count still sets
            // the text, but the badge stays hidden.
            messageCount.setVisibility(userInfo.getUnreadMesNum() > 0 ? VISIBLE : INVISIBLE);
            // Counts below 99 are shown as they are, and 99 and above show "99+". For example, 98
            // gives "98" and 150 gives "99+".
            if(userInfo.getUnreadMesNum() < 99){
                messageCount.setText(String.valueOf(userInfo.getUnreadMesNum()));
            }else{
                StringBuffer buffer = new StringBuffer();
                buffer.append("99");
                buffer.append("+");
                messageCount.setText(buffer.toString());
            }
            editIcon.setVisibility(VISIBLE);
            accountText.setText(userInfo.getUsername());
            remarkText.setText(userInfo.getSignature());
            Glide.with(activity).load(userInfo.getLevelIcon()).into(levelIcon);

        } else {
            LogUtils.log("initData UserInfo 222");
            headerImage.setImageResource(R.mipmap.ic_user_default);
            myMessageLayout.setVisibility(INVISIBLE);
            editIcon.setVisibility(INVISIBLE);
            accountText.setText(getResources().getString(R.string.mine_account));
            remarkText.setText("");
            LogUtils.log("iv_user_header 2222");
            Glide.with(activity).load("").into(levelIcon);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Settings opens without a login check; the other entries require login.
            case R.id.iv_setting:
                LogUtils.log("1111");
                Intent intent = new Intent(new Intent(activity, SettingActivity.class));
                activity.startActivity(intent);
                break;
            case R.id.rl_my_message:
                LogUtils.log("333");
                if (UserUtils.checkLogin(activity, true)) {
                    Intent messageIntent = new Intent(activity, NewMyMessageActivity.class);
                    // Request code 10 identifies this launch in the hosting activity's
                    // onActivityResult.
                    activity.startActivityForResult(messageIntent, 10);
                } else {
                    // Otherwise the message screen opens after login succeeds. The activity may
                    // have finished by then, so it is checked first.
                    MyApp.getInstance().setLoginCallback(() -> {
                        if (ActivityUtils.isAlive(activity)) {
                            Intent messageIntent = new Intent(activity, NewMyMessageActivity.class);
                            activity.startActivityForResult(messageIntent, 10);
                        }
                    });
                }
                break;
            case R.id.ll_my_edit:
                LogUtils.log("44444");
                // Editing has no post-login action, so after logging in the user must tap again.
                if (UserUtils.checkLogin(activity, true)) {
                    activity.startActivity(new Intent(activity, PersonalProfileActivity.class));
                }
                break;
            case R.id.tv_membership_enter:
                LogUtils.log("2222");
                if (UserUtils.checkLogin(activity, true)) {
                    activity.startActivity(new Intent(activity, ExperienceRuleActivity.class));
                } else {
                    MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            if (ActivityUtils.isAlive(activity)) {
                                activity.startActivity(new Intent(activity, ExperienceRuleActivity.class));
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Uses the same badge rule as bindUserInfo, but the text only changes for a positive value.
     */
    public void setNewPrompt(int newPrompt) {
        if (newPrompt > 0) {
            messageCount.setVisibility(VISIBLE);
            if(newPrompt < 99){
                messageCount.setText(String.valueOf(newPrompt));
            }else{
                StringBuffer buffer = new StringBuffer();
                buffer.append("99");
                buffer.append("+");
                messageCount.setText(buffer.toString());
            }
        } else {
            messageCount.setVisibility(INVISIBLE);
        }
    }
}
