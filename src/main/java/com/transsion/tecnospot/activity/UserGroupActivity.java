/*
 * Shows the user groups fetched from the server in an expandable list with every group opened.
 * onCreate builds the title bar, the spinner and an adapter over a shared list, then starts one
 * asynchronous request. The listener hides the spinner on every outcome, refills that same list on
 * success and expands each group. onDestroy cancels the requests tied to that listener.
 */
package com.transsion.tecnospot.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.adapter.UserGroupAdapter;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.UserGroupsInfo;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.UserGroupsServerRequest;
import com.transsion.tecnospot.utils.AdminationViewUtil;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.ShowToastUtil;

import java.util.ArrayList;
import java.util.List;

public class UserGroupActivity extends BaseActivity{
	private static final String TAG = "UserGroupActivity" ;
	private RelativeLayout progressBarLayout ;
	private ProgressBar progress ;
	private ExpandableListView expandableListView ;
	/**
	 * Raw list shared by reference with the adapter; it is cleared and refilled in place rather
	 * than replaced, so the adapter keeps seeing the current items.
	 */
	private List userGroupList ;
	private UserGroupAdapter userGroupAdapter ;
	
	private IServerRequest.ServerRequestListener mUserGroupsListener ;
	private UserGroupsServerRequest mUserRGroupServerRequest ;
	
	
	private IServerRequest.ServerRequestListener createUserGroupListener(){
		return new IServerRequest.ServerRequestListener() {
			
			@Override
			public void onServerRequestSuccess(Object response) {
				//关闭progress
				progressBarLayout.setVisibility(View.GONE) ;
				// Only a UserGroupsInfo replaces the contents; any other response leaves the old
				// items, which are still expanded below.
				if(response != null && response instanceof UserGroupsInfo){
					UserGroupsInfo userGroupInfo = (UserGroupsInfo) response ;
					userGroupList.clear() ;
					userGroupList.addAll(userGroupInfo.getUserGroupList()) ;
					userGroupAdapter.notifyDataSetChanged() ;
				}
				// Groups are expanded after notifyDataSetChanged so their indexes exist; with 3
				// groups this expands 0, 1 and 2, and with none it does nothing.
				int groupCount = userGroupList.size() ;
				for(int i=0 ; i<groupCount ; i++){
					expandableListView.expandGroup(i) ;
				}
				
			}
			
			@Override
			public void onServerRequestError(AppError error) {
				progressBarLayout.setVisibility(View.GONE) ;
				ShowToastUtil.showToast(error.getUserMessage()) ;
				Log.d(TAG, error.getUserMessage()) ;
			}
			
			@Override
			public void onServerRequestCanceled() {
				progressBarLayout.setVisibility(View.GONE) ;
			}
		} ;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.activity_usergroup) ;
		
		((TextView)findViewById(R.id.title_text)).setText(R.string.forum_tecnospot_team) ;
		((ImageButton) findViewById(R.id.back_button)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UserGroupActivity.this.finish() ;
			}
		});
		progressBarLayout = findViewById(R.id.progressbar_layout) ;
		progress = findViewById(R.id.progress) ;
		progress.setIndeterminateDrawable(AdminationViewUtil.createProgressBarAdmination(this)) ;
		
		userGroupList = new ArrayList() ;
		expandableListView = findViewById(R.id.expandable_usergroup_list) ;
		userGroupAdapter = new UserGroupAdapter(this, userGroupList) ;
		expandableListView.setAdapter(userGroupAdapter) ;
		
		// The request starts only after the adapter is set, since the success callback writes to
		// userGroupList and userGroupAdapter.
		executeUserGroupsRequest() ;
	}
	
	private void executeUserGroupsRequest(){
		// The listener is kept in a field because onDestroy passes the same object to
		// cancelRequestsForListener.
		mUserGroupsListener = createUserGroupListener() ;
		mUserRGroupServerRequest = ServicesManager.getServerRequestBuilder().bulidUserGroupsServerRequest(mUserGroupsListener) ;
		mUserRGroupServerRequest.asyncExecute() ;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy() ;
		if(mUserGroupsListener != null){
			ServerRequest.cancelRequestsForListener(mUserGroupsListener) ;
		}
	}

}
