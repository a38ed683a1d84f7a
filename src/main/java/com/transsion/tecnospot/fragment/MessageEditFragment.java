/*
 * Compose form for a private message. onCreateView shows the sender's name, binds the fields and
 * starts a buddy-list request whose names feed the recipients autocomplete. onClickSend checks the
 * inputs, shows this class's waiting dialog and sends an insert-PM request. The request's listener
 * holds the fragment weakly and routes the result to onSendSuccess or onSendError. A success marks
 * three PM cache keys as dirty and clears subject and body. lazyLoad only warns when no user is
 * logged in.
 */
package com.transsion.tecnospot.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.Friend;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.view.CustomDialog;

import java.lang.ref.WeakReference;
import java.util.List;

public class MessageEditFragment extends LazyFragment {
	private static final String TAG = "MessageEditFragment";
	private boolean isPrepared;
	protected EditText pmBody;
	protected EditText pmSubject;
	protected AutoCompleteTextView pmRecipients;
	/**
	 * A separate dialog from LazyFragment's private one. It is created in onCreateView, and the
	 * send listener dismisses it.
	 */
	private CustomDialog waitingDialog;
	private ImageView pmPublish;
	protected ArrayAdapter autoCompleteAdapter;
	protected ServerRequest request;
	protected Handler handler;

	/**
	 * Static and weakly referencing the fragment, so a pending request does not keep a destroyed
	 * fragment reachable. Each callback does nothing once the fragment has been collected.
	 */
	protected static class PrivatePMServerRequestListener implements
			IServerRequest.ServerRequestListener<Boolean> {

		private WeakReference<MessageEditFragment> pmWeakReference;

		PrivatePMServerRequestListener(MessageEditFragment context) {
			this.pmWeakReference = new WeakReference<MessageEditFragment>(
					context);
		}

		@Override
		public void onServerRequestSuccess(Boolean result) {
			if (pmWeakReference != null && pmWeakReference.get() != null)
				if (pmWeakReference.get().waitingDialog.isShowing()) {
					pmWeakReference.get().waitingDialog.dismiss();
				}

			if (pmWeakReference != null && pmWeakReference.get() != null)
				pmWeakReference.get().onSendSuccess();
		}

		@Override
		public void onServerRequestError(AppError error) {
			if (pmWeakReference != null && pmWeakReference.get() != null)
				if (pmWeakReference.get().waitingDialog.isShowing()) {
					pmWeakReference.get().waitingDialog.dismiss();
				}
			if (pmWeakReference != null && pmWeakReference.get() != null)
				pmWeakReference.get().onSendError(error);
		}

		/**
		 * A cancel only dismisses the dialog, with no success or error handling.
		 */
		@Override
		public void onServerRequestCanceled() {
			if (pmWeakReference != null && pmWeakReference.get() != null)
				if (pmWeakReference.get().waitingDialog.isShowing()) {
					pmWeakReference.get().waitingDialog.dismiss();
				}
		}

	}

	/**
	 * The first failing check shows its toast and stops the send. Only an exact empty string is
	 * rejected, so a subject of spaces passes. Lengths are counted in chars: a 101-char subject
	 * shows the title-limit toast, and a 101-char body shows the too-long toast.
	 */
	public void onClickSend(View view) {
		if ("".equals(pmRecipients.getText().toString())) {
			ShowToastUtil.showToast(R.string.pm_enter_recipients_text);
		} else if ("".equals(pmSubject.getText().toString())) {
			ShowToastUtil.showToast(R.string.pm_enter_subject_text);
		} else if ("".equals(pmBody.getText().toString())) {
			ShowToastUtil.showToast(R.string.pm_enter_body_text);
		}

		else if (pmSubject.getText().toString().length() > 100) {
			ShowToastUtil
					.showToast(R.string.client_titlemaxchars_limit_exceeded);
		} else if (pmBody.getText().toString().length() > 100) {
			ShowToastUtil.showToast(R.string.pm_message_toolong);
		} else {
			// Shown with no text. The listener dismisses it on success, error or cancel.
			waitingDialog.ShowWaitingDialogNoSoftKey(null);
			ServicesManager
					.getServerRequestBuilder()
					.buildPrivateInsertPMServerRequest(
							pmBody.getText().toString(),
							pmSubject.getText().toString(),
							pmRecipients.getText().toString(),
							new PrivatePMServerRequestListener(this))
					.asyncExecute();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.pm_form_for_editmessage, null);
		TextView fromWhere = view.findViewById(R.id.pm_from_where);
		fromWhere.setText(getString(R.string.message_send_from)
				+ ServicesManager.getAuthenticator().getUsername());
		waitingDialog = new CustomDialog(getActivity());
		pmBody = view.findViewById(R.id.pm_body);
		pmSubject = view.findViewById(R.id.pm_subject);
		pmRecipients = (AutoCompleteTextView) view
				.findViewById(R.id.pm_recipients);
		// While the body is touched, the parent may not intercept events, so the body can scroll
		// inside a scrolling parent. ACTION_MASK strips the pointer-index bits, so the lock is
		// released on ACTION_UP. Returning false lets the EditText still handle the touch.
		pmBody.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				view.getParent().requestDisallowInterceptTouchEvent(true);
				if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
					view.getParent().requestDisallowInterceptTouchEvent(false);
				}
				return false;
			}
		});

		// A new buddy-list request is sent on every onCreateView. A failure only shows a toast and
		// leaves recipients without suggestions.
		ServicesManager
				.getServerRequestBuilder()
				.buildMiscBuddylistServerRequest(
						new IServerRequest.ServerRequestListener<List>() {
							@Override
							public void onServerRequestCanceled() {

							}

							@Override
							public void onServerRequestError(AppError error) {
								ShowToastUtil.showToast(error.getUserMessage());
							}

							@Override
							public void onServerRequestSuccess(List result) {
								constructAutoCompleteAdapter(result);
							}
						}).asyncExecute();

		// Set before lazyLoad so the login check can run if the tab is already visible.
		isPrepared = true;
		lazyLoad();
		return view;
	}

	protected void constructAutoCompleteAdapter(List result) {
		// A null or empty result builds no adapter. Each item is cast to Friend, and only its
		// username is kept.
		if (result != null && result.size() > 0) {
			String[] buddyList = new String[result.size()];
			for (int i = 0; i < result.size(); i++) {
				buddyList[i] = ((Friend) result.get(i)).getUsername();
			}
			autoCompleteAdapter = new ArrayAdapter(MyApp.getGlobalContext(),
					R.layout.pm_form_auto_complete_item, buddyList);
			pmRecipients.setAdapter(autoCompleteAdapter);
			// AutoCompleteTextView treats a threshold of 0 or less as 1, so suggestions start
			// after one typed character.
			pmRecipients.setThreshold(0);
		}
	}

	protected void onSendError(AppError error) {
		// Codes are compared exactly, unlike the contains checks in LazyFragment. An unmatched
		// code shows no toast, and the dialog has already been dismissed.
		if ("pmrecipientsnotfound".equals(error.getCode()))
			ShowToastUtil.showToast(R.string.pm_recipients_not_found);
		else if ("archivepm_limitexceed".equals(error.getCode()))
			ShowToastUtil.showToast(R.string.pm_daily_limit_exceeded);
		else if ("pmfloodcheck".equals(error.getCode())
				|| "postfloodcheck".equals(error.getCode()))
			ShowToastUtil.showToast(R.string.pm_wait_try_again);
		else if ("invalid_pm_recipients".equals(error.getCode()))
			ShowToastUtil.showToast(R.string.pm_invalid_recipient);
		else if ("toolong".equals(error.getCode())
				|| "maxchars_exceeded_x_y".equals(error.getCode()))
			ShowToastUtil.showToast(R.string.pm_message_toolong);
		else if ("pm_adminoff".equals(error.getCode()))
			ShowToastUtil.showToast(R.string.pms_disabled);
		else if ("please_enter_message_x_chars".equals(error.getCode()))
			ShowToastUtil.showToast(R.string.new_thread_message_too_short);
	}

	/**
	 * Sets the inbox, sent and folder-list dirty keys to true in shared preferences. The
	 * recipients stay, so another message can go to the same people.
	 */
	protected void onSendSuccess() {
		SharedPreferencesHelper.setPreference(MyApp.getGlobalContext(),
				"pmListInboxDirty", true);
		SharedPreferencesHelper.setPreference(MyApp.getGlobalContext(),
				"pmListSentDirty", true);
		SharedPreferencesHelper.setPreference(MyApp.getGlobalContext(),
				"pmFolderListDirty", true);
		ShowToastUtil.showToast(R.string.privatemessages_message_sent,
				new Runnable() {
					@Override
					public void run() {
					}
				});
		pmBody.setText("");
		pmSubject.setText("");
	}

	@Override
	protected void lazyLoad() {
		if (!isPrepared || !isVisible) {
			return;
		} else {
			// No data is loaded here. The only visible-time action is the login reminder.
			if (!ServicesManager.getAuthenticator().isUserLogged()) {
				// 未登录提示登录
				ShowToastUtil.showToast(R.string.login_first);
			}
		}

	}

	/**
	 * These lifecycle overrides only pass on to the base class, so the base onDestroy still
	 * cancels the listener requests.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
