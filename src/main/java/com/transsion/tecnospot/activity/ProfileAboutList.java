/*
 * Shows the signed-in user's member profile as a list and lets them open an edit screen or pick a
 * new picture for upload. onCreate builds the list adapter, takes the user id from the
 * authenticator and calls refreshData, which sends a "friends" member request. The listener's
 * success callback stores the response, passes its MemberResponse to the adapter, hides the
 * loading views, reveals the edit button and clears the shared update flag that onResume checks
 * before fetching again. Picture flow: onCreateDialog() offers camera or library, routing through
 * PermissionsActivity when permissions are lacking. onActivityResult sends the resulting file path
 * to the upload screen and refreshes once that screen returns.
 */
package com.transsion.tecnospot.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.transsion.permission.PermissionsActivity;
import com.transsion.permission.PermissionsChecker;
import com.transsion.tecnospot.Constance;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.MemberResponse;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.utils.AdminationViewUtil;
import com.transsion.tecnospot.utils.CommonUtils;
import com.transsion.tecnospot.utils.DialogHelper;
import com.transsion.tecnospot.utils.PhoneDeviceInfo;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.view.AboutListAdapter;
import com.transsion.tecnospot.view.CustomDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SdCardPath")
public class ProfileAboutList extends BaseActivity {
	// tag for logging and debug purposes, should be private
	private static final String TAG = "ProfileAboutList";

	/**
	 * Request code for PermissionsActivity; onActivityResult compares against it after the
	 * RESULT_OK branches, so a permission result that is not RESULT_OK still reaches that check.
	 */
	private static final int REQUEST_CODE = 0;
	/**
	 * The camera button checks both permissions. The library button checks both but asks only for
	 * storage when any are missing.
	 */
	private static final String[] PERMISSIONS = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA };
	public static final int GET_PHOTO_FROM_ALBUM_REQUEST_CODE = 1;
	public static final int AUTHORIZE_ACTIVITY_REQUEST_CODE = 0;
	public static final int GET_PHOTO_FROM_CAMERA_REQUEST_CODE = 2;
	public static final int UPLOAD_ACTIVITY_REQUEST_CODE = 3;

	public static final String CAMERA_TEMP_FILE = "/sdcard/temppicture.jpg";
	public static final String INTENT_EXTRA_PICTURE_DATA = "PICTURE_DATA";

	public static final String REQUEST_PERMISSION_CAMERA = "camera";
	public static final String REQUEST_PERMISSION_LIBRARY = "library";
	private  File outFile = null;

	private PermissionsChecker mPermissionsChecker;

	/**
	 * Prefixing the simple class name gives the key
	 * "ProfileAboutListINTENT_EXTRA_MEMBER_RESPONSE".
	 */
	public static final String INTENT_EXTRA_MEMBER_RESPONSE = ProfileAboutList.class.getSimpleName()
			+ "INTENT_EXTRA_MEMBER_RESPONSE";
	/**
	 * Last successful member response; updateProfile reads its content, so it stays null until the
	 * first success callback.
	 */
	private PaginableServerResponse response;

	private Dialog dialog;

	private String filePath = null;

	private Bitmap.CompressFormat format;
	private long fileSize = 0;

	private ListView aboutList;
	private AboutListAdapter aboutListAdapter;
	private IServerRequest.ServerRequestListener memberListener;
	private String userId;

	private DownloadImageListener downloadImageListener;

	private CustomDialog waitingDialog;

	private boolean refreshself = false;
	private ImageButton mBackBtn;
	private ImageButton mEditProfileBtn;
	private ProgressBar mProgressBar;
	private TextView mLoadingText;

	/**
	 * Each call returns a new listener. refreshData stores it in memberListener so the back button
	 * and onDestroy can cancel requests tied to it.
	 */
	private IServerRequest.ServerRequestListener createMemberServerRequestListener() {
		return new IServerRequest.ServerRequestListener<PaginableServerResponse>() {
			public void onServerRequestCanceled() {
				mProgressBar.setVisibility(android.view.View.GONE);
				mLoadingText.setVisibility(android.view.View.GONE);
			}

			public void onServerRequestError(AppError error) {
				mProgressBar.setVisibility(android.view.View.GONE);
				mLoadingText.setVisibility(android.view.View.GONE);
				ShowToastUtil.showToast(error.getUserMessage());
			}

			@SuppressWarnings("unchecked")
			public void onServerRequestSuccess(PaginableServerResponse response) {

				// A null response leaves the progress views showing and the edit button unchanged.
				if (null != response) {
					ProfileAboutList.this.response = response;
					aboutListAdapter.onDataChanged((MemberResponse) response.getResponseContent());
					mProgressBar.setVisibility(android.view.View.GONE);
					mLoadingText.setVisibility(android.view.View.GONE);
					mEditProfileBtn.setVisibility(android.view.View.VISIBLE);
					// Resetting the shared flag here means onResume refetches only once per
					// profile update, not on every resume.
					Constance.UPDATE_PROFILE_SUCCESS = false;

				}

			}
		};

	}

	/**
	 * Opens the upload screen for a non-null path. Its result comes back as
	 * UPLOAD_ACTIVITY_REQUEST_CODE and triggers refreshData. A null path shows a toast and starts
	 * nothing.
	 */
	private void doUpload(String filePath) {
		if (filePath != null) {
			Intent uploadIntent = new Intent();
			uploadIntent.setClass(this, ProfileUploadPictureActivity.class);
			uploadIntent.putExtra(INTENT_EXTRA_PICTURE_DATA, filePath);
			startActivityForResult(uploadIntent, UPLOAD_ACTIVITY_REQUEST_CODE);
		} else {
			showToast(R.string.unable_get_picture_data);
		}
	}

	private void refreshData() {
		showInderterminateProgressBar();
		// Call the server to retrieve data
		memberListener = createMemberServerRequestListener();
		ServicesManager.getServerRequestBuilder()
				.buildMemberServerRequest(memberListener, userId, "friends").asyncExecute();

	}

	protected void doPhotoFromCamera() {
		// give the name of the temp image file for the camera to take photo in
		// it.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		ContentValues values = new ContentValues(1);
		// Quoting IMG makes SimpleDateFormat emit it literally, so the name is IMG_ followed by
		// date and time digits, with .jpg appended below.
		String FileName = "'IMG'_yyyyMMdd_HHmmss";
		SimpleDateFormat dateFormat = new SimpleDateFormat(FileName);
		FileName = dateFormat.format(new Date(System.currentTimeMillis())) + ".jpg";
		// The name is kept in CommonUtils because onActivityResult rebuilds the same
		// temp-directory path from it after the camera returns.
		CommonUtils.setImagePath(FileName);
		// The DATA column sets the absolute path of the inserted MediaStore row, and the returned
		// content Uri is where the camera app writes its output.
		values.put(MediaStore.Images.Media.DATA,
				new File(PhoneDeviceInfo.tempPictrueFileDir(), CommonUtils.getImagePath()).getAbsolutePath());
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
		startActivityForResult(intent, GET_PHOTO_FROM_CAMERA_REQUEST_CODE);
	}

	/**
	 * Open photo album for selecting image
	 */
	public void doPhotoFromLibrary() {
		Intent photoAlbumIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		photoAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(photoAlbumIntent, GET_PHOTO_FROM_ALBUM_REQUEST_CODE);
	}

	/**
	 * Returns the text after the last dot, e.g. "photo.jpg" gives "jpg". A name without a dot
	 * comes back whole, and since split drops trailing empty strings, "a." gives "a".
	 */
	private String getLast(String image) {
		String[] str = image.split("\\.");
		return str[str.length - 1];
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		File mPictrueFileDir= PhoneDeviceInfo.tempPictrueFileDir();
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == GET_PHOTO_FROM_CAMERA_REQUEST_CODE) {
				// The directory is created if absent, but a missing file still ends the flow with
				// a toast instead of an upload.
				if (!mPictrueFileDir.exists()) {
					mPictrueFileDir.mkdir();
				}				
				outFile = new File(mPictrueFileDir, CommonUtils.getImagePath());
				if(!outFile.exists()){
					ShowToastUtil.showToast(R.string.pic_file_not_ext);
					return;
				}
				doUpload(outFile.getAbsolutePath());
				return;
			} else if (requestCode == GET_PHOTO_FROM_ALBUM_REQUEST_CODE) {
				// Resolves the picked Uri through CommonUtils.getPath and falls back to the Uri's
				// own path when that returns null.
				Uri uri = data.getData();
				String path = CommonUtils.getPath(this, uri);
				if (path == null) {
					path = uri.getPath();
				}
				doUpload(path);
				return;
			} else if (requestCode == UPLOAD_ACTIVITY_REQUEST_CODE) {
				refreshData();
				return;
			}
		}
		// result of the permission request screen; 1 means the permissions were denied
		if (requestCode == REQUEST_CODE) {
			if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
				return;
			}
			// PermissionsActivity returns the action string that was passed when it started.
			// Comparing it with the two constants resumes whichever picture source the user chose.
			if (data != null) {
				String type = data.getAction();

				if (REQUEST_PERMISSION_CAMERA.equals(type)) {
					doPhotoFromCamera();
				}
				if (REQUEST_PERMISSION_LIBRARY.equals(type)) {
					doPhotoFromLibrary();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_about_list);
		waitingDialog = new CustomDialog(this);
		mPermissionsChecker = new PermissionsChecker(this);
		downloadImageListener = new ImageViewDownloadImageListener(R.drawable.default_logged_user_avatar,
				R.drawable.loading);
		aboutList = findViewById(R.id.listview);
		aboutListAdapter = new AboutListAdapter(this, downloadImageListener);
		aboutList.setAdapter(aboutListAdapter);
		// userId is null on a fresh instance, so the signed-in user's id is always used here.
		if (null == userId) {
			userId = ServicesManager.getAuthenticator().getUserId();
		}
		refreshData();
		((TextView) findViewById(R.id.title_text)).setText(R.string.profile_my_title_text);
		mEditProfileBtn = findViewById(R.id.topbar_button);
		// The edit button only becomes visible in the success callback, which is also what sets
		// the response that updateProfile reads.
		mEditProfileBtn.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {
				updateProfile();
			}
		});
		mBackBtn = findViewById(R.id.back_button);
		mBackBtn.setVisibility(android.view.View.VISIBLE);
		mBackBtn.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {
				// Cancels requests registered with the current listener before closing.
				ServerRequest.cancelRequestsForListener(memberListener);
				finish();
			}
		});
		mProgressBar = findViewById(R.id.progress);
		mProgressBar.setIndeterminateDrawable(AdminationViewUtil.createProgressBarAdmination(this));
		mProgressBar.setVisibility(View.VISIBLE);
		mLoadingText = findViewById(R.id.msg_loading);
		mLoadingText.setVisibility(View.VISIBLE);
	}

	/**
	 * Passes the loaded MemberResponse to the edit screen under the "memberResponse" key. When
	 * that screen sets the shared flag, onResume reloads this list.
	 */
	public void updateProfile() {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("memberResponse",
				(MemberResponse) response.getResponseContent());
		intent.setClass(this, EditUserProfileActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Only the first key-down event finishes the activity; repeats from a held key go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void startPermissionsActivity(String permission, String permissionAction) {
		PermissionsActivity.startActivityForResult(this, REQUEST_CODE, permissionAction, permission);
	}

	/**
	 * Both buttons dismiss the dialog after acting, whether they started the permission screen or
	 * the picture source directly.
	 */
	public void onCreateDialog() {
		final CustomDialog uploadPhoto = new CustomDialog(this);
		uploadPhoto.ShowUpLoadPhotoDialog(getString(R.string.album_upload_title),
				getString(R.string.album_new_photo_from_camera_button), new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
							PermissionsActivity.startActivityForResult(ProfileAboutList.this, REQUEST_CODE, REQUEST_PERMISSION_CAMERA, PERMISSIONS);
						} else {
							doPhotoFromCamera();
						}
						uploadPhoto.dismiss();

					}
				}, getString(R.string.album_new_photo_from_library_button), new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
							// enter and request permission
							startPermissionsActivity(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_PERMISSION_LIBRARY);
						} else {
							doPhotoFromLibrary();
						}
						uploadPhoto.dismiss();
					}
				});
	}

	/**
	 * The progress dialog's maximum is the byte length of the file at filePath, so upload progress
	 * can be set in bytes. Other ids go to DialogHelper.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case R.string.album_upload_progress_dialog:
			ProgressDialog dialog = new ProgressDialog(this);
			File file = new File(filePath);
			fileSize = file.length();
			dialog.setMax((int) fileSize);

			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.setMessage(getString(R.string.album_upload_progress_dialog));

			return dialog;
		default:
			return DialogHelper.onCreateDialog(this, id);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// memberListener is null only if refreshData never ran; otherwise its outstanding request
		// is cancelled with the activity.
		if (null != memberListener) {
			ServerRequest.cancelRequestsForListener(memberListener);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the profile when the shared flag reports an update since the last successful
		// load.
		if (Constance.UPDATE_PROFILE_SUCCESS) {
			refreshData();
		}
	}
}
