/*
 * Lists the user's saved addresses, lets them add more, and serves as the AddressListView for
 * AddressPresenter. The list comes from the "addresses" intent extra when it is non-empty;
 * otherwise loadAddresses fetches it. showAddresses switches between the empty-state scroll view
 * and the RecyclerView, creating the adapter once and then swapping its data. checkNetworkState
 * overlays a NoWifiPage only while no list is held and no usable transport exists. Back and home
 * return the current list to the caller with RESULT_OK.
 */
package com.transsion.xuanniao.account.center.view;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import presenter.AddressListView;
import app.account.profile.AddressPresenter;

import app.account.ui.AddressActivityHolder;
import app.account.ui.AddressAdapter;
import app.account.ui.MyAddressClickListener;

import account.api.AccountRequests;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.widget.NoWifiPage;

import java.util.ArrayList;

import views.ListViews;

import analytics.AnalyticsTracker;

public class MyAddressActivity extends BaseActivity implements AddressListView {

    public static final int DEFAULT_INDEX = 0;

    // model
    public AddressPresenter addressPresenter;
    /**
     * A result with this code and RESULT_OK shows the save-success toast and reloads the list.
     */
    public final int REQUEST_CODE_ADD_ADDRESS = 1001;
    // address list 面板
    public RecyclerView addressListView;
    // address list adapter
    public AddressAdapter addressAdapter;
    // add address button
    public Button addAddressButton;
    // no network page
    public NoWifiPage noWifiPage;

    /**
     * A null or empty list shows the empty-state scroll view; the network check runs first, so the
     * overlay reflects whether any list is held.
     */
    public final void showAddresses(ArrayList address) {
        checkNetworkState();
        if (address == null || address.size() == 0) {
            (findViewById(R.id.scrollView)).setVisibility(View.VISIBLE);
            addressListView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.scrollView).setVisibility(View.GONE);
            addressListView.setVisibility(View.VISIBLE);
            // The adapter is created on the first non-empty list and kept; later calls replace its
            // list reference and notify it.
            if (addressAdapter == null) {
                AddressAdapter adapter = new AddressAdapter();
                adapter.activity = this;
                adapter.addresses = address;
                int widthPixels = getResources().getDisplayMetrics().widthPixels;
                int heightPixels = getResources().getDisplayMetrics().heightPixels;
                adapter.bidiFormatter = BidiFormatter.getInstance();
                addressAdapter = adapter;
                adapter.activityHolder = new AddressActivityHolder(this);
                addressListView.setAdapter(adapter);
            } else {
                addressAdapter.addresses = address;
                addressAdapter.notifyDataSetChanged();
            }
            int size = address.isEmpty() ? 0 : address.size();
            Log.d("MyAddressActivity", "fillDataToPage addresses size := " + size);
            // The button follows the presenter's list, not the argument: 4 addresses leave it
            // enabled, 5 disable it.
            if (addressPresenter != null && addressPresenter.addresses != null) {
                addAddressButton.setEnabled(addressPresenter.addresses
                        .size() < 5);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ADD_ADDRESS
                && resultCode == RESULT_OK) {
            showToast(getString(R.string.xn_save_success));
            if (addressAdapter != null) {
                // A count of 4 before the reload means the new save made 5, so the button is
                // disabled without waiting for the reload.
                if (addressAdapter.getItemCount() == 4) {
                    addAddressButton.setEnabled(false);
                }
            }
            addressPresenter.loadAddresses(false);
        }
    }

    @Override
    public final void onBackPressed() {
        //回传更新数据
        Intent intent = new Intent();
        // Returns the presenter's list, which is null if no list was ever received or loaded.
        intent.putExtra("addresses", addressPresenter.addresses);
        this.setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_my_address);

        addressPresenter = new AddressPresenter(6, false);
        addressPresenter.requests = new AccountRequests(5);
        addressPresenter.b_3 = this;
        // A non-empty intent list is used as is and logged with its size; a null or empty one
        // triggers a fetch.
        addressPresenter.addresses = (ArrayList) getIntent()
                .getSerializableExtra("addresses");
        if (addressPresenter.addresses != null && addressPresenter.addresses.size() != 0) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
            int size = addressPresenter.addresses.size();
            Bundle params = new Bundle();
            params.putInt("address_cnt", size);
            tracker.logEvent(params, "address_show");
        } else {
            addressPresenter.loadAddresses(false);
        }
        getActionBar().setTitle(getString(R.string.xn_my_address));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        addressListView = findViewById(R.id.addressListView2);
        addressListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RelativeLayout emptyL = findViewById(R.id.emptyL);
        addAddressButton = findViewById(R.id.addAddress);
        addAddressButton.setOnClickListener(new MyAddressClickListener(this));
        ListViews.applyDefaults(addressListView);
        ((OverBoundNestedScrollView) findViewById(R.id.scrollView)).setUpScroll();
        // Called even with a null list, so the empty state and the network check apply until a
        // load delivers data.
        showAddresses(addressPresenter.addresses);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to this activity.
        addressPresenter.b_3 = null;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            //回传更新数据
            Intent intent = new Intent();
            intent.putExtra("addresses", addressPresenter.addresses);
            this.setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Replaces the presenter and adapter lists only when the adapter exists;
        // onSaveInstanceState writes "addressData" only in that same case.
        ArrayList addresses = savedInstanceState.get("addressData") instanceof ArrayList ? (ArrayList) savedInstanceState
                .get("addressData") : null;
        if (addressAdapter != null && addressPresenter != null) {
            addressPresenter.addresses = addresses;
            addressAdapter.addresses = addresses;
            addressAdapter.notifyDataSetChanged();
        }
        // Same five-address limit as in showAddresses.
        if (addressPresenter != null && addressPresenter.addresses != null) {
            addAddressButton.setEnabled(addressPresenter.addresses
                    .size() < 5);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The network check runs again on every resume, and the placeholder's height is set to the
        // navigation bar height.
        checkNetworkState();
        View view = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getNavigationBarHeight();
        view.setLayoutParams(params);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (addressAdapter != null) {
            outState.putSerializable("addressData", addressAdapter.addresses);
        }
    }


    /**
     * Runs the check only while the presenter holds no list, so any held list, even an empty one,
     * removes the overlay. Wi-Fi, cellular, VPN or Ethernet counts as connected. A missing
     * service, no active network, no capabilities, another transport or an exception counts as
     * offline.
     */
    public final void checkNetworkState() {
        boolean isNoWifi = false;
        if (addressPresenter.addresses == null) {
            ConnectivityManager connManager = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                try {
                    Network network = connManager.getActiveNetwork();
                    if (network != null) {
                        NetworkCapabilities networkCap = connManager.getNetworkCapabilities(network);
                        if (networkCap != null) {
                            if (networkCap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || networkCap
                                    .hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || networkCap.hasTransport(
                                    NetworkCapabilities.TRANSPORT_VPN)) {
                                isNoWifi = false;
                            } else {
                                isNoWifi = !networkCap
                                        .hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                            }
                        } else {
                            isNoWifi = true;
                        }
                    } else {
                        isNoWifi = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isNoWifi = true;
                }
            } else {
                isNoWifi = true;
            }
        }

        if (isNoWifi) {
            if (noWifiPage == null) {
                noWifiPage = new NoWifiPage(MyAddressActivity.this);
                // The overlay's reload calls loadAddresses(true), while the other loads here pass
                // false.
                noWifiPage.setReload(() -> addressPresenter.loadAddresses(true));
            }
            // The attached flag stops the page being added twice; the -1 sizes fill the content
            // view.
            if (!noWifiPage.attached) {
                ((ViewGroup) findViewById(android.R.id.content))
                        .addView(noWifiPage, -1, -1);
                noWifiPage.attached = true;
            }
        } else {
            if (noWifiPage != null) {
                noWifiPage.removeFromActivity(this);
            }
        }
    }

}
