/*
 * Tracks one authorization request: its parameters, mode flags and the AuthResponse callback,
 * keyed by a random id. Only the first of onCancel, setException or setResult reaches the
 * callback; the AtomicBoolean guard drops later calls. After delivering, the request removes
 * itself from the PalmAuthManager given through setAuthManager. It can cross processes as a
 * Parcel, with the callback carried as a binder so the receiving side calls back into the original
 * response.
 */
package com.transsion.palmsdk.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.palmsdk.auth.PalmAuthManager;

import auth.AuthResponse;
import auth.AuthResponseStub;

import app.core.CoreUtils;
import app.log.PalmUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class PalmAuthRequest implements Parcelable {

	/**
	 * Stays null until setAuthManager is called. While null, finishRequest does nothing.
	 */
	private PalmAuthManager authManager;
	/**
	 * Generated once in the constructor and carried through parceling. It is the key passed to
	 * removeAuthRequest.
	 */
	private final String authRequestId; //授权请求ID
	private final boolean isFullSDK; //授权请求方式，true使用完整版sdk，false使用简易版sdk
	private boolean isSilentMode = false; //授权模式，true静默授权，false弹窗式授权
	private boolean isHostMode = false; //true宿主拉起的授权
	private final AuthResponse response; //授权用的aidl
	private final PalmAuthParam palmAuthParam;
	/**
	 * Not written to the Parcel, so a copy rebuilt from a Parcel starts uncompleted whatever the
	 * sender's state.
	 */
	private final AtomicBoolean completed = new AtomicBoolean(false); //是否已回调调用方

	public PalmAuthRequest(PalmAuthParam param, boolean fullSDK, AuthResponse response){
		this.palmAuthParam = param;
		this.isFullSDK = fullSDK;
		this.response = response;
		this.authRequestId = CoreUtils.generateRandomId();
	}

	/**
	 * 结束授权，从缓存中移除
	 */
	private void finishRequest() {
		if(authManager != null){
			authManager.removeAuthRequest(authRequestId);
		}
	}

	/**
	 * 保证授权结果只回调一次
	 */
	private boolean markCompleted(String action) {
		// compareAndSet makes check and set one atomic step, so with racing threads only one
		// caller proceeds. Example: after setResult, a later onCancel logs this warning and
		// returns false.
		if (completed.compareAndSet(false, true)) {
			return true;
		}
		PalmUtils.logWarn("Auth", "忽略重复授权回调：" + action + "，请求ID=" + authRequestId);
		return false;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public PalmAuthParam getAuthParam() {
		return palmAuthParam;
	}

	public String getAuthRequestId() {
		return authRequestId;
	}

	public boolean isFullSDK() {
		return isFullSDK;
	}

	public boolean isHostMode(){
		return isHostMode;
	}

	public boolean isSilentMode(){
		return isSilentMode;
	}

	/**
	 * 取消授权
	 */
	public void onCancel() {
		if (!markCompleted("onCancel")) return;
		// A failing callback, such as a dead remote process, is only logged, so finishRequest
		// below still runs.
		try {
			if(response != null){
				response.onCancel();
			}
		} catch (Exception e) {
			PalmUtils.logException(e, "Auth", "授权取消回调异常，请求ID=" + authRequestId);
		}
		//从缓存中移除
		finishRequest();
	}

	public void setAuthManager(PalmAuthManager manager){
		this.authManager = manager;
	}

	/**
	 * 授权异常回调
	 */
	public void setException(int errorCode, String errorMsg) {
		if (!markCompleted("setException")) return;
		try {
			// In host mode, any error code is replaced by the fixed code 49999 before it is sent.
			if(isHostMode){
				errorCode = 49999;
			}
			if(response != null){
				// The error reaches the caller through the same onResult channel as success, under
				// the keys "error_code" and "error_message".
				Bundle result = new Bundle();
				result.putInt("error_code", errorCode);
				result.putString("error_message", errorMsg);
				response.onResult(result);
			}
		} catch (Exception e) {
			PalmUtils.logException(e, "Auth", "授权异常回调失败，请求ID=" + authRequestId);
		}
		//从缓存中移除
		finishRequest();
	}

	public void setHostMode(boolean hostMode){
		isHostMode = hostMode;
	}

	/**
	 * 授权结果回调
	 */
	public void setResult(Bundle result) {
		if (!markCompleted("setResult")) return;

		try {
			if(response != null){
				response.onResult(result);
			}
		} catch (Exception e) {
			PalmUtils.logException(e, "Auth", "授权结果回调异常，请求ID=" + authRequestId);
		}
		//从缓存中移除
		finishRequest();
	}

	public void setSilentMode(boolean silent){
		isSilentMode = silent;
	}

	/**
	 * 是否显示上次登录（宿主模式下始终不显示）
	 */
	public boolean showPrevLogin() {
		// Also requires palmAuthParam to be non-null.
		return !isHostMode && palmAuthParam.isShowPrevLogin();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here (id, fullSDK, silent, param, binder, host) must match the Parcel
		// constructor. Booleans go as ints, and the reader treats only 1 as true.
		dest.writeString(authRequestId);
		dest.writeInt(isFullSDK ? 1 : 0);
		dest.writeInt(isSilentMode ? 1 : 0);
		dest.writeParcelable(palmAuthParam, flags);
		dest.writeStrongBinder(response.asBinder());
		dest.writeInt(isHostMode ? 1 : 0);
	}

	public PalmAuthRequest(Parcel in) {
		authRequestId = in.readString();
		isFullSDK = in.readInt() == 1;
		isSilentMode = in.readInt() == 1;
		// PalmAuthParam's class loader is passed so the nested Parcelable class can be resolved.
		palmAuthParam = in.readParcelable(PalmAuthParam.class.getClassLoader());
		// Wraps the received binder back into an AuthResponse, so calls go to the sender's
		// response object.
		response = AuthResponseStub.asInterface(in.readStrongBinder());
		isHostMode = in.readInt() == 1;
	}

	public static final Creator<PalmAuthRequest> CREATOR = new Creator<PalmAuthRequest>() {
		@Override
		public PalmAuthRequest createFromParcel(Parcel in) {
			return new PalmAuthRequest(in);
		}

		@Override
		public PalmAuthRequest[] newArray(int size) {
			return new PalmAuthRequest[size];
		}
	};
}
