/*
 * Shows one home-page feed of forum topics, picked by the integer argument type: 0 is the setfirst
 * sort, 1 is latest, and any other value is trending. The setfirst tab creates firstAdapter and
 * loads while its view is built. The other tabs create otherAdapter and load the first time
 * setUserVisibleHint reports them visible. Whichever adapter is non-null decides the adapter
 * attached, the click listener and the adapter notified, so exactly one is set per instance. Each
 * reply fills the list or shows an error or empty panel, and refreshes the parent HomeFragment.
 * Clicks report a thumbnail_click analytics event before opening TopicDetailActivity.
 */
package com.transsion.tecnospot.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.TopicDetailActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.Topic;
import com.transsion.tecnospot.utils.UserUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import analytics.EventReporter;
import app.core.forum.adapter.TopicListAdapter;
import module.core.forum.config.ApiConfig;
import module.core.forum.config.SiteConfig;
import network.HttpClient;

import json.JsonUtils;
import com.transsion.tecnospot.utils.LoadingDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quamebex.base.myview.MyScrollView;

public class RecommendFragment extends Fragment {


    private RecyclerView recyclerView;

    private MyScrollView dataErrorView;
    private ImageView contentImage;
    private TextView titleView;

    /**
     * Set only for type 0, and null otherwise.
     */
    TopicListAdapter firstAdapter;

    /**
     * Set only for type 1 and other values, with item animation turned on.
     */
    TopicListAdapter otherAdapter;
    private List<Topic> topics;
    /**
     * The page last requested. It is stepped back after a failed or rejected load-more.
     */
    private int page = 1;
    private String sortType;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the XML root's layout params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.diary_viewpager_layout, null);
        // Arms the one-time deferred load that setUserVisibleHint consumes.
        needsLoad = true;
        recyclerView = view.findViewById(R.id.rec);
        dataErrorView = view.findViewById(R.id.sv_data_error);
        contentImage = view.findViewById(R.id.iv_content);
        titleView = view.findViewById(R.id.tv_title);
        topics = new ArrayList<Topic>();
        Bundle bundle  = getArguments();
        if (bundle.getInt("type") == 0) {
            sortType = "setfirst";
            firstAdapter = new TopicListAdapter(getActivity(), R.layout.item_article2, topics);
            // Only the setfirst tab starts loading here, and it shows no loading dialog.
            loadData(true);
        } else if (bundle.getInt("type") == 1) {
            sortType = "latest";
            otherAdapter = new TopicListAdapter(getActivity(), R.layout.item_article2, topics);
            otherAdapter.setAnimationEnable(true);
        } else {
            sortType = "trending";
            otherAdapter = new TopicListAdapter(getActivity(), R.layout.item_article2, topics);
            otherAdapter.setAnimationEnable(true);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Attaches whichever adapter exists, so the list shows the sort this tab was built for.
        if (firstAdapter != null) {
            recyclerView.setAdapter(firstAdapter);
        } else {
            recyclerView.setAdapter(otherAdapter);
        }
        setItemClickListener();
        return view;
    }

    private boolean needsLoad;

    private void setItemClickListener() {
        if (firstAdapter != null) {
            firstAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // A logged-out user is reported with an empty uid rather than leaving the key
                    // out.
                    if (UserUtils.isLogin(getActivity())) {
                        bundle.putString("uid", UserUtils.getUid(getActivity()));
                    } else {
                        bundle.putString("uid", "");
                    }
                    // The site value is the name mapped to SiteConfig.currentSite at the time of
                    // the click.
                    bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                    bundle.putString("post_id", topics.get(position).getTid());
                    bundle.putString("class_01", topics.get(position).getClass01());
                    bundle.putString("class_02", topics.get(position).getFidname());
                    EventReporter event = new EventReporter("thumbnail_click", 949260000052L);
                    event.putParams(bundle);
                    event.report();
                    Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                    intent.putExtra("id", topics.get(position).getTid());
                    // The setfirst tab starts the detail screen without asking for a result.
                    // onActivityResult therefore never sees request code 1 from this tab, and its
                    // list is never pruned.
                    startActivity(intent);
                }
            });
        } else {
            otherAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    if (UserUtils.isLogin(getActivity())) {
                        bundle.putString("uid", UserUtils.getUid(getActivity()));
                    } else {
                        bundle.putString("uid", "");
                    }
                    bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                    bundle.putString("post_id", topics.get(position).getTid());
                    bundle.putString("class_01", topics.get(position).getClass01());
                    bundle.putString("class_02", topics.get(position).getFidname());
                    EventReporter event = new EventReporter("thumbnail_click", 949260000052L);
                    event.putParams(bundle);
                    event.report();
                    Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                    intent.putExtra("id", topics.get(position).getTid());
                    // Request code 1 links this launch to the topic removal in onActivityResult.
                    startActivityForResult(intent, 1);
                }
            });
        }

    }

    //Fragment可见性变化时回调，首次可见时加载数据
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (needsLoad) {
                needsLoad = false;
                // Type 0 already loaded in onCreateView, so only the other tabs load here, behind
                // the loading dialog.
                if (getArguments().getInt("type") != 0) {
                    LoadingDialogUtils.show(getActivity());
                    loadData(true);
                }
            }
        }
    }

    /**
     * A refresh restarts at page 1; otherwise page advances. Example: after page 2, a load-more
     * asks for page 3. A failure or nonzero retcode sets page back to 2, so the next try repeats
     * page 3.
     */
    public void loadData(final boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "homePage");
        map.put("op", "getHomeThread");
        map.put("page", "" + page);
        map.put("type", sortType);
        HttpClient client = new HttpClient();
        client.post(ApiConfig.BASE_URL, map, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String errorMessage) {
                // The user may have left before the answer came: a detached page has no parent,
                // resources or adapter left to show it with.
                if (!isAdded()) {
                    return;
                }
                // Any failure hides the list behind the no-network panel, even when topics from
                // earlier pages are loaded.
                dataErrorView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                contentImage.setImageResource(R.mipmap.no_network);
                titleView.setText(getResources().getString(R.string.no_network));
                LoadingDialogUtils.dismiss();
                ((HomeFragment) getParentFragment()).refreshAll();
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(String data) {
                if (!isAdded()) {
                    return;
                }
                dataErrorView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The parent HomeFragment is refreshed on both outcomes while the page is attached,
                // before the reply is parsed. The cast assumes that parent type.
                LoadingDialogUtils.dismiss();
                ((HomeFragment) getParentFragment()).refreshAll();
                BaseBean bean = JsonUtils.fromJson(data, BaseBean.class);
                // A nonzero retcode leaves topics unchanged, and the list stays visible unless it
                // is empty.
                if (bean.getRetcode() == 0) {
                    List<Topic> list = JsonUtils.parseList(bean.getData(), Topic.class);
                    if (refresh) {
                        topics.clear();
                    }
                    topics.addAll(list);
                    // Notifies the one adapter this tab created, since the other is null.
                    if (firstAdapter != null) {
                        firstAdapter.notifyDataSetChanged();
                    } else {
                        otherAdapter.notifyDataSetChanged();
                    }
                } else if (page > 1) {
                    page--;
                }
                // This runs after either branch, so an empty first page, or an error with nothing
                // loaded, shows the no-content panel.
                if (topics.size() == 0) {
                    dataErrorView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    contentImage.setImageResource(R.mipmap.no_content);
                    titleView.setText(getResources().getString(R.string.no_content));
                }
            }
        });
    }

    /**
     * Scrolls only when there is something to show and leaves an empty list alone.
     */
    public void scrollToTop() {
        if (topics.size() != 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removes the first topic whose tid equals the returned tid extra and then stops, so at
        // most one entry is dropped per result.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String tid = data.getStringExtra("tid");
            for (int i = 0; i < topics.size(); i++) {
                Topic topic = topics.get(i);
                if (tid.equals(topic.getTid())) {
                    topics.remove(i);
                    if (firstAdapter != null) {
                        firstAdapter.notifyDataSetChanged();
                    } else {
                        otherAdapter.notifyDataSetChanged();
                    }
                    // If that was the last topic, the no-content panel replaces the list.
                    if (topics.size() == 0) {
                        dataErrorView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        contentImage.setImageResource(R.mipmap.no_content);
                        titleView.setText(getResources().getString(R.string.no_content));
                    }
                    break;
                }
            }
        }
    }
}
