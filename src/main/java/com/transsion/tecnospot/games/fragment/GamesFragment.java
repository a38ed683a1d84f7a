/*
 * Shows a paged three-column grid of games, fetched from the "member"/"getGames" endpoint twelve
 * at a time. initView sets up the grid and wires pull-to-refresh and load-more to reset or advance
 * the shared page counter, then fires the first request. requestGames reads that counter; on
 * success it either replaces the games list (page 1) or appends to it, and then updates the
 * content layout's state. The counter is stepped back when a later page fails or returns a
 * non-zero code, so the next load-more asks for the same page again. Each parsed game also sends
 * an exposure tracking event.
 */
package com.transsion.tecnospot.games.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.GamesItemBean;
import com.transsion.tecnospot.games.view.GamesFilterView;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.UserUtils;

import base.BaseFragment;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonUtils;

import adapters.ItemAdapter;

import network.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GamesFragment extends BaseFragment
{

	@BindView(R.id.rc_game)
	RecyclerView rc_game;

	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	@BindView(R.id.contentLayout)
	ContentLayout contentLayout;

	@BindView(R.id.ll_header)
	GamesFilterView ll_header;

	/**
	 * One-based page index sent with every request: onRefresh resets it to 1, onLoadMore raises it
	 * before requesting, and the failure paths lower it again.
	 */
	public int page = 1;
	public ItemAdapter adapter;

	/**
	 * Backing list handed to the adapter, so it is changed in place and the adapter is notified;
	 * it is replaced on page 1 and appended to on later pages.
	 */
	public ArrayList<GamesItemBean> games = new ArrayList<>();

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_games;
	}

	@Override
	public void initView()
	{

		StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
		// With GAP_HANDLING_NONE the manager does not move items between the three columns to fill
		// gaps after loading.
		staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		rc_game.setLayoutManager(staggeredGridLayoutManager);
		rc_game.setNestedScrollingEnabled(false);
		((SimpleItemAnimator) Objects.requireNonNull(rc_game.getItemAnimator())).setSupportsChangeAnimations(false);
		((SimpleItemAnimator) rc_game.getItemAnimator()).setSupportsChangeAnimations(false);
		// With change animations off and a zero duration, notify calls redraw items without a
		// crossfade.
		rc_game.getItemAnimator().setChangeDuration(0);
		rc_game.setHasFixedSize(true);

		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh(RefreshLayout refreshController) {
				// Refresh always restarts at page 1, which makes the success handler clear the
				// list instead of appending.
				page = 1;
				requestGames();
			}

			@Override
			public void onLoadMore(RefreshLayout refreshController) {
				// Advanced before the request because requestGames reads the field, e.g. 2 becomes
				// 3 and page=3 is sent; if that call fails, page goes back to 2.
				page += 1;
				requestGames();
			}
		});

		ll_header.setItemClickListener(new GamesFilterView.ItemClickListener() {
			@Override
			public void onItemClick(String id) {

			}
		});

		// The adapter gets the same games instance that requestGames later edits.
		adapter = new ItemAdapter(R.layout.item_games, games);
		rc_game.setAdapter(adapter);

		requestGames();
	}

	@Override
	public void initData()
	{

	}

	private void requestGames() {

		// Request parameters come from createParams, plus the current page and a fixed pageSize of
		// 12.
		HashMap<String, String> map = HttpClient.createParams("member", "getGames");
		map.put("page", String.valueOf(page));
		map.put("pageSize", "12");

		String url = HttpClient.getUrl("member", "getGames");

		new HttpClient().request(url, map, new HttpClient.HttpCallback() {
			@Override
			public void onSuccess(String src) {

				BaseBean baseBean = JsonUtils.fromJson(src, BaseBean.class);

				// Null check because unbind clears refreshLayout and the callback can arrive after
				// that; both finish calls run so whichever gesture started the load stops its
				// spinner.
				if (refreshLayout != null) {
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadMore();
				}

				if (baseBean.getCode() == 0) {
					try {
						// data holds a JSON string with a "list" array; getString throws if any
						// key is missing, which aborts the whole page before the list is touched.
						JSONObject formatCateDesBean = new JSONObject(baseBean.getData());
						JSONArray list = formatCateDesBean.getJSONArray("list");
						ArrayList<GamesItemBean> filters = new ArrayList<>();
						for (int i = 0; i < list.length(); i++) {
							JSONObject jsonObject = list.getJSONObject(i);
							GamesItemBean itemBean = new GamesItemBean();
							itemBean.setIconPictureLink(jsonObject.getString("iconPictureLink"));
							itemBean.setLink(jsonObject.getString("link"));
							itemBean.setName(jsonObject.getString("name"));
							itemBean.setRate(jsonObject.getString("rate"));
							// Index is the one-based position within this response only, so the
							// third item on page 2 also gets "3".
							itemBean.setIndex((i + 1) + "");
							itemBean.setGame_id(jsonObject.getString("id"));
							itemBean.setGame_type(jsonObject.getString("type"));
							itemBean.setThemePictureLink(jsonObject.getString("themePictureLink"));
							filters.add(itemBean);

							// exposure event for every game shown in the list
							HashMap<String, String> params = new HashMap<>();
							params.put("action", "game_list_exposure");
							params.put("page", "game");
							params.put("event_ts", System.currentTimeMillis() + "");
							params.put("uid", UserUtils.getUid(getContext()));
							params.put("index", (i + 1) + "");
							params.put("game_id", jsonObject.getString("id"));
							params.put("game_name", jsonObject.getString("name"));
							params.put("game_type", jsonObject.getString("type"));
							EventTracker.track("tspot_common_exposure", params);
						}


						// Page 1 replaces everything; later pages insert a range, e.g. 12 shown
						// plus 12 new gives notifyItemRangeInserted(12, 12).
						if (page == 1) {
							games.clear();
							games.addAll(filters);
							adapter.notifyDataSetChanged();
						} else {
							int lastIndex = games.size();
							games.addAll(filters);
							adapter.notifyItemRangeInserted(lastIndex, filters.size());
						}
						// The full list is passed, so the empty/content state reflects every
						// loaded game, not just this page.
						ContentStateUtils.updateState(games, contentLayout);

					} catch (JSONException e) {
						// On a parse error the list stays as it was and page is not stepped back.
						e.printStackTrace();
					}
				} else if (page > 1) {
					// A non-zero code on a later page steps back so the next load-more retries it;
					// page 1 stays at 1.
					page -= 1;
				}

			}

			@Override
			public void onFailure(String err) {
				// Same rollback as for a non-zero code, keeping page at 1 or above.
				if (page > 1) {
					page -= 1;
				}
				if (refreshLayout != null) {
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadMore();
				}
			}
		});
	}


}
