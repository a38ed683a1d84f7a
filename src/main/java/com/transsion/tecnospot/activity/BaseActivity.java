/*
 * Shared base for the app's screens. onCreate drops the title bar, hides the soft keyboard and
 * configures networking when no request builder exists yet. It also replaces a static Handler that
 * all instances share; onDestroy clears that handler and getHandler rebuilds it on demand. Once
 * content is set, onPostCreate finds the indeterminate progress bar, moves the top bar view into
 * its slot and calls the footer hook. Show and hide calls for the progress bar and the modal
 * dialog are counted, so only the first show and the last hide change the UI, and onResume
 * reapplies the bar from its count.
 */
package com.transsion.tecnospot.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.utils.ConfigUtil;
import com.transsion.tecnospot.utils.DialogHelper;
import com.transsion.tecnospot.utils.NetworkConfig;
import com.transsion.tecnospot.utils.OldLoadingWorkaroundActivity;
import com.transsion.tecnospot.utils.RecycleViewUtil;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;

import java.util.Locale;

/**
 * Base activity used by applications.
 */
public abstract class BaseActivity extends OldLoadingWorkaroundActivity{

	public boolean  showMainMenu() {
		return true;
	}
	
    /**
     * onKeyDown returns this result for the search key, so the default true marks that key as
     * handled and keeps it from the superclass.
     */
    public boolean doSearchMethod() {
    	return true;
    }
    
	/**
	 * Defaults to the runtime class of the screen; subclasses may return a fixed class instead.
	 */
	public Class  getMenuEntryClass() {
		return this.getClass();
	}
	
	// This is the id of the progressbar component
    private static final int INDETERMINATE_PROGRESS_BAR_RESOURCER_ID = R.id.indeterminate_progress_bar;
 
	// The handler used by the view in order to update the UI 
	private static Handler handler;
	
	// The indeterminateProgressBar (visible throughout the application)
	private View indeterminateProgressBar;
	
	// The count for the progress bars
	private int modalProgressDialogCount = 0;
	
	/**
	 * Number of showInderterminateProgressBar calls not yet matched by a hide; the bar is visible
	 * while this is above zero.
	 */
	private int progressBarCount = 0;
	
	private static final String TAG = "BaseActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content is set, so subclasses must call
		// setContentView only after super.onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置沉浸式状态栏
		ConfigUtil.setTranslucentStatus(this);
		// The field is static, so each new screen replaces the Handler shared by all instances of
		// this class.
		handler = new Handler();
		// The forum API client is set up by the first legacy screen that opens.
		if (ServicesManager.getServerRequestBuilder() == null) {
			NetworkConfig.configure(getApplicationContext());
		}
		
		// Keeps the soft keyboard closed when the window gains focus, even if an EditText takes
		// focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_SEARCH:
			return doSearchMethod();
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		// Find the indeterminate ProgressBar and make sure it is in front
		indeterminateProgressBar = findViewById(INDETERMINATE_PROGRESS_BAR_RESOURCER_ID);
		// The bar is looked up here because the subclass layout exists only after its onCreate; in
		// a layout without the bar the field stays null and every visibility change does nothing.
		if (indeterminateProgressBar != null) {
			indeterminateProgressBar.bringToFront();
		}
		
		addTopBarView();
		
		addFooterWhirlAds();
	}
	
	/**
	 * This method allows subclasses to add footer ad view if they want
	 */
	protected void addFooterWhirlAds(){
		//should be implemented by subclasses if they want!
	}

	/**
	 * Moves the view with id topbar_view from wherever the layout declared it into topbar_layout,
	 * and does nothing unless both ids are present.
	 */
	protected void addTopBarView() {
		ViewGroup topBarLayout = findViewById(R.id.topbar_layout);
		View topbarView = findViewById(R.id.topbar_view);

		if ((topBarLayout != null) && (topbarView != null)) {

			// Remove the view from the parent layout
			ViewGroup parent = (ViewGroup) topbarView.getParent();
			// Detaching first is required because Android's addView throws IllegalStateException
			// for a view that still has a parent.
			parent.removeView(topbarView);

			// Add the view to the top bar layout
			topBarLayout.addView(topbarView);

			// Ensure that the view is visible
			topbarView.setVisibility(View.VISIBLE);
		}
	}
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog(1) reaches DialogHelper through this method to build the progress dialog.
		return DialogHelper.onCreateDialog(this, id);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies visibility from the counter; for example, two shows and one hide leave a count
		// of 1, so the bar is shown again.
		if (progressBarCount > 0)
			setIndeterminateProgressBarVisibility(View.VISIBLE);
		else
			setIndeterminateProgressBarVisibility(View.INVISIBLE);
	}
	
	private void setIndeterminateProgressBarVisibility(int visibility) {
		if (indeterminateProgressBar != null) {
			indeterminateProgressBar.setVisibility(visibility);
		}
	}
	
	protected Handler getHandler() {
		// Another screen's onDestroy may have cleared the shared handler, so it is made anew.
		if (handler == null) {
			handler = new Handler();
		}
		return handler;
	}
	


	/**
	 * Maps english, french and arabic to their locales, and any other value, null included,
	 * selects Spanish; the name is then stored under the preference key language.
	 */
	protected void setLanguage(String language) {
		Resources resources = getResources();
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();

		if ("english".equals(language))
			configuration.locale = Locale.ENGLISH;
		else if ("french".equals(language))
			configuration.locale = Locale.FRANCE;
		else if ("arabic".equals(language))
			configuration.locale = new Locale("ar");
		else
			configuration.locale = new Locale("es");

		resources.updateConfiguration(configuration, dm);

		SharedPreferencesHelper.setPreference(this, "language", language);

	}
	
	protected void showModalProgressDialog() {
		// Only the step from 0 to 1 shows the dialog; for example, show, show, hide, hide shows it
		// once and dismisses it on the second hide.
		if (modalProgressDialogCount++ == 0) {
			// 1 is the id of the progress dialog
			showDialog(1);
		}
	}
	
	protected void hideModalProgressDialog() {
		// Calls must pair with showModalProgressDialog: an unmatched hide leaves the count
		// negative, and the count is only logged, not reset.
		if (--modalProgressDialogCount == 0) {
			dismissDialog(1);
		}
		if (modalProgressDialogCount < 0) {
			Log.w(TAG, "WARNING: The modalProgressDialogCount is less than  zero");
		}
	}

	/**
	 * Shows a dialog depending on the error
	 * 
	 * @param e
	 */
	protected void showDialog(AppError e) {
		DialogHelper.showDialog(this, e);
	}
	
	/**
	 * Shows a dialog with a text message
	 * 
	 * @param msg
	 */
	protected void showDialog(String msg){
		DialogHelper.showDialog(this, msg);
	}
	
	
	protected void showInderterminateProgressBar() {
		// Same counting rule as the modal dialog: only the step from 0 to 1 shows the bar and only
		// the step from 1 to 0 hides it.
		if (progressBarCount++ == 0) {
			setIndeterminateProgressBarVisibility(View.VISIBLE);
		}
	}
	
	protected void hideInderterminateProgressBar() {
		// A negative count is logged but not clamped, so later shows must first bring it back to
		// zero before the bar appears.
		if (--progressBarCount == 0) {
			setIndeterminateProgressBarVisibility(View.INVISIBLE);
		}
		if (progressBarCount < 0) {
				Log.w(TAG, "WARNING: The progressBarCount is less than  zero");
		}
	}
	
	protected void showToast(String s) {
		Toast.makeText(this, s, Toast.LENGTH_LONG).show();
	}

	protected void showToast(String s, Runnable delayedAction) {
		// The action is posted through getHandler, so it still has a Handler even after another
		// screen's onDestroy has cleared the shared field.
		showToast(s);
		// The delay is 2500 ms of uptime, which does not advance during deep sleep.
		getHandler().postAtTime(delayedAction, SystemClock.uptimeMillis() + 2500);
	}
	
	protected void showToast(int resourceId) {
		Toast.makeText(this, resourceId, Toast.LENGTH_LONG).show();
	}

	protected void showToast(int resourceId, Runnable delayedAction) {
		showToast(resourceId);
		// Same 2500 ms uptime delay as the string overload.
		getHandler().postAtTime(delayedAction, SystemClock.uptimeMillis() + 2500);
	}


	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Clearing the static field affects every instance; actions already posted stay queued
			// on the old Handler's looper.
			handler = null;
		}
		 RecycleViewUtil.recycleList();
	}

	/**
	 * Overlays the banner_splash layout on the window content with a 600 ms fade-in, an 800 ms
	 * hold and a 600 ms fade-out, then sets it to GONE, about 2000 ms in all.
	 */
	protected void showVBBranding() {
		LayoutInflater mInflater = getLayoutInflater();
		final View brandingView = mInflater.inflate(R.layout.banner_splash, null);
		getWindow().addContentView(brandingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// fade in the view
		final Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(600);

		fadeInAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				brandingView.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
				fadeOutAnimation.setStartOffset(800); // wait 800 millis
				fadeOutAnimation.setDuration(600);
				fadeOutAnimation.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {}
					
					@Override
					public void onAnimationRepeat(Animation animation) {}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						brandingView.setVisibility(View.GONE);
					}
				});
				brandingView.setAnimation(fadeOutAnimation);
			}
		});
		brandingView.startAnimation(fadeInAnimation);
	}
    
 // 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
 	private boolean isShouldHideKeyboard(View v, MotionEvent event) {
 		// The bounds come from the view's window position; for example, left 100 and width 200
 		// give right 300, and the strict comparisons count a touch exactly on an edge as outside,
 		// so the method returns true there.
 		if (v != null && (v instanceof EditText)) {
 			int[] l = { 0, 0 };
 			v.getLocationInWindow(l);
 			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
 					+ v.getWidth();
 			if (event.getX() > left && event.getX() < right && event.getY() > top
 					&& event.getY() < bottom) {
 				// 点击EditText的事件，忽略它。
 				return false;
 			} else {
 				return true;
 			}
 		}
 		// 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
 		return false;
 	}
    // 获取InputMethodManager，隐藏软键盘
 	private void hideKeyboard(IBinder token) {
 		// A null token, as from a view not attached to a window, skips the call.
 		if (token != null) {
 			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
 			im.hideSoftInputFromWindow(token,
 					InputMethodManager.HIDE_NOT_ALWAYS);
 		}
 	}
 	
}
