/*
 * Help screen listing the privacy policy and user agreement, and the FAQ when a resource flag
 * allows, all routed to one PrivacyCenterClickListener. A PrivacyCenterPresenter gets this
 * activity as its view in field b_3 on create, which is cleared on destroy. A show event is logged
 * on every create, and a matching activity result closes the screen.
 */
package com.transsion.xuanniao.account.help.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;

import app.click.PrivacyCenterClickListener;

import app.privacy.PrivacyCenterPresenter;
import privacy.PrivacyCenterView;

import analytics.AnalyticsTracker;

public class PrivacyCenterActivity extends BaseActivity implements PrivacyCenterView
{
   public PrivacyCenterPresenter presenter;
   
   /**
    * Only request code 30001 returning RESULT_OK closes this screen; every other result is
    * ignored.
    */
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 30001 && resultCode == RESULT_OK)
      {
         finish();
      }
   }
   
   @Override
   public final void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.xn_activity_privacy_center);
      getIntent().getBooleanExtra("is_oobe", false);
      presenter = new PrivacyCenterPresenter();
      // The presenter reaches this view through b_3, which onDestroy clears.
      presenter.b_3 = this;
      getActionBar().setTitle(getString(R.string.xn_help_and_private));
      getActionBar().setDisplayHomeAsUpEnabled(true);
      PrivacyCenterClickListener listener = new PrivacyCenterClickListener(this);
      findViewById(R.id.privacyPolicyL).setOnClickListener(listener);
      findViewById(R.id.userAgreementL).setOnClickListener(listener);
      // The FAQ entry stays when the resource flag is set. Otherwise the FAQ group and header are
      // hidden and the title becomes the privacy-center one.
      if (getResources().getBoolean(R.bool.sdk_faq_is_show))
      {
         findViewById(R.id.faqL).setOnClickListener(listener);
      }
      else
      {
         getActionBar().setTitle(getString(R.string.xn_privacy_center));
         findViewById(R.id.privacyHead).setVisibility(View.GONE);
         findViewById(R.id.faqGroup).setVisibility(View.GONE);
      }
      OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);
      scrollView.enableOverBound();
      // Logged on every onCreate, so a recreated activity logs the event again.
      AnalyticsTracker.getInstance(this)
            .logEvent(null, "privacy_center_show");
   }
   
   @Override
   public final void onDestroy()
   {
      super.onDestroy();
      presenter.b_3 = null;
   }
   
   @Override
   public final boolean onOptionsItemSelected(MenuItem item)
   {
      // The up arrow finishes the screen, and the item still passes to super.
      if (item.getItemId() == android.R.id.home)
      {
         finish();
      }
      return super.onOptionsItemSelected(item);
   }
}
