/*
 * Shows the HTML stored under the preference key about_content, with the screen title taken from
 * the intent extra title.
 */
package com.transsion.tecnospot.activity.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.utils.PreferenceUtils;
import com.transsion.tecnospot.utils.TextViewHelper;

public class ProtocolActivity extends TECNOBaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initData() {
        PreferenceUtils preferences = PreferenceUtils.getInstance(ProtocolActivity.this);
        // Whatever the preferences hold under this key is rendered as HTML in tvContent.
        String aboutContent = preferences.getString("about_content");
        TextViewHelper.setHtmlText(ProtocolActivity.this, tvContent, aboutContent);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getTitleText() {
        // The title comes only from the launching intent, so a missing extra gives a null title.
        return getIntent().getStringExtra("title");
    }
}
