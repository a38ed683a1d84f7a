/*
 * Runs a one-to-one chat screen whose history lives on a server and is held in messageList, a list
 * shared by reference with the RecyclerView adapter. Sending adds an optimistic local entry and
 * calls a member endpoint: POST in postGptMessage, GET in getGptMessage, or a multipart upload for
 * a picked file. On success that entry is swapped for the server's reply and loadMessages runs.
 * loadMessages fetches history relative to the first or last message id, merges it without
 * duplicate ids, and after each success queues another poll on the Handler five seconds later. The
 * destroyed flag and clearing the Handler queue end that cycle; while the task is not completed
 * and toUid is "2", the send button is unclickable and loadMessages fetches nothing.
 */
package com.transsion.tecnospot.message.detail.fragment;

import android.app.Activity;
import android.content.Intent;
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

import adapter.MessageListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatGptFragment extends BaseFragment {
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.iv_picker_select)
    ImageView iv_picker_select;
    /**
     * Remaining count returned by getGptTimes and shown in tv_times; it is read with
     * Long.parseLong, so a data field that is not a number throws inside the callback.
     */
    long gptTimes;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;
    @BindView(R.id.et_messgae)
    EditText etMessgae;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    @BindView(R.id.rl_times)
    RelativeLayout rl_times;
    @BindView(R.id.ll_message_ella)
    MessageEllaView ll_message_ella;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.tv_times)
    TextView tv_times;

    /**
     * Created in setupList and reading messageList directly, so every change to that list needs a
     * notify call before it shows.
     */
    private MessageListAdapter messageAdapter;
    /**
     * Id of the conversation partner; "2" holds only until initData reads the "uid" argument. It
     * chooses the send method, the endpoint action and whether the screen is locked.
     */
    String toUid = "2";


    private String userName;
    /**
     * Raw list of PrivateMessage, so every read casts; older pages are prepended and new messages
     * appended, which keeps the newest message last.
     */
    private List messageList;

    /**
     * Optional history filter chosen in the date picker; sent as the "dateline" parameter while
     * non-empty, and cleared by every send or upload response that reaches the server.
     */
    private String dateline;
    private TaskCompleteBean taskBean;
    /**
     * Set after each successful load: true only when exactly 10 messages came back, e.g. a page of
     * 7 sets it false.
     */
    private boolean hasMore = false;
    /**
     * Created in setupList; carries both the delayed poll and the scroll message, and its queue is
     * cleared on destroy and on rebinding.
     */
    private Handler handler;
    /**
     * When true, the next successful load jumps to the end and resets it; it starts true so the
     * first load shows the newest message.
     */
    private boolean pendingScroll = true;
    private MessageRobotView robotView;
    private MessageGuideView guideView;
    /**
     * Set in onDestroy and checked by loadMessages, the refresh callbacks and the handler, so no
     * load or poll starts after teardown.
     */
    private boolean destroyed;
    /**
     * Copied from taskBean; it stays false when no taskBean is passed, and together with toUid "2"
     * that locks loading and sending.
     */
    private boolean taskCompleted;
    private boolean viewReady;
    private Activity activity;
    /**
     * Updated from the "times" field of a getGptMessage reply, and only when a taskBean is
     * present.
     */
    long feedbackTimes=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @OnClick(value = {R.id.iv_back, R.id.iv_send, R.id.iv_picker_select, R.id.iv_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            // Send trims the input and ignores blank text; partner "2" goes through getGptMessage
            // and any other partner through postGptMessage, both with type "0" for plain text.
            case R.id.iv_send:
                if (ActivityUtils.isAlive(getActivity())) {
                    if (!TextUtils.isEmpty(etMessgae.getText().toString().trim())) {
                        if (TextUtils.equals(toUid,"2")){
                            getGptMessage(etMessgae.getText().toString().trim(), "0");
                        }else {
                            postGptMessage(etMessgae.getText().toString().trim(), "0");

                        }
                    }
                }
                break;
            case R.id.iv_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.iv_pic:
                openMediaPicker();
                break;
            case R.id.iv_picker_select:
                // The picked date becomes the dateline filter and history reloads downward from
                // the last id, or fully when the list is empty; an empty pick changes nothing.
                PickerDialog dialog = new PickerDialog(getActivity());
                dialog.setOnSelectedListener(selectDate -> {
                    if (!TextUtils.isEmpty(selectDate)) {
                        dateline = selectDate;
                        if (messageList != null && messageList.size() > 0) {
                            loadMessages(false, true, ((PrivateMessage) messageList.get(messageList.size() - 1)).getId());
                        } else {
                            loadMessages(false, false, "");
                        }
                    }
                });
                // Preselects the current filter, which is empty after any send.
                dialog.setSelectedValue(dateline);
                dialog.show();
                break;
            default:
                break;
        }
    }

    private void openMediaPicker() {
        Intent intent;
        // Limits the chooser to one file and tags the request with a source-page key.
        intent = new Intent(getActivity(), SelectMediaFileActivity.class);
        intent.putExtra("KEY_PICTURE_SELECT_NUMBER", 1);
        intent.putExtra("KEY_MEDIA_FILE_SELECT_FROM_PAGE", "PrivateMessageFragment");
        if (getActivity()!=null){
            getActivity().startActivity(intent);
        }
    }

    /**
     * Always uses the sendGptMessage action over POST, unlike getGptMessage, whose action depends
     * on login state; the message is shown locally first and later replaced by the server's copy.
     */
    private void postGptMessage(String message, String messageType) {
        PrivateMessage privateMessage = new PrivateMessage();
        // The day header shows only when the new message's yyyy-MM-dd string differs from the
        // current last message's; a second message on the same day gets showDate false.
        privateMessage.setShowDate(true);
        privateMessage.setYmd(DateFormatUtils.formatDate(System.currentTimeMillis() + "", "yyyy-MM-dd"));
        if (messageList.size() != 0) {
            if (TextUtils.equals(((PrivateMessage) messageList.get(messageList.size() - 1)).getYmd(), privateMessage.getYmd())) {
                privateMessage.setShowDate(false);
            }
        }
        privateMessage.setDateline(System.currentTimeMillis() + "");
        privateMessage.setFromUid(UserUtils.getUserId(getActivity()));
        if (UserUtils.getUserInfo(getActivity()) != null){
            privateMessage.setAvatarImg(UserUtils.getUserInfo(getActivity()).getAvatarImg());
        }
        privateMessage.setMessageType(messageType);
        // Type "1" carries a value wrapped in [img]...[/img]; the tags are stripped only from the
        // local copy while the request still sends the wrapped text, which is why the resend path
        // in initView wraps it again.
        if (TextUtils.equals("1",messageType)){
            privateMessage.setMessage(message.replace("[img]","").replace("[/img]",""));
        }else {
            privateMessage.setMessage(message);
        }
        // Added before the request so the message shows at once; the adapter holds this same list,
        // so notifyDataSetChanged is enough.
        messageList.add(privateMessage);
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
        String action = "sendGptMessage";
        HashMap<String, String> params = HttpClient.createParams("member", action);
        String url = HttpClient.getUrl("member", action);
        params.put("toUid", toUid);
        params.put("message", message);


        // Only typed text clears the input field.
        if (TextUtils.equals(messageType, "0")) etMessgae.setText("");
        // Closed by the failure callback, or by the loadMessages call that the success path makes.
        LoadingDialog.showIn(getActivity(), getChildFragmentManager());
        JSONObject jsonObject = new JSONObject();

        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("键 key ：" + entry.getKey() + " 值value ：" + entry.getValue());
        }


        new HttpClient().post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String message) {
                if (ActivityUtils.isAlive(getActivity())) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    BaseBean bean = JsonUtils.fromJson(message, BaseBean.class);
                    if (bean.getCode() == 0) {
                        List<PrivateMessage> privateMessageList = JsonUtils.fromJsonList(bean.getData(), PrivateMessage.class);
                        // The first returned message is given a day header by default; the check
                        // below hides it again when it shares a day with what stays in the list.
                        if (privateMessageList.size() != 0) {
                            privateMessageList.get(0).setShowDate(true);
                        }
                        // The last entry, the optimistic copy added above, is removed only when
                        // the server returned at least one message; with an empty reply the local
                        // copy stays.
                        if (messageList.size() != 0) {
                            if (privateMessageList.size() != 0) {
                                messageList.remove(messageList.size() - 1);
                            }
                        }
                        if (messageList.size() != 0) {
                            if (privateMessageList.size() != 0) {
                                if (TextUtils.equals(((PrivateMessage) messageList.get(messageList.size() - 1)).getYmd(), privateMessageList.get(0).getYmd())) {
                                    privateMessageList.get(0).setShowDate(false);
                                }
                            }

                        }
                        messageList.addAll(privateMessageList);

                    } else {
                        // On a nonzero code the server text is toasted and the optimistic entry is
                        // marked as failed.
                        ToastUtils.show(getActivity(), bean.getMessage());
                        if (messageList.size() > 0) {
                            ((PrivateMessage) messageList.get(messageList.size() - 1)).setSendFail(true);
                        }

                    }
                    // Either way the filter is dropped and a downward reload from the last id
                    // follows; it scrolls to the end because pendingScroll is set, and its success
                    // queues the next poll.
                    dateline = "";
                    pendingScroll = true;
                    if (!destroyed) {
                        if (messageList.size() > 0) {
                            loadMessages(false, true, ((PrivateMessage) messageList.get(messageList.size() - 1)).getId());
                        } else {
                            loadMessages(false, false, "");
                        }
                    }


                }
            }

            @Override
            public void onFailure(String error) {
                if (ActivityUtils.isAlive(getActivity())) {
                    LoadingDialog.dismiss(getActivity());
                    // A network failure only marks the last entry as failed and redraws it; no
                    // reload is made.
                    if (messageList.size() > 0) {
                        ((PrivateMessage) messageList.get(messageList.size() - 1)).setSendFail(true);
                    }
                    if (messageAdapter != null) {
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Same local echo and reply merge as postGptMessage, but sent with GET. Logged-out users
     * writing to any partner other than "1" use sendGptMessage, everyone else sendFeedbackMessage;
     * a logged-in user, for example, always gets sendFeedbackMessage.
     */
    private void getGptMessage(String message, String messageType) {
        PrivateMessage privateMessage = new PrivateMessage();
        privateMessage.setShowDate(true);
        privateMessage.setYmd(DateFormatUtils.formatDate(System.currentTimeMillis() + "", "yyyy-MM-dd"));
        if (messageList.size() != 0) {
            if (TextUtils.equals(((PrivateMessage) messageList.get(messageList.size() - 1)).getYmd(), privateMessage.getYmd())) {
                privateMessage.setShowDate(false);
            }
        }
        privateMessage.setDateline(System.currentTimeMillis() + "");
        privateMessage.setFromUid(UserUtils.getUserId(getActivity()));
        if (UserUtils.getUserInfo(getActivity()) != null){
            privateMessage.setAvatarImg(UserUtils.getUserInfo(getActivity()).getAvatarImg());
        }
        privateMessage.setMessageType(messageType);
        if (TextUtils.equals("1",messageType)){
            privateMessage.setMessage(message.replace("[img]","").replace("[/img]",""));
        }else {
            privateMessage.setMessage(message);
        }
        messageList.add(privateMessage);
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
        String action = !UserUtils.isLogin(getActivity())&&!TextUtils.equals(toUid,"1")?"sendGptMessage":"sendFeedbackMessage";
        HashMap<String, String> params = HttpClient.createParams("member", action);
        String url = HttpClient.getUrl("member", action);
        params.put("toUid", toUid);
        params.put("message", message);


        if (TextUtils.equals(messageType, "0")) etMessgae.setText("");
        // the message goes into the query string, so it must be percent-encoded
        String messageGet=url+"?"+"message="+Uri.encode(message);
        LoadingDialog.showIn(getActivity(), getChildFragmentManager());
        JSONObject jsonObject = new JSONObject();

        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("键 key ：" + entry.getKey() + " 值value ：" + entry.getValue());
        }


        new HttpClient().get(messageGet, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String message) {
                if (ActivityUtils.isAlive(getActivity())) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    BaseBean bean = JsonUtils.fromJson(message, BaseBean.class);
                    if (bean.getCode() == 0) {
                        List<PrivateMessage> privateMessageList = JsonUtils.fromJsonList(bean.getData(), PrivateMessage.class);
                        if (privateMessageList.size() != 0) {
                            privateMessageList.get(0).setShowDate(true);
                        }
                        if (messageList.size() != 0) {
                            if (privateMessageList.size() != 0) {
                                messageList.remove(messageList.size() - 1);
                            }
                        }
                        if (messageList.size() != 0) {
                            if (privateMessageList.size() != 0) {
                                if (TextUtils.equals(((PrivateMessage) messageList.get(messageList.size() - 1)).getYmd(), privateMessageList.get(0).getYmd())) {
                                    privateMessageList.get(0).setShowDate(false);
                                }
                            }

                        }
                        messageList.addAll(privateMessageList);
                        // With a taskBean the reply data is also read as a JSON object for its
                        // "times" count, which is shown in tv_times and kept in feedbackTimes; a
                        // parse error is only printed and leaves both unchanged.
                        if (taskBean!=null) {
                            try {
                                JSONObject jsonObject = new JSONObject(bean.getData());
                                long times = jsonObject.getLong("times");
                                tv_times.setText(String.valueOf(times));
                                feedbackTimes=times;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        ToastUtils.show(getActivity(), bean.getMessage());
                        if (messageList.size() > 0) {
                            ((PrivateMessage) messageList.get(messageList.size() - 1)).setSendFail(true);
                        }

                    }
                    dateline = "";
                    pendingScroll = true;
                    if (!destroyed) {
                        if (messageList.size() > 0) {
                            loadMessages(false, true, ((PrivateMessage) messageList.get(messageList.size() - 1)).getId());
                        } else {
                            loadMessages(false, false, "");
                        }
                    }


                }
            }

            @Override
            public void onFailure(String error) {
                if (ActivityUtils.isAlive(getActivity())) {
                    LoadingDialog.dismiss(getActivity());
                    if (messageList.size() > 0) {
                        ((PrivateMessage) messageList.get(messageList.size() - 1)).setSendFail(true);
                    }
                    if (messageAdapter != null) {
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Sends the file as multipart field "file", with the same action choice as getGptMessage. No
     * local echo is added, so the picture shows only after the reload on success, and a nonzero
     * code only raises a toast.
     */
    private void uploadFile(String path) {
        String action = !UserUtils.isLogin(getActivity())&&!TextUtils.equals(toUid,"1")?"sendGptMessage":"sendFeedbackMessage";
        HashMap<String, String> params = HttpClient.createParams("member", action);
        params.put("toUid", toUid);
        String url = HttpClient.getUrl("member", action);
        new HttpClient().upload(url, params, "file", new File(path), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String message) {
                if (ActivityUtils.isAlive(getActivity())) {
                    BaseBean baseBean = JsonUtils.fromJson(message, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        dateline = "";
                        pendingScroll = true;
                        if (messageList.size() > 0) {
                            loadMessages(false, true, ((PrivateMessage) messageList.get(messageList.size() - 1)).getId());
                        } else {
                            loadMessages(false, false, "");
                        }
                    } else {
                        ToastUtils.show(getActivity(), baseBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (ActivityUtils.isAlive(getActivity())) {
                    LoadingDialog.dismiss(getActivity());
                    ToastUtils.show(getActivity(), error);
                }

            }
        });
    }


    /**
     * Refreshes the remaining count shown in tv_times; a failure is only logged and leaves the
     * last value on screen.
     */
    private void fetchGptTimes() {
        String action = "getGptTimes";
        HashMap<String, String> params = HttpClient.createParams("member", action);

        String url = HttpClient.getUrl("member", action);

        new HttpClient().get(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String message) {
                BaseBean result = JsonUtils.fromJson(message, BaseBean.class);
                if (result.getCode() == 0) {
                    gptTimes = Long.parseLong(result.getData());
                    Logger.log("getGptTimes=="+gptTimes);
                    tv_times.setText(String.valueOf(gptTimes));
                }

            }

            @Override
            public void onFailure(String error) {

                Logger.log("message==" + error);


            }
        });

    }


    /**
     * Runs on the main thread for each MediaSelectEvent and uploads the event's file path right
     * away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(MediaSelectEvent event) {
        uploadFile(event.getFile().getPath());
    }

    /**
     * The arguments must be present. taskCompleted is set before setupList because setupList uses
     * it to decide whether to add the guide header; the send button is then made unclickable while
     * the task is open and the partner is "2".
     */
    @Override
    public void initData() {

        toUid = getArguments().getString("uid");
        userName = getArguments().getString("name");
        iconUrl = getArguments().getString("iconUrl");
        taskBean = (TaskCompleteBean) getArguments().getSerializable("taskBean");
        if (taskBean != null) {
            taskCompleted = taskBean.isCompleted();
        }
        setupList();
        if (!taskCompleted&&TextUtils.equals(toUid,"2")){
            ivSend.setClickable(false);
        }

        iv_user_header.setImageResource(R.mipmap.icon_chat_gdp_user);
    }

    /**
     * The listeners here use messageAdapter, so setupList must have run first, as it does in
     * initData and in bindArguments.
     */
    @Override
    public void initView() {
        rvMessage.setOnClickListener(v -> {
            if (ActivityTracker.isSoftInputShown(getActivity())) {
                ActivityTracker.hideSoftInput(getActivity());
            }

        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (destroyed) {
                    return;
                }
                if (messageList.size() > 0) {
                    loadMessages(true, false, ((PrivateMessage) messageList.get(0)).getId());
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
                if (messageList.size() > 0) {
                    loadMessages(false, true, ((PrivateMessage) messageList.get(messageList.size() - 1)).getId());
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
                // The send icon turns active only for non-blank text while the lock is off; typing
                // to partner "2" with an open task keeps ic_upload.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivSend.setImageResource(R.mipmap.ic_upload);
                } else {
                    if (!taskCompleted&&TextUtils.equals(toUid,"2")){
                        ivSend.setImageResource(R.mipmap.ic_upload);
                    }else {
                        ivSend.setImageResource(R.mipmap.ic_upload_on);

                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //点击item
        messageAdapter.setOnItemActionListener(new MessageListAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(PrivateMessage privateMessage, int operate, String message, String from) {

                    // Operation 0 opens the sender's profile screen.
                    if (operate == 0) {
                        Intent intent = new Intent(getActivity(), OtherActivity.class);
                        intent.putExtra("uid", privateMessage.getFromUid());
                        startActivity(intent);

                    } else if (operate == 1) {

                        etMessgae.setText(privateMessage.getMessage());
                        messageList.remove(privateMessage);
                        if (messageAdapter != null) {
                            messageAdapter.removeItem(privateMessage);

                        }
                        if (TextUtils.equals("1",privateMessage.getMessageType())){
                            message="[img]"+message+"[/img]";
                        }
                        postGptMessage(message, privateMessage.getMessageType());

                    }

            }
        });
    }

    /**
     * Builds a new message list, adapter and header views, so calling it again, as bindArguments
     * does, discards what was on screen.
     */
    private void setupList() {
        activity=getActivity();
        if (ActivityUtils.isAlive(activity)){
            LoadingDialog.showIn(activity, getChildFragmentManager());

        }

        handler = new MessageHandler();
        messageList = new ArrayList<PrivateMessage>();
        iv_pic.setVisibility(View.GONE);
        guideView = new MessageGuideView(activity);
        messageAdapter = new MessageListAdapter(getActivity(), R.layout.item_message_list, messageList, false, iconUrl);
        rvMessage.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) rvMessage.getItemAnimator()).setSupportsChangeAnimations(false);
        messageAdapter.setHasStableIds(true);
        rvMessage.setAdapter(messageAdapter);
        // Title and notice use the cached assistant name, or the ella_name string when none is
        // cached, and the notice's "AI Assistant" placeholder is replaced with it;
        // fetchAssistantName may later update both through onAssistantNameChanged.
        String assistantName = CacheUtils.getInstance(requireContext()).sp().getString("ai_assistant_name", getString(R.string.ella_name));
        tv_title.setText(assistantName);
        ll_message_ella.setContent(getString(R.string.ella_notice).replace("AI Assistant", assistantName));
        ll_message_ella.setVisibility(View.VISIBLE);
        SpecialUtil.Companion.fetchAssistantName(requireContext(), this::onAssistantNameChanged);


        // The guide header is added only while the task is open.
        if (!taskCompleted) {
            guideView.bindGuide(taskBean, assistantName);
            messageAdapter.addHeaderView(guideView);
        }

        // Reaching the end of the list loads messages after the last id.
        rvMessage.addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onLoadMore() {
                if (messageList.size() > 0) {
                    loadMessages(false, true, ((PrivateMessage) messageList.get(messageList.size() - 1)).getId());
                } else {
                    loadMessages(false, false, "");

                }
            }

        });

        // The first history load waits one second after setup; later loads come from polling,
        // sends and scrolling.
        if (!destroyed && handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMessages(false, false, "");
                }
            }, 1000);
        }


    }

    /**
     * Ignores a name that arrives after the view is gone. Otherwise it updates title, notice and
     * guide and caches the name, so the next setupList starts with it; it returns Unit.INSTANCE
     * because it is passed as a Kotlin function.
     */
    private Unit onAssistantNameChanged(String name) {
        if (!isAdded() || getView() == null || isDetached() || isRemoving()) {
            return Unit.INSTANCE;
        }
        tv_title.setText(name);
        ll_message_ella.setContent(getString(R.string.ella_notice).replace("AI Assistant", name));
        guideView.bindGuide(taskBean, name);
        CacheUtils.getInstance(requireContext()).putString("ai_assistant_name", name);
        return Unit.INSTANCE;
    }


    /**
     * Keeps, in their incoming order, the incoming messages whose id is not already in
     * messageList, comparing every pair; incoming ids a, b, c with b already shown give a, c.
     * Repeats within the incoming list are not removed.
     */
    ArrayList filterNewMessages(List newMessages) {
        ArrayList result = new ArrayList();
        for (int i = 0; i < newMessages.size(); i++) {
            PrivateMessage privateMessage = (PrivateMessage) newMessages.get(i);
            boolean isExistMessage = false;
            for (int j = 0; j < messageList.size(); j++) {
                if (TextUtils.equals(privateMessage.getId(), ((PrivateMessage) messageList.get(j)).getId())) {
                    isExistMessage = true;
                }
            }
            if (!isExistMessage) {
                result.add(privateMessage);
            }
        }
        return result;
    }

    /**
     * With up and a non-empty id, messages before that id are prepended; with down, messages after
     * it are appended; with neither, the list is replaced by the response. An empty response
     * leaves the list as it was, and after destroy the call only clears the handler queue.
     */
    public void loadMessages(boolean up, boolean down, String id) {
        if (destroyed) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            return;
        }
        // While the task is open and the partner is "2" nothing is fetched: the loading dialog
        // closes and no poll is queued, so polling stays off.
        if (!taskCompleted&&TextUtils.equals(toUid,"2")){
            LoadingDialog.dismiss(getActivity());
            return;
        }
        String action = "getHistoryMessage";
        HashMap<String, String> params = HttpClient.createParams("member", action);

        String url = HttpClient.getUrl("member", action);
        params.put("toUid", toUid);
        if (!TextUtils.isEmpty(dateline)) {
            params.put("dateline", dateline);
        }
        if (up && !TextUtils.isEmpty(id)) {
            params.put("up", id);
        }
        if (down && !TextUtils.isEmpty(id)) {
            params.put("down", id);
        }

        new HttpClient().get(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String message) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                BaseBean result = JsonUtils.fromJson(message, BaseBean.class);
                if (result.getCode() == 0) {
                    List newMessages = (List) JsonUtils.fromJsonList(result.getData(), PrivateMessage.class);
                    // The server pages in tens, so a full page of 10 suggests more may follow.
                    hasMore = newMessages.size() == 10;
                    if (newMessages.size() > 0) {
                        if (up) {
                            messageList.addAll(0, filterNewMessages(newMessages));
                        } else if (down) {
                            messageList.addAll(filterNewMessages(newMessages));
                        } else {
                            messageList.clear();
                            messageList.addAll(newMessages);
                        }
                    }
                    if (messageAdapter != null && messageList.size() > 0) {
                        messageAdapter.notifyDataSetChanged();
                    }
                    // Scrolls to the last adapter position once, right after a send or on the
                    // first load.
                    if (pendingScroll) {
                        rvMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
                        pendingScroll = false;
                    }
                    // Each successful load queues the next poll five seconds later, so polling
                    // goes on while requests succeed and the fragment lives; an error code or a
                    // failure ends the chain.
                    if (!destroyed) {
                        handler.sendEmptyMessageDelayed(MESSAGE_POLL, 5000);
                    }
                } else if (ActivityUtils.isAlive(getActivity())) {
                    ToastUtils.show(getActivity(), result.getMessage());
                }


                // For partner "1" the content state view is updated from the loaded list.
                if (TextUtils.equals(toUid, "1") && messageList.size() > 0) {
                    ContentStateUtils.updateState(messageList, contentLayout);
                }
                if (ActivityUtils.isAlive(getActivity())){
                    LoadingDialog.dismiss(getActivity());
                }

            }

            @Override
            public void onFailure(String error) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (ActivityUtils.isAlive(getActivity())){
                        LoadingDialog.dismiss(getActivity());
                        ToastUtils.show(getActivity(), error);
                    }
                }

            }
        });
    }

    String iconUrl;

    /**
     * Codes in the what field of handler messages, matched in MessageHandler.
     */
    private static final int MESSAGE_POLL = 2;
    private static final int MESSAGE_SCROLL = 1;

    /**
     * Created in setupList. A poll repeats a downward load from the last id, or a full load when
     * the list is empty, only while the activity is alive and the fragment not destroyed; a scroll
     * message smoothly scrolls to the last message.
     */
    private class MessageHandler extends Handler {
        private MessageHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_SCROLL:
                    if (ActivityUtils.isAlive(getActivity())&&messageList != null && messageList.size() > 0) {
                        rvMessage.smoothScrollToPosition(messageList.size() - 1);
                    }
                    break;
                case MESSAGE_POLL:
                    if (ActivityUtils.isAlive(getActivity())&&!destroyed) {
                        if (messageList.size() > 0) {
                            loadMessages(false, true, ((PrivateMessage) messageList.get(messageList.size() - 1)).getId());
                        } else {
                            loadMessages(false, false, "");
                        }
                    }
                    break;
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the toolbar and the bottom input bar by the window insets, with a different flag
        // set for each.
        StatusBarHelper.applyInsetsPadding(view.findViewById(R.id.toolbar), false, true, false, false);
        StatusBarHelper.applyInsetsPadding(ll_bottom, false, false, false, true);
    }

    /**
     * Refreshes the remaining count on every resume and shows its row.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchGptTimes();
        rl_times.setVisibility(View.VISIBLE);
        Logger.log("+=PrivateMessageFragment=onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before the queue is cleared, so a load still in flight sees it and
        // queues no further poll.
        destroyed = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (robotView != null) {
            robotView.releaseMessages();
        }

    }

    public void markViewReady() {
        viewReady = true;
    }

    /**
     * Switches the fragment to another partner while its activity is alive: pending polls are
     * dropped, then setupList and initView rebuild the list, adapter and listeners for the new uid
     * and icon.
     */
    public void bindArguments(String uid, String name, String iconUrl) {
        if (ActivityUtils.isAlive(activity)){
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            this.toUid = uid;
            this.userName = name;
            this.iconUrl = iconUrl;
            setupList();
            initView();
        }
    }


}
