/*
 * Bound service that exposes account operations to other processes through an IRemoteInterface
 * binder. The binder's queries read Account directly, and its actions go through TUDCInternal.
 * When the service is created, it initialises TUDCInternal with "OS" and registers three
 * listeners. They map login, logout and profile-sync results to status codes 1 to 6 and pass them
 * to notifyListeners. notifyListeners posts one message per registered client callback to a
 * Handler on the main looper, so each client receives its actionPerformed call from the main
 * thread. onUnbind unregisters those same listener instances.
 */
package com.transsion.tudcui.ext;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.transsion.tudcui.TUDCInternal;
import com.transsion.tudcui.activity.profile.ProfileActivity;
import com.transsion.tudcui.bean.Account;
import com.transsion.tudcui.listeners.LoginListener;
import com.transsion.tudcui.listeners.LogoutListener;
import com.transsion.tudcui.listeners.ProfileSyncListener;

import sdk.common.core.AppContext;

public class IRemoteService extends Service {
	/**
	 * Kept as fields so the exact instances registered in onCreate can be passed to
	 * unregisterListener in onUnbind.
	 */
	private ProfileSyncListener profileSyncListener;
	private LogoutListener logoutListener;
	private LoginListener loginListener;
	@Override
	public IBinder onBind(Intent intent) {

		return binder;
	}



	@Override
	public void onCreate() {
		// Initialisation comes before any listener is registered or any binder call reaches
		// TUDCInternal.
		TUDCInternal.init(getApplicationContext(),"OS");
		// Created before the listeners, because any listener callback calls notifyListeners, which
		// needs the handler.
		handler= new CallbackHandler(Looper.getMainLooper());
		loginListener = new LoginListener() {
			@Override
			public void onFail(int errCode, String errorMessage) {
				// Each result is reduced to a status code, and error codes and messages are not
				// forwarded to clients.
				IRemoteService.this.notifyListeners(LOGIN_FAIL);
			}

			@Override
			public void onSuccess(long openid, String token) {
				IRemoteService.this.notifyListeners(LOGIN_SUCCESS);
			}
		};
		TUDCInternal.registerListener(loginListener);
		logoutListener = new LogoutListener() {
			@Override
			public void onFail(int errCode, String errorMessage) {
				IRemoteService.this.notifyListeners(LOGOUT_FAIL);
			}

			@Override
			public void onSuccess() {
				IRemoteService.this.notifyListeners(LOGOUT_SUCCESS);
			}
		};
		TUDCInternal.registerListener(logoutListener);
		profileSyncListener = new ProfileSyncListener() {
			@Override
			public void onFail(int errCode, String errorMessage) {
				IRemoteService.this.notifyListeners(SYNC_PROFILE_FAIL);
			}

			@Override
			public void onSuccess() {
				IRemoteService.this.notifyListeners(SYNC_PROFILE_SUCCESS);
			}
		};
		TUDCInternal.registerListener(profileSyncListener);

		super.onCreate();
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		TUDCInternal.unregisterListener(loginListener);
		TUDCInternal.unregisterListener(logoutListener);
		TUDCInternal.unregisterListener(profileSyncListener);
		return super.onUnbind(intent);
	}

	private CallbackHandler handler;

	/**
	 * Remote callbacks are held in a RemoteCallbackList, which drops a client's entry when that
	 * client's process dies.
	 */
	final RemoteCallbackList<IRemoteCallback> callbacks = new RemoteCallbackList<IRemoteCallback>();

	/**
	 * 内部类,客户端回调处理
	 * 
	 */
	private class CallbackHandler extends Handler {

		/**
		 * 构造方法，采用主线程的Looper
		 * 
		 * @param looper
		 * 
		 * @see android.os.Handler#Handler(Looper)
		 */
		CallbackHandler(Looper looper) {
			super(looper);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.obj and msg.arg1 are set by notifyListeners to one client callback and its
			// status code.
			IRemoteCallback cb = (IRemoteCallback) msg.obj;

			try {
				cb.actionPerformed(msg.arg1);
			} catch (RemoteException e) {
				// A failing client only has its exception printed; other clients' messages are
				// handled separately.
				e.printStackTrace();
			}
		}

	}

	/*
	 * 主要用于向客户端发送通知
	 */
	synchronized void notifyListeners(int status) {
		// Every beginBroadcast must be paired with finishBroadcast. The method is synchronized so
		// that listener results arriving on different threads cannot start overlapping broadcasts.
		final int cnt = callbacks.beginBroadcast();
		for (int i = 0; i < cnt; i++) {
			Message msg = Message.obtain();
			msg.arg1 = status;
			msg.obj = callbacks.getBroadcastItem(i);
			// Delivery is deferred to the main looper, so the broadcast finishes before any client
			// is actually called.
			handler.sendMessage(msg);

		}
		callbacks.finishBroadcast();
	}
	private IBinder binder = new IRemoteInterface.Stub() {
		@Override
		public void registerCallback(IRemoteCallback callback)
				throws RemoteException {
			// Null callbacks are ignored rather than registered.
			if (callback != null)
				callbacks.register(callback);
		}

		@Override
		public void syncProfile() throws RemoteException {
			TUDCInternal.syncProfile();
		}

		@Override
		public boolean isLogin() throws RemoteException {

			return Account.getInstance().isLogin();
		}

		@Override
		public InternalProfile getProfile() throws RemoteException {

			// Converts the stored Profile into its parcelable form, which has no open id; clients
			// read the open id through getOpenId.
			return new InternalProfile(Account.getInstance().getProfile());
		}

		@Override
		public void openProfile() throws RemoteException {

			Intent intent = new Intent(AppContext.getContext(),ProfileActivity.class);
			// The activity is started from the application context rather than from an activity,
			// so it needs a new task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppContext.getContext().startActivity(intent);
		}

		@Override
		public void logout() {
			TUDCInternal.logout();
		}

		@Override
		public void unregisterCallback(IRemoteCallback callback) {
			if (callback != null)
				callbacks.unregister(callback);
		}

		@Override
		public void login(boolean activityLogin) {
			
			TUDCInternal.login(activityLogin);
		}

		@Override
		public long getOpenId() throws RemoteException {
			
			return Account.getInstance().getOpenId();
		}

		@Override
		public String getToken() throws RemoteException {
			return Account.getInstance().getToken();
		}

	};
	/**
	 * Status codes that clients receive through actionPerformed; the client side must use the same
	 * numbers.
	 */
	private static final int LOGIN_SUCCESS = 1;
	private static final int LOGIN_FAIL = 2;
	private static final int LOGOUT_SUCCESS = 3;
	private static final int LOGOUT_FAIL = 4;
	private static final int SYNC_PROFILE_SUCCESS = 5;
	private static final int SYNC_PROFILE_FAIL = 6;

}
