/*
 * Runs the account logoff screen, which holds a device list, hint texts, an agreement box and a
 * logoff button that starts disabled. onCreate attaches AccountActivityPresenter and calls
 * startLogoffFlow. showDeviceList fills the list, clears loading and may start a
 * LogoffCountdownTimer. The timer runs only between onResume and onPause and is rebuilt from
 * remainingMillis each time; onSaveInstanceState keeps that value across recreation. Results from
 * other activities either drop one device from the list for request 1001, or store a new ticket
 * and call submitLogoff for request 1002.
 */
package com.transsion.xuanniao.account.logoff.view;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.LogoffClickListener;
import app.listeners.LogoffAgreeClickListener;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OSCheckBox;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.model.data.LoginDeviceListRes;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.account.ui2.LoginDeviceAdapter;

import util.DensityUtil;

import app.privacy.AccountActivityPresenter;

import logoffcontract.LogoffView;

import account.logoff.LogoffCountdownTimer;

import app.sort.LoginDeviceComparator;

import analytics.AnalyticsTracker;

public class LogoffActivity extends BaseActivity implements LogoffView {
    public static final int DEFAULT_CODE = 0;
    public OSCheckBox agreementBox;
    public Button logoffButton;
    public RecyclerView deviceView;
    /**
     * Time left on the countdown, 10000 ms by default; the first button label is formatted with
     * 10, the same span in seconds.
     */
    public long remainingMillis = 10000;
    public CountDownTimer countDownTimer;
    public String ticket;
    /**
     * True until showDeviceList runs; while it is true, onResume does not start the timer.
     */
    public boolean loading = true;

    /**
     * True between onResume and onPause, so showDeviceList can tell whether the screen is resumed
     * when it starts the timer.
     */
    private boolean screenResumed;

    public AccountActivityPresenter presenter;

    /**
     * Hanging indent: the first line has no margin, and wrapped lines are indented by indentDp. Flag
     * 18 is SPAN_INCLUSIVE_INCLUSIVE.
     */
    public static void setHintText(TextView textView, String str, float indentDp) {
        SpannableString spannableString = new SpannableString(str);
        // The span covers the whole string, from 0 to its length, so every paragraph in it gets
        // the same hanging indent, converted from dp to pixels.
        spannableString.setSpan(new LeadingMarginSpan.Standard(0, DensityUtil.dpToPx(indentDp)), 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1001: a device was removed elsewhere, drop it from the list
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                String stringExtra = intent.getStringExtra("deviceId");
                LoginDeviceAdapter loginDeviceAdapter = (LoginDeviceAdapter) this.deviceView.getAdapter();
                if (loginDeviceAdapter != null) {
                    List<LoginDeviceListRes.LoginDevice> list = loginDeviceAdapter.devices;
                    if (!(loginDeviceAdapter.getItemCount() <= 0 || list == null)) {
                        Iterator<LoginDeviceListRes.LoginDevice> it = list.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                LoginDeviceListRes.LoginDevice next = it.next();
                                // TextUtils.equals treats two nulls as equal and a single null as
                                // unequal.
                                if (TextUtils.equals(stringExtra, next.deviceId)) {
                                    // The loop breaks right after the removal, so the iterator
                                    // never advances over the changed list, which would throw
                                    // ConcurrentModificationException; only the first device with
                                    // a matching id is removed.
                                    list.remove(next);
                                    loginDeviceAdapter.notifyDataSetChanged();
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        // 1002: verification returned a ticket
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // This ticket replaces the one read from the intent in onCreate, and then the logoff
            // is submitted.
            this.ticket = intent.getStringExtra("ticket");
            this.presenter.submitLogoff();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.xn_activity_logoff);
        this.presenter = new AccountActivityPresenter(2);
        AccountActivityPresenter accountActivityPresenter = this.presenter;
        // The presenter holds this activity in b_3 until onDestroy clears it.
        accountActivityPresenter.b_3 = this;
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.xn_account_logout);
        }
        this.deviceView = findViewById(R.id.deviceList);
        this.deviceView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.deviceView.setNestedScrollingEnabled(true);
        ((OverBoundNestedScrollView) findViewById(R.id.scrollView)).s();
        Button button = findViewById(R.id.logoffBtn);
        this.logoffButton = button;
        // The button starts disabled and shows the count of 10.
        button.setEnabled(false);
        this.logoffButton.setOnClickListener(new LogoffClickListener(this));
        String format = String.format(Locale.getDefault(), getString(R.string.xn_logoff), 10);
        this.logoffButton.setText(format);
        TextView textView = findViewById(R.id.logout_hint1);
        TextView textView2 = findViewById(R.id.logout_hint2);
        TextView textView3 = findViewById(R.id.logout_hint3);
        TextView textView4 = findViewById(R.id.logout_hint4);
        // The first hint is indented by 16 dp and the other three by 18 dp; hints 3 and 4 are
        // formatted with the device brand.
        setHintText(textView, getResources().getString(R.string.xn_account_logout_hint_1), 16.0f);
        setHintText(textView2, getResources().getString(R.string.xn_account_logout_hint_2), 18.0f);
        setHintText(textView3, getResources().getString(R.string.xn_account_logout_hint_3, Build.BRAND), 18.0f);
        setHintText(textView4, getResources().getString(R.string.xn_account_logout_hint_4, Build.BRAND), 18.0f);
        this.agreementBox = findViewById(R.id.agreementCheck);
        ((LinearLayout) findViewById(R.id.logout_agree)).setOnClickListener(new LogoffAgreeClickListener(this));
        // A recreated activity takes the remaining time saved in onSaveInstanceState instead of
        // the 10000 ms default.
        if (bundle != null) {
            this.remainingMillis = bundle.getLong("millisUntilFinished");
        }
        this.ticket = getIntent().getStringExtra("ticket");
        this.presenter.startLogoffFlow();
        AnalyticsTracker.get(getApplicationContext()).logEvent(null, "account_quit_show");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AccountActivityPresenter accountActivityPresenter = this.presenter;
        if (accountActivityPresenter != null) {
            accountActivityPresenter.b_3 = null;
        }
        // The countdown is cancelled so its callbacks stop once the activity is destroyed.
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the matching item is consumed here, returning true after finish; every other item
        // goes to super.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.screenResumed = false;
        // The timer is cancelled and dropped on pause, so its ticks stop while the screen is away
        // and onResume builds a new one from remainingMillis.
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
            this.countDownTimer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.screenResumed = true;
        long remaining = this.remainingMillis;
        // Nothing starts when the time is used up or the device list has not arrived; in the
        // loading case showDeviceList starts the timer instead.
        if (remaining > 0 && !this.loading) {
            this.countDownTimer = new LogoffCountdownTimer(this, remaining).start();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putLong("millisUntilFinished", this.remainingMillis);
    }

    public final void showDeviceList(LoginDeviceListRes loginDeviceListRes) {
        List<LoginDeviceListRes.LoginDevice> list;
        // A null response or a null deviceList falls back to a one-item list holding only this
        // device.
        if (loginDeviceListRes == null || (list = loginDeviceListRes.deviceList) == null) {
            list = List.of(LoginDeviceListRes.LoginDevice.myDevice(this));
        } else {
            // Otherwise the response's own list is sorted in place with LoginDeviceComparator. The
            // first entry flagged currentDevice is then removed and a fresh myDevice entry is put
            // at index 0; for example a sorted [X, Cur, Y] becomes [me, X, Y].
            list.sort(new LoginDeviceComparator());
            // The current device is always listed first
            Iterator<LoginDeviceListRes.LoginDevice> it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    LoginDeviceListRes.LoginDevice next = it.next();
                    if (next.currentDevice) {
                        list.remove(next);
                        // Breaking right after the removal keeps the iterator off the changed
                        // list; a second entry flagged currentDevice, if any, stays in the list.
                        break;
                    }
                } else {
                    break;
                }
            }
            list.add(0, LoginDeviceListRes.LoginDevice.myDevice(this));
        }
        long remaining = this.remainingMillis;
        // onResume skipped the timer while loading was true, so the first countdown starts here
        // when the screen is resumed, or when none is left (it only re-enables the button).
        // Otherwise onResume starts it.
        if (this.screenResumed || remaining <= 0) {
            this.countDownTimer = new LogoffCountdownTimer(this, remaining).start();
        }
        // From here on, onResume can start the timer itself.
        this.loading = false;
        // A new adapter is made on every call and holds the same list object whose entries
        // onActivityResult later removes.
        this.deviceView.setAdapter(new LoginDeviceAdapter(this, list));
    }
}
