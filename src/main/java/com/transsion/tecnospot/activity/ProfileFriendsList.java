/*
 * Lists a member's friends in a paginated list and lets the user send a friend request from the
 * top-bar button. onCreate resolves the user id, wraps FriendListAdapter in a PaginableListAdapter
 * with a FriendListExtractor, and then refreshData issues a "friends" member request. On success
 * the callback stores the response, shows or hides the empty view by friend count, adds the page
 * to the adapter cache and sets the add-friend button by the member's can-befriend flag.
 * onClickTopBarButton sends the request for the stored member's id and refreshes the pages on
 * success.
 */
package com.transsion.tecnospot.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.MemberResponse;
import com.transsion.tecnospot.model.helper.FriendListExtractor;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.MemberServerRequest;
import com.transsion.tecnospot.utils.AdminationViewUtil;
import com.transsion.tecnospot.utils.ConfigUtil;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.view.FriendListAdapter;
import com.transsion.tecnospot.view.PaginableListAdapter;
import com.transsion.tecnospot.view.PaginableListView;
import com.transsion.tecnospot.view.ui.TSListView;

import java.util.List;

public class ProfileFriendsList extends BaseActivity{
	//tag for logging and debug purposes, should be private 
	private static final String TAG = "ProfileFriendsList";
	/**
	 * Prefixing the simple class name gives the key
	 * "ProfileFriendsListINTENT_EXTRA_MEMBER_RESPONSE".
	 */
	public static final String INTENT_EXTRA_MEMBER_RESPONSE = ProfileFriendsList.class.getSimpleName()
			+"INTENT_EXTRA_MEMBER_RESPONSE";
	/**
	 * Latest successful member response; onClickTopBarButton reads the member id from it.
	 */
	private PaginableServerResponse response;
	private TSListView listView;
	private TextView emptyView;
	private ProgressBar mProgressBar;
	private TextView tv_load;
	private MemberServerRequest memberServerRequest;
	private FriendListAdapter friendListAdapter;
	private PaginableListAdapter friendListPaginableAdapter;
	private IServerRequest.ServerRequestListener memberListener;
	private ImageButton mBackBtn;
	
	private String userId;

	private IServerRequest.ServerRequestListener  createMemberServerRequestListener(){
		return new IServerRequest.ServerRequestListener<PaginableServerResponse>() {
			public void onServerRequestCanceled() {
				mProgressBar.setVisibility(android.view.View.GONE);
				tv_load.setVisibility(android.view.View.GONE);
			}

			public void onServerRequestError(AppError error) {
				mProgressBar.setVisibility(android.view.View.GONE);
				tv_load.setVisibility(android.view.View.GONE);
				ShowToastUtil.showToast(error.getUserMessage());
			}

			@SuppressWarnings("unchecked")
			public void onServerRequestSuccess(PaginableServerResponse response) {
				if (null != response) {
					ProfileFriendsList.this.response = response;
					MemberResponse memberResponse = (MemberResponse) response.getResponseContent();
					List mList = null;
					if(memberResponse != null){
					   mList = memberResponse.getFriends();
					}
					// A missing member response, a null friend list and an empty list all show the
					// empty view; only a non-empty list hides it.
					if(mList == null){
						emptyView.setVisibility(android.view.View.VISIBLE);
					} else if(mList.size() > 0){
						emptyView.setVisibility(android.view.View.GONE);
					} else {
						emptyView.setVisibility(android.view.View.VISIBLE);
					}
				    mProgressBar.setVisibility(android.view.View.GONE);
				    tv_load.setVisibility(android.view.View.GONE);
					// Each successful response is handed to the paginable adapter as a page, which
					// is how rows reach the list.
					friendListPaginableAdapter.addPageToCache(response);
					View addFriendBtnView = findViewById(R.id.topbar_button);
					if(addFriendBtnView != null){
						// The button is hidden only when member info is present and says the
						// member cannot be befriended; a missing response or info leaves it
						// visible.
						if(memberResponse != null && memberResponse.getMemberInfo() != null && ! memberResponse.getMemberInfo().isCanbefriend()){
							addFriendBtnView.setVisibility(android.view.View.GONE);
						} else 
							addFriendBtnView.setVisibility(android.view.View.VISIBLE);
					}
				}
				

			}
		};

	}
	
	public void onClickTopBarButton(View view){
		// Does nothing until a response with member info has been stored, so a click before
		// loading finishes sends no request.
		if(response != null && response.getResponseContent()!=null && ((MemberResponse) response.getResponseContent()).getMemberInfo()!= null){
			String userId = ((MemberResponse) response.getResponseContent()).getMemberInfo().getUserid();
			ServicesManager.getServerRequestBuilder().buildProfileDoAddListServerRequest(userId, "friend",true, new IServerRequest.ServerRequestListener<Boolean>() {
				public void onServerRequestCanceled() {
					mProgressBar.setVisibility(android.view.View.GONE);
					tv_load.setVisibility(android.view.View.GONE);
				}

				public void onServerRequestError(AppError error) {
					mProgressBar.setVisibility(android.view.View.GONE);
					tv_load.setVisibility(android.view.View.GONE);
					// This error code gets its own pending-request message instead of the server's
					// text.
					if("redirect_friendspending".equals(error.getCode())){
						Toast.makeText(ProfileFriendsList.this, R.string.profile_tab_friends_pending_dialog, Toast.LENGTH_SHORT).show();
					} else
					   Toast.makeText(ProfileFriendsList.this, error.getUserMessage(), Toast.LENGTH_SHORT).show();
				}

				@SuppressWarnings("unchecked")
				public void onServerRequestSuccess(Boolean response) {
					mProgressBar.setVisibility(android.view.View.GONE);
					tv_load.setVisibility(android.view.View.GONE);
					ShowToastUtil.showToast(R.string.profile_tab_friend_request_sent);
					// Reloads the paginated list after the request succeeds.
					friendListPaginableAdapter.refresh();
				}
			}).asyncExecute();
		}
	}
	
	
	private void refreshData() {
		mProgressBar.setVisibility(View.VISIBLE);
		tv_load.setVisibility(View.VISIBLE);
		memberListener = createMemberServerRequestListener();
		ServicesManager.getServerRequestBuilder()
		.buildMemberServerRequest(memberListener, userId, "friends")
				.asyncExecute();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ConfigUtil.setTranslucentStatus(this);
		setContentView(R.layout.visitormessages_list);
		emptyView = findViewById(R.id.no_data_view);
		emptyView.setText(R.string.friends_empty_list);
		emptyView.setTextColor(getResources().getColor(R.color.title_hint_color));
		if(null == userId){
			userId = ServicesManager.getAuthenticator().getUserId();
		}
		createMemberServerRequestListener();
		friendListAdapter = new FriendListAdapter(this, new ImageViewDownloadImageListener(R.drawable.default_logged_user_avatar, R.drawable.loading));		
		// The adapter receives its own listener instance, separate from the one refreshData stores
		// in memberListener.
		friendListPaginableAdapter = new PaginableListAdapter(
				this,
				(PaginableListView)findViewById(R.id.list_paginble),				
				friendListAdapter,
				memberServerRequest,
				new FriendListExtractor(),
				createMemberServerRequestListener());
		mProgressBar=findViewById(R.id.progress_image);
		mProgressBar.setIndeterminateDrawable(AdminationViewUtil.createProgressBarAdmination(this));
		tv_load = findViewById(R.id.msg_loading);
		// Runs after mProgressBar and tv_load are assigned, because it makes both visible.
		refreshData();
		listView=findViewById(R.id.message_item);
		listView.setAdapter(friendListPaginableAdapter);
		
		((TextView) findViewById(R.id.title_text)).setText(R.string.profile_friends_tab_text);
		mBackBtn = findViewById(R.id.back_button);
		mBackBtn.setVisibility(android.view.View.VISIBLE);
		mBackBtn.setOnClickListener(new android.view.View.OnClickListener() {
			
			public void onClick(View v) {
				ServerRequest.cancelRequestsForListener(memberListener);
				finish();
			}
		});
		
	}
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the outstanding member request tied to the stored listener; it is null only if
		// refreshData never ran.
		if(null != memberListener){
			ServerRequest.cancelRequestsForListener(memberListener);
		}
	}

	
}
