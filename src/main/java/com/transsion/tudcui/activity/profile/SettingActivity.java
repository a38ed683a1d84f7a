/*
 * Shows settings with change-password, logout and back actions, and a label with the app's version
 * name. onResume closes the screen whenever Account reports no login, so it stays open only for a
 * signed-in user.
 */
package com.transsion.tudcui.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.transsion.tecnospot.view.ui.RippleView;
import com.transsion.tudcui.TUDCInternal;
import com.transsion.tudcui.activity.BaseActivity;
import com.transsion.tudcui.bean.Account;
import com.transsion.tudcui.ViewIds;
import com.transsion.tudcui.LayoutIds;
import com.transsion.tudcui.StringIds;
import com.transsion.tudcui.utils.AppUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private RippleView modifyPasswordButton;
    private RippleView backButton;
    private RippleView logoutButton;
    private TextView versionText;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.setting_modify_password) {
            Intent intent = new Intent();
            intent.setClass(this, ChangePasswordActivity.class);
            startActivity(intent);
        }

        if (id == ViewIds.setting_logout) {
            TUDCInternal.logout();
            // Closes right after logging out; with the session ended, onResume would close it too.
            finish();
        }

        if (id == ViewIds.setting_back_rv) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.info_setting);
        modifyPasswordButton = findViewById(ViewIds.setting_modify_password);
        backButton = findViewById(ViewIds.setting_back_rv);
        logoutButton = findViewById(ViewIds.setting_logout);
        versionText = findViewById(ViewIds.setting_current_version);

        modifyPasswordButton.setEnabled(true);
        modifyPasswordButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Shows the version label followed by the version name, separated by a space.
        versionText.setText(String.format("%s %s", getString(StringIds.current_version), AppUtils.getVersionName(this)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, including the return from ChangePasswordActivity, so a session
        // that ended elsewhere also closes this screen.
        if (!Account.getInstance().isLogin()) {
            finish();
        }
    }
}
