/*
 * Shows the forum list, loading it from a cached preference or from the server. In onCreate it
 * builds the adapter through the overridable createListAdapter, attaches it, then calls
 * refreshForumsData. A non-empty cached list under the key "forums" is shown at once; otherwise a
 * progress bar is shown and an async ForumListServerRequest runs, whose listener hides it again on
 * success, error or cancel. Every display path goes through onDataChanged, which flattens the
 * forums with getPlainedForumList before handing them to the adapter. A child result with request
 * code 1 is relayed back to this activity's caller.
 */
package com.transsion.tecnospot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.model.beans.ResultInfo;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.ForumListServerRequest;
import com.transsion.tecnospot.utils.AdminationViewUtil;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.view.ForumListAdapter;
import com.transsion.tecnospot.view.UpdatableArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class ForumsMainList extends BaseActivity  {

    private static final String TAG = "ForumsMainList";

    /**
     * Cached forum list read in refreshForumsData. Server results are handed straight to
     * onDataChanged and are not stored here.
     */
    private List mForumsList;

    /**
     * Created in onCreate before any data arrives, because onDataChanged writes into it.
     */
    private UpdatableArrayAdapter listAdapter;

    private ProgressBar mProgressBar;

    private TextView mLoadingText;

    private ListView mForumsListview;
    /**
     * Kept in a field so the running request stays referenced after refreshForumsData returns.
     */
    private ForumListServerRequest forumListServerRequest;

    private IServerRequest.ServerRequestListener createForumListServerRequestListener() {
        return new IServerRequest.ServerRequestListener<List>() {

            @Override
            public void onServerRequestSuccess(List result) {
                // Displays the list before the loading views are hidden.
                onDataChanged(result);
                mProgressBar.setVisibility(View.GONE);
                mLoadingText.setVisibility(View.GONE);
            }

            @Override
            public void onServerRequestError(AppError error) {
                mProgressBar.setVisibility(View.GONE);
                mLoadingText.setVisibility(View.GONE);
                // Shows the server's user message as a short toast, and the list keeps its current
                // contents.
                Toast.makeText(ForumsMainList.this, error.getUserMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onServerRequestCanceled() {
                mProgressBar.setVisibility(View.GONE);
                mLoadingText.setVisibility(View.GONE);
            }
        };
    }

    private void refreshForumsData() {
        mForumsList = SharedPreferencesHelper.getListPreference(ForumsMainList.this, "forums");
        // A null or empty cache both count as a miss and lead to a server fetch.
        if (null != mForumsList && 0 != mForumsList.size()) {
            onDataChanged(mForumsList);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mLoadingText.setVisibility(View.VISIBLE);
            IServerRequest.ServerRequestListener requestListener = createForumListServerRequestListener();
            // The request is built with the listener above, so its result lands in onDataChanged.
            forumListServerRequest = ServicesManager.getServerRequestBuilder().buildForumListServerRequest(requestListener);
            forumListServerRequest.asyncExecute();
        }
    }

    /**
     * Creates the new list adapter of the list.
     * 
     * @return the new list adapter.
     */
    protected UpdatableArrayAdapter createListAdapter() {
        // onCreate calls this, so a subclass override also decides which adapter the ListView
        // uses.
        return new ForumListAdapter(this);
    }

    protected UpdatableArrayAdapter getListViewAdapter() {
        return listAdapter;
    }

    /**
     * Returns a plained list of forum to display (category and forum are in the same list)
     * 
     * @param forumList
     *            the forum list (category and forum).
     * @return a plained list of forum.
     */
    protected List getPlainedForumList(List forumList) {
        // Opens only one level, and only under categories: [Cat{f1,f2}, f3] gives [Cat, f1, f2,
        // f3]. Subforums of a plain forum such as f3 are left out.
        List list = new ArrayList();

        for (Object object : forumList) {
            Forum forum = (Forum) object;
            list.add(forum);

            if (forum.isCategory()) {
                List subForumList = forum.getSubforums();
                if (subForumList != null) {
                    list.addAll(subForumList);
                }
            }
        }

        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generic_list_with_button);
        // This screen does not use the layout's bottom button bar.
        findViewById(R.id.bottom_bar_buttons).setVisibility(View.GONE);

        mProgressBar = findViewById(R.id.progress);
        mProgressBar.setIndeterminateDrawable(AdminationViewUtil.createProgressBarAdmination(this));
        mLoadingText = findViewById(R.id.msg_loading);
        mForumsListview = findViewById(R.id.forums_listview);
        TextView titleText = findViewById(R.id.title_text);
        ImageButton backButton = findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must happen before refreshForumsData, which may call onDataChanged at once on a cache
        // hit.
        listAdapter = createListAdapter();
        mForumsListview.setAdapter(listAdapter);
        titleText.setText(R.string.forums);

        refreshForumsData();
    }

    protected void onDataChanged(List mForumList) {
        // Every update replaces the adapter's data with a freshly flattened list.
        listAdapter.onDataChanged(getPlainedForumList(mForumList));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only request code 1 is handled. A cancelled result or a missing Intent ends with
                // no result set and the activity left open.
                if (resultCode != RESULT_OK || data == null) {
                    break;
                }
                ResultInfo resultInfo = (ResultInfo) data.getSerializableExtra(ForumSimpleSelectListActivity.INTENT_EXTRA_RESULTINFO);

                Intent intent = new Intent();
                // Relays the chosen ResultInfo under the same key and closes, so the pick travels
                // back through this screen.
                intent.putExtra(ForumSimpleSelectListActivity.INTENT_EXTRA_RESULTINFO, resultInfo);
                setResult(RESULT_OK, intent);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
