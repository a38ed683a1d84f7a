/*
 * Shows the user's subscriptions, loaded from the server into a list. onCreate builds a
 * subscription request tied to one listener and starts an async fetch. The listener hides the
 * loading views, shows the empty view when the result has no items, and passes the response to
 * onDataChanged. onDataChanged stores the response and turns its threadbits into adapter items.
 * Pull-to-refresh fetches again only when the last state reported by the scroll view is
 * ALL_TYPE_OPTION_ITEM. Pending requests for the listener are cancelled on back and in onDestroy,
 * and the list reloads on onRestart.
 */
package com.transsion.tecnospot.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.markupartist.android.widget.library.PullToRefreshBase;
import com.markupartist.android.widget.library.PullToRefreshScrollView;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.ViewSubscriptionResponse;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.ViewSubscriptionServerRequest;
import com.transsion.tecnospot.utils.AdminationViewUtil;
import com.transsion.tecnospot.utils.CommonUtils;
import com.transsion.tecnospot.utils.ConfigUtil;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.view.ActivityListAdapter;
import com.transsion.tecnospot.view.ui.TSListView;

import java.util.List;

public class ActivitySubscribe extends BaseActivity implements
		PullToRefreshScrollView.OnScrollListener {
	/**
	 * Several of these share values, so ALL_TYPE_OPTION_ITEM equals NEWEST_OPTION_ITEM (0) and
	 * TOP_OPTION_ITEM equals FORUMS_TYPE_OPTION_ITEM (1); the refresh switch compares only against
	 * ALL_TYPE_OPTION_ITEM and TOP_OPTION_ITEM.
	 */
	public static final int ALL_TYPE_OPTION_ITEM = 0;
	private static final String TAG = "ActivitySubscribe";
	public static final int TOP_OPTION_ITEM = 1;
	public static final int SUBSCRIBED_OPTION_ITEM = 2;
	public static final int FORUMS_TYPE_OPTION_ITEM = 1;
	public static final int ARTICLES_TYPE_OPTION_ITEM = 2;
	public static final int BLOGS_TYPE_OPTION_ITEM = 3;
	public static final int PHOTOS_TYPE_OPTION_ITEM = 4;
	public static final int NEWEST_OPTION_ITEM = 0;

	private ImageButton mBackBtn;
	private ActivityListAdapter listAdapter;
	private TextView emptyView;
	private ViewSubscriptionResponse viewSubscriptionResponse;
	private TSListView listView;

	private ViewSubscriptionServerRequest viewSubscriptionServerRequest;
	private IServerRequest.ServerRequestListener viewSubscriptionRequestlistener;

	private PullToRefreshScrollView mPullToRefreshScrollView;
	/**
	 * Static, so it is shared by all instances. It starts at 0 (ALL_TYPE_OPTION_ITEM), so pulling
	 * to refresh fetches until the scroll view reports another state.
	 */
	private static int state;
	public ProgressBar mProgressBar;
	private TextView tv_load;

	/**
	 * Loads avatars with a default drawable and a loading drawable, and shows each downloaded file
	 * as a rounded bitmap.
	 */
	private ImageViewDownloadImageListener avatarDownloadImageListener = new ImageViewDownloadImageListener(
			R.drawable.default_avatar, R.drawable.loading) {

		@Override
		protected void safeSetImageBitmap(String key, ImageView imageView,
				java.io.File file) {
			Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(file.getPath());
			Object urlInTag = imageView
					.getTag(R.id.image_view_download_image);

			// only set the bitmap if the view still shows this key
			if (key == urlInTag
					|| ((urlInTag instanceof String) && ((String) urlInTag)
							.equals(key))) {
				Bitmap roundBitmap = getRoundedCornerBitmap(bitmap);
				// decodeFile can return null, and then the helper also returns null and the view
				// keeps its current image.
				if (roundBitmap != null) {
					imageView.setImageBitmap(roundBitmap);
				}
			}
		}

		private Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
			if (bitmap != null) {
				return CommonUtils.getRoundedCornerBitmap(bitmap);
			}
			return null;
		}
	};

	private IServerRequest.ServerRequestListener createViewSubscriptionRequestListener() {
		// Every callback first ends the pull-to-refresh animation and hides the loading indicator
		// and text, so the screen never stays in the loading state.
		IServerRequest.ServerRequestListener requestListener = new IServerRequest.ServerRequestListener() {

			@Override
			public void onServerRequestCanceled() {
				mPullToRefreshScrollView.onRefreshComplete();
				mProgressBar.setVisibility(View.GONE);
				tv_load.setVisibility(View.GONE);
			}

			@Override
			public void onServerRequestError(AppError error) {
				mPullToRefreshScrollView.onRefreshComplete();
				mProgressBar.setVisibility(View.GONE);
				tv_load.setVisibility(View.GONE);
				Toast.makeText(ActivitySubscribe.this, error.getUserMessage(),
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onServerRequestSuccess(Object response) {
				mPullToRefreshScrollView.onRefreshComplete();
				mProgressBar.setVisibility(View.GONE);
				tv_load.setVisibility(View.GONE);
				if (response != null) {
					ViewSubscriptionResponse tmp = (ViewSubscriptionResponse) response;
					// The empty view is shown only when threadbits is non-null and has size 0; a
					// null list hides it, and a null response leaves it unchanged.
					if (tmp.getThreadbits() != null
							&& tmp.getThreadbits().size() == 0) {
						emptyView.setVisibility(View.VISIBLE);
					} else {
						emptyView.setVisibility(View.GONE);
					}
				}

				// Also called with a null response, in which case showSubscriptionsContent clears
				// the list and sends a new request.
				onDataChanged((ViewSubscriptionResponse) response);
			}
		};

		return requestListener;
	}

	private void ensureContentTypes() {
		ServicesManager.getAuthenticator().renewAccessTokenSync();// 刷新令牌
	}

	private void refreshSubscriptions() {
		// Parameters are reset to "content" before each run, so every refresh sends the same
		// query.
		viewSubscriptionServerRequest.setServerRequestParams(ViewSubscriptionServerRequest
				.createRequestParams("content"));
		viewSubscriptionServerRequest.asyncExecute();
	}

	private void showSubscriptionsContent() {
		List adapterChildren = null;
		if (viewSubscriptionResponse != null) {
			adapterChildren = viewSubscriptionResponse
					.threadbitsToActivityItems();
		} else {
			refreshSubscriptions();
		}
		// Receives null when there is no response yet; the list scrolls to the top only when there
		// is at least one item.
		listAdapter.onDataChanged(adapterChildren);
		if (adapterChildren != null && !adapterChildren.isEmpty()) {
			listView.setSelection(0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ConfigUtil.setTranslucentStatus(this);
		setContentView(R.layout.activity_mysubscribe);

		emptyView = findViewById(R.id.no_data_view);
		mProgressBar = findViewById(R.id.progress_image);
		mProgressBar.setIndeterminateDrawable(AdminationViewUtil.createProgressBarAdmination(this));

		mProgressBar.setVisibility(View.VISIBLE);
		tv_load = findViewById(R.id.msg_loading);
		tv_load.setVisibility(View.VISIBLE);

		listAdapter = new ActivityListAdapter(
				this, avatarDownloadImageListener);

		listView = findViewById(android.R.id.list);
		listView.setAdapter(listAdapter);

		// The listener is created first because the request builder takes it, and this same
		// reference is what the cancel calls use later.
		viewSubscriptionRequestlistener = createViewSubscriptionRequestListener();
		viewSubscriptionServerRequest = ServicesManager.getServerRequestBuilder()
				.buildViewSubscriptionServerRequest(
						viewSubscriptionRequestlistener, "content");

		TextView titleTextView = findViewById(R.id.title_text);
		titleTextView.setText(R.string.my_subscriptions);

		mBackBtn = findViewById(R.id.back_button);
		mBackBtn.setVisibility(View.VISIBLE);
		mBackBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (viewSubscriptionRequestlistener != null) {
					// Cancels requests registered for this listener before the screen closes.
					ServerRequest.cancelRequestsForListener(viewSubscriptionRequestlistener);
				}
				ActivitySubscribe.this.finish();
			}});

		mPullToRefreshScrollView = findViewById(R.id.scroll);
		mPullToRefreshScrollView.setOnScrollListener(this);

		mPullToRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						switch (state) {
						case TOP_OPTION_ITEM:
							// In the top state no request is made; the refresh indicator is simply
							// closed.
							mPullToRefreshScrollView.onRefreshComplete();
							break;
						case ALL_TYPE_OPTION_ITEM:
							refreshSubscriptions();
							break;

						default:
							break;
						}
					}
				});

		refreshSubscriptions();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Shows the loading views again and refetches, so coming back to this screen reloads the
		// list.
		tv_load.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.VISIBLE);
		refreshSubscriptions();
	}

	@Override
	public void onScroll(int scrollY) {
	}

	@Override
	public void setOnPullToRefreshState(int states) {
		// Stores the state reported by the scroll view; the onRefresh switch reads it.
		state = states;
	}

	protected void onDataChanged(
			ViewSubscriptionResponse viewSubscriptionResponse) {
		this.viewSubscriptionResponse = viewSubscriptionResponse;
		showSubscriptionsContent();
	}

	@Override
	protected void onDestroy() {
		// Cancels first, while the listener reference is still set, before calling the superclass.
		if (viewSubscriptionRequestlistener != null) {
			ServerRequest.cancelRequestsForListener(viewSubscriptionRequestlistener);
		}
		super.onDestroy();
	}

	public void onRefresh() {
		// Reruns the request with whatever parameters it already has, unlike refreshSubscriptions,
		// which sets them first.
		viewSubscriptionServerRequest.asyncExecute();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}}
