/*
 * Android bound service that, when bound with the account manager's authenticator action, builds a
 * CustomAccountAuthenticator and returns its binder so the system can call that authenticator.
 */
package net.garvotro.mobile.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import net.garvotro.libedutto.util.AppLog;

public class AuthenticatorService extends Service {

	private static final String logTag = AuthenticatorService.class.getSimpleName();
	public CustomAccountAuthenticator authenticator;

	/* (non-Javadoc)
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		IBinder ret = null;
		// Any other action gets null and so no binding. A fresh authenticator is built on every
		// matching bind, and if getIBinder() throws, the exception is only logged and null is
		// returned as well.
		if (android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT.equals(intent.getAction()))
		{
            CustomAccountAuthenticator accountAuthenticator = new CustomAccountAuthenticator(AuthenticatorService.this);
			AppLog.logDebug("AuthenticatorService", "onBind() getIBinder()");
            try {
				ret = accountAuthenticator.getIBinder();
            } catch (Exception ex) {
            	AppLog.logException(logTag, ex);
            }
	        AppLog.logDebug("AuthenticatorService", "onBind() return Binder - " + ret);
		} else {
			AppLog.logDebug("AuthenticatorService", "onBind() return null");
		}
		return ret;
	}

	@Override
	public void onCreate() {
		authenticator = new CustomAccountAuthenticator(this);
	}
	
}
