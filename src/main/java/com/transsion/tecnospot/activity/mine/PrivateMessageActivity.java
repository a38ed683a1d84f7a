/*
 * Shows a private message thread with one chat partner, loads older history on pull-down, polls
 * for new messages every three seconds, and sends text or image messages that appear in the list
 * before the server answers. loadHistory reverses each page to oldest-first and prepends it, while
 * loadNewMessages and sendMessage append and move latestPmid forward; each request sends that
 * value as its pmid cursor. All three read chatPartner, which only getTitleText assigns. The
 * shared handler scrolls to the bottom (what 1) and drives the poll (what 2). Once onDestroy nulls
 * handler and adapter, the history and poll callbacks check those nulls and stop before touching
 * the list.
 */
package com.transsion.tecnospot.activity.mine;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.PrivateMessage;
import com.transsion.tecnospot.myview.MyRecycleView;
import com.transsion.tecnospot.utils.DateFormatUtils;
import com.transsion.tecnospot.utils.TextFormatter;
import com.transsion.tecnospot.utils.UserUtils;

import app.core.module.adapter.MessageAdapter;
import module.core.forum.config.ApiConfig;
import app.core.module.listener.ImagePickListener;
import network.HttpClient;

import foundation.base.app.util.BitmapUtils;
import foundation.base.app.util.ImageCompressUtils;
import json.JsonUtils;
import base.ui.app.utils.KeyboardUtils;
import framework.base.common.util.RecyclerViewUtils;
import common.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrivateMessageActivity extends TECNOBaseActivity {

    @BindView(R.id.rv_message)
    MyRecycleView rvMessage;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.et_messgae)
    EditText etMessgae;

    @BindView(R.id.iv_send)
    ImageView ivSend;

    /**
     * Kept oldest-first: history is inserted at index 0 and new or sent messages are appended, so
     * the last element is always the newest; the adapter holds this same list instance.
     */
    private List<PrivateMessage> messages;
    private PrivateMessage chatPartner;
    private MessageAdapter adapter;
    /**
     * One-based history page; pull-down raises it before the request, and a failure lowers it
     * again so the next pull asks for the same page.
     */
    private int page = 1;
    /**
     * Taken only from the newest message after page 1 loads; every later page sends it as pmid, so
     * older pages are all requested against that one message.
     */
    private String pagingPmid; // 记录分页最后的pmid值
    /**
     * Pmid of the newest message in messages, sent as the cursor by polling and sending; while it
     * is empty the pmid parameter is left out.
     */
    private String latestPmid;

    /**
     * Created with the no-argument constructor, so it runs on the thread that builds the activity.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Guards the empty list, where the target position would be -1.
                    if (messages.size() != 0)
                        rvMessage.smoothScrollToPosition(messages.size() - 1);
                    break;
                case 2:
                    // Each poll reschedules itself, so polling continues until loadHistory
                    // restarts it or onDestroy removes it.
                    loadNewMessages();
                    handler.sendEmptyMessageDelayed(2, 3000);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initData() {
        // The adapter gets the same list object, so later changes to messages only need a notify
        // call to show.
        messages = new ArrayList<>();
        adapter = new MessageAdapter(PrivateMessageActivity.this, R.layout.item_message_list, messages);
        rvMessage.setLayoutManager(new LinearLayoutManager(PrivateMessageActivity.this,
                LinearLayoutManager.VERTICAL, false));
        rvMessage.setAdapter(adapter);

        // Loads page 1, whose success handler also starts the polling loop.
        loadHistory();
    }

    @Override
    protected void initStatusBar() {
        // Both branches differ only in status bar colour and font shade; in each, opening the
        // keyboard posts what 1 after 50 ms to scroll to the newest message.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.status_color_white);
            immersionBar.statusBarDarkFont(true);
            immersionBar.keyboardEnable(true);
            immersionBar.fitsSystemWindows(true);
            immersionBar.setOnKeyboardListener(new OnKeyboardListener() {
                        @Override
                        public void onKeyboardChange(boolean keyboardEnable, int keyboardHeight) {
                            if (keyboardEnable) {
                                handler.sendEmptyMessageDelayed(1, 50);
                            }
                        }
                    });
            immersionBar.init();
        } else {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.status_color_gray);
            immersionBar.statusBarDarkFont(false);
            immersionBar.keyboardEnable(true);
            immersionBar.fitsSystemWindows(true);
            immersionBar.setOnKeyboardListener(new OnKeyboardListener() {
                        @Override
                        public void onKeyboardChange(boolean keyboardEnable, int keyboardHeight) {
                            if (keyboardEnable) {
                                handler.sendEmptyMessageDelayed(1, 50);
                            }
                        }
                    });
            immersionBar.init();
        }
    }

    @Override
    protected void initListeners() {
        // A tap on the list closes the soft keyboard if it is open.
        rvMessage.setOnClickListener(new MyRecycleView.OnTouchClickListener() {
            @Override
            public void onClick() {
                if (KeyboardUtils.isKeyboardShowing(PrivateMessageActivity.this)) {
                    KeyboardUtils.hideKeyboard(PrivateMessageActivity.this);
                }
            }
        });

        // Pull-down fetches the next older page, and pull-up runs one immediate poll outside the
        // three-second loop.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page++;
                loadHistory();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNewMessages();
            }
        });

        etMessgae.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input keeps the inactive send icon, matching the trimmed check
                // in onClick.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivSend.setImageResource(R.mipmap.ic_upload);
                } else {
                    ivSend.setImageResource(R.mipmap.ic_upload_on);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        adapter.setOnActionListener(new MessageAdapter.OnActionListener() {
            @Override
            public void onAction(int postion, int type, String content, String messageType) {
                // Type 0 opens the sender's profile, and type 1 resends: the failed entry is
                // removed and a fresh send is started.
                if (type == 0) {
                    // 进入个人主页
                    Intent intent = new Intent(PrivateMessageActivity.this, HomePageActivity.class);
                    intent.putExtra("uid", messages.get(postion).getMsgfromid());
                    startActivity(intent);
                } else if (type == 1) {
                    // 重新发送该消息
                    if (!"img".equals(messageType))
                        etMessgae.setText(messages.get(postion).getMessage());

                    messages.remove(postion);
                    adapter.notifyItemRemoved(postion);
                    adapter.notifyDataSetChanged();

                    // sendMessage strips the tags only for display, so an image URL like a.jpg is
                    // wrapped again as [img]a.jpg[/img] before the request.
                    content = "img".equals(messageType) ? "[img]" + content + "[/img]" : content;
                    sendMessage(content, messageType);
                }
            }
        });
    }

    @Override
    protected String getTitleText() {
        // Both the screen title and the touid of every request come from this extra.
        chatPartner = (PrivateMessage) getIntent().getSerializableExtra("info");
        return chatPartner.getMsgfrom();
    }

    @OnClick(value = {R.id.iv_send, R.id.iv_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pic:
                pickImage(false, false, 1, null, new ImagePickListener() {
                    @Override
                    public void onPicked(List<String> list) {
                        // Only the first picked path is uploaded.
                        uploadImage(list.get(0));
                    }
                });
                break;
            case R.id.iv_send:
                // Text is trimmed both for this check and for the message sent.
                if (!TextUtils.isEmpty(etMessgae.getText().toString().trim()))
                    sendMessage(etMessgae.getText().toString().trim(), "txt");
                break;
        }
    }

    /**
     * Compresses the picked image into one fixed file under MyImg on external storage, so each
     * upload overwrites the last one. The work runs on a new thread; on retcode 0 the returned
     * attachment URL is sent as an img message.
     */
    public void uploadImage(final String path) {
        // 处理图片
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MyImg");
        if (!file.exists()) {
            file.mkdirs();
        }
        final String newPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MyImg/message.jpg";

        showLoading(getResources().getString(R.string.loading));
        new Thread() {
            @Override
            public void run() {
                BitmapUtils.saveToFile(ImageCompressUtils.compress(path, 300), newPath);

                // 上传图片
                HashMap<String, String> params = new HashMap<>();
                params.put("mod", "postThread");
                params.put("op", "uploadPmImage");
                new HttpClient().uploadFile(ApiConfig.BASE_URL, params, "Filedata", new File(newPath),
                        new HttpClient.ResponseCallback() {
                            @Override
                            public void onFailure(String str) {
                                hideLoading();
                            }

                            @Override
                            public void onSuccess(String str) {
                                hideLoading();
                                BaseBean baseBean = JsonUtils.fromJson(str, BaseBean.class);
                                // A retcode of 0 is treated as success; any other value shows
                                // retmsg instead.
                                if (baseBean.getRetcode() == 0) {
                                    String url = JsonUtils.getString(baseBean.getData(), "attachment");
                                    sendMessage(url, "img");
                                } else {
                                    ToastUtils.show(PrivateMessageActivity.this, baseBean.getRetmsg());
                                }
                            }
                        });
            }
        }.start();
    }

    public void loadHistory() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("op", "pmshowmsg");
        params.put("page", page + "");
        params.put("touid", chatPartner.getMsgfromid());
        params.put("uid", UserUtils.getUid(PrivateMessageActivity.this));
        // Page 1 goes out without pmid; later pages carry pagingPmid as their anchor.
        if (page != 1) params.put("pmid", pagingPmid);
        new HttpClient().request(ApiConfig.BASE_URL, params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String str) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Page 1 is never lowered, so a failed first load is retried as page 1.
                if (page > 1) page--;
            }

            @Override
            public void onSuccess(String str) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A null handler means the activity is destroyed, so the response is dropped.
                if (handler == null) return;
                BaseBean baseBean = JsonUtils.fromJson(str, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    List<PrivateMessage> list = JsonUtils.fromJsonList(baseBean.getData(), PrivateMessage.class);
                    // Page 1 replaces the list; any other page is prepended to it.
                    if (page == 1) messages.clear();

                    // Reversing the server page puts it oldest-first, e.g. [c, b, a] becomes [a,
                    // b, c], before it goes in front of older content.
                    List<PrivateMessage> list2 = new ArrayList<>();
                    for (int i = list.size() - 1; i >= 0; i--) {
                        list2.add(list.get(i));
                    }
                    // Each message whose ymd differs from the one before it shows a date header,
                    // and the first one always does; for days [d1, d1, d2] headers show at indexes
                    // 0 and 2.
                    for (int i = 0; i < list2.size() - 1; i++) {
                        if (!list2.get(i).getYmd().equals(list2.get(i + 1).getYmd())) {
                            list2.get(i + 1).setShowDate(true);
                        }
                    }
                    if (list2.size() != 0)
                        list2.get(0).setShowDate(true);

                    // If the oldest message already shown falls on the same day as the newest
                    // message of the new page, its header is dropped, since that day now starts
                    // inside the new page.
                    if (messages.size() != 0 && list2.size() != 0
                            && messages.get(0).getYmd().equals(list2.get(list2.size() - 1).getYmd()))
                        messages.get(0).setShowDate(false);

                    messages.addAll(0, list2);
                    adapter.notifyDataSetChanged();
                    // Only page 1 sets both cursors and jumps to the bottom; older pages change
                    // neither.
                    if (page == 1 && messages.size() > 0) {
                        pagingPmid = messages.get(messages.size() - 1).getPmId();

                        latestPmid = messages.get(messages.size() - 1).getPmId();

                        rvMessage.scrollToPosition(messages.size() - 1);
                    }

                    // This also drops any pending what 1 scroll, then restarts a single poll three
                    // seconds later so loops do not pile up.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(2, 3000);
                }
            }
        });
    }

    /**
     * Fetches messages after latestPmid and appends them in the order received, without the
     * reversal used for history.
     */
    public void loadNewMessages() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("op", "pmupdate");
        params.put("touid", chatPartner.getMsgfromid());
        params.put("uid", UserUtils.getUid(PrivateMessageActivity.this));
        if (!TextUtils.isEmpty(latestPmid)) {
            params.put("pmid", latestPmid);
        }
        new HttpClient().request(ApiConfig.BASE_URL, params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String str) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String str) {
                refreshLayout.finishLoadMore();
                // A null adapter means the activity is destroyed.
                if (adapter == null) return;
                BaseBean baseBean = JsonUtils.fromJson(str, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    List<PrivateMessage> list = JsonUtils.fromJsonList(baseBean.getData(), PrivateMessage.class);
                    for (int i = 0; i < list.size() - 1; i++) {
                        if (!list.get(i).getYmd().equals(list.get(i + 1).getYmd())) {
                            list.get(i + 1).setShowDate(true);
                        }
                    }
                    if (list.size() != 0)
                        list.get(0).setShowDate(true);

                    // The first new message hides its header when it falls on the same day as the
                    // current last message.
                    if (messages.size() != 0 && list.size() != 0
                            && messages.get(messages.size() - 1).getYmd().equals(list.get(0).getYmd()))
                        list.get(0).setShowDate(false);

                    messages.addAll(list);
                    if (messages.size() != 0) {
                        // The next poll and the next send use this newest pmid as their cursor.
                        latestPmid = messages.get(messages.size() - 1).getPmId();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Shows a local entry at once, then posts pmsend. On success, a non-empty server list replaces
     * that entry. A failed request or a nonzero retcode marks the entry failed.
     */
    private void sendMessage(final String content, final String messagetype) {
        // 添加消息至界面
        final PrivateMessage message = new PrivateMessage();
        message.setShowDate(true);
        // The date header shows unless the current last message has the same yyyy-MM-dd day.
        message.setYmd(DateFormatUtils.formatDate(System.currentTimeMillis() + "", "yyyy-MM-dd"));
        if (messages.size() != 0 && messages.get(messages.size() - 1).getYmd().equals(message.getYmd())) {
            message.setShowDate(false);
        }
        message.setDateline(System.currentTimeMillis() + "");
        message.setToUid(chatPartner.getMsgfromid());
        message.setAvatarImg(UserUtils.getUserInfo(PrivateMessageActivity.this).getAvatarstatus());
        message.setMessageType(messagetype);
        // For images, the display text is the bare URL with the tags removed, while the request
        // below sends the tagged content.
        if ("img".equals(messagetype)) {
            message.setMessage(TextFormatter.format(PrivateMessageActivity.this, content.replace("[img]", "").replace("[/img]", "")));
        } else {
            message.setMessage(TextFormatter.format(PrivateMessageActivity.this, content));
        }
        messages.add(message);
        adapter.notifyDataSetChanged();
        rvMessage.scrollToPosition(messages.size() - 1);

        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("op", "pmsend");
        params.put("touid", chatPartner.getMsgfromid());
        params.put("uid", UserUtils.getUid(PrivateMessageActivity.this));
        params.put("message", TextFormatter.format(PrivateMessageActivity.this, content));
        if (!TextUtils.isEmpty(latestPmid)) params.put("pmid", latestPmid);
        // Only text sends clear the input, so text typed during an image upload is kept.
        if (messagetype.equals("txt")) {
            etMessgae.setText("");
        }
        new HttpClient().request(ApiConfig.BASE_URL, params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String str) {
                ToastUtils.show(PrivateMessageActivity.this, str);
                // The sent entry is marked failed, which lets the resend action (type 1) offer it
                // again.
                message.setSendFail(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(String str) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                BaseBean baseBean = JsonUtils.fromJson(str, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    List<PrivateMessage> list = JsonUtils.fromJsonList(baseBean.getData(), PrivateMessage.class);
                    if (list.size() != 0)
                        list.get(0).setShowDate(true);

                    // If the server returns an empty list, the local entry stays and is not marked
                    // failed.
                    if (list.size() != 0)
                        messages.remove(message);

                    if (messages.size() != 0 && list.size() != 0
                            && messages.get(messages.size() - 1).getYmd().equals(list.get(0).getYmd()))
                        list.get(0).setShowDate(false);

                    messages.addAll(list);
                    if (messages.size() != 0) {
                        // latestPmid moves to the server's newest message so the next poll
                        // continues from there.
                        latestPmid = messages.get(messages.size() - 1).getPmId();
                    }
                } else {
                    ToastUtils.show(PrivateMessageActivity.this, baseBean.getRetmsg());

                    message.setSendFail(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Removing pending messages stops the poll loop; the null handler and adapter then make
        // the history and poll callbacks return early.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        handler = null;
        RecyclerViewUtils.release(rvMessage);
        RecyclerViewUtils.clear(messages);
        adapter = null;
        super.onDestroy();
    }
}
