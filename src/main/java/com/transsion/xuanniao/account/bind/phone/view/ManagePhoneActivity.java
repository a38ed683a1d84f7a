/*
 * Shows the phone number bound to the account, or an empty state with a bind button, and reports
 * any change back to the caller. The number comes from saved state first and the intent extra
 * second. showPhone redraws the screen from it and shows the number in its own view, wrapped for
 * left-to-right display. A RESULT_OK reply under requestCode 1001 carrying a "phone" extra writes
 * the number into the stored AccountRes and redraws the screen. Back and Up then return that
 * number with RESULT_OK, but only after such a change.
 */
package com.transsion.xuanniao.account.bind.phone.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.click.ManagePhoneClickListener;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;

import account.AccountApi;

import mask.CloudDataQuery;

public class ManagePhoneActivity extends BaseActivity {
    public String accountId;
    public String phone;
    public final int requestCode = 1001;
    /**
     * Saved across recreation, so a rebuilt screen still returns the new number after a change.
     */
    public boolean phoneChanged = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_manage_phone);
        accountId = getIntent().getStringExtra("accountId");
        getActionBar().setTitle(getString(R.string.xn_phone_num));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState != null) {
            phoneChanged = savedInstanceState.getBoolean("phoneChanged", false);
            if (savedInstanceState.containsKey("phone")) {
                phone = savedInstanceState.getString("phone");
            }
        }
        // An empty phone is never saved in the bundle, so restoring with no bound number falls
        // back to the intent extra.
        if (TextUtils.isEmpty(phone)) {
            phone = getIntent().getStringExtra("phone");
        }
        showPhone(phone);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("phoneChanged", phoneChanged);
        if (!TextUtils.isEmpty(phone)) {
            outState.putString("phone", phone);
        }
    }

    /**
     * Reassigned from BidiFormatter.getInstance() on every showPhone call and used only there.
     */
    public BidiFormatter bidiFormatter;

    /**
     * Called from onCreate and after each successful reply, so it re-attaches the click listener
     * and re-runs the overscroll setup each time. An empty or null phone selects the bind styling
     * and hides the title, number and tips.
     */
    public final void showPhone(String phone) {
        findViewById(R.id.emptyL).setVisibility(TextUtils.isEmpty(phone) ? View.VISIBLE : View.GONE);
        Button bindBtn = findViewById(R.id.bindBtn);
        bindBtn.setOnClickListener(new ManagePhoneClickListener(this));
        if (TextUtils.isEmpty(phone)) {
            bindBtn.setText(R.string.xn_bind_phone);
            bindBtn.setTextColor(getColorStateList(R.color.os_button_on_color_selector));
            bindBtn.setBackgroundResource(2131231368);
        } else {
            bindBtn.setText(R.string.xn_change);
            bindBtn.setTextColor(getColorStateList(R.color.os_platform_basic_color_selector));
            bindBtn.setBackgroundResource(2131231369);
        }
        TextView titleTv = findViewById(R.id.title);
        bidiFormatter = BidiFormatter.getInstance();
        // The title gets a single space in place of a value. The number is shown in the separate
        // phone view instead.
        titleTv.setText(getFormattedString(R.string.xn_bound, " "));
        titleTv.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        TextView phoneTv = findViewById(R.id.phone);
        phoneTv.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        // The formatted number is wrapped as left-to-right text, so its digits and separators keep
        // their order inside right-to-left layouts.
        phoneTv.setText(bidiFormatter.unicodeWrap(CloudDataQuery.formatPhone(phone), TextDirectionHeuristics.LTR));
        findViewById(R.id.tips).setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        TextView unboundTv = findViewById(R.id.unboundTips);
        unboundTv.setText(getFormattedString(R.string.xn_unbind_tips, getString(R.string.xn_phone_middle)));
        TextView tipsTv = findViewById(R.id.tips);
        tipsTv.setText(getFormattedString(R.string.xn_bind_tips, getString(R.string.xn_phone_middle)));
        OverBoundNestedScrollView overBoundNestedScrollView = findViewById(R.id.scrollView);
        overBoundNestedScrollView.setUpOverScroll();
    }

    @Override
    public final void onResume() {
        super.onResume();
        View placeholder = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        layoutParams.height = getNavigationBarHeight();
        placeholder.setLayoutParams(layoutParams);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three checks must pass before the number is taken from the "phone" extra.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            phoneChanged = true;
            phone = data.getStringExtra("phone");
            AccountRes accountRes = AccountApi.instance.getAccount(this);
            // The reply's number goes into the stored account and is saved through AccountApi
            // before the screen is redrawn.
            accountRes.phone = phone;
            AccountApi.instance.saveAccount(this, accountRes);
            showPhone(phone);
        }
    }

    @Override
    public final void onBackPressed() {
        // setResult runs before super.onBackPressed, so the caller receives the new number when
        // the screen closes.
        if (phoneChanged) {
            Intent intent = new Intent();
            intent.putExtra("phone", phone);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up navigation returns the same result as Back, then finishes.
            if (phoneChanged) {
                Intent intent = new Intent();
                intent.putExtra("phone", phone);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
