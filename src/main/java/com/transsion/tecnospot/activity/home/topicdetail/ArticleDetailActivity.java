/*
 * Shows the detail screen of one forum thread. It fetches the thread by its id over HTTP, parses
 * the response into a TopicDetail and keeps the raw JSON as well. refreshContent then chooses
 * which child fragment fills the content container: the ask panel, the article view or the post
 * view. It also keeps the comment count in step across the title text, the bottom bar, the ask
 * panel and a reply callback. Callbacks passed in the Intent are loaded into three
 * ActivityResultHelper slots in onCreate and fired on the back and close paths. EventBus is
 * registered in onCreate and unregistered in onDestroy, so the two @Subscribe handlers only fire
 * in between.
 */
package com.transsion.tecnospot.activity.home.topicdetail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ao.BackCallback;
import ao.CloseCallback;
import ao.ReplyCallback;

import butterknife.BindView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.home.topicdetail.fragment.child.ArticleCommentFragment;
import com.transsion.tecnospot.activity.home.topicdetail.fragment.child.ChildArticleFragment;
import com.transsion.tecnospot.activity.home.topicdetail.fragment.child.ChildAskPostFragment;
import com.transsion.tecnospot.activity.home.topicdetail.fragment.child.ChildPostFragment;
import com.transsion.tecnospot.activity.home.topicdetail.view.TopicDetailBottomView;
import com.transsion.tecnospot.activity.home.topicdetail.view.TopicDetailTitleView;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.model.AskPostReply;
import com.transsion.tecnospot.model.ActivityResultHelper;
import com.transsion.tecnospot.myview.HeaderScrollView;
import com.transsion.tecnospot.ui.OrientationObserver;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.UserUtils;

import java.util.HashMap;

import json.JsonUtils;
import util.StatusBarHelper;
import common.ToastUtils;

import kotlin.Unit;

import mj.BackEvent;
import mj.ToTopEvent;

import network.HttpClient;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe：文章详情页面
 */
public class ArticleDetailActivity extends TECNOBaseActivity {


    @BindView(R.id.ll_title)
    TopicDetailTitleView ll_title;

    @BindView(R.id.ll_scroll_view)
    HeaderScrollView ll_scroll_view;

    @BindView(R.id.divider01)
    View divider01;

    @BindView(R.id.tv_comment)
    TextView tv_comment;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.ll_bottom)
    TopicDetailBottomView ll_bottom;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Stays null until the first response with code 0 is parsed in onSuccess. Until then,
     * refreshContent only binds the title.
     */
    public TopicDetail detail;
    /**
     * Set together with detail, but it holds the whole response body, not only its data part.
     */
    public String rawDetailJson;   // 原始详情JSON，交给自问自答面板解析
    public String topicId;                 //话题id

    public ChildArticleFragment articleFragment;
    public ChildPostFragment postFragment;
    public ChildAskPostFragment askPostFragment;
    public ArticleCommentFragment commentFragment;

    /**
     * Each static default listener seeds one slot, and each slot is filled from the Intent in
     * onCreate. Which slot is cast to which callback type is fixed by the getters below: reply is
     * ReplyCallback, comment is CloseCallback, back is BackCallback.
     */
    public static final ActivityResultHelper.ArticleDetailListener defaultCallbackA = new ActivityResultHelper.ArticleDetailListener();
    public final ActivityResultHelper commentCallbackSlot = new ActivityResultHelper(defaultCallbackA);

    public static final ActivityResultHelper.ArticleDetailListener defaultCallbackB = new ActivityResultHelper.ArticleDetailListener();
    public final ActivityResultHelper replyCallbackSlot = new ActivityResultHelper(defaultCallbackB);
    public static final ActivityResultHelper.ArticleDetailListener defaultCallbackC = new ActivityResultHelper.ArticleDetailListener();
    public final ActivityResultHelper backCallbackSlot = new ActivityResultHelper(defaultCallbackC);


    /**
     * When true, initData creates no placeholder fragment, so content appears only after
     * loadDetail succeeds.
     */
    public boolean isPush = false;
    /**
     * When false, the title is bound with false whatever shouldRemoveFromList says.
     */
    public boolean canDisLike = true;
    public String articleType;


    public OrientationObserver orientationObserver = new OrientationObserver();

    public boolean shouldRemoveFromList;

    public final Unit onCommentButtonClicked() {
        if (commentFragment != null) {
            commentFragment.reset();
        }
        return Unit.INSTANCE;
    }
    /**
     * Shows the sum of both counts. For example, replyCount 3 and commentCount 4 put "7 " plus the
     * comment title string into tv_comment and send 7 to the bottom bar and the ask panel. The
     * reply callback gets the two raw counts with its first four arguments null, which tells a
     * count update apart from the reply forwarded by onAskPostReply.
     */
    public final Unit onCommentCountChanged(Integer replyCount,Integer commentCount) {
        if (ll_bottom != null) {
            ll_bottom.updateCommentCount(replyCount + commentCount);
        }
        if (tv_comment != null) {
            tv_comment.setText(new StringBuffer().append(replyCount + commentCount).append(" ").append(getString(R.string.video_comment_title)));
        }
        ReplyCallback commentCallback = (ReplyCallback) replyCallbackSlot.getCallback();
        if (commentCallback != null) {
            commentCallback.invoke(null,null,null,null,replyCount,commentCount);
        }
        if (askPostFragment != null) {
            askPostFragment.updateCounts(replyCount + commentCount);
        }
        return Unit.INSTANCE;
    }

    /**
     * The spinner is stopped at once. The reload result arrives later through loadDetail's
     * onSuccess, which calls refreshContent.
     */
    public final void onSwipeRefresh() {
        swipe_refresh_layout.setRefreshing(false);
        loadDetail();
    }

    /**
     * Called by the orientation observer. actionType is ignored and the screen is simply rebound
     * from the current detail.
     */
    public final Unit onTitleAction(Integer actionType) {
        refreshContent();
        return Unit.INSTANCE;
    }
    /**
     * Forwards the reply's pid, tid, message and author id with both counts null, the reverse
     * pattern of onCommentCountChanged.
     */
    public final Unit onAskPostReply(AskPostReply cmm) {
        ((ReplyCallback) replyCallbackSlot.getCallback()).invoke(cmm.getPid(), cmm.getTid(), cmm.getMessage(), cmm.getAuthorId(), null, null);
        return Unit.INSTANCE;
    }
    /**
     * Runs the CloseCallback stored in commentCallbackSlot. Every exit path below calls it after
     * finish().
     */
    public final void runBackCallback() {
        CloseCallback callback = (CloseCallback) commentCallbackSlot.getCallback();
        if (callback != null) {
            callback.invoke();
        }
    }




    /**
     * Called from the network callback and the orientation observer, which can fire after the page
     * starts closing, so a finishing activity is left alone.
     */
    public final void refreshContent() {
        if (isFinishing()) {
            return;
        }

        if (!canDisLike) {
            ll_title.bind(detail, false);
        } else {
            ll_title.bind(detail, shouldRemoveFromList);
        }

        if(detail != null) {
            tv_comment.setText(new StringBuffer().append(detail.getReplies() + detail.getCommentNum()).append(" ").append(getString(R.string.video_comment_title)));
            articleType = String.valueOf(detail.getSpecial());
            // 这两个板块使用自问自答面板
            if (detail.getFid().equals("65") || detail.getFid().equals("64")) {
                // Fid "65" or "64" selects the ask panel; for it the title is told not to finish
                // the parent page on its own.
                ll_title.setAutoFinishParentPage(false);

                // 首次进入时创建自问自答面板
                if (askPostFragment == null) {
                    // The divider is hidden and the panel is created only once. Later refreshes
                    // skip this block and only pass the new JSON to the panel.
                    divider01.setVisibility(View.GONE);
                    askPostFragment = new ChildAskPostFragment();
                    askPostFragment.setRefreshAction(new Runnable() {
                        @Override
                        public void run() {
                            // Scrolls down by the content height, to where the comment area
                            // begins.
                            ll_scroll_view.scrollTo(0,ll_content.getHeight());
                        }
                    });
                    askPostFragment.setDetailListener((AskPostReply cmm) -> {
                        return onAskPostReply(cmm);
                    });
                    showFragment(askPostFragment);
                }
                // 将原始详情JSON交给面板
                askPostFragment.loadPostDetail(rawDetailJson);
            } else if (TextUtils.equals(articleType, "10")) {

                // On a push entry no fragment exists yet, so one is built with detail in its
                // arguments. On a normal entry initData already created an empty articleFragment,
                // so the else path feeds it detail after a 50 ms delay.
                if (articleFragment == null) {
                    articleFragment = new ChildArticleFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_detail_bean", detail);
                    articleFragment.setArguments(bundle);
                    showFragment(articleFragment);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            articleFragment.showDetail(detail);
                        }
                    }, 50);
                }
            } else {
                //已有帖子页面时直接更新数据
                if (detail != null && postFragment != null) {
                    // An existing post fragment is rebound in place with no delay. Otherwise a new
                    // one is created carrying detail and replaces the container.
                    postFragment.bindDetail(detail);
                } else {
                    postFragment = new ChildPostFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_detail_bean", detail);
                    postFragment.setArguments(bundle);
                    showFragment(postFragment);
                }
            }
            // The comment fragment is rebound 500 ms later, and only if the layout lookup in
            // initData found it.
            if (commentFragment != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentFragment.bindDetail(detail);
                    }
                }, 500);
            }

            if (ll_bottom != null) {
                ll_bottom.bindData(detail, topicId);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    /**
     * 页面标题
     */
    @Nullable
    @Override
    public String getTitleResId() {
        return getResources().getString(R.string.topic_detail);
    }

    @Override
    public void initData() {
        super.initData();
        // Intent extras and their defaults: no push, dislike allowed, no removal from list.
        topicId = getIntent().getStringExtra("id");
        articleType = getIntent().getStringExtra("article_type_key");
        isPush = getIntent().getBooleanExtra("is_push", false);
        canDisLike = getIntent().getBooleanExtra("isCanDisLike", true);
        shouldRemoveFromList = getIntent().getBooleanExtra("KEY_SHOULD_REMOVE_FROM_LIST", false);
        // A normal entry shows an empty fragment at once, chosen by the type extra. refreshContent
        // later fills it with data.
        if (!isPush) {
            if (TextUtils.equals(articleType, "10")) {
                articleFragment = new ChildArticleFragment();
                showFragment(articleFragment);
            } else {
                postFragment = new ChildPostFragment();
                showFragment(postFragment);
            }
        }

        // The comment fragment is part of the layout and found by id rather than added through
        // showFragment. The next lines call it directly.
        commentFragment = (ArticleCommentFragment) getSupportFragmentManager().findFragmentById(R.id.comment_fragment);
        ll_bottom.setOnCommentButtonClicked(() -> {
            return onCommentButtonClicked();
        });
        commentFragment.setCommentData((Integer replyCount, Integer commentCount) -> {
            return onCommentCountChanged(replyCount, commentCount);
        });
        // The listeners are wired before the first load, so the first counts reported by the
        // comment fragment reach the bottom bar.
        loadDetail();


        swipe_refresh_layout.setOnRefreshListener(()->{
            onSwipeRefresh();
        });
    }

    @Override
    public void initStatusBar() {
        StatusBarHelper.setupStatusBar(this, getWindow().getDecorView().getRootView(), false);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The back icon is set again because the configuration change, for example a rotation, may
        // call for a different icon.
        if (ll_title != null) {
            ll_title.setBackIcon();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window insets pad the title at the top and the bottom bar at the bottom.
        StatusBarHelper.applyInsetsPadding(findViewById(R.id.ll_title), false, true, false, false);
        StatusBarHelper.applyInsetsPadding(findViewById(R.id.ll_bottom), false, false, false, true);
        replyCallbackSlot.readIntent(getIntent());
        commentCallbackSlot.readIntent(getIntent());
        backCallbackSlot.readIntent(getIntent());
        ll_title.setOnClickBack(() -> {
            runBackCallback();
        });

        // Paired with unregister in onDestroy, so events only reach a live page.
        EventBus.getDefault().register(this);
        orientationObserver.observe(this, false, false, (Integer actionType) -> {
            return onTitleAction(actionType);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        orientationObserver.release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(ToTopEvent event) {

        Logger.log("=ToTopEvent==");
        // Only the event for this thread's tid scrolls the page.
        if (TextUtils.equals(event.getTid(), topicId)) {
            if(ll_content != null) {
                // Posting waits for the next layout pass, so getHeight returns the measured
                // content height.
                ll_content.post(new Runnable() {
                    @Override
                    public void run() {
                        ll_scroll_view.scrollTo(0, ll_content.getHeight());
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BackEvent event) {
        // Nothing happens unless a back callback was supplied. Otherwise the page finishes, hands
        // the event result to that callback, then runs the close callback.
        BackCallback backCallback = (BackCallback) backCallbackSlot.getCallback();
        if (backCallback != null) {
            finish();
            backCallback.invoke(event.getResult());
            runBackCallback();
        }
    }


    /**
     * 重写手机硬件按钮Back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key press the page finishes and runs the close callback. super.onKeyDown
        // still runs afterwards with the same event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 按下BACK
            finish();
            runBackCallback();
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void loadDetail() {
        // With no thread id from the Intent, no request is made and the screen stays empty.
        if (TextUtils.isEmpty(topicId)) {
            return;
        }
        String controller = "forumPlate";
        String action = "getThreadPostFirst";
        HashMap params = HttpClient.buildParams(controller, action);
        params.put("tid", topicId);
        String url = HttpClient.buildUrl(controller, action);
        final HttpClient httpClient = new HttpClient();
        httpClient.request(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String errorMsg) {
                Logger.log("getDetail:" + errorMsg);
            }

            @Override
            public void onSuccess(String json) {
                BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                try {
                    // Code 0 means success. Any other code shows the server message, closes the
                    // page and runs the close callback.
                    if (baseBean.getCode() == 0) {
                        detail = JsonUtils.fromJson(baseBean.getData(), TopicDetail.class);
                        rawDetailJson = json;
                        refreshContent();
                    } else {
                        ToastUtils.show(ArticleDetailActivity.this, baseBean.getMessage());
                        finish();
                        runBackCallback();
                    }
                } catch (Exception e) {
                    // Errors thrown while parsing the data or refreshing the views are only
                    // logged, and the page stays open.
                    Logger.log("===Exception=" + e.getMessage());
                }

                // The exposure event is sent whenever detail is non-null after a response, so it
                // also fires on a reload when detail kept its earlier value.
                if(detail != null) {
                    HashMap commentInfo =  new HashMap<>();
                    commentInfo.put("action", "postcmnt_exposure");
                    commentInfo.put("page", "postcmnt");
                    commentInfo.put("uid", UserUtils.getUid(ArticleDetailActivity.this));
                    commentInfo.put("event_ts", ""+System.currentTimeMillis());   //当前时间
                    // Milliseconds since the page was created, using the inherited createTime. For
                    // example, createTime 1000 and now 3500 give "2500".
                    commentInfo.put("dur", String.valueOf(System.currentTimeMillis()-createTime)); //距页面创建的时长
                    commentInfo.put("post_type","1");
                    commentInfo.put("post_id", detail.getTid());
                    commentInfo.put("post_info", JsonUtils.toJson(detail));
                    commentInfo.put("status","1");
                    EventTracker.track("tspot_common_exposure",commentInfo);
                }

            }
        });
    }

    /**
     * replace leaves a single child in fragment_content at a time. commit() is asynchronous, so
     * the fragment is attached later, not on return.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_content, fragment);
        fragmentTransaction.commit();
    }

}
