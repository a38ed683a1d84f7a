/*
 * Shows the paginated thread list of one forum, filtered by a country chosen in a dropdown.
 * onCreate accepts only the FORUM_DISPLAY_ACTION intent. It reads the forum extra and the stored
 * country id, then builds a ForumDisplayServerRequest with the forum's stored password. That
 * request goes to a ModeratePaginableListAdpater, which runs it and fills the ListView. The shared
 * listener hides the loading views and enables the add-thread button. The request has the country
 * id fixed at build time, so a new country choice, or the global Constance.NEED_TO_REFRESH flag
 * checked in onResume, rebuilds both the request and the adapter in refreshUIData. Pending
 * requests are cancelled by listener in onPause and through the adapter in onDestroy.
 */
package com.transsion.tecnospot.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melnykov.fab.FloatingActionButton;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.Constance;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.model.helper.ForumDisplayListExtractor;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.ForumDisplayServerRequest;
import com.transsion.tecnospot.utils.AdminationViewUtil;
import com.transsion.tecnospot.utils.CommonUtils;
import com.transsion.tecnospot.utils.ConfigUtil;
import com.transsion.tecnospot.utils.ForumPasswordHelper;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.NetworkConfig;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.view.ModeratePaginableListAdpater;
import com.transsion.tecnospot.view.PaginableListView;
import com.transsion.tecnospot.view.ThreadListAdapter;
import com.transsion.tecnospot.view.ui.DropDownListView;

import java.util.ArrayList;

/**
 * Show threads paginable List from specified Forum by FORUM_DISPLAY_ACTION intent action.
 */
public class ForumsThreadList extends BaseActivity implements DropDownListView.OnDataChangeListener {

    private static final String TAG = "ForumsThreadList";

    /**
     * Preference key holding the last selected country id, read in onCreate and written in
     * onDataChange.
     */
    private static final String COUNTRYID_SPKEY = TAG + "_COUNTRYID";
    /**
     * Request codes for a forum picker. onActivityResult treats both the same way.
     */
    public static final int FORUM_RESULT_PICK_FOR_COPY = 2001;
    public static final int FORUM_RESULT_PICK_FOR_MOVE = 2002;

    private ModeratePaginableListAdpater listAdapter;

    private IServerRequest.ServerRequestListener forumDisplayListener;

    private PaginableListView paginableListView;

    private ThreadListAdapter threadListAdapter;

    private Forum forum;

    private FloatingActionButton addThreadBtn;

    private ImageButton backBtn;

    private ForumDisplayServerRequest forumDisplayServerRequest;

    /**
     * Country id sent with the request. It is the index of the chosen name in countryList, as a
     * string, and defaults to "0".
     */
    private String countryid = "0";
    /**
     * Set from the dropdown selection before refreshForum compares it with countryid.
     */
    private String latestCountryid = "0";
    private String countryname = null;

    private DropDownListView mDropDownListView;
    /**
     * Country names loaded from the "country" preference. Their positions are the ids sent to the
     * server.
     */
    private ArrayList<String> countryList;
    private ListView postList;
    private ProgressBar loadingBar;
    private TextView tv_load;

    private IServerRequest.ServerRequestListener createForumDisplayServerRequestListener() {
        return new IServerRequest.ServerRequestListener<PaginableServerResponse>() {

            @Override
            public void onServerRequestSuccess(PaginableServerResponse response) {
                // Even on success, the no-network tip is shown when the global connectivity flag
                // says offline.
                if (!NetworkConfig.isNetConnected) {
                    Toast.makeText(MyApp.getGlobalContext(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                }
                // activate now the add thread button
                addThreadBtn.setEnabled(true);
                loadingBar.setVisibility(View.GONE);
                tv_load.setVisibility(View.GONE);
            }

            @Override
            public void onServerRequestError(AppError error) {
                loadingBar.setVisibility(View.GONE);
                tv_load.setVisibility(View.GONE);
                // A missing forum password gets its own message; any other error shows the
                // server's user message.
                if (ErrorCodes.FORUMPASSWORDMISSING.equals(error.getCode())) {
                    ShowToastUtil.showToast(R.string.forum_password_dialog);
                } else {
                    ShowToastUtil.showToast(error.getUserMessage());
                }
            }

            @Override
            public void onServerRequestCanceled() {
                loadingBar.setVisibility(View.GONE);
                tv_load.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Reloads the list through the adapter, which runs the request it was built with.
     */
    private void refreshData() {
        listAdapter.refresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && listAdapter.isModerateMode()) {
            // Consume the back key while in moderate mode.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the two pick codes are handled here, and others go to the superclass. For them, the
     * only action is a toast when the picked forum is the one already shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case FORUM_RESULT_PICK_FOR_COPY:
            case FORUM_RESULT_PICK_FOR_MOVE: {
                if (resultCode == RESULT_OK) {
                    Forum destForum = (Forum) data.getSerializableExtra("com.transsion.tecnospot.activity.INTENT_EXTRA.forum");
                    if (destForum.getForumid().equals(forum.getForumid())) {
                        ShowToastUtil.showToast(R.string.forum_copy_move_thread_already_in_forum);
                    }
                }
            }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    public void onClickTopBarButton(View v) {

        // Built up front but used only when the user is online and not logged in.
        Intent intent = new Intent(ForumsThreadList.this, LoginActivity.class);
        // Checks run in order: offline stops with a tip, then a guest is sent to login. Only a
        // logged-in user reaches the thread form for this forum.
        if (!NetworkConfig.isNetConnected) {
            ShowToastUtil.showToast(R.string.no_network_tip);
            return;
        } else if (!ServicesManager.getAuthenticator().isUserLogged()) {
            ShowToastUtil.showToast(R.string.login_first);
            startActivity(intent);
        } else {
            NavigationActivityHelper.startPublishThreadForm(this, forum, forum.getForumid());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigUtil.setTranslucentStatus(this);
        setContentView(R.layout.thread_list);
        backBtn = findViewById(R.id.back_button);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loaded before the request is built, so the first page already uses the saved country.
        countryid = SharedPreferencesHelper.getSharedPreference().getString(COUNTRYID_SPKEY, "0");
        countryList = SharedPreferencesHelper.loadArray(this, "country");
        mDropDownListView = findViewById(R.id.spinner_country);
        mDropDownListView.setVisibility(View.VISIBLE);
        // The dropdown shows the same list whose indices onDataChange turns into ids.
        mDropDownListView.setItemsData(countryList);
        mDropDownListView.setAdapterType(0);
        mDropDownListView.setDropIcon(R.drawable.ic_px);
        mDropDownListView.setOnDataChangeListener(this);
        postList = findViewById(R.id.post_item_list);
        loadingBar = findViewById(R.id.progress_image);
        loadingBar.setIndeterminateDrawable(AdminationViewUtil.createProgressBarAdmination(this));
        loadingBar.setVisibility(View.VISIBLE);
        tv_load = findViewById(R.id.msg_loading);
        tv_load.setVisibility(View.VISIBLE);
        // Created before the request and adapter, since both take it and the pause and destroy
        // code cancel by it.
        forumDisplayListener = createForumDisplayServerRequestListener();

        Intent intent = getIntent();
        String action = intent.getAction();

        // Any other action is thrown and caught at once, so only a stack trace is printed. The
        // list, adapter and add button are then left unset.
        if ("FORUM_DISPLAY_ACTION".equals(action)) {
            forum = (Forum) intent.getSerializableExtra("com.transsion.tecnospot.activity.INTENT_EXTRA.forum");
            TextView title = findViewById(R.id.title_text);
            title.setText(forum.getTitle());
            // The forum password is looked up by forum id in ForumPasswordHelper.Passwords and
            // passed with the country id.
            forumDisplayServerRequest = ServicesManager.getServerRequestBuilder().buildForumDisplayServerRequest(forum.getForumid(), countryid,
                    ForumPasswordHelper.Passwords.get(forum.getForumid()), forumDisplayListener);
            // Passed to the adapter but empty, so checkbox changes have no effect here.
            CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
                }
            };
            threadListAdapter = new ThreadListAdapter(this, onCheckedChangeListener, avatarDownloadImageListener);
            threadListAdapter.setForumPass(forum.getForumid());
            paginableListView = findViewById(R.id.list_paginble);
            listAdapter = new ModeratePaginableListAdpater(this, paginableListView, threadListAdapter, forumDisplayServerRequest,
                    new ForumDisplayListExtractor(), forumDisplayListener);
            postList.setAdapter(listAdapter);
            addThreadBtn = findViewById(R.id.add_thread);
            addThreadBtn.attachToListView(postList);
            // Stays disabled until the listener gets the first successful response.
            addThreadBtn.setEnabled(false);
            addThreadBtn.setColorRipple(R.color.light);
            // Starts the first load; the loading views stay visible until a listener callback
            // hides them.
            refreshData();

        } else {
            try {
                throw new UnsupportedOperationException("The action '" + action + "' is not supported by " + ForumsThreadList.class.getSimpleName());
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the global flag after rebuilding, so one setting causes only one reload.
        if (Constance.NEED_TO_REFRESH) {
            refreshUIData();
            Constance.NEED_TO_REFRESH = false;
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels the adapter's requests before the activity is torn down.
        listAdapter.cancelRequestsForListener();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels pending callbacks for this listener so they do not change views while paused.
        // onResume does not restart them unless NEED_TO_REFRESH is set.
        if (forumDisplayListener != null) {
            ServerRequest.cancelRequestsForListener(forumDisplayListener);
        }
    }

    /**
     * Avatar loader with default and loading drawables that rounds the corners of each bitmap
     * before showing it.
     */
    private ImageViewDownloadImageListener avatarDownloadImageListener = new ImageViewDownloadImageListener(R.drawable.forum_default_avatar,
            R.drawable.loading) {

        private Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
            Bitmap avatar = bitmap;

            // A null bitmap is passed through, which makes the caller leave the image unchanged.
            if (avatar != null) {
                avatar = CommonUtils.getRoundedCornerBitmap(bitmap);
            }

            return avatar;
        }

        // Sets the bitmap only if the view's tag still names this URL, so a recycled row never
        // shows an older download.
        protected void safeSetImageBitmap(String url, ImageView imageView, Bitmap responseBitmap) {
            Object tag = imageView.getTag(R.id.image_view_download_image);
            // The == check also covers a null URL matching a null tag; otherwise the string
            // contents must be equal.
            if (url == tag || (tag instanceof String && ((String) tag).equals(url))) {
                Bitmap avatar = getRoundedCornerBitmap(responseBitmap);
                if (avatar != null) {
                    imageView.setImageBitmap(avatar);
                }
            }
        }
    };

    /**
     * The request keeps the country id it was built with, so a new country needs a new request and
     * a new adapter attached to the list.
     */
    private void refreshUIData() {
        loadingBar.setVisibility(View.VISIBLE);
        tv_load.setVisibility(View.VISIBLE);
        forumDisplayServerRequest = ServicesManager.getServerRequestBuilder().buildForumDisplayServerRequest(forum.getForumid(), countryid,
                ForumPasswordHelper.Passwords.get(forum.getForumid()), forumDisplayListener);
        listAdapter = new ModeratePaginableListAdpater(this, paginableListView, threadListAdapter, forumDisplayServerRequest,
                new ForumDisplayListExtractor(), forumDisplayListener);
        postList.setAdapter(listAdapter);
        refreshData();
    }

    public void refreshForum(String newCountryId) {
        // Re-selecting the current country does nothing. Going from "0" to "2" sets countryid and
        // reloads.
        if (!countryid.equals(newCountryId)) {
            countryid = newCountryId;
            refreshUIData();
        }
    }

    @Override
    public void onDataChange(View view, final Object data) {
        switch (view.getId()) {
            case R.id.spinner_country:
                countryname = (String) data;
                // The id is the match's index, so with ["A","B","C"] picking "C" gives "2". The id
                // is saved after refreshForum, when countryid already holds it.
                for (int i = 0; i < countryList.size(); i++) {
                    if (data.equals(countryList.get(i))) {
                        latestCountryid = "" + i;
                        refreshForum(latestCountryid);
                        SharedPreferencesHelper.setPreference(MyApp.getGlobalContext(), COUNTRYID_SPKEY, countryid);
                    }
                }
                break;

            default:
                break;
        }
    }
}
