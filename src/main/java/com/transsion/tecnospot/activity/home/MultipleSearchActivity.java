/*
 * Runs a search screen with a keyword box, a stored history list, hot keywords from the server in
 * a flow layout, and two result pages, topics and users, in a tabbed ViewPager. Searches go
 * through saveAndSearch, which stores the keyword via SearchRecordsPresenter. Only if that
 * succeeds does it reload the history, pass the keyword to both SearchResultFragment pages and log
 * a Firebase search event. historyList is shared with HistoryAdapter, so changes to it are
 * followed by notifyDataSetChanged and a visibility update. initData creates the presenter,
 * analytics and fragments that the later handlers use.
 */
package com.transsion.tecnospot.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.db.SearchRecordsPresenter;
import com.transsion.tecnospot.db.bean.SearchRecordsInfo;
import com.transsion.tecnospot.fragment.SearchResultFragment;
import com.transsion.tecnospot.myview.MyTabLayout;

import logging.Logger;
import lib.app.base.adapter.HistoryAdapter;
import lib.app.base.adapter.HotKeyAdapter;
import module.core.forum.config.ApiConfig;
import shared.core.app.listener.OnTabSelectedListener;
import network.HttpClient;

import framework.base.app.adapter.HomePagerAdapter;
import util.DateUtil;
import json.JsonUtils;
import base.ui.app.utils.KeyboardUtils;
import common.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quamebex.base.mylayout.FlowLayout;
import net.quamebex.base.myview.EditTextWithDel;
import net.quamebex.base.myview.WrapContentListView;

/**
 * 搜索界面
 */
public class MultipleSearchActivity extends TECNOBaseActivity {

    @BindView(R.id.etKeyWord)
    EditTextWithDel etKeyWord;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.lvHistory)
    WrapContentListView lvHistory;
    @BindView(R.id.flView)
    FlowLayout flView;
    @BindView(R.id.llClear)
    LinearLayout llClear;
    @BindView(R.id.llSearchHistory)
    LinearLayout llSearchHistory;
    @BindView(R.id.sv_search)
    ScrollView svSearch;
    @BindView(R.id.tabs)
    MyTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewpager;

    //标题List
    List<String> tabTitles;
    //Fragment List
    List<Fragment> fragments;

    /**
     * Each result page receives a server operation name as its "op" argument. Index 0 of fragments
     * gets getSearchResult and index 1 gets getSearchUserResult, matching the order in which the
     * tab titles are added.
     */
    private SearchResultFragment createResultFragment(String op) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("op", op);
        fragment.setArguments(bundle);
        return fragment;
    }

    SearchRecordsPresenter recordsPresenter = null;
    HotKeyAdapter hotKeyAdapter;
    List<String> hotKeywords = new ArrayList<>();
    HistoryAdapter historyAdapter;
    /**
     * Shared with HistoryAdapter, which reads this list object, so the list is cleared and
     * refilled in place rather than replaced. A new list object would leave the adapter showing
     * the old one.
     */
    List<SearchRecordsInfo> historyList = new ArrayList<>();

    /**
     * Fetches the hot keyword list from the server. On retcode 0 the data field is parsed as a
     * JSON list of strings, which replaces the contents of hotKeywords. A new HotKeyAdapter is
     * then set on the flow layout so the keywords are redrawn. Otherwise the server message is
     * shown as an error toast.
     */
    private void loadHotKeywords() {
        Map<String, String> params = new HashMap<>();
        params.put("mod", "search");
        params.put("op", "getHotkKeyWords");
        HttpClient httpClient = new HttpClient();
        httpClient.post(ApiConfig.url, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                BaseBean bean = JsonUtils.fromJson(response, BaseBean.class);
                if (bean.getRetcode() == 0) {
                    List<String> keywords = JsonUtils.fromJsonList(bean.getData(), String.class);
                    hotKeywords.clear();
                    hotKeywords.addAll(keywords);
                    hotKeyAdapter = new HotKeyAdapter(MultipleSearchActivity.this, hotKeywords);
                    flView.setAdapter(MultipleSearchActivity.this, hotKeyAdapter);
                } else {
                    ToastUtils.showError(MultipleSearchActivity.this, bean.getRetmsg());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                Logger.error(errorMessage);
                hideLoading();
                ToastUtils.showError(MultipleSearchActivity.this, errorMessage);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multiple_search;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initData() {
        // analytics is assigned first because saveAndSearch logs through it.
        analytics = FirebaseAnalytics.getInstance(this);
        //添加表TabLayout标题
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // The presenter must exist before loadHistory queries it, and historyList is filled before
        // the adapter is built over it.
        recordsPresenter = new SearchRecordsPresenter(this);
        loadHistory();
        historyAdapter = new HistoryAdapter(this, historyList, recordsPresenter);
        lvHistory.setAdapter(historyAdapter);
        tabTitles.add(getResources().getString(R.string.search_topics));
        tabTitles.add(getResources().getString(R.string.search_users));
        fragments.add(createResultFragment("getSearchResult"));
        fragments.add(createResultFragment("getSearchUserResult"));

        // Tabs are added in the same order as fragments, so a tab position doubles as a page
        // index.
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabTitles.get(i).toString());
        }

        // Tab taps move the pager, and the page-change listener below moves the tab indicator on
        // swipes, so the two stay in sync either way.
        tabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
            }
        });
        viewpager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), fragments));
        //要执行这一句才是真正将两者绑定起来
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
        // With only two pages, a limit of 2 keeps the result page that is off screen retained
        // instead of destroyed.
        viewpager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewpager);
        // Hot keywords load last, once the flow layout and other views are set up. The request
        // runs asynchronously.
        loadHotKeywords();
    }

    @Override
    protected void initListeners() {
        // 处理搜索
        etKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search and consumes the event.
                // Other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        // 处理历史项点击
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes historyList directly, which is valid because the adapter is
                // built over the same list.
                searchFromHistory(historyList.get(position).getName());
            }
        });

    }

    /**
     * Fills the box and runs the full save-and-search path, so picking a history item stores it
     * again through the presenter, just like a typed search.
     */
    public void searchFromHistory(String keyword) {
        etKeyWord.setText(keyword);
        saveAndSearch(keyword);
    }

    /**
     * Deletes the record by its name, then reloads the list from storage rather than removing the
     * item locally, so the displayed order follows queryTen. A failed delete leaves the list as it
     * was and shows a toast.
     */
    public void deleteHistoryItem(SearchRecordsInfo historyItem) {
        if (recordsPresenter.deleteRealmObject(historyItem.getName())) {
            historyList.clear();
            historyList.addAll(recordsPresenter.queryTen());
            historyAdapter.notifyDataSetChanged();
            updateHistoryVisibility();
        } else {
            ToastUtils.showError(this, getString(R.string.add_failed_to_delete));
        }
    }

    FirebaseAnalytics analytics;

    /**
     * Refills historyList from storage and updates visibility, but does not notify the adapter. In
     * initData it runs before the adapter exists.
     */
    public void loadHistory() {
        historyList.clear();
        historyList.addAll(recordsPresenter.queryTen());
        updateHistoryVisibility();
    }

    /**
     * An empty list hides both the list and the clear button; a non-empty one shows both.
     */
    public void updateHistoryVisibility() {
        if (historyList.size() > 0) {
            lvHistory.setVisibility(View.VISIBLE);
            llClear.setVisibility(View.VISIBLE);
        } else {
            lvHistory.setVisibility(View.GONE);
            llClear.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the keyboard first. A blank or whitespace-only keyword is not stored: the search panel
     * is shown again and both result pages are handed an empty keyword. Any other keyword goes
     * through saveAndSearch.
     */
    public void performSearch() {
        String keyword = etKeyWord.getText().toString().trim();
        KeyboardUtils.hideKeyboard(this);
        if (TextUtils.isEmpty(keyword)) {
            svSearch.setVisibility(View.VISIBLE);
            ((SearchResultFragment) (fragments.get(0))).search("");
            ((SearchResultFragment) (fragments.get(1))).search("");
        } else {
            saveAndSearch(keyword);
        }
    }

    /**
     * Stores the keyword with the current formatted date; if the insert fails, nothing is searched
     * and an error toast appears. On success the search panel is hidden and the keyword is written
     * back with the cursor at its end. The history is then reloaded and redrawn, both result pages
     * search, and a Firebase SEARCH event is logged with the keyword as SEARCH_TERM.
     */
    public void saveAndSearch(String keyword) {
        // 保存历史
        SearchRecordsInfo searchRecordsInfo = new SearchRecordsInfo();
        searchRecordsInfo.setDate(DateUtil.INSTANCE.formatDate(new Date()));

        searchRecordsInfo.setName(keyword);
        if (recordsPresenter.insert(searchRecordsInfo)) {
            // search
            svSearch.setVisibility(View.GONE);
            etKeyWord.setText(keyword);
            etKeyWord.setSelection(etKeyWord.getText().length());
            historyList.clear();
            historyList.addAll(recordsPresenter.queryTen());
            historyAdapter.notifyDataSetChanged();
            updateHistoryVisibility();
            ((SearchResultFragment) (fragments.get(0))).search(keyword);
            ((SearchResultFragment) (fragments.get(1))).search(keyword);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, keyword);
            analytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
        } else {
            ToastUtils.showError(this, getString(R.string.add_insert_failed));
        }
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        super.onContextMenuClosed(menu);

    }

    @OnClick({R.id.tvCancel, R.id.llClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.llClear:
                // Clear deletes every stored record. On success the list is emptied and both views
                // are hidden directly, the same result updateHistoryVisibility gives for an empty
                // list. On failure the list stays as shown and a toast appears.
                if (recordsPresenter.deleteRealmAll()) {
                    historyList.clear();
                    historyAdapter.notifyDataSetChanged();
                    lvHistory.setVisibility(View.GONE);
                    llClear.setVisibility(View.GONE);
                } else {
                    ToastUtils.showError(this, getString(R.string.add_clear_failed));
                }
                break;
        }
    }
}
