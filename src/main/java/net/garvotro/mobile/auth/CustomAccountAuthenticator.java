package net.garvotro.mobile.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.activity.IntroActivity;

/**
 * Every request that needs user input answers with a KEY_INTENT bundle that opens
 * IntroActivity. The other operations return null or a fixed result.
 */
public class CustomAccountAuthenticator extends AbstractAccountAuthenticator {

	private final Context context;
	
	private static final String logTag = CustomAccountAuthenticator.class.getSimpleName();
	/**
	 * Constructor - saves the context
	 * @param context
	 */
	public CustomAccountAuthenticator(Context context) {
		super(context);
		this.context = context;
		AppLog.logDebug(logTag, "[Authenticator] Authenticator Create");
	}

	/* (non-Javadoc)
	 * @see android.accounts.AbstractAccountAuthenticator#addAccount(android.accounts.AccountAuthenticatorResponse, java.lang.String, java.lang.String, java.lang.String[], android.os.Bundle)
	 */
	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response,
			String accountType,
			String authTokenType,
			String[] requiredFeatures,
			Bundle options) {
		// The account is never created here. AccountManager starts the returned intent, and the
		// activity reports the outcome through the response it carries.
		AppLog.logDebug(logTag, "[Authenticator] addAccount");
		// Create Intent  that are used to call the Authenticator Activity
		Intent intent = new Intent(context, IntroActivity.class);
		// Reuse an existing activity instance, clearing the activities above it
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Without the response extra, the activity could not hand a result or an error back to the
		// caller waiting on AccountManager.
		intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
		Bundle reply = new Bundle();
		reply.putParcelable(AccountManager.KEY_INTENT, intent);
		AppLog.logDebug(logTag, "[Authenticator] addAccount type :" + accountType + "// - putParcelable " + reply);
		return reply;
	}

	/* (non-Javadoc)
	 * @see android.accounts.AbstractAccountAuthenticator#confirmCredentials(android.accounts.AccountAuthenticatorResponse, android.accounts.Account, android.os.Bundle)
	 */
	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response,
			Account account,
			Bundle options) {
		AppLog.logDebug(logTag, "[Authenticator] confirmCredentials");
		// Null means no result is given for this request.
		return null;
	}

	/* (non-Javadoc)
	 * @see android.accounts.AbstractAccountAuthenticator#editProperties(android.accounts.AccountAuthenticatorResponse, java.lang.String)
	 */
	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response,
			String accountType) {
		AppLog.logDebug(logTag, "[Authenticator] editProperties");
		// Property editing is not offered; null is returned for every account type.
		return null;
	}

	/* (non-Javadoc)
	 * @see android.accounts.AbstractAccountAuthenticator#getAuthToken(android.accounts.AccountAuthenticatorResponse, android.accounts.Account, java.lang.String, android.os.Bundle)
	 */
	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response,
			Account account,
			String authTokenType,
			Bundle options) {
		// No token is issued directly. Every call, whatever authTokenType is, sends the user to
		// IntroActivity through the returned intent.
		AppLog.logDebug(logTag, "[Authenticator] getAuthToken");
		// Create Intent  that are used to call the Authenticator Activity
		Intent intent = new Intent(context, IntroActivity.class);
		// Reuse an existing activity instance, clearing the activities above it
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The activity answers the waiting caller through this response object.
		intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
		Bundle reply = new Bundle();
		reply.putParcelable(AccountManager.KEY_INTENT, intent);
		return reply;
	}

	/* (non-Javadoc)
	 * @see android.accounts.AbstractAccountAuthenticator#getAuthTokenLabel(java.lang.String)
	 */
	@Override
	public String getAuthTokenLabel(String authTokenType) {
		AppLog.logDebug(logTag, "[Authenticator] getAuthTokenLabel");
		// No label is given for any token type.
		return null;
	}

	/* (non-Javadoc)
	 * @see android.accounts.AbstractAccountAuthenticator#hasFeatures(android.accounts.AccountAuthenticatorResponse, android.accounts.Account, java.lang.String[])
	 */
	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response,
			Account account,
			String[] features) {
		// The result is always false, so any feature check against these accounts fails.
		AppLog.logDebug(logTag, "[Authenticator] hasFeatures");
		final Bundle result = new Bundle();
		result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
		return result;
	}

	/* (non-Javadoc)
	 * @see android.accounts.AbstractAccountAuthenticator#updateCredentials(android.accounts.AccountAuthenticatorResponse, android.accounts.Account, java.lang.String, android.os.Bundle)
	 */
	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response,
			Account account,
			String authTokenType,
			Bundle options) {
		AppLog.logDebug(logTag, "[Authenticator] updateCredentials");
		// Credentials cannot be updated here; null is returned.
		return null;
	}

}
