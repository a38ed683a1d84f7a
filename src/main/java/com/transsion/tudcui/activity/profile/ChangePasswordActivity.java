/*
 * Lets a signed-in user change the password: the new one is checked locally, then the old one is
 * verified through the SDK manager, and only on success does the modify call run. A progress
 * dialog opened before the first request is shared by the callbacks, which dismiss it and toast
 * the server message on any error. After a successful change the session is logged out, the screen
 * finishes and either the third-party or the regular login screen opens, chosen from a stored
 * flag.
 */
package com.transsion.tudcui.activity.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.telnovel.tudcsdk.login.TUDCSdkInnerManager;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.utils.NetWorkUtil;
import com.transsion.tudcui.TUDCInternal;
import com.transsion.tudcui.ViewIds;
import com.transsion.tudcui.LayoutIds;
import com.transsion.tudcui.StringIds;
import com.transsion.tudcui.activity.BaseActivity;
import com.transsion.tudcui.activity.login.Login3rdActivity;
import com.transsion.tudcui.activity.login.LoginActivity;
import com.transsion.tudcui.helper.ViewHelper;
import com.transsion.tudcui.utils.AppUtils;

import sdk.common.core.AppContext;
import logging.Logger;
import common.ToastUtils;

public class ChangePasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText oldPasswordField;
	private EditText newPasswordField;
	/**
	 * Shared by onClick, the SDK callbacks and onDestroy; null until the first request starts.
	 */
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.tudc_acitvity_change_password);
		findViewById(ViewIds.change_password_back).setOnClickListener(this);
		findViewById(ViewIds.change_button).setOnClickListener(this);
		// Both password frames reuse one inner field id, so each field is looked up inside its own
		// frame.
		View oldpwd = findViewById(ViewIds.framelayout_password);
		oldPasswordField = oldpwd.findViewById(ViewIds.et_password);
		View newpwd = findViewById(ViewIds.framelayout_password_new);
		newPasswordField = newpwd.findViewById(ViewIds.et_password);
		oldPasswordField.setHint(StringIds.old_password);
		newPasswordField.setHint(StringIds.new_password);
		new ViewHelper(findViewById(ViewIds.framelayout_password)).setup();
		new ViewHelper(findViewById(ViewIds.framelayout_password_new)).setup();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// In right-to-left layouts only the new-password field is set to right gravity, re-applied
		// on each resume.
		if (AppUtils.isRtl(this)) {
			View newpwd = findViewById(ViewIds.framelayout_password_new);
			EditText newPasswordField = (EditText) newpwd
					.findViewById(ViewIds.et_password);
			if (newPasswordField != null) {
				newPasswordField.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.RIGHT);
			}
		}
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Back hides the keyboard and finishes; the id check below still runs but only acts for
		// the change button.
		if (v.getId() == ViewIds.change_password_back) {
			AppUtils.hideSoftInput(this);
			finish();
		}
		final int id = v.getId();
		if (id == ViewIds.change_button) {
			// matches() covers the whole string, so these patterns require at least one lowercase
			// letter and one digit, and the non-short-circuit | evaluates both. Strength is
			// checked before length, so abcdef toasts too weak while ab1 reaches the length error.
			if (!newPasswordField.getText().toString()
					.matches(".*?[a-z]+.*?")
					| !newPasswordField.getText().toString()
							.matches(".*?[\\d]+.*?")) {
				ToastUtils.show(getString(StringIds.password_too_weak));
			} else if (newPasswordField.getText().toString().length() < 6) {
				newPasswordField
						.setError(getString(StringIds.pwdlength_info_error));
			} else {
				// Returns before the dialog is created, so offline no request or progress dialog
				// starts.
				if (!NetWorkUtil.isAvailable(this)) {
					ToastUtils.show(StringIds.network_unavailable);
					return;
				}
				progressDialog = AppUtils.createProgressDialog(
						this, getString(StringIds.modify_progress));
				// Cancelable, so the user can dismiss it while the requests carry on.
				progressDialog.setCancelable(true);
				progressDialog.show();
				// The modify call is chained inside the verify success callback, so a rejected old
				// password never reaches modifyPassword.
				TUDCSdkInnerManager.getManager().passwordVerifyForResetPassword(oldPasswordField.getText().toString(),
						new TudcInnerListener.TudcPasswordVerifyListener() {
							@Override
							public void onPasswordVerifySuccess() {
								Logger.debug(
										"onPasswordVerifySuccess");
								// Both fields are read again when this callback runs, not when the
								// button was pressed.
								TUDCSdkInnerManager.getManager().modifyPassword(
										oldPasswordField.getText().toString(),
										newPasswordField.getText().toString(),
										new TudcInnerListener.TudcPasswordModifyListener() {

											@Override
											public void onPasswordModifyError(
													int code, String message) {
												Logger.debug(
														"onPasswordModifyError");
												// The dialog is only dismissed while the activity is
												// not finishing; the toast is shown either way.
												if (ChangePasswordActivity.this != null
														&& !ChangePasswordActivity.this
																.isFinishing()) {
													if (progressDialog
															.isShowing()) {
														progressDialog
																.dismiss();
													}
												}
												ToastUtils.show(message);
											}

											@Override
											public void onPasswordModifySuccess() {
												Logger.debug(
														"onPasswordModifySuccess");
												// Logs out first; the screen then finishes and a
												// login screen is started from this activity's
												// context.
												TUDCInternal.logout();
												if (ChangePasswordActivity.this != null
														&& !ChangePasswordActivity.this
																.isFinishing()) {
													if (progressDialog
															.isShowing()) {
														progressDialog
																.dismiss();
													}
												}
												finish();
												// IS_THIRD in the TUDC preferences, defaulting to
												// false, picks Login3rdActivity over LoginActivity.
												SharedPreferences mShareduser = AppContext
														.get()
														.getSharedPreferences(
																"TUDC",
																Context.MODE_MULTI_PROCESS);
												boolean is3rd = mShareduser
														.getBoolean(
																"IS_THIRD",
																false);

												Intent intent = is3rd ? new Intent(
														ChangePasswordActivity.this,
														Login3rdActivity.class)
														: new Intent(
																ChangePasswordActivity.this,
																LoginActivity.class);
												startActivity(intent);
											}
										});
							}

							@Override
							public void onPasswordVerifyError(int code,
									String message) {
								Logger.debug(
										"onPasswordVerifyError");
								if (ChangePasswordActivity.this != null
										&& !ChangePasswordActivity.this
												.isFinishing()) {
									if (progressDialog.isShowing()) {
										progressDialog.dismiss();
									}
								}
								ToastUtils.show(message);
							}
						});
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a still-showing dialog when the activity goes away; the null check covers
		// screens closed before any request.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

}
