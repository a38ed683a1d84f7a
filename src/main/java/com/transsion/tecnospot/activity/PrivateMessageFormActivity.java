/*
 * Runs the compose screen for a private message in one of three modes chosen by the intent action:
 * new, reply or forward. onCreate binds the views, fetches the buddy list in the background to
 * feed the recipient autocomplete, and prefills fields from the intent extras for the chosen mode.
 * Sending checks the three fields, shows a waiting dialog and fires an insert request whose
 * listener closes the dialog and hands off to onSendSuccess or onSendError. Both the title-bar
 * back button and the hardware back key go through onBackPressed1, which asks for confirmation
 * only when subject or body holds text.
 */
package com.transsion.tecnospot.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.Friend;
import com.transsion.tecnospot.model.beans.MemberResponse;
import com.transsion.tecnospot.model.beans.PrivateShowPMResponse;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.utils.DialogHelper;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.utils.StringUtils;
import com.transsion.tecnospot.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class PrivateMessageFormActivity extends BaseActivity {
	
	/**
	 * Semicolon-separated recipient list for the new-message mode; entries that parse as integers
	 * are treated as user ids and resolved to names, the rest are shown as typed.
	 */
	public static final String INTENT_EXTRA_RECIPIENTS = "com.vbulletin.activity.PrivateMessageFormActivity.recipients";
	/**
	 * Serializable PrivateShowPMResponse read in reply and forward modes; its getters are called
	 * directly, so callers of those modes must supply it.
	 */
	public static final String INTENT_EXTRA_SHOWPMRESPONSE = "com.vbulletin.activity.PrivateMessageFormActivity.showpmresponse";
	/**
	 * The action picks both the title and the prefill branch; a missing or unknown action gets the
	 * new-message title and no prefill.
	 */
	public static final String INTENT_ACTION_NEW = "com.vbulletin.activity.PrivateMessageFormActivity.NEW";
	public static final String INTENT_ACTION_REPLY = "com.vbulletin.activity.PrivateMessageFormActivity.REPLY";
	public static final String INTENT_ACTION_FORWARD = "com.vbulletin.activity.PrivateMessageFormActivity.FORWARD";

	private ImageButton mBtnBack;
	protected AutoCompleteTextView pmRecipients;
	protected EditText pmSubject;
	protected EditText pmBody;
	/**
	 * Stays null until the buddy list arrives with at least one entry.
	 */
	protected ArrayAdapter autoCompleteAdapter;
	private ImageButton pmPublish;
	/**
	 * Set only in reply and forward modes.
	 */
	private PrivateShowPMResponse response;
	
	/**
	 * mCustomDialog serves the discard confirmation, waitingDialog the send progress; both are
	 * created in onCreate before any click can reach them.
	 */
	private CustomDialog mCustomDialog;
	private CustomDialog waitingDialog;

	/**
	 * Returns the string resource id of the activity title.
	 */
	private int getActivityTitle() {
		final String action = getIntent().getAction();

		if (INTENT_ACTION_NEW.equals(action)) {
			return R.string.pmform_title_new;
		} else if (INTENT_ACTION_REPLY.equals(action)) {
			return R.string.pmform_title_reply;
		} else if (INTENT_ACTION_FORWARD.equals(action)) {
			return R.string.pmform_title_forward;
		}
		// Fallback for a missing or unrecognised action.
		return R.string.pmform_title_new;
	}

		/**
	 * Constructs an autoCompleteAdapter from the specified list.
	 * 
	 * @param friends
	 */
	protected void constructAutoCompleteAdapter(List friends) {

		// A null or empty list leaves the field with no suggestions and keeps any adapter already
		// set.
		if (friends != null && friends.size() > 0) {

			final String[] friendsArray = new String[friends.size()];

			for (int i = 0; i < friends.size(); i++) {
				// Every element is cast to Friend, so a list of another type throws
				// ClassCastException here.
				friendsArray[i] = ((Friend) friends.get(i)).getUsername();
			}

			autoCompleteAdapter = new ArrayAdapter<String>(this,
					R.layout.pm_form_auto_complete_item, friendsArray);
			pmRecipients.setAdapter(autoCompleteAdapter);
			pmRecipients.setThreshold(0);
		}
	}

	public void onClickSend(View v) {
		// Fields are checked in the order recipients, subject, body, and only the first empty one
		// is reported; the test is for an exact empty string, so whitespace alone passes.
		if ("".equals(pmRecipients.getText().toString())) {
			Toast.makeText(this,R.string.pm_enter_recipients_text, Toast.LENGTH_SHORT).show();
		} else if ("".equals(pmSubject.getText().toString())) {
			Toast.makeText(this, R.string.pm_enter_subject_text, Toast.LENGTH_SHORT).show();
		} else if ("".equals(pmBody.getText().toString())) {
			Toast.makeText(this, R.string.pm_enter_body_text, Toast.LENGTH_SHORT).show();
			
		} else {
			// Shown before the request and dismissed in each of the three listener outcomes.
			waitingDialog.ShowWaitingDialogNoSoftKey(null);
			// Recipients go to the server as the raw field text, for example "alice; bob", without
			// splitting.
			ServicesManager
					.getServerRequestBuilder()
					.buildPrivateInsertPMServerRequest(
							pmBody.getText().toString(),
							pmSubject.getText().toString(),
							pmRecipients.getText().toString(),
							new IServerRequest.ServerRequestListener<Boolean>() {

								@Override
								public void onServerRequestCanceled() {
									// Guarded so a dialog already closed is not dismissed again.
									if (waitingDialog.isShowing()) {
										waitingDialog.dismiss();
									}
								}

								@Override
								public void onServerRequestError(
										AppError error) {
									if (waitingDialog.isShowing()) {
										waitingDialog.dismiss();
									}
									onSendError(error);
								}

								@Override
								public void onServerRequestSuccess(
										Boolean response) {
									if (waitingDialog.isShowing()) {
										waitingDialog.dismiss();
									}
									onSendSuccess();
								}
							}).asyncExecute();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		final String action = intent.getAction();

		// The layout must be set before any findViewById call below.
		setContentView(R.layout.pm_form);
		
		mCustomDialog = new CustomDialog(this);
		waitingDialog = new CustomDialog(this);

		final TextView title = findViewById(R.id.title_text);
		if (title != null) {
			title.setText(getActivityTitle());
		}
		
		final TextView from = findViewById(R.id.pm_from_where);
		if(from != null) {
			// Label text is the string resource followed directly by the logged-in username.
			from.setText(getString(R.string.message_send_from)+ServicesManager.getAuthenticator().getUsername());
		}

		pmBody = findViewById(R.id.pm_body);
		pmSubject = findViewById(R.id.pm_subject);

		pmRecipients = findViewById(R.id.pm_recipients);
		
		pmPublish = findViewById(R.id.publish);
		pmPublish.setVisibility(View.VISIBLE);
		pmPublish.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				onClickSend(v);
			}
		
		});
		
		mBtnBack = this.findViewById(R.id.back_button);
		mBtnBack.setVisibility(View.VISIBLE);
		mBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed1();
			}
		});

		// Build auto complete adapter
		ServicesManager
				.getServerRequestBuilder()
				.buildMiscBuddylistServerRequest(
                (new IServerRequest.ServerRequestListener<List>() {

								@Override
								public void onServerRequestCanceled() {
								}

								@Override
								public void onServerRequestError(
										AppError error) {
									// A failed buddy-list fetch only toasts; the form stays usable
									// without suggestions.
									ShowToastUtil.showToast(error.getUserMessage());
								}

								@Override
								public void onServerRequestSuccess(
										List response) {
									constructAutoCompleteAdapter(response);
								}
							}
                )).asyncExecute();

		// If it is a new message (INTENT_ACTION_NEW) but it has a list of
		// recipients, then prefills the recipients fields
		if (INTENT_ACTION_NEW.equals(action)) {
			final String recipients = intent
					.getStringExtra(INTENT_EXTRA_RECIPIENTS);

			if (!StringUtils.isEmpty(recipients)) {

				final ArrayList<String> userIdRecipients = new ArrayList<String>();
				String notFoundRecipients = "";
				// Example: "12; bob;7" splits into "12", " bob" and "7"; 12 and 7 parse after trim
				// and become ids, while " bob" fails and is kept untrimmed as a not-found name.
				for (String username : recipients.split(";")) {
					try {
						userIdRecipients.add(Integer.parseInt(username.trim())
								+ "");
					} catch (NumberFormatException nfe) {
						// The first unparsed entry is taken as is and later ones are joined with
						// "; ".
						notFoundRecipients = "".equals(notFoundRecipients) ? notFoundRecipients
								+ username
								: notFoundRecipients + "; " + username;
					}
				}

				// Unparsed names are written first so resolved names can be appended after them.
				pmRecipients.setText(notFoundRecipients);

				if (!userIdRecipients.isEmpty()) {
					// One member request is sent per id, all in flight at once, so names are
					// appended in the order responses arrive rather than the order of the ids.
					for (String userId : userIdRecipients) {

						// Retrieving user names from the user ids
						showInderterminateProgressBar();
						ServicesManager
								.getServerRequestBuilder()
								.buildMemberServerRequest(
                                        (new IServerRequest.ServerRequestListener<PaginableServerResponse>() {

														@Override
														public void onServerRequestCanceled() {
															hideInderterminateProgressBar();
														}

														@Override
														public void onServerRequestError(
																AppError error) {
															// A failed lookup drops that id silently; its name
															// never reaches the field.
															hideInderterminateProgressBar();
														}

														@Override
														public void onServerRequestSuccess(
																PaginableServerResponse response) {
															synchronized (this) {
																// Read-modify-write of the field: the new name is
																// appended with a "; " separator, or set alone when
																// the field is empty.
																String existingUserNames = pmRecipients
																		.getText()
																		.toString();
																String userName = (((MemberResponse) response
																		.getResponseContent())
																		.getMemberInfo()
																		.getUsername()) + "";
																if (!existingUserNames
																		.isEmpty()) {
																	pmRecipients
																			.setText(existingUserNames
																					+ "; " + userName);
																} else {
																	pmRecipients
																			.setText(userName);
																}
															}
															hideInderterminateProgressBar();
														}
													}
                                        ),
										userId, "friends").asyncExecute();
					}
				}
			}
		} else if (INTENT_ACTION_REPLY.equals(action)) {

			// Reply: the recipient is the original sender, the subject gets "RE: " and focus moves
			// to the body.
			response = (PrivateShowPMResponse) intent.getSerializableExtra(INTENT_EXTRA_SHOWPMRESPONSE);
			pmRecipients.setText(response.getFromusername());
			pmSubject.setText("RE: "+ response.getTitle());
			pmBody.requestFocus();
		} else if (INTENT_ACTION_FORWARD.equals(action)) {

			response = (PrivateShowPMResponse) intent.getSerializableExtra(INTENT_EXTRA_SHOWPMRESPONSE);
			// Forward leaves the recipient blank; the body wraps the original bbcode in a quote
			// tag naming the sender, e.g. "[QUOTE=alice]hi[/QUOTE]".
			pmSubject.setText("FW: "+response.getTitle());
			pmBody.setText("[QUOTE="+ response.getFromusername()+ "]"+ response.getBody().getMessage_bbcode()+ "[/QUOTE]");
		}
	}

    private void onBackPressed1(){
        // Recipient text is ignored here; the screen closes at once only when subject and body are
        // both empty.
        if(pmSubject.getText().length() == 0 && pmBody.getText().length() == 0){
            finish();
        } else {
            // OK dismisses the dialog and finishes; the cancel action is passed as null.
            mCustomDialog.ShowConfirmDialog(getString(R.string.dialog_confirm_back),
                    getString(R.string.dialog_ok_button_text), getString(R.string.dialog_cancel_button_text),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCustomDialog.dismiss();
                            finish();
                        }
                    }, null);
        }

    }

	@Override
	protected Dialog onCreateDialog(final int id) {

		// The dialog id is a string resource id; only the discard prompt is built here and every
		// other id goes to DialogHelper.
		switch (id) {
		case R.string.pm_discard_prompt:

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Passing id as the message works because the id is itself the prompt's string
			// resource.
			builder.setMessage(id);
			builder.setPositiveButton(R.string.dialog_yes,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			// "No" adds no action; the AlertDialog button simply closes the dialog.
			builder.setNegativeButton(R.string.dialog_no,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			return builder.create();

		default:
			return DialogHelper.onCreateDialog(this, id);
		}
	}

	/**
	 * Manages the error.
	 * 
	 * @param error
	 */
	protected void onSendError(AppError error) {
		hideInderterminateProgressBar();
		// Known server error codes map to specific toasts; only pm_adminoff also closes the form,
		// and any unrecognised code falls through to showDialog.
		if ("pmrecipientsnotfound".equals(error.getCode())) {
			ShowToastUtil.showToast(R.string.pm_recipients_not_found);
			
		} else if ("archivepm_limitexceed".equals(error.getCode())) {
			ShowToastUtil.showToast(R.string.pm_daily_limit_exceeded);
			
		} else if ("pmfloodcheck".equals(error.getCode())
				|| "postfloodcheck".equals(error.getCode())) {
			ShowToastUtil.showToast(R.string.pm_wait_try_again);
			
		} else if ("invalid_pm_recipients".equals(error.getCode())) {
			ShowToastUtil.showToast(R.string.pm_invalid_recipient);
			
		} else if ("toolong".equals(error.getCode())
				|| "maxchars_exceeded_x_y".equals(error.getCode())) {
			ShowToastUtil.showToast(R.string.pm_message_toolong);
			
		} else if ("pm_adminoff".equals(error.getCode())) {
			ShowToastUtil.showToast(R.string.pms_disabled);
			finish();
		} else if ("please_enter_message_x_chars".equals(error.getCode())) {
			ShowToastUtil.showToast(R.string.new_thread_message_too_short);
			
		} else {
			showDialog(error);
		}
	}

	/**
	 * Marks the message lists as dirty and closes the form once the
	 * confirmation toast has been shown.
	 */
	protected void onSendSuccess() {
		hideInderterminateProgressBar();
		// All three flags are set before the toast, so they are stored even if the activity
		// finishes.
		SharedPreferencesHelper.setPreference(getApplicationContext(),
				"pmListInboxDirty",
				true);
		SharedPreferencesHelper.setPreference(getApplicationContext(),
				"pmListSentDirty",
				true);
		SharedPreferencesHelper.setPreference(getApplicationContext(),
				"pmFolderListDirty",
				true);
		// finish is deferred to the callback passed with the toast instead of running immediately.
		ShowToastUtil.showToast(R.string.privatemessages_message_sent, new Runnable(){
			@Override
			public void run() {
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true so the default finish does not bypass the
		// confirmation; other keys keep default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed1();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	

}
