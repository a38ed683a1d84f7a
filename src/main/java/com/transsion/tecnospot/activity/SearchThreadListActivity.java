/*
 * Thread search screen: it gives the base search screen a result request from the shared request
 * builder and a list adapter that draws each result as a forum thread row.
 */
package com.transsion.tecnospot.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.server.requests.apimethods.SearchCompleteServerRequest;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.view.ThreadViewAdapter;
import com.transsion.tecnospot.view.UpdatableArrayAdapter;
import com.transsion.tecnospot.view.ViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchThreadListActivity extends SearchContentList implements View.OnClickListener {

    /**
     * Key for an intent extra, built from the class's simple name.
     */
    public static final String INTENT_EXTRA_FORUM = SearchThreadListActivity.class.getSimpleName() + "INTENT_EXTRA_FORUM";

    @Override
    protected UpdatableArrayAdapter getListAdapter(DownloadImageListener avatarDownloadImageListener, DownloadImageListener attachDownloadImageListener) {
        return new ThreadListAdapter(this, avatarDownloadImageListener, attachDownloadImageListener);
    }


    @Override
    protected CharSequence getSearchTitle() {
        return getString(R.string.search);
    }

    @Override
    protected SearchCompleteServerRequest getServerRequest(String search) {
        // The listener passed here is whatever searchRequestlistener holds when doSearch calls
        // this method, before doSearch assigns the new listener.
        return ServicesManager.getServerRequestBuilder().
                buildSearchThreadCompleteServerRequest1(null, search, searchRequestlistener);

    }


    /**
     * Array adapter whose rows are drawn by a ThreadViewAdapter; checkbox changes get no listener.
     */
    private static class ThreadListAdapter extends UpdatableArrayAdapter {

        private ViewAdapter threadViewAdapter;

        public ThreadListAdapter(Activity activity, DownloadImageListener avatarDownloadImageListener, DownloadImageListener attachDownloadImageListener) {
            this(activity, new ArrayList(), avatarDownloadImageListener, attachDownloadImageListener);
        }

        public ThreadListAdapter(Activity activity, List objects, DownloadImageListener avatarDownloadImageListener, DownloadImageListener attachDownloadImageListener) {
            super(activity.getApplicationContext(), R.id.title_text, objects);
            threadViewAdapter = new ThreadViewAdapter(activity, (CompoundButton.OnCheckedChangeListener) null, attachDownloadImageListener);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every item must be a Thread bean, because the cast throws for any other type.
            com.transsion.tecnospot.model.beans.Thread thread = (com.transsion.tecnospot.model.beans.Thread) getItem(position);
            return threadViewAdapter.getView(thread, convertView, parent);
        }
    }
}
