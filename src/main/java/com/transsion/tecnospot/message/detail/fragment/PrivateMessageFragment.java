/*
 * Shows one private conversation and keeps it in step with the server. initData reads uid, name,
 * iconUrl and taskBean from the arguments. initMessageList then builds the RecyclerView, picks the
 * header and schedules the first fetch: the robot question list when peerUid is "1" and not the
 * signed-in user, otherwise the guide with the assistant name. loadMessages is the one path that
 * fetches the list. Refresh, scrolling to the end, the date picker, sends, uploads and the
 * handler's 5-second poll all call it, with the first or last message id as the cursor. Sends
 * first add a local placeholder to messages, then swap it for the server copies on success or mark
 * it failed. The destroyed flag stops callbacks and polling after onDestroy.
 */
package com.transsion.tecnospot.message.detail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.lib_domain.CacheUtils;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.TaskCompleteBean;
import com.transsion.tecnospot.bean.mine.PrivateMessage;
import com.transsion.tecnospot.mediafile.SelectMediaFileActivity;
import com.transsion.tecnospot.message.bean.MessageRobotBean;
import com.transsion.tecnospot.message.detail.view.MessageEllaView;
import com.transsion.tecnospot.message.detail.view.MessageGuideView;
import com.transsion.tecnospot.message.detail.view.MessageRobotView;
import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.tecnospot.mvvm.ui.other.OtherActivity;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.myview.OnRecyclerViewScrollListener;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.DateFormatUtils;
import com.transsion.tecnospot.utils.LoadingDialog;
import com.transsion.tecnospot.utils.UserUtils;

import base.BaseFragment;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;

import adapter.MessageListAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import jp.ActivityTracker;
import json.JsonUtils;
import util.StatusBarHelper;
import common.ToastUtils;

import logging.Logger;

import kotlin.Unit;

import picker.PickerDialog;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import event.MediaSelectEvent;

import network.HttpClient;


import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;

public class PrivateMessageFragment extends BaseFragment {

    @BindView(R.id.et_messgae)
    EditText etMessgae;
    @BindView(R.id.iv_picker_select)
    ImageView iv_picker_select;
    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_message_ella)
    MessageEllaView ll_message_ella;
    @BindView(R.id.rl_times)
    RelativeLayout rl_times;
    @BindView(R.id.tv_times)
    TextView tv_times;
    /**
     * Kept in display order with the newest message last: pull-down results go in at index 0,
     * while load-more results and sends are added at the end. The first element's id is therefore
     * the upper cursor and the last element's id the lower one.
     */
    private List<PrivateMessage> messages;
    private MessageListAdapter adapter;
    /**
     * Peer of the conversation. "1" switches to the feedback endpoints and the robot header. "2"
     * uses the counted send path and, until the task is completed, blocks sending and fetching.
     * initData and updateUser overwrite it.
     */
    private String peerUid = "1";
    private String userName;
    private String iconUrl;
    /** 默认头像地址。 */
    private final String defaultAvatarUrl  = "https://imgs.forum.example/us/uc_server/data/avatar/000/00/00/01_avatar_middle.jpg?v=1646897678726";

    /**
     * Date filter chosen in the picker. While it is non-empty, every fetch sends it as the
     * dateline parameter. It is cleared after any send reply and after a successful upload, so
     * later fetches are unfiltered again.
     */
    private String dateline;
    /** 主线程统一处理轮询、滚动和消息补拉。 */
    private Handler handler;
    /**
     * MSG_SCROLL_TO_BOTTOM smooth-scrolls to the last message. MSG_LOAD_MORE runs the incremental
     * fetch that loadMessages queues again after each successful reply, which is what makes the
     * screen poll.
     */
    private static final int MSG_SCROLL_TO_BOTTOM = 1;
    private static final int MSG_LOAD_MORE = 2;


    private MessageRobotView robotView;

    /**
     * completed comes from taskBean. While it is false and peerUid is "2", the send button is not
     * clickable and loadMessages skips the request. hasMore becomes true when a fetch returns
     * exactly 10 messages.
     */
    private boolean completed, hasMore = false;

    private MessageGuideView guideView;
    private TaskCompleteBean taskBean;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    /** 由 markLoadPending 设置的待加载标记。 */
    private boolean pendingLoad;
    /** Fragment 已释放时拦截异步回调里的列表刷新。 */
    private boolean destroyed;
    /** 初次加载后需要把列表滚到底部，后续只有新消息才继续自动滚动。 */
    private boolean scrollOnLoad = true;
    /**
     * times holds the remaining count parsed from a counted send reply, and gptTimes the count
     * from getGptTimes. Both are written to tv_times, so whichever reply arrives last sets the
     * shown value.
     */
    private long times = 0L, gptTimes;
    /**
     * Activity saved during list setup. updateUser tests this saved reference, not the current
     * getActivity().
     */
    private Activity activity;

    @Override
    public void initData() {
        // The arguments are read without a null check, so the fragment must be created with a
        // Bundle holding uid, name, iconUrl and, optionally, a serialized taskBean.
        peerUid = getArguments().getString("uid");
        userName = getArguments().getString("name");
        iconUrl = getArguments().getString("iconUrl");
        taskBean = (TaskCompleteBean) getArguments().getSerializable("taskBean");
        // With no taskBean, completed stays false, so a "2" conversation keeps sending blocked and
        // never fetches its history.
        if (taskBean != null) {
            completed = taskBean.isCompleted();
        }
        // initMessageList creates handler, messages and adapter, which every later listener uses.
        // initView dereferences adapter, so initData has to run before it.
        initMessageList();
        if (!completed && TextUtils.equals(peerUid, "2")) {
            // Only clickability is removed here; the text watcher in initView keeps the inactive
            // icon for this same case.
            ivSend.setClickable(false);
        }
        if (TextUtils.equals(peerUid, "2")) {
            iv_user_header.setImageResource(R.mipmap.icon_chat_gdp_user);
        } else {
            // Other peers load a fixed avatar as a Bitmap. The load finishes asynchronously, so
            // the target checks that the bound view still exists before setting it.
            Glide.with(getContext()).asBitmap().load(defaultAvatarUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (iv_user_header != null) {
                        iv_user_header.setImageBitmap(resource);
                    }
                }

                // No reference to the bitmap is kept, so nothing has to be released when Glide
                // clears the target.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    /**
     * 创建消息列表，并按会话类型切换反馈机器人或 AI 助手展示。
     */
    private void initMessageList() {
        // The loading dialog shown here is dismissed by loadMessages, either when its reply
        // arrives or at once when the fetch is skipped.
        activity = getActivity();
        if (ActivityUtils.isAlive(activity))
            LoadingDialog.showIn(activity, getChildFragmentManager()); // 用于Fragment

        // Each call creates a new handler and an empty list, so a later call from updateUser
        // starts the conversation from scratch.
        handler = new MessageHandler();
        messages = new ArrayList<>();
        // True only for peer "1" when that uid is not the signed-in user. The same test in the
        // header branch below chooses the robot header.
        boolean aiMode = TextUtils.equals(peerUid, "1") && !TextUtils.equals(peerUid, UserUtils.getUid(getActivity()));
        // The picture button is hidden for peer "2", so text is the only input there.
        iv_pic.setVisibility(TextUtils.equals(peerUid, "2") ? View.GONE : View.VISIBLE);
        adapter = new MessageListAdapter(getActivity(), R.layout.item_message_list, messages, aiMode, iconUrl);
        // 创建列表布局
        rvMessage.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) rvMessage.getItemAnimator()).setSupportsChangeAnimations(false); // 关闭列表动画
        // Stable ids are turned on and change animations are off, so the frequent
        // notifyDataSetChanged calls made while polling redraw rows without item animations.
        adapter.setHasStableIds(true);
        rvMessage.setAdapter(adapter);

        if (TextUtils.equals(peerUid, "1") && !TextUtils.equals(peerUid, UserUtils.getUid(getActivity()))) {
            tv_title.setText(getString(R.string.feedback_title));
            robotView = new MessageRobotView(getActivity());
            // Tapping a robot question sends its text as a plain message, type "0", through the
            // normal sendMessage path.
            robotView.setItemClickListener(new MessageRobotView.ItemClickListener() {
                @Override
                public void onItemClick(MessageRobotBean robotBean) {
                    sendMessage(robotBean.getQuestion(), "0");
                }
            });
            adapter.addHeaderView(robotView);
            ll_message_ella.setVisibility(View.GONE);

        } else {
            guideView = new MessageGuideView(getActivity());
            // The cached name is shown at once. fetchAssistantName may replace it later through
            // updateAssistantName, which also writes the cache.
            String assistantName = CacheUtils.getInstance(this.requireContext()).sp()
                    .getString("ai_assistant_name", getString(R.string.ella_name));
            tv_title.setText(assistantName);
            // The notice template contains the literal "AI Assistant", which is replaced with the
            // current name. updateAssistantName repeats the replace on the template, not on the
            // text already changed here.
            ll_message_ella.setContent(getString(R.string.ella_notice).replace("AI Assistant",assistantName));
            ll_message_ella.setVisibility(View.VISIBLE);
            SpecialUtil.Companion.fetchAssistantName(requireContext(), name -> updateAssistantName(name));
            // guideView is always created in this branch, but it is only added as a header while
            // the task is incomplete, so updateAssistantName can rebind it in either case.
            if (!completed) {
                guideView.bindGuide(taskBean, assistantName);
                adapter.addHeaderView(guideView);
            }

        }
        // Reaching the end of the list runs the same incremental fetch as pull-up: with messages
        // present it sends the last id as the lower cursor, otherwise it does a full load.
        rvMessage.addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onLoadMore() {
                if (messages.size() > 0) {
                    loadMessages(false, true, messages.get(messages.size() - 1).getId());
                } else {
                    loadMessages(false, false, "");
                }

            }

        });

        // 延迟一秒后首次加载消息
        if (!destroyed && handler != null) {
            // The first fetch waits one second. onDestroy clears the handler's queue, runnables
            // included, so a fragment destroyed within that second never makes this request.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMessages(false, false, "");
                }
            }, 1000);
        }


    }

    /**
     * 更新 AI 会话展示的名称及缓存数据。
     */
    private Unit updateAssistantName(String name) {
        // The name arrives asynchronously, so these checks stop it from touching views or calling
        // requireContext after the fragment has left its host. The Unit return value fits the
        // Kotlin callback type.
        if (!isAdded() || getView() == null || isDetached() || isRemoving()) {
            return Unit.INSTANCE;
        }
        tv_title.setText(name);
        ll_message_ella.setContent(getString(R.string.ella_notice).replace("AI Assistant", name));
        guideView.bindGuide(taskBean, name);
        // Written under "ai_assistant_name", the same key that initMessageList reads to choose the
        // name shown first.
        CacheUtils.getInstance(requireContext()).putString("ai_assistant_name", name);
        return Unit.INSTANCE;
    }

    @Override
    public void initView() {

        // Tapping the list hides the soft keyboard when it is showing.
        rvMessage.setOnClickListener(this::hideKeyboard);

        // Pull-down sends the first id as the up cursor and prepends the results. Both spinners
        // are finished right after the request starts, and loadMessages finishes them again when
        // the reply comes.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (destroyed) {
                    return;
                }
                if (messages.size() > 0) {
                    loadMessages(true, false, messages.get(0).getId());
                } else {
                    loadMessages(false, false, "");
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (destroyed) {
                    return;
                }
                if (messages.size() > 0) {
                    loadMessages(false, true, messages.get(messages.size() - 1).getId());
                } else {
                    loadMessages(false, false, "");
                }
            }
        });

        etMessgae.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon shows whether a send is possible. Empty or blank text gets the inactive
                // icon, and so does a "2" conversation whose task is not completed.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivSend.setImageResource(R.mipmap.ic_upload);
                } else {
                    if (completed || !TextUtils.equals(peerUid, "2")) {
                        ivSend.setImageResource(R.mipmap.ic_upload_on);
                    } else {
                        ivSend.setImageResource(R.mipmap.ic_upload);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adapter.setOnItemActionListener(new MessageListAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(PrivateMessage privateMessage, int type, String message, String messageType) { // 0：打开用户主页，1：重新发送
                if (type == 0) {
                    Intent intent = new Intent(getActivity(), OtherActivity.class);
                    intent.putExtra("uid", privateMessage.getFromUid());
                    startActivity(intent);
                } else if (type == 1) {
                    etMessgae.setText(privateMessage.getMessage());
                    // The failed row is taken out before the resend because sendMessage adds a new
                    // placeholder at the end.
                    messages.remove(privateMessage);
                    if (adapter != null)
                        adapter.removeItem(privateMessage);
                    // Image messages are kept without their [img] tags for display, so the tags
                    // are put back here. sendMessage strips them again for the local copy but
                    // sends the tagged text to the server.
                    if ("1".equals(privateMessage.getMessageType())){
                        message = "[img]" + message + "[/img]";
                    }

                    // A resend always goes through sendMessage, even for peer "2", whose send
                    // button uses sendMessageWithTimes.
                    sendMessage(message,privateMessage.getMessageType());
                }
            }
        });


    }

    /**
     * 过滤掉列表中已存在的消息。
     */
    private ArrayList collectUnseenMessages(List fetchedMessages) {
        // Keeps the fetched messages whose id matches no id already in messages, in server order.
        // Example: existing ids A, B and fetched B, C give C. Only messages is checked, so an id
        // repeated within one fetched page is kept both times. The cost is the fetched size times
        // the list size.
        ArrayList unseenMessages = new ArrayList();
        for (int i = 0; i < fetchedMessages.size(); i++) {
            PrivateMessage fetchedMsg = (PrivateMessage) fetchedMessages.get(i);
            boolean isExisting = false;
            for (int j = 0; j < messages.size(); j++) {
                if (TextUtils.equals(fetchedMsg.getId(), messages.get(j).getId())) {
                    isExisting = true;
                }
            }
            if (!isExisting) {
                unseenMessages.add(fetchedMsg);
            }
        }
        return unseenMessages;
    }

    private void openMediaPicker() {
        // Opens the media picker limited to one file and tagged with this page's name. No result
        // is read back here; uploads start from onEventMain when a MediaSelectEvent arrives.
        Intent intent = new Intent(getActivity(), SelectMediaFileActivity.class);
        intent.putExtra("KEY_PICTURE_SELECT_NUMBER", 1);
        intent.putExtra("KEY_MEDIA_FILE_SELECT_FROM_PAGE", "PrivateMessageFragment");
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }

    }

    private void hideKeyboard(View v) {
        if (ActivityTracker.isSoftInputShown(getActivity())) {
            ActivityTracker.hideSoftInput(getActivity());
        }
    }

    private void onPickerSelected(String fullDateline) {
        // An empty selection keeps the current filter.
        if (TextUtils.isEmpty(fullDateline)) {
            return;
        }
        // The new filter is stored and an incremental fetch runs, so matching messages are
        // appended after the last one instead of replacing the list, unless the list is empty.
        dateline = fullDateline;

        if (messages != null && messages.size() > 0) {
            loadMessages(false, true, messages.get(messages.size() - 1).getId());
        } else {
            loadMessages(false, false, "");
        }

    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic:
                openMediaPicker();
                break;
            case R.id.iv_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;

            case R.id.iv_picker_select:
                PickerDialog pickerDialog = new PickerDialog(getActivity());
                pickerDialog.setOnSelectedListener(this::onPickerSelected);
                // The picker opens on the current filter so the active date is preselected.
                pickerDialog.setSelectedValue(dateline);
                pickerDialog.show();
                break;

            case R.id.iv_send:
                if (ActivityUtils.isAlive(getActivity())) {
                    // Blank input is ignored. Peer "2" sends through the counted path and every
                    // other peer through sendMessage.
                    if (!TextUtils.isEmpty(etMessgae.getText().toString().trim())) {
                        if (TextUtils.equals(peerUid, "2")) {
                            sendMessageWithTimes(etMessgae.getText().toString().trim(), "0");
                        } else {
                            sendMessage(etMessgae.getText().toString().trim(), "0");
                        }
                    }
                }

                break;
        }
    }

    /**
     * 更新会话信息并重新初始化列表。
     */
    public void updateUser(String uid, String name, String iconUrl) {
        // Nothing happens unless the saved activity is alive. Otherwise the peer fields are
        // replaced and list setup and view setup run again, which rebuilds the header and adapter
        // and queues a new delayed first fetch for the new peer.
        if (ActivityUtils.isAlive(activity)) {
            this.peerUid = uid;
            this.userName = name;
            this.iconUrl = iconUrl;
            initMessageList();
            initView();
        }

    }

    private void sendMessage(String message, String messageType) {
        PrivateMessage sendMessage = new PrivateMessage();
        // An optimistic local copy is built first. Its date header is hidden when the current last
        // message has the same yyyy-MM-dd string as today, and shown otherwise or when the list is
        // empty.
        sendMessage.setShowDate(true);
        sendMessage.setYmd(DateFormatUtils.formatDate(System.currentTimeMillis() + "", "yyyy-MM-dd"));
        if (messages.size() != 0) {
            if (TextUtils.equals(messages.get(messages.size() - 1).getYmd(), sendMessage.getYmd())) {
                sendMessage.setShowDate(false);
            }
        }

        // dateline is the current time in milliseconds as a string, the same source as the ymd
        // above.
        sendMessage.setDateline(System.currentTimeMillis() + "");
        sendMessage.setFromUid(UserUtils.getUid(getActivity()));
        if (UserUtils.getUserInfo(getActivity()) != null)
            sendMessage.setAvatarImg(UserUtils.getUserInfo(getActivity()).getAvatarImg());
        sendMessage.setMessageType(messageType);
        if (TextUtils.equals("1", messageType)) {
            sendMessage.setMessage(message.replace("[img]", "").replace("[/img]", ""));
        } else {
            sendMessage.setMessage(message);
        }

        // Feedback accounts and peer "1" use sendFeedbackMessage and all others use
        // sendGptMessage. The same choice is made for both the params and the URL.
        HashMap<String, String> getParams = HttpClient.buildParams("member", (UserUtils.isFeedbackAccount(getActivity()) || TextUtils.equals(peerUid, "1")) ? "sendFeedbackMessage" : "sendGptMessage");
        String url = HttpClient.buildUrl("member", (UserUtils.isFeedbackAccount(getActivity()) || TextUtils.equals(peerUid, "1")) ? "sendFeedbackMessage" : "sendGptMessage");
        getParams.put("toUid", peerUid);
        getParams.put("message", message);
        // Only text sends clear the input; an image resend leaves the field unchanged.
        if (TextUtils.equals(messageType, "0")) {
            etMessgae.setText("");
        }
        // The placeholder is now the last element. Both callbacks rely on that: failure marks the
        // last element as failed, and success removes it.
        messages.add(sendMessage);
        if (adapter != null)
            adapter.notifyDataSetChanged();
        LoadingDialog.showIn(getActivity(), getChildFragmentManager()); // 用于Fragment
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, String> entry : getParams.entrySet()) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String key = entry.getKey(); //获取key
            String value = entry.getValue(); // 获取key对应的值
            System.out.println("键 key ：" + key + " 值value ：" + value);
        }

        HttpClient httpClient = new HttpClient();
        httpClient.post(url, getParams, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String message) {
                // The last message, normally the placeholder, is marked as failed so the adapter
                // can show it that way; the adapter's type 1 action then resends it.
                if (ActivityUtils.isAlive(getActivity())) {
                    LoadingDialog.dismiss(getActivity());
                    if (messages.size() > 0) {
                        messages.get(messages.size() - 1).setSendFail(true);
                    }
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(String json) {
                if (ActivityUtils.isAlive(getActivity())) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Code 0 means the send was accepted, and data is parsed as a list of
                    // messages.
                    BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        List<PrivateMessage> newMessages = JsonUtils.parseList(baseBean.getData(), PrivateMessage.class);
                        if (newMessages.size() != 0) {
                            newMessages.get(0).setShowDate(true);
                        }
                        // The placeholder is dropped only when the server returned at least one
                        // message, so an empty list leaves the local copy in place. Example: list
                        // [X, P] with reply [S] becomes [X, S], and S's date header is hidden when
                        // X has the same ymd.
                        if (messages.size() != 0 && newMessages.size() != 0) {
                            messages.remove(messages.size() - 1);
                        }
                        if (messages.size() != 0 && newMessages.size() != 0) {
                            if (TextUtils.equals(messages.get(messages.size() - 1).getYmd(), newMessages.get(0).getYmd())) {
                                newMessages.get(0).setShowDate(false);
                            }

                        }
                        messages.addAll(newMessages);
                    } else {
                        ToastUtils.show(getActivity(), baseBean.getMessage());
                        if (messages.size() > 0) {
                            messages.get(messages.size() - 1).setSendFail(true);
                        }
                    }
                    // Any reply clears the date filter and arms scrollOnLoad. An incremental fetch
                    // after the last id then refreshes the adapter and scrolls to the end; the
                    // adapter is not notified here.
                    dateline = "";
                    scrollOnLoad = true;
                    if (!destroyed) {
                        if (messages.size() > 0) {
                            loadMessages(false, true, messages.get(messages.size() - 1).getId());
                        } else {
                            loadMessages(false, false, "");
                        }

                    }


                }
            }
        });
    }

    /**
     * 发送消息并更新剩余次数。
     */
    private void sendMessageWithTimes(String message, String messageType) {
        // Same placeholder and reply handling as sendMessage, except that the request is a GET
        // whose URL also carries the message, and a successful reply can update the remaining
        // count.
        PrivateMessage sendMessage = new PrivateMessage();
        sendMessage.setShowDate(true);
        sendMessage.setYmd(DateFormatUtils.formatDate(System.currentTimeMillis() + "", "yyyy-MM-dd"));
        if (messages.size() != 0) {
            if (TextUtils.equals(messages.get(messages.size() - 1).getYmd(), sendMessage.getYmd())) {
                sendMessage.setShowDate(false);
            }
        }

        sendMessage.setDateline(System.currentTimeMillis() + "");
        sendMessage.setFromUid(UserUtils.getUid(getActivity()));
        if (UserUtils.getUserInfo(getActivity()) != null)
            sendMessage.setAvatarImg(UserUtils.getUserInfo(getActivity()).getAvatarImg());
        sendMessage.setMessageType(messageType);
        if (TextUtils.equals("1", messageType)) {
            sendMessage.setMessage(message.replace("[img]", "").replace("[/img]", ""));
        } else {
            sendMessage.setMessage(message);
        }

        HashMap<String, String> getParams = HttpClient.buildParams("member", (UserUtils.isFeedbackAccount(getActivity()) || TextUtils.equals(peerUid, "1")) ? "sendFeedbackMessage" : "sendGptMessage");
        String url = HttpClient.buildUrl("member", (UserUtils.isFeedbackAccount(getActivity()) || TextUtils.equals(peerUid, "1")) ? "sendFeedbackMessage" : "sendGptMessage");
        getParams.put("toUid", peerUid);
        getParams.put("message", message);
        if (TextUtils.equals(messageType, "0")) {
            etMessgae.setText("");
        }
        messages.add(sendMessage);
        if (adapter != null)
            adapter.notifyDataSetChanged();
        // Uri.encode percent-escapes spaces, ampersands and non-ASCII text so that the message
        // stays a single query value. The message is also in getParams.
        url = url + "?message=" + Uri.encode(message);
        LoadingDialog.showIn(getActivity(), getChildFragmentManager()); // 用于Fragment
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, String> entry : getParams.entrySet()) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String key = entry.getKey(); //获取key
            String value = entry.getValue(); // 获取key对应的值
            System.out.println("键 key ：" + key + " 值value ：" + value);
        }

        HttpClient httpClient = new HttpClient();
        String finalUrl = url;
        httpClient.get(finalUrl, getParams, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String message) {
                if (ActivityUtils.isAlive(getActivity())) {
                    LoadingDialog.dismiss(getActivity());
                    if (messages.size() > 0) {
                        messages.get(messages.size() - 1).setSendFail(true);
                    }
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(String json) {
                if (ActivityUtils.isAlive(getActivity())) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        List<PrivateMessage> newMessages = JsonUtils.parseList(baseBean.getData(), PrivateMessage.class);
                        if (newMessages.size() != 0) {
                            newMessages.get(0).setShowDate(true);
                        }
                        if (messages.size() != 0 && newMessages.size() != 0) {
                            messages.remove(messages.size() - 1);
                        }
                        if (messages.size() != 0 && newMessages.size() != 0) {
                            if (TextUtils.equals(messages.get(messages.size() - 1).getYmd(), newMessages.get(0).getYmd())) {
                                newMessages.get(0).setShowDate(false);
                            }

                        }
                        messages.addAll(newMessages);
                        // The count is only updated when taskBean is present. "times" is read from
                        // data as a JSON object; if that parse throws, neither tv_times nor times
                        // changes.
                        if (taskBean != null) {
                            try {
                                long time = new JSONObject(baseBean.getData()).getLong("times");
                                long oldTime = times;
                                tv_times.setText(String.valueOf(time));
                                times = time;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ToastUtils.show(getActivity(), baseBean.getMessage());
                        if (messages.size() > 0) {
                            messages.get(messages.size() - 1).setSendFail(true);
                        }
                    }
                    dateline = "";
                    scrollOnLoad = true;
                    if (!destroyed) {
                        if (messages.size() > 0) {
                            loadMessages(false, true, messages.get(messages.size() - 1).getId());
                        } else {
                            loadMessages(false, false, "");
                        }

                    }


                }
            }
        });
    }

    /**
     * 拉取消息列表。
     */
    public void loadMessages(boolean pullDown, boolean load, String messageId) {

        // A destroyed fragment drops the call and clears any queued handler work, which ends the
        // 5-second poll chain.
        if (destroyed) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            return;
        }

        // The request runs for every peer except an unfinished "2" task; that case only dismisses
        // the loading dialog.
        if (completed || !TextUtils.equals(peerUid, "2")) {


            // Feedback accounts and peer "1" read from getFeedbackMessage and all others from
            // getHistoryMessage.
            HashMap<String, String> getParams = HttpClient.buildParams("member", (UserUtils.isFeedbackAccount(getActivity()) || TextUtils.equals(peerUid, "1")) ? "getFeedbackMessage" : "getHistoryMessage");
            String url = HttpClient.buildUrl("member", (UserUtils.isFeedbackAccount(getActivity()) || TextUtils.equals(peerUid, "1")) ? "getFeedbackMessage" : "getHistoryMessage");
            getParams.put("toUid", peerUid);
            if (!TextUtils.isEmpty(dateline)) {
                getParams.put("dateline", dateline);
            }

            // up carries the first id on pull-down, and down carries the last id on load-more and
            // polling. With an empty id neither is sent, which makes it a full load.
            if (pullDown && !TextUtils.isEmpty(messageId)) {
                getParams.put("up", messageId);
            }
            if (load && !TextUtils.isEmpty(messageId)) {
                getParams.put("down", messageId);
            }
            HttpClient httpClient = new HttpClient();
            httpClient.get(url, getParams, new HttpClient.HttpCallback() {
                @Override
                public void onFailure(String message) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (ActivityUtils.isAlive(getActivity())) {
                            LoadingDialog.dismiss(getActivity());
                            ToastUtils.show(getActivity(), message);
                        }
                    }
                }

                @Override
                public void onSuccess(String json) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        List<PrivateMessage> newMessages = JsonUtils.parseList(baseBean.getData(), PrivateMessage.class);
                        // Example: a page of 10 gives true, a page of 7 gives false.
                        hasMore = newMessages.size() == 10;

                        // An empty page changes nothing, even on a full load, so the list is not
                        // cleared. Prepends and appends pass through collectUnseenMessages, so
                        // repeated polls over the same range add no duplicates. A full load
                        // replaces the list with the page exactly as returned.
                        if (newMessages.size() > 0) {
                            if (pullDown) {
                                messages.addAll(0, collectUnseenMessages(newMessages));
                            } else if (load) {
                                messages.addAll(collectUnseenMessages(newMessages));
                            } else {
                                messages.clear();
                                messages.addAll(newMessages);
                            }
                        }

                        // The adapter is not refreshed while the list is empty.
                        if (adapter != null && messages.size() > 0) {
                            adapter.notifyDataSetChanged();
                        }
                        // 首次加载或发送后滚动到最新消息。
                        if (scrollOnLoad) {
                            // The flag is consumed, so later polls leave the user's scroll
                            // position alone.
                            rvMessage.scrollToPosition(adapter.getItemCount() - 1);
                            scrollOnLoad = false; // 消费标记
                        }
                        if (!destroyed) {
                            // Each successful reply queues MSG_LOAD_MORE five seconds later, which
                            // calls back into this method. This is the poll loop; it stops once
                            // destroyed is set or when a reply fails or returns a non-zero code.
                            handler.sendEmptyMessageDelayed(MSG_LOAD_MORE, 5000);
                        }

                    } else {
                        if (ActivityUtils.isAlive(getActivity())) {

                            ToastUtils.show(getActivity(), baseBean.getMessage());
                        }
                    }
                    // Runs whatever the reply code was, but only for peer "1" with a non-empty
                    // list.
                    if (TextUtils.equals(peerUid, "1") && messages.size() > 0) {

                        ContentStateUtils.updateState(messages, contentLayout);
                    }
                    if (ActivityUtils.isAlive(getActivity())) {
                        LoadingDialog.dismiss(getActivity());
                    }


                }
            });
        } else {
            // The skipped case still dismisses the dialog shown by initMessageList.
            LoadingDialog.dismiss(getActivity());

        }

    }

    /**
     * 查询剩余 GPT 次数。
     */
    private void fetchGptTimes() {
        // Reads the remaining count as a plain number from data and shows it. Failures are only
        // logged, so the last shown value stays.
        HashMap<String, String> getParams = HttpClient.buildParams("member", "getGptTimes");
        String url = HttpClient.buildUrl("member", "getGptTimes");
        HttpClient httpClient = new HttpClient();
        httpClient.get(url, getParams, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String message) {
                Logger.log("message==" + message);
            }

            @Override
            public void onSuccess(String json) {
                BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    gptTimes = Long.parseLong(baseBean.getData());
                    Logger.log("getGptTimes==" + gptTimes);
                    tv_times.setText(String.valueOf(gptTimes));

                }
            }
        });
    }

    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The no-argument Handler constructor binds to the Looper of the creating thread, so
            // initMessageList has to run on the main thread for these views to be touched safely.
            switch (msg.what) {
                case MSG_SCROLL_TO_BOTTOM:
                    if (ActivityUtils.isAlive(getActivity()))
                        if (messages != null && messages.size() > 0) {
                            rvMessage.smoothScrollToPosition(messages.size() - 1);
                        }
                    break;
                case MSG_LOAD_MORE:
                    // Both the alive check and destroyed are tested because a queued message can
                    // outlive the view; loadMessages tests destroyed again.
                    if (ActivityUtils.isAlive(getActivity())) {
                        if (!destroyed) {
                            if (messages.size() > 0) {
                                loadMessages(false, true, messages.get(messages.size() - 1).getId());
                            } else {
                                loadMessages(false, false, "");
                            }
                        }


                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroyed is set before the queue is cleared, so a network reply arriving afterwards
        // neither fetches nor queues another poll.
        destroyed = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // 清空消息队列
        }
        if (robotView != null) {
            robotView.releaseMessages();
        }


    }

    /**
     * EventBus delivers this on the main thread, and the event's file path is uploaded at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(MediaSelectEvent event) {
        String fileUrl = event.getFile().getPath();
        uploadFile(fileUrl);

    }

    /**
     * 上传聊天文件后重新拉取会话。
     */
    private void uploadFile(String file) {
        // Uses the same send endpoint choice as text messages, with the file under the "file"
        // field. No placeholder is added, so the file shows only after the follow-up fetch.
        HashMap<String, String> getParams = HttpClient.buildParams("member", (UserUtils.isFeedbackAccount(getActivity()) || TextUtils.equals(peerUid, "1")) ? "sendFeedbackMessage" : "sendGptMessage");
        getParams.put("toUid", peerUid);
        String url = HttpClient.buildUrl("member", (UserUtils.isFeedbackAccount(getActivity()) || TextUtils.equals(peerUid, "1")) ? "sendFeedbackMessage" : "sendGptMessage");
        HttpClient httpClient = new HttpClient();
        httpClient.upload(url, getParams, "file", new File(file), new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String message) {
                if (ActivityUtils.isAlive(getActivity())) {
                    LoadingDialog.dismiss(getActivity());
                    ToastUtils.show(getActivity(), message);
                }
            }

            @Override
            public void onSuccess(String json) {
                if (ActivityUtils.isAlive(getActivity())) {
                    BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        // On success the filter is cleared and scrollOnLoad is armed, so the
                        // follow-up incremental fetch shows the uploaded file at the end of the
                        // list.
                        dateline = "";
                        scrollOnLoad = true;
                        if (messages.size() > 0) {
                            loadMessages(false, true, messages.get(messages.size() - 1).getId());
                        } else {
                            loadMessages(false, false, "");
                        }


                    } else {
                        ToastUtils.show(getActivity(), baseBean.getMessage());
                    }


                }
            }
        });
    }

    public void markLoadPending() {
        pendingLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every peer other than "1" shows the remaining-count row and refreshes it on each resume;
        // peer "1" hides the row.
        if (!TextUtils.equals(peerUid, "1")) {
            fetchGptTimes();
            rl_times.setVisibility(View.VISIBLE);
        } else {
            rl_times.setVisibility(View.GONE);
        }
        Logger.log("+=PrivateMessageFragment=onResume");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Window inset padding goes to the toolbar and to ll_bottom with different side flags, so
        // the header and the input bar stay clear of the system bars.
        StatusBarHelper.applyInsetsPadding(view.findViewById(R.id.toolbar), false, true, false, false);
        StatusBarHelper.applyInsetsPadding(ll_bottom, false, false, false, true);
    }

}
