/*
 * Lists visitor messages for a member, loaded as paginated member responses. onCreate takes userId
 * from the authenticator, builds the member request and a PaginableListAdapter wrapping
 * MessageListAdapter, then fires the first request. Each successful page hides the loading views,
 * shows the empty view from the page total, caches the page in the adapter and shows or hides the
 * top-bar button from canSendVisitorMessage. The top-bar button opens
 * VisitorMessagePublishFormActivity for the member of the last response. onResume refreshes when
 * the "visitorMessagesListDirty" preference is true, defaulting to true, then clears it.
 */
package com.transsion.tecnospot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.MemberResponse;
import com.transsion.tecnospot.model.helper.VisitorMessageListExtractor;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.MemberServerRequest;
import com.transsion.tecnospot.utils.AdminationViewUtil;
import com.transsion.tecnospot.utils.ConfigUtil;
import com.transsion.tecnospot.utils.RecycleViewUtil;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.view.MessageListAdapter;
import com.transsion.tecnospot.view.PaginableListAdapter;
import com.transsion.tecnospot.view.PaginableListView;
import com.transsion.tecnospot.view.ui.TSListView;

public class ProfileVisitorMessagesList extends BaseActivity {

    @SuppressWarnings("unused")
    private static final String TAG = ProfileVisitorMessagesList.class.getSimpleName();
    public static final String INTENT_EXTRA_MEMBER_RESPONSE = ProfileVisitorMessagesList.class.getSimpleName() + "INTENT_EXTRA_MEMBER_RESPONSE";
    /**
     * Last successful page; onClickTopBarButton reads the member id from it.
     */
    private PaginableServerResponse response;

    private TSListView listView;
    private MessageListAdapter messageListAdapter;
    private PaginableListAdapter messageListPaginableAdapter;
    private IServerRequest.ServerRequestListener memberServerRequestListener;
    private MemberServerRequest memberServerRequest;

    private ImageButton edit, mBackBtn;

    private TextView emptyView;
    private String userId;
    //loading imageview
    private ProgressBar mProgressBar;
    private TextView tv_load;

    /**
     * Called twice in onCreate, once for memberServerRequest and once for the paging adapter, so
     * both paths run the same view updates.
     */
    private IServerRequest.ServerRequestListener createMemberServerRequestListener() {
        return new IServerRequest.ServerRequestListener<PaginableServerResponse>() {
            @Override
            public void onServerRequestCanceled() {
                mProgressBar.setVisibility(View.GONE);
                tv_load.setVisibility(View.GONE);
            }

            @Override
            public void onServerRequestError(AppError error) {
                ShowToastUtil.showToast(error.getUserMessage());
                mProgressBar.setVisibility(View.GONE);
                tv_load.setVisibility(View.GONE);
            }
            @Override
            public void onServerRequestSuccess(PaginableServerResponse response) {
                // Null responses and callbacks arriving after destruction are ignored so no views
                // of a dead activity are touched.
                if (response == null || isDestroyed()) {
                    return;
                }
                ProfileVisitorMessagesList.this.response = response;
                mProgressBar.setVisibility(View.GONE);
                tv_load.setVisibility(View.GONE);
                // The empty view shows when the page navigation is missing or reports a total of
                // zero.
                if (ProfileVisitorMessagesList.this.response.getPageNav() != null && ProfileVisitorMessagesList.this.response.getPageNav().getTotal() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                messageListPaginableAdapter.addPageToCache(response);
                if (edit != null) {
                    // The content is cast to MemberResponse; edit is itself the topbar_button
                    // view, so the lookup returns edit and the hide branch hides it.
                    if (!((MemberResponse) response.getResponseContent()).canSendVisitorMessage()) {
                        edit.findViewById(R.id.topbar_button).setVisibility(View.GONE);
                    } else {
                        edit.setVisibility(View.VISIBLE);
                    }
                }
            }

        };
    }

    public void onClickTopBarButton(View v) {
        // Does nothing until a first page has arrived.
        if (response != null) {
            MemberResponse memberResponse = (MemberResponse) response.getResponseContent();
            String memberId = memberResponse.getMemberInfo().getUserid();
            Intent intent = new Intent(this, VisitorMessagePublishFormActivity.class);
            intent.putExtra("com.transsion.tecnospot.INTENT_EXTRA.userid", memberId);
            startActivityForResult(intent, 0);// Now we don't care about the result
        }
    }

    private void refreshData() {
        memberServerRequest.asyncExecute();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigUtil.setTranslucentStatus(this);
        setContentView(R.layout.visitormessages_list);
        emptyView = findViewById(R.id.no_data_view);
        emptyView.setText(R.string.wallposts_empty_list);
        emptyView.setTextColor(getResources().getColor(R.color.title_hint_color));
        // Falls back to the signed-in user's id when userId has not been set.
        if (null == userId) {
            userId = ServicesManager.getAuthenticator().getUserId();
        }
        //loading imageview
        mProgressBar = findViewById(R.id.progress_image);
        mProgressBar.setIndeterminateDrawable(AdminationViewUtil.createProgressBarAdmination(this));
        mProgressBar.setVisibility(View.VISIBLE);
        tv_load = findViewById(R.id.msg_loading);
        tv_load.setVisibility(View.VISIBLE);
        memberServerRequestListener = createMemberServerRequestListener();
        // The same request object is shared with the paging adapter below.
        memberServerRequest = ServicesManager.getServerRequestBuilder().buildMemberServerRequest(memberServerRequestListener, userId, "visitor_messaging");
        messageListAdapter = new MessageListAdapter(this, new ImageViewDownloadImageListener(R.drawable.default_logged_user_avatar, R.drawable.default_logged_user_avatar), userId);
        // The adapter gets its own listener instance; onDestroy cancels the adapter's requests too.
        messageListPaginableAdapter = new PaginableListAdapter(this, (PaginableListView) findViewById(R.id.list_paginble), messageListAdapter, memberServerRequest, new VisitorMessageListExtractor(), createMemberServerRequestListener());
        // The first fetch starts before the list view gets its adapter.
        refreshData();
        listView = findViewById(R.id.message_item);
        listView.setAdapter(messageListPaginableAdapter);
        emptyView = findViewById(R.id.no_data_view);
        emptyView.setText(R.string.wallposts_empty_list);
        emptyView.setTextColor(getResources().getColor(R.color.title_hint_color));
        ((TextView) findViewById(R.id.title_text)).setText(R.string.profile_messages_tab_text);
        edit = findViewById(R.id.topbar_button);
        mBackBtn = findViewById(R.id.back_button);
        mBackBtn.setVisibility(View.VISIBLE);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With the preference unset, the default true refreshes on the first resume as well as the
        // fetch from onCreate.
        if(SharedPreferencesHelper.getBooleanPreference(getApplicationContext(), "visitorMessagesListDirty", true)) {
            messageListPaginableAdapter.refresh();
            // Cleared so later resumes refresh only after the flag is raised again.
            SharedPreferencesHelper.setPreference(getApplicationContext(), "visitorMessagesListDirty", false);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests for these listeners are cancelled before the references are dropped, so
        // no callback reaches a cleared adapter.
        if (memberServerRequestListener != null) {
            ServerRequest.cancelRequestsForListener(memberServerRequestListener);
        }
        if (messageListPaginableAdapter != null) {
            messageListPaginableAdapter.cancelRequestsForListener();
        }
        // References are nulled only after the cancels above.
        memberServerRequest = null;
        if (messageListAdapter != null) {
            messageListAdapter.clear();
            messageListAdapter = null;
        }
        // The shared recycle list is released after the adapter is cleared.
        RecycleViewUtil.recycleList();
        messageListPaginableAdapter = null;
        memberServerRequestListener = null;
        response = null;
    }
}
