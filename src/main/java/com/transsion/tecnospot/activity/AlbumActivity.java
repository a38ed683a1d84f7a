/*
 * Shows a grid of one album's pictures loaded from the server and lets the user add a picture
 * taken with the camera or picked from the gallery. onCreate reads the album id, builds the album
 * request and an AlbumPictureListAdapter that both get the same listener, then starts loading. On
 * success the listener calls onDataChanged, which toggles the add button, stores posthash and
 * poststarttime, and switches between the grid and the no-data text. The add button opens a
 * chooser dialog on devices with a camera, or goes straight to the gallery. onActivityResult sends
 * camera (code 0) and gallery (code 1) results to doUpload, which starts
 * AlbumUploadPictureActivity with code 2; when that returns, the grid is refreshed and the album
 * list is marked stale.
 */
package com.transsion.tecnospot.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.AlbumResponse;
import com.transsion.tecnospot.server.requests.IServerRequest.ServerRequestListener;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.utils.DialogHelper;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.view.AlbumPictureListAdapter;

import java.io.File;
import java.util.List;

/**
 * Shows the pictures of an album
 */
public class AlbumActivity extends BaseActivity {
	private static final String TAG = AlbumActivity.class.getName();

	public static final String INTENT_EXTRA_USER_ID = "INTENT_EXTRA_USER_ID";
	/**
	 * Along with INTENT_EXTRA_POSTHASH, this is forwarded to the upload screen only when the last
	 * album response carried a posthash.
	 */
	public static final String INTENT_EXTRA_POSTSTARTTIME = "INTENT_EXTRA_POSTSTARTTIME";
	public static final String INTENT_EXTRA_POSTHASH = "INTENT_EXTRA_POSTHASH";
	/**
	 * Key under which doUpload passes the picture's file path to AlbumUploadPictureActivity.
	 */
	public static final String INTENT_EXTRA_PICTURE_DATA = "PICTURE_DATA";

	/**
	 * Fixed path the camera app is told to write to in doPhotoFromCamera, and that
	 * onActivityResult checks for request code 0; each capture overwrites it.
	 */
	public static final String CAMERA_TEMP_FILE = "/sdcard/temppicture.jpg";
	private TextView noData;

	/** PictureIds to show */
	private List pictures;

	private GridView gridView;
	/**
	 * Built once in onCreate and handed to the adapter, which issues it on each refresh.
	 */
	private PaginableServerRequest albumsRequest;
	private AlbumPictureListAdapter albumListAdapter;
	private DownloadImageListener albumDownloadImageListener;
	/**
	 * Read from the intent in onCreate; 0 or a negative value counts as invalid and leaves the
	 * grid, request and adapter unset.
	 */
	private int albumId;
	/**
	 * Together with poststarttime, copied from every album response; a null posthash means neither
	 * value is forwarded to the upload.
	 */
	private String posthash;
	private String poststarttime;
	/**
	 * The chooser dialog, assigned only when onCreateDialog builds it; it stays null on devices
	 * without a camera, because the dialog is never requested there.
	 */
	private Dialog dialog;

	/**
	 * Builds the listener shared by the album request and the adapter. Success updates the screen
	 * through onDataChanged, every outcome hides the progress bar shown in onCreate, and errors
	 * are shown as a dialog.
	 */
	private ServerRequestListener createMemberServerRequestListener() {
		return new ServerRequestListener() {
			public void onServerRequestSuccess(final Object result) {

				onDataChanged((PaginableServerResponse) result);

				hideInderterminateProgressBar();
			}

			public void onServerRequestError(AppError error) {
				hideInderterminateProgressBar();
				showDialog(error);
			}

			public void onServerRequestCanceled() {
				hideInderterminateProgressBar();
			}
		};
	}

	/**
	 * Starts the upload of the given picture file.
	 * 
	 * @param data path of the picture file
	 */
	private void doUpload(String data) {
		// A null path, such as a gallery row with no DATA value, shows a toast instead of starting
		// the upload.
		if (data != null) {
			// Let AlbumUploadPictureActivity do the upload
			Intent i = new Intent();
			i.setClass(this, AlbumUploadPictureActivity.class);
			i.putExtra(INTENT_EXTRA_PICTURE_DATA, data);
			// Uses the same album id key that onCreate reads from this activity's own intent.
			i.putExtra("com.transsion.tecnospot.INTENT_EXTRA.album_id", albumId);
			if (posthash != null) {
				// Pass on the posthash and poststarttime parameters
				i.putExtra(INTENT_EXTRA_POSTSTARTTIME, poststarttime);
				i.putExtra(INTENT_EXTRA_POSTHASH, posthash);
			}
			// Request code 2 is handled in onActivityResult by refreshing the grid.
			startActivityForResult(i, 2);
		} else {
			showToast("Unable to get picture data.");
		}
	}

	/**
	 * Interprets the response and retrieves all needed data.
	 * 
	 * @param response
	 */
	protected void onDataChanged(PaginableServerResponse response) {
		// The add button is shown only when the response allows adding a picture; onCreate starts
		// it hidden.
		if (((AlbumResponse) response.getResponseContent()).canAddPicture()) {
			View v = findViewById(R.id.topbar_button);
			v.setVisibility(View.VISIBLE);
		} else {
			View v = findViewById(R.id.topbar_button);
			v.setVisibility(View.GONE);
		}

		// get posthash and stuff
		posthash = ((AlbumResponse) response.getResponseContent()).getPosthash();
		poststarttime = ((AlbumResponse) response.getResponseContent()).getPoststarttime();

		pictures = ((AlbumResponse) response.getResponseContent()).getPictures();
		// An empty list swaps the grid for the no-data text; for example, an album with 0 pictures
		// shows only noData.
		if (pictures.size() < 1) {
			gridView.setVisibility(View.GONE);
			noData.setVisibility(View.VISIBLE);
		} else {
			gridView.setVisibility(View.VISIBLE);
			noData.setVisibility(View.GONE);
		}
	}

	/**
	 * Asks a camera app to save its shot to CAMERA_TEMP_FILE under request code 0; this is reached
	 * only from the chooser dialog, so the dialog has been created.
	 */
	protected void doPhotoFromCamera() {
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri uri = Uri.fromFile(new File(CAMERA_TEMP_FILE));
		i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(i, 0);
		dialog.dismiss();
	}

	/**
	 * Request code 1 asks any content provider for an image.
	 */
	protected void doPhotoFromLibrary() {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_GET_CONTENT);
		i.setType("image/*");
		startActivityForResult(i, 1);
		// Without a camera the chooser dialog is never shown
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled or failed results are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 0) { // from camera
				File f = new File(CAMERA_TEMP_FILE);
				if (f.exists()) {
					doUpload(f.getAbsolutePath());
				} else {
					showToast("Unable to find camera temporary file.");
				}
			} else if (requestCode == 1) { // from library
				// Resolve the file path of the picked image
				Uri uri = data.getData();
				ContentResolver resolver = getContentResolver();
				// Queries the returned URI and reads the MediaStore DATA column of the first row
				// to get a file path for the upload.
				Cursor c = resolver.query(uri, null, null, null, null);
				c.moveToFirst();
				String photoFile = c.getString(c.getColumnIndex(MediaStore.MediaColumns.DATA));
				c.close();
				doUpload(photoFile);
			} else if (requestCode == 2) {
				// refresh the grid
				albumListAdapter.refresh();
				// Marks the album list stale so AlbumListActivity reloads on its next onResume.
				SharedPreferencesHelper.setPreference(getApplicationContext(), "albumListDirty", true);
			}
		}
	}

	public void onClickTopBarButton(View v) {
		// The camera-or-library choice is offered only when the device reports a camera; otherwise
		// the gallery opens directly.
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			showDialog(R.string.album_dialog_new_photo);
		} else {
			doPhotoFromLibrary();
		}
	}

	/**
	 * Rebuilds the layout after a configuration change, keeping the visibility of the add button
	 * and the no-data text, and reattaches the existing adapter instead of building a new request.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Visibilities are read before setContentView, because that call replaces these views.
		int topbarVisibility = findViewById(R.id.topbar_button).getVisibility();
		int noDataVisibility = noData.getVisibility();
		setContentView(R.layout.album);
		TextView title = findViewById(R.id.title_text);
		title.setText(R.string.photos_title);
		noData = findViewById(R.id.no_data_view);
		noData.setVisibility(noDataVisibility);
		// Only a valid album gets the add icon, as in onCreate.
		if (albumId > 0) {
			ImageView topbar_button = findViewById(R.id.topbar_button);
			topbar_button.setImageResource(R.drawable.ic_add);
			topbar_button.setVisibility(topbarVisibility);
		}

		gridView = findViewById(R.id.grid_view);
		gridView.setAdapter(albumListAdapter);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album);
		TextView title = findViewById(R.id.title_text);
		title.setText(R.string.photos_title);
		noData = findViewById(R.id.no_data_view);

		Intent intent = getIntent();
		// A missing extra gives 0, which the next check treats as invalid.
		albumId = intent.getIntExtra("com.transsion.tecnospot.INTENT_EXTRA.album_id", 0);
		if (albumId <= 0) {
			// For an invalid id only the error dialog is shown; gridView, albumsRequest and
			// albumListAdapter stay null.
			this.showDialog(R.string.album_invalid_album_id_error_message);
		} else {
			ImageView topbar_button = findViewById(R.id.topbar_button);
			topbar_button.setImageResource(R.drawable.ic_add);
			topbar_button.setVisibility(View.GONE);

			gridView = findViewById(R.id.grid_view);

			// Shows the blank placeholder, then sets each arriving picture to 120x120 pixels with
			// fit-center scaling and asks the grid to redraw and lay out again.
			albumDownloadImageListener = new ImageViewDownloadImageListener(R.drawable.blank) {
				@Override
				public void onImageAvailable(String url, Object view, File imageFile) {
					super.onImageAvailable(url, view, imageFile);
					hideInderterminateProgressBar();
					ImageView iv = (ImageView) view;
					iv.setScaleType(ScaleType.FIT_CENTER);
					iv.setLayoutParams(new GridView.LayoutParams(120, 120));
					gridView.postInvalidate();
					gridView.forceLayout();
				}

				@Override
				public void onPreDownload(String url, Object view) {
					super.onPreDownload(url, view);
					showInderterminateProgressBar();
				}
			};

			// One listener instance is passed to both the request and the adapter.
			ServerRequestListener listener = createMemberServerRequestListener();
			albumsRequest = ServicesManager.getServerRequestBuilder().buildAlbumServerRequest(albumId, listener);

			albumListAdapter = new AlbumPictureListAdapter(this, albumDownloadImageListener, albumsRequest, listener);
			gridView.setAdapter(albumListAdapter);
			albumListAdapter.refresh();

			// Stays visible until the listener or an image callback hides it.
			showInderterminateProgressBar();
		}
	}

	/**
	 * Builds the camera/library chooser and keeps it in the dialog field so doPhotoFromCamera and
	 * doPhotoFromLibrary can dismiss it; every other id goes to DialogHelper.
	 */
	protected Dialog onCreateDialog(int dialogId) {
		switch (dialogId) {
		case R.string.album_dialog_new_photo:
			dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.album_new_photo_dialog);
			Button b = dialog.findViewById(R.id.from_camera_button);
			b.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					doPhotoFromCamera();
				}
			});
			b = dialog.findViewById(R.id.from_library_button);
			b.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					doPhotoFromLibrary();
				}
			});
			return dialog;

		default:
			return DialogHelper.onCreateDialog(this, dialogId);
		}
	}

	protected void onResume() {
		super.onResume();

		// Reloads only when the albumGridViewDirty preference is set, then clears it; the null
		// check covers the invalid-id case, where no adapter exists.
		if (albumListAdapter != null
				&& SharedPreferencesHelper.getBooleanPreference(getApplicationContext(), "albumGridViewDirty", false)) {
			albumListAdapter.refresh();
			SharedPreferencesHelper.setPreference(getApplicationContext(), "albumGridViewDirty", false);
		}
	};

}
