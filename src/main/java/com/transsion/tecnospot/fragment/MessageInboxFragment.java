/*
 * Shows the user's received private messages as a paged list with swipe-to-refresh. onCreateView
 * builds one listener, a paged request and a PaginableListAdapter that joins the row adapter, the
 * request, an extractor and that listener, then starts the first load. Each callback hides the
 * spinner, the loading text and the refresh indicator; a successful load also decides between the
 * empty view and the list. The static Constance.DELETE_SUCCESS flag links this screen to others:
 * onResume reloads while it is set, and a non-empty load clears it.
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

public class MessageInboxFragment extends LazyFragment implements
		SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Set at the end of onCreateView; lazyLoad returns early until it is true and the inherited
	 * isVisible flag is also true.
	 */
	private boolean isPrepared;
	private PaginableServerRequest privateMessageListServerRequest;
	private IServerRequest.ServerRequestListener serverRequestListener;
	/**
	 * Wraps privateMessagesListAdapter together with the paged request, so refresh and
	 * cancellation both go through this object rather than the row adapter.
	 */
	private PaginableListAdapter listAdapter;
	private PrivateMessagesListAdapter privateMessagesListAdapter;
	private ProgressBar mProgressbar;
	private TextView tv_load;

	private TextView emptyView;
	private ListView listView;

	/**
	 * The callbacks write to mVBSwipeLayout, mProgressbar, tv_load and emptyView, so they depend
	 * on onCreateView having assigned all four first.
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
				mProgressbar.setVisibility(View.GONE);
				tv_load.setVisibility(View.GONE);
				mVBSwipeLayout.setRefreshing(false);

				// The pm_adminoff code gets a fixed local string; any other error shows the
				// server's user message.
				if ("pm_adminoff".equals(e.getCode())) {
					Toast.makeText(MyApp.getGlobalContext(),
							R.string.pms_disabled, Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(MyApp.getGlobalContext(),e.getUserMessage(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onServerRequestSuccess(
					PaginableServerResponse response) {
				mProgressbar.setVisibility(View.GONE);
				tv_load.setVisibility(View.GONE);
				mVBSwipeLayout.setRefreshing(false);

				// Empty means no response, no page navigation, or a total of zero; for example a
				// total of 0 shows the empty view and leaves DELETE_SUCCESS set, while a total of
				// 3 hides it and clears the flag.
				if (response == null
						|| (response != null && response.getPageNav() == null)
						|| (response != null && response.getPageNav() != null && response
								.getPageNav().getTotal() == 0)) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
					onDataChanged(response);
					// Clearing the shared flag stops onResume from reloading again until other
					// code sets it.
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

		// With a null parent the root view's XML layout params are not resolved against container.
		View view = inflater.inflate(R.layout.privatemessages_list,null);

		emptyView = view.findViewById(R.id.no_data_view);
		emptyView.setText(R.string.message_empty_list);
		emptyView.setTextColor(getResources().getColor(R.color.title_hint_color));
		mProgressbar = view.findViewById(R.id.progress_image);
		mProgressbar.setIndeterminateDrawable(AdminationViewUtil.createProgressBarAdmination(mContext));
		mProgressbar.setVisibility(View.VISIBLE);

		tv_load = view.findViewById(R.id.msg_loading);
		tv_load.setVisibility(View.VISIBLE);
		serverRequestListener = createPrivateMessagesListServerRequestListener();
		privateMessageListServerRequest = ServicesManager
				.getServerRequestBuilder()
				.buildPrivateMessageListServerRequest(
						0, serverRequestListener);
		privateMessagesListAdapter = new PrivateMessagesListAdapter(getActivity());
		listAdapter = new PaginableListAdapter(
				MyApp.getGlobalContext(),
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

		// Shows the indicator for the first load; only the listener callbacks switch it off again.
		mVBSwipeLayout.setRefreshing(true);
		// Runs after every view the listener touches has been assigned.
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
		// Nothing runs past this guard.
		if (!isPrepared || !isVisible)
			return;
	}

	@Override
	public void onRefresh() {
		// A pull on the swipe layout reloads through the same adapter path as the first load.
		refreshData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only while the shared flag is set, which is the case until a non-empty load
		// clears it.
		if (Constance.DELETE_SUCCESS) {
			refreshData();
		}
	}

	private void onDataChanged(PaginableServerResponse response) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancels the adapter's outstanding requests for its listener, whose callbacks write to
		// this fragment's views.
		listAdapter.cancelRequestsForListener();
	}
}
