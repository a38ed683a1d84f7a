/*
 * Screen that shows one video post: it takes a post id from a deep link or an intent extra,
 * fetches the post, fills the header, middle and bottom views, and starts looping playback in the
 * cover player. `onNewIntent` repeats the same parse and load. Lifecycle callbacks keep the player
 * in step with the activity: `onRestart` resumes playback, `onStop` pauses it and sends a browse
 * event whose duration is measured from the last `onResume`, and `onDestroy` releases both the
 * player and the shared player manager. The window is laid out under a transparent status bar by
 * dropping the top inset.
 */
package com.transsion.tecnospot.activity.videodetail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.videodetail.view.VideoDetailBottomView;
import com.transsion.tecnospot.activity.videodetail.view.VideoDetailHeaderView;
import com.transsion.tecnospot.activity.videodetail.view.VideoDetailMiddleView;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.PictureBean;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.utils.TrackUtils;
import com.transsion.tecnospot.utils.UserUtils;

import network.HttpClient;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import player.VideoPlayerManager;

import logging.LogUtils;

import xo.DeviceUtil;
import json.JsonUtils;
import common.ToastUtils;

public class VideoDetailActivity extends TECNOBaseActivity {
  @BindView(R.id.ll_header) VideoDetailHeaderView ll_header;
  @BindView(R.id.ll_middle) VideoDetailMiddleView ll_middle;
  @BindView(R.id.ll_bottom) VideoDetailBottomView ll_bottom;
  /**
   * Bound by the generated binder before `initView` uses it.
   */
  @BindView(R.id.video_item_player) SampleCoverVideo gsyVideoPlayer;
  public GSYVideoOptionBuilder playerBuilder;
  public String tagType;
  public String topicId;
  /**
   * Null until the post request succeeds, which is why `onStop` guards every use of it.
   */
  public TopicDetail topicDetail;
  public final String playTag = "VideoDetailActivity";
  /**
   * Set only when playback starts, so `onRestart` resumes only if a video was actually started.
   */
  public String videoUrl;
  /**
   * Time of the last `onResume` in milliseconds, used by `onStop` as the start of the viewing
   * duration.
   */
  public long resumeTime;

  @Override public int getLayoutId() {
    return R.layout.activity_video_detail;
  }

  @Override public void initData() {

  }

  @Override public String getTitleText() {
    return null;
  }

  @Override public void initView() {
    Intent intent = getIntent();
    tagType = intent.getStringExtra("TAG_TYPE");
    topicId = intent.getStringExtra("fid");
    parseIntent(intent);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupWindowInsets();
    // Registered here and unregistered in `onDestroy`, so the registration lasts the whole
    // activity lifetime.
    EventBus.getDefault().register(this);
    setStatusBarLightMode(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    if (gsyVideoPlayer != null) {
      gsyVideoPlayer.release();
    }
    // Releases the shared player manager as well as this view's player.
    VideoPlayerManager.release();
  }

  @Override public void onNewIntent(Intent intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      super.onNewIntent(intent);
    }
    parseIntent(intent);
  }

  public final void parseIntent(Intent intent) {
    Uri uri = intent.getData();
    // A deep-link `id` query parameter takes priority. Otherwise the `fid` extra is used. If both
    // are empty, nothing is loaded.
    if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("id"))) {
      topicId = uri.getQueryParameter("id");
    } else {
      topicId = intent.getStringExtra("fid");
    }
    if (TextUtils.isEmpty(topicId)) {
      return;
    }
    loadTopic(topicId);
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onRestart() {
    super.onRestart();
    if (gsyVideoPlayer != null && !TextUtils.isEmpty(videoUrl)) {
      gsyVideoPlayer.onVideoResume();
    }
  }

  @Override public void onResume() {
    super.onResume();
    LogUtils.log("onResume");
    resumeTime = System.currentTimeMillis();
  }

  @Override public void onStop() {
    super.onStop();
    if (gsyVideoPlayer != null) {
      // Pausing in `onStop` pairs with the `onVideoResume` call in `onRestart`.
      gsyVideoPlayer.onVideoPause();
    }
    HashMap<String, String> map = new HashMap<>();
    map.put("action", "postcmnt_browse");
    map.put("page", "postcmnt");
    map.put("uid", UserUtils.getUserId(this));
    map.put("event_ts", System.currentTimeMillis() + "");
    // Viewing time since the last resume. For example, resuming at 10000 ms and stopping at 25000
    // ms gives "15000".
    map.put("dur", (System.currentTimeMillis() - resumeTime) + "");
    map.put("post_type", "2");
    // Before the post has loaded, an empty id is sent and `post_info` is left out.
    map.put("post_id", topicDetail != null ? topicDetail.getPid() : "");
    if (topicDetail != null) {
      map.put("post_info", JsonUtils.toJson(topicDetail));
    }
    TrackUtils.track("tspot_common_browse", map);
  }

  public final void loadTopic(String topicId) {
    HashMap<String, String> map = HttpClient.buildParams("forumPlate", "getThreadPostFirst");
    String url =
        HttpClient.buildUrl("forumPlate", "getThreadPostFirst");
    map.put("tid", topicId);
    map.put("uid", UserUtils.getUserId(this));
    new HttpClient().request(url, map, new HttpClient.HttpCallback() {
      @Override public void onSuccess(String data) {
        BaseBean baseBean = JsonUtils.fromJson(data, BaseBean.class);
        // Code 0 means success and carries the post JSON in `data`. Code 516 shows the server
        // message. Any other code does nothing.
        if (baseBean.getCode() == 0) {
          topicDetail = JsonUtils.fromJson(baseBean.getData(), TopicDetail.class);
          if (topicDetail != null) {
            ll_middle.setData(topicDetail);
            ll_bottom.setData(topicDetail);
            ll_header.setData(topicDetail);
            // Playback starts only after the three views have been filled with the same post.
            startPlayer(topicDetail.getVideourl(), topicDetail.getSubject());
            LogUtils.log("getDetail 666:");
          }
        } else if (516 == baseBean.getCode()) {
          ToastUtils.show(VideoDetailActivity.this, baseBean.getMessage());
        }
      }

      @Override public void onError(String error) {
        ToastUtils.show(VideoDetailActivity.this, error);
      }
    });
  }

  public final void startPlayer(final String url, String title) {
    this.videoUrl = url;
    Map<String, String> headMap = new HashMap<>();
    headMap.put("ee", "33");
    playerBuilder = new GSYVideoOptionBuilder();
    playerBuilder.setIsTouchWiget(false)
        .setThumbImageView(new ImageView(this))
        .setUrl(url)
        .setVideoTitle(title)
        .setCacheWithPlay(DeviceUtil.getPerformanceLevel(this) > 2.3)
        .setRotateViewAuto(true)
        .setLockLand(true)
        .setPlayTag(playTag)
        .setLooping(true)
        .setMapHeadData(headMap)
        .setShowFullAnimation(true)
        .setNeedLockFull(true)
        .setPlayPosition(0)
        .setVideoAllCallBack(new GSYSampleCallBack() {
          @Override public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
            VideoPlayerManager.current().setMute(false);
            // The first callback argument is cast to String and used as the fullscreen player's
            // title.
            gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
          }

          @Override public void onPrepared(String url, Object... objects) {
            super.onPrepared(url, objects);
            // Sound is turned on when the video is prepared and again when entering or leaving
            // fullscreen.
            VideoPlayerManager.current().setMute(false);
          }

          @Override public void onQuitFullscreen(String url, Object... objects) {
            super.onQuitFullscreen(url, objects);
            VideoPlayerManager.current().setMute(false);
          }
        })
        .build(gsyVideoPlayer);

    // The builder has to run before these view changes, because it configures the player they
    // adjust.
    gsyVideoPlayer.getTitleTextView().setVisibility(View.INVISIBLE);
    gsyVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
    gsyVideoPlayer.getBackButton().setOnClickListener(this::onBackClick);
    gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
    gsyVideoPlayer.startPlayLogic();
  }

  public final void onBackClick(View v) {
    ((Activity) gsyVideoPlayer.getContext()).finish();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      if (data.getSerializableExtra("bean") != null && (data.getSerializableExtra("bean")
          instanceof PictureBean)) {
        PictureBean bean = (PictureBean) data.getSerializableExtra("bean");
      }
    }
  }

  public void setupWindowInsets() {
    View view = getWindow().getDecorView();
    view.setOnApplyWindowInsetsListener((v, insets) -> {
      // Drop the top inset so content is laid out under the status bar
      WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
      return defaultInsets.replaceSystemWindowInsets(defaultInsets.getSystemWindowInsetLeft(), 0,
          defaultInsets.getSystemWindowInsetRight(), defaultInsets.getSystemWindowInsetBottom());
    });
    // Requests a new inset pass so the listener takes effect immediately.
    ViewCompat.requestApplyInsets(view);
    // clear the opaque system default bar background
    getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
  }
}
