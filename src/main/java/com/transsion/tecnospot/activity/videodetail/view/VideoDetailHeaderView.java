/*
 * Header bar for the video detail screen with back, share and more buttons. The more button opens
 * a popup, and the selected position picks an action: pin toggle, copy link, delete, private
 * message or edit. The view keeps its host activity from construction, and setData must supply a
 * topic before the more button does anything. Actions that need a login either run at once or are
 * stored as a login callback on the app singleton, which later re-enters through the static
 * runMenuAction and runSetFirst helpers. Delete and pin send HttpClient requests behind a loading
 * dialog and check that the activity is alive before touching the UI.
 */
package com.transsion.tecnospot.activity.videodetail.view;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import event.TopicDeleteEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.message.detail.NewPrivateMessageActivity;
import com.transsion.tecnospot.ui.post.PostCommonContentActivity;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.LoadingDialogUtils;
import com.transsion.tecnospot.utils.TrackUtils;
import com.transsion.tecnospot.utils.UserUtils;

import network.HttpClient;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.HashMap;

import logging.LogUtils;

import json.JsonUtils;
import common.ToastUtils;

import popup.VideoMorePopup;

public class VideoDetailHeaderView extends LinearLayout {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;

    /**
     * Set in bindView by casting the construction context, so the view must be built with an
     * Activity context or the cast throws ClassCastException.
     */
    public Activity activity;
    /**
     * Stays null until setData gets a non-null topic; while it is null the more button does
     * nothing.
     */
    public TopicDetail topicDetail;
    public VideoDetailHeaderView(Context context) {
        this(context,null);
    }

    public VideoDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindView(context);
    }

    /**
     * These static helpers are the only way the login callbacks reach this view's activity and
     * replay actions.
     */
    public static Activity getActivity(VideoDetailHeaderView view) {
        return view.activity;
    }

    public static void runMenuAction(VideoDetailHeaderView view, int action) {
        view.handleMenuAction(action);
    }

    public static void runSetFirst(VideoDetailHeaderView view, TopicDetail topicDetail) {
        view.setFirst(topicDetail);
    }

    /**
     * Inflates the header layout into this view with attachToRoot true, then binds the annotated
     * fields and click handler.
     */
    public final void bindView(Context context) {
        this.activity = (Activity) context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_video_player_header_view,this,true);
        ButterKnife.bind(rootView);
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.rl_more})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.rl_more:
                if (topicDetail != null)
                    showMorePopup(topicDetail);
                break;
            default:
                break;
        }
    }

    /**
     * A null argument is ignored, so an earlier topic is kept rather than cleared.
     */
    public void setData(TopicDetail topicDetail){
        if (topicDetail != null){
            this.topicDetail = topicDetail;
        }
    }

    public void showMorePopup(final TopicDetail topicDetail) {

        if (topicDetail == null) {
            return;
        }
        VideoMorePopup morePopup = new VideoMorePopup(activity);

        // Compares the topic's author id with the current user's uid; the result goes to the popup
        // through setIsAuthor.
        boolean self = TextUtils.equals(topicDetail.getAuthorId(), UserUtils.getUid(activity));

        // A pinned topic gives top state 1, otherwise 0.
        if (topicDetail.getSetfirst()) {
            morePopup.setTopState(1);
        } else {
            morePopup.setTopState(0);
        }

        morePopup.setIsAuthor(self);
        morePopup.showAsDropDown(rl_more);
        // Each selection passes the chosen position, together with this topic, to
        // onPopupItemSelected.
        morePopup.setOnItemClickListener(position -> onPopupItemSelected(topicDetail,position));
    }

    // 4 toggles pinning, 3 copies the share link, the rest need a logged-in user
    public final void onPopupItemSelected(TopicDetail topicDetail, int position) {

        if (position == 4) {

            if (UserUtils.checkLogin(activity, true)) {
                setFirst(topicDetail);
            } else {
                // When checkLogin returns false, the pin request is stored on the app singleton
                // and SetFirstLoginCallback replays it after a successful login.
                MyApp.getInstance().setLoginCallback(new SetFirstLoginCallback(this,topicDetail));
            }

        } else if (position == 3) {

            // Without a tid there is no link, so the method returns before copying or tracking.
            if (TextUtils.isEmpty(topicDetail.getTid())) {
                return;
            }

            final ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText("https://forum.example/#/detail?tid=" + topicDetail.getTid());
            ToastUtils.showSuccess(activity, activity.getString(R.string.topic_copy_success));

            // Records a Copy click with the post id and the whole topic serialized as JSON.
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "postcmnt_more_click");
            map.put("page", "postcmnt");
            map.put("action_type","Copy");
            map.put("uid", UserUtils.getUid(activity));
            map.put("event_ts", System.currentTimeMillis() + "");
            map.put("post_type", "2");
            map.put("post_id", topicDetail.getPid());
            map.put("post_info", JsonUtils.toJson(topicDetail));
            TrackUtils.track("tspot_common_click",map);

        } else {

            // Positions other than 3 and 4 run through handleMenuAction when logged in, or wait in
            // a MenuLoginCallback otherwise.
            if (UserUtils.checkLogin(activity, true)) {
                handleMenuAction(position);
            } else {
                MyApp.getInstance().setLoginCallback(new MenuLoginCallback(this,position));
            }
        }
        // This check is separate from the chain above, so position 2 also sends a Report event
        // even when no one is logged in. For example, with position 2 and no login, a
        // MenuLoginCallback is registered and then this event is tracked.
        if (position == 2) {

            LogUtils.debug("=position 2222=post_info=="+JsonUtils.toJson(topicDetail));
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "postcmnt_more_click");
            map.put("page", "postcmnt");
            map.put("uid", UserUtils.getUid(getContext()));
            map.put("event_ts", System.currentTimeMillis() + "");
            map.put("post_id", topicDetail.getPid());
            map.put("post_type", "2");
            map.put("action_type", "Report");
            map.put("post_info", JsonUtils.toJson(topicDetail));
            TrackUtils.track("tspot_common_click",map);
        }
    }


    /**
     * Maps a position to an action: 1 deletes, 2 opens the private message screen, and any other
     * value opens the post editor. It is called directly or, after login, through runMenuAction.
     */
    public final void handleMenuAction(int position) {

        if (position == 1) {

            deleteTopic(topicDetail);

        } else if (position == 2) {

            Intent intent = new Intent(activity, NewPrivateMessageActivity.class);
            intent.putExtra("uid", "1");
            intent.putExtra("name", activity.getString(R.string.customer_service));
            activity.startActivity(intent);

        } else {

            // Editing needs the topic's tid, so without a topic or tid nothing opens.
            if (topicDetail == null || TextUtils.isEmpty(topicDetail.getTid())) {
                return;
            }

            // Hands the topic's fields to the editor as extras with type 2, then finishes the
            // current activity.
            Intent intent = new Intent(activity, PostCommonContentActivity.class);
            intent.putExtra("title", topicDetail.getSubject());
            intent.putExtra("message", topicDetail.getMessage());
            intent.putExtra("typeid", topicDetail.getTypeid());
            intent.putExtra("fid", topicDetail.getFid());
            intent.putExtra("fname", topicDetail.getFidname());
            intent.putExtra("attace", (Serializable) topicDetail.getAttlist());
            intent.putExtra("videourl", topicDetail.getVideourl());
            intent.putExtra("type", "2");
            intent.putExtra("tid", topicDetail.getTid());
            intent.putExtra("pid", topicDetail.getPid());
            intent.putExtra("aid",topicDetail.getAid());

            activity.startActivity(intent);
            activity.finish();

        }

    }


    /**
     * Sends deleteThread with the topic's tid and the user's uid; it returns early without a topic
     * or tid.
     */
    public final void deleteTopic(final TopicDetail topicDetail) {

        if (topicDetail == null || TextUtils.isEmpty(topicDetail.getTid())) {
            return;
        }

        HashMap<String, String> params = HttpClient.buildParams("forumPlate", "deleteThread");
        String url = HttpClient.buildUrl("forumPlate", "deleteThread");
        params.put("tid", topicDetail.getTid());
        params.put("uid", UserUtils.getUid(activity));

        // The dialog is shown only while the activity is alive; each callback dismisses it only
        // after its own liveness checks.
        if (ActivityUtils.isAlive(activity)) {
            LoadingDialogUtils.show(activity);
        }

        new HttpClient().request(url, params, new HttpClient.HttpCallback() {

            @Override
            public void onSuccess(String response) {
                if (!ActivityUtils.isAlive(activity)) {
                    return;
                }
                LoadingDialogUtils.dismiss();
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                // Code 0: shows a toast, posts a TopicDeleteEvent with -1 and the tid on EventBus,
                // then finishes. Any other code shows the server message.
                if (baseBean.getCode() == 0) {
                    ToastUtils.showSuccess(activity, getContext().getString(R.string.delete_success));
                    EventBus.getDefault().post(new TopicDeleteEvent(-1, topicDetail.getTid()));
                    activity.finish();
                } else {
                    ToastUtils.show(activity, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                // If the activity is gone or the view is detached, the method returns before
                // dismissing the dialog or showing the error.
                if (!ActivityUtils.isAlive(activity)){
                    return;
                }
                if (!isAttachedToWindow()) {
                    return;
                }

                LoadingDialogUtils.dismiss();
                ToastUtils.show(activity, error);
            }
        });


    }

    /**
     * Returns when the header's own topic or tid is missing; otherwise it sends setFirst with the
     * argument's tid and the user's uid.
     */
    public final void setFirst(final TopicDetail topicDetail) {

        if (this.topicDetail == null || TextUtils.isEmpty(this.topicDetail.getTid())) {
            return;
        }

        HashMap<String, String> params = HttpClient.buildParams("forumPlate", "setFirst");
        String url = HttpClient.buildUrl("forumPlate", "setFirst");
        params.put("tid", topicDetail.getTid());
        params.put("uid", UserUtils.getUid(activity));

        if (ActivityUtils.isAlive(activity)) {
            LoadingDialogUtils.show(activity);
        }

        new HttpClient().request(url, params, new HttpClient.HttpCallback() {

            @Override
            public void onSuccess(String response) {
                // If the activity is dead or the view is detached, all UI work is skipped,
                // including dismissing the dialog.
                if (!ActivityUtils.isAlive(activity) || !isAttachedToWindow()) {
                    return;
                }
                LoadingDialogUtils.dismiss();

                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                // flip the local pinned flag only when the response carries code 0
                if (baseBean.getCode() == 0) {
                    // For example, a pinned topic (true) becomes false, so the next popup gets top
                    // state 0.
                    if (topicDetail.getSetfirst()) {
                        topicDetail.setSetfirst(false);
                    } else {
                        topicDetail.setSetfirst(true);
                    }
                }

                // The toast shows the server message either way.
                ToastUtils.show(activity, baseBean.getMessage());

            }

            @Override
            public void onFailure(String error) {

                // Same guards as onSuccess; the error text is shown only if the screen is still
                // alive and attached.
                if (!ActivityUtils.isAlive(activity)) {
                    return;
                }
                if (!isAttachedToWindow()) {
                    return;
                }
                LoadingDialogUtils.dismiss();
                ToastUtils.show(activity, error);
            }
        });
    }
}
