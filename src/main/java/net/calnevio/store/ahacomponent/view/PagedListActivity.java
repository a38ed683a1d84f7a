/*
 * Reads a PagedListArgument from the launch intent or from saved state. It finishes at once when
 * the argument is missing or has neither an id nor a deep link. Otherwise it inflates its layout,
 * sets up the toolbar and a download-count badge, then hands the id or link to Router. The
 * argument is saved back under the same "key.data" key, so a recreated activity reads the same
 * data. Tapping the download icon opens the "myGames" route and reports a statistics event.
 */
package net.calnevio.store.ahacomponent.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import net.calnevio.store.ahacomponent.IdRes;
import net.calnevio.store.ahacomponent.LayoutRes;
import net.calnevio.store.ahacomponent.PagedListArgument;
import net.calnevio.store.ahacomponent.StringRes;
import net.calnevio.store.ahacomponent.download.DownloadCounter;
import net.calnevio.store.statistics.StatisticsReporter;
import net.calnevio.store.viewcomponent.Router;

/**
 * Hosts a paged list opened by id or by deep link.
 */
public class PagedListActivity extends BaseActivity implements View.OnClickListener {

    private TextView downloadCountView;

    private PagedListArgument argument;

    /**
     * Extracts argument data from {@code intent} or {@code savedInstanceState}
     *
     * @param intent          the {@link Intent}
     * @param savedInstanceState the saved state
     */
    private void readArgument(Intent intent, Bundle savedInstanceState) {
        // A non-null saved state means the activity is being recreated. The argument then comes
        // only from that state, not from the intent.
        if (savedInstanceState == null) {
            argument = intent.getParcelableExtra("key.data");
        } else {
            argument = savedInstanceState.getParcelable("key.data");
        }
    }

    /**
     * Initializes children views of this Activity.
     */
    private void initViews() {
        setupToolbar((Toolbar) findViewById(IdRes.tool_bar));
        // A null or empty title falls back to the app's default toolbar title string.
        setToolbarTitle(TextUtils.isEmpty(argument.title) ? getString(StringRes.app_toolbar_title) : argument.title);
        ImageView myDownloadView = findViewById(IdRes.my_games);
        myDownloadView.setOnClickListener(this);

        downloadCountView = findViewById(IdRes.tv_my_downs);
        observeDownloadCount();
    }

    /**
     * Shows the observed count on the badge, hiding it when the count is not positive.
     */
    private void observeDownloadCount() {
        DownloadCounter.getInstance().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A null count is treated as zero. For example, 3 shows a badge reading "3", while
                // 0 or null hides the badge entirely.
                if (integer == null) {
                    integer = 0;
                }
                if (integer > 0) {
                    downloadCountView.setVisibility(View.VISIBLE);
                    downloadCountView.setText(String.valueOf(integer));
                } else {
                    downloadCountView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.my_games) {
            Router.openUrl("myGames", this, null, null);
            StatisticsReporter.reportEvent(this, "MyGames", "Button");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArgument(getIntent(), savedInstanceState);
        if (argument == null) {
            finish(); // kill this activity
            return;
        }
        Integer id = argument.id;
        String link = argument.deepLink;
        // An argument with a null id and an empty link has nothing to open, so the activity closes
        // before any layout is set.
        if (id == null && TextUtils.isEmpty(link)) {
            finish(); // kill this activity
            return;
        }
        setContentView(LayoutRes.activity_topic_list);
        initViews();
        // The id takes priority when both are present. The link is used only when the id is null.
        if (id != null) {
            Router.openById(id, this, null, argument.parcelableData);
        } else {
            Router.openUrl(link, this, null, argument.parcelableData);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key readArgument checks first, so a recreated activity ignores the
        // intent.
        outState.putParcelable("key.data", argument);
    }
}
