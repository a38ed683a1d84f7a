/*
 * Shows one of three paged lists in a pull-to-refresh RecyclerView, chosen by the "type" argument:
 * 0 and 1 are two kinds of notices loaded with different server ops, and 2 is the private-message
 * list. Each load posts form parameters to ApiConfig.baseUrl, parses the reply into a BaseBean,
 * and either replaces the list (page 1) or appends to it. Refresh resets the shared page counter
 * and load-more advances it; failed loads roll the counter back. initListener uses the adapter
 * that initView created for the same type, so it must run after initView.
 */
package com.transsion.tecnospot.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.TopicDetailActivity;
import com.transsion.tecnospot.activity.mine.PrivateMessageActivity;
import com.transsion.tecnospot.message.detail.SystemMessageActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.Message;
import com.transsion.tecnospot.bean.mine.PrivateMessage;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.UserUtils;

import adapters.MessageAdapter;
import adapters.PrivateMessageAdapter;
import module.core.forum.config.ApiConfig;
import network.HttpClient;

import json.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quamebex.base.fragment.BaseFragment;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page number shared by both loaders; it is advanced before a load-more request and
     * moved back when that request fails.
     */
    private int page = 1;
    /**
     * Only one of the two lists and its adapter is created for a given type; the other pair stays
     * null for the life of the fragment.
     */
    private List<Message> messages;
    private List<PrivateMessage> privateMessages;
    MessageAdapter messageAdapter;
    private PrivateMessageAdapter privateMessageAdapter;

    @Override
    protected int getLayoutId() {
        // The layout must contain contentLayout, rv_list and refreshLayout, because the binding
        // class requires all three.
        return R.layout.fragment_favorites;
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null here; Bundle.getInt returns 0 for a missing key, so a
        // fragment created without "type" behaves as type 0.
        if (getArguments().getInt("type") == 0) {
            // Only type 0 shows the loading indicator; type 1 builds the same list without it,
            // although the callbacks still call dismissLoading.
            showLoading(getResources().getString(R.string.loading));
            messages = new ArrayList<>();
            messageAdapter = new MessageAdapter(getActivity(), R.layout.item_message, messages);
            messageAdapter.setMode(getArguments().getInt("type"));
            rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rvList.setAdapter(messageAdapter);
            loadMessages();
        } else if (getArguments().getInt("type") == 1) {
            messages = new ArrayList<>();
            messageAdapter = new MessageAdapter(getActivity(), R.layout.item_message, messages);
            messageAdapter.setMode(getArguments().getInt("type"));
            rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rvList.setAdapter(messageAdapter);
            loadMessages();
        } else {
            privateMessages = new ArrayList<>();
            privateMessageAdapter = new PrivateMessageAdapter(getActivity(), R.layout.item_message, privateMessages);
            rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rvList.setAdapter(privateMessageAdapter);
            loadPrivateMessages(true);
        }
    }

    @Override
    protected void initListener() {
        if (getArguments().getInt("type") == 2) {
            privateMessageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The unread flag is cleared only in the local item before navigation; no
                    // request tells the server here.
                    privateMessages.get(position).setIsnew(0);
                    privateMessageAdapter.notifyDataSetChanged();
                    // Position 0 is the row that loadPrivateMessages turns into the system entry,
                    // so it opens the system message screen instead of a conversation.
                    if (position == 0) {
                        startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                    } else {
                        Intent intent = new Intent(getActivity(), PrivateMessageActivity.class);
                        // The item is passed under "info" through a Serializable cast, which
                        // throws ClassCastException unless PrivateMessage implements Serializable.
                        intent.putExtra("info", (Serializable) privateMessages.get(position));
                        startActivity(intent);
                    }
                }
            });
        } else {
            messageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Only unread notices (newmsg 1) trigger the mark-read request; navigation
                    // below does not wait for its reply.
                    if (messages.get(position).getNewmsg() == 1) {
                        markNoticeRead(position);
                    }
                    // A topic is opened only when the notice has a note; its tid goes to
                    // TopicDetailActivity under "id".
                    if (messages.get(position) != null && messages.get(position).getNote() != null) {
                        Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                        intent.putExtra("id", messages.get(position).getTid());
                        startActivity(intent);
                    }
                }
            });
        }

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incrementing first means the request asks for the next page; for example page 2
                // becomes 3, and if that load fails the callbacks set it back to 2 so the next
                // pull retries it.
                page++;
                if (getArguments().getInt("type") == 2) {
                    loadPrivateMessages(true);
                } else {
                    loadMessages();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success callback clear the list before adding, so a
                // refresh replaces the list instead of appending to it.
                page = 1;
                if (getArguments().getInt("type") == 2) {
                    loadPrivateMessages(true);
                } else {
                    loadMessages();
                }
            }
        });
    }

    /**
     * Type 0 sends op getMyPostNotice and every other type getLikesNotice; the page is sent as a
     * decimal string, e.g. "3".
     */
    public void loadMessages() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        if (getArguments().getInt("type") == 0) {
            params.put("op", "getMyPostNotice");
        } else {
            params.put("op", "getLikesNotice");
        }
        params.put("uid", UserUtils.getUserId(getActivity()));
        params.put("page", page + "");
        new HttpClient().post(ApiConfig.baseUrl, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                // Both the refresh and the load-more animations are stopped whichever one started
                // the request, since one callback serves both.
                dismissLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                BaseBean baseBean = JsonUtils.fromJson(data, BaseBean.class);
                // A retcode of 0 means success; any other value leaves the list unchanged.
                if (baseBean.getRetcode() == 0) {
                    List<Message> list = JsonUtils.fromJsonList(baseBean.getData(), Message.class);
                    // Page 1 replaces the list and later pages append; e.g. a refresh that returns
                    // 10 items leaves exactly those 10, and a following page adds its items after
                    // them.
                    if (page == 1) {
                        messages.clear();
                    }
                    messages.addAll(list);
                    messageAdapter.notifyDataSetChanged();
                } else if (page > 1) {
                    page--;
                }
                // The content state is updated from the accumulated list, not from the page just
                // received.
                ContentStateUtils.updateState(messages, contentLayout);
            }

            @Override
            public void onFailure(String data) {
                dismissLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (page > 1) {
                    page--;
                }
                // A failed request switches contentLayout to its error state, even if earlier
                // pages are already on screen.
                ContentStateUtils.showError(null, contentLayout);
            }
        });
    }

    /**
     * Loads the private-message list with filter privatepm and issystem 1; paging, rollback and
     * state updates follow the same pattern as loadMessages.
     */
    public void loadPrivateMessages(boolean show) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("op", "pmprivatelist");
        params.put("uid", UserUtils.getUserId(getActivity()));
        params.put("filter", "privatepm");
        params.put("page", page + "");
        params.put("issystem", "1");
        new HttpClient().post(ApiConfig.baseUrl, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                dismissLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                BaseBean baseBean = JsonUtils.fromJson(data, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    List<PrivateMessage> list = JsonUtils.fromJsonList(baseBean.getData(), PrivateMessage.class);
                    if (page == 1) {
                        privateMessages.clear();
                        // the first entry of the first page is the system message
                        if (list.size() != 0) {
                            // Overriding the icon and sender name of that first entry is what
                            // makes it display as the system entry that the click handler sends to
                            // SystemMessageActivity.
                            list.get(0).setIcon(R.mipmap.ic_system);
                            list.get(0).setMsgfrom(getResources().getString(R.string.message_system));
                        }
                    }
                    privateMessages.addAll(list);
                } else if (page > 1) {
                    page--;
                }
                // Unlike loadMessages, the adapter is notified even when the retcode is an error,
                // which only redraws unchanged data.
                privateMessageAdapter.notifyDataSetChanged();
                ContentStateUtils.updateState(privateMessages, contentLayout);
            }

            @Override
            public void onFailure(String data) {
                dismissLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (page > 1) {
                    page--;
                }
                ContentStateUtils.showError(null, contentLayout);
            }
        });
    }

    /**
     * Asks the server to mark the notice at position read by its notcid; only after a retcode of 0
     * is the local flag cleared and the row redrawn.
     */
    private void markNoticeRead(int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("op", "checkNotic");
        params.put("noticid", messages.get(position).getNotcid());

        new HttpClient().post(ApiConfig.baseUrl, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String data) {

                BaseBean baseBean = JsonUtils.fromJson(data, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    messages.get(position).setNewmsg(0);
                    messageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String data) {
            }
        });
    }
}
