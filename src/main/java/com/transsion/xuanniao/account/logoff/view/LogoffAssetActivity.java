/*
 * Builds the second logoff screen: onCreate attaches the activity to a presenter, binds a list to
 * the shared items, hooks the logoff button, reads the ticket, registers a network callback and
 * starts the logoff check. showLoggedApps refills the items in place and setLoading toggles the
 * loading view; onDestroy undoes the callback and the presenter link.
 */
package com.transsion.xuanniao.account.logoff.view;

import android.app.ActionBar;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.widget.LoadingButton;
import com.transsion.xuanniao.account.model.data.LoggedAppRes;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import account.logoff.LoggedAppAdapter;
import account.logoff.NetworkWatcher;
import app.click.LogoffAssetClickListener;
import app.privacy.AccountActivityPresenter;

/**
 * The second step of deleting the account: lists the apps still signed in with it (the server's
 * logoff check), then submits the logoff with the ticket LogoffActivity passed on.
 */
public class LogoffAssetActivity extends BaseActivity {

    public static int initMarker;

    public AccountActivityPresenter presenter;
    public LoadingButton logoffButton;
    public String ticket;
    /**
     * The adapter holds this same list, so it is only cleared and refilled, never replaced.
     */
    public final ArrayList<LoggedAppRes.LoggedApp> items = new ArrayList<>();
    private RecyclerView appList;
    private View loadingView;
    private NetworkWatcher networkWatcher;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.xn_activity_logoff_asset);
        presenter = new AccountActivityPresenter(1);
        // The presenter keeps this activity in b_3 until onDestroy sets it back to null.
        presenter.b_3 = this;
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.xn_account_logout);
        }
        appList = findViewById(R.id.appList);
        appList.setLayoutManager(new LinearLayoutManager(this));
        appList.setAdapter(new LoggedAppAdapter(items, this));
        loadingView = findViewById(R.id.loadingView);
        logoffButton = findViewById(R.id.logoffBtn);
        logoffButton.text.setOnClickListener(new LogoffAssetClickListener(this));
        // Null when the starting intent carries no ticket extra.
        ticket = getIntent().getStringExtra("ticket");
        networkWatcher = new NetworkWatcher(this, new AtomicBoolean(false));
        // The same watcher instance must be passed to unregisterNetworkCallback in onDestroy.
        getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(networkWatcher);
        presenter.checkLogoff(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSystemService(ConnectivityManager.class).unregisterNetworkCallback(networkWatcher);
        presenter.b_3 = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home button is handled here, and it closes the screen.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** Lists each package of the apps signed in with the account; null lists none. */
    public void showLoggedApps(LoggedAppRes res) {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        items.clear();
        if (res != null && res.appInfos != null) {
            for (LoggedAppRes.LoggedAppInfo info : res.appInfos) {
                if (info.appPackageList == null) {
                    continue;
                }
                for (String packageName : info.appPackageList) {
                    // Each package becomes its own row carrying its entry's logoffFlag, so two
                    // entries with two and one packages give three rows.
                    items.add(new LoggedAppRes.LoggedApp(packageName, info.logoffFlag));
                }
            }
        }
        // The whole list is redrawn, including when it is now empty.
        appList.getAdapter().notifyDataSetChanged();
    }
}
