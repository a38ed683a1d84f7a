/*
 * Shows one topic's header card, a like button and two tabs of topic posts, and lets the user like
 * the topic or open media selection to post. The topic arrives either as an id, fetched with
 * getTopicInfo, or as a serialized TopicSearchResult. In both cases it lands in the shared topic
 * field, and bindTopicViews redraws the header, like icon, tab titles, indicator and pager from
 * it. Liking asks for the opposite of the current state, then updates topic and the icon from the
 * server's answer and posts a LikeChangedEvent.
 */
package com.transsion.tecnospot.topicsearchresult;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.homeframent.fragment.CommonTopicVersionFragment;
import com.transsion.tecnospot.mediafile.SelectMediaFileActivity;
import com.transsion.tecnospot.myview.NoScrollViewPager;
import com.transsion.lib_domain.entity.TopicSearchResult;
import com.transsion.tecnospot.topicsearchresult.view.TopicItemView;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import logging.Logger;

import event.CollectionChangedEvent;
import event.LikeChangedEvent;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import pager.TopicFragmentAdapter;

public class TopicSearchResultActivity extends TECNOBaseActivity {

    @BindView(R.id.ll_top_item)
    TopicItemView ll_top_item;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    NoScrollViewPager view_pager;
    @BindView(R.id.rl_like)
    RelativeLayout rl_like;
    @BindView(R.id.rl_public)
    RelativeLayout rl_public;
    @BindView(R.id.iv_like)
    ImageView iv_like;

    public final String tag = "TopicSearchResultActivity";

    /**
     * Read by the indicator adapter's getCount and getTitleView, so it must be filled before
     * initIndicator runs.
     */
    public List<String> tabTitles = new ArrayList<>();
    public TopicFragmentAdapter pagerAdapter;
    public CommonTopicVersionFragment hotTopicsFragment;
    public CommonTopicVersionFragment newTopicsFragment;
    /**
     * The topic on screen; null until one is passed or loaded, and likeTopic and bindTopicViews
     * return early while it is null.
     */
    public TopicSearchResult topic;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties and drops the titles once the activity is destroyed; the response handlers below
        // check ActivityUtils.isAlive before touching views.
        if (tabTitles != null) {
            tabTitles.clear();
            tabTitles = null;
        }
    }

    @Override
    public String getTitleResId() {
        return getString(R.string.topic_fragment_title);
    }

    @Override
    public void initData() {
        Logger.log("TopicSearchResultActivity initData");
        // A topicId extra takes priority. Otherwise a TopicBean extra is expected, and its id is
        // used to fetch the full topic from the server.
        if (getIntent().hasExtra("topicId")){
            loadTopic(getIntent().getStringExtra("topicId"));
        } else {
            // The passed bean is kept in topic at once, so it is available before the fetch
            // replaces it.
            topic = (TopicSearchResult) getIntent().getSerializableExtra("TopicBean");
            loadTopic(topic.getTopicId());
        }
    }


    @Override
    public void initView() {
        // Draws whatever topic holds now; while it is null this does nothing and the fetch
        // callback draws later.
        bindTopicViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_search;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // On a reused instance a topicId triggers a fetch, while a TopicBean is shown directly
        // without refetching. A missing bean sets topic to null and leaves the views as they were.
        if (intent.hasExtra("topicId")){
            loadTopic(intent.getStringExtra("topicId"));
        } else {
            TopicSearchResult mTopic = (TopicSearchResult) intent.getSerializableExtra("TopicBean");
            topic = mTopic;
            if (mTopic!=null){
                iv_like.setImageResource(topic.getIsLike()==0? R.mipmap.limit_free : R.mipmap.limit_free_disable);
                bindTopicViews();
            }
        }
    }

    @OnClick({R.id.rl_like, R.id.rl_public})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_like: {
                // Both buttons are gated by ClickUtils.isValidClick as well as the debouncing
                // listener from the view binding.
                if (ClickUtils.isValidClick()) {
                    likeTopic();
                }
            }
            break;
            case R.id.rl_public: {
                if (ClickUtils.isValidClick()) {
                    startActivity(new Intent(this, SelectMediaFileActivity.class));
                }
            }
            break;
            default:
                break;
        }
    }


    public final void likeTopic() {
        if (topic==null) return;
        HashMap<String, String> hs = HttpClient.createParams("forumPlate", "likeTopic");
        String url = HttpClient.createUrl("forumPlate", "likeTopic");
        //forumPlate.likeTopic { topicId,favour }
        hs.put("favour", String.valueOf(topic.getIsLike() == 0 ? 1 : 0));
        hs.put("topicId", topic.getTopicId());
        new HttpClient().request(url, hs, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The response is ignored unless ActivityUtils.isAlive accepts this activity, so
                // views are not updated after it has gone.
                if (ActivityUtils.isAlive(TopicSearchResultActivity.this)){
                    BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        String json = baseBean.getData();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // The server's isFav decides the new state even if it differs from the
                            // requested favour. For example, isFav true gives like 1 and the
                            // limit_free_disable icon. A missing or non-boolean isFav throws
                            // JSONException, which is caught, leaving topic and the icon
                            // unchanged.
                            boolean result = jsonObject.getBoolean("isFav");
                            int like = result ? 1 : 0;
                            topic.setIsLike(like);
                            iv_like.setImageResource(like == 0 ? R.mipmap.limit_free : R.mipmap.limit_free_disable);
                            // Posted after the local update, carrying the same topicId and state
                            // so subscribers can match it.
                            EventBus.getDefault().post(new LikeChangedEvent(topic.getTopicId(), like));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    public final void loadTopic(String topicId) {
        HashMap<String, String> hs = HttpClient.createParams("forumPlate", "getTopicInfo");
        String url = HttpClient.createUrl("forumPlate", "getTopicInfo");
        //forumPlate.getTopicInfo{topicId}
        hs.put("topicId", topicId);
        new HttpClient().request(url, hs, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (!ActivityUtils.isAlive(TopicSearchResultActivity.this)) return;
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                // Non-zero codes and failures leave the current topic and views untouched.
                if (baseBean.getCode() == 0) {
                    // Replaces topic with the server copy, including its isLike, before redrawing.
                    topic = JsonUtils.fromJson(baseBean.getData(), TopicSearchResult.class);
                    bindTopicViews();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    public final void initFragments() {
        // The two fragments differ only in the "hotTopics" and "newTopics" argument, and both get
        // the current topic's id.
        hotTopicsFragment = CommonTopicVersionFragment.newInstance("TYPE_OTHERS",
                "", "hotTopics", "forumPlate", topic.getTopicId(), false, true);
        newTopicsFragment = CommonTopicVersionFragment.newInstance("TYPE_OTHERS",
                "", "newTopics", "forumPlate", topic.getTopicId(), false, true);
        // Each bindTopicViews call builds a new adapter and fragment pair, replacing the previous
        // pager content.
        pagerAdapter = new TopicFragmentAdapter(getSupportFragmentManager());
        // Add order sets page order: page 0 is the hot list and page 1 the latest list, matching
        // tabTitles.
        pagerAdapter.addFragment(hotTopicsFragment);
        pagerAdapter.addFragment(newTopicsFragment);
        view_pager.setAdapter(pagerAdapter);
    }

    public final void initIndicator() {
        magic_indicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(TopicSearchResultActivity.this, R.color.unselect_tab_text_color));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(TopicSearchResultActivity.this, R.color.select_tab_text_color));
                simplePagerTitleView.setTextSize(14);
                // Tapping a title selects the page with the same index, so titles and pages must
                // stay in the same order.
                simplePagerTitleView.setOnClickListener(view -> {
                    view_pager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setColors(ContextCompat.getColor(TopicSearchResultActivity.this, R.color.select_tab_text_color));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Ties pager page changes to the indicator so the selected title and line follow swipes.
        ViewPagerHelper.bind(magic_indicator, view_pager);
        // Each rebind returns to the first tab.
        view_pager.setCurrentItem(0);
    }

    public final void bindTopicViews() {
        if (topic==null) return;
        ll_top_item.setData(topic);
        // Collection toggles in the header card are forwarded to EventBus as
        // CollectionChangedEvent with the card's topicId and state.
        ll_top_item.setCollectionListener((topicId, collect) -> EventBus.getDefault().post(new CollectionChangedEvent(topicId, collect)));
        iv_like.setImageResource(topic.getIsLike() == 0 ? R.mipmap.limit_free : R.mipmap.limit_free_disable);
        // Clearing first keeps exactly two titles when bindTopicViews runs again after a fetch or
        // a new intent, instead of appending more.
        tabTitles.clear();
        tabTitles.add(getString(R.string.hot_test));
        tabTitles.add(getString(R.string.home_latest));
        initIndicator();
        initFragments();
    }

}
