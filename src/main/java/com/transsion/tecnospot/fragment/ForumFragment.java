/*
 * Shows forum statistics and two grids, one of forums and one of countries, inside a tab that
 * loads lazily. The grids are filled from lists stored in shared preferences, and the statistics
 * come from a server request. onCreateView binds the views, creates the statistics listener, sets
 * isPrepared and calls lazyLoad. lazyLoad does nothing until the fragment is both prepared and
 * visible. It then runs updateData on the first visit (the isForumFirst flag) or when the stored
 * forum count differs from the held list, and always requests statistics unless the first-visit
 * branch returns early. When offline, updateData reports through a Timer that posts to handler,
 * and onDestroy empties handler and the shared activityHandler.
 */
package com.transsion.tecnospot.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.CreditorderActivity;
import com.transsion.tecnospot.activity.UserGroupActivity;
import com.transsion.tecnospot.adapter.ForumsGridViewAdapter;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.model.beans.StatisticsInfo;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.StatisticsServerRequest;
import com.transsion.tecnospot.utils.AdminationViewUtil;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.NetworkConfig;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.utils.StringUtils;
import com.transsion.tecnospot.view.ShowThreadClickUtil;
import com.transsion.tecnospot.view.ui.NoScrollGridView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ForumFragment extends LazyFragment {
	private static final String TAG = "ForumFragment";

	private ForumsGridViewAdapter mForumAdapter;

	private Button mRankingBtn;
	private Button mTSTeamBtn;

	private TextView mTopics_value;
	private TextView mPosts_value;
	private TextView mMembers_value;
	private TextView mNewUserTip_value;

	private String userId;

	private boolean isPrepared;

	private ForumsGridViewAdapter mCountryAdapter;
	private ArrayList<String> mCountryList;

	private ArrayList<Forum> mForumsList;

	private NoScrollGridView mForumGridView;
	private NoScrollGridView mCountryGridView;

	private CheckCountryListener listener;

	private StatisticsServerRequest mStatisticServerRequest;

	private LinearLayout mListContent;

	private ProgressBar mProgressBar;

	private TextView tv_load;

	/**
	 * Created with no looper argument, so it runs on the looper of the thread that builds the
	 * fragment, not on the Timer thread. Only arg1 == 0, the offline message from updateData, does
	 * anything: it shows a toast and hides the progress views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case 0:
				ShowToastUtil.showToast(R.string.no_network_tip);
				mProgressBar.setVisibility(View.GONE);
				tv_load.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * The same listener object is stored in mStatisticListener, so LazyFragment can cancel
	 * requests keyed by it. A null result, or one that is not a StatisticsInfo, is ignored. A
	 * success also stores the user id that the newest-user click needs.
	 */
	private IServerRequest.ServerRequestListener createStatisticListener() {

		IServerRequest.ServerRequestListener listener = new IServerRequest.ServerRequestListener() {

			@Override
			public void onServerRequestSuccess(Object result) {
				if (result != null && result instanceof StatisticsInfo) {
					StatisticsInfo statisticInfo = (StatisticsInfo) result;
					userId = statisticInfo.getUserid();
					setStatisticsData(statisticInfo);
				}
			}

			@Override
			public void onServerRequestError(AppError error) {
				ShowToastUtil.showToast(error.getUserMessage());
			}

			@Override
			public void onServerRequestCanceled() {
			}
		};

		return listener;
	}

	/**
	 * Topics and posts are concatenated with "" so setText receives a String.
	 */
	private void setStatisticsData(StatisticsInfo statisticInfo) {
		mTopics_value.setText("" + statisticInfo.getTopics());
		mPosts_value.setText("" + statisticInfo.getPosts());
		mMembers_value.setText(statisticInfo.getMembers());
		String template = mContext.getResources().getString(
				R.string.statistics_newuser);
		String user_name = StringUtils
				.formatForumString(statisticInfo.getUsername());
		// The formatted user name is put into the statistics_newuser template, and the result is
		// parsed as HTML, so markup in the template shows styled.
		mNewUserTip_value.setText(Html.fromHtml(String.format(template,
				user_name)));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.fragment_forum, null);
		mProgressBar = view.findViewById(R.id.progress_image);
		mProgressBar.setIndeterminateDrawable(AdminationViewUtil
				.createProgressBarAdmination(mContext));
		tv_load = view.findViewById(R.id.msg_tv);

		mForumGridView = (NoScrollGridView) view
				.findViewById(R.id.forum_general);
		mCountryGridView = (NoScrollGridView) view
				.findViewById(R.id.forum_country);

		mListContent = view.findViewById(R.id.list_content);
		// Stays hidden until updateData finds a non-empty stored forum list.
		mListContent.setVisibility(View.GONE);

		mRankingBtn = view.findViewById(R.id.rankinglist_btn);
		mRankingBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NavigationActivityHelper.startActivity(mContext,
						CreditorderActivity.class);
			}
		});

		mTSTeamBtn = view.findViewById(R.id.ts_team_btn);
		mTSTeamBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NavigationActivityHelper.startActivity(mContext,
						UserGroupActivity.class);

			}
		});

		mTopics_value = view.findViewById(R.id.topics_value);
		mPosts_value = view.findViewById(R.id.posts_value);
		mMembers_value = view.findViewById(R.id.members_value);
		mNewUserTip_value = (TextView) view
				.findViewById(R.id.statistics_newuser_tip);
		// clicking the newest user opens their profile
		mNewUserTip_value.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// userId is null until the first statistics success, so a click before then does
				// nothing.
				if (userId != null) {
					ShowThreadClickUtil.onHeaderClicked(mContext, userId);
				}
			}
		});

		// The listener and isPrepared must be set before lazyLoad. With isPrepared false, lazyLoad
		// returns at once, and executeStatisticRequest needs the listener.
		mStatisticListener = createStatisticListener();
		isPrepared = true;
		lazyLoad();
		return view;
	}

	/**
	 * A new request is built on every call and replaces mStatisticServerRequest. The listener is
	 * created again if it is null, so cancellation by listener still reaches the request.
	 */
	private void executeStatisticRequest() {
		if (mStatisticListener == null) {
			mStatisticListener = createStatisticListener();
		}

		mStatisticServerRequest = ServicesManager.getServerRequestBuilder()
				.bulidStatisticsServerRequest(mStatisticListener);
		mStatisticServerRequest.asyncExecute();
	}

	/**
	 * Loads both lists from preferences only when connected. A non-empty forum list shows the
	 * grids and sets isForumFirst to false, so later lazyLoad calls skip the first-visit branch.
	 * An empty list just hides the progress views. When offline, nothing is loaded, and the toast
	 * comes 1000 ms later through handler.
	 */
	public void updateData() {
		mProgressBar.setVisibility(View.VISIBLE);
		if (NetworkConfig.isConnected()) {
			// forum
			mForumsList = SharedPreferencesHelper.getListPreference(mContext,
					"forums");
			// country
			mCountryList = SharedPreferencesHelper.loadArray(mContext, "country");
			if (!mForumsList.isEmpty()) {
				mListContent.setVisibility(View.VISIBLE);
				SharedPreferencesHelper.setPreference(
						MyApp.getGlobalContext(), "isForumFirst", false);
				mProgressBar.setVisibility(View.GONE);
				tv_load.setVisibility(View.GONE);

				mForumAdapter = new ForumsGridViewAdapter(
						MyApp.getGlobalContext(), mForumsList);
				mForumGridView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// position indexes mForumsList, the same list the adapter was
								// given, so item and forum match.
								Forum forum = mForumsList.get(position);
								NavigationActivityHelper.startForumsThreadList(
										getActivity(), forum, "0");
							}
						});

				mForumGridView.setAdapter(mForumAdapter);

				mCountryAdapter = new ForumsGridViewAdapter(
						MyApp.getGlobalContext(), mCountryList);
				mCountryGridView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Requires setCountryListener to have been called. The index in
								// mCountryList goes out as a string, so the third country sends
								// "2".
								listener.check(position + "");
							}
						});

				mCountryGridView.setAdapter(mCountryAdapter);
			} else {
				mProgressBar.setVisibility(View.GONE);
				tv_load.setVisibility(View.GONE);
			}
		} else {
			// Runs once after 1000 ms on the Timer's own thread, and cancels the timer inside run
			// so its thread ends.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					timer.cancel();
					// A local copy is taken because onDestroy can set handler to null between the
					// null check and sendMessage.
					Handler currentHandler = handler;
					if (currentHandler == null) {
						return;
					}
					Message msg = currentHandler.obtainMessage();
					msg.arg1 = 0;
					currentHandler.sendMessage(msg);
				}
			}, 1000);
		}
	}

	/**
	 * Reads true until updateData has shown a non-empty forum list and stored false.
	 */
	private boolean isFirst() {
		SharedPreferences sp = SharedPreferencesHelper.getSharedPreference();
		boolean isfirst = sp.getBoolean("isForumFirst", true);
		return isfirst;
	}

	@Override
	protected void lazyLoad() {
		// isVisible comes from setUserVisibleHint, which can fire before the views exist.
		// isPrepared is set only in onCreateView, so whichever of the two happens last triggers
		// the load.
		if (!isPrepared || !isVisible) {
			return;
		}
		// On a first visit while offline, this returns before the statistics request as well.
		if (isFirst()) {
			if (!NetworkConfig.isConnected()) {
				mProgressBar.setVisibility(View.GONE);
				tv_load.setVisibility(View.GONE);
				ShowToastUtil.showToast(R.string.no_network_tip);
				return;
			}
			updateData();
		}

		// Statistics are requested again each time the tab becomes visible and prepared.
		executeStatisticRequest();

		// whether need to update
		ArrayList<Forum> mForumsList = SharedPreferencesHelper
				.getListPreference(mContext, "forums");
		if (this.mForumsList == null
				|| mForumsList.size() != this.mForumsList.size()) {
			updateData();
		}
	}

	public void setCountryListener(CheckCountryListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives the clicked country's grid position as a decimal string.
	 */
	public interface CheckCountryListener {
		void check(String id);
	}

	/**
	 * After handler is emptied and set to null, a pending TimerTask returns without sending.
	 * activityHandler is static, so setting it to null here clears it for every LazyFragment.
	 * super.onDestroy also cancels the requests of every listener field.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (activityHandler != null) {
			activityHandler.removeCallbacksAndMessages(null);
			activityHandler = null;
		}
	}
}
