/*
 * Lists the kinds of cloud data the user can pick before logging out or removing data, and
 * responds to the verification results that follow. onCreate reads categories from a
 * CloudDataQuery cursor into presenter.cloudItems, and the adapter shows that same list. onCreate
 * also loads the stored account and copies it into a ClearDataState whose dispatcher is this
 * activity. Next logs the ticked categories and shows a loading dialog. onActivityResult reacts to
 * request 2001 with a progress message and to request 2002 by marking the account as having a
 * password and saving it.
 */
package com.transsion.xuanniao.account.center.view;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.CloudItem;

import java.util.ArrayList;

import app.account.profile.ClearDataPresenter;
import app.account.profile.ClearDataState;
import app.account.profile.ClearDataView;
import app.account.ui2.CloudItemHolder;
import app.account.ui2.ModeListAdapter;
import app.factory.LicenseHolder;

import account.AccountApi;

import mask.CloudDataQuery;

import analytics.AnalyticsTracker;

public class ClearDataActivity extends BaseActivity implements View.OnClickListener, ClearDataView {
    public ClearDataPresenter presenter;
    public ModeListAdapter    itemAdapter;
    public ClearDataState     logoutState;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_clear_data);
        // view must be set before the loads below, because they pass presenter.view to
        // CloudDataQuery and AccountApi as the context.
        presenter = new ClearDataPresenter(6, false);
        presenter.view = this;
        presenter.loginTimeout = getIntent().getBooleanExtra("loginTimeout", false);
        getActionBar().setTitle(getString(R.string.xn_logout_account));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Loads only when the presenter has no list yet. A null cursor leaves cloudItems null, so
        // the adapter gets no items.
        if (presenter.cloudItems == null) {
            BaseActivity viewActivity = (BaseActivity) presenter.view;
            Cursor cursor = CloudDataQuery.query(viewActivity != null ? (ClearDataActivity) viewActivity : null);
            if (cursor != null) {
                try {
                    presenter.cloudItems = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        CloudItem item = new CloudItem();
                        // Both columns are read as strings and parsed. A non-numeric value throws
                        // NumberFormatException out of onCreate, and the finally block still
                        // closes the cursor.
                        item.resId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("string_id")));
                        item.category = Integer.parseInt(cursor.getString(cursor.getColumnIndex("category")));
                        // category 3 (WLAN) is not listed
                        if (item.category != 3) {
                            presenter.cloudItems.add(item);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        itemAdapter = new ModeListAdapter(0);
        itemAdapter.context = this;
        // The adapter holds the presenter's list itself, so selections made in rows are seen by
        // onClick through itemAdapter.items.
        itemAdapter.items = presenter.cloudItems;
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(itemAdapter);
        // A tap on a row toggles its checkbox, whose listener marks the category chosen.
        listView.setOnItemClickListener((parent, view, position, id) -> ((CloudItemHolder) view.getTag()).checkBox.toggle());
        findViewById(R.id.next).setOnClickListener(v -> onClick(v));
        // The account is loaded only if the presenter does not already hold one.
        if (presenter.accountRes == null) {
            BaseActivity viewActivity = (BaseActivity) presenter.view;
            presenter.accountRes = AccountApi.instance.getAccount(viewActivity != null ? (ClearDataActivity) viewActivity : null);
        }
        AccountRes accountRes = presenter.accountRes;
        // logoutState keeps the same account as the presenter, and its dispatcher points back here
        // for onActivityResult.
        logoutState = new ClearDataState();
        logoutState.accountRes = accountRes;
        logoutState.dispatcher = this;
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
        String source = getIntent().getStringExtra("source");
        Bundle eventBundle = new Bundle();
        // The source key is added only when the caller passed a non-empty source; the event is
        // logged either way.
        if (!TextUtils.isEmpty(source)) {
            eventBundle.putString("source", source);
        }
        tracker.logEvent(eventBundle, "delete_data_show");
    }

    @Override
    public final void onResume() {
        super.onResume();
        View placeholder = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        // Sized on every resume to the navigation bar height, so content at the bottom of the
        // layout is not covered by that bar.
        layoutParams.height = getNavigationBarHeight();
        placeholder.setLayoutParams(layoutParams);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference to this activity once it is destroyed.
        presenter.view = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
            ArrayList items = itemAdapter.items;
            ArrayList<String> categories = new ArrayList<>();
            if (items != null) {
                // Selected items map to labels: category 1 to "Contacts", 2 to "Block", 3 to
                // "WLAN"; other categories are skipped. Example: ticked categories 1 and 2 log
                // ["Contacts","Block"] as Gson JSON, and with nothing ticked an empty string is
                // logged.
                for (int i = 0; i < items.size(); i++) {
                    CloudItem item = (CloudItem) items.get(i);
                    if (item.select) {
                        if (item.category == 1) {
                            categories.add("Contacts");
                        } else if (item.category == 2) {
                            categories.add("Block");
                        } else if (item.category == 3) {
                            categories.add("WLAN");
                        }
                    }
                }
            }
            tracker.logEvent("local_data", categories.size() > 0 ? new Gson().toJson(categories) : "", "logout_next_cl");
            // The extra "delete_data_next_cl" event is logged only when the screen was opened with
            // loginTimeout set.
            if (presenter.loginTimeout) {
                AnalyticsTracker.getInstance(this).logEvent(null, "delete_data_next_cl");
            }
            showLoadingDialog(getString(R.string.xn_loading));
            Log.d("com.palm.id.log", "start getSyncState");
            LicenseHolder.getInstance();
        }
    }

    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dispatcher is this activity.
        ClearDataActivity activity = (ClearDataActivity) logoutState.dispatcher;
        if (requestCode == 2001) {
            if (resultCode == RESULT_OK) {
                // When no category is left unselected, the dialog shows the log-out text;
                // otherwise it shows the removing text.
                if (activity.itemAdapter.getUnselectedCategories().length == 0) {
                    activity.showLoadingDialog(activity.getString(R.string.xn_logout_now));
                } else {
                    activity.showLoadingDialog(activity.getString(R.string.xn_removing));
                }
                AnalyticsTracker.getInstance(activity).logEvent(null, "remove_data_show");
                Log.d("com.palm.id.log", "clearCloudData start");
                LicenseHolder.getInstance();
                activity.itemAdapter.getUnselectedCategories();
            }
        } else if (requestCode == 2002 && resultCode == RESULT_OK) {
            // Both logoutState.accountRes and presenter.accountRes are marked as having a
            // password. They were set from the same value in onCreate. Only the presenter's copy
            // is saved, using this activity as the context.
            if (logoutState.accountRes != null) {
                ((AccountRes) logoutState.accountRes).existPassword = true;
            }
            ClearDataPresenter activityPresenter = activity.presenter;
            AccountRes accountRes = activityPresenter.accountRes;
            if (accountRes != null) {
                accountRes.existPassword = true;
                BaseActivity viewActivity = (BaseActivity) activityPresenter.view;
                AccountApi.instance.saveAccount(viewActivity != null ? (ClearDataActivity) viewActivity : null, accountRes);
            }
        }
    }
}
