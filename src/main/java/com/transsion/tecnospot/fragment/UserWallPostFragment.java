/*
 * Shows a member's visitor messages in a paginated list, starting from a server response passed in
 * the fragment arguments. onCreateView reads that response and shows the empty-list text when
 * there are no messages. It creates the shared request listener, marks the view prepared and calls
 * lazyLoad, which runs updateData once the fragment is also visible. updateData builds a
 * "visitor_messaging" member request and a paging adapter, caches the first page, and reveals the
 * top-bar button when the response allows sending a message. onDestroy cancels requests tied to
 * the shared listener. onClickEditPMButton opens the publish form for the shown user.
 */
package com.transsion.tecnospot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.VisitorMessagePublishFormActivity;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.MemberResponse;
import com.transsion.tecnospot.model.helper.VisitorMessageListExtractor;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.MemberServerRequest;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.view.MessageListAdapter;
import com.transsion.tecnospot.view.PaginableListAdapter;
import com.transsion.tecnospot.view.PaginableListView;

import java.util.List;

public class UserWallPostFragment extends LazyFragment {

	/**
	 * Argument key for the member response. The class-name prefix keeps it distinct from keys
	 * built the same way in classes with other names.
	 */
	public static final String INTENT_EXTRA_MEMBER_RESPONSE = UserWallPostFragment.class.getSimpleName() + "INTENT_EXTRA_MEMBER_RESPONSE";
	private PaginableServerResponse response;
	private TextView mNoDataText;
	private PaginableListView mPaginableListView;
	private ListView mListView;
	private MessageListAdapter messageListAdapter;
	private PaginableListAdapter messageListPaginableAdapter;
	private MemberServerRequest memberServerRequest;
	/**
	 * Same view as topbar_button. It is hidden in onCreateView and shown by updateData only when
	 * the response allows a visitor message.
	 */
	private ImageView mTopButton;
	private boolean isPrepared;
	/**
	 * Listener given to the member request. It is kept in a field so onDestroy can cancel requests
	 * registered for it.
	 */
	private IServerRequest.ServerRequestListener memberServerRequestListener;
	
	
	/**
	 * Each call returns a new listener. Errors show the user message through ShowToastUtil,
	 * successes replace response, and cancels do nothing.
	 */
	private IServerRequest.ServerRequestListener createMemberServerRequestListener() {
		return new IServerRequest.ServerRequestListener<PaginableServerResponse>() {

			@Override
			public void onServerRequestError(AppError error) {
				ShowToastUtil.showToast(error.getUserMessage());
			}

			@Override
			public void onServerRequestSuccess(PaginableServerResponse serverResponse) {
				response = serverResponse;
			}

			@Override
			public void onServerRequestCanceled() {
			}
		};
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.visitormessages_list, null);
		mNoDataText = rootView.findViewById(R.id.no_data_view);
		mNoDataText.setText(R.string.wallposts_empty_list);
		((ImageView)rootView.findViewById(R.id.topbar_button)).setVisibility(View.GONE);
		// getArguments() must be non-null. The response itself may be null, which makes updateData
		// and onClickEditPMButton do nothing.
		response = (PaginableServerResponse) getArguments().get(INTENT_EXTRA_MEMBER_RESPONSE);
		mPaginableListView = rootView.findViewById(R.id.list_paginble);
		mTopButton = rootView.findViewById(R.id.topbar_button);
		mListView = rootView.findViewById(android.R.id.list);
		((TextView)rootView.findViewById(R.id.title_text)).setText(R.string.photos_title);
		rootView.findViewById(R.id.home_top).setVisibility(View.GONE);
		
		// Shows the empty-list text when the visitor message list is null or empty. A null
		// response or content leaves the text at its layout default.
		if (response != null) {
			MemberResponse mr = ((MemberResponse) response.getResponseContent());
			if (mr != null) {
				List list = mr.getVisitorMessages();
				if (list == null) {
					mNoDataText.setVisibility(View.VISIBLE);
				} else if (list.size() == 0) {
					mNoDataText.setVisibility(View.VISIBLE);
				}
			}
		}
		
		
		
		// Created before lazyLoad so the request built in updateData gets a non-null listener and
		// onDestroy has something to cancel.
		memberServerRequestListener = createMemberServerRequestListener();
		isPrepared = true;
		lazyLoad();
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (memberServerRequestListener != null) {
			ServerRequest.cancelRequestsForListener(memberServerRequestListener);
		}
	}
	
	/**
	 * Does nothing without a response. Otherwise it passes the shown member's user id as an extra
	 * to VisitorMessagePublishFormActivity, started for a result with request code 0.
	 */
	public void onClickEditPMButton() {
		if (response != null) {
			String userid = ((MemberResponse) response.getResponseContent()).getMemberInfo().getUserid();
			Intent intent = new Intent(getActivity(), VisitorMessagePublishFormActivity.class);
			intent.putExtra("com.transsion.tecnospot.INTENT_EXTRA.userid", userid);
			this.startActivityForResult(intent, 0);
		}
	}
	
	/**
	 * Reads the user id from the current response for both the "visitor_messaging" request and the
	 * MessageListAdapter. It then wraps the adapter in a PaginableListAdapter that reads each page
	 * with VisitorMessageListExtractor.
	 */
	public void updateData() {
		if (response != null) {
			memberServerRequest = ServicesManager.getServerRequestBuilder().buildMemberServerRequest(memberServerRequestListener, ((MemberResponse) response.getResponseContent()).getMemberInfo().getUserid(), "visitor_messaging");
			messageListAdapter = new MessageListAdapter(getActivity(), new ImageViewDownloadImageListener(
					R.drawable.default_logged_user_avatar, R.drawable.loading), ((MemberResponse) response.getResponseContent()).getMemberInfo().getUserid());
			messageListPaginableAdapter = new PaginableListAdapter(getActivity(), mPaginableListView, messageListAdapter,
					memberServerRequest, new VisitorMessageListExtractor(), createMemberServerRequestListener());
			mListView.setAdapter(messageListPaginableAdapter);
			
			// Puts the response already held into the cache as the first page, so it shows without
			// another request.
			messageListPaginableAdapter.addPageToCache(response);
			// Reveals the post button only when the response says a visitor message can be sent.
			// Otherwise it stays hidden from onCreateView.
			if (((MemberResponse) response.getResponseContent()).canSendVisitorMessage()) {
				mTopButton.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	protected void lazyLoad() {
		// Skips until onCreateView has set isPrepared and the inherited isVisible flag is true.
		if (!isPrepared || !isVisible) {
			return;
		}
		updateData();
	}
}
