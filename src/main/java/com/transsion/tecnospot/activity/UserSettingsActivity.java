/*
 * Hosts the settings screen. It shows a list whose item at position 1 clears the internal cache on
 * a worker thread, and an update flow that queries an AppStore, downloads either a delta patch to
 * be merged or the full package, and offers to install the result. Network and worker callbacks
 * report back through TSHandler, which holds the activity weakly and drives the cleaning and
 * synthesis dialogs by message code. checkNewVision must run before the download methods, because
 * it creates mAppStore and fills mAppInfo, which they read. onDestroy clears and nulls the
 * handler, so later synthesis callbacks stop posting.
 */
package com.transsion.tecnospot.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velsatec.misdk.app.ApkCallback;
import com.velsatec.misdk.app.AppInfo;
import com.velsatec.misdk.app.AppStore;
import com.velsatec.misdk.app.Constants;
import com.velsatec.misdk.http.HttpCallback;
import com.velsatec.misdk.http.HttpResult;
import com.velsatec.misdk.utils.Util;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.adapter.SystemListAdapter;
import com.transsion.tecnospot.utils.CommonUtils;
import com.transsion.tecnospot.utils.ConfigUtil;
import com.transsion.tecnospot.utils.DataCleanUtils;
import com.transsion.tecnospot.view.CustomDialog;

import java.io.File;
import java.lang.ref.WeakReference;

public class UserSettingsActivity extends Activity {
	/**设置项列表**/
	private ListView mSysListView;
	private SystemListAdapter mSystemListAdapter;
	private Context mContext;
	/**
	 * Delay in milliseconds before CleanRunnale posts DIALOG_CLEAN_END after cleaning.
	 */
	public final static long DELAYMILL = 1000l;
	private ProgressDialog  mProgressDialog;

	/**
	 * Only DIALOG_SYNTHESIS_ERROR is passed to showDialog here; DIALOG_CLEAN_START and
	 * DIALOG_CLEAN_END are used as TSHandler message codes rather than dialog ids.
	 */
	public static final int DIALOG_NEW_VISION       = 0;
	public static final int DIALOG_NO_NEW_VISION = 1;
	public static final int DIALOG_SYNTHESIS_ERROR=2;
	public static final int DIALOG_EXIST_PACKAGE=3;
	public static final int DIALOG_INSTALL_APK=4;
	public static final int DIALOG_CLEAN_START = 5;
	public static final int DIALOG_CLEAN_END = 6;

	private AppStore mAppStore;
	private AppInfo mAppInfo;
	private int versionCode;
	private String packageName;

	/**
	 * Denominator for download progress percentages. It is set to the delta or full size before
	 * each download starts, and reset to the full size when merging fails.
	 */
	private int mPackageSize;
	/**退出按键**/
	private ImageButton mBackButton;
	/**温馨提示框**/
	private CustomDialog mCleanPb;
	/**
	 * A new progress dialog is created for every download; the HTTP callbacks update and dismiss
	 * whichever instance was assigned last.
	 */
	private CustomDialog mDownloadPd;
	/**
	 * Shown while the downloaded patch is merged; TSHandler message 0 dismisses it.
	 */
	private ProgressDialog mSynthesisDd;
	/**标题显示框**/
	private TextView mTitleText;
	/**
	 * Created with the activity and set to null in onDestroy, which the synthesis callback checks
	 * before posting.
	 */
	private TSHandler handler = new TSHandler(this);
	private final static String TAG = "UserSettingsActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_settings);
		ConfigUtil.setTranslucentStatus(this);
		mContext = this;
		mCleanPb = new CustomDialog(this);
		mTitleText = findViewById(R.id.title_text);
		mTitleText.setText(R.string.settings);
		mBackButton = findViewById(R.id.back_button);
		mBackButton.setVisibility(View.VISIBLE);
		mBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mSystemListAdapter = new SystemListAdapter(this);
		mSysListView = findViewById(R.id.sys_menu);
		mSysListView.setAdapter(mSystemListAdapter);
		mSysListView.setOnItemClickListener(new onSysListItemClick());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Starts the full-package download of mAppInfo into Constants.NEW_APK_PATH with the expected
	 * MD5. It needs mAppStore and mAppInfo from checkNewVision, and mDownloadPd already shown.
	 */
	public void  allPackageDownload(String url) {     //整包下载返回回来的下载地址
		mAppStore.downloadApk(""+mAppInfo.mAppid, url, Constants.NEW_APK_PATH,
				mAppInfo.mMD5, new HttpCallback() {
					
					@Override
					public void httpUploadProcess(long uploadSize) {}
					
					//下载过程中的进度更新
					@Override
					public void httpDownloadProcess(long downloadSize) {
						// Percent of mPackageSize: 512 of 2048 bytes gives (int)(0.25*100) = 25.
						// The floating division avoids integer truncation to 0, and a size of 0
						// makes the quotient infinite or NaN instead of throwing.
						mDownloadPd.setProgress((int)(downloadSize*1.0/mPackageSize*100));
					}
					
					//下载完成以后的回调，如果成功则提升框问用户是否安装
					@Override
					public void httpResult(HttpResult httpResult) {
						mDownloadPd.dismiss();
						// A nonzero error number only closes the dialog; no retry or message
						// follows.
						if (httpResult.mErrorNo == 0) { //下载成功
							askToInstallNewApk();
						}
					}
				});
	}
	/**
	 * 
	 *初始化下载和合成的dialog
	 */
	public ProgressDialog createDownLoadProgreeDialog() {
		// Horizontal-style dialog that the back key can cancel but a touch outside cannot.
		ProgressDialog mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setTitle(getString(R.string.download));
		mProgressDialog.setCancelable(true);
		mProgressDialog.setButton(ProgressDialog.BUTTON_POSITIVE,
				getString(R.string.dialog_cancel_button_text),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The button's only action here is setting the shared Constants.is flag.
						Constants.is = true;
					}
				});
		mProgressDialog.setCanceledOnTouchOutside(false);
		return mProgressDialog;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Activity.showDialog caches one dialog per id, so each is built once. Ids other than the
		// two cases yield an alert with no title or message.
		AlertDialog.Builder builder =new AlertDialog.Builder(this);
		switch (id) {
		case DIALOG_NO_NEW_VISION://最新版本
			builder.setTitle(getString(R.string.check_update));
			builder.setMessage(getString(R.string.current_version_is_newest));
			builder.setPositiveButton(R.string.dialog_yes, null);
			break;
		case DIALOG_SYNTHESIS_ERROR:  //差分包下载失败提示进行整包下载
			builder.setTitle(getString(R.string.check_update)).setMessage(
					getString(R.string.download_diff_pkg_erro))
					.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {			
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Fallback after a failed merge: a fresh progress dialog and a
							// full-package download, whose percentages use the mPackageSize that
							// TSHandler message 1 has already reset.
							mDownloadPd = new CustomDialog(UserSettingsActivity.this);
							mDownloadPd.ShowDownLoadDialog(R.string.download, R.string.dialog_cancel_button_text, null);
							mDownloadPd.setProgress(0);
							mDownloadPd.show();
							allPackageDownload(mAppInfo.mPackageUrl);					
						}
					})
					.setNegativeButton(R.string.dialog_no, null);
			break;

		}
		return builder.create();
	}
	public class onSysListItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Only position 1 reacts; cleaning runs off the UI thread and reports through handler.
			switch (position) {
			case 1:
				new Thread(new CleanRunnale(handler)).start();
				break;
			}
		}
	}

	/**
	 *
	 * @return true 有最新安装包
	 */
	public boolean checkIsExistNewPackage(){
		// Needs mAppInfo with a non-null MD5; a missing file returns false before any hashing.
		String MD5 = mAppInfo.mMD5;
		if (!new File(Constants.NEW_APK_PATH).exists()){
			return false;
		}
		// Only a file whose hash matches the server's MD5 counts as installable, so a stale or
		// partial download is treated as absent.
		if (MD5.equals(Util.toMd5(Constants.NEW_APK_PATH ))){//提供新的MD5校验，若通过则可安装
			return true;
		}
		else {
			return false;
		}

	}

	/**
	 *下载成功提升安装最新apk
	 */
	public void askToInstallNewApk(){
		// The install button dismisses the dialog and hands NEW_APK_PATH to the installer; the no
		// button has no listener.
		final CustomDialog mNewApkCd= new CustomDialog(this);
		mNewApkCd.ShowMessageDialog(R.string.update, R.string.apk_downLoad_success, R.string.install, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mNewApkCd.dismiss();
				Util.autoInstallApk(Constants.NEW_APK_PATH, mContext);
			}
		}, R.string.dialog_no, null);

	}
	/**
	 * 存在新安装包在sd卡上
	 */
	public void existNewPackage(){
		// Same install action as askToInstallNewApk, but worded for a package already found on
		// storage.
		final CustomDialog mNewApkCd= new CustomDialog(this);
		mNewApkCd.ShowMessageDialog(R.string.update, R.string.exist_download_new_apk, R.string.dialog_yes, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mNewApkCd.dismiss();
				Util.autoInstallApk(Constants.NEW_APK_PATH, mContext);
			}
		}, R.string.dialog_cancel_button_text, null);
	}

	/**
	 * 温馨提示当前无新版本
	 */
	public void showNoNewVersion(){
		CustomDialog mUserSettingCd = new CustomDialog(this);
		mUserSettingCd.ShowMessageDialog(getString(R.string.check_update),
				getString(R.string.current_version_is_newest), getString(R.string.dialog_yes), null, null, null);
	}

	/**
	 * 分析返回最新apk包，是否在sd卡有下载好的合成后的新安装包
	 */
	public void  downloadAPK(){
		// Prompt showing the update description; nothing is downloaded unless the user taps the
		// do-now button.
		final CustomDialog messageDialog = new CustomDialog(this);
		messageDialog.ShowMessageDialog(getString(R.string.check_update), mAppInfo.description, getString(R.string.do_now), new View.OnClickListener() {			//温馨提示进行新apk下载
			@Override
			public void onClick(View v) {
				messageDialog.dismiss();
				mDownloadPd = new CustomDialog(UserSettingsActivity.this);
				mDownloadPd.ShowDownLoadDialog(R.string.download, R.string.dialog_cancel_button_text, null);
				mDownloadPd.setProgress(0);
				//差分包下载
				if (mAppStore.checkServiceExist() &&
						mAppInfo.getPackageStatus() == 0) {
					mPackageSize = mAppInfo.deltaSize;
				} else { //整包下载
					mPackageSize = mAppInfo.mPackageSize;
				}

				mDownloadPd.show();

				if (mAppStore.checkServiceExist()&&
						mAppInfo.getPackageStatus() == 0) {

					// On success the patch is merged against mAppInfo.mMD5, and the merge result
					// decides between installing and falling back to the full package.
					mAppStore.downloadPacth(mAppInfo.deltaUrl, new HttpCallback() {

						@Override
						public void httpUploadProcess(long uploadSize) {}

						@Override
						public void httpResult(HttpResult httpResult) {
							mDownloadPd.dismiss();
							if (httpResult.mErrorNo == 0) {
								//差分包合成
								mSynthesisDd =ProgressDialog.show(mContext,"","synthesising");
								mAppStore.getSyntheticApk(mAppInfo.mMD5, new ApkCallback() {
									@Override
									public void result(int result) {
										//差分包合并
										Message msg = new Message();
										msg.what = 0;
										// The local copy keeps the null check and both sends on
										// one reference even if onDestroy clears the field
										// meanwhile. After destruction the callback returns
										// without installing.
										TSHandler h = handler;
										if (h == null) {
											return;
										}
										// Message 0 dismisses the synthesis dialog before the
										// result is examined, whatever the outcome.
										h.sendMessage(msg);

										if (result==0) {
											//差分包合并成功
											askToInstallNewApk();
										} else {
											//差分包合并失败
											Message msg1 = new Message();
											// Message 1 makes TSHandler switch mPackageSize to the
											// full size and show DIALOG_SYNTHESIS_ERROR.
											msg1.what =1;
											h.sendMessage(msg1);
										}
									}
								});

							}
						}
						@Override
						public void httpDownloadProcess(long downloadSize) {
							int persent = (int)(downloadSize*1.0/mPackageSize*100);
							mDownloadPd.setProgress(persent);
						}


					});
				}else{
					// Full-package path, taken when the service is missing or the status is
					// nonzero.
					allPackageDownload(mAppInfo.mPackageUrl);
				}
			}
		}, getString(R.string.late_do), null);

	}

	/**
	 * 提供新版本信息
	 */
	public void checkNewVision(){
		// Entry point of the update flow; the progress dialog stays until httpResult arrives.
		createProgressDialog();
		mAppStore =new AppStore(mContext);   //AppStore初始化
		/**版本信息 packageName
		 * 
		 */
		versionCode=CommonUtils.getAppVersionCode(this);
		packageName=CommonUtils.getAppPackageName(this);
		// Sends the current version code and getPackageName() to the update service; the result
		// drives all the branches below.
		mAppStore.getUpdateInfo(""+versionCode, getPackageName(), new HttpCallback() {   //获取更新信息
			@Override
			public void httpUploadProcess(long uploadSize){}

			@Override
			public void httpDownloadProcess(long downloadSize) {}

			@Override
			public void httpResult(HttpResult httpResult) { //返回最新版本信息
				mProgressDialog.dismiss();
				if (httpResult.mErrorNo == 0) {  //返回成功
					// A null result object ends the flow silently; otherwise a verified local
					// package is offered before any new download.
					mAppInfo = (AppInfo) httpResult.getResultObject();
					if (mAppInfo!=null){
						if (checkIsExistNewPackage()){//存在本地合成的新安装包
							existNewPackage();
						}else{
							//分析返回的值并回调提示是否存在新版本,mAppStore.getStatus()
							downloadAPK();
						}
					}
				}else if (httpResult.mErrorNo== -5){//-5为错误返回值

					// Statuses 2 and 16 both mean no newer version; unlisted statuses show
					// nothing.
					switch (httpResult.getStatus()) {
						case 2:
							showNoNewVersion();
							break;
						case 16:
							showNoNewVersion();
							break;
						case 0:  //用户没找到
							Toast.makeText(mContext, "user_not_exists", Toast.LENGTH_SHORT).show();
							break;
						case 15:  //参数错误
							Toast.makeText(mContext, "param_error", Toast.LENGTH_SHORT).show();
							break;
						case 14: //用户无效
							Toast.makeText(mContext, "user_not_validate", Toast.LENGTH_SHORT).show();
							break;

					}
				}else{//网络不通
					// Any error number other than 0 and -5 is reported as no network, using the
					// application context.
					Toast.makeText(MyApp.getGlobalContext(),R.string.no_network_tip,Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	private void createProgressDialog(){
		mProgressDialog = ProgressDialog.show(this,"",getString(R.string.check_new_version));
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Drops pending messages such as a delayed DIALOG_CLEAN_END so they are not handled
			// after destruction.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	/**
	 * Static, with a weak reference, so queued messages do not keep a finished activity from being
	 * collected; messages arriving after collection are ignored.
	 */
	protected static class TSHandler extends Handler {
		private WeakReference<UserSettingsActivity> activityWeakReference;
		TSHandler(UserSettingsActivity activity) {
			activityWeakReference = new WeakReference<UserSettingsActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			UserSettingsActivity activity = activityWeakReference.get();
			if (activity != null) {
				switch (msg.what) {
					// Codes 0 and 1 come from the synthesis callback, and 5 and 6 from
					// CleanRunnale.
					case 0:
						activity.mSynthesisDd.dismiss();
						break;
					case 1:
						// Resetting the size first makes the full-package download started from
						// the error dialog report correct percentages.
						activity.mPackageSize = activity.mAppInfo.mPackageSize;
						activity.showDialog(DIALOG_SYNTHESIS_ERROR);  //差分包合成失败
						break;
					case DIALOG_CLEAN_START:
						try {
							// The waiting dialog is shown only while the activity window is
							// usable, and a BadTokenException from a stale window is logged
							// instead of propagating.
							if ( activity!=null && !activity.isFinishing() && !activity.isDestroyed()){
								activity.mCleanPb.ShowWaitingDialogNoSoftKey( R.string.cleaning);
							}
						} catch (WindowManager.BadTokenException e) {
							Log.e("UserSettingsActivity","WindowManager.BadTokenException e = "+ e);
						}
						break;
					case DIALOG_CLEAN_END:
						// Refreshes the list before dismissing the waiting dialog; the success
						// toast uses the application context rather than the activity.
						activity.mSystemListAdapter.notifyDataSetChanged();
						if (activity.mCleanPb != null
								&& activity.mCleanPb.isShowing()) {

							activity.mCleanPb.dismiss();
						}
						Toast.makeText(MyApp.getGlobalContext(),R.string.cleanup_success,Toast.LENGTH_SHORT).show();
						break;
				}
			}
		}
	}

	protected static class CleanRunnale implements Runnable {

		/**
		 * Static, so every new instance overwrites the handler used by all instances.
		 */
		private static Handler handler;

		CleanRunnale(Handler handler1) {
			handler = handler1;
		}

		@Override
		public void run() {
			//清缓存
			DataCleanUtils.cleanInternalCache();
			// Cleaning has already finished when the start message is posted, so the waiting
			// dialog appears after the work and is then closed by the delayed end message.
			handler.sendEmptyMessage(DIALOG_CLEAN_START);
			try {
				// The end message is sent whatever the remaining size reads, so the waiting dialog
				// is always dismissed. The 1000 ms delay keeps it on screen for at least a second.
				if (!"0 K".equals(DataCleanUtils.getTotalCacheSize())) {
					Log.w(TAG, "cache not fully cleaned");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			handler.sendEmptyMessageDelayed(DIALOG_CLEAN_END, DELAYMILL);
		}
	}

}
