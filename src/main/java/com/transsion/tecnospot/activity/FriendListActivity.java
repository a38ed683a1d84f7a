/*
 * Shows the friend list as a paged list and lets the user accept or decline entries from their
 * rows. onCreate wires the row adapter, two server requests and a paging adapter, then calls
 * refresh to start loading. Each friend-list response reaches
 * ProfileBuddylistServerRequestListener, which switches between the list and the empty view. When
 * no friend in that response has a user title, that listener also starts the member request, and
 * MemberServerRequestListener copies titles by username into the paging adapter's items. The
 * spinner and loading text are shared by every request, and every callback of every listener hides
 * them.
 */
package com.transsion.tecnospot.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.Friend;
import com.transsion.tecnospot.model.helper.BuddyListExtractor;
import com.transsion.tecnospot.model.helper.FriendListExtractor;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.apimethods.MemberServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.ProfileBuddylistServerRequest;
import com.transsion.tecnospot.utils.AdminationViewUtil;
import com.transsion.tecnospot.utils.ConfigUtil;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.view.FriendListAdapter;
import com.transsion.tecnospot.view.FriendViewAdapter;
import com.transsion.tecnospot.view.PaginableListAdapter;
import com.transsion.tecnospot.view.PaginableListView;
import com.transsion.tecnospot.view.ui.TSListView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendListActivity extends BaseActivity {

    private static final String TAG = FriendListActivity.class.getName();

    private TSListView listView;
    private  ProgressBar mProgressBar;
    /**
     * noData is the empty-state view shown instead of the list when a response has no friends;
     * tv_load is the loading text paired with the spinner.
     */
    private TextView noData,tv_load;

    /**
     * Wraps friendListAdapter and owns the loaded items; its getItems() is the list that receives
     * user titles after the member request.
     */
    private PaginableListAdapter listPaginableAdapter;
    private FriendListAdapter friendListAdapter;

    private DownloadImageListener friendDownloadImageListener;

    /**
     * Built once in onCreate and handed, with its listener, to the paging adapter.
     */
    private ProfileBuddylistServerRequest friendsRequest;
    /**
     * Asks for the "friends" members of the current user id; it runs only when a friend-list
     * response has no user titles.
     */
    private MemberServerRequest memberRequest;

    private ImageView mBackBtn;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ConfigUtil.setTranslucentStatus(this);

        this.setContentView(R.layout.paginable_list_with_button);

        ((TextView)this.findViewById(R.id.title_text)).setText(R.string.friends_title);

        mProgressBar = findViewById(R.id.progress_image);
        mProgressBar.setIndeterminateDrawable(AdminationViewUtil.createProgressBarAdmination(this));
        tv_load = findViewById(R.id.msg_loading);
        // Spinner and loading text start visible and stay up until the first friend-list callback
        // hides them.
        tv_load.setVisibility(View.VISIBLE);

        mBackBtn = this.findViewById(R.id.back_button);
        mProgressBar.setVisibility(View.VISIBLE);
        mBackBtn.setVisibility(View.VISIBLE);

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendListActivity.this.finish();
            }
        });

        noData = findViewById(R.id.no_data_view);
        noData.setText(getString(R.string.no_friends));

        this.friendDownloadImageListener = new ImageViewDownloadImageListener(R.drawable.default_avatar, R.drawable.loading);

        // The row listener receives the clicked row's accept and decline buttons and its Friend,
        // so each callback can update that row directly.
        this.friendListAdapter = new FriendListAdapter(this, this.friendDownloadImageListener, true, new FriendViewAdapter.FriendViewAdapterListener() {
            @Override
            public void onAcceptClick(final View acceptButton, final View declineButton, final Friend friend) {

                // One listener is made per click and captures that row's buttons and friend.
                IServerRequest.ServerRequestListener requestListener = new IServerRequest.ServerRequestListener<Boolean>() {

                    @Override
                    public void onServerRequestCanceled() {
                        mProgressBar.setVisibility(View.GONE);
                        tv_load.setVisibility(View.GONE);

                    }

                    @Override
                    public void onServerRequestError(final AppError appError) {
                        mProgressBar.setVisibility(View.GONE);
                        tv_load.setVisibility(View.GONE);
                        ShowToastUtil.showToast(appError.getUserMessage());
                    }

                    @Override
                    public void onServerRequestSuccess(final Boolean b) {
                        mProgressBar.setVisibility(View.GONE);
                        tv_load.setVisibility(View.GONE);
                        // Marks the friend as accepted in the model and hides both buttons at
                        // once, then notifies so the row redraws from the updated friend.
                        friend.setAlreadyFriend(true);
                        acceptButton.setVisibility(View.GONE);
                        declineButton.setVisibility(View.GONE);
                        FriendListActivity.this.friendListAdapter.notifyDataSetChanged();
                    }
                };

                // During accept and decline only the spinner shows; the loading text is kept
                // hidden.
                mProgressBar.setVisibility(View.VISIBLE);
                tv_load.setVisibility(View.GONE);

                // The boolean argument is the only difference between the two actions: true here
                // for accept, false in onDeclineClick.
                ServicesManager.getServerRequestBuilder()
                        .buildProfileUpdateListServerRequest(friend.getUserid(), true, requestListener).asyncExecute();
            }

            @Override
            public void onDeclineClick(final View acceptButton, final View declineButton, final Friend friend) {

                IServerRequest.ServerRequestListener requestListener = new IServerRequest.ServerRequestListener<Boolean>() {

                    @Override
                    public void onServerRequestCanceled() {
                        mProgressBar.setVisibility(View.GONE);
                        tv_load.setVisibility(View.GONE);
                    }

                    @Override
                    public void onServerRequestError(final AppError appError) {
                        mProgressBar.setVisibility(View.GONE);
                        tv_load.setVisibility(View.GONE);
                        ShowToastUtil.showToast(appError.getUserMessage());
                    }

                    @Override
                    public void onServerRequestSuccess(final Boolean b) {
                        mProgressBar.setVisibility(View.GONE);
                        tv_load.setVisibility(View.GONE);
                        // A declined friend is removed from the row adapter, not from the paging
                        // adapter's own items.
                        FriendListActivity.this.friendListAdapter.remove(friend);
                        FriendListActivity.this.friendListAdapter.notifyDataSetChanged();
                    }
                };

                mProgressBar.setVisibility(View.VISIBLE);
                tv_load.setVisibility(View.GONE);

                ServicesManager.getServerRequestBuilder()
                        .buildProfileUpdateListServerRequest(friend.getUserid(), false, requestListener).asyncExecute();
            }
        });

        // Both listeners reach the activity only through a WeakReference, so a request that
        // outlives the activity does not keep it reachable.
        IServerRequest.ServerRequestListener<PaginableServerResponse> serverRequestListener = new ProfileBuddylistServerRequestListener(this);
        this.friendsRequest = ServicesManager.getServerRequestBuilder().buildProfileBuddylistServerRequest(serverRequestListener);

        IServerRequest.ServerRequestListener<PaginableServerResponse> serverRequestListener2 = new MemberServerRequestListener(this);
        this.memberRequest = ServicesManager.getServerRequestBuilder().buildMemberServerRequest(serverRequestListener2, ServicesManager.getAuthenticator().getUserId(), "friends");

        // The same listener instance goes to both the request and the paging adapter, and
        // BuddyListExtractor turns each response into a list of Friend.
        listPaginableAdapter = new PaginableListAdapter(this, (PaginableListView) this.findViewById(R.id.list_paginble), this.friendListAdapter, this.friendsRequest, new BuddyListExtractor(), serverRequestListener);

        listView = findViewById(R.id.friend_item);
        listView.setAdapter(listPaginableAdapter);

        // Starts the first load through the paging adapter; the listeners above then react to the
        // responses.
        this.listPaginableAdapter.refresh();
    }

    /**
     * Handles each friend-list response: hides the loading views, picks the list or the empty
     * view, and decides whether titles must be fetched.
     */
    protected static class ProfileBuddylistServerRequestListener implements IServerRequest.ServerRequestListener<PaginableServerResponse> {

        private WeakReference<FriendListActivity> activityWeakReference;

        ProfileBuddylistServerRequestListener(FriendListActivity activity) {
            activityWeakReference = new WeakReference<FriendListActivity>(activity);
        }

        @Override
        public void onServerRequestCanceled() {
            // Every callback first checks that the activity is still reachable and does nothing
            // once it has been collected.
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                activityWeakReference.get().mProgressBar.setVisibility(View.GONE);
                activityWeakReference.get().tv_load.setVisibility(View.GONE);
            }

        }

        @Override
        public void onServerRequestError(final AppError appError) {
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                activityWeakReference.get().mProgressBar.setVisibility(View.GONE);
                activityWeakReference.get().tv_load.setVisibility(View.GONE);
                ShowToastUtil.showToast(appError.getUserMessage());
            }
        }

        @Override
        public void onServerRequestSuccess(final PaginableServerResponse paginableServerResponse) {
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                activityWeakReference.get().mProgressBar.setVisibility(View.GONE);
                activityWeakReference.get().tv_load.setVisibility(View.GONE);
                // The friends are extracted again from this response alone, so emptiness and the
                // title check are judged only on this page, not on all loaded items.
                final List<Friend> friendList = (new BuddyListExtractor()).getList(paginableServerResponse);
                if(!friendList.isEmpty()){
                    activityWeakReference.get().listView.setVisibility(View.VISIBLE);
                    activityWeakReference.get().noData.setVisibility(View.GONE);

                    // Example: for friends A with title "" and B with "Member", the loop sets the
                    // flag at B and stops, so no member request is made; if every title is null or
                    // empty, the flag stays false.
                    boolean hasUserTitle = false;
                    for (Friend friend : friendList) {
                        if (!TextUtils.isEmpty(friend.getUsertitle())) {
                            hasUserTitle = true;
                            break;
                        }
                    }

                    // Fetch the user titles only when no friend in the list has one
                    if (!hasUserTitle) {
                        // The same memberRequest instance is executed again each time a response
                        // has no titles.
                        activityWeakReference.get().memberRequest.asyncExecute();
                    }
                }else {
                    // An empty response hides the list and shows the no-friends text.
                    activityWeakReference.get().listView.setVisibility(View.GONE);
                    activityWeakReference.get().noData.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Handles the member response and merges its user titles into the loaded friends, then redraws
     * the list.
     */
    protected static class MemberServerRequestListener implements IServerRequest.ServerRequestListener<PaginableServerResponse> {

        private WeakReference<FriendListActivity> activityWeakReference;

        MemberServerRequestListener(FriendListActivity activity) {
            activityWeakReference = new WeakReference<FriendListActivity>(activity);
        }

        /**
         * Builds a username-to-title map from the members; if a username repeats, the later
         * member's title wins. It then sets a title only on items whose own title is empty and
         * whose map title is not. Example: member bob has "Admin". An item bob with "" becomes
         * "Admin", while an item bob with "Mod" keeps "Mod". An unmatched username gets null from
         * the map and is left unchanged.
         */
        private void fillItemsWithUserTitle(final List<Friend> friendList, final List<Friend> usersMembers) {
            // Quickly fill a map with the users
            Map<String, String> userMap = new HashMap<String, String>();
            for (Friend member : usersMembers) {
                userMap.put(member.getUsername(), member.getUsertitle());
            }

            // Set the title if it is present in the user map and missing in the items
            for (Friend friendItem : friendList) {
                String usertitle = userMap.get(friendItem.getUsername());

                if (TextUtils.isEmpty(friendItem.getUsertitle()) && !TextUtils.isEmpty(usertitle)) {
                    friendItem.setUsertitle(usertitle);
                }
            }
        }

        @Override
        public void onServerRequestCanceled() {
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                activityWeakReference.get().mProgressBar.setVisibility(View.GONE);
                activityWeakReference.get().tv_load.setVisibility(View.GONE);

            }

        }

        @Override
        public void onServerRequestError(final AppError appError) {
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                activityWeakReference.get().mProgressBar.setVisibility(View.GONE);
                activityWeakReference.get().tv_load.setVisibility(View.GONE);
                ShowToastUtil.showToast(appError.getUserMessage());
            }
        }

        @Override
        public void onServerRequestSuccess(final PaginableServerResponse paginableServerResponse) {
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                // Member responses are read with FriendListExtractor, not the BuddyListExtractor
                // used for the friend list.
                final List<Friend> response = (new FriendListExtractor()).getList(paginableServerResponse);
                activityWeakReference.get().mProgressBar.setVisibility(View.GONE);
                activityWeakReference.get().tv_load.setVisibility(View.GONE);

                // Titles are written in place into every item the paging adapter currently holds,
                // and notifyDataSetChanged then redraws the rows with them.
                fillItemsWithUserTitle(activityWeakReference.get().listPaginableAdapter.getItems(), response);

                activityWeakReference.get().listPaginableAdapter.notifyDataSetChanged();
            }

        }
    }
}
