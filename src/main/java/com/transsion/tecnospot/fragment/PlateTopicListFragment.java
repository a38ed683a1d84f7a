/*
 * Shows one board's forum topics as a paged list. It gets them by POSTing a
 * forumPlate/getForumPostList request with the fid, type and threadtype arguments and the current
 * page. The tab at position 0 loads as soon as initData runs. Any other tab waits until
 * setUserVisibleHint first reports it visible, and needsLoad makes that happen only once. Each
 * reply either fills the list or swaps it for an error or empty panel, and it also reaches the
 * parent PlateTopicFragment through notifyParentDone. When a detail screen returns RESULT_OK with
 * a tid, the matching topic drops out of the list.
 */
package com.transsion.tecnospot.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.TopicDetailActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.Topic;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.core.forum.adapter.TopicListAdapter;
import module.core.forum.config.ApiConfig;

import network.HttpClient;
import json.JsonUtils;
import com.transsion.tecnospot.utils.LoadingDialogUtils;
import framework.base.common.util.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quamebex.base.fragment.BaseFragment;
import net.quamebex.base.myview.MyScrollView;

public class PlateTopicListFragment extends BaseFragment {

    /**
     * True until the first visible hint consumes it. It is set in initData, so the deferred first
     * load happens only once per instance.
     */
    private boolean needsLoad;

    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sv_data_error)
    MyScrollView svDataError;

    TopicListAdapter topicAdapter;
    /**
     * Backing list handed to topicAdapter, and every change to it is followed by
     * notifyDataSetChanged. A refresh clears it and a load-more appends to it.
     */
    private List<Topic> topics;
    /**
     * The page last requested. A failed or rejected load-more steps it back so that the same page
     * is asked for again.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plate_topic_list;
    }

    @Override
    protected void initData() {
        needsLoad = true;
        topics = new ArrayList<Topic>();
        topicAdapter = new TopicListAdapter(getActivity(), R.layout.item_article2, topics);
        topicAdapter.setAnimationFirstOnly(false);
        topicAdapter.setAnimationEnable(true);
        // Position 0 loads here without the loading dialog. setUserVisibleHint skips position 0,
        // so this tab is not fetched twice.
        if (getArguments().getInt("position") == 0)
            loadData(true);
    }

    @Override
    protected void initViews() {
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvTopic.setLayoutManager(manager1);
        rvTopic.setAdapter(topicAdapter);

        topicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                // The click position indexes straight into topics. Request code 1 is the code
                // onActivityResult checks.
                intent.putExtra("id", topics.get(position).getTid());
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * A refresh restarts at page 1; otherwise the next page is asked for. Example: with page 2
     * shown, a load-more sends page 3, and if it fails, page drops back to 2.
     */
    public void loadData(final boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "forumPlate");
        map.put("op", "getForumPostList");
        map.put("fid", getArguments().getString("fid"));
        map.put("type", getArguments().getString("type"));
        map.put("threadtype", getArguments().getString("threadtype"));
        map.put("page", "" + page);
        HttpClient client = new HttpClient();
        client.post(ApiConfig.BASE_URL, map, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String errorMessage) {
                // The user may have left before the answer came: a detached page has no parent,
                // resources or adapter left to show it with.
                if (!isAdded()) {
                    return;
                }
                LoadingDialogUtils.dismiss();
                // The parent is told on failure as well as on success, so it is notified whichever
                // way the request ends while the page is attached.
                notifyParentDone();
                svDataError.setVisibility(View.VISIBLE);
                rvTopic.setVisibility(View.GONE);
                ivContent.setImageResource(R.mipmap.no_network);
                tvTitle.setText(getResources().getString(R.string.no_network));
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(String data) {
                if (!isAdded()) {
                    return;
                }
                svDataError.setVisibility(View.GONE);
                rvTopic.setVisibility(View.VISIBLE);
                notifyParentDone();
                LoadingDialogUtils.dismiss();
                BaseBean bean = JsonUtils.fromJson(data, BaseBean.class);
                // A nonzero retcode keeps the current topics and undoes a load-more page step,
                // just as the failure path does.
                if (bean.getRetcode() == 0) {
                    List<Topic> list = JsonUtils.parseList(bean.getData(), Topic.class);
                    if (refresh) {
                        topics.clear();
                    }
                    topics.addAll(list);
                    topicAdapter.notifyDataSetChanged();
                } else if (page > 1) {
                    page--;
                }
                // This runs after both branches, so an empty refresh, or an error reply with
                // nothing loaded yet, shows the no-content panel.
                if (topics.size() == 0) {
                    svDataError.setVisibility(View.VISIBLE);
                    rvTopic.setVisibility(View.GONE);
                    ivContent.setImageResource(R.mipmap.no_content);
                    tvTitle.setText(getResources().getString(R.string.no_content));
                }
            }
        });

    }

    public void notifyParentDone() {
        // The cast assumes this fragment sits inside a PlateTopicFragment; any other parent fails
        // here.
        PlateTopicFragment parent = (PlateTopicFragment) getParentFragment();
        parent.notifyDetailActivity();
    }

    /**
     * Delegates to loadData: true refreshes from page 1 and false loads the next page.
     */
    public void reload(boolean refresh) {
        loadData(refresh);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen started with request code 1 removes a topic, and
        // the reply is expected to carry a tid extra.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String tid = data.getStringExtra("tid");
            for (int i = 0; i < topics.size(); i++) {
                Topic topic = topics.get(i);
                if (tid.equals(topic.getTid())) {
                    // Removes the first topic whose tid matches, then stops at once with break, so
                    // the loop never runs over the shifted indices.
                    topics.remove(i);
                    topicAdapter.notifyDataSetChanged();
                    if (topics.size() == 0) {
                        svDataError.setVisibility(View.VISIBLE);
                        rvTopic.setVisibility(View.GONE);
                        ivContent.setImageResource(R.mipmap.no_content);
                        tvTitle.setText(getResources().getString(R.string.no_content));
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {

        // Releases the RecyclerView, empties the topics list and drops the adapter reference
        // before the superclass tears down.
        RecyclerViewUtils.release(rvTopic);
        RecyclerViewUtils.clear(topics);
        topicAdapter = null;
        super.onDestroy();
    }

    //Fragment可见性变化时回调，首次可见时加载数据
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (needsLoad) {
                needsLoad = false;
                // Only non-zero positions load here, and they show the loading dialog that each
                // reply callback dismisses.
                if (getArguments().getInt("position") != 0) {
                    showLoading(getResources().getString(R.string.loading));
                    loadData(true);
                }
            }
        }
    }
}
