/*
 * Shows a member's friends in a paginated list, starting from a server response passed in the
 * fragment arguments. onCreateView reads that response and shows the empty-list text when it has
 * no friends. It then marks the view prepared and calls lazyLoad, which runs updateData only once
 * the fragment is also visible. updateData connects a "friends" member request to a paging adapter
 * and puts the first page in its cache. Each successful request then overwrites the response field
 * through its listener.
 */
package com.transsion.tecnospot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.MemberResponse;
import com.transsion.tecnospot.model.helper.FriendListExtractor;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.apimethods.MemberServerRequest;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.view.FriendListAdapter;
import com.transsion.tecnospot.view.PaginableListAdapter;
import com.transsion.tecnospot.view.PaginableListView;

import java.util.List;

public class UserFriendsFragment extends LazyFragment {

	/**
	 * Argument key for the member response. The class-name prefix keeps it distinct from keys
	 * built the same way in classes with other names.
	 */
	public static final String INTENT_EXTRA_MEMBER_RESPONSE = UserFriendsFragment.class.getSimpleName() + "INTENT_EXTRA_MEMBER_RESPONSE";
	/**
	 * Latest member response. It is taken first from the arguments, then replaced by every
	 * successful request, and updateData reads the user id from it.
	 */
	private PaginableServerResponse response;
	private TextView mNoDataText;
	private PaginableListView paginableListView;
	private ListView mListView;
	private FriendListAdapter friendListAdapter;
	private PaginableListAdapter friendListPaginableAdapter;
	private MemberServerRequest memberServerRequest;
	/**
	 * Set at the end of onCreateView. lazyLoad does nothing until it is true, because updateData
	 * needs the views found there.
	 */
	private boolean isPrepared;
	
	/**
	 * Returns a new listener on each call, and updateData uses two separate instances. Errors show
	 * the server's user message as a short toast, successes replace response, and cancels are
	 * ignored.
	 */
	private IServerRequest.ServerRequestListener createMemberServerRequestListener() {
		return new IServerRequest.ServerRequestListener<PaginableServerResponse>() {

			@Override
			public void onServerRequestError(AppError error) {
				Toast.makeText(MyApp.getGlobalContext(), error.getUserMessage(), Toast.LENGTH_SHORT).show();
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
		mNoDataText.setText(R.string.friends_empty_list);
		((ImageView)rootView.findViewById(R.id.topbar_button)).setVisibility(View.VISIBLE);
		paginableListView = rootView.findViewById(R.id.list_paginble);
		mListView = rootView.findViewById(android.R.id.list);
		// getArguments() must be non-null here, but the stored response may be null, in which case
		// updateData does nothing.
		response = (PaginableServerResponse) getArguments().get(INTENT_EXTRA_MEMBER_RESPONSE);
		
		// The empty-list text is shown when the friends list is null or has zero entries. A null
		// response or content leaves the text at its layout visibility.
		if (response != null && ((MemberResponse) response.getResponseContent()) != null) {
			List list = ((MemberResponse)response.getResponseContent()).getFriends();
			if (list == null) {
				mNoDataText.setVisibility(View.VISIBLE);
			} else if (list.size() == 0) {
				mNoDataText.setVisibility(View.VISIBLE);
			}
			
		}
		rootView.findViewById(R.id.home_top).setVisibility(View.GONE);
		// Must be set before lazyLoad, or this first call would return without loading.
		isPrepared = true;
		lazyLoad();
		return rootView;
	}
	
	/**
	 * Builds a member request for the user id in the current response with list type "friends". It
	 * wraps a FriendListAdapter in a PaginableListAdapter that reads rows from each page with
	 * FriendListExtractor, then attaches it to the list.
	 */
	public void updateData() {
		if (response != null) {
			IServerRequest.ServerRequestListener listener = createMemberServerRequestListener();
			memberServerRequest = ServicesManager.getServerRequestBuilder().buildMemberServerRequest(listener, ((MemberResponse) response.getResponseContent()).getMemberInfo().getUserid(), "friends");
			friendListAdapter = new FriendListAdapter(getActivity(),
					new ImageViewDownloadImageListener(R.drawable.default_logged_user_avatar, R.drawable.loading));
			friendListPaginableAdapter = new PaginableListAdapter(getActivity(), paginableListView, friendListAdapter,
					memberServerRequest, new FriendListExtractor(), createMemberServerRequestListener());
			mListView.setAdapter(friendListPaginableAdapter);
			// Seeds the adapter with the response already held, so the first page shows without a
			// new request.
			friendListPaginableAdapter.addPageToCache(response);
		}
	}
	
	@Override
	protected void lazyLoad() {
		// Skips loading until onCreateView has set isPrepared and the inherited isVisible flag is
		// true.
		if (!isPrepared || !isVisible) {
			return;
		}
		updateData();
	}
}
