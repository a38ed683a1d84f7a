/*
 * Shows the signed-in user's own topics as a paged list with pull-to-refresh and load-more.
 * initData uses the bound RecyclerView, so views must be bound before it runs. It builds the
 * adapter over the shared topics list and starts the first load. initView then attaches the click
 * and refresh listeners to that adapter. loadTopics requests the page held in pageIndex and either
 * replaces or extends topics. onActivityResult removes a topic that the detail screen reports
 * back. onDestroy nulls adapter, so responses that arrive later are ignored.
 */
package com.transsion.tecnospot.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.home.TopicDetailActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.Topic;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.UserUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.core.forum.adapter.TopicListAdapter;
import module.core.forum.config.ApiConfig;
import network.HttpClient;

import json.JsonUtils;
import framework.base.common.util.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyTopicActivity extends TECNOBaseActivity {

    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;

    /**
     * Set to null in onDestroy; loadTopics treats null as the sign that the screen is gone.
     */
    TopicListAdapter adapter;
    private List<Topic> topics;
    /**
     * A 1-based page number sent to the server. Page 1 replaces the list, and any higher page
     * appends to it.
     */
    private int pageIndex = 1;

    @Override
    protected void initData() {
        topics = new ArrayList<>();
        adapter = new TopicListAdapter(this, R.layout.item_article3, topics);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvTopic.setLayoutManager(llm);
        rvTopic.setAdapter(adapter);
        // The loading indicator stays up until the first response or failure calls hideLoading.
        showLoading(getResources().getString(R.string.loading));
        loadTopics();
    }

    @Override
    protected void initView() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(MyTopicActivity.this, TopicDetailActivity.class);
                // Request code 1 is the one onActivityResult checks before dropping a topic.
                intent.putExtra("id", topics.get(position).getTid());
                startActivityForResult(intent,1);
            }
        });

        // onLoadMore moves on to the next page. onRefresh restarts at page 1, which clears the
        // list once the response arrives.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex changes before the request is built, so loadTopics sends the new
                // value.
                pageIndex++;
                loadTopics();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadTopics();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.mine_topics);
    }

    public void loadTopics() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("op", "getMyThread");
        // For example, after two load-more gestures from a fresh list, this sends "3".
        params.put("page", pageIndex + "");
        params.put("uid", UserUtils.getUid(this));
        new HttpClient().request(ApiConfig.BASE_URL, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                if (adapter == null) {
                    return;
                }
                hideLoading();
                // Both are finished because the same callback serves refresh and load-more and
                // cannot tell which one started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                BaseBean bean = JsonUtils.parseObject(data, BaseBean.class);
                if (bean.getRetcode() == 0) {
                    List<Topic> como = JsonUtils.parseArray(bean.getData(), Topic.class);
                    if (pageIndex == 1) {
                        topics.clear();
                    }
                    topics.addAll(como);
                    // The list belongs to the signed-in user, so author data comes from the local profile
                    UserInfo userInfo = UserUtils.getUserInfo(MyTopicActivity.this);
                    // The loop covers every topic in the list, including rows from earlier pages,
                    // not only the ones just added. Each topic gets the profile's avatar status
                    // value as its head image.
                    for (Topic topic : topics) {
                        topic.setHeadimg(userInfo.getAvatarstatus());
                        topic.setUsername(userInfo.getUsername());
                    }

                    adapter.notifyDataSetChanged();
                }

                // This runs whatever the retcode, so the content layout's state is updated from
                // topics after every successful response.
                ContentStateUtils.updateState(topics, contentLayout);
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ContentStateUtils.showError(null, contentLayout);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Drops the topic whose id the detail screen returned
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String tid = data.getStringExtra("tid");
            for (int i = 0; i < topics.size(); i++) {
                // Only the first topic with a matching tid is removed before the loop stops; if
                // none matches, nothing changes.
                if (tid.equals(topics.get(i).getTid())) {
                    topics.remove(i);
                    adapter.notifyDataSetChanged();
                    ContentStateUtils.updateState(topics, contentLayout);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        RecyclerViewUtils.release(rvTopic);
        RecyclerViewUtils.clear(topics);
        // Nulling adapter here is what makes any later loadTopics response return early.
        adapter = null;
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_list;
    }
}
