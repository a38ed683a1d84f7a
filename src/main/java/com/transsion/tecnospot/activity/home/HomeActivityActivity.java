/*
 * Home screen for activity threads. It fetches a banner carousel and a paged list of activity
 * topics from the forum API and shows them inside a pull-to-refresh scroll view. initData creates
 * the shared topics list and adapter and starts both requests; initView then wires the list, the
 * carousel, the scroll-driven title bar fade and the refresh listeners. The page field is shared
 * by loadActivities and the refresh listener: load-more bumps it before a request, and a failed
 * request rolls it back. Tapping a topic opens its detail screen for a result, and a returned tid
 * removes that topic from the list.
 */
package com.transsion.tecnospot.activity.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.plate.PlateActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.AppBanner;
import com.transsion.tecnospot.bean.home.Topic;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.myview.MyRecycleView;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.UserUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import framework.base.app.utils.ActivityInitializer;
import json.JsonUtils;
import framework.base.common.util.RecyclerViewUtils;
import module.core.forum.config.ApiConfig;
import network.HttpClient;

import forum.app.module.adapter.ActivityListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.quamebex.base.myview.MyScrollView;

public class HomeActivityActivity extends TECNOBaseActivity {
    @BindView(R.id.ll_home_bar)
    LinearLayout llHomeBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_activity)
    MyRecycleView rvActivity;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    /**
     * Page number sent with the next activity request. A value of 1 means a fresh list, and after
     * a failed load-more it is rolled back so the same page is asked for again.
     */
    private int page = 1;
    /**
     * Created in initData and nulled in onDestroy; the activity callback checks it for null before
     * notifying.
     */
    private ActivityListAdapter adapter;
    /**
     * Kept in the same order as the image URLs handed to the carousel, so a carousel position
     * indexes straight into this list on click.
     */
    private List<AppBanner> banners;
    /**
     * Backing list shared with the adapter, so it is changed in place and never replaced.
     */
    private List<Topic> topics;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_activity;
    }

    @Override
    protected void initData() {
        banners = new ArrayList<>();
        topics = new ArrayList<>();
        // The adapter holds this same topics list; initView attaches it and sets its click
        // listener, so it must already exist when initView runs.
        adapter = new ActivityListAdapter(this, R.layout.item_activity_list, topics);
        // One loading indicator covers both requests, but only the activity request dismisses it.
        showLoading(getResources().getString(R.string.loading));
        loadBanners();
        loadActivities();
    }

    //加载活动
    private void loadActivities() {
        // Requests the current page of activity threads; on success, page 1 replaces the list and
        // later pages append to it. A nonzero retcode or a failed request on a page beyond 1
        // decrements page to undo the increment made by onLoadMore. For example, a failed load of
        // page 3 leaves page at 2, so the next load-more asks for 3 again.
        HashMap<String, String> param = new HashMap<>();
        param.put("mod", "postThread");
        param.put("op", "getActivityThread");
        param.put("page", page + "");
        HttpClient httpClient = new HttpClient();
        httpClient.request(ApiConfig.API_URL, param, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                // Both finish calls are made so that whichever of refresh or load-more started the
                // request is stopped.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    List<Topic> list = JsonUtils.toList(baseBean.getData(), Topic.class);
                    if (page == 1) {
                        topics.clear();
                    }
                    topics.addAll(list);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else if (page > 1) {
                    page--;
                }
                // Runs after every successful response, so an empty topics list is reflected in
                // the content layout even when retcode is nonzero.
                ContentStateUtils.updateState(topics, contentLayout);
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page > 1) {
                    page--;
                }
                // The error state is shown on any failure, whatever page was being loaded.
                ContentStateUtils.showError(null, contentLayout);
            }
        });
    }

    //加载轮播图
    private void loadBanners() {
        // Fetches the carousel entries with type 2 and page 1 every time. On success both the
        // banner list and the carousel images are replaced; a nonzero retcode leaves the previous
        // ones in place.
        HashMap<String, String> param = new HashMap<>();
        param.put("mod", "homePage");
        param.put("op", "getBanner");
        param.put("type", "2");
        param.put("page", "1");
        HttpClient httpClient = new HttpClient();
        httpClient.request(ApiConfig.API_URL, param, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // This request also stops the refresh indicator, since onRefresh starts it
                // alongside the activity request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    List<AppBanner> list = JsonUtils.toList(baseBean.getData(), AppBanner.class);
                    banners.clear();
                    banners.addAll(list);
                    List<String> imageUrls = new ArrayList<>();
                    for (AppBanner appBanner : list) {
                        imageUrls.add(appBanner.getImage());
                    }
                    banner.setDatas(imageUrls);
                }
            }

            @Override
            public void onFailure(String error) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Returns the value of param in a URL's query string, or null when it is absent. A trailing &
     * is appended so that the pattern, which needs & after the value, also matches the last
     * parameter, and the value may hold only letters and digits. Example: for
     * "forum.php?mod=viewthread&tid=123" and "tid", the match is "&tid=123&", the part after = is
     * "123&", and removing & gives "123". An empty value such as "tid=" yields an empty string,
     * and only the first match is used because the loop returns at once.
     */
    public static String getQueryParam(String url, String param) {
        url += "&";
        String patternstr = "(\\?|&){1}#{0,1}" + param + "=[a-zA-Z0-9]*(&{1})";
        Pattern pattern = Pattern.compile(patternstr);

        Matcher matcher = pattern.matcher(url);

        while (matcher.find()) {
            System.out.println(matcher.group(0));
            String temp = matcher.group(0).split("=")[1];
            temp = temp.replace("&", "");
            return temp;
        }
        return null;

    }

    @Override
    protected void initStatusBar() {
        ActivityInitializer.setStatusBarDarkText(this, false);
    }

    @Override
    protected void initView() {
        // The list sits inside a scroll view, so nested scrolling is turned off and the outer
        // scroll view does the scrolling.
        rvActivity.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvActivity.setAdapter(adapter);
        rvActivity.setHasFixedSize(true);
        rvActivity.setNestedScrollingEnabled(false);
        //设置图片加载器
        banner.setAdapter(new BannerImageAdapter<String>(new ArrayList<String>()) {
            @Override
            public void onBindView(BannerImageHolder holder, String path, int position, int size) {
                Context context = holder.imageView.getContext();
                ImageView imageView = holder.imageView;
                // The carousel adapter starts empty and loadBanners fills it with image URLs. A
                // null URL shows the no-content image on error, while any other URL that fails to
                // load shows the no-network image; both show the no-content image while loading.
                if (path == null) {
                    Glide.with(context).load(path).error(R.mipmap.ic_banner_no_content).placeholder(R.mipmap.ic_banner_no_content).into(imageView);
                } else {
                    Glide.with(context).load(path).error(R.mipmap.ic_banner_no_network).placeholder(R.mipmap.ic_banner_no_content).into(imageView);
                }
            }
        });
        //设置轮播时间
        banner.setLoopTime(5000);
        //启动
        banner.start();
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener<String>() {
            @Override
            public void OnBannerClick(String data, int position) {
                // The tapped position indexes banners because loadBanners builds the URL list in
                // the same order. Only banner links that carry a tid query value open a topic
                // detail, with that tid passed as the id extra; other links do nothing.
                if (!TextUtils.isEmpty(getQueryParam(banners.get(position).getUrl(), "tid"))) {
                    Intent intent = new Intent(HomeActivityActivity.this, TopicDetailActivity.class);
                    intent.putExtra("id", getQueryParam(banners.get(position).getUrl(), "tid"));
                    startActivity(intent);
                }
            }
        });
        //scrollView滚动监听
        scrollView.setOnScrollChangedListener(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
                // Every scroll event reapplies the background and shows the bar, then sets its
                // alpha from the scroll offset.
                llHomeBar.setBackgroundResource(R.color.colorPrimaryDark);
                if (llHomeBar.getVisibility() == View.GONE) {
                    llHomeBar.setVisibility(View.VISIBLE);
                }
                // Alpha grows linearly from 0 to 255 over the pixel distance between dp_220 and
                // title_height. With a 400 px gap, for example, scrollY 200 gives 200*255/400 =
                // 127. The branches below clamp the result into 0..255.
                int alpha = (int) (scrollY * (255) / (getResources().getDimension(R.dimen.dp_220) - getResources().getDimension(R.dimen.title_height)));
                if (alpha > 255) {
                    // mutate gives this view its own drawable state, so the alpha change does not
                    // reach other views that share the same color drawable.
                    llHomeBar.getBackground().mutate().setAlpha(255);
                } else if (alpha < 0) {
                    llHomeBar.getBackground().mutate().setAlpha(0);
                } else {
                    llHomeBar.getBackground().mutate().setAlpha(alpha);
                }
            }
        });
        //刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request, and loadActivities rolls it back if the
                // load fails.
                page++;
                loadActivities();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, which makes loadActivities replace the list, and
                // it reloads the carousel as well.
                page = 1;
                loadActivities();
                loadBanners();
            }
        });
        //点击子条目
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(HomeActivityActivity.this, TopicDetailActivity.class);
                intent.putExtra("id", topics.get(position).getTid());
                // Request code 1 is the one onActivityResult matches.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @OnClick({R.id.ll_back, R.id.ll_search, R.id.ll_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                startActivity(new Intent(this, MultipleSearchActivity.class));
                break;
            case R.id.ll_add:
                // The plate screen opens only when UserUtils.checkLogin returns true.
                if (UserUtils.checkLogin(this, true)) {
                    startActivity(new Intent(this, PlateActivity.class));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from a topic opened from this list (request code 1) with RESULT_OK are
        // handled. The returned tid removes the first topic with that id and updates the
        // empty-state view; if no topic matches, nothing changes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String tid = data.getStringExtra("tid");
            for (int i = 0; i < topics.size(); i++) {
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
        // The adapter is nulled here, so an activity response that arrives after destruction skips
        // notifying it.
        RecyclerViewUtils.release(rvActivity);
        RecyclerViewUtils.clear(topics);
        adapter = null;
        super.onDestroy();
    }
}
