/*
 * Shows profile details of one member taken from the fragment's arguments and lets the viewer send
 * that member a friend request. onCreateView reads the response from the arguments, sets up the
 * image listener and list, then calls lazyLoad, which fills the list only once the view exists and
 * is visible. refreshData makes a new AboutListAdapter each time and feeds it the MemberResponse
 * inside the stored response. onClickAddFriendButton sends the request while a waiting dialog is
 * shown, and on success tells the caller through UpdateAddButtonListener.
 */
package com.transsion.tecnospot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.UserProfileActivity;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.MemberResponse;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.view.AboutListAdapter;
import com.transsion.tecnospot.view.CustomDialog;

public class UserAboutFragment extends LazyFragment {
	/**
	 * Argument key built from the simple class name, giving
	 * UserAboutFragmentINTENT_EXTRA_MEMBER_RESPONSE; the value stored under it must be a
	 * PaginableServerResponse whose content is a MemberResponse.
	 */
	public static final String INTENT_EXTRA_MEMBER_RESPONSE = UserAboutFragment.class
			.getSimpleName() + "INTENT_EXTRA_MEMBER_RESPONSE";
	private static final String TAG = "UserAboutFragment";
	/**
	 * Returned unchanged by getMenuEntryClass.
	 */
	private static final Class MAIN_MENU_ENTRY_CLASS = UserProfileActivity.class;
	private PaginableServerResponse response;
	private DownloadImageListener downloadImageListener;
	private String userId;
	private AboutListAdapter aboutListAdapter;
	private boolean isPrepared;
	private CustomDialog waitingDialog;
	private ListView listView;
	/**
	 * Does nothing while response is null; otherwise each call replaces the list's adapter with a
	 * new one.
	 */
	private void refreshData() {
		// 根据查看的用户基本信息（response）数据，进行更新 当前页面
		if (response != null) {
			aboutListAdapter = new AboutListAdapter(getActivity(),
					downloadImageListener);
			listView.setAdapter(aboutListAdapter);
			aboutListAdapter.onDataChanged((MemberResponse) response
					.getResponseContent());
		}
	}

	public Class getMenuEntryClass() {
		return MAIN_MENU_ENTRY_CLASS;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.profile_about_list, null);

		waitingDialog = new CustomDialog(getActivity());
		listView = view.findViewById(R.id.listview);
		listView.setVisibility(View.VISIBLE);
		view.findViewById(R.id.home_top).setVisibility(View.GONE);

		// Requires arguments to have been set, since getArguments is dereferenced directly.
		response = (PaginableServerResponse) getArguments().get(
				INTENT_EXTRA_MEMBER_RESPONSE);

		// Shared by every AboutListAdapter built later, with the default avatar and loading
		// drawables as placeholders.
		downloadImageListener = new ImageViewDownloadImageListener(
				R.drawable.default_logged_user_avatar, R.drawable.loading);
		isPrepared = true;
		// Here lazyLoad fills the list at once only if the fragment is already visible.
		lazyLoad();

		return view;
	}

	public void onClickAddFriendButton(
			final UpdateAddButtonListener updateAddButtonListener) {
		// 请求添加好友的方法
		waitingDialog.ShowWaitingDialogNoSoftKey(null);
		// Reads the target user id from the MemberResponse held in the arguments.
		if (response != null) {
			String userid = ((MemberResponse) response.getResponseContent())
					.getMemberInfo().getUserid();
			ServicesManager
					.getServerRequestBuilder()
					.buildProfileDoAddListServerRequest(
							userid,
							"friend",
							true,
							new IServerRequest.ServerRequestListener<Boolean>() {
								@Override
								public void onServerRequestCanceled() {
									if (waitingDialog.isShowing()) {
										waitingDialog.dismiss();
									}
								}

								@Override
								public void onServerRequestError(AppError e) {
									if (waitingDialog.isShowing()) {
										waitingDialog.dismiss();
									}
									// The redirect_friendspending code gets a fixed pending
									// message; other errors show the server's user message.
									if ("redirect_friendspending".equals(e
											.getCode())) {
										ShowToastUtil
												.showToast(R.string.profile_tab_friends_pending_dialog);
									} else {
										ShowToastUtil.showToast(e
												.getUserMessage());
									}
								}

								@Override
								public void onServerRequestSuccess(Boolean result) {
									if (waitingDialog.isShowing()) {
										waitingDialog.dismiss();
									}
									ShowToastUtil
											.showToast(R.string.profile_tab_friend_request_sent);
									// Lets the caller update its add button only after the server
									// confirms the request.
									updateAddButtonListener.update();
								}
							}).asyncExecute();
		}
	}

	@Override
	protected void lazyLoad() {
		// Both the built view and the inherited isVisible flag are needed before the list is
		// filled.
		if (!isPrepared || !isVisible)
			return;
		refreshData();

	}

	/**
	 * Callback that the caller of onClickAddFriendButton implements and that the success handler
	 * invokes.
	 */
	public interface UpdateAddButtonListener {
		void update();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed and dropped only when it is showing at destroy time.
		if (waitingDialog != null && waitingDialog.isShowing()) {
			waitingDialog.dismiss();
			waitingDialog = null;
		}
	}
}
