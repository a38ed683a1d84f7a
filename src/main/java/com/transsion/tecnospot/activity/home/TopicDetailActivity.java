/*
 * Shows one forum thread with its body, its poll or event block, its attachments and its paged
 * replies, and lets the user reply, comment on replies, rate, favorite, follow the author, vote,
 * join events, share, report, edit or delete. Entry runs through initData and handleIntent, which
 * start loadTopicDetail and loadComments. Their HTTP callbacks fill topic and comments and post
 * messages to handler, whose case 1 binds the header views and either splits an app post into
 * contentItems or loads a PC post into the WebView. The action methods post a mod/op parameter map
 * to ApiConfig.baseUrl and, on retcode 0, mostly patch topic, comments and the bound views in
 * place; voting, joining and returning from the editor reload the topic instead. The canFinish
 * flag gates finish() during the first second and while topic data is being bound, and onDestroy
 * reports a view duration before tearing down the handler, WebView and lists.
 */
package com.transsion.tecnospot.activity.home;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.liuzhuang.rcimageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.push.IClientIdListener;
import com.transsion.push.PushManager;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.mine.HomePageActivity;
import com.transsion.tecnospot.activity.mine.ReportActivity;
import com.transsion.tecnospot.activity.plate.PlateActivity;
import com.transsion.tecnospot.activity.plate.PlateDetailActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.Comment;
import com.transsion.tecnospot.bean.home.FileDownloads;
import com.transsion.tecnospot.bean.home.PostComment;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.bean.home.TopicType;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.myview.CommentDialogFragment;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.myview.MyRecycleView;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.DateFormatUtils;
import com.transsion.tecnospot.utils.TagExtractor;
import com.transsion.tecnospot.utils.TextFormatter;
import com.transsion.tecnospot.utils.UserUtils;
import com.transsion.tecnospot.utils.share.ShareManager;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import analytics.EventReporter;
import core.spot.app.adapter.PollOptionAdapter;
import core.spot.app.adapter.TopicCommentAdapter;
import core.spot.app.adapter.TopicContentAdapter;
import core.spot.app.adapter.TopicFileAdapter;
import bridge.JsBridge;
import core.spot.app.bridge.ShareListener;
import module.core.forum.config.ApiConfig;
import module.core.forum.config.SiteConfig;
import network.HttpClient;
import core.spot.app.popup.MorePopupWindow;
import core.spot.app.popup.SelectPopupWindow;
import core.spot.app.popup.SharePopupDialog;
import core.spot.app.popup.SortPopupWindow;
import app.recycler.adapter.base.core.BaseRecyclerAdapter;

import common.kit.android.listener.ItemClickListener;
import foundation.base.app.util.BitmapUtils;
import foundation.base.app.util.ImageCompressUtils;
import json.JsonUtils;
import framework.base.common.util.RecyclerViewUtils;
import common.ToastUtils;
import common.kit.android.util.UrlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements CommentSendListener so the comment dialog hands the typed text back through send(),
 * which decides between a thread reply and a reply to a comment.
 */
public class TopicDetailActivity extends TECNOBaseActivity
        implements CommentDialogFragment.CommentSendListener {

    @BindView(R.id.wv_content)
    WebView webView;
    @BindView(R.id.rv_content)
    MyRecycleView rvContent;
    @BindView(R.id.rv_file)
    MyRecycleView rvFile;
    @BindView(R.id.iv_user_header)
    CircleImageView ivUserHeader;
    @BindView(R.id.iv_level_icon)
    ImageView ivLevelIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_identity)
    TextView tvUserIdentity;
    @BindView(R.id.tv_resoure)
    TextView tvResoure;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_fidname)
    TextView tvFidname;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_views)
    TextView tvViews;
    @BindView(R.id.tv_replies)
    TextView tvReplies;
    @BindView(R.id.tv_replies2)
    TextView tvReplies2;
    @BindView(R.id.iv_likes)
    ImageView ivLikes;
    @BindView(R.id.tv_likes)
    TextView tvLikes;
    @BindView(R.id.iv_user1)
    CircleImageView ivUser1;
    @BindView(R.id.iv_user2)
    CircleImageView ivUser2;
    @BindView(R.id.iv_user3)
    CircleImageView ivUser3;
    @BindView(R.id.tv_participate_nums)
    TextView tvParticipateNums;
    @BindView(R.id.tv_like_count2)
    TextView tvLikeCount2;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_participate)
    TextView tvParticipate;
    @BindView(R.id.ll_vote)
    LinearLayout llVote;
    @BindView(R.id.ll_participate)
    LinearLayout llParticipate;
    @BindView(R.id.ll_activity_extra)
    LinearLayout llActivityExtra;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.tv_expiration)
    TextView tvExpiration;
    @BindView(R.id.rv_option)
    MyRecycleView rvOption;
    @BindView(R.id.tv_voters)
    TextView tvVoters;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_activity_status)
    TextView tvActivityStatus;
    @BindView(R.id.rv_comments)
    MyRecycleView rvComments;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.tv_vote)
    TextView tvVote;
    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_webview_loading)
    LinearLayout llWebviewLoading;
    /**
     * Reply page being requested, starting at 1. Load-more increments it before the request, and a
     * failed or non-zero response on a later page decrements it again, so a retry asks for the
     * same page.
     */
    private int page = 1;
    /**
     * Attachment markers returned by the server for uploaded images, concatenated with no
     * separator and appended to the reply text by sendReply; cleared before a new upload batch and
     * after a successful reply.
     */
    private String attachmentIds = "";
    /**
     * Thread id from the intent extra "id" or the data URI's "id" query parameter; sent with the
     * load requests and the analytics events.
     */
    private String topicId;
    /**
     * Starts as an empty TopicDetail from initData and is replaced by the first element of each
     * successful loadTopicDetail response, after which handler case 1 rebinds the views from it.
     */
    private TopicDetail topic;
    private TopicCommentAdapter commentAdapter;
    private TopicFileAdapter fileAdapter;
    private PollOptionAdapter optionAdapter;
    private TopicContentAdapter contentAdapter;
    /**
     * These lists are handed to the adapters in initData and then mutated in place followed by
     * notifyDataSetChanged, so replacing a list object would disconnect it from its adapter.
     */
    private List<Comment> comments;
    private List<FileDownloads> files;
    private List<TopicType> contentItems;
    /**
     * Read by finish(); while false, finish() does nothing. Set true by handler case 3 one second
     * after initData and at the end of case 1, and false at the start of case 1.
     */
    private boolean canFinish;
    private boolean firstFocus = true;
    /**
     * Mode and hint of the last comment dialog, stored by showCommentDialog so onActivityResult
     * can rebuild the dialog with the same settings if it is gone when the image picker returns.
     */
    boolean commentFlag;
    String commentHint;
    /**
     * Reply sort order sent as the "type" parameter; the sort popup switches it between "latest"
     * and "trending".
     */
    private String sortType = "latest";
    /**
     * Receives Facebook share results; onActivityResult forwards every result to it once it
     * exists.
     */
    private CallbackManager callbackManager;
    /**
     * Image files chosen for a thread reply (request 101); send() uploads them before replying,
     * and a successful reply empties the list.
     */
    private List<String> imagePaths;
    private CommentDialogFragment commentDialog;
    /**
     * Number of images uploaded successfully in the current batch; when it equals
     * imagePaths.size() the reply itself is sent.
     */
    private int uploadedCount;
    /**
     * Index in comments of the reply being answered, set when a comment is tapped and read later
     * by postComment when the dialog returns.
     */
    private int currentCommentIndex;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Set in initData so onDestroy can report how long the page was open.
     */
    private long startTime;



    /**
     * Posts a reply to the thread. The message body is the formatted input followed by any
     * attachment markers, so for input "hi" after two uploads it is the formatted "hi" with both
     * markers appended in upload order.
     */
    private void sendReply(final String input) {
        final String message =
                TextFormatter.format(this, input) + attachmentIds;
        final HashMap<String, String> params = new HashMap<>();
        params.put("mod", "postThread");
        params.put("op", "replyThread");
        params.put("tid", topic.getTid());
        params.put("message", message);

        // Nothing is sent when checkLogin fails; the loading indicator shown by send() is then
        // left to the caller.
        if (UserUtils.checkLogin(this, true)) {
            params.put("uid", UserUtils.getUid(this));
            // The push token is attached when present, and the client id is written into the same
            // map from the listener callback; with no token both keys are sent as empty strings.
            if (!TextUtils.isEmpty(PushManager.getInstance().getToken(this))) {
                params.put("tokenfcm", PushManager.getInstance().getToken(this));
                PushManager.getInstance().getClientId(new IClientIdListener() {
                    @Override
                    public void onFail(String errorMsg) {
                        params.put("cilent_id", "");
                    }

                    @Override
                    public void onSuccess(String clientId) {
                        params.put("cilent_id", clientId);
                    }
                });
            } else {
                params.put("tokenfcm", "");
                params.put("cilent_id", "");
            }
            // An empty "tokens" value is sent rather than leaving the key out.
            if (TextUtils.isEmpty(((UserUtils.getToken(this))))) {
                params.put("tokens", "");
            } else {
                params.put("tokens", UserUtils.getToken(this));
            }
            new HttpClient().post(ApiConfig.baseUrl, params, new HttpClient.ResponseCallback() {
                @Override
                public void onFailure(String message) {
                    hideLoading();
                    ToastUtils.show(TopicDetailActivity.this, message);
                }

                @Override
                public void onSuccess(String json) {
                    hideLoading();
                    BaseBean bean = JsonUtils.fromJson(json, BaseBean.class);
                    if (bean.getRetcode() == 0) {
                        // Clearing images and markers here makes the next reply start from
                        // nothing.
                        imagePaths.clear();
                        attachmentIds = "";
                        // Marks attachments as downloadable; the file list click handler blocks
                        // downloads while getIsdownload() is 0, so replying lifts that block for
                        // this session.
                        topic.setIsdownload(1);
                        // A local Comment is built from the stored user info plus the pid, tid and
                        // position in the response, so the new reply appears without reloading;
                        // its dateline is the current time in milliseconds as a string.
                        Comment comment = new Comment();
                        comment.setMessage(message);
                        comment.setAuthor(UserUtils.getUserInfo(TopicDetailActivity.this).getUsername());
                        comment.setAuthorId(UserUtils.getUid(TopicDetailActivity.this));
                        comment.setAuthorimg(UserUtils.getUserInfo(TopicDetailActivity.this).getAvatarstatus());
                        comment.setAuthorimglv(UserUtils.getUserInfo(TopicDetailActivity.this).getLevelIcon());
                        comment.setPid(JsonUtils.getString(bean.getData(), "pid"));
                        comment.setTid(JsonUtils.getString(bean.getData(), "tid"));
                        comment.setPosition(JsonUtils.getString(bean.getData(), "postion"));
                        comment.setDateline(System.currentTimeMillis() + "");
                        // The new reply goes to the top of the list whatever sortType is.
                        comments.add(0, comment);
                        commentAdapter.notifyDataSetChanged();
                        // Lets contentLayout switch between its empty and content states based on
                        // the list.
                        ContentStateUtils.updateState(comments, contentLayout);
                        // Both reply count labels are kept equal to topic.getReplies().
                        topic.setReplies(topic.getReplies() + 1);
                        tvReplies.setText(topic.getReplies() + "");
                        tvReplies2.setText(topic.getReplies() + "");
                    } else {
                        ToastUtils.show(TopicDetailActivity.this, bean.getRetmsg());
                    }
                }
            });
        }
    }


    /**
     * Deletes one of the user's own replies. position is the list index captured at long-press
     * time, and the same index is removed from comments when the server answers retcode 0.
     */
    private void deleteComment(final int position) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("mod", "postThread");
        parameters.put("op", "deleteThreadReply");
        parameters.put("pid", comments.get(position).getPid());
        parameters.put("tid", comments.get(position).getTid());
        parameters.put("uid", UserUtils.getUid(this));

        showLoading(getString(R.string.loading));
        new HttpClient().post(ApiConfig.baseUrl, parameters, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtils.show(TopicDetailActivity.this, message);
            }

            @Override
            public void onSuccess(String json) {
                hideLoading();
                BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    comments.remove(position);
                    commentAdapter.notifyDataSetChanged();
                    ContentStateUtils.updateState(comments, contentLayout);
                    // The reply count is decremented locally to match the removal, mirroring the
                    // increment in sendReply.
                    topic.setReplies(topic.getReplies() - 1);
                    tvReplies.setText(topic.getReplies() + "");
                    tvReplies2.setText(topic.getReplies() + "");
                } else {
                    ToastUtils.show(TopicDetailActivity.this, baseBean.getRetmsg());
                }
            }
        });
    }


    /**
     * Deletes the whole thread; on success it returns the tid to the caller with RESULT_OK and
     * calls finish(), which closes the page only while canFinish is true.
     */
    private void deleteThread() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("mod", "postThread");
        parameters.put("op", "deleteThread");
        parameters.put("tid", topic.getTid());
        parameters.put("uid", UserUtils.getUid(this));

        showLoading(getResources().getString(R.string.loading));
        new HttpClient().post(ApiConfig.baseUrl, parameters, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtils.show(TopicDetailActivity.this, message);
            }

            @Override
            public void onSuccess(String json) {
                hideLoading();
                BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    ToastUtils.showTip(TopicDetailActivity.this, baseBean.getRetmsg());
                    Intent intent = new Intent();
                    intent.putExtra("tid", topic.getTid());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.show(TopicDetailActivity.this, baseBean.getRetmsg());
                }
            }
        });
    }


    /**
     * Adds the thread to favorites, or removes it when cancelFavorite is true; removal sends
     * opac=delete with the favid saved from the earlier add.
     */
    private void toggleFavorite(final boolean cancelFavorite) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("mod", "forumPlate");
        parameters.put("op", "favtimesPlate");
        parameters.put("type", "thread");
        if (cancelFavorite) {
            parameters.put("opac", "delete");
            parameters.put("favid", topic.getFavid_favorite());
        }
        // The thread is identified by topicId here rather than topic.getTid().
        parameters.put("id", topicId);

        if (UserUtils.checkLogin(this, true)) {
            parameters.put("uid", UserUtils.getUid(this));
            showLoading(getResources().getString(R.string.loading));
            new HttpClient().post(ApiConfig.baseUrl, parameters, new HttpClient.ResponseCallback() {
                @Override
                public void onFailure(String message) {
                    hideLoading();
                    ToastUtils.show(TopicDetailActivity.this, message);
                }

                @Override
                public void onSuccess(String json) {
                    hideLoading();
                    BaseBean bean = JsonUtils.fromJson(json, BaseBean.class);
                    // On success the favorite count moves by one in either direction, and adding
                    // stores the favid returned by the server so a later removal can send it.
                    if (bean.getRetcode() == 0) {
                        ToastUtils.showTip(TopicDetailActivity.this, bean.getRetmsg());
                        if (cancelFavorite) {
                            topic.setFav(false);
                            topic.setFavtimes(topic.getFavtimes() - 1);
                        } else {
                            topic.setFavid_favorite(JsonUtils.getString(bean.getData(), "favid"));
                            topic.setFav(true);
                            topic.setFavtimes(topic.getFavtimes() + 1);
                        }
                        // Two count labels show the same number in different formats, for example
                        // "(5)" and "5".
                        tvLikeCount.setText("(" + topic.getFavtimes() + ")");
                        tvLikeCount2.setText(topic.getFavtimes() + "");
                        // Same styling rules as in handler case 1, applied from the updated
                        // topic.isFav().
                        if (topic.isFav()) {
                            llLike.setBackground(getResources().getDrawable(R.drawable.bg_orange_circle_32dp));
                            tvLike.setTextColor(getResources().getColor(R.color.weather_orange));
                            ivLike.setImageResource(R.mipmap.ic_favorite_on);
                            ivFavorite.setImageResource(R.mipmap.ic_favorite_on);
                        } else {
                            llLike.setBackground(getResources().getDrawable(R.drawable.bg_gray_light_circle_32dp));
                            tvLike.setTextColor(getResources().getColor(R.color.text_gray_color));
                            ivLike.setImageResource(R.mipmap.ic_favorite_gray);
                            ivFavorite.setImageResource(R.mipmap.ic_favorite);
                        }
                    } else {
                        ToastUtils.show(TopicDetailActivity.this, bean.getRetmsg());
                    }
                }
            });
        }
    }


    /**
     * Follows or unfollows the thread author; cancel true sends type "unfollow", false sends
     * "follow".
     */
    private void toggleFollow(final boolean cancel) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("mod", "member");
        parameters.put("op", "followmember");

        if (UserUtils.checkLogin(this, true)) {
            parameters.put("uid", UserUtils.getUid(this));
            parameters.put("followuid", topic.getAuthorId());
            if (cancel) {
                parameters.put("type", "unfollow");
            } else {
                parameters.put("type", "follow");
            }
            showLoading(getResources().getString(R.string.loading));
            new HttpClient().post(ApiConfig.baseUrl, parameters, new HttpClient.ResponseCallback() {
                @Override
                public void onFailure(String message) {
                    hideLoading();
                    ToastUtils.show(TopicDetailActivity.this, message);
                }

                @Override
                public void onSuccess(String json) {
                    hideLoading();
                    BaseBean bean = JsonUtils.fromJson(json, BaseBean.class);
                    if (bean.getRetcode() == 0) {
                        ToastUtils.showTip(TopicDetailActivity.this, bean.getRetmsg());
                        // A broadcast with this action carries the author id and follow state (1
                        // for following, 0 for not) so receivers registered for it can update
                        // their own lists.
                        Intent intent = new Intent();
                        intent.setAction("com.transsion.tecnospot.fragment.UserListFragment");
                        intent.putExtra("followerId", topic.getAuthorId());
                        if (cancel) {
                            topic.setFollow(false);
                            tvFollow.setBackground(getResources().getDrawable(R.drawable.forums_follow));
                            tvFollow.setTextColor(getResources().getColor(R.color.text_blue_light_color));
                            tvFollow.setText(R.string.follow);
                            intent.putExtra("follow", 0);
                        } else {
                            topic.setFollow(true);
                            tvFollow.setBackground(getResources().getDrawable(R.drawable.forums_following));
                            tvFollow.setTextColor(getResources().getColor(R.color.text_gray_color));
                            tvFollow.setText(R.string.following);
                            intent.putExtra("follow", 1);
                        }
                        sendBroadcast(intent);
                    } else {
                        ToastUtils.show(TopicDetailActivity.this, bean.getRetmsg());
                    }
                }
            });
        }
    }


    /**
     * Rates either the thread or one reply. position -1 means the thread itself and updates the
     * header counter; any other value is an index into comments whose rate flag and count are
     * updated instead.
     */
    private void ratePost(String pid, final int position) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("mod", "postThread");
        parameters.put("op", "postRates");
        parameters.put("pid", pid);

        if (UserUtils.checkLogin(this, true)) {
            parameters.put("uid", UserUtils.getUid(this));

            // No loading indicator is shown before this request, but hideLoading is still called
            // on the response.
            new HttpClient().post(ApiConfig.baseUrl, parameters, new HttpClient.ResponseCallback() {
                @Override
                public void onFailure(String message) {
                    hideLoading();
                    ToastUtils.show(TopicDetailActivity.this, message);
                }

                @Override
                public void onSuccess(String json) {
                    hideLoading();
                    BaseBean bean = JsonUtils.fromJson(json, BaseBean.class);
                    if (bean.getRetcode() == 0) {
                        if (position == -1) {
                            topic.setIsrate(true);
                            topic.setRates(topic.getRates() + 1);
                            tvLikes.setText(topic.getRates() + "");
                            ivLikes.setImageResource(R.mipmap.ic_good_on);
                        } else {
                            comments.get(position).setIsRate(1);
                            comments.get(position).setRates(comments.get(position).getRates() + 1);
                            commentAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.show(TopicDetailActivity.this, bean.getRetmsg());
                    }
                }
            });
        }
    }


    /**
     * Joins the event (type "enter") or leaves it (type "out" when cancel is true); on success the
     * whole topic is reloaded so participant counts and button state come from the server.
     */
    private void toggleParticipate(final boolean cancel) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("mod", "postThread");
        parameters.put("op", "activityapplies");
        parameters.put("tid", topic.getTid());
        if (cancel) {
            parameters.put("type", "out");
        } else {
            parameters.put("type", "enter");
        }

        if (UserUtils.checkLogin(this, true)) {
            parameters.put("uid", UserUtils.getUid(this));
            showLoading(getResources().getString(R.string.loading));
            new HttpClient().post(ApiConfig.baseUrl, parameters, new HttpClient.ResponseCallback() {
                @Override
                public void onFailure(String message) {
                    hideLoading();
                    ToastUtils.show(TopicDetailActivity.this, message);
                }

                @Override
                public void onSuccess(String json) {
                    hideLoading();
                    BaseBean bean = JsonUtils.fromJson(json, BaseBean.class);
                    if (bean.getRetcode() == 0) {
                        ToastUtils.showTip(TopicDetailActivity.this, bean.getRetmsg());
                        loadTopicDetail();
                    } else {
                        ToastUtils.show(TopicDetailActivity.this, bean.getRetmsg());
                    }
                }
            });
        }
    }


    /**
     * Posts a short comment under the reply at currentCommentIndex; that reply's pid is read
     * before the login check, so the index must point into comments when this runs.
     */
    private void postComment(final String input) {
        final String comment = TextFormatter.format(this, input);
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "postThread");
        params.put("op", "postComment");
        params.put("comment", comment);
        params.put("pid", comments.get(currentCommentIndex).getPid());

        if (UserUtils.checkLogin(this, true)) {
            params.put("uid", UserUtils.getUid(this));
            showLoading(getResources().getString(R.string.loading));
            new HttpClient().post(ApiConfig.baseUrl, params, new HttpClient.ResponseCallback() {
                @Override
                public void onFailure(String message) {
                    hideLoading();
                    ToastUtils.show(TopicDetailActivity.this, message);
                }

                @Override
                public void onSuccess(String json) {
                    hideLoading();
                    BaseBean bean = JsonUtils.fromJson(json, BaseBean.class);
                    // On success a PostComment is prepended to that reply's nested comments and
                    // its comment count grows by one, then the adapter redraws it.
                    if (bean.getRetcode() == 0) {
                        topic.setIsdownload(1);

                        PostComment replyComment = new PostComment();
                        UserInfo userInfo = UserUtils.getUserInfo(TopicDetailActivity.this);
                        replyComment.setAuthor(userInfo.getUsername());
                        replyComment.setAuthorId(userInfo.getUid());
                        replyComment.setId(JsonUtils.getString(bean.getData(), "cid"));
                        replyComment.setPid(JsonUtils.getString(bean.getData(), "pid"));
                        replyComment.setComment(comment);
                        comments.get(currentCommentIndex).getPostcomments().add(0, replyComment);
                        comments.get(currentCommentIndex).setComment_num(comments.get(currentCommentIndex).getComment_num() + 1);
                        commentAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(TopicDetailActivity.this, bean.getRetmsg());
                    }
                }
            });
        }
    }


    /**
     * Collects the ids of selected poll options into a comma-separated string; for example, with
     * options "7" and "9" selected it builds "7,9". The first selected id starts the string and
     * later ones are appended with a comma.
     */
    private void submitVote() {
        String pollanswers = "";
        for (int i = 0; i < topic.getPollinfo().getPolloption().size(); i++) {
            if (TextUtils.isEmpty(pollanswers) && topic.getPollinfo().getPolloption().get(i).isSelect()) {
                pollanswers = topic.getPollinfo().getPolloption().get(i).getPolloptionid();
            } else if (topic.getPollinfo().getPolloption().get(i).isSelect()) {
                pollanswers = pollanswers + "," + topic.getPollinfo().getPolloption().get(i).getPolloptionid();
            }
        }
        // With nothing selected no request is sent and no message is shown.
        if (TextUtils.isEmpty(pollanswers)) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "postThread");
        params.put("op", "votepoll");
        params.put("tid", topic.getTid());

        if (UserUtils.checkLogin(this, true)) {
            params.put("uid", UserUtils.getUid(this));
            params.put("pollanswers", pollanswers);
            showLoading(getResources().getString(R.string.loading));
            new HttpClient().post(ApiConfig.baseUrl, params, new HttpClient.ResponseCallback() {
                @Override
                public void onFailure(String message) {
                    hideLoading();
                    ToastUtils.show(TopicDetailActivity.this, message);
                }

                @Override
                public void onSuccess(String json) {
                    hideLoading();
                    BaseBean bean = JsonUtils.fromJson(json, BaseBean.class);
                    // A successful vote reloads the topic so counts and the voted state come from
                    // the server.
                    if (bean.getRetcode() == 0) {
                        loadTopicDetail();
                    } else {
                        ToastUtils.show(TopicDetailActivity.this, bean.getRetmsg());
                    }
                }
            });
        }

    }


    /**
     * Hands a URL to whichever app can view it; startActivity throws ActivityNotFoundException
     * when no app matches, which shouldOverrideUrlLoading catches.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory("android.intent.category.BROWSABLE");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * True when the link's host matches the host of topic.getMessage(), compared without case; for
     * a PC post that message is the URL loaded in the WebView. For example, a message on host
     * "a.com" matches a link to "A.COM/x" but not "b.com".
     */
    private boolean isTopicPageHost(String url) {
        if (topic == null || TextUtils.isEmpty(topic.getMessage()) || url == null) {
            return false;
        }
        String topicHost = Uri.parse(topic.getMessage()).getHost();
        return topicHost != null && topicHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }


    /**
     * Messages used here: 1 binds topic to the views, 2 refreshes the reply list, 3 allows
     * finish(), 4 loads a PC post into the WebView, 5 swaps the loading indicator for the WebView.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1://  基本数据
                    // finish() is blocked while binding, so a back press that lands mid-bind does
                    // not close a half-filled page.
                    canFinish = false;
                    //不知哪里出现了问题，topic为空，需要做一个判断，如果topic为空则finish当前页面
                    if (topic != null && webView != null && rvComments != null && rvContent != null && rvFile != null &&
                            rvOption != null && tvFollow != null && tvFidname != null && llVote != null &&
                            llParticipate != null && tvSubject != null) {
                        // The follow button is shown to logged-out users and to logged-in users
                        // other than the author; for the author's own thread its visibility is
                        // left unchanged.
                        if (UserUtils.isLoggedIn(TopicDetailActivity.this)) {
                            if (!UserUtils.getUid(TopicDetailActivity.this).equals(topic.getAuthorId())) {
                                tvFollow.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvFollow.setVisibility(View.VISIBLE);
                        }
                        // special 1 is a poll: shows the vote block with the maximum choice count,
                        // voter count and expiry.
                        if (topic.getSpecial() == 1) {// special=1,投票帖子
                            llVote.setVisibility(View.VISIBLE);
                            tvCondition.setText("(" + getResources().getString(R.string.topic_vote_choose) +
                                    topic.getPollinfo().getMaxchoices() + ")");
                            tvVoters.setText(getResources().getString(R.string.topic_participate) + "(" +
                                    topic.getPollinfo().getVoters() + ")");
                            // An expiration of "0" hides the expiry label but keeps its space,
                            // because INVISIBLE is used rather than GONE.
                            if ("0".equals(topic.getPollinfo().getExpiration())) {
                                tvExpiration.setVisibility(View.INVISIBLE);
                            } else {
                                tvExpiration.setVisibility(View.VISIBLE);
                                tvExpiration.setText(topic.getPollinfo().getExpiration() +
                                        getResources().getString(R.string.topic_vote_expiration));
                            }
                            // getIsvote() == 1 is treated as voting still open: a blue button;
                            // otherwise the button turns grey and reads "voted".
                            if (topic.getPollinfo().getIsvote() == 1) {
                                tvVote.setBackground(getResources().getDrawable(R.drawable.bg_blue_btn_32dp));
                                tvVote.setTextColor(getResources().getColor(R.color.white));
                            } else {
                                tvVote.setBackground(getResources().getDrawable(R.drawable.bg_gray_light_circle_32dp));
                                tvVote.setTextColor(getResources().getColor(R.color.text_gray_color));
                                tvVote.setText(getResources().getString(R.string.topic_voted));
                            }
                            // The adapter is given the poll's own option list, so the selection
                            // flags toggled below live on topic and are read back by submitVote.
                            optionAdapter = new PollOptionAdapter(TopicDetailActivity.this,
                                    R.layout.item_option, topic.getPollinfo().getPolloption(), topic.getPollinfo().getIsvote());
                            rvOption.setLayoutManager(new LinearLayoutManager(TopicDetailActivity.this, LinearLayoutManager.VERTICAL, false));
                            rvOption.setAdapter(optionAdapter);
                            rvOption.setHasFixedSize(true);
                            rvOption.setNestedScrollingEnabled(false);
                            optionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                                    // Taps change nothing once voting is closed.
                                    if (topic.getPollinfo().getIsvote() == 1) {
                                        if (topic.getPollinfo().getPolloption().get(position).isSelect()) {
                                            //当前已经选中，改为取消该选项
                                            topic.getPollinfo().getPolloption().get(position).setSelect(false);
                                            optionAdapter.notifyDataSetChanged();
                                        } else {
                                            //当前没有选中进行如下判断
                                            int currentChoosen = 0;
                                            for (int i = 0; i < topic.getPollinfo().getPolloption().size(); i++) {
                                                if (topic.getPollinfo().getPolloption().get(i).isSelect()) {
                                                    currentChoosen++;
                                                }
                                            }

                                            // For example, with a maximum of 2 and two options
                                            // selected, tapping a third shows the limit toast and
                                            // leaves the selection unchanged.
                                            if (currentChoosen >= topic.getPollinfo().getMaxchoices()) {
                                                ToastUtils.show(TopicDetailActivity.this,
                                                        getResources().getString(R.string.topic_vote_choose) + topic.getPollinfo().getMaxchoices());
                                            } else {
                                                //设置为选中
                                                topic.getPollinfo().getPolloption().get(position).setSelect(true);
                                                optionAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            });
                        } else if (topic.getSpecial() == 4) {// special=4,活动帖子
                            llParticipate.setVisibility(View.VISIBLE);
                            llActivityExtra.setVisibility(View.VISIBLE);
                            tvParticipateNums.setText(getResources().getString(R.string.topic_participate) + "(" +
                                    topic.getActivityUsers().getParticipate() + ")");
                            // getIsactivity() == 1 shows the blue "participate" button; any other
                            // value shows the grey "participated" state.
                            if (topic.getIsactivity() == 1) {
                                tvParticipate.setBackground(getResources().getDrawable(R.drawable.bg_blue_btn_32dp));
                                tvParticipate.setTextColor(getResources().getColor(R.color.white));
                                tvParticipate.setText(getString(R.string.topic_participate));
                            } else {
                                tvParticipate.setBackground(getResources().getDrawable(R.drawable.bg_gray_light_circle_32dp));
                                tvParticipate.setTextColor(getResources().getColor(R.color.text_gray_color));
                                tvParticipate.setText(getString(R.string.topic_participated));
                            }

                            // Status 0 and 1 get their own labels; any other status also greys the
                            // button. The tv_participate click handler acts only for status 0 or
                            // 1.
                            if (topic.getActivityinfo().getStatus() == 0) {
                                tvActivityStatus.setText(getResources().getString(R.string.activity_no_start));
                            } else if (topic.getActivityinfo().getStatus() == 1) {
                                tvActivityStatus.setText(getResources().getString(R.string.activity_ing));
                            } else {
                                tvActivityStatus.setText(getResources().getString(R.string.activity_ed));
                                tvParticipate.setBackground(getResources().getDrawable(R.drawable.bg_gray_light_circle_32dp));
                                tvParticipate.setTextColor(getResources().getColor(R.color.text_gray_color));
                                tvParticipate.setText(getString(R.string.topic_participate));
                            }

                            // An end time of "0" shows just the start date; otherwise the label is
                            // a range such as "2020-03-01 - 03-05", with the end date lacking a
                            // year.
                            if (topic.getActivityinfo().getStarttimeto().equals("0")) {
                                tvActivityTime.setText(DateFormatUtils.formatDate(topic.getActivityinfo().getStarttimefrom(), "yyyy-MM-dd"));
                            } else {
                                tvActivityTime.setText(DateFormatUtils.formatDate(topic.getActivityinfo().getStarttimefrom(), "yyyy-MM-dd") +
                                        " - " + DateFormatUtils.formatDate(topic.getActivityinfo().getStarttimeto(), "MM-dd"));
                            }
                            // All three avatars are hidden first and then revealed by count.
                            ivUser1.setVisibility(View.GONE);
                            ivUser2.setVisibility(View.GONE);
                            ivUser3.setVisibility(View.GONE);
                            // The cases fall through on purpose: with 2 verified users, case 2
                            // fills ivUser2 from element 1, then case 1 fills ivUser1 from element
                            // 0 and breaks. A count outside 1 to 3 matches no case and leaves all
                            // three hidden.
                            switch (topic.getActivityUsers().getVerified1().size()) {
                                case 3:
                                    ivUser3.setVisibility(View.VISIBLE);
                                    Glide.with(TopicDetailActivity.this).
                                            load(topic.getActivityUsers().getVerified1().get(2).getHeadimg()).into(ivUser3);
                                case 2:
                                    ivUser2.setVisibility(View.VISIBLE);
                                    Glide.with(TopicDetailActivity.this).
                                            load(topic.getActivityUsers().getVerified1().get(1).getHeadimg()).into(ivUser2);
                                case 1:
                                    ivUser1.setVisibility(View.VISIBLE);
                                    Glide.with(TopicDetailActivity.this).
                                            load(topic.getActivityUsers().getVerified1().get(0).getHeadimg()).into(ivUser1);
                                    break;
                            }
                        }
                        // The forum name is shown only when the thread belongs to the currently
                        // selected site.
                        if (topic.getTid_country().equals(SiteConfig.currentSite)) {
                            tvFidname.setText(topic.getFidname());
                        }
                        // The subject may contain HTML markup, so it is rendered through
                        // Html.fromHtml.
                        tvSubject.setText(Html.fromHtml(topic.getSubject()));

                        tvViews.setText(topic.getViews());
                        tvReplies.setText(topic.getReplies() + "");
                        tvReplies2.setText(topic.getReplies() + "");
                        tvLikes.setText(topic.getRates() + "");
                        if (topic.getIsrate()) {
                            ivLikes.setImageResource(R.mipmap.ic_good_on);
                        }

                        tvUserName.setText(topic.getAuthorName());
                        // Identity tag and formatted post date share one line, separated by " | ".
                        tvUserIdentity.setText(topic.getIdentitytag() + " | " +
                                DateFormatUtils.formatDate(topic.getDateline(), null));

                        Glide.with(TopicDetailActivity.this).
                                load(topic.getAvatar()).into(ivUserHeader);
                        Glide.with(TopicDetailActivity.this).
                                load(topic.getAuthorimglv()).into(ivLevelIcon);
                        tvLikeCount.setText("(" + topic.getFavtimes() + ")");
                        tvLikeCount2.setText(topic.getFavtimes() + "");
                        if (topic.isFav()) {
                            llLike.setBackground(getResources().getDrawable(R.drawable.bg_orange_circle_32dp));
                            tvLike.setTextColor(getResources().getColor(R.color.weather_orange));
                            ivLike.setImageResource(R.mipmap.ic_favorite_on);
                            ivFavorite.setImageResource(R.mipmap.ic_favorite_on);
                        } else {
                            llLike.setBackground(getResources().getDrawable(R.drawable.bg_gray_light_circle_32dp));
                            tvLike.setTextColor(getResources().getColor(R.color.text_gray_color));
                            ivLike.setImageResource(R.mipmap.ic_favorite_gray);
                            ivFavorite.setImageResource(R.mipmap.ic_favorite);
                        }
                        if (topic.getFollow()) {
                            tvFollow.setBackground(getResources().getDrawable(R.drawable.forums_following));
                            tvFollow.setTextColor(getResources().getColor(R.color.text_gray_color));
                            tvFollow.setText(R.string.following);
                        } else {
                            tvFollow.setBackground(getResources().getDrawable(R.drawable.forums_follow));
                            tvFollow.setTextColor(getResources().getColor(R.color.text_blue_light_color));
                            tvFollow.setText(R.string.follow);
                        }


                        // App posts are split into a list of text, image and media items for
                        // rvContent; any other source type is rendered by the WebView.
                        if (topic.getSourcetype().equals("app")) {
                            tvResoure.setCompoundDrawablesWithIntrinsicBounds(getResources().
                                    getDrawable(R.mipmap.ic_type_mobile), null, null, null);
                            tvResoure.setText(topic.getEquipmentmodel());
                            rvContent.setVisibility(View.VISIBLE);
                            contentItems.clear();
                            String tempString;
                            String rest;
                            List<String> urls = new ArrayList<>();
                            int indexArr = 0;
                            int indexAt = 0;
                            int indexAe = 0;
                            // Each pass peels off the text before the earliest tag plus that tag,
                            // then searches the shorter remainder again; a pass that finds no tag
                            // adds the remainder as text and stops.
                            tempString = topic.getMessage();
                            for (int i = 0; i < tempString.length(); i++) {
                                indexAt = tempString.indexOf("[attach]");
                                indexAe = tempString.indexOf("[media]");

                                // Type 0 items are plain text, type 1 are attachment images and
                                // type 2 are media.
                                if (indexAt == -1 && indexAe == -1) {
                                    // 没有attach标签
                                    contentItems.add(new TopicType(0, tempString, 0));
                                    break;
                                } else if (indexAt != -1 && indexAe != -1 && indexAt < indexAe || indexAt != -1 && indexAe == -1) {
                                    // OOXX[attach]xx[/attach]
                                    contentItems.add(new TopicType(0, tempString.substring(0, indexAt), 0));

                                    // The leading text is removed by string replacement, leaving
                                    // rest starting at the tag.
                                    rest = tempString.replace(tempString.
                                            substring(0, indexAt), "");
                                    String url = TagExtractor.extract(rest, "[attach]", "[/attach]");
                                    // indexArr is this image's position in urls, so the second
                                    // image in a post gets 1 and the adapter can match it with its
                                    // place in the URL list.
                                    contentItems.add(new TopicType(1, url, indexArr));
                                    urls.add(url);
                                    indexArr++;
                                    // The whole tag span is removed so the next pass starts after
                                    // it.
                                    tempString = rest.replace("[attach]" + url + "[/attach]", "");
                                } else if (indexAt != -1 && indexAe != -1 && indexAe < indexAt || indexAt == -1 && indexAe != -1) {
                                    // OOXX[media]xx[/media]
                                    contentItems.add(new TopicType(0, tempString.substring(0, indexAe), 0));

                                    rest = tempString.replace(tempString.
                                            substring(0, indexAe), "");
                                    String moiveUrl = TagExtractor.extract(rest, "[media]", "[/media]");
                                    contentItems.add(new TopicType(2, moiveUrl, 0));
                                    tempString = rest.replace("[media]" + moiveUrl + "[/media]", "");
                                }
                            }
                            // The adapter receives the image URL list and the thread id along with
                            // the items.
                            contentAdapter.setImageUrls(urls);
                            contentAdapter.setTopicId(topicId);
                            contentAdapter.notifyDataSetChanged();
                        } else {
                            tvResoure.setCompoundDrawablesWithIntrinsicBounds(getResources().
                                    getDrawable(R.mipmap.ic_type_pc), null, null, null);
                            tvResoure.setText("PC");
                            llWebviewLoading.setVisibility(View.VISIBLE);
                            handler.sendEmptyMessageDelayed(4, 100);
                        }

                        // The attachment list appears only when the thread has at least one file;
                        // the files are copied into the list the adapter watches.
                        if (topic != null && topic.getFileDownloads() != null &&
                                topic.getFileDownloads().size() != 0) {
                            rvFile.setVisibility(View.VISIBLE);
                            files.clear();
                            files.addAll(topic.getFileDownloads());
                            fileAdapter.notifyDataSetChanged();
                        }
                        llLike.setVisibility(View.VISIBLE);

                        // Binding is complete, so finish() works again; then the post_show
                        // analytics event is reported.
                        canFinish = true;
                        //数据都加载好之后，页面就展示啦，此处进行上报
                        Bundle bundleShow = new Bundle();
                        if (UserUtils.isLoggedIn(TopicDetailActivity.this)) {
                            bundleShow.putString("uid", UserUtils.getUid(TopicDetailActivity.this));
                        } else {
                            bundleShow.putString("uid", "");
                        }
                        // The site parameter is the display name looked up for the current site.
                        bundleShow.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                        bundleShow.putString("post_id", topicId);
                        String fidNameBS = topic.getFidname();
                        bundleShow.putString("class_01", fidNameBS);
                        bundleShow.putString("class_02", fidNameBS);
                        bundleShow.putString("class_03", "");
                        EventReporter analyticsEventShow = new EventReporter("post_show", 949260000053L);
                        analyticsEventShow.putParams(bundleShow);
                        analyticsEventShow.report();
                    } else {
                        canFinish = true;
                        finish();
                    }
                    break;
                // Sent by loadComments 500 ms after the list changes, to redraw the replies.
                case 2: // 评论相关
                    commentAdapter.notifyDataSetChanged();
                    break;
                // Sent once, one second after initData, to end the initial window in which
                // finish() is blocked.
                case 3:
                    canFinish = true;
                    break;
                // Loads the PC post's URL into the WebView.
                case 4://在WebView加载帖子内容
                    webView.loadUrl(topic.getMessage());
                    break;
                // Sent from onPageFinished once the page has loaded.
                case 5:
                    llWebviewLoading.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    break;
            }
            // Returning false lets Handler also call its own handleMessage, which does nothing for
            // a plain Handler.
            return false;
        }
    });


    /**
     * Flips the requested orientation between portrait and landscape; the WebChromeClient calls it
     * when a page enters or leaves a full-screen custom view.
     */
    private void toggleOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Loads one page of replies with the current sortType. Page 1 replaces the list; later pages
     * append.
     */
    private void loadComments() {
        // The list is hidden during a first-page load so old replies do not flash before the new
        // ones arrive.
        if (page == 1) {
            rvComments.setVisibility(View.INVISIBLE);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "postThread");
        params.put("op", "getThreadPost");
        params.put("type", sortType);
        params.put("tid", topicId);
        // The uid is sent only when logged in.
        if (UserUtils.isLoggedIn(this)) {
            params.put("uid", UserUtils.getUid(this));
        }
        params.put("page", page + "");
        new HttpClient().post(ApiConfig.baseUrl, params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String message) {
                // On failure the error state is shown, the list is hidden, whichever refresh or
                // load-more animation is running is stopped, and a later page is rolled back.
                ContentStateUtils.showError(null, contentLayout);
                rvComments.setVisibility(View.INVISIBLE);
                if (refreshLayout != null) {
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                // For example, if loading page 3 fails, page goes back to 2 and the next load-more
                // asks for 3 again.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(String json) {
                if (refreshLayout != null) {
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                BaseBean bean = JsonUtils.fromJson(json, BaseBean.class);
                if (bean.getRetcode() == 0) {
                    List<Comment> newComments = JsonUtils.fromJsonList(bean.getData(), Comment.class);
                    for (Comment comment : newComments) {
                        // Replies with more than three nested comments are flagged to show a
                        // "more" control; for example comment_num 5 sets it and 3 does not.
                        if (comment.getComment_num() > 3) {
                            comment.setShowMore(true);
                        }
                    }
                    // A first-page load clears old replies so refresh and sort changes start from
                    // an empty list.
                    if (page == 1) {
                        comments.clear();
                    }
                    comments.addAll(newComments);
                    // Passes the thread author's id to the adapter along with the new data.
                    commentAdapter.setAuthorId(topic.getAuthorId());
                } else if (page > 1) {
                    page--;
                }
                if (page == 1) {
                    rvComments.setVisibility(View.VISIBLE);
                }
                ContentStateUtils.updateState(comments, contentLayout);
                // The list already holds the new data; the adapter is told 500 ms later through
                // handler message 2.
                handler.sendEmptyMessageDelayed(2, 500);
            }
        });
    }


    /**
     * Fetches the thread header; on success the first returned element becomes topic and message 1
     * binds it. An empty result list changes nothing.
     */
    private void loadTopicDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "postThread");
        params.put("op", "getThreadPostFirst");
        params.put("tid", topicId);
        if (UserUtils.isLoggedIn(this)) {
            params.put("uid", UserUtils.getUid(this));
        }
        new HttpClient().post(ApiConfig.baseUrl, params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String message) {
                ToastUtils.show(TopicDetailActivity.this, message);
            }

            @Override
            public void onSuccess(String json) {
                BaseBean bean = JsonUtils.fromJson(json, BaseBean.class);
                if (bean.getRetcode() == 0) {
                    List<TopicDetail> topics = JsonUtils.fromJsonList(bean.getData(), TopicDetail.class);
                    if (topics.size() != 0) {
                        topic = topics.get(0);
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    ToastUtils.showTip(TopicDetailActivity.this, bean.getRetmsg());
                    // For retcode 40002, canFinish is forced true so the finish() call below goes
                    // through even during the startup window.
                    if (bean.getRetcode() == 40002) {
                        // 没有权限时关闭页面
                        canFinish = true;
                        TopicDetailActivity.this.finish();
                    }
                }
            }
        });
    }

    /**
     * Resolves the thread id and starts both loads. An "id" extra is used when non-empty, and an
     * id query parameter in the activity's data URI overrides it.
     */
    private void handleIntent(Intent intent) {
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            topicId = intent.getStringExtra("id");
        }
        Uri uri = getIntent().getData();
        if (null != uri) {
            topicId = uri.getQueryParameter("id");
        }
        loadTopicDetail();
        loadComments();
    }

    /**
     * Sets up state and adapters; startTime is taken first so the reported duration covers the
     * whole setup.
     */
    @Override
    protected void initData() {
        startTime = System.currentTimeMillis();
        handleIntent(getIntent());
        setRightIcon(R.mipmap.ic_more);
        // Needed by the Facebook share dialog's callback and fed from onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        // Allows finish() after one second through handler case 3.
        handler.sendEmptyMessageDelayed(3,1000);
        topic = new TopicDetail();
        imagePaths = new ArrayList<>();
        contentItems = new ArrayList<>();
        comments = new ArrayList<>();
        files = new ArrayList<>();
        firebaseAnalytics = FirebaseAnalytics.getInstance(TopicDetailActivity.this);
        contentAdapter = new TopicContentAdapter(this,
                R.layout.item_topic_content, contentItems);
        commentAdapter = new TopicCommentAdapter(this, R.layout.item_topic_comment, comments);
        fileAdapter = new TopicFileAdapter(this, R.layout.item_file, files);

        setupWebView();
    }

    /**
     * The three lists use vertical layouts with nested scrolling off so they scroll as part of the
     * page instead of on their own.
     */
    @Override
    protected void initView() {
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(contentAdapter);
        rvContent.setHasFixedSize(true);
        rvContent.setNestedScrollingEnabled(false);
        // 评论列表
        rvComments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvComments.setAdapter(commentAdapter);
        rvComments.setHasFixedSize(true);
        rvComments.setNestedScrollingEnabled(false);
        // 文件
        rvFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvFile.setAdapter(fileAdapter);
        rvFile.setHasFixedSize(true);
        rvFile.setNestedScrollingEnabled(false);
        // 刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadComments();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadComments();
            }
        });

        // Tapping a reply opens the comment dialog in reply-to-comment mode (replyTopic false)
        // with a hint like "Reply@author", after a login check.
        commentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                if (UserUtils.checkLogin(TopicDetailActivity.this, true)) {
                    currentCommentIndex = position;
                    showCommentDialog(getResources().getString(R.string.topic_reply) + "@" + comments.get(currentCommentIndex).getAuthor(), false);
                }
            }
        });
        commentAdapter.setOnActionListener(new TopicCommentAdapter.OnActionListener() {
            @Override
            public void onAction(int position, int action) {
                // Action 3 opens the full nested-comment screen without a login check; its result
                // (request 103) updates or removes the reply here.
                if (action == 3) {// 查看评论的全部回复
                    Intent intent = new Intent(TopicDetailActivity.this, CommentActivity.class);
                    intent.putExtra("info", comments.get(position));
                    intent.putExtra("author", topic.getAuthorId());
                    startActivityForResult(intent, 103);
                    return;
                }
                // The other actions need a login: 0 rates the reply once, 2 opens the report
                // screen for it, and any other value opens a reply to it.
                if (UserUtils.checkLogin(TopicDetailActivity.this, true)) {
                    if (action == 0) {// 点赞
                        if (comments.get(position).getIsRate() == 0) {
                            ratePost(comments.get(position).getPid(), position);
                        }
                    } else if (action == 2) {
                        Intent intent = new Intent(TopicDetailActivity.this, ReportActivity.class);
                        intent.putExtra("fid", comments.get(position).getFid());
                        intent.putExtra("pid", comments.get(position).getPid());
                        startActivity(intent);
                    } else {// 回复
                        currentCommentIndex = position;
                        showCommentDialog(getResources().getString(R.string.topic_reply) + "@" + comments.get(currentCommentIndex).getAuthor(), false);
                    }
                }
            }
        });
        commentAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, final int position) {
                // Long-press acts only on the user's own replies; the popup's first row shows
                // "author:message" and the second, styled as a warning, deletes the reply.
                if (UserUtils.isLoggedIn(TopicDetailActivity.this) && comments.get(position).getAuthorId().equals(UserUtils.getUid(TopicDetailActivity.this))) {
                    List<String> items = new ArrayList<>();
                    items.add(comments.get(position).getAuthor() + ":" + comments.get(position).getMessage());
                    items.add(getString(R.string.topic_delete));

                    SelectPopupWindow selectPopupWindow = new SelectPopupWindow(TopicDetailActivity.this);
                    selectPopupWindow.setItems(items);
                    selectPopupWindow.setWarningIndex(1);
                    selectPopupWindow.setOnItemClickListener(new ItemClickListener() {
                        @Override
                        public void onItemClick(int position2, View v) {
                            if (position2 == 1) {
                                deleteComment(position);
                            }
                        }
                    });
                    selectPopupWindow.show();
                }
                // Returns false, leaving the long-press unconsumed.
                return false;
            }
        });

        fileAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // While getIsdownload() is 0 the server's explanation text is shown instead of
                // opening the file; sendReply and postComment set it to 1 on success.
                if (topic.getIsdownload() == 0) {// 不允许下载附件
                    ToastUtils.show(TopicDetailActivity.this, topic.getIsdownloaddes());
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(files.get(position).getUrl()));
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.topic_detail);
    }

    /**
     * Called when the comment dialog submits. The dialog is dismissed before the login check, so a
     * failed check discards the dialog.
     */
    @Override
    public void send(CommentDialogFragment fragment, final String input, boolean replytopic) {
        commentDialog.dismiss();
        if (!UserUtils.checkLogin(this, true)) {
            return;
        }
        // A thread reply without images is sent at once. With images, each is uploaded and the
        // reply is sent after the last successful upload; for 3 images, sendReply runs when
        // uploadedCount reaches 3.
        if (replytopic) {
            if (imagePaths.size() == 0) {
                showLoading(getResources().getString(R.string.loading));
                sendReply(input);
            } else {
                uploadedCount = 0;
                attachmentIds = "";
                showLoading(getResources().getString(R.string.loading));
                for (String path : imagePaths) {
                    uploadImageAndReply(path.toString(), input);
                }
            }
        } else {
            postComment(input);
        }
    }

    /**
     * Calls to finish(), including the default back-button path, are ignored while canFinish is
     * false.
     */
    @Override
    public void finish() {
        if (canFinish) {
            super.finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 returns picked image paths; if the dialog is gone it is rebuilt from the
        // saved hint and mode before the images are set on it.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            List<String> pics = data.getStringArrayListExtra("select_result");
            imagePaths.clear();
            imagePaths.addAll(pics);
            if (commentDialog != null) {
                commentDialog.setImages(imagePaths);
            } else {
                showCommentDialog(commentHint, commentFlag);
                commentDialog.setImages(imagePaths);
            }
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            loadTopicDetail();
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            Comment comment = (Comment) data.getSerializableExtra("info");
            for (int i = 0; i < comments.size(); i++) {
                if (comments.get(i).getPid().equals(comment.getPid())) {
                    if (comment.getComment_num() > 3) {
                        comments.get(i).setShowMore(true);
                    } else {
                        comments.get(i).setShowMore(false);
                    }
                    comments.set(i, comment);
                    if (data.getBooleanExtra("delete", false)) {
                        comments.remove(i);
                    }
                    commentAdapter.notifyDataSetChanged();

                    // 更新contentLayout
                    ContentStateUtils.updateState(comments, contentLayout);
                    break;
                }
            }
        }
        // Every result is also forwarded to the Facebook callback manager so share results reach
        // the dialog callback.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches every bound click; several cases read topic, so they rely on it having been
     * loaded.
     */
    @OnClick({R.id.tv_follow, R.id.tv_sort, R.id.rl_like, R.id.ll_like, R.id.iv_user_header,
            R.id.rl_participater, R.id.tv_participate, R.id.tv_vote, R.id.rl_comment, R.id.rl_favorite,
            R.id.tv_comment, R.id.rl_share, R.id.tv_fidname, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            // More menu: the author gets mode 1 for app posts of special 0 or 1 and mode 2
            // otherwise; other users get the popup's default mode.
            case R.id.iv_right:
                MorePopupWindow popupWindow1 = new MorePopupWindow(this);
                if (UserUtils.isLoggedIn(this)) {
                    if (topic.getAuthorId().equals(UserUtils.getUid(this))) {
                        if ((topic.getSpecial() == 0 || topic.getSpecial() == 1) && (topic.getSourcetype().equals("app"))) {
                            popupWindow1.setMode(1);
                        } else {
                            popupWindow1.setMode(2);
                        }
                    }
                }
                popupWindow1.showAsDropDown(ivRight);
                popupWindow1.setOnItemSelectListener(new MorePopupWindow.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int position) {
                        // Item 3 copies the share link, threadShareUrl followed by the tid,
                        // without a login check; items 1, 2 and the rest need a login.
                        if (position == 3) {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(ApiConfig.threadShareUrl + topic.getTid());
                            ToastUtils.showTip(TopicDetailActivity.this, getString(R.string.topic_copy_success));
                        } else {
                            if (UserUtils.checkLogin(TopicDetailActivity.this, true)) {
                                if (position == 1) {// 删除
                                    deleteThread();
                                } else if (position == 2) {// reporting
                                    Intent intent = new Intent(TopicDetailActivity.this, ReportActivity.class);
                                    intent.putExtra("fid", topic.getFid());
                                    intent.putExtra("pid", topic.getPid());
                                    startActivity(intent);
                                } else {// 编辑帖子
                                    // The editor reads its preselected forum and category from
                                    // these static fields, so they are set before it starts.
                                    PlateActivity.selectedForumName = topic.getFidname();
                                    PlateActivity.selectedFid = topic.getFid();
                                    SelectCategoryActivity.selectedTypeName = topic.getTypename();
                                    SelectCategoryActivity.selectedTypeId = topic.getTypeid();
                                    Intent intent;
                                    // special 0 opens the plain editor; any other value opens the
                                    // poll editor, with request 102 to reload afterwards.
                                    if (topic.getSpecial() == 0) {// 普通帖
                                        intent = new Intent(TopicDetailActivity.this, TopicActivity.class);
                                    } else {// 投票帖
                                        intent = new Intent(TopicDetailActivity.this, VoteActivity.class);
                                    }
                                    intent.putExtra("info", topic);
                                    startActivityForResult(intent, 102);
                                }
                            }
                        }
                    }
                });
                break;
            case R.id.iv_user_header:
                Intent intent = new Intent(this, HomePageActivity.class);
                intent.putExtra("uid", topic.getAuthorId());
                startActivity(intent);
                break;
            case R.id.tv_fidname://版块名
                Intent plateIntent = new Intent(this, PlateDetailActivity.class);
                plateIntent.putExtra("id", topic.getFid());
                startActivity(plateIntent);
                break;
            case R.id.tv_follow:
                // The follow button toggles according to the current follow state.
                if (topic.getFollow()) {
                    toggleFollow(true);
                } else {
                    toggleFollow(false);
                }
                break;
            case R.id.rl_share:
                SharePopupDialog sharePopupDialog = new SharePopupDialog(this);
                sharePopupDialog.setShareListener(new ShareListener() {
                    @Override
                    public void onShare(int position) {
                        // Option 0 logs a share event and opens the Facebook link share dialog;
                        // the link is shown only when the dialog reports it can show link content.
                        if (position == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "facebook");
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "0");
                            firebaseAnalytics.logEvent("share", bundle);

                            ShareDialog shareDialog = new ShareDialog(TopicDetailActivity.this);
                            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                                @Override
                                public void onSuccess(Sharer.Result result) {
                                }

                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onError(FacebookException error) {
                                    error.printStackTrace();
                                }
                            });

                            if (ShareDialog.canShow(ShareLinkContent.class)) {
                                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                        // 分享来源描述
                                        .setQuote("TECNO SPOT -" + topic.getSubject())
                                        .setContentUrl(Uri.parse(ApiConfig.threadShareUrl + topic.getTid()))
                                        .build();
                                shareDialog.show(linkContent);
                            }

                        } else if (position == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "twitter");
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1");
                            firebaseAnalytics.logEvent("share", bundle);

                            TweetComposer.Builder builder = new TweetComposer.Builder(TopicDetailActivity.this)
                                    .text("TECNO SPOT -" + topic.getSubject() + "\n" + ApiConfig.threadShareUrl + topic.getTid());
                            builder.show();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "whatsapp");
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "2");
                            firebaseAnalytics.logEvent("share", bundle);

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ShareManager.getInstance().share(TopicDetailActivity.this,
                                            UrlUtils.loadBitmap("http://pic68.nipic.com/file/20150601/8164280_104301508000_2.jpg"),
                                            "TECNO SPOT -" + topic.getSubject() + "\n" + ApiConfig.threadShareUrl + topic.getTid());
                                }
                            }).start();
                        }
                    }
                });
                sharePopupDialog.show();
                break;
            case R.id.rl_favorite:
            // Both favorite controls toggle the same state.
            case R.id.ll_like:
                if (topic.isFav()) {
                    toggleFavorite(true);
                } else {
                    toggleFavorite(false);
                }
                break;
            case R.id.rl_participater:
                Intent intentParticipater = new Intent(this, ParticipaterActivity.class);
                intentParticipater.putExtra("tid", topic.getTid());
                startActivity(intentParticipater);
                break;
            case R.id.tv_vote:
                submitVote();
                break;
            // The thread can be rated once; later taps do nothing once getIsrate() is true.
            case R.id.rl_like:
                if (!topic.getIsrate()) {
                    ratePost(topic.getPid(), -1);
                }
                break;
            case R.id.tv_comment:
            case R.id.rl_comment:
                // Opens the dialog in reply-to-thread mode with the default hint.
                showCommentDialog("", true);
                break;
            // Choosing a sort clears the list, resets to page 1 and reloads the replies.
            case R.id.tv_sort:
                final SortPopupWindow sortPopup = new SortPopupWindow(this);
                sortPopup.setOnSortSelectListener(new SortPopupWindow.OnSortSelectListener() {
                    @Override
                    public void onSortSelect(int position) {
                        if (position == 0) {
                            sortType = "latest";
                            tvSort.setText(getResources().getString(R.string.home_latest));
                        } else {
                            sortType = "trending";
                            tvSort.setText(getResources().getString(R.string.home_trending));
                        }
                        comments.clear();
                        commentAdapter.notifyDataSetChanged();
                        page = 1;
                        loadComments();
                    }
                });
                sortPopup.showAsDropDown(tvSort);
                break;
            case R.id.tv_participate:
                // Joining or leaving is possible only while status is 0 or 1; isactivity 1 sends
                // "enter", any other value sends "out".
                if (topic.getActivityinfo().getStatus() == 0 || topic.getActivityinfo().getStatus() == 1) {
                    if (topic.getIsactivity() == 1) {
                        toggleParticipate(false);
                    } else {
                        toggleParticipate(true);
                    }
                }
                break;
        }
    }


    /**
     * Compresses one picked image into a fixed file under external storage and uploads it; on
     * success its attachment marker is appended to attachmentIds.
     */
    private void uploadImageAndReply(String path, final String content) {
        File dirCmtImg = new File(Environment.getExternalStorageDirectory().
                getAbsolutePath() + "/MyImg");
        // The folder is created on first use.
        if (!dirCmtImg.exists()) {
            dirCmtImg.mkdirs();
        }
        String compressedFilePath = Environment.getExternalStorageDirectory().
                getAbsolutePath() + "/MyImg/comment.jpg";
        // Every image in a batch is written to the same comment.jpg path before its upload.
        BitmapUtils.saveToFile(ImageCompressUtils.compress(path, 100), compressedFilePath);

        final HashMap<String, String> params = new HashMap<>();
        params.put("mod", "postThread");
        params.put("op", "uploadReplyImage");
        params.put("uid", UserUtils.getUid(this));
        // The file is sent under the form field "Filedata".
        new HttpClient().uploadFile(ApiConfig.baseUrl, params, "Filedata",
                new File(compressedFilePath), new HttpClient.ResponseCallback() {
                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                        ToastUtils.show(TopicDetailActivity.this, message);
                    }

                    @Override
                    public void onSuccess(String json) {
                        BaseBean bean = JsonUtils.fromJson(json, BaseBean.class);
                        if (bean.getRetcode() == 0) {
                            uploadedCount++;
                            attachmentIds += JsonUtils.getString(bean.getData(), "attachment");

                            // The reply is sent once, when the success count reaches the number of
                            // picked images.
                            if (uploadedCount == imagePaths.size()) {
                                sendReply(content);
                            }
                        } else {
                            hideLoading();
                            ToastUtils.showTip(TopicDetailActivity.this, bean.getRetmsg());
                        }
                    }
                });
    }


    /**
     * Opens the comment dialog. The raw hint and mode are saved first, so a rebuild after the
     * image picker reuses them, and an empty hint is replaced by the default prompt.
     */
    private void showCommentDialog(String hintText, boolean replyTopic) {
        commentHint = hintText;
        commentFlag = replyTopic;
        if (TextUtils.isEmpty(hintText))
            hintText = getResources().getString(R.string.topic_say_something);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // An existing dialog with the same tag is removed in the same transaction, so only one
        // dialog shows at a time.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("InputDialogFragment");
        if (null != fragment) {
            fragmentTransaction.remove(fragment);
        }
        commentDialog = CommentDialogFragment.newInstance(hintText, replyTopic);
        commentDialog.show(fragmentTransaction, "InputDialogFragment");
    }

    /**
     * Configures the WebView used for PC posts: JavaScript, zoom, wide viewport, storage and
     * caching options, plus the clients that route links and toggle full screen.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //允许webview对象被js调用
        //给html提供一个方法
        webView.addJavascriptInterface(new JsBridge(this, webView::getUrl), "jsInvokeAndroid");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // Mixed-content mode exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // WebViewClient主要帮助WebView处理各种通知、请求事件
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on the thread's own host stay in this WebView; other links go to an
                // external app, and a missing app is only logged.
                if (isTopicPageHost(url)) {
                    view.loadUrl(url);//同一站点的跳转使用当前WebView处理
                } else {
                    try {
                        openUrl(url);//其他链接交给系统处理
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Returning true stops the WebView from loading the URL itself.
                return true;//true表示此事件在此处被处理，不需要再广播
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reveals the WebView through handler message 5.
                handler.sendEmptyMessage(5);
            }
        });
        //通知主程序当前的进度和网页上title的图标等，并且辅助WebView处理
        webView.setWebChromeClient(new WebChromeClient() {
            // Entering and leaving a custom view, such as full-screen video, each flip the
            // orientation.
            @Override
            public void onHideCustomView() {
                toggleOrientation();
                super.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                toggleOrientation();
                super.onShowCustomView(view, callback);
            }

        });
        // Downloads are handed to an external app through openUrl.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                openUrl(url);
            }
        });
    }

    /**
     * Landscape hides the status bar with FLAG_FULLSCREEN; portrait removes it and forces
     * non-full-screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }


    /**
     * Reports post_exit with the viewing time, then releases the handler, WebView, lists and
     * adapters before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        Bundle bundleCancel = new Bundle();
        if (UserUtils.isLoggedIn(this)) {
            bundleCancel.putString("uid", UserUtils.getUid(this));
        } else {
            bundleCancel.putString("uid", "");
        }
        bundleCancel.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
        bundleCancel.putString("post_id", topicId);
        String fidName = topic.getFidname();
        bundleCancel.putString("class_01", fidName);
        bundleCancel.putString("class_02", fidName);
        // Duration is in milliseconds since initData; for example, a start at 10000 and destroy at
        // 25500 reports "15500".
        bundleCancel.putString("duration", System.currentTimeMillis() - startTime + "");
        EventReporter analyticsEvent = new EventReporter("post_exit", 949260000054L);
        analyticsEvent.putParams(bundleCancel);
        analyticsEvent.report();
        // Pending delayed messages, such as the 500 ms list refresh, are dropped so none run after
        // the views are gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;

        // The WebView is detached from its parent and stopped before destroy() is called.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }

        // The lists are cleared and the adapters dropped so nothing keeps the activity's views
        // alive.
        RecyclerViewUtils.release(rvComments);
        RecyclerViewUtils.release(rvContent);
        RecyclerViewUtils.release(rvFile);
        RecyclerViewUtils.release(rvOption);
        RecyclerViewUtils.clearLists(comments, files, contentItems);
        commentAdapter = null;
        fileAdapter = null;
        optionAdapter = null;
        contentAdapter = null;
        super.onDestroy();
    }

    /**
     * A new intent reuses this page: the thread id is resolved again and both loads restart.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && firstFocus) {
            firstFocus = false;
        }
        super.onWindowFocusChanged(hasFocus);
    }

}
