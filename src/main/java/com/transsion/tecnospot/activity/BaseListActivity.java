/*
 * Base for list screens built on ListActivity. onCreate drops the title bar, sets the translucent
 * status bar and replaces a static Handler shared by all instances. onPostCreate finds the
 * indeterminate progress bar and moves the top bar view into topbar_layout. Show and hide calls
 * for the progress bar and modal dialog are counted, so only the first show and last hide change
 * the UI; the bar is hidden on pause and restored from its count on resume. Toasts can schedule a
 * follow-up action 2500 ms later on the static handler, which this class never clears.
 */
package com.transsion.tecnospot.activity;

import android.app.Dialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.transsion.api.TLog;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.TSManager;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.utils.ConfigUtil;
import com.transsion.tecnospot.utils.DialogHelper;

/**
 * Base list activity used throughout the whole application.
 */
public abstract class BaseListActivity extends ListActivity {

	public boolean  showMainMenu(){
		return true;
	}
	
    /**
     * onKeyDown returns this for the search key, so the default true consumes it.
     */
    public boolean doSearchMethod(){
    	return true;
    }
    
	public Class  getMenuEntryClass(){
		return this.getClass();
	}
	
	// This is the id of the progressbar component
    private static final int INDETERMINATE_PROGRESS_BAR_RESOURCER_ID = R.id.indeterminate_progress_bar;
 
	// The handler used by the view in order to update the UI 
    protected static Handler handler;
	
	// The indeterminateProgressBar (visible throughout the application)
	private View indeterminateProgressBar;
	
	// The count for the progress bars
	private int modalProgressDialogCount = 0;
	
	/**
	 * Number of shows not yet matched by a hide; the show and hide methods change it inside
	 * synchronized blocks, and onResume reads it to restore the bar.
	 */
	private int progressBarCount = 0;
	
	private static final String TAG = BaseActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, which subclasses such as CommentList call after
		// super.onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 设置沉浸式状态栏
		ConfigUtil.setTranslucentStatus(this);

		// Static, so the Handler of the most recently created list screen serves all of them; the
		// delayed-toast overloads use it directly.
		handler = new Handler();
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
		// In a layout without the bar the field stays null and every visibility change does
		// nothing.
		if (indeterminateProgressBar != null) {
			indeterminateProgressBar.bringToFront();
		}
		
		addTopBarView();
	}


	
	protected void addTopBarView() {
		ViewGroup topBarLayout = findViewById(R.id.topbar_layout);
		View topbarView = findViewById(R.id.topbar_view);

		if ((topBarLayout != null) && (topbarView != null)) {

			// Remove the view from the parent layout
			ViewGroup parent = (ViewGroup) topbarView.getParent();
			// A view that still has a parent cannot be added elsewhere, so it is detached first.
			parent.removeView(topbarView);

			// Add the view to the top bar layout
			topBarLayout.addView(topbarView);

			// Ensure that the view is visible
			topbarView.setVisibility(View.VISIBLE);
		}
	}
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog(1) below reaches DialogHelper through this method.
		return DialogHelper.onCreateDialog(this, id);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The count survives a pause, so one pending show makes the bar visible again on return.
		if (progressBarCount > 0)
			setIndeterminateProgressBarVisibility(View.VISIBLE);
		else
			setIndeterminateProgressBarVisibility(View.INVISIBLE);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Hides the bar without changing the count, so onResume can restore it.
		setIndeterminateProgressBarVisibility(View.INVISIBLE);
	}
	
	private void setIndeterminateProgressBarVisibility(int visibility) {
		if (indeterminateProgressBar != null) {
            indeterminateProgressBar.setVisibility(visibility);
		}
	}
	
	protected void showModalProgressDialog() {
		// Only the step from 0 to 1 shows dialog 1; nested calls only add to the count.
		if (modalProgressDialogCount++ == 0) {
			// 1 is the id of the progress dialog
			showDialog(1);
		}
	}
	
	protected void hideModalProgressDialog() {
		// Only the step from 1 to 0 dismisses the dialog; an unmatched hide leaves the count
		// negative, which is logged only when TSManager.isLoggable() is true.
		if (--modalProgressDialogCount == 0) {
			dismissDialog(1);
		}
		if (modalProgressDialogCount < 0 && TSManager.isLoggable()) {
			TLog.e(TAG, "WARNING: The modalProgressDialogCount is less than  zero");
		}
	}

	public void showDialog(AppError e) {
		DialogHelper.showDialog(this, e);
	}
	
	public void showInderterminateProgressBar() {
		// Locking on the activity makes the zero test and the increment one step, so two
		// concurrent callers cannot both see zero.
		synchronized (this) {
			if (progressBarCount == 0) {
				setIndeterminateProgressBarVisibility(View.VISIBLE);
			}
			progressBarCount++;
		}
		
	}
	
	public void hideInderterminateProgressBar() {
		synchronized (this) {
			// The decrement and the test share the lock used by the show; a negative count is not
			// reset.
			progressBarCount--;
			if (progressBarCount == 0) {
				setIndeterminateProgressBarVisibility(View.INVISIBLE);
			} else if (progressBarCount < 0 && TSManager.isLoggable()) {
				TLog.e(TAG, "WARNING: The progressBarCount is less than  zero");
			}
		}
		
	}
	
	protected void showToast(String s) {
		// Short duration here, while the delayed overloads still wait 2500 ms.
		Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
	}
	
	protected void showToast(String s, Runnable delayedAction) {
		showToast(s);
		// Posts on the static handler set in onCreate; the action runs 2500 ms of uptime later.
		handler.postAtTime(delayedAction, SystemClock.uptimeMillis() + 2500);
	}


	
	protected void showToast(int resourceId) {
		Toast.makeText(this, resourceId, Toast.LENGTH_SHORT).show();
	}
	
	protected void showToast(int resourceId, Runnable delayedAction) {
		showToast(resourceId);
		// Same 2500 ms uptime delay as the string overload.
		handler.postAtTime(delayedAction, SystemClock.uptimeMillis() + 2500);
	}

	
	@Override
	protected void onDestroy() {
		// Leaves the static handler in place, unlike BaseActivity's onDestroy.
		super.onDestroy();
	}

}
