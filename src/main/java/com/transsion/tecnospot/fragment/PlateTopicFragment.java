/*
 * Builds a tabbed pager of thread-type lists for one plate. initView fetches the plate's thread
 * types using the fid from the fragment arguments, and each returned type becomes one tab plus one
 * PlateTopicListFragment page at the same index. The tabs drive the pager and the pager drives the
 * tabs, so tab position and page position stay equal. refreshCurrentList reloads the visible page,
 * or, when there are no pages, tells the host to finish refreshing; that cast requires the host to
 * be a PlateDetailActivity.
 */
package com.transsion.tecnospot.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.plate.PlateDetailActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.Category;
import com.transsion.tecnospot.myview.MyTabLayout2;

import listener.OnTabChangeListener;
import module.core.forum.config.ApiConfig;
import network.HttpClient;

import framework.base.app.adapter.HomePagerAdapter;
import json.JsonUtils;
import framework.base.common.util.RecyclerViewUtils;
import common.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quamebex.base.fragment.BaseFragment;

public class PlateTopicFragment extends BaseFragment {
    @BindView(R.id.tabs)
    MyTabLayout2 tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewpager;

    /**
     * fragments and themes are filled in tab order, so index i in either matches tab i and page i.
     */
    List<Fragment> fragments;
    List<Category> themes;
    List<String> titles;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plate_topic;
    }

    @Override
    protected void initView() {
        titles=new ArrayList<>();
        themes=new ArrayList<>();
        fragments=new ArrayList<>();
        loadThemes();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 加载帖子分类列表
     */
    private void loadThemes() {
        // The arguments must carry a fid before the view is set up, or the lookup below fails.
        Bundle bundle=getArguments();
        Map<String,String> map=new HashMap<>();
        map.put("mod","forumPlate");
        map.put("op","getForumThreadType");
        map.put("fid",bundle.getString("fid"));
        new HttpClient().get(ApiConfig.BASE_URL, map, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String error) {
                dismissLoading();
                ToastUtils.showError(getActivity(),error);
            }

            @Override
            public void onSuccess(String tag) {
                // The user may have left before the answer came: a detached page has no child
                // fragment manager for the type pages.
                if(!isAdded()){
                    return;
                }
                dismissLoading();
                BaseBean baseBean= JsonUtils.parseObject(tag, BaseBean.class);
                // A non-zero retcode shows the server message and leaves the pager with no pages.
                if(baseBean.getRetcode()==0){
                    List<Category> list=JsonUtils.parseArray(baseBean.getData(), Category.class);
                    themes.addAll(list);
                    // An empty type list adds no tabs and no pages; refreshCurrentList then falls
                    // back to notifyDetailActivity.
                    for(int i=0;i<list.size();i++){
                        tabLayout.addTab(list.get(i).getName());
                        fragments.add(createTopicListFragment(i,list.get(i).getTypeid()));
                    }
                    tabLayout.addOnTabSelectedListener(new OnTabChangeListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            viewpager.setCurrentItem(tab.getPosition());
                        }
                    });
                    viewpager.setAdapter(new HomePagerAdapter(getChildFragmentManager(),
                            fragments));
                    viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
                            tabLayout.getTabLayout()));
                    // Keeps every type page alive once it is created, so switching tabs doesn't
                    // rebuild a page and lose its loaded list.
                    viewpager.setOffscreenPageLimit(themes.size());
                    tabLayout.setupWithViewPager(viewpager);
                    viewpager.setCurrentItem(0);
                }else{
                    ToastUtils.showError(getActivity(),baseBean.getRetmsg());
                }
            }
        });
    }

    /**
     * 创建类型展示fragment
     */
    private PlateTopicListFragment createTopicListFragment(int index,String type) {
        PlateTopicListFragment plateDetailFragment=new PlateTopicListFragment();
        Bundle bn=new Bundle();
        bn.putInt("position",index);
        bn.putString("threadtype",type);
        bn.putString("fid",getArguments().getString("fid"));
        if(getArguments().getInt("position")==0){
            bn.putString("type","trending");
        }else
            bn.putString("type","latest");

        plateDetailFragment.setArguments(bn);
        return plateDetailFragment;
    }

    public void notifyDetailActivity(){
        ((PlateDetailActivity)getActivity()).finishRefreshing();
    }

    @Override
    public void onDestroy() {
        RecyclerViewUtils.clearLists(themes,titles);
        super.onDestroy();
    }
    /**
     * 刷新当前列表
     */
    public void refreshCurrentList(boolean isLogin) {
        // Example: with three pages and page 1 showing, page 1 reloads with isLogin. With no
        // pages, 0 > 0 is false, so the host is told to finish refreshing instead.
        if(fragments.size()>viewpager.getCurrentItem())
            ((PlateTopicListFragment)fragments.get(viewpager.getCurrentItem())).reload(isLogin);
        else
            notifyDetailActivity();
    }
}
