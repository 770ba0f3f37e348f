/*
 * Keeps the signed-in user's session on the device: logins go through ApiClient, and on success
 * the server's reply is written as user data on one Android account of the app's account type,
 * which the getters then read back. A shared instance is created on the first getInstance call
 * with a non-null context; that call also picks the account type from resources and builds the
 * ApiClient. The login entry points reset or set the in-memory idToken and ssoLoginFlag, then
 * funnel into sendLogin. Its response handler calls saveLoginAccount and reports outcomes through
 * LoginCallback codes. Tokens and the session cookie are stored AES-encrypted through
 * CryptoHelper, and clearLoginInfo and removeAccounts clear them.
 */
package net.garvotro.libedutto.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.evtelin.session.core.m;
import com.garvotro.cmm.eco.usr.mvo.LoginResultMvo;
import com.google.gson.JsonSyntaxException;
import com.scic3.ciw.sess.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.garvotro.libedutto.config.CryptoHelper;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.AppConfig;
import net.garvotro.mobile.ui.widget.ToastHelper;

import org.json.JSONException;

public class SessionManager {

	private static final String TAG = SessionManager.class.getSimpleName();

	/**
	 * Created lazily under the class lock in getInstance; volatile so other threads see the
	 * assigned reference.
	 */
	private static volatile SessionManager instance;

	/**
	 * Default account type, replaced on the first getInstance call when the ACCOUNT_TYPE resource
	 * is not blank; static, so every account lookup in this class uses it.
	 */
	private static String accountType = "net.garvotro.mobile2";

	private final Context context;
	private final String androidId;
	private final AccountManager accountManager;

	/**
	 * Holds the token in memory between the token step of loginWithToken and saveLoginAccount,
	 * which writes it to the account unless the server's reply carries its own.
	 */
	private String idToken = null;
	/**
	 * Y or N; set by the login entry points, overwritten in sendLogin with the value actually put
	 * in the request, and stored with the account as mblSsoLgnYn.
	 */
	private String ssoLoginFlag = "N";

	private ApiClient apiClient;

	private SessionManager(Context context) {
		this.context = context;

		this.accountManager = AccountManager.get(this.context);

		this.androidId = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * A null context returns null and creates nothing. The context passed on the first successful
	 * call is the one the shared instance keeps; later calls ignore their argument.
	 */
	public static synchronized SessionManager getInstance(Context context) {
		if (context == null) return null;

		if (instance == null) {
			instance = new SessionManager(context);

			String type = context.getString(R.string.ACCOUNT_TYPE);
			if (!TextFormatter.isBlank(type)) accountType = type;

			instance.initApiClient();
		}

		return instance;
	}

	/**
	 * Recreates the client if it is null; initApiClient already sets it when the instance is
	 * built.
	 */
	private ApiClient getApiClient() {
		if (apiClient == null) {
			apiClient = new ApiClient(context);
		}

		return apiClient;
	}

	private void initApiClient() {
		apiClient = new ApiClient(context);
	}

	public boolean isLoggedIn() {
		String token = getIdToken();
		return token != null && !token.isEmpty();
	}

	/**
	 * Writes to the first account of the type and does nothing when none exists, so values set
	 * before any login are dropped.
	 */
	private void setAccountUserData(String key, String value) {
		Account[] accounts = accountManager.getAccountsByType(accountType);
		if (accounts.length > 0) {
			accountManager.setUserData(accounts[0], key, value);
		}
	}

	public void saveSession(String session) {
		setAccountUserData("net.garvotro.mobile.session", CryptoHelper.aesEncrypt(session));
	}

	public String getAccountName() {
		Account[] accounts = accountManager.getAccountsByType(accountType);
		if (accounts.length > 0) {
			return accounts[0].name;
		}

		return null;
	}

	public String getSession() {
		return CryptoHelper.aesDecryptDefault(getUserData("net.garvotro.mobile.session"));
	}

	public String getLanguageCode() {
		return getUserData("net.garvotro.mobile.lang.cd");
	}

	private void saveIdToken(String idToken) {
		setAccountUserData("net.garvotro.mobile.id_token", CryptoHelper.aesEncrypt(idToken));
	}

	public String getIdToken() {
		return CryptoHelper.aesDecryptDefault(getUserData("net.garvotro.mobile.id_token"));
	}

	public String getId() {
		return getUserData("net.garvotro.mobile.id");
	}

	/**
	 * Parses the account value. Any failure, such as no account (a null string makes parseInt
	 * throw) or non-numeric data, falls back to the pref_user_nid preference that saveLoginAccount
	 * also writes.
	 */
	public int getUserNid() {
		int userNid = 0;

		try {
			userNid = Integer.parseInt(getUserData("net.garvotro.mobile.user_nid"));
		} catch (Exception ex) {
			userNid = PrefsUtil.getInt(context, "pref_user_nid");
		}

		return userNid;
	}

	public String getPolyPopYn() {
		return getUserData("net.garvotro.mobile.poly_pop_yn");
	}

	public String getTenantId() {
		return getUserData("net.garvotro.mobile.tenantid");
	}

	public String getChngPwPopYn() {
		return getUserData("net.garvotro.mobile.chngPwPopYn");
	}

	public String getWlcmSurCd() {
		return getUserData("net.garvotro.mobile.wlcmSurCd");
	}

	public String getMblSsoLgnYn() {
		return getUserData("net.garvotro.mobile.mblSsoLgnYn");
	}

	public String getSsoLoginYn() {
		return getMblSsoLgnYn();
	}

	public String getUserId() {
		return getId();
	}

	/**
	 * The password reset flag saved on login.
	 */
	public String getPasswordChangeYn() {
		return getUserData("net.garvotro.mobile.pweReset");
	}

	/**
	 * Every getter reads the account afresh, so there is nothing held in memory to reload.
	 */
	public void reloadUserInfo() {
	}

	public void reloadSettings() {
	}

	/**
	 * Clears the token both in memory and in the account, plus ApiClient's cached session, but
	 * keeps the account itself; clearUserInfo removes it.
	 */
	public void clearLoginInfo() {
		clearIdToken();
		ApiClient.clearCachedSession();
	}

	public void clearUserInfo() {
		removeAccounts();
	}

	/**
	 * Returns null when no account of the type exists, so the plain getters built on it return
	 * null before a login.
	 */
	private String getUserData(String key) {
		Account[] accounts = accountManager.getAccountsByType(accountType);
		if (accounts.length > 0) {
			return accountManager.getUserData(accounts[0], key);
		}

		return null;
	}

	/**
	 * Returns early, without stopping push work, when no account exists; otherwise each account of
	 * the type is removed and the push service is stopped.
	 */
	public void removeAccounts() {
		Account[] accounts = accountManager.getAccountsByType(accountType);
		if (accounts.length == 0) return;

		for (Account account : accounts) {
			// removeAccountExplicitly (API 22) removes at once; below it only the asynchronous
			// removal exists (minSdkVersion is 19).
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
				accountManager.removeAccountExplicitly(account);
			} else {
				accountManager.removeAccount(account, null, null);
			}
		}

		PushManager.stopWork(context);
	}

	/**
	 * Builds a throwaway password from the id, the short name of the default time zone and the
	 * current local time as yyyyMMddHHmmss. It then logs in through the external device-id path
	 * after wiping any stored login.
	 */
	public void loginWithDeviceId(String id, LoginCallback cb) {
		TimeZone tz = TimeZone.getDefault();

		String password = id + "_" + tz.getDisplayName(false, TimeZone.SHORT) + "_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());

		resetAndLogin(id, password, null, cb, true);
	}

	public void saveLanguage(String language) {
		setAccountUserData("net.garvotro.mobile.lang.cd", language);
	}

	/**
	 * Works in two steps: ApiClient.login obtains a code and an id token, then sendLogin posts the
	 * login. An auth error whose text equals auth_error_msg_1 retries straight through sendLogin,
	 * putting the id and the RSA-encrypted password in the request. Any other auth error reports
	 * code 2, and a failure reports code 3.
	 */
	public void loginWithToken(final String id, final String password, final String langCd, final String captchaText, final LoginCallback cb) {
		idToken = null;
		ApiClient client = getApiClient();
		client.login(id, password, captchaText, new AuthCallback() {
			@Override
			public void onAuthError(String message) {
				if (context.getString(R.string.auth_error_msg_1).equals(message)) {
					sendLogin(id, password, null, langCd, captchaText, true, cb, false);
				} else {
					if (cb != null) {
						cb.onError(2, message);
					}
				}
			}

			@Override
			public void onTokenReceived(String code, String id_token) {
				// Kept in memory so saveLoginAccount can store it if the login reply has no token
				// of its own.
				idToken = id_token;
				login(id, password, code, langCd, captchaText, cb);
			}

			@Override
			public void onFailure(String message, String extra) {
				if (cb != null) {
					cb.onError(3, message);
				}
			}
		});
	}

	/**
	 * Sends the id as both login id and password, along with the code, after the same reset as a
	 * device-id login.
	 */
	public void loginWithPassword(String id, String code, LoginCallback cb) {
		resetAndLogin(id, id, code, cb, false);
	}

	public void clearIdToken() {
		idToken = null;
		saveIdToken("");
	}

	/**
	 * Unlike resetAndLogin, it leaves the stored token and account in place until a successful
	 * reply replaces the account.
	 */
	public void loginWithSso(String id, String password, String langCd, String captchaText, LoginCallback cb) {
		idToken = null;
		ssoLoginFlag = "Y";
		sendLogin(id, password, null, langCd, captchaText, false, cb, false);
	}

	/**
	 * The token, accounts and cached session are cleared before the request is built, so nothing
	 * from the previous login remains if the new one fails.
	 */
	private void resetAndLogin(String id, String password, String code, LoginCallback cb, boolean deviceIdLogin) {
		clearIdToken();
		removeAccounts();
		ApiClient.clearCachedSession();

		ssoLoginFlag = "Y";
		sendLogin(id, password, code, null, null, false, cb, deviceIdLogin);
	}

	private void login(String id, String password, String code, String langCd, String captchaText, LoginCallback cb) {
		sendLogin(id, password, code, langCd, captchaText, false, cb, false);
	}

	/**
	 * Builds the request from device and push fields plus the login fields, picks the endpoint,
	 * then posts it and maps the reply to LoginCallback. sendCredentials also adds lgnId and the
	 * RSA-encrypted userPw to the mobile-login request.
	 */
	private void sendLogin(final String id, final String password, String code, final String langCd, final String captchaText, boolean sendCredentials, final LoginCallback cb, final boolean deviceIdLogin) {
		final ApiRequest request = addPushInfo(addDeviceInfo(new ApiRequest()));

		request.put("code", code);
		request.put("accsSysTypCd", "PHN01");
		if (TextFormatter.isBlank(langCd)) {
			// With no language given, the default locale is sent as language_country, for example
			// ko_KR for a Korean locale in Korea.
			request.put("langCd", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
		} else {
			request.put("langCd", langCd);
		}
		request.put("lowTypYn", "N");

		if (!TextFormatter.isBlank(captchaText)) {
			request.put("captchaAnsw", captchaText);
		}

		String url = "";
		// Device-id logins go to the external endpoint with mblSsoLgnYn Y and the credentials;
		// other logins go to the mobile endpoint with the current ssoLoginFlag.
		if (!"A0008".equals("A0001") && !deviceIdLogin) {
			request.put("mblSsoLgnYn", ssoLoginFlag);

			url = "/cmm/eco/usr/LoginMob/selectMobileLogin.mob";
		} else {
			request.put("mblSsoLgnYn", "Y");
			if (AppConfig.altUserSeCd) {
				request.put("ifUserSeCd", "003");
			} else {
				request.put("ifUserSeCd", "002");
			}
			request.put("lgnId", id);
			request.put("userPw", CryptoHelper.encryptRsa(password));

			url = "/cmm/eco/usr/LoginMob/selectExternalMobileLogin.mob";
		}

		if (sendCredentials) {
			request.put("lgnId", id);
			request.put("userPw", CryptoHelper.encryptRsa(password));
		}

		// read the flag back from the serialized request parameters
		try {
			// Afterwards ssoLoginFlag matches what is sent, for example Y on a device-id login
			// even if it was N before, and saveLoginAccount stores that value. If fetchJson
			// returns null, the NullPointerException reaches the Throwable branch, which sets N
			// and rethrows before any request is posted.
			ssoLoginFlag = request.fetchJson().getString("mblSsoLgnYn");
		} catch (JSONException ex) {
			AppLog.logDebug(TAG, ex.getMessage());
			ssoLoginFlag = "N";
		} catch (Throwable ex) {
			ssoLoginFlag = "N";
			throw ex;
		}

		getApiClient().post(url, request, LoginResultMvo.class, new ApiClient.ResultCallback() {

			@Override
			public void onResult(Object response, String statusCode) {
				AppLog.logDebug(TAG, "onSuccess");
				// A null response is treated as a network failure: code 2 with
				// network_error_message_1.
				if (response == null) {
					if (cb != null) {
						cb.onError(2, context.getString(R.string.network_error_message_1));
					}
				} else {
					try {
						LoginResultMvo result = (LoginResultMvo) response;
						m.a("로그인 : " + id).a();

						// S100 with a callback reports code 7 with the tenant id as the message
						// and saves nothing.
						if ("S100".equals(result.getLgnResCd()) && cb != null) {
							cb.onError(7, result.getTenantId());
						} else {
							// The account is saved before the callback is told, so the getters
							// already return the new user's data inside onAlarm.
							saveLoginAccount(id, password, langCd, ssoLoginFlag, result);

							if (cb != null) {
								// Any other code means the server halted the session: error 8 with
								// its message, for the session-halt screen.
								switch (result.getLgnResCd()) {
									// S000 and S001 both give alarm 1 with the server's alarm
									// message; S002 and S003 add a local message as extra for
									// alarms 5 and 6.
									case "S000":
									case "S001":
										cb.onAlarm(result.getAlrmMsg(), 1, null);
										break;
									case "S002":
										cb.onAlarm(result.getAlrmMsg(), 5, context.getString(R.string.login_msg_dummy_password));
										break;
									case "S003":
										cb.onAlarm(result.getAlrmMsg(), 6, context.getString(R.string.login_msg_password_date_over));
										break;

									default:
										cb.onError(8, result.getLgnResMsg());
										break;
								}
							}
						}
					} catch (JsonSyntaxException e) {
						if (cb != null) {
							cb.onError(2, context.getString(R.string.network_error_message_1));
						}
					}
				}
			}

			@Override
			public void onRequestFailed(String message, String statusCode) {
				if (cb != null) {
					if ("A0008".equals("A0001") && "ECMML10".equals(statusCode)) {
						cb.onError(3, statusCode + "///" + message);
					} else {
						cb.onError(2, message);
					}
				} else {
					// Without a callback, the failure is shown only as a short toast.
					ToastHelper.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Fields come from the login result, except the id, password, langCd and SSO flag passed in.
	 * The password goes into the account itself rather than into its user data.
	 */
	private void saveLoginAccount(String id, String password, String langCd, String ssoLoginFlag, LoginResultMvo result) {
		Account account = new Account(id, accountType);

		Bundle userdata = new Bundle();
		// Replaces an earlier user's account, adds this one and fills its user data; later reads
		// go through the first account of the type.
		removeAccounts();
		accountManager.addAccountExplicitly(account, password, userdata);

		accountManager.setUserData(account, "net.garvotro.mobile.id", id);

		accountManager.setUserData(account, "net.garvotro.mobile.domnUrl", result.getAccsUrl());

		// The in-memory token is written first and then replaced when the reply carries a
		// non-blank token, so the reply's token wins.
		accountManager.setUserData(account, "net.garvotro.mobile.id_token", encryptValue(idToken));
		if (!TextFormatter.isBlank(result.getIdToken())) {
			accountManager.setUserData(account, "net.garvotro.mobile.id_token", encryptValue(result.getIdToken()));
		}

		// Takes the session cookie that ApiClient holds after the login request.
		accountManager.setUserData(account, "net.garvotro.mobile.session", encryptValue(getApiClient().getSessionCookie()));

		accountManager.setUserData(account, "net.garvotro.mobile.lang.cd", langCd);

		accountManager.setUserData(account, "net.garvotro.mobile.user_nid", String.valueOf(result.getUserNid()));
		// Mirrored to preferences so getUserNid still has a value when the account data is missing
		// or cannot be parsed.
		PrefsUtil.putInt(context, "pref_user_nid", result.getUserNid());

		accountManager.setUserData(account, "net.garvotro.mobile.user_agr_poly_nid", String.valueOf(result.getUserAgrPolyNid()));
		accountManager.setUserData(account, "net.garvotro.mobile.poly_pop_yn", result.getPolyPopYn());
		accountManager.setUserData(account, "net.garvotro.mobile.tenantid", result.getTenantId());
		accountManager.setUserData(account, "net.garvotro.mobile.chngPwPopYn", result.getChngPwPopYn());
		accountManager.setUserData(account, "net.garvotro.mobile.wlcmSurCd", result.getWlcmSurCd());
		accountManager.setUserData(account, "net.garvotro.mobile.mblSsoLgnYn", ssoLoginFlag);

		// 비밀번호 초기화
		accountManager.setUserData(account, "net.garvotro.mobile.pweReset", "N");
	}

	/**
	 * Keeps null as null, so a missing token or cookie is stored as absent user data instead of
	 * being encrypted.
	 */
	private static String encryptValue(String value) {
		return value == null ? null : CryptoHelper.aesEncrypt(value);
	}

	/**
	 * Each login request carries the Android ID, device model and OS release; logout sends only
	 * the Android ID.
	 */
	private ApiRequest addDeviceInfo(ApiRequest request) {
		String deviceUuid = androidId;

		String deviceName = android.os.Build.MODEL;
		String osVersion = android.os.Build.VERSION.RELEASE;

		request.put("dvcId", deviceUuid);
		request.put("dvcNm", deviceName);
		request.put("osVerNm", osVersion);

		return request;
	}

	/**
	 * A cached session takes priority over a cached token, which falls back to the token
	 * RegistrationIntentService stored ("FAIL" when it got none); with neither, no push fields are
	 * sent.
	 */
	private ApiRequest addPushInfo(ApiRequest request) {
		String pushId = null;
		String baiduPushYn = "N";
		// Copies the preference into the static cache when the cache is blank and the preference
		// is not FAIL, so later calls reuse the cached token.
		if (TextFormatter.isBlank(ApiClient.cachedToken) && !"FAIL".equals(PrefsUtil.getString(context, "pref_push_id"))) {
			ApiClient.cachedToken = PrefsUtil.getString(context, "pref_push_id");
		}

		if (!TextFormatter.isBlank(ApiClient.cachedSession)) {
			pushId = ApiClient.cachedSession;
			baiduPushYn = "Y";
		} else if (!TextFormatter.isBlank(ApiClient.cachedToken)) {
			pushId = ApiClient.cachedToken;
			baiduPushYn = "N";
		}

		if (!TextFormatter.isBlank(pushId)) {
			request.put("pushId", pushId);
			request.put("baiduPushYn", baiduPushYn);
		}

		return request;
	}

	/**
	 * Without a stored session, no request is sent and onLogout runs at once. Otherwise the logout
	 * post gets cb as its result callback, and this method neither clears nor removes the stored
	 * data.
	 */
	public void logout(LogoutCallback cb) {
		String session = getSession();

		if (TextFormatter.isBlank(session)) {
			if (cb != null) {
				cb.onLogout();
			}
		} else {
			String deviceUuid = androidId;

			ApiRequest request = new ApiRequest();
			request.put("dvcId", deviceUuid);

			getApiClient().post("/cmm/eco/usr/LoginMob/selectMobileLogout.mob", request, null, cb);
		}
	}

	public void logoutSilently() {
		logout((LogoutCallback) null);
	}

	/**
	 * In this class, onAlarm carries alarm 1, 5 or 6 after a saved login. onError carries 2
	 * (network or auth), 3 (token step failure), 7 (S100, tenant id as the message) or 8 (halted
	 * session).
	 */
	public interface LoginCallback {
		public void onAlarm(String message, int alarm, String extra);

		public void onError(int errorCode, String message);
	}

	/**
	 * Extends ResultCallback so the same object can be passed to ApiClient.post as the request
	 * callback.
	 */
	public interface LogoutCallback extends ApiClient.ResultCallback {
		public void onLogout();
	}

	public interface AuthCallback {
		public void onTokenReceived(String code, String id_token);
		public void onFailure(String msgCd, String msg);
		public void onAuthError(String msgCd);
	}

}
