/*
 * Fetches forum notifications from the server each time the screen resumes and lists them, one row
 * per notification showing a count and a phrase. onCreate builds one request bound to a single
 * lazily created listener. onResume runs that request, and onPause and onDestroy cancel whatever
 * is still pending for the same listener. On success, the listener's callbacks refill notifList,
 * the list the adapter shares, and then tell the adapter to redraw. Tapping a row picks a
 * destination screen by the notification's name.
 */
package com.transsion.tecnospot.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.ApiForumResponse;
import com.transsion.tecnospot.model.beans.Notification;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.utils.AdminationViewUtil;
import com.transsion.tecnospot.utils.ConfigUtil;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.ServicesManager;

import java.util.ArrayList;
import java.util.List;

public class NotificationsListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	public static final String INTENT_EXTRA_NOTIFICATIONS = "com.vbulletin.activity.NotificationsListActivity.notifications";
	private static final String TAG = "com.transsion.tecnospot.activity.NotificationsListActivity";
	/**
	 * Names as sent by the server that onItemClick compares with equals, so matching is exact and
	 * case-sensitive.
	 */
	private static final String NOTIFICATION_TYPE_PMUNREAD = "pmunread";
	private static final String NOTIFICATION_TYPE_VMUNREADCOUNT = "vmunreadcount";
	private static final String NOTIFICATION_TYPE_VMMODERATEDCOUNT = "vmmoderatedcount";
	private static final String NOTIFICATION_TYPE_PCUNREADCOUNT = "pcunreadcount";
	private static final String NOTIFICATION_TYPE_PCMODERATEDCOUNT = "pcmoderatedcount";
	private static final String NOTIFICATION_TYPE_GMMODERATEDCOUNT = "gmmoderatedcount";
	private static final String NOTIFICATION_TYPE_FRIENDREQCOUNT = "friendreqcount";
	private static final String NOTIFICATION_TYPE_SOCGROUPREQCOUNT = "socgroupreqcount";
	private static final String NOTIFICATION_TYPE_SOCGROUPINVITECOUNT = "socgroupinvitecount";
	
	/**
	 * Shared by reference with notificationAdapter; the success callback clears and refills it in
	 * place, so the adapter must be notified after each change instead of being given a new list.
	 */
	private List notifList;
	private ListView mListView;
	private ProgressBar mProgressBar;
	/**
	 * Built once in onCreate and executed again on every onResume.
	 */
	private ServerRequest notificationRequest;
	private NotificationAdapter notificationAdapter;
	/**
	 * Created at most once, so onPause and onDestroy cancel with the same listener instance the
	 * request was built with.
	 */
	private IServerRequest.ServerRequestListener requestListener;
	private TextView emptyView;
	private TextView tv_load;
	private ImageButton mBackButton;

	/**
	 * Lazily creates the listener on its first call. Each of the three callbacks hides the spinner
	 * and the loading text before doing anything else.
	 */
	private IServerRequest.ServerRequestListener getRequestListener() {
		if (requestListener == null) {
			requestListener = new IServerRequest.ServerRequestListener<ApiForumResponse>() {

				@Override
				public void onServerRequestCanceled() {
					mProgressBar.setVisibility(View.GONE);
					tv_load.setVisibility(View.GONE);
				}

				@Override
				public void onServerRequestError(AppError error) {
					mProgressBar.setVisibility(View.GONE);
					tv_load.setVisibility(View.GONE);
					Toast.makeText(NotificationsListActivity.this, error.getUserMessage(), Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onServerRequestSuccess(ApiForumResponse answer) {
					mProgressBar.setVisibility(View.GONE);
					tv_load.setVisibility(View.GONE);
					// Clearing comes before the null check, so a null answer leaves an empty list
					// rather than rows kept from an earlier resume.
					notifList.clear();
					if (answer != null) {
						// A total of zero or less shows the empty view and adds no rows. A
						// positive total with a null list adds nothing and leaves the empty view
						// as it was.
						if (answer.getNotificationsTotal() <= 0) {
							emptyView.setVisibility(View.VISIBLE);
						} else if (answer.getNotifications() != null) {
							for (Notification notification : (List<Notification>) answer.getNotifications()) {
								notifList.add(notification);
							}
							emptyView.setVisibility(View.GONE);
							notificationAdapter.notifyDataSetChanged();
						}
					}
					notificationAdapter.notifyDataSetChanged();
				}
			};
		}
		return requestListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ConfigUtil.setTranslucentStatus(this);
		setContentView(R.layout.generic_list);
		((TextView)findViewById(R.id.title_text)).setText(R.string.notifications_title);

		emptyView = findViewById(R.id.no_data_view);

		mProgressBar = findViewById(R.id.progress_image);
		mProgressBar.setIndeterminateDrawable(AdminationViewUtil.createProgressBarAdmination(this));
		// The loading indicators start visible, and only the listener callbacks hide them again.
		mProgressBar.setVisibility(View.VISIBLE);
		tv_load = findViewById(R.id.msg_loading);
		tv_load.setVisibility(View.VISIBLE);

		mListView = findViewById(android.R.id.list);

		notifList = new ArrayList();
		// This only builds the request; it is first sent in onResume, which runs after onCreate.
		notificationRequest = ServicesManager.getServerRequestBuilder().buildForumServerRequest(getRequestListener(), 1,1);
		mBackButton = findViewById(R.id.back_button);
		mBackButton.setVisibility(View.VISIBLE);
		mBackButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The adapter wraps notifList itself, so later refills by the listener show up after
		// notifyDataSetChanged.
		notificationAdapter = new NotificationAdapter(this, notifList);
		mListView.setAdapter(notificationAdapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		ListAdapter listAdapter = null;

		if (parent.getAdapter() instanceof HeaderViewListAdapter) {

			// Remove the HeaderViewListAdapter wrapper to avoid cast exception
			listAdapter = ((HeaderViewListAdapter) parent.getAdapter()).getWrappedAdapter();
		} else {

			// No wrapper Adapter
			listAdapter = (ListAdapter) parent.getAdapter();
		}

		// Only rows backed by NotificationAdapter are handled. parent.getItemAtPosition resolves
		// the position through the adapter set on the list, so a header wrapper's rows are already
		// counted.
		if (listAdapter instanceof NotificationAdapter) {
			Notification notification = (Notification) parent.getItemAtPosition(position);
			// The branches are tested in order and the first name match wins; both album-related
			// types open the same album list screen.
			if (NOTIFICATION_TYPE_PMUNREAD.equals(notification.getName())) {

				// Navigate to private message list
				NavigationActivityHelper.startActivity(mListView.getContext(), PrivateMessagesActivity.class);

			} else if (NOTIFICATION_TYPE_VMUNREADCOUNT.equals(notification.getName())) {

				// Navigate to the notification screen with the current list
				NavigationActivityHelper.startNotificationActivity(mListView.getContext(), (ArrayList) notifList);
			} else if (NOTIFICATION_TYPE_VMMODERATEDCOUNT.equals(notification.getName())) {

				// Navigate to profile > messages tab
				NavigationActivityHelper.startProfile(mListView.getContext(), ServicesManager.getAuthenticator().getUserId(),
						"com.vbulletin.activity.INTENT_ACTION_MESSAGES_TAB");
			} else if (NOTIFICATION_TYPE_FRIENDREQCOUNT.equals(notification.getName())) {

				// Navigate to friend list
				NavigationActivityHelper.startFriendListActivity(this);
			} else if (NOTIFICATION_TYPE_PCUNREADCOUNT.equals(notification.getName())) {

				// Navigate to user albums
				NavigationActivityHelper.startActivity(mListView.getContext(), AlbumListActivity.class);
			} else if (NOTIFICATION_TYPE_PCMODERATEDCOUNT.equals(notification.getName())) {

				// Navigate to user albums
				NavigationActivityHelper.startActivity(mListView.getContext(), AlbumListActivity.class);
			} else if (NOTIFICATION_TYPE_SOCGROUPREQCOUNT.equals(notification.getName())) {
			} else if (NOTIFICATION_TYPE_SOCGROUPINVITECOUNT.equals(notification.getName())) {
			} else if (NOTIFICATION_TYPE_GMMODERATEDCOUNT.equals(notification.getName())) {
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling here pairs with the fresh execute in onResume, so a fetch started before the
		// pause is not left pending while the screen is in the background.
		if (requestListener != null) {
			ServerRequest.cancelRequestsForListener(requestListener);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (requestListener != null) {
			ServerRequest.cancelRequestsForListener(requestListener);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches on every resume, including on return from any screen that onItemClick opened.
		notificationRequest.asyncExecute();
	}

	private class NotificationAdapter extends ArrayAdapter {

		public NotificationAdapter(Context context, List entryList) {
			// Passes the cell layout and the phrase view id to ArrayAdapter, although getView
			// below inflates and fills its rows itself.
			super(context, R.layout.notification_cell, R.id.notification_phrase, entryList);
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			View view;
			NotificationHolder holder;

			Notification item = (Notification) getItem(position);

			// Only new rows are inflated and get a holder stored in their tag; a recycled row
			// reuses its tag, which relies on every convertView having come from this method.
			if (convertView == null) {
				holder = new NotificationHolder();
				view = View.inflate(getContext(), R.layout.notification_cell, null);
				holder.notificationCount = view.findViewById(R.id.notification_count);
				holder.notificationPhrase = view.findViewById(R.id.notification_phrase);
				holder.notificationLayout = view.findViewById(R.id.notification_layout);

				view.setTag(holder);
			} else {
				view = convertView;
				holder = (NotificationHolder) view.getTag();
			}
			// The count text prefers getAllnotification and falls back to getTotal only when that
			// is null.
			String notificationText = "";
			if (item.getAllnotification() != null) {
				notificationText = item.getAllnotification();
			} else {
				notificationText = item.getTotal();
			}

			holder.notificationCount.setText(notificationText);
			holder.notificationPhrase.setText(item.getPhrase());

			return view;
		}

	}

	/**
	 * Caches a row's child views so that recycled rows skip findViewById.
	 */
	private class NotificationHolder {
		private TextView notificationCount;
		private TextView notificationPhrase;
		private LinearLayout notificationLayout;
	}
}
