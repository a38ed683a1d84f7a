/*
 * Shows an album's pictures one at a time with their captions. Buttons or horizontal flings move
 * to the previous or next picture id from the current response. setImageTo fetches the picture's
 * details, stores the response, updates the caption and pictureId, then downloads the image into
 * the view through the image cache. A single tap opens the picture full screen, and the report
 * button sends a reason entered in a dialog. onCreate requires positive album and picture ids from
 * the intent.
 */
package com.transsion.tecnospot.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.AlbumPictureResponse;
import com.transsion.tecnospot.server.requests.IServerRequest.ServerRequestListener;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.utils.DialogHelper;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.StringUtils;

import java.io.File;

/**
 * Shows the pictures of an album one by one
 */
public class AlbumSlideShowActivity extends BaseActivity {
	private static final String TAG = AlbumSlideShowActivity.class.getName();

	public static final String INTENT_EXTRA_PICTURE_ID = "INTENT_EXTRA_PICTURE_ID";

	private ImageView image;
	private TextView caption;
	/** AlbumId getting passed in intent */
	private int albumId;
	/** PictureId getting passed in intent */
	private int pictureId;

	/**
	 * Response for the picture last loaded; it is null until the first load succeeds, and every
	 * navigation handler checks it before use.
	 */
	protected AlbumPictureResponse response;

	protected DownloadImageListener downloadImageListener;

	/**
	 * Turns horizontal flings into previous/next navigation and single taps into the full-screen
	 * view.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		private static final int SWIPE_MIN_DISTANCE = 50;
		private static final int SWIPE_MAX_OFF_PATH = 250;
		private static final int SWIPE_THRESHOLD_VELOCITY = 100;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				// Flings that drift more than 250 px vertically are ignored.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// A right-to-left swipe longer than 50 px and faster than 100 px/s goes to the
				// next picture; for example, x from 300 to 200 at a velocity of -800 goes to the
				// next one.
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					if (response != null)
						setImageTo(response.getNextPictureId());
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					if (response != null)
						setImageTo(response.getPrevPictureId());
				}
			} catch (Exception e) {
				// nothing
			}
			// Any exception in the navigation is swallowed, and the fling still counts as handled.
			return true;
		}

		public boolean onSingleTapConfirmed(MotionEvent ev) {
			if (response != null)
				NavigationActivityHelper.startFullScreenPictureActivity(AlbumSlideShowActivity.this, response.getPictureUrl());
			return true;
		}

	}

	private GestureDetector gestureDetector;

	/**
	 * pictureId changes only on success, so after a failed load the report and later navigation
	 * still refer to the previous picture.
	 */
	private void setImageTo(int newPictureId) {
		showInderterminateProgressBar();
		ServicesManager.getServerRequestBuilder().buildAlbumPictureServerRequest(albumId, newPictureId, new ServerRequestListener() {
			public void onServerRequestSuccess(final Object result) {
				PaginableServerResponse fullResponse = ((PaginableServerResponse) result);
				AlbumSlideShowActivity.this.response = (AlbumPictureResponse) (fullResponse.getResponseContent());
				// Now, set the caption
				String captionText = ((AlbumPictureResponse) fullResponse.getResponseContent()).getCaption();
				// An empty caption hides the view and clears its text, so the previous picture's
				// caption doesn't linger.
				if (!StringUtils.isEmpty(captionText)) {
					caption.setVisibility(TextView.VISIBLE);
					caption.setText(((AlbumPictureResponse) fullResponse.getResponseContent()).getCaption());
				} else {
					caption.setVisibility(TextView.GONE);
					caption.setText("");
				}
				// Set the new pictureId for further navigation
				pictureId = newPictureId;
				// Now, we can start retrieval of the picture
				ServicesManager.getImageCache().asyncDownloadImage(((AlbumPictureResponse) fullResponse.getResponseContent()).getPictureUrl(), downloadImageListener, image);

				hideInderterminateProgressBar();
			}

			public void onServerRequestError(final AppError error) {
				hideInderterminateProgressBar();
				showDialog(error);
			}

			public void onServerRequestCanceled() {
				hideInderterminateProgressBar();
			}
		}).asyncExecute();
	}

	/**
	 * Asks for a reason in a dialog whose OK button stays disabled until the text is non-empty; OK
	 * sends the album id, picture id and reason, with a modal progress dialog until the listener
	 * responds.
	 */
	public void onClickReport(View v) {
		final ServerRequestListener listener = new ServerRequestListener() {
			public void onServerRequestSuccess(final Object result) {
				hideModalProgressDialog();
				showDialog(R.string.post_report_success_dialog);
			}

			public void onServerRequestError(AppError error) {
				hideModalProgressDialog();
				// The email-disabled error code gets its own message instead of the generic error
				// dialog.
				if (ErrorCodes.REDIRECT_EMAILDISABLED_ERROR_CODE.equalsIgnoreCase(error.getCode())) {
					showDialog(R.string.report_email_disabled_dialog_message);
				} else {
					showDialog(error);
				}
			}

			public void onServerRequestCanceled() {
				hideModalProgressDialog();
			}
		};

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(R.string.publish_post_report_reason_title);
		alert.setIcon(R.drawable.ic_button_report);

		// Set an EditText view to get user input
		final EditText reasonInput = new EditText(this);
		reasonInput.setLines(4);
		reasonInput.setGravity(android.view.Gravity.TOP | android.view.Gravity.LEFT);
		reasonInput.setVerticalScrollBarEnabled(true);
		alert.setView(reasonInput);

		alert.setPositiveButton(R.string.dialog_ok_button_text, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String reason = reasonInput.getText().toString();

				// The ids are turned into strings by concatenating them with an empty string.
				ServicesManager.getServerRequestBuilder().buildAlbumReportSendemailServerRequest("" + albumId, "" + pictureId, reason, listener).asyncExecute();

				showModalProgressDialog();
			}
		});

		final AlertDialog alertDialog = alert.create();
		reasonInput.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// Checked after every edit, so clearing the text disables OK again.
				alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!TextUtils.isEmpty(s.toString()));
			}
		});

		alertDialog.show();
		// Runs after show(), because the dialog's buttons exist only once it has been created.
		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes to the gesture detector, which onCreate creates last.
		return gestureDetector.onTouchEvent(event);
	}

	public void onCommentsButtonClick(View v) {
		if (response != null) {
			NavigationActivityHelper.startPictureCommentsList(this, response);
		}
	}

	public void onNextButtonClick(View v) {
		if (response != null)
			setImageTo(response.getNextPictureId());
	}

	public void onPrevButtonClick(View v) {
		if (response != null)
			setImageTo(response.getPrevPictureId());
	}

	/**
	 * Results from started activities are ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_slide_show);
		TextView title = findViewById(R.id.title_text);
		title.setText(R.string.photos_title);
		caption = findViewById(R.id.caption);

		Intent intent = getIntent();
		albumId = intent.getIntExtra("com.transsion.tecnospot.INTENT_EXTRA.album_id", 0);
		pictureId = intent.getIntExtra(INTENT_EXTRA_PICTURE_ID, 0);

		// If either id is zero or negative, an error dialog is shown and nothing loads; response
		// stays null, so navigation does nothing.
		if ((albumId <= 0) || (pictureId <= 0)) {
			this.showDialog(R.string.album_invalid_album_id_error_message);
		} else {
			image = findViewById(R.id.picture);
			// Ties the progress bar to each image download: shown before it starts, hidden on
			// success or error.
			downloadImageListener = new ImageViewDownloadImageListener() {
				@Override
				public void onImageAvailable(String url, Object view, File imageFile) {
					super.onImageAvailable(url, view, imageFile);
					hideInderterminateProgressBar();
				}

				@Override
				public void onError(String url, Object view, Exception e) {
					super.onError(url, view, e);
					hideInderterminateProgressBar();
				}

				@Override
				public void onPreDownload(String url, Object view) {
					super.onPreDownload(url, view);
					showInderterminateProgressBar();
				}
			};
			setImageTo(pictureId);
		}

		// Gesture detection
		gestureDetector = new GestureDetector(new MyGestureDetector());
	}

	protected Dialog onCreateDialog(int dialogId) {
		return DialogHelper.onCreateDialog(this, dialogId);
	}

}
