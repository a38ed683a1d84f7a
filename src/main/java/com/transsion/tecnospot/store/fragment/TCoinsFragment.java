/*
 * Shows the member's coin log as a paged RecyclerView with pull-to-refresh and load-more, above a
 * header showing coin and growth totals. initData creates coinsList and the adapter that shares
 * it, and initView wires the listeners and starts the first two requests. The page field is shared
 * state: refresh resets it to 1, load-more advances it, and each log response compares it against
 * the page it was sent for. Page-1 responses replace the list and toggle the empty view, while
 * later pages are appended.
 */
package com.transsion.tecnospot.store.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.TCoinsBean;
import com.transsion.tecnospot.bean.TstoreCoinBean;
import com.transsion.tecnospot.store.view.TCoinsHeaderView;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import json.JsonUtils;

import logging.Logger;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import qk.CoinsAdapter;

/**
 * T币/成长值的子类Fragment
 */
public class TCoinsFragment extends BaseFragment{

    @BindView(R.id.ll_header)
    TCoinsHeaderView ll_header;

    @BindView(R.id.rl_recycler)
    RecyclerView rl_recycler;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    public CoinsAdapter adapter;

    /**
     * A 1-based number for the page most recently asked for, shared by the three listeners and by
     * response handling.
     */
    public int page=1;

    /**
     * The same list object is handed to the adapter in its constructor and in setList, and
     * responses modify it in place.
     */
    public List coinsList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tcoins;
    }

    @Override
    public void initData() {
        coinsList = new ArrayList();
        adapter = new CoinsAdapter(getActivity(), R.layout.item_tcoins, coinsList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false);
        rl_recycler.setLayoutManager(layoutManager);
        rl_recycler.setAdapter(adapter);
    }

    @Override
    public void initView() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                loadCoinsLog();
                loadMemberAssets();
                // Both finish calls run right after the requests are started, not from their
                // callbacks.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before its request is sent, and the failure path leaves it
                // as it is.
                page+=1;
                loadCoinsLog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        // The header's own refresh reloads only the log from page 1; the asset totals are not
        // fetched again.
        ll_header.setListRefreshListener(new TCoinsHeaderView.ListRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                loadCoinsLog();
            }
        });

        //请求T币/成长值日志
        loadCoinsLog();

        //请求T币、成长值信息
        loadMemberAssets();
    }

    private void loadCoinsLog(){
        HashMap param=HttpClient.buildParams("member","getCoinsLog");
        // Captured so the callback knows which page this response answers, even after page has
        // changed.
        final int requestPage = page;
        param.put("page",String.valueOf(requestPage));
        String path =HttpClient.buildUrl("member","getCoinsLog");
        new HttpClient().request(path, param, new HttpClient.HttpCallback() {

            @Override
            public void onSuccess(final String data) {

                BaseBean bean= JsonUtils.fromJson(data, BaseBean.class);
                // Only code 0 is handled; any other code leaves the list untouched without
                // logging.
                if(bean.getCode() == 0){
                    List<TCoinsBean> list;
                    try {
                        JSONObject object = new JSONObject(bean.getData());
                        // The payload is a JSON object whose "list" field holds the array of log
                        // entries.
                        String str=object.getString("list");
                        list= JsonUtils.parseArray(str,TCoinsBean.class);
                        // The page is the one the request was sent for, not the current one
                        // when the response arrives. A later page that a refresh has since reset
                        // is dropped.
                        if(requestPage ==1){
                            coinsList.clear();
                            coinsList.addAll(list);
                            adapter.setList(coinsList);
                            if(list.size() == 0){
                                ll_empty.setVisibility(View.VISIBLE);
                            } else {
                                ll_empty.setVisibility(View.GONE);
                            }
                           } else if (page >= requestPage) {
                            // The insert index is read before coinsList grows, so it is the old
                            // end of the list.
                            adapter.addData(coinsList.size(),list);
                            coinsList.addAll(list);
                        }
                    } catch (JSONException e) {
                        Logger.log("JSONException:" + e.getMessage());
                        e.printStackTrace();
                       }
                   }

               }

            @Override
            public void onFailure(String error) {
                Logger.log("lotteriesAllowed onFailure:" + error);
                   }
        });
    }

    private void loadMemberAssets(){
        HashMap param=HttpClient.buildParams("member","getMemberAssets");
        String path =HttpClient.buildUrl("member","getMemberAssets");
        new HttpClient().request(path, param, new HttpClient.HttpCallback() {

            @Override
            public void onSuccess(final String data) {

                BaseBean bean= JsonUtils.fromJson(data, BaseBean.class);
                if(bean.getCode() == 0){
                    TstoreCoinBean coinBean= JsonUtils.parseObject(bean.getData(),TstoreCoinBean.class);

                    // parseObject may yield null here, and in that case the header keeps its
                    // previous values.
                    if(coinBean!=null){
                      ll_header.setData(coinBean);
                    }
                }

            }

            @Override
            public void onFailure(String error) {
                Logger.log("lotteriesAllowed onFailure:" + error);
            }
        });
    }

}
