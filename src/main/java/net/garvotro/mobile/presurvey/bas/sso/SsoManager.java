/*
 * Holds the app's connection to an external launcher's SSO service and the data read from it. bind
 * starts a bound-service connection, and serviceConnection stores the binder proxy and reports 1
 * or 2 to the registered SsoServiceListener. Callers then go through getUserInfo, fetchAppInfo and
 * checkUpdate in that order, because each step reads fields the one before fills: first the user
 * map and package name, then the app ID and launcher log. doUpdate and getUserId reuse the same
 * stored user map.
 */
package net.garvotro.mobile.presurvey.bas.sso;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.lansabex.BizAppLauncher.sso.ISSOService;
import com.lansabex.ems.network.ResponseListener;
import com.lansabex.ems.utils.UpdateApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.AppConfig;

public final class SsoManager {

    // ----------------------------------------------------------------------
    // 팩토리 메소드 생성를 위한 멤버 변수영역
    // ----------------------------------------------------------------------

    private static SsoManager instance = null;
    /**
     * Guards lazy creation in getInstance, so concurrent first calls share one instance.
     */
    private static Object lock = new Object();
    private static final String TAG = SsoManager.class.getSimpleName();

    // ----------------------------------------------------------------------
    // SSO 서비스 관련 멤버 변수 영역
    // ----------------------------------------------------------------------
    private ISSOService service = null;
    /**
     * Set only through setUpdateAvailable. It gates checkUpdate and also the presenter's choice of
     * login ID.
     */
    private boolean updateAvailable = false;
    /**
     * Replaced only by a non-null service result, so a failed lookup keeps the previous map.
     */
    private Map userInfo = null;
    private String packageName = "";
    /**
     * While true, further onServiceConnected calls update the proxy without reporting.
     * onServiceDisconnected and unbind reset it, so the next connect reports again.
     */
    private boolean bound = false;
    /**
     * Static, so one listener serves the singleton. It must be set before the first connection,
     * since onServiceConnected calls it directly.
     */
    private static SsoServiceListener serviceListener;


    public interface SsoServiceListener {
        void onBindResult(int resultCode);
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            boolean success = false;

            //get sso service
            try {
                // Any exception from asInterface leaves success false, which reports code 2.
                SsoManager.this.service = ISSOService.Stub.asInterface(service);
                success = true;
            } catch (Exception e) {
                AppLog.logDebug(TAG, e.getMessage());
            }

            if (!bound) {
                if (success) {
                    bound = true;
                    serviceListener.onBindResult(1);
                } else {
                    serviceListener.onBindResult(2);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            bound = false;
            SsoManager.this.service = null;
        }
    };

    // ----------------------------------------------------------------------
    // SDK 인증 관련 멤버 변수 영역
    // ----------------------------------------------------------------------
    private String appId;
    private String launcherLog;

    public interface SsoCallback {
        void onSuccess();
        void onUpdateRequired(String code);
        void onFailure();
    }
    // ----------------------------------------------------------------------
    // 팩토리 메소드 영역
    // ----------------------------------------------------------------------
    private SsoManager() {
        // Exists only to defeat instantiation.
    }

    public static SsoManager getInstance() {
        SsoManager ssoManager = null;
        // When AppConfig.CACHE_ENABLED is false, no instance is made and null is returned.
        if (AppConfig.CACHE_ENABLED) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SsoManager();
                }
            }
            ssoManager = instance;
        }
        return ssoManager;
    }

    // ----------------------------------------------------------------------
    // SDK 인증 영역
    // ----------------------------------------------------------------------

    /**
     * 패키지명으로 SSO 사용자 정보를 조회하여 보관한다.
     */
    @SuppressWarnings("rawtypes")
    public Map getUserInfo(String packageName) {
        // Returns only this call's map. That is null when there is no service or the lookup
        // returns null or throws, while the stored userInfo keeps its earlier value.
        HashMap map = null;
        // Stored before any service check, so fetchAppInfo sees the package name even when this
        // lookup fails.
        this.packageName = packageName;
        List<String> userInfoKey = null;

        try {
            // These six keys are requested from the service, and getUserId later reads the userId
            // entry.
            userInfoKey = new ArrayList<>();
            userInfoKey.add("fullname");
            userInfoKey.add("familyname");
            userInfoKey.add("givenname");
            userInfoKey.add("email");
            userInfoKey.add("epid");
            userInfoKey.add("userId");
            AppLog.logDebug("SSOService", "onServiceConnected: packageName = " + packageName);
            if (service != null) {
                // A result that is not a HashMap throws ClassCastException, which the generic
                // catch below logs.
                map = (HashMap) service.getUserInfo(userInfoKey, packageName);
                if (map != null) {
                    userInfo = map;
                }
            }
        } catch (RemoteException e) {
            AppLog.logDebug(TAG, e.getMessage());
        } catch (Exception ex) {
            AppLog.logDebug(TAG, ex.getMessage());
        }
        return map;
    }

    public void unbind(Context context) {
        if (bound) {
            // The flag and proxy are cleared here too, because unbindService does not call
            // onServiceDisconnected.
            Context ctx = context.getApplicationContext();
            ctx.unbindService(serviceConnection);
            bound = false;
            service = null;
        }
    }

    public void bind(Context context, ComponentName className) {
        // Only the package name of className is used, sent as the packageName extra. setPackage
        // makes the intent explicit, as bindService requires.
        String packageName = className.getPackageName();
        Intent i = new Intent("com.lansabex.BizAppLauncher.sso.ISSOServiceBind");
        i.putExtra("packageName", packageName);
        i.setPackage("com.lansabex.BizAppLauncher");
        context.bindService(i, serviceConnection,  Context.BIND_AUTO_CREATE);
    }
    public void checkUpdate(final Context context, final SsoCallback callback) {
        // Does nothing when updates are off, and callback is never called in that case.
        if(updateAvailable) {
            ResponseListener listener = new ResponseListener() {
                @Override
                public void receive(Object result) {
                    String resultResponse = result.toString();
                    // The result is compared by its toString text. C200 maps to onSuccess, C001
                    // and C002 to onUpdateRequired with the same code, and anything else to
                    // onFailure.
                    if ("C200".equals(resultResponse)) {
                        callback.onSuccess();
                    } else if ("C001".equals(resultResponse)) {
                        callback.onUpdateRequired("C001");
                    } else if ("C002".equals(resultResponse)) {
                        callback.onUpdateRequired("C002");
                    } else {
                        callback.onFailure();
                    }
                }
            };
            // Uses appId and launcherLog from fetchAppInfo and the user map from getUserInfo, so
            // both must have run first.
            UpdateApplication.getInstance(context, (HashMap) userInfo).checkUpdate(appId, launcherLog, listener, true);
        }
    }

    public void setServiceListener(SsoServiceListener listener) {
        serviceListener = listener;
    }

    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }

    public ISSOService getService() {
        return service;
    }

    public void doUpdate(Context context) {
        // Uses the same stored user map as checkUpdate, but with the application context, and runs
        // whatever updateAvailable is.
        UpdateApplication.getInstance(context.getApplicationContext(), (HashMap)userInfo).doUpdate();
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public boolean isSingleSignOn() {
        boolean sso = false;
        try {
            if (service != null) {
                // Returns false when no service is bound or the remote call fails, so a dead
                // connection reads as not signed on.
                sso = service.isSingleSignOn();
            }
        } catch (RemoteException e) {
            AppLog.logDebug(TAG, e.getMessage());
        } catch (Exception e) {
            AppLog.logDebug(TAG, e.getMessage());
        }
        return sso;
    }

    public boolean fetchAppInfo() {
        boolean ok = false;
        // Needs a user map from a successful getUserInfo. Without one it returns false without
        // calling the service.
        if(userInfo != null && packageName != null) {
            try {
                appId = service.getAppId(packageName);
                // A non-null app ID counts as success, and the launcher log for that ID is then
                // stored for checkUpdate.
                if (appId != null) {
                    launcherLog = service.getLauncherLog("7", appId);
                    ok = true;
                }
            } catch (RemoteException e) {
                AppLog.logDebug(TAG, e.getMessage());
            } catch (Exception e) {
                AppLog.logDebug(TAG, e.getMessage());
            }
        }
        return ok;
    }

    public String getUserId() {
        String uid = null;
        // Returns null when no map is stored, when the map is empty, or when it has no userId key.
        if (userInfo != null && !userInfo.isEmpty()) {
            uid = (String)userInfo.get("userId");
        }
        return uid;
    }
}
