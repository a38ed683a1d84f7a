/*
 * Shows the user's sent private messages as a paged list with swipe-to-refresh, using the same
 * layout, row adapter and extractor as the inbox list. onCreateView builds the paged request, then
 * the listener, then a PaginableListAdapter joining them, and starts the first load. Each of the
 * three callbacks hides the spinner, the loading text and the refresh indicator; success then
 * picks the empty view or the list. The static Constance.DELETE_SUCCESS flag is shared with other
 * screens: onResume reloads while it is set, and a non-empty load clears it.
 */
package com.transsion.tecnospot.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.Constance;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.helper.PrivateMessagesListExtractor;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.utils.AdminationViewUtil;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.view.PaginableListAdapter;
import com.transsion.tecnospot.view.PaginableListView;
import com.transsion.tecnospot.view.PrivateMessagesListAdapter;

public class MessageSendFragment extends LazyFragment implements
		SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Becomes true at the end of onCreateView and gates lazyLoad together with the inherited
	 * isVisible flag.
	 */
	private boolean isPrepared;
	/**
	 * Owns paging for the list; refreshData and onDestroy act through it alone.
	 */
	private PaginableListAdapter listAdapter;
	private PrivateMessagesListAdapter privateMessagesListAdapter;
	private ProgressBar mProgressbar;
	private TextView tv_load;

	private TextView emptyView;
	private ListView listView;

	private IServerRequest.ServerRequestListener serverRequestListener;
	private PaginableServerRequest privateMessageListServerRequest;

	/**
	 * The returned callbacks use mVBSwipeLayout, mProgressbar, tv_load and emptyView, so they
	 * depend on onCreateView having set those fields.
	 */
	private IServerRequest.ServerRequestListener createPrivateMessagesListServerRequestListener() {
		return new IServerRequest.ServerRequestListener<PaginableServerResponse>() {
			@Override
			public void onServerRequestCanceled() {
				mVBSwipeLayout.setRefreshing(false);
				mProgressbar.setVisibility(View.GONE);
				tv_load.setVisibility(View.GONE);
			}

			@Override
			public void onServerRequestError(AppError e) {
				mVBSwipeLayout.setRefreshing(false);
				mProgressbar.setVisibility(View.GONE);
				tv_load.setVisibility(View.GONE);

				// The pm_adminoff code maps to a fixed local string; every other error shows the
				// server's user message.
				if ("pm_adminoff".equals(e.getCode())) {
					Toast.makeText(MyApp.getGlobalContext(),
							R.string.pms_disabled, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(MyApp.getGlobalContext(), e.getUserMessage(),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onServerRequestSuccess(
					PaginableServerResponse response) {
				mProgressbar.setVisibility(View.GONE);
				tv_load.setVisibility(View.GONE);
				mVBSwipeLayout.setRefreshing(false);

				// Treated as empty when the response or its page navigation is null, or the total
				// is zero; for instance a total of 0 shows the empty view and keeps
				// DELETE_SUCCESS, while a total of 5 hides it and resets the flag.
				if (response == null
						|| (response != null && response.getPageNav() == null)
						|| (response != null && response.getPageNav() != null && response
								.getPageNav().getTotal() == 0)) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
					onDataChanged(response);
					// Resetting the shared flag keeps onResume from reloading until other code
					// sets it again.
					Constance.DELETE_SUCCESS = false;
				}
			}
		};
	}

	private SwipeRefreshLayout mVBSwipeLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.privatemessages_list, null);
		// Unlike the inbox list, the empty view keeps whatever text and color the layout gives it.
		emptyView = view.findViewById(R.id.no_data_view);
		mProgressbar = view.findViewById(R.id.progress_image);
		mProgressbar
				.setIndeterminateDrawable(AdminationViewUtil
						.createProgressBarAdmination(mContext));
		mProgressbar.setVisibility(View.VISIBLE);

		tv_load = view.findViewById(R.id.msg_loading);
		tv_load.setVisibility(View.VISIBLE);

		privateMessageListServerRequest = ServicesManager
						.getServerRequestBuilder()
						.buildPrivateMessageListServerRequest(-1, serverRequestListener);
		serverRequestListener = createPrivateMessagesListServerRequestListener();
		privateMessagesListAdapter = new PrivateMessagesListAdapter(
				getActivity());

		// The listener handed here is the one just created, so the adapter's callbacks reach this
		// fragment.
		listAdapter = new PaginableListAdapter(MyApp.getGlobalContext(),
				(PaginableListView) view.findViewById(R.id.list_paginble),
				privateMessagesListAdapter,
				privateMessageListServerRequest,
				new PrivateMessagesListExtractor(),
				serverRequestListener
				);

		listView = view.findViewById(R.id.listview);
		listView.setAdapter(listAdapter);
		mVBSwipeLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_refresh);
		mVBSwipeLayout.setOnRefreshListener(this);
		// Configure the refreshing colors
		mVBSwipeLayout.setColorSchemeResources(
				android.R.color.holo_green_dark,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		// The indicator stays on until one of the listener callbacks turns it off.
		mVBSwipeLayout.setRefreshing(true);

		// Placed after all views the callbacks use have been assigned.
		refreshData();
		isPrepared = true;
		lazyLoad();
		return view;
	}

	private void refreshData() {
		listAdapter.refresh();
	}

	@Override
	protected void lazyLoad() {
		// Returns early until the view is built and visible; nothing follows the guard.
		if (!isPrepared || !isVisible)
			return;
	}

	@Override
	public void onRefresh() {
		// A swipe reloads through the adapter, just as the first load does.
		refreshData();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloads only while the shared flag is set; a non-empty load clears it.
		if (Constance.DELETE_SUCCESS) {
			refreshData();
		}
	}

	private void onDataChanged(PaginableServerResponse response) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancels requests the adapter still has open for its listener, whose callbacks write to
		// this fragment's views.
		listAdapter.cancelRequestsForListener();
	}
}
