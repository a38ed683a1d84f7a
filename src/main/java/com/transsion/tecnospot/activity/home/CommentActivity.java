/*
 * Shows one forum comment with its text, inline images, quote and author details, and loads the
 * replies to it from the server page by page. The Comment passed in the "info" extra is shared
 * state: initData reads it, the handler paints the header from it, and posting, rating and
 * deleting replies change it in place, so that finish can return it as the result together with
 * the "delete" flag. Each server call posts a mod/op form to ApiConfig.url through HttpClient and
 * acts only when the parsed retcode is 0; otherwise it shows the server's retmsg. Replies live in
 * replyList, which ReplyAdapter renders, and page tracks the last page requested by refresh and
 * load-more.
 */
package com.transsion.tecnospot.activity.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.liuzhuang.rcimageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.mine.HomePageActivity;
import com.transsion.tecnospot.activity.mine.ReportActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.Comment;
import com.transsion.tecnospot.bean.home.PostComment;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.myview.CommentDialogFragment;
import com.transsion.tecnospot.myview.MyRecycleView;
import com.transsion.tecnospot.utils.DateFormatUtils;
import com.transsion.tecnospot.utils.TagExtractor;
import com.transsion.tecnospot.utils.TextFormatter;
import com.transsion.tecnospot.utils.UserUtils;

import lib.common.view.image.adapter.ImageAdapter;
import app.common.core.adapter.ReplyAdapter;
import module.core.forum.config.ApiConfig;
import core.spot.app.popup.SelectPopupWindow;
import network.HttpClient;

import common.kit.android.listener.ItemClickListener;
import json.JsonUtils;
import common.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * send is the CommentSendListener callback; it receives the text typed into a
 * CommentDialogFragment opened by showCommentDialog.
 */
public class CommentActivity extends TECNOBaseActivity implements CommentDialogFragment.CommentSendListener {
    /**
     * Renders replyList. It is created in initData, and initView calls methods on it, so initData
     * has to run before initView.
     */
    ReplyAdapter replyAdapter;
    @BindView(R.id.iv_user_header)
    CircleImageView ivUserHeader;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_user_identity)
    TextView tvUserIdentity;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.tv_report)
    ImageView ivReport;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.rv_reply)
    MyRecycleView rvReply;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with replyAdapter. loadComments clears it for page 1 and appends later
     * pages. postComment and deleteReply insert into it or remove from it directly, then notify
     * the adapter.
     */
    List<PostComment> replyList;
    /**
     * The 1-based reply page last requested. onLoadMore raises it before loading, and a failed
     * load lowers it again, but never below 1.
     */
    private int page = 1;
    private CommentDialogFragment commentDialog;
    /**
     * Set only when deleteThread succeeds; finish returns it to the caller as the "delete" extra.
     */
    private boolean deleted;
    /**
     * The comment being shown, read from the "info" extra. Rating, posting and reply deletion
     * change it, and finish returns it as "info".
     */
    Comment comment;
    @BindView(R.id.tv_quote)
    TextView tvQuote;
    @BindView(R.id.rv_image)
    MyRecycleView rvImage;
    @BindView(R.id.iv_level_icon)
    ImageView ivLevelIcon;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    /**
     * Handles only what == 1, which repaints avatar, level icon, name, position/date, rate count
     * and reply count from the current comment. initData and deleteReply both send that message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Glide.with(CommentActivity.this).load(comment.getAuthorimg()).into(ivUserHeader);
                Glide.with(CommentActivity.this).load(comment.getAuthorimglv()).into(ivLevelIcon);
                tvUserName.setText(comment.getAuthor());
                // For example, position 3 shows as "3# | " followed by the dateline, formatted by
                // DateFormatUtils with a null second argument.
                tvUserIdentity.setText(comment.getPosition() + "# | " + DateFormatUtils.formatDate(comment.getDateline(), null));
                // Appending "" makes the count a String for setText.
                tvGood.setText(comment.getRates() + "");
                tvComments.setText(comment.getComment_num() + "");
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initData() {
        replyList = new ArrayList<>();
        // getSerializableExtra returns null when the extra is absent. Every later step
        // dereferences comment, so callers must pass a Comment as "info".
        comment = (Comment) getIntent().getSerializableExtra("info");
        // Only queues the header repaint; it runs on a later pass of the handler's message loop,
        // after initData returns.
        handler.sendEmptyMessage(1);
        String message = comment.getMessage();

        // Split the message into its text and the [img] URLs it contains
        List<String> imgList = new ArrayList<>();
        String msg = "";
        // Each pass finds the first "[img]", appends the text before it to msg, extracts the URL
        // up to "[/img]" with TagExtractor, and drops that tag from the rest. When no "[img]"
        // remains, the rest is appended and the loop stops. The loop allows at most length + 1
        // passes. Example: "Hi[img]a.png[/img]there", if the URL extracted is "a.png": pass 1
        // gives msg "Hi" and leaves "there", and pass 2 gives msg "Hithere" with imgList
        // ["a.png"].
        for (int i = 0, n = message.length(); i <= n; i++) {
            int index = message.indexOf("[img]");
            if (index == -1) {
                msg = msg + message;
                break;
            }
            if (index != -1) {
                msg = msg + message.substring(0, index);
                String data = message.substring(index);
                String url = TagExtractor.extract(data, "[img]", "[/img]");
                imgList.add(url);
                String s = "[img]" + url + "[/img]";
                // replace removes every copy of that exact tag, so the same image tagged twice
                // ends up in imgList once.
                message = data.replace(s, "");
            }
        }
        // Text and images are hidden independently, so an image-only comment shows only the grid
        // and a text-only comment shows only the message.
        if (TextUtils.isEmpty(msg)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(msg);
        }
        if (imgList.size() == 0) {
            rvImage.setVisibility(View.GONE);
        } else {
            rvImage.setVisibility(View.VISIBLE);
            ImageAdapter adapter = new ImageAdapter(this, imgList);
            // Images are laid out three per row.
            rvImage.setLayoutManager(new GridLayoutManager(this, 3));
            rvImage.setAdapter(adapter);
        }
        replyAdapter = new ReplyAdapter(this, R.layout.item_topic_comment_reply2, replyList);
        replyAdapter.setAuthor(comment.getAuthor());
        rvReply.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvReply.setAdapter(replyAdapter);
        if (TextUtils.isEmpty(comment.getQuote())) {
            tvQuote.setVisibility(View.GONE);
        } else {
            tvQuote.setText(comment.getQuote());
            tvQuote.setVisibility(View.VISIBLE);
        }
        // The author badge shows when this comment's author id equals the "author" extra.
        // getAuthorId() must not be null here or on long-press.
        if (comment.getAuthorId().equals(getIntent().getStringExtra("author"))) {
            tvAuthor.setVisibility(View.VISIBLE);
        } else {
            tvAuthor.setVisibility(View.GONE);
        }
        // The report icon shows only when getIsreport() is exactly 1.
        if (comment.getIsreport() == 1) {
            ivReport.setVisibility(View.VISIBLE);
        } else {
            ivReport.setVisibility(View.GONE);
        }
        // An isRate of 0 means not yet rated and shows the plain icon; any other value shows the
        // highlighted one. rateThread applies the same rule after a successful rating.
        if (comment.getIsRate() == 0) {
            tvGood.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_good), null, null, null);
        } else {
            tvGood.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_good_on), null, null, null);
        }
        // The indicator stays until a loadComments callback calls hideLoading, on success or on
        // failure.
        showLoading(getResources().getString(R.string.loading));
        loadComments();
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request. The failure path in loadComments lowers it
                // back, so a retry asks for the same page.
                page++;
                loadComments();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes loadComments replace replyList instead of appending
                // to it.
                page = 1;
                loadComments();
            }
        });
        // Only a logged-in user whose uid equals the comment's author id gets the menu. Row 0
        // shows "author:message", and row 1, marked as the warning row, deletes the whole comment
        // through deleteThread. Returning false leaves the long press unconsumed.
        llMessage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (UserUtils.isLogin(CommentActivity.this)) {
                    if (comment.getAuthorId().equals(UserUtils.getUid(CommentActivity.this))) {
                        List<String> list = new ArrayList<>();
                        list.add(comment.getAuthor() + ":" + comment.getMessage());
                        list.add(getString(R.string.topic_delete));
                        SelectPopupWindow listDialog = new SelectPopupWindow(CommentActivity.this);
                        listDialog.setItems(list);
                        listDialog.setWarningIndex(1);
                        listDialog.setOnItemClickListener(new ItemClickListener() {
                            @Override
                            public void onItemClick(int position, View view) {
                                if (position == 1) {
                                    deleteThread();
                                }
                            }
                        });
                        listDialog.show();
                    }
                }
                return false;
            }
        });
        // The ownership test and the first menu row use the parent comment, just as in the message
        // long-press. Choosing row 1 passes the adapter position to deleteReply.
        replyAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserUtils.isLogin(CommentActivity.this)) {
                    if (comment.getAuthorId().equals(UserUtils.getUid(CommentActivity.this))) {
                        List<String> list = new ArrayList<>();
                        list.add(comment.getAuthor() + ":" + comment.getMessage());
                        list.add(getString(R.string.topic_delete));
                        SelectPopupWindow listDialog = new SelectPopupWindow(CommentActivity.this);
                        listDialog.setItems(list);
                        listDialog.setWarningIndex(1);
                        listDialog.setOnItemClickListener(new ItemClickListener() {
                            @Override
                            public void onItemClick(int position1, View view) {
                                if (position1 == 1) {
                                    deleteReply(position);
                                }
                            }
                        });
                        listDialog.show();
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected String getTitleText() {
        // Returns null when the caller passes no "title" extra.
        return getIntent().getStringExtra("title");
    }

    /**
     * Receives clicks wired by CommentActivity_ViewBinding. tv_comments is routed here as well and
     * falls into the default branch, which does nothing. The avatar opens the profile without a
     * login check; reply and report check login first.
     */
    @OnClick({R.id.tv_good, R.id.tv_reply, R.id.tv_report, R.id.iv_user_header})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_header:
                Intent intent = new Intent(this, HomePageActivity.class);
                intent.putExtra("uid", comment.getAuthorId());
                startActivity(intent);
                break;
            case R.id.tv_good:
                // Login is checked inside rateThread.
                rateThread(comment.getPid());
                break;
            case R.id.tv_reply:
                if (UserUtils.checkLogin(this, true)) {
                    // false is passed as isArena.
                    showCommentDialog(getString(R.string.topic_reply_to_comment), false);
                }
                break;
            case R.id.tv_report:
                if (UserUtils.checkLogin(this, true)) {
                    Intent intent1 = new Intent(this, ReportActivity.class);
                    intent1.putExtra("fid", comment.getFid());
                    intent1.putExtra("pid", comment.getPid());
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * An empty prompt falls back to topic_say_something. Any dialog still registered under
     * "InputDialogFragment" is removed in the same transaction that shows the new one, so only one
     * input dialog exists. commentDialog keeps the newest one for send to dismiss.
     */
    private void showCommentDialog(String commentTo, boolean isArena) {
        if (TextUtils.isEmpty(commentTo)) {
            commentTo = getResources().getString(R.string.topic_say_something);
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag("InputDialogFragment");
        if (prev != null) {
            transaction.remove(prev);
        }
        commentDialog = CommentDialogFragment.newInstance(commentTo, isArena);
        commentDialog.show(transaction, "InputDialogFragment");
    }

    @Override
    public void send(CommentDialogFragment dialog, String message, boolean isDevice) {
        // Dismisses the dialog stored in the commentDialog field, not the one passed in, before
        // checking login again.
        commentDialog.dismiss();
        if (!UserUtils.checkLogin(CommentActivity.this, true)) {
            return;
        }
        postComment(message);
    }

    /**
     * Formats the text with TextFormatter; that formatted text is both sent and shown locally. On
     * retcode 0 it builds the new reply on the client from the stored UserInfo, the returned cid
     * and pid, and the current time, instead of reloading the list.
     */
    private void postComment(String message) {
        message = TextFormatter.format(this, message);
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "postThread");
        params.put("op", "postComment");
        params.put("comment", message);
        params.put("pid", comment.getPid());
        if (UserUtils.checkLogin(this, true)) {
            params.put("uid", UserUtils.getUid(this));
            showLoading(getResources().getString(R.string.loading));
            // The anonymous callback can capture only effectively final locals, and message was
            // reassigned above, so a copy is taken.
            String finalComment = message;
            new HttpClient().post(ApiConfig.url, params, new HttpClient.ResponseCallback() {
                @Override
                public void onFailure(String exception) {
                    hideLoading();
                    ToastUtils.showError(CommentActivity.this, exception);
                }

                @Override
                public void onSuccess(String jsonStr) {
                    hideLoading();
                    BaseBean baseBean = JsonUtils.parse(jsonStr, BaseBean.class);
                    if (baseBean.getRetcode() == 0) {
                        PostComment postComment = new PostComment();
                        UserInfo userInfo = UserUtils.getUserInfo(CommentActivity.this);
                        postComment.setAuthor(userInfo.getUsername());
                        postComment.setAuthorId(userInfo.getUid());
                        postComment.setId(JsonUtils.getString(baseBean.getData(), "cid"));
                        postComment.setPid(JsonUtils.getString(baseBean.getData(), "pid"));
                        // System.currentTimeMillis gives milliseconds since the epoch, stored as a
                        // string.
                        postComment.setDateline(System.currentTimeMillis() + "");
                        postComment.setAvatarImg(userInfo.getAvatarstatus());
                        postComment.setComment(finalComment);
                        // New replies go to index 0 of both comment.getPostcomments() and
                        // replyList.
                        comment.getPostcomments().add(0,postComment);
                        // Raises the count by one, for example from 4 to 5, and shows it.
                        comment.setComment_num(comment.getComment_num() + 1);
                        tvComments.setText(comment.getComment_num() + "");
                        replyList.add(0,postComment);
                        replyAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showError(CommentActivity.this, baseBean.getRetmsg());
                    }
                }
            });
        }
    }

    /**
     * Posts a postRates request for pid. On success it marks the comment as rated, adds one to
     * rates and refreshes the icon. Because isRate was just set to 1, the icon check picks
     * ic_good_on.
     */
    private void rateThread(String pid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "postThread");
        params.put("op", "postRates");
        params.put("pid", pid);
        if (UserUtils.checkLogin(this, true)) {
            params.put("uid", UserUtils.getUid(this));
            new HttpClient().post(ApiConfig.url, params, new HttpClient.ResponseCallback() {
                @Override
                public void onFailure(String exception) {
                    hideLoading();
                    ToastUtils.showError(CommentActivity.this, exception);
                }

                @Override
                public void onSuccess(String jsonStr) {
                    hideLoading();
                    BaseBean baseBean = JsonUtils.parse(jsonStr, BaseBean.class);
                    if (baseBean.getRetcode() == 0) {
                        comment.setIsRate(1);
                        comment.setRates(comment.getRates() + 1);
                        tvGood.setText(comment.getRates() + "");
                        if (comment.getIsRate() == 0) {
                            tvGood.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_good), null, null, null);
                        } else {
                            tvGood.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_good_on), null, null, null);
                        }
                    } else {
                        ToastUtils.showError(CommentActivity.this, baseBean.getRetmsg());
                    }
                }
            });
        }
    }

    /**
     * Requests one page of replies for the comment's pid. Both callbacks stop the refresh and
     * load-more animations. On success, page 1 replaces replyList and later pages append to it. An
     * empty later page adds nothing and leaves page raised.
     */
    private void loadComments() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "postThread");
        params.put("op", "getMorePostComments");
        params.put("pid", comment.getPid());
        params.put("page", page + "");
        new HttpClient().post(ApiConfig.url, params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String exception) {
                hideLoading();
                // Undoes the increment from onLoadMore, for example 3 back to 2, so the next
                // load-more asks for the page that failed.
                if (page > 1) {
                    page--;
                }
                ToastUtils.showError(CommentActivity.this, exception);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

            }

            @Override
            public void onSuccess(String jsonStr) {
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                BaseBean baseBean = JsonUtils.parse(jsonStr, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    List<PostComment> postComments = JsonUtils.parseList(baseBean.getData(), PostComment.class);
                    if (page == 1) {
                        replyList.clear();
                    }
                    replyList.addAll(postComments);
                    replyAdapter.notifyDataSetChanged();

                } else {
                    ToastUtils.showToast(CommentActivity.this, baseBean.getRetmsg());
                }
            }
        });
    }

    /**
     * Deletes the whole comment by pid and tid as the current user. On success it sets deleted and
     * finishes, so the caller gets "delete" true. On failure the screen stays open.
     */
    private void deleteThread() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "postThread");
        params.put("op", "deleteThreadReply");
        params.put("pid", comment.getPid());
        params.put("tid", comment.getTid());
        params.put("uid", UserUtils.getUid(this));
        showLoading(getString(R.string.loading));
        new HttpClient().post(ApiConfig.url, params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String exception) {
                hideLoading();
                ToastUtils.showError(CommentActivity.this, exception);
            }

            @Override
            public void onSuccess(String jsonStr) {
                hideLoading();
                BaseBean baseBean = JsonUtils.parse(jsonStr, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    deleted = true;
                    ToastUtils.showToast(CommentActivity.this, baseBean.getRetmsg());
                    finish();
                } else {
                    ToastUtils.showError(CommentActivity.this, baseBean.getRetmsg());
                }
            }
        });
    }

    /**
     * The position comes from the reply list's long-click and indexes replyList. On success the
     * reply is removed from replyList and, by id, from comment.getPostcomments().
     */
    private void deleteReply(final int position) {
        // replyList.get throws if position is out of range, so position must index the current
        // list.
        final PostComment reply = replyList.get(position);
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "postThread");
        params.put("op", "deleteThreadReplyComments");
        params.put("cid", reply.getId());
        params.put("pid", reply.getPid());
        params.put("uid", UserUtils.getUid(this));
        showLoading(getString(R.string.loading));
        new HttpClient().post(ApiConfig.url, params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String exception) {
                hideLoading();
                ToastUtils.showError(CommentActivity.this, exception);
            }

            @Override
            public void onSuccess(String jsonStr) {
                hideLoading();
                BaseBean baseBean = JsonUtils.parse(jsonStr, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    // Matches by id with TextUtils.equals, which treats two nulls as equal, and
                    // removes only the first match from the comment's own list.
                    for (int i = 0; i < comment.getPostcomments().size(); i++) {
                        if (TextUtils.equals(comment.getPostcomments().get(i).getId(), reply.getId())) {
                            comment.getPostcomments().remove(i);
                            break;
                        }
                    }
                    comment.setComment_num(comment.getComment_num() - 1);
                    // Sends what == 1 again so the header shows the lowered comment_num.
                    handler.sendEmptyMessage(1);
                    // Removes the captured reply with remove(Object) rather than by its original
                    // index.
                    replyList.remove(reply);
                    replyAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showError(CommentActivity.this, baseBean.getRetmsg());
                }
            }
        });
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("info", comment);
        intent.putExtra("delete", deleted);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Drops any queued header repaint so it cannot touch views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
