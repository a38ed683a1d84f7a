/*
 * Hosts three private-message pages, inbox, edit and sent, in a ViewPager driven by a bottom
 * RadioGroup. The two controls keep each other in step: checking a button moves the pager, and
 * settling on a page checks the matching button. The title-bar publish button is shown when the
 * edit page is chosen, hidden for the other two, and forwards its clicks to the edit fragment's
 * onClickSend. The back button cancels all server requests before finishing.
 */
package com.transsion.tecnospot.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.adapter.AdapterFragmentPager;
import com.transsion.tecnospot.fragment.MessageEditFragment;
import com.transsion.tecnospot.fragment.MessageInboxFragment;
import com.transsion.tecnospot.fragment.MessageSendFragment;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.utils.ConfigUtil;

import java.util.ArrayList;

public class PrivateMessagesActivity extends BaseActivity {
	private static final String TAG = "PrivateMessagesActivity";
	
	
	private ImageButton mBackBtn;
	private AdapterFragmentPager mFragmentPager;
	private ArrayList<Fragment> fragmentList;
	private ViewPager mPager;
	private RadioGroup mRadioGroup;
	private MessageSendFragment mSendMsgFragment;
	private MessageInboxFragment mInboxFragment;
	private MessageEditFragment mEditMsgFragment;
	private ImageButton mPmPublish;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.privatemessage_layout);
        ConfigUtil.setTranslucentStatus(this);
		
		/*--init title bar--*/
		TextView mTitleText = findViewById(R.id.title_text);
		mTitleText.setText(R.string.privatemessages_title);
		mBackBtn = findViewById(R.id.back_button);
		mBackBtn.setVisibility(View.VISIBLE);
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ServerRequest.cancelAllRequests();
				finish();
			}
		});
		/*-------------------*/

		mPager = findViewById(R.id.viewpager);
		mRadioGroup = findViewById(R.id.bottom_content);
		// The inbox button is checked before the listener is attached, so this initial check does
		// not trigger it.
		mRadioGroup.check(R.id.message_inbox);
		mRadioGroup.setOnCheckedChangeListener(new CheckedChangeListener());
		fragmentList = new ArrayList<Fragment>();
		mInboxFragment = new MessageInboxFragment();
		mSendMsgFragment = new MessageSendFragment();
		mEditMsgFragment = new MessageEditFragment();
		// Each fragment receives a reference to this activity before it is added to the pager.
		mInboxFragment.setActivity(PrivateMessagesActivity.this);
		mSendMsgFragment.setActivity(PrivateMessagesActivity.this);
		mEditMsgFragment.setActivity(PrivateMessagesActivity.this);
		// List order fixes the page indices 0 inbox, 1 edit, 2 sent; both listeners' switch
		// statements rely on it.
		fragmentList.add(mInboxFragment);
		fragmentList.add(mEditMsgFragment);
		fragmentList.add(mSendMsgFragment);
		mFragmentPager = new AdapterFragmentPager(getSupportFragmentManager(),
				fragmentList);
		mPager.setAdapter(mFragmentPager);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// With three pages, a limit of 2 keeps the other two pages alive whichever page is shown.
		mPager.setOffscreenPageLimit(2);
		mPager.setCurrentItem(0);// 设置第一个页面为显示
		
		mPmPublish = findViewById(R.id.publish);
		mPmPublish.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Log.i("lsm", "mEditMsgFragment: "+mEditMsgFragment);
				// The send action lives in the edit fragment; this button only forwards the click.
				mEditMsgFragment.onClickSend(v);
			}
			
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
	private class CheckedChangeListener implements
	RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Maps a checked button to its page index and sets publish visibility to match.
			switch (checkedId) {
			case R.id.message_inbox:
				mPmPublish.setVisibility(View.GONE);
				mPager.setCurrentItem(0);
				break;
			case R.id.message_edit:
				mPmPublish.setVisibility(View.VISIBLE);
				mPager.setCurrentItem(1);
				break;
			case R.id.message_send:
				mPmPublish.setVisibility(View.GONE);
				mPager.setCurrentItem(2);
				break;
			default:
				break;
			}
		}

	}
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		// 这个方法会在屏幕滚动过程中不断被调用
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		// 只有在ViewPaper完全显示一个界面后，才会调用这个方法
		@Override
		public void onPageSelected(int position) {
			// Mirror of the radio listener: the settled page index selects the matching button and
			// publish visibility.
			switch (position) {
			case 0:
				mPmPublish.setVisibility(View.GONE);
				mRadioGroup.check(R.id.message_inbox);
				break;
			case 1:
				mPmPublish.setVisibility(View.VISIBLE);
				mRadioGroup.check(R.id.message_edit);
				break;
			case 2:
				mPmPublish.setVisibility(View.GONE);
				mRadioGroup.check(R.id.message_send);
				break;

			default:
				break;
			}

		}

		// 在ViewPaper状态改变时会调用这个方法
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
	 

}
