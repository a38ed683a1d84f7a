/*
 * Base for tab fragments that defer loading until the user sees them. setUserVisibleHint records
 * visibility and calls onVisible, which calls the subclass's lazyLoad; each subclass guards
 * lazyLoad with its own readiness flag. setActivity must run first, since it supplies mContext,
 * the waiting dialog and the permission checker. Subclasses assign the public listener fields,
 * which the cancel methods use as keys to cancel server requests, for all of them on onDestroy.
 * refreshHiAccountInfo logs in with the stored account id and token behind the waiting dialog.
 */
package com.transsion.tecnospot.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.transsion.permission.PermissionsChecker;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.authentication.IAuthenticator;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.UserInfo;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.utils.LoginWithHiAccount;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.TimeZoneUtil;
import com.transsion.tecnospot.utils.UserAccountUtil;
import com.transsion.tecnospot.view.CustomDialog;

import java.util.TimeZone;

public abstract class LazyFragment extends Fragment {

	/**
	 * isVisible mirrors the latest visible hint and is read by subclasses' lazyLoad guards.
	 */
	protected boolean isVisible;public PermissionsChecker mPermissionsChecker;
	/**
	 * handler communication with activity
	 */
	public static Handler activityHandler;

	private CustomDialog waitingDialog;
	/**
	 * Null until setActivity is called, as are waitingDialog and mPermissionsChecker.
	 */
	public Context mContext;
	public IServerRequest.ServerRequestListener mStatisticListener;
	public IServerRequest.ServerRequestListener newTopRequestlistener;
	public IServerRequest.ServerRequestListener memberServerRequestListener;
	public IServerRequest.ServerRequestListener adServerRequestListener;
	public IAuthenticator.AuthenticatorListener logoutAuthenticatorListener;

	// hi account
	private IAuthenticator.AuthenticatorListener authenticatorListener;
	public UserInfo mUserInfo;

	public void setActivity(Activity activity) {
		mContext = activity;
		waitingDialog = new CustomDialog(mContext);
		mPermissionsChecker = new PermissionsChecker(mContext);
	}

	/**
	 * Writes the static field, so the handler set by the last caller is shared by every instance.
	 */
	public void setActivityHandler(Handler handler) {
		activityHandler = handler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the fragment becomes visible, lazyLoad runs again, so lazyLoad must tolerate
		// repeated calls.
		if (getUserVisibleHint()) {
			isVisible = true;
			onVisible();
		} else {
			isVisible = false;
			onInvisible();
		}
	}

	// hi account

	public IAuthenticator.AuthenticatorListener createAuthenticatorListener() {
		// Every outcome dismisses the waiting dialog if it shows. Error codes are matched with
		// contains. Facebook bad-login codes show nothing, strike or bad-login codes show the
		// invalid username/password toast, and any other code shows the error's own user message.
		return new IAuthenticator.AuthenticatorListener() {

			@Override
			public void onSuccess() {
				if (waitingDialog.isShowing()) {
					waitingDialog.dismiss();
				}
				// Hook for subclasses. The base version does nothing.
				onSuccessSync();

			}

			@Override
			public void onError(AppError error) {
				if (waitingDialog.isShowing()) {
					waitingDialog.dismiss();
				}
				if (!(error.getCode()
						.contains(ErrorCodes.BADLOGIN_FACEBOOK_ERROR_CODE))) {
					if (error.getCode().contains(
							ErrorCodes.BADLOGIN_STRIKES_ERROR_CODE)
							|| error.getCode().contains(
									ErrorCodes.BADLOGIN_ERROR_CODE)) {
						Toast.makeText(MyApp.getGlobalContext(),
								R.string.invalid_username_password,
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(MyApp.getGlobalContext(),
								error.getUserMessage(), Toast.LENGTH_SHORT)
								.show();
					}

				}
			}

			@Override
			public void onCanceled() {
				if (waitingDialog.isShowing()) {
					waitingDialog.dismiss();
				}
			}
		};
	}

	public void refreshHiAccountInfo() {

		// The waiting dialog opens before the id and token check. The authenticator listener
		// dismisses it, or the check itself when no login starts.
		waitingDialog.ShowWaitingDialogNoSoftKey(R.string.sign_in_with_hi_account);
		// Login starts only when both the id and the token are non-null. The password is passed as
		// an empty string.
		if (LoginWithHiAccount.mAccountInfo.getmUserId() != null
				&& LoginWithHiAccount.mAccountInfo.getmToken() != null) {
			authenticatorListener = createAuthenticatorListener();
			mUserInfo = UserAccountUtil.getUserInfo();
			// getRawOffset leaves out daylight saving, so the offset is the zone's standard
			// offset.
			String mGmtOffset = TimeZoneUtil.createGmtOffsetString(false,
					false, TimeZone.getDefault().getRawOffset());
			ServicesManager.getAuthenticator().login(authenticatorListener,
					mUserInfo.getName(), "",
					LoginWithHiAccount.mAccountInfo.getmToken(),
					LoginWithHiAccount.mAccountInfo.getmUserId(), mGmtOffset);

		} else {
			waitingDialog.dismiss();
		}
	}

	/**
	 * Empty by default. Subclasses override it to react to a successful account login.
	 */
	public void onSuccessSync() {

	}

	/**
	 * Cancels the pending requests except those of the given type:
	 * 0 new top request, 1 statistic request, 3 member and logout requests
	 */
	public void cancelRequestForListener(int type) {
		// Type 3 spares both the member and the logout listeners. A type outside 0, 1 and 3, such
		// as 2, cancels all four.
		if (null != newTopRequestlistener && type != 0) {
			ServerRequest.cancelRequestsForListener(newTopRequestlistener);
		}
		if (null != mStatisticListener && type != 1) {
			ServerRequest.cancelRequestsForListener(mStatisticListener);
		}

		if (null != memberServerRequestListener && type != 3){
			ServerRequest.cancelRequestsForListener(memberServerRequestListener);
		}

		if (null != logoutAuthenticatorListener && type != 3){
			ServerRequest.cancelRequestsForListener(logoutAuthenticatorListener);
		}
	}

	public void cancelRequestForAllListener() {
		if (null != newTopRequestlistener) {
			ServerRequest.cancelRequestsForListener(newTopRequestlistener);
		}
		if (null != mStatisticListener) {
			ServerRequest.cancelRequestsForListener(mStatisticListener);
		}

		if (null != memberServerRequestListener){
			ServerRequest.cancelRequestsForListener(memberServerRequestListener);
		}
		if (null != logoutAuthenticatorListener) {
			ServerRequest.cancelRequestsForListener(logoutAuthenticatorListener);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Every pending request tied to these listener fields is cancelled when the fragment is
		// destroyed.
		cancelRequestForAllListener();
	}

	/**
	 * Called on every change to visible, not only the first.
	 */
	protected void onVisible() {
		lazyLoad();
	}

	protected abstract void lazyLoad();

	/**
	 * Empty hook called when the hint turns false.
	 */
	protected void onInvisible() {
	}
}
