package com.transsion.tecnospot.activity.mine;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.utils.PreferenceUtils;

import lib.app.core.config.ApiConfig;
import network.HttpClient;

import json.JsonUtils;

import java.util.HashMap;

/**
 * Fetches the protocol and policy texts when the screen opens, so that a tap only has to hand over
 * text already received.
 */
public class AboutActivity extends TECNOBaseActivity {
  private String userProtocol;
  private String privacyPolicy;
  @Override
  protected int getLayoutId() {
    return R.layout.activity_about;
  }

  @Override
  protected void initData() {
    // The two requests are independent and can finish in either order. Each one fills only its own
    // field.
    fetchSystemContent("getUserProtocol");
    fetchSystemContent("getPrivacyPolicy");
  }

  @Override
  protected void initListeners() {

  }

  @Override
  protected String getTitleText() {
    return getResources().getString(R.string.about_title);
  }

  /**
   * op is both the server operation and the selector for the field that receives the response's
   * "content". Any other op is fetched but stored nowhere.
   */
  public void fetchSystemContent(String op) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("mod", "system");
    params.put("op", op);
    new HttpClient().post(ApiConfig.url,params,new HttpClient.ResponseCallback() {
      @Override
      public void onSuccess(String response) {
        BaseBean bean = JsonUtils.fromJson(response,BaseBean.class);
        if (bean.getRetcode()== 0) {
          if (op.equals("getUserProtocol")){
            userProtocol= JsonUtils.getString(bean.getData(),"content");
          }else if (op.equals("getPrivacyPolicy")){
            privacyPolicy= JsonUtils.getString(bean.getData(),"content");
          }
        }
      }

      // On failure the field stays null.
      @Override
      public void onFailure(String msg) {

      }
    });
  }


  @OnClick({R.id.tv_protocol, R.id.tv_policy})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_protocol:
        Intent intent = new Intent(this, ProtocolActivity.class);
        // The text travels through preferences under "about_content", not through the intent. It
        // is null if the fetch has not succeeded yet.
        PreferenceUtils.getInstance(this).putString("about_content",userProtocol);
        intent.putExtra("title", getResources().getString(R.string.about_protocol));
        startActivity(intent);
        break;
      case R.id.tv_policy:
        Intent intent1 = new Intent(this, ProtocolActivity.class);
        PreferenceUtils.getInstance(this).putString("about_content",privacyPolicy);
        intent1.putExtra("title", getResources().getString(R.string.about_policy));
        startActivity(intent1);
        break;
    }
  }
}
