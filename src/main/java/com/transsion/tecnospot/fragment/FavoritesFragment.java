/*
 * Shows the current user's favorites as a paged list, in one of two modes picked by the "type"
 * argument: "tid" lists topics, any other value lists forums. Only the list and adapter for the
 * active mode are created in initView; initListener uses that adapter, so initView must run first.
 * loadFavorites fetches the page held in page and either replaces or extends the list;
 * pull-to-refresh resets page to 1 and load-more increments it, undoing the step when the request
 * fails. Item clicks open a detail screen with request code 0 for forums or 1 for topics, and
 * onActivityResult copies the follow change back or removes the topic. toggleFollow posts a follow
 * or unfollow for one forum row, then updates the row and broadcasts the new state.
 */
package com.transsion.tecnospot.fragment;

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
import com.transsion.tecnospot.activity.home.TopicDetailActivity;
import com.transsion.tecnospot.activity.plate.PlateDetailActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.Topic;
import com.transsion.tecnospot.bean.plate.Forums;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.UserUtils;

import app.common.core.adapter.ForumAdapter;
import app.core.forum.adapter.TopicListAdapter;
import module.core.forum.config.ApiConfig;
import network.HttpClient;
import app.common.core.listener.OnFollowClickListener;

import json.JsonUtils;
import common.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quamebex.base.fragment.BaseFragment;

public class FavoritesFragment extends BaseFragment  {

    private ForumAdapter forumAdapter;
    /**
     * Only one adapter is created, depending on the mode; the other stays null for the fragment's
     * life.
     */
    TopicListAdapter topicAdapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<Forums> forumList;
    private List<Topic> topicList;
    /**
     * One-based page number sent to the server; it moves forward only while requests succeed.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorites;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 comes from a forum click; the matching forum takes the returned follow state (1
        // when the extra is absent) and favid.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            String id = data.getStringExtra("fid");
            for (Forums item : forumList) {
                if (item.getFid().equals(id)) {
                    item.setFollow(data.getIntExtra("follow", 1));
                    item.setFavid(data.getStringExtra("favid"));
                    break;
                }
            }
            forumAdapter.notifyDataSetChanged();
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String id = data.getStringExtra("tid");
            for (int i = 0; i < topicList.size(); i++) {
                if (id.equals(topicList.get(i).getTid())) {
                    topicList.remove(i);
                    if (topicAdapter != null) {
                        topicAdapter.notifyDataSetChanged();
                        // Refreshes the content state so an empty view can appear once the last
                        // topic is removed.
                        ContentStateUtils.updateState(topicList, contentLayout);
                    }
                    // Returns after the first match, so at most one topic is removed per result.
                    return;
                }
            }
        }
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // "tid" selects the topic mode; only this mode shows a loading indicator before the first
        // request.
        if (getArguments().getString("type").equals("tid")) {
            topicList = new ArrayList<>();
            topicAdapter = new TopicListAdapter(getActivity(), R.layout.item_article2, topicList);
            rvList.setLayoutManager(layoutManager);
            rvList.setAdapter(topicAdapter);
            showLoading(getResources().getString(R.string.loading));
        } else {
            forumList = new ArrayList<>();
            forumAdapter = new ForumAdapter(getActivity(), R.layout.item_forums_right, forumList);
            rvList.setLayoutManager(layoutManager);
            rvList.setAdapter(forumAdapter);
        }

        // Requests page 1 straight away; page is still at its initial value here.
        loadFavorites();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances first, so the request asks for the next page; loadFavorites steps back
                // if that request fails.
                page++;
                loadFavorites();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset to 1 so the success handler clears the list before adding the fresh
                // results.
                page = 1;
                loadFavorites();
            }
        });
        if (getArguments().getString("type").equals("tid")) {
            topicAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                    intent.putExtra("id", topicList.get(position).getTid());
                    startActivityForResult(intent, 1);
                }
            });
        } else {
            forumAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), PlateDetailActivity.class);
                    intent.putExtra("id", forumList.get(position).getFid());
                    startActivityForResult(intent, 0);
                }
            });
            forumAdapter.setOnFollowClickListener(new OnFollowClickListener() {
                @Override
                public void onFollowClick(int position, boolean visible) {
                    toggleFollow(position, visible);
                }
            });
        }
    }

    private void toggleFollow(final int position, final boolean follow) {
        // Stops here when checkLogin reports that no user is logged in, so no request is sent.
        if (!UserUtils.checkLogin(getActivity(), true)) {
            return;
        }
        showLoading(getResources().getString(R.string.loading));
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "forumPlate");
        map.put("type", "forum");
        map.put("op", "favtimesPlate");
        // The forum's id and the user id identify which favorite to add or remove.
        map.put("id", forumList.get(position).getFid());
        map.put("uid", UserUtils.getUid(getActivity()));
        // an already followed plate is unfollowed
        if (follow) {
            map.put("opac", "delete");
            map.put("favid", forumList.get(position).getFavid());
        }
        new HttpClient().request(ApiConfig.BASE_URL, map, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String value) {
                hideLoading();
                BaseBean bean = JsonUtils.parseObject(value, BaseBean.class);
                // A retcode of 0 marks success; any other value only shows the server's message
                // and leaves the row unchanged.
                if (bean.getRetcode() == 0) {
                    ToastUtils.showSuccess(getActivity(), bean.getRetmsg());
                    Intent intent = new Intent();
                    // Broadcasts the forum id and new follow state so the screen listening on this
                    // action can update its own copy.
                    intent.setAction("com.transsion.tecnospot.fragment.PlateFragment");
                    intent.putExtra("followerId", forumList.get(position).getFid());
                    if (follow) {
                        forumList.get(position).setFollow(0);
                        intent.putExtra("follow", 0);
                    } else {
                        forumList.get(position).setFollow(1);
                        // The favid returned by the server is stored so a later unfollow of this
                        // row can send it with opac "delete".
                        forumList.get(position).setFavid(JsonUtils.getString(bean.getData(), "favid"));
                        intent.putExtra("follow", 1);
                        intent.putExtra("favid", JsonUtils.getString(bean.getData(), "favid"));
                    }
                    // The callback may arrive after the fragment is detached, so the broadcast is
                    // sent only while an activity is attached.
                    if (getActivity() != null) {
                        getActivity().sendBroadcast(intent);
                    }
                    forumAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showFailure(getActivity(), bean.getRetmsg());
                }

            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastUtils.showFailure(getActivity(), error);
            }
        });
    }

    public void loadFavorites() {
        HashMap<String, String> map = new HashMap();
        map.put("mod", "member");
        map.put("op", "getMyFavorite");
        map.put("uid", UserUtils.getUid(getActivity()));
        map.put("type", getArguments().getString("type"));
        // The page number is sent as text, e.g. "2" on the first load-more.
        map.put("page", page + "");
        HttpClient client = new HttpClient();
        client.request(ApiConfig.BASE_URL, map, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String value) {
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                BaseBean bean = JsonUtils.parseObject(value, BaseBean.class);
                if (bean.getRetcode() == 0) {
                    if (getArguments().getString("type").equals("tid")) {
                        List<Topic> list = JsonUtils.parseArray(bean.getData(), Topic.class);
                        // Page 1 replaces the list; later pages are appended to what is already
                        // shown.
                        if (page == 1) {
                            topicList.clear();
                        }
                        topicList.addAll(list);
                        // Copies author into username for every topic in the list, including ones
                        // loaded by earlier pages.
                        for (Topic topic : topicList) {
                            topic.setUsername(topic.getAuthor());
                        }
                        topicAdapter.notifyDataSetChanged();
                    } else {
                        List<Forums> list = JsonUtils.parseArray(bean.getData(), Forums.class);
                        if (page == 1) {
                            forumList.clear();
                        }
                        for (Forums forums : list) {
                            // Each forum returned here is a favorite, so all of them are marked as
                            // followed before they are shown.
                            forums.setFollow(1);
                        }
                        forumList.addAll(list);
                        forumAdapter.notifyDataSetChanged();
                    }
                } else if (page > 1) {
                    page--;
                }
                // The content state is updated after every response, so an empty list shows the
                // empty view.
                if (getArguments().getString("type").equals("tid")) {
                    ContentStateUtils.updateState(topicList, contentLayout);
                } else {
                    ContentStateUtils.updateState(forumList, contentLayout);
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (page > 1) {
                    page--;
                }
                // Switches the layout to its error state on any request failure, even when earlier
                // pages are still in the list.
                ContentStateUtils.showError(null, contentLayout);
            }
        });
    }
}
