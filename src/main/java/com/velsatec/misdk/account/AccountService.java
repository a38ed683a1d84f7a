/*
 * Bound service that returns the binder of a lazily created Authenticator, but only for the
 * account-authenticator bind action; any other action gets null.
 */
package com.velsatec.misdk.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AccountService extends Service {

	private Authenticator authenticator;

	@Override
	public IBinder onBind(Intent intent) {
		IBinder ret = null;
		if (intent.getAction().equals(android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT))
			ret = getAuthenticator().getIBinder();
		return ret;
	}

	private Authenticator getAuthenticator() {
		// One Authenticator is built per service instance and reused on later binds.
		if (authenticator == null) authenticator = new Authenticator(this);
		return authenticator;
	}

}
