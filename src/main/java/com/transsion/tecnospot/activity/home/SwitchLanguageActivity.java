/*
 * Offers two language choices; each choice clears the logged-in user, raises three static
 * SiteConfig flags, sets the language and starts MainActivity, then calls
 * RecyclerViewUtils.clearAll.
 */
package com.transsion.tecnospot.activity.home;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.MainActivity;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.utils.LanguageUtils;
import com.transsion.tecnospot.utils.UserUtils;

import module.core.forum.config.SiteConfig;

import framework.base.common.util.RecyclerViewUtils;

public class SwitchLanguageActivity extends TECNOBaseActivity {
  @Override
  protected String getTitleText() {
    return "选择国家";
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_switch_language;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListener() {

  }

  /**
   * Both branches run the same steps and differ only in the index given to
   * LanguageUtils.setLanguage: 0 for tv_chinese and 1 for tv_english.
   */
  @OnClick({R.id.tv_chinese, R.id.tv_english})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_chinese:
        UserUtils.clearUser(this);
        // These flags are static on SiteConfig, so they stay set for whichever screens read them
        // after MainActivity starts.
        SiteConfig.isLanguageChanged = true;
        SiteConfig.needRefresh = true;
        SiteConfig.needLoading = true;
        LanguageUtils.setLanguage(this, 0, false);
        startActivity(new Intent(this, MainActivity.class));
        RecyclerViewUtils
                .clearAll();
        break;
      case R.id.tv_english:
        UserUtils.clearUser(this);
        SiteConfig.isLanguageChanged = true;
        SiteConfig.needRefresh = true;
        SiteConfig.needLoading = true;
        LanguageUtils.setLanguage(this, 1, false);
        startActivity(new Intent(this, MainActivity.class));
        RecyclerViewUtils
                .clearAll();

        break;
    }
  }
}
