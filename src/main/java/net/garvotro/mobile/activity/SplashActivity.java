/*
 * Runs the launch screen: it requests permissions, then asks the server whether an onboarding
 * sequence should be shown for the device's country and language, and otherwise hands off to
 * deep-link routing. A permission grant leads to loadOnBoardingInfo, which posts the country,
 * language and tenant to the onboarding endpoint; its callbacks either start ImageDownloadTask or
 * call proceedToNextScreen. The task downloads the onboarding images into the cache directory
 * while showing progress on screen, then opens OnBoardActivity with request code 1010. When that
 * activity returns, onActivityResult calls proceedToNextScreen, so every path shown, errors
 * included, reaches DeepLinkHandler to choose the next screen.
 */
package net.garvotro.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvotro.cmm.eco.usr.mvo.OnBoardingImgMvo;
import com.garvotro.cmm.eco.usr.mvo.OnBoardingMvo;
import com.scic3.ciw.sess.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.config.ServerConfig;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.controller.DeepLinkHandler;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.PermissionHelper;
import net.garvotro.mobile.AppConfig;
import net.garvotro.mobile.onboard.activity.OnBoardActivity;

/**
 * 스플래시 화면.
 */
public class SplashActivity extends BaseActivity {
    private static final String LOG_TAG = SplashActivity.class.getSimpleName();
    /**
     * Runnable posted with a one-second delay when deep-link handling is skipped and analytics is
     * off; it is kept on the activity together with its Handler.
     */
    private Runnable delayedShowTask;
    private Handler delayHandler;
    /**
     * Opens the intro with no explicit target class, then finishes so back navigation does not
     * return to the splash.
     */
    private void goToMain() {
        ActionRouter.getInstance().openIntro(SplashActivity.this, null, null);
        finish();
    }
    private void proceedToNextScreen() {
        // Every onboarding outcome funnels here: the handler inspects the launching intent and
        // either reports a target activity through onResult or calls onSkip.
        new DeepLinkHandler(this, getIntent(), new DeepLinkHandler.DeepLinkCallback() {
            @Override
            public void onResult(int caller, String url, Class targetActivity) {
                navigateTo(targetActivity);
            }

            @Override
            public void onSkip() {
                if (AppConfig.ANALYTICS_ENABLED) {
                    findViewById(R.id.intro_image_icon).setVisibility(View.GONE);
                    findViewById(R.id.intro_text_copyright).setVisibility(View.GONE);
                    goToMain();
                } else {
                    delayedShowTask = new Runnable() {
                        @Override
                        public void run() {
                             goToMain();
                        }
                    };
                    // A no-argument Handler binds to the looper of the thread that calls onSkip,
                    // so goToMain later runs on that same thread.
                    delayHandler = new Handler();
                    delayHandler.postDelayed(delayedShowTask, 1000);
                }
            }
        });
    }
    /**
     * Works like goToMain but passes the deep-link target class to openIntro instead of null.
     */
    private void navigateTo(Class targetClass) {
        ActionRouter.getInstance().openIntro(this, null, targetClass);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Nothing else starts from onCreate; all further navigation waits on the permission
        // result.
        checkPermissions();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1010 is the request code used by launchOnBoarding, so returning from onboarding with
            // any result code continues to the next screen; other request codes are ignored.
            case 1010:
                proceedToNextScreen();
                break;
        }
    }

     /** 권한 체크. */
    private void checkPermissions() {
        // On denial the request is repeated by calling this method again, so the user stays here
        // until permissions are granted or the supplied click listener finishes the activity.
        PermissionHelper.requestPermissionsWithDialog(this, 0,
                new PermissionHelper.PermissionResultListener() {
                    @Override
                    public void onGranted() {
                        loadOnBoardingInfo();
                    }

                    @Override
                    public void onDenied() {
                        checkPermissions();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /** 온보딩 정보 로드 및 표시. */
    private void loadOnBoardingInfo() {
        try {
            if (TextUtils.isEmpty("A0001") || "A0001".equals("A0001")) {
                // Country code priority: the SIM country if it is exactly two characters, then the
                // network country under the same check, then the locale's country; a SIM value of
                // "kr" becomes "KR". Uppercasing with Locale.US keeps the result independent of
                // the device language. If no TelephonyManager is available, natCd stays empty and
                // onboarding is skipped.
                Locale currentLocale = getResources().getConfiguration().locale;
                if (currentLocale != null && !TextUtils.isEmpty(currentLocale.toString())) {
                    String natCd = "";
                    TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    if (tManager != null) {
                        String simISO = tManager.getSimCountryIso();
                        if (simISO != null && simISO.length() == 2)
                            natCd = simISO.toUpperCase(Locale.US);
                        else {
                            String networkISO = tManager.getNetworkCountryIso();
                            if (networkISO != null && networkISO.length() == 2)
                                natCd = networkISO.toUpperCase(Locale.US);
                            else
                                natCd = currentLocale.getCountry();
                        }
                    }

                    AppLog.logDebug(LOG_TAG, "onBoard natCd =" + natCd);

                    if (TextUtils.isEmpty(natCd)) {
                        proceedToNextScreen();
                    } else {
                        // The loading dialog shown here is dismissed in both callbacks before any
                        // navigation.
                        showLoadingDialog();
                        ApiClient apiClient = new ApiClient(this);
                        ApiRequest apiRequest = new ApiRequest();
                        apiRequest.addParam("natCd", natCd);
                        // langCd is the full locale string, for example ko_KR, not only the
                        // language.
                        apiRequest.addParam("langCd", currentLocale.toString());
                        apiRequest.addParam("tenantId", "A0001");
                        apiClient.post("/cmm/eco/usr/LoginMob/selectOnBrdInfo.mob", apiRequest, OnBoardingMvo.class, new ApiClient.ResultCallback() {
                            @Override
                            public void onResult(Object objectMvo, String apiCallKey) {
                                AppLog.logDebug(LOG_TAG, "onSuccess / objectMvo = " + objectMvo);
                                dismissLoadingDialog();

                                if (objectMvo != null && objectMvo instanceof OnBoardingMvo) {
                                    final OnBoardingMvo onBoardMvo = (OnBoardingMvo) objectMvo;
                                    // Onboarding runs only when the server returns exactly "Y" for
                                    // the use flag; a null, empty or other value skips it.
                                    if (TextUtils.isEmpty(onBoardMvo.getOnbrdUseYn()) || !"Y".equals(onBoardMvo.getOnbrdUseYn())) {
                                        AppLog.logDebug(LOG_TAG, "onBoard FAIL!! use =" + onBoardMvo.getOnbrdUseYn());
                                        proceedToNextScreen();
                                    } else {
                                        // The stored version is keyed by the language and country
                                        // returned by the server, so "en" and "US" give "en_US". A
                                        // stored 0 always shows onboarding; otherwise it shows
                                        // only when the exposure flag is "Y" and the stored
                                        // version differs from verSeq. With a stored 3 and verSeq
                                        // 4, flag "Y" shows it and flag "N" skips it.
                                        int verPref = PrefsUtil.getInt(SplashActivity.this, onBoardMvo.getLangCd() + "_" + onBoardMvo.getNatCd());
                                        if (verPref == 0 || ("Y".equals(onBoardMvo.getEpsrYn()) && verPref != onBoardMvo.getVerSeq())) {
                                            AppLog.logDebug(LOG_TAG, "onBoard Show!!"
                                                    + " use =" + onBoardMvo.getOnbrdUseYn()
                                                    + ", epsr = " + onBoardMvo.getEpsrYn()
                                                    + ", pref = " + verPref
                                                    + ", ver = " + onBoardMvo.getVerSeq());

                                            // The task holds this activity and calls back into it
                                            // from onPostExecute.
                                            ImageDownloadTask onBoardTask = new ImageDownloadTask(SplashActivity.this, onBoardMvo);
                                            onBoardTask.execute();
                                        } else {
                                            AppLog.logDebug(LOG_TAG, "onBoard FAIL!!"
                                                    + " use =" + onBoardMvo.getOnbrdUseYn()
                                                    + ", epsr = " + onBoardMvo.getEpsrYn()
                                                    + ", pref = " + verPref
                                                    + ", ver = " + onBoardMvo.getVerSeq());
                                            proceedToNextScreen();
                                        }
                                    }
                                } else {
                                    proceedToNextScreen();
                                }
                            }

                            @Override
                            public void onResult(String errorMsg, String errorCode) {
                                AppLog.logDebug(LOG_TAG, "onFailure / errorMsg = " + errorMsg + " / errorCode = " + errorCode);
                                dismissLoadingDialog();
                                proceedToNextScreen();
                            }
                        });
                    }
                } else {
                    proceedToNextScreen();
                }
            } else {
                proceedToNextScreen();
            }
        } catch (Exception e) {
            // Any exception while reading the locale or building the request also falls through to
            // normal navigation.
            AppLog.logException(LOG_TAG, e);
            proceedToNextScreen();
        }
    }
    /**
     * 온보딩 이미지 다운로드 Task.
     */
    private static class ImageDownloadTask extends AsyncTask<Void, Integer, Boolean> {
        /**
         * Reference used from the UI-thread callbacks to find views and to continue navigation.
         */
        private SplashActivity activity;
        private OnBoardingMvo onBoardingInfo;

        public ImageDownloadTask(SplashActivity activity, OnBoardingMvo onBoardingInfo) {
            this.activity = activity;
            this.onBoardingInfo = onBoardingInfo;
        }

        /** 이미지 ID를 이용한 이미지 다운로드. */
        private boolean downloadImages(Void... params) {
            // result is reset to false at the top of each iteration and set to true only at its
            // end, and every break leaves it false, so true means all images were written. A null
            // or empty list returns false and onboarding is skipped.
            boolean result = false;

            int totalSize;
            int currentSize;

            try {
                if (onBoardingInfo != null && onBoardingInfo.getOnBrdImgList() != null && onBoardingInfo.getOnBrdImgList().size() > 0) {
                    totalSize = onBoardingInfo.getOnBrdImgList().size();
                    OnBoardingImgMvo imgMvo;
                    String fileUuid;
                    for (int index = 0; index < totalSize; index++) {
                        result = false;

                        imgMvo = onBoardingInfo.getOnBrdImgList().get(index);
                        if (imgMvo == null)
                            break;

                        fileUuid = imgMvo.getFileUuid();
                        if (TextUtils.isEmpty(fileUuid))
                            break;

                        // Each image is fetched from the public file endpoint by tenant and file
                        // UUID.
                        URL url = new URL(ServerConfig.getFrtUrl()
                                + "/cmm/eco/fil/File/publicFile.mob?tenantId=" + onBoardingInfo.getTenantId()
                                + "&fileUuid=" + fileUuid);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();

                        File cacheDir =  activity.getCacheDir();
                        // The UUID becomes the cache file name; isInsideDir rejects names such as
                        // ../x whose canonical path resolves outside the cache directory, which
                        // ends the loop with a failed result.
                        File imgFile = new File(cacheDir, fileUuid);
                        if (!isInsideDir(cacheDir, imgFile)) {
                            connection.disconnect();
                            break;
                        }
                        if (!cacheDir.exists()) {
                            imgFile.createNewFile();
                        }

                        InputStream is = connection.getInputStream();

                        FileOutputStream fos = new FileOutputStream(imgFile);

                        byte[] b = new byte[2024];
                        currentSize = 0;
                        int fileSize;
                        // fileSize comes from the record when present; a non-numeric value throws
                        // and is caught as a failure. Without a positive declared size, the
                        // response Content-Length is used instead.
                        if (!TextUtils.isEmpty(imgMvo.getFileSize())) {
                            fileSize = Integer.parseInt(imgMvo.getFileSize());
                        } else {
                            fileSize = 0;
                        }

                        if (fileSize <= 0) {
                            AppLog.logDebug(LOG_TAG, "ImageDownloadTask : Content-Length");
                            fileSize = connection.getContentLength();
                        }

                        int read;
                        // Progress starts at the share of images already finished and is published
                        // only when its whole-number part increases.
                        int percent = index * 100 / totalSize;
                        // read returns -1 at end of stream, which ends the loop.
                        while ((read = is.read(b)) > 0) {
                            fos.write(b, 0, read);
                            currentSize += read;

                            // 전체 이미지 기준 진행률
                            double double_percent = (((index * 100) + ((double) currentSize / fileSize) * 100.0) / totalSize);

                            // Overall progress weights each image equally: with 4 images, index 1
                            // and half of that image read, (100 + 50) / 4 = 37.5, published as 37.
                            if ((int) double_percent > percent) {
                                percent = (int) double_percent;
                                publishProgress(percent);
                            }
                        }

                        fos.close();

                        // A file missing after the stream is closed counts as a failure for the
                        // whole batch.
                        if (!imgFile.exists()) {
                            break;
                        }
                        result = true;
                    }
                }
            } catch (Exception e) {
                result = false;
                AppLog.logException(LOG_TAG, e);
            }

            return result;
        }

        /** 파일이 지정한 디렉터리 안에 있는지 확인. */
        private static boolean isInsideDir(File dir, File file) throws IOException {
            // Appending the separator keeps a sibling directory such as cache2 from matching the
            // prefix cache.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        }

        /** 온보딩 이미지 다운로드 후 처리. */
        protected void onDownloadFinished(Boolean result) {
            // These helpers call the base AsyncTask methods directly; the overrides at the end of
            // the class delegate to them, so AsyncTask's UI-thread callbacks land here.
            super.onPostExecute(result);

            try {
                // True leads to OnBoardActivity, whose return is handled in onActivityResult;
                // false goes straight to deep-link routing.
                if (result) {
                    activity.launchOnBoarding(onBoardingInfo);
                } else {
                    activity.proceedToNextScreen();
                }
            } catch (Exception e) {
                // Exceptions here are logged without any further navigation.
                AppLog.logException(LOG_TAG, e);
            }
        }

        /** 온보딩 이미지 다운로드 진행률 표시. */
        protected void onDownloadProgress(Integer... progress) {
            super.onProgressUpdate(progress);

            try {
                TextView percentText = (TextView) activity.findViewById(R.id.intro_download_percent);
                ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.intro_download_progress_bar);
                StringBuilder sb = new StringBuilder();
                // progress[0] is the overall 0 to 100 value from downloadImages; it drives both
                // the label, for example "37%", and the bar.
                sb.append(progress[0]).append("%");
                percentText.setText(sb.toString());
                progressBar.setProgress(progress[0]);
            } catch (Exception e) {
                AppLog.logException(LOG_TAG, e);
            }
        }

        /** 온보딩 이미지 다운로드 전처리. */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                // Runs on the UI thread before the download starts: the intro icon is swapped for
                // the download layout.
                ImageView introImage = (ImageView) activity.findViewById(R.id.intro_image_icon);
                LinearLayout downloadLayout = (LinearLayout) activity.findViewById(R.id.intro_download_layout);
                introImage.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                AppLog.logException(LOG_TAG, e);
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Runs off the UI thread; the returned boolean reaches onPostExecute.
            return downloadImages(params);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            onDownloadProgress(progress);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onDownloadFinished(result);
        }
    }

    /**
     * 온보딩 화면 표시.
     */
    private void launchOnBoarding(OnBoardingMvo onBoardMvo) {
        // The onboarding record travels as the "onboard_mvo" extra, which putExtra accepts only
        // for Serializable or Parcelable values. Request code 1010 ties the return to
        // onActivityResult.
        Intent intent = new Intent(getApplicationContext(), OnBoardActivity.class);
        intent.putExtra("onboard_mvo", onBoardMvo);
        startActivityForResult(intent, 1010);
    }
}
