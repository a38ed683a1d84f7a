/*
 * Runs a paged search against the forum API and lists the results as plain text rows. search
 * records the keyword and, once the view exists, either clears the list or loads page 1;
 * onViewCreated loads page 1 for a keyword given earlier. load posts the request, and its callback
 * parses the reply with names, replaces the rows for page 1 or appends them otherwise, advances
 * page and closes the refresh and load-more spinners. rows, page and keyword are the state these
 * steps share.
 */
package com.transsion.tecnospot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ContentStateUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonUtils;
import module.core.forum.config.ApiConfig;
import network.HttpClient;

/**
 * A page of the older search screen's results: the keyword goes to the forum API's "search" module
 * under the operation of the "op" argument (getSearchResult for posts, getSearchUserResult for
 * members), ten results a page, each shown as a row (a post's subject, a member's name). Pulling up
 * loads the next page until one comes back short; an empty keyword clears the page.
 */
public class SearchResultFragment extends Fragment {
    /**
     * A page shorter than this marks the end of results, which turns off load-more.
     */
    private static final int PAGE_SIZE = 10;

    private final List<String> rows = new ArrayList<>();
    private String keyword = "";
    /**
     * The last page loaded successfully; load-more asks for page + 1, and a failed load leaves it
     * unchanged so the same page is asked for again.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private ContentLayout contentLayout;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentLayout = view.findViewById(R.id.contentLayout);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView list = view.findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                load(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                load(page + 1);
            }
        });
        // Covers search being called before the view existed, which only stored the keyword.
        if (!keyword.isEmpty()) load(1);
    }

    /** Shows the first page found for the keyword (the screen may ask before the page is laid out). */
    public void search(String keyword) {
        this.keyword = keyword;
        if (refreshLayout == null) return;
        // An empty keyword clears the list without a request and calls showContent, not the state
        // update used after a load.
        if (keyword.isEmpty()) {
            rows.clear();
            adapter.notifyDataSetChanged();
            contentLayout.showContent();
        } else {
            load(1);
        }
    }

    private void load(int wanted) {
        Map<String, String> params = new HashMap<>();
        params.put("mod", "search");
        // requireArguments throws if the fragment has no arguments, so op must be set before any
        // load.
        params.put("op", requireArguments().getString("op"));
        params.put("keyword", keyword);
        params.put("page", String.valueOf(wanted));
        new HttpClient().post(ApiConfig.url, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // The reply can arrive after the view is destroyed; it is then dropped.
                if (getView() == null) return;
                BaseBean bean = JsonUtils.fromJson(response, BaseBean.class);
                if (bean == null) {
                    onFailure(response);
                    return;
                }
                // A non-zero retcode and data that is not a JSON array both end as a failure
                // carrying the server's message.
                List<String> found = bean.getRetcode() == 0 ? names(bean.getData()) : null;
                if (found == null) {
                    onFailure(bean.getRetmsg());
                    return;
                }
                // page only advances after a good reply; for example, on page 2 a load-more that
                // succeeds sets page to 3, and a refresh then sets it back to 1 and clears the
                // rows first.
                page = wanted;
                if (wanted == 1) rows.clear();
                rows.addAll(found);
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // For example, 7 results end load-more; exactly 10 keeps it on, so the next call
                // may return an empty page.
                refreshLayout.setNoMoreData(found.size() < PAGE_SIZE);
                ContentStateUtils.updateState(rows, contentLayout);
            }

            @Override
            public void onFailure(String error) {
                if (getView() == null) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
                ContentStateUtils.showError(rows, contentLayout);
            }
        });
    }

    /** A post's subject or a member's name for each result; null for an answer that is no list. */
    private static List<String> names(String data) {
        try {
            // A null data counts as an empty list, which yields no rows rather than a failure.
            JSONArray array = new JSONArray(data == null ? "[]" : data);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // subject wins; an entry without it falls back to username, one with neither gives
                // an empty string, and an element that is not an object throws, making the whole
                // reply a failure.
                names.add(array.getJSONObject(i).optString("subject", array.getJSONObject(i).optString("username")));
            }
            return names;
        } catch (JSONException e) {
            return null;
        }
    }
}
