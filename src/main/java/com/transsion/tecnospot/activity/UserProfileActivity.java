/*
 * Shows a member's profile in three pages (about, friends, wall posts), fed by two chained server
 * requests. onCreate takes the member id from the intent, falling back to the signed-in user, and
 * builds both requests. refreshData starts the visitor-message request, whose success stores its
 * response and starts the friends request. The friends success stores that response, builds the
 * fragments and reveals the bottom radio bar. The pager and the radio group mirror each other, and
 * each page change resets the title, the top-bar button and the add-friend button.
 */
package com.transsion.tecnospot.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.adapter.AdapterFragmentPager;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.fragment.UserAboutFragment;
import com.transsion.tecnospot.fragment.UserFriendsFragment;
import com.transsion.tecnospot.fragment.UserWallPostFragment;
import com.transsion.tecnospot.model.beans.MemberResponse;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.MemberServerRequest;
import com.transsion.tecnospot.utils.AdminationViewUtil;
import com.transsion.tecnospot.utils.ConfigUtil;
import com.transsion.tecnospot.utils.ServicesManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * @description
 * This class is used for display user's all information 
 */
	public class UserProfileActivity extends BaseActivity {

	private final static String TAG = PrivateMessagesActivity.class.getSimpleName() ;
	private MemberServerRequest visitor_message_Request ;
	private MemberServerRequest friendsRequest ;
	
	private RelativeLayout bottom_btn_layout ;
	private PaginableServerResponse visitor_message_response ;
	/**
	 * Holds the friends request result; canFriends and the fragment arguments read it, and it
	 * stays null until the friends request succeeds.
	 */
	protected PaginableServerResponse friends_response ;
    
    private IServerRequest.ServerRequestListener msgServerRequestListener ;
    private IServerRequest.ServerRequestListener friendsServerRequestListener ;
    
    
    private String userId ;
    private TextView mTitleText ;
    private ImageButton mBackBtn ;
    private ProgressBar mProgressBar ;
    private TextView mLoadingText ;
    private ImageButton mTopBarBtn ;
    private ImageButton mAddFrientBtn ;
    private ViewPager mPager ;
    private RadioGroup mRadioGroup ;
    
    private Fragment mUserAboutFragment ;
    private Fragment mUserWallPostFragment ;
    private Fragment mUserFriendsFragment ;
    private ArrayList<Fragment> fragmentList ;
    private AdapterFragmentPager mFragmentPager ;
    
    private Object MemberResponse ;
    
    private IServerRequest.ServerRequestListener createVisitorMessageServerRequestListener(){
    	return new VisitorMessageServerRequestListener(this) ;
    }
    
    private IServerRequest.ServerRequestListener createFriendsServerRequestListener(){
    	return new FriendsServerRequestListener(this) ;
    }
    
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.userprofile_layout) ;
		ConfigUtil.setTranslucentStatus(this);
		
		//title layout
		mTitleText = findViewById(R.id.title_text) ;
		mTitleText.setText(R.string.profile_friend_title_text) ;
		mBackBtn = findViewById(R.id.back_button) ;
		mBackBtn.setVisibility(View.VISIBLE) ;
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserProfileActivity.this.finish() ;
			}
		});
		
		bottom_btn_layout = findViewById(R.id.bottom_btn_content) ;
		// The tab bar stays hidden until the friends success callback builds the pages.
		bottom_btn_layout.setVisibility(View.GONE) ;
		mProgressBar = findViewById(R.id.progress_image) ;
		mProgressBar.setIndeterminateDrawable(AdminationViewUtil.createProgressBarAdmination(this)) ;
		mProgressBar.setVisibility(View.VISIBLE) ;
		mLoadingText = findViewById(R.id.loading_tip) ;
		mLoadingText.setVisibility(View.VISIBLE) ;
		// A null extra means no member was passed, so the profile shown is the signed-in user's
		// own.
		userId = getIntent().getStringExtra("com.transsion.tecnospot.activity.ForumsThreadList.userid") ;
		if(userId == null){
			userId = ServicesManager.getAuthenticator().getUserId() ;
		}
		
		mTopBarBtn = findViewById(R.id.topbar_button) ;
		mAddFrientBtn = findViewById(R.id.add_friend_button) ;
		mPager = findViewById(R.id.viewpager) ;
		mRadioGroup = findViewById(R.id.bottom_content) ;
		// The about tab is checked before the listener is attached, so this call triggers no page
		// change.
		mRadioGroup.check(R.id.profile_about) ;
		mRadioGroup.setOnCheckedChangeListener(new CheckedChangeListener()) ;
		
		msgServerRequestListener = createVisitorMessageServerRequestListener() ;
		// Both requests target the same member id and differ only by the section string; building
		// them here lets the visitor callback start friendsRequest later.
		visitor_message_Request = ServicesManager.getServerRequestBuilder().buildMemberServerRequest(msgServerRequestListener, userId, "visitor_messaging") ;
		friendsServerRequestListener = createFriendsServerRequestListener() ;
		friendsRequest = ServicesManager.getServerRequestBuilder().buildMemberServerRequest(friendsServerRequestListener, userId, "friends") ;
		
		refreshData() ;
		
	}
	
	private void initializeFragmentWithData(){
		// May show the add-friend button; canFriends only ever makes it visible, never hides it.
		canFriends() ;
		fragmentList = new ArrayList() ;
		
		Bundle args = new Bundle() ;
		// One Bundle is shared by all three fragments, each reading its own key; if
		// friends_response is null every fragment gets empty arguments.
		if(friends_response != null){
			args.putSerializable(UserAboutFragment.INTENT_EXTRA_MEMBER_RESPONSE, friends_response) ;
			args.putSerializable(UserWallPostFragment.INTENT_EXTRA_MEMBER_RESPONSE, visitor_message_response) ;
			args.putSerializable(UserFriendsFragment.INTENT_EXTRA_MEMBER_RESPONSE, friends_response) ;
		}
		mUserAboutFragment = new UserAboutFragment() ;
		mUserWallPostFragment = new UserWallPostFragment() ;
		mUserFriendsFragment = new UserFriendsFragment();
		
		mUserAboutFragment.setArguments(args) ;
		mUserWallPostFragment.setArguments(args) ;
		mUserFriendsFragment.setArguments(args) ;
		
		// List order fixes the page indexes used in both switch blocks: 0 about, 1 friends, 2 wall
		// posts.
		fragmentList.add(mUserAboutFragment) ;
		fragmentList.add(mUserFriendsFragment) ;
		fragmentList.add(mUserWallPostFragment) ;
		mFragmentPager = new AdapterFragmentPager(getSupportFragmentManager(), fragmentList);
		mPager.setAdapter(mFragmentPager) ;
		mPager.setOnPageChangeListener(new MyOnPageChangeListener()) ;
		// With three pages, a limit of 2 keeps every fragment alive whichever page is shown.
		mPager.setOffscreenPageLimit(2) ;
		
		
		mPager.setCurrentItem(0) ;
	}
	
	private void refreshData(){
		// Only the visitor-message request is started here; the friends request runs from its
		// success callback, so the two always run in that order.
		visitor_message_Request.asyncExecute() ;
	}
	
	/**
	 * Static with a weak reference so a pending request does not hold the activity; each callback
	 * leaves the views alone once the activity has been collected.
	 */
	protected static class FriendsServerRequestListener implements IServerRequest.ServerRequestListener<PaginableServerResponse> {
		private WeakReference<UserProfileActivity> activityWeakReference ;
		FriendsServerRequestListener(UserProfileActivity activity){
			activityWeakReference = new WeakReference<UserProfileActivity>(activity) ;
		}

		@Override
		public void onServerRequestCanceled() {
			if(activityWeakReference != null && activityWeakReference.get() != null){
				activityWeakReference.get().mProgressBar.setVisibility(View.GONE) ;
				activityWeakReference.get().mLoadingText.setVisibility(View.GONE) ;
			}
		}

		@Override
		public void onServerRequestError(AppError error) {
			if(activityWeakReference != null && activityWeakReference.get() != null){
				activityWeakReference.get().mProgressBar.setVisibility(View.GONE) ;
				activityWeakReference.get().mLoadingText.setVisibility(View.GONE) ;
				Toast.makeText(MyApp.getGlobalContext(), error.getUserMessage(), Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onServerRequestSuccess(PaginableServerResponse friends_response) {
			// Order matters: friends_response must be set before initializeFragmentWithData, which
			// passes it to the fragments and to canFriends.
			if(activityWeakReference != null && activityWeakReference.get() != null){
				activityWeakReference.get().friends_response = friends_response ;
				activityWeakReference.get().mProgressBar.setVisibility(View.GONE) ;
				activityWeakReference.get().mLoadingText.setVisibility(View.GONE) ;
				activityWeakReference.get().initializeFragmentWithData() ;
				//need be set visible when friends_response has got
				activityWeakReference.get().bottom_btn_layout.setVisibility(View.VISIBLE) ;
			}
			
		}
		
	}
	
	protected static class VisitorMessageServerRequestListener implements IServerRequest.ServerRequestListener<PaginableServerResponse>{
		private WeakReference<UserProfileActivity> activityWeakReference ;
		VisitorMessageServerRequestListener(UserProfileActivity activity){
			activityWeakReference = new WeakReference<UserProfileActivity>(activity) ;
		}
		@Override
		public void onServerRequestError(AppError error) {
			// The toast uses the application context, so it is shown even when the activity is
			// gone.
			Toast.makeText(MyApp.getGlobalContext(), error.getUserMessage(), Toast.LENGTH_SHORT).show();
			if(activityWeakReference != null && activityWeakReference.get() != null){
				activityWeakReference.get().mProgressBar.setVisibility(View.GONE) ;
				activityWeakReference.get().mLoadingText.setVisibility(View.GONE) ;
			}
		}

		@Override
		public void onServerRequestSuccess(
				PaginableServerResponse visitor_message_response) {
			// A non-null result chains to the friends request and leaves the spinner running; a
			// null result stops loading with no pages built.
			if(visitor_message_response != null && activityWeakReference != null && activityWeakReference.get() != null){
				//execute friends request
				activityWeakReference.get().visitor_message_response = visitor_message_response ;
				activityWeakReference.get().friendsRequest.asyncExecute() ;
			} else if(visitor_message_response == null && activityWeakReference != null && activityWeakReference.get() != null){
				activityWeakReference.get().mProgressBar.setVisibility(View.GONE) ;
				activityWeakReference.get().mLoadingText.setVisibility(View.GONE) ;
			}
			
		}

		@Override
		public void onServerRequestCanceled() {}
		
	}

	/**
	 * Keeps the radio group in step with swipes; checking the radio fires CheckedChangeListener,
	 * which calls setCurrentItem with the page already shown, and ViewPager does not re-dispatch
	 * onPageSelected for an unchanged item, so the two listeners do not loop.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// Page 0 is the only one that may show the add-friend button, and page 2 the only one
			// that shows the top-bar button.
			switch (position) {
			case 0:
				mTitleText.setText(R.string.profile_friend_title_text) ;
				mTopBarBtn.setVisibility(View.GONE) ;
				
				//show the add-friend button if the member can be befriended
				canFriends() ;
				
				mRadioGroup.check(R.id.profile_about) ;
				break;
			case 1:
				mTitleText.setText(R.string.profile_friends_tab_text) ;
				mTopBarBtn.setVisibility(View.GONE) ;
				mAddFrientBtn.setVisibility(View.GONE) ;
				mRadioGroup.check(R.id.profile_friends) ;
				break;
			case 2:
				mTitleText.setText(R.string.profile_messages_tab_text) ;
				mAddFrientBtn.setVisibility(View.GONE) ;
				mTopBarBtn.setVisibility(View.VISIBLE) ;
				
				mRadioGroup.check(R.id.profile_wallpost) ;
				break;
			default:
				break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
		
	}
	
	private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Radio ids map to the same page indexes as onPageSelected; RadioGroup ignores
			// checking an id that is already checked, which ends the round trip.
			switch (checkedId) {
			case R.id.profile_about:
				mTitleText.setText(R.string.profile_friend_title_text) ;
				mTopBarBtn.setVisibility(View.GONE) ;
				
				canFriends() ;
				
				mPager.setCurrentItem(0) ;
				break;
			case R.id.profile_friends:
				mTitleText.setText(R.string.profile_friends_tab_text) ;
				mTopBarBtn.setVisibility(View.GONE) ;
				mAddFrientBtn.setVisibility(View.GONE) ;
				mPager.setCurrentItem(1) ;
				break;
			case R.id.profile_wallpost:
				mTitleText.setText(R.string.profile_messages_tab_text) ;
				mAddFrientBtn.setVisibility(View.GONE) ;
				mTopBarBtn.setVisibility(View.VISIBLE) ;
				mPager.setCurrentItem(2) ;
				break;
			default:
				break;
			}
		}
		
	}
	
	/**
	 * Casts the stored fragment, so initializeFragmentWithData must have run first and
	 * mUserWallPostFragment must still be the UserWallPostFragment made there.
	 */
	public void onClickTopBarButton(View v){
		((UserWallPostFragment)mUserWallPostFragment).onClickEditPMButton() ;
	}

	/**
	 * The callback hides the button once the fragment reports an update; canFriends then runs as
	 * soon as onClickAddFriendButton returns, using the current friends_response.
	 */
	public void onClickAddFriendButton(View v){
		((UserAboutFragment)mUserAboutFragment).onClickAddFriendButton(new UserAboutFragment.UpdateAddButtonListener(){

			@Override
			public void update() {
				mAddFrientBtn.setVisibility(View.GONE) ;
				
			}
			
		}) ;
		
		canFriends() ;
	}
	
	private void canFriends(){
		// Each cast re-reads getResponseContent; the chain stops at the first null, so missing
		// content or member info leaves the button as it is.
		if(friends_response != null 
				&& (MemberResponse)(friends_response.getResponseContent()) != null
				&& ((MemberResponse)(friends_response.getResponseContent())).getMemberInfo() != null
				&& ((MemberResponse)(friends_response.getResponseContent())).getMemberInfo().isCanbefriend()){
			mAddFrientBtn.setVisibility(View.VISIBLE) ;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy() ;
		// Requests for both the visitor-messages and the friends listeners are cancelled here.
		if(msgServerRequestListener != null){
			ServerRequest.cancelRequestsForListener(msgServerRequestListener) ;
		}
		if(friendsServerRequestListener != null){
			ServerRequest.cancelRequestsForListener(friendsServerRequestListener) ;
		}
	}
}
