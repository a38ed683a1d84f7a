/*
 * Lets the user edit extra vote settings: a maximum number of choices, a number of days, and two
 * on/off flags for "visible" and "overt". The settings are sent back to the calling screen as
 * string extras. initData pre-fills the form from the launching intent unless "first" is true.
 * onClick flips the flags and swaps their icons, and submit returns the result and closes. Flags
 * are held as the ints 0 and 1 and travel as the strings "0" and "1" in both directions.
 */
package com.transsion.tecnospot.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;

public class VoteMoreSettingActivity extends TECNOBaseActivity {
  @BindView(R.id.et_max)
  EditText etMax;
  @BindView(R.id.et_days)
  EditText etDays;
  @BindView(R.id.iv_visible)
  ImageView ivVisible;
  /**
   * Holds 0 or 1. With 0 the row shows ic_vote_select, with 1 it shows ic_vote_select_on. openFlag
   * follows the same rule.
   */
  private int visibleFlag=0;
  @BindView(R.id.iv_open)
  ImageView ivOpen;
  private int openFlag=0;
  @Override
  protected int getLayoutId() {
    return R.layout.activity_vote_more_setting;
  }

  @Override
  protected void initData() {
    // When "first" is absent or false, the four extras are read back in the form this screen
    // returns them. For example, visible "1" parses to 1 and shows the selected icon.
    if(!getIntent().getBooleanExtra("first",false)){
      etMax.setText(getIntent().getStringExtra("maxchoices"));
      etDays.setText(getIntent().getStringExtra("expiration"));
      visibleFlag= Integer.parseInt(getIntent().getStringExtra("visible"));
      openFlag= Integer.parseInt(getIntent().getStringExtra("overt"));
      if(visibleFlag==0){
        ivVisible.setImageResource(R.mipmap.ic_vote_select);
      }else{
        ivVisible.setImageResource(R.mipmap.ic_vote_select_on);
      }
      if(openFlag==0){
        ivOpen.setImageResource(R.mipmap.ic_vote_select);
      }else{
        ivOpen.setImageResource(R.mipmap.ic_vote_select_on);
      }
    }
  }

  @Override
  protected void initListeners() {

  }

  @Override
  protected String getTitleText() {
    return getResources().getString(R.string.vote_more_setting);
  }

  @OnClick({R.id.ll_visible, R.id.tv_submit,R.id.ll_open})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_submit:
        // The result uses the same keys that initData reads, so passing it back in restores the
        // form. Text is trimmed, so an empty field returns "".
        Intent intent=new Intent();
        intent.putExtra("expiration",etDays.getText().toString().trim());
        intent.putExtra("maxchoices",etMax.getText().toString().trim());
        // Concatenating with an empty string turns 0 or 1 into "0" or "1", which initData parses
        // back.
        intent.putExtra("visible",""+visibleFlag);
        intent.putExtra("overt",""+openFlag);
        setResult(RESULT_OK,intent);
        finish();
        break;
      case R.id.ll_visible:
        // Each click flips the flag between 0 and 1 and sets the matching icon, so the image
        // always reflects the flag.
        if(visibleFlag==0){
          visibleFlag=1;
          ivVisible.setImageResource(R.mipmap.ic_vote_select_on);
        }else{
          visibleFlag=0;
          ivVisible.setImageResource(R.mipmap.ic_vote_select);
        }
        break;
      case R.id.ll_open:
        if(openFlag==0){
          openFlag=1;
          ivOpen.setImageResource(R.mipmap.ic_vote_select_on);
        }else{
          openFlag=0;
          ivOpen.setImageResource(R.mipmap.ic_vote_select);
        }
        break;
      default:
        break;
    }
  }

}
