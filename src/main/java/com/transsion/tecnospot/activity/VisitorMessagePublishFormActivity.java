/*
 * Publishes a visitor message for the user id passed in the launching intent, reusing the
 * PublishFormActivity form with its title, tool image and spinner hidden. Submitting sends the
 * trimmed body through a server request while a modal progress dialog shows. On success the screen
 * flags the visitor message list as dirty, returns RESULT_OK with the original intent and finishes
 * after a toast. A missing user id leads to RESULT_CANCELED and finishing.
 */
package com.transsion.tecnospot.activity;

import android.os.Bundle;
import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.view.CustomDialog;

public class VisitorMessagePublishFormActivity extends PublishFormActivity {

	/**
	 * Read in onCreate; when the extra is missing it stays null and onCreate arranges a cancel and
	 * finish.
	 */
	private String userid;

	@Override
	public void onClickSubmit(View view) {
		// Both the error and success callbacks close the progress dialog; cancellation does
		// nothing.
		IServerRequest.ServerRequestListener<Boolean> requestListener = new IServerRequest.ServerRequestListener<Boolean>() {
			@Override
			public void onServerRequestError(AppError error) {
				hideModalProgressDialog();
				showToast(error.getUserMessage());
			}

			@Override
			public void onServerRequestSuccess(Boolean result) {
				hideModalProgressDialog();
				visitorMessageSuccessComplete();
			}

			@Override
			public void onServerRequestCanceled() {}
		};

		String message = editorBody.getText().toString().trim();
		// The trimmed length must be at least 3: "  hi " trims to "hi", length 2, and only shows
		// the too-short toast.
		if (message.length() > 2) {
			// request is an inherited field; the progress dialog is shown after the asynchronous
			// call starts.
			request = ServicesManager.getServerRequestBuilder().buildVisitorMessageMessageServerRequest(this.userid, message, requestListener);
			request.asyncExecute();

			showModalProgressDialog();
		} else {
			showToast(R.string.visitor_message_too_short);
		}

	}

	@Override
	public void onDataChange(View view, Object data) {
		// no-op
	}

	public void onClickChange(View view) {
		// no-op
	}

	@Override
	protected int getActivityTitle() {
		return R.string.visitor_message_new_message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		findViewById(R.id.publish_title).setVisibility(View.GONE);
		findViewById(R.id.tool_image).setVisibility(View.GONE);
		findViewById(R.id.spinner_content).setVisibility(View.GONE);

		findViewById(R.id.back_button).setVisibility(View.VISIBLE);
		findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Back asks for confirmation; only the OK button dismisses and finishes, and
				// cancel has no listener.
				final CustomDialog mNewApkCd = new CustomDialog(VisitorMessagePublishFormActivity.this);
				mNewApkCd.ShowConfirmDialog(
						getString(R.string.dialog_confirm_back),
						getString(R.string.dialog_ok_button_text),
						getString(R.string.dialog_cancel_button_text),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mNewApkCd.dismiss();
								finish();
							}
						},
						null
				);
			}
		});

		findViewById(R.id.publish).setVisibility(View.VISIBLE);
		findViewById(R.id.publish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onClickSubmit(view);
			}
		});

		// The extra key must match the one the caller puts in the intent.
		userid = getIntent().getStringExtra("com.transsion.tecnospot.INTENT_EXTRA.userid");
		if (userid == null)
		{
			showToast("Invalid UserID", new Runnable() {
				@Override
				public void run() {
					setResult(RESULT_CANCELED);
					finish();
				}
			});
		}
	}

	protected void visitorMessageSuccessComplete() {
		// Sets visitorMessagesListDirty to true in shared preferences before returning RESULT_OK
		// with the launching intent.
		SharedPreferencesHelper.setPreference(getApplicationContext(), "visitorMessagesListDirty", true);
		setResult(RESULT_OK, getIntent());
		showToast(R.string.visitor_message_sent_success, new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}
}
