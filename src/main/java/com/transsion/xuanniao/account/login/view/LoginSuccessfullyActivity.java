/*
 * Shows a screen after login that lists the third-party accounts carried in the loginRes intent
 * extra and explains the account merge. onCreate reads the extra and logs the
 * old_user_login_success_show event. It fills the oldAccounts text from the LoginRes list when
 * there is one and sets the merge title from three string resources. The OK button and the
 * matching action bar item both just finish the activity.
 */
package com.transsion.xuanniao.account.login.view;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;

import android.text.Html;
import android.text.TextUtils;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.model.data.LoginRes;

import java.io.Serializable;
import java.util.ArrayList;

import analytics.AnalyticsTracker;

public class LoginSuccessfullyActivity extends BaseActivity {
    public LoginRes loginRes;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.xn_activity_login_successfully);
        getActionBar().setTitle(Html.fromHtml(getString(R.string.xn_login_app), Html.FROM_HTML_MODE_LEGACY));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        Serializable serializableExtra = getIntent().getSerializableExtra("loginRes");
        // A missing extra, or one of another type, leaves loginRes null, and the account list
        // below is then skipped.
        if (serializableExtra instanceof LoginRes) {
            this.loginRes = (LoginRes) serializableExtra;
        }
        AnalyticsTracker.get(this).logEvent(null, "old_user_login_success_show");
        findViewById(R.id.okButton).setOnClickListener(view -> {
            if (view.getId() == R.id.okButton) {
                finish();
            }
        });
        LoginRes loginRes2 = this.loginRes;
        // The oldAccounts text is filled only when both the response and its list of logged-in
        // third-party accounts exist.
        if (!(loginRes2 == null || loginRes2.getLoginedThird() == null)) {
            TextView textView = findViewById(R.id.oldAccounts);
            // Scrolling movement lets a long list scroll inside the TextView itself.
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
            ArrayList<LoginRes.AuthorizeThird> loginedThird = this.loginRes.getLoginedThird();
            String string = getString(R.string.xn_midpoint);
            StringBuffer stringBuffer = new StringBuffer();
            // Each entry becomes the midpoint string, its displayName and a newline; with midpoint
            // M, entries A and B give "MA\nMB\n", trailing newline included.
            for (int i = 0; i < loginedThird.size(); i++) {
                stringBuffer.append(string);
                stringBuffer.append(loginedThird.get(i).displayName);
                stringBuffer.append("\n");
            }
            textView.setText(stringBuffer.toString());
        }
        ((TextView) findViewById(R.id.mergeTitle)).setText(TextUtils.concat(Html.fromHtml(getString(R.string.xn_merge_title), Html.FROM_HTML_MODE_LEGACY), "\n", getString(R.string.xn_merge_title_1), "\n", getString(R.string.xn_merge_title_2)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // A matching item finishes the activity, while the return value still comes from super.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
