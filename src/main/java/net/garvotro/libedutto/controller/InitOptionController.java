/*
 * Applies the per-user options carried by a MainHomeMvo and decides which blocking screen, if any,
 * must come before the main home. The options are stored as preferences first. Then exactly one
 * branch runs, in priority order: a device check dialog that exits the app, password change,
 * policy agreement, welcome survey, or none. initOptions returns true only on that last path,
 * after the options are written a second time. Launched screens are started for result under
 * request codes 103, 104 and 102.
 */
package net.garvotro.libedutto.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garvotro.ptl.mnh.hmd.mvo.MainHomeMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DeviceUtil;
import net.garvotro.mobile.AppConfig;
import net.garvotro.mobile.activity.AgreeMentPopupActivity;
import net.garvotro.mobile.activity.PasswordChangeActivity;
import net.garvotro.mobile.ui.widget.ToastHelper;
import net.garvotro.mobile.welcome.activity.WelcomeSurveyActivity;

public class InitOptionController {
    private static void showAgreementPopup(final BaseActivity activity) {
        Intent policyIntent = new Intent(activity, AgreeMentPopupActivity.class);
        policyIntent.putExtra(AgreeMentPopupActivity.EXTRA_CALL_STATUS, AgreeMentPopupActivity.AGRCALLSTS_SIGNUP_SNS);
        // Request code 104 lets the activity's onActivityResult tell the agreement screen's result
        // apart from the others.
        activity.startActivityForResult(policyIntent, 104);
    }

    public static boolean initOptions(final BaseActivity activity, MainHomeMvo mvo) {
        if (activity != null) {
            // The download and Q&A flags stay on unless the server sends exactly "N", so a null or
            // empty value enables them. Anti-capture needs exactly "Y" and AppConfig.CACHE_ENABLED
            // off. Any exception below is logged, and the method then returns false.
            try {
                //다운로드 사용 여부
                PrefsUtil.putBoolean(activity, "mobile_file_download_use_yn", TextUtils.isEmpty(mvo.getFileDownloadYn()) || !"N".equals(mvo.getFileDownloadYn()));
                // 컨텐츠 문의 지원 여부
                PrefsUtil.putBoolean(activity, "support_qna_use", TextUtils.isEmpty(mvo.getQnaUseYn()) || !"N".equals(mvo.getQnaUseYn()));
                //Anti-Capture
                boolean markanyUseYn = !AppConfig.CACHE_ENABLED && !TextUtils.isEmpty(mvo.getMarkanyUseYn()) && "Y".equals(mvo.getMarkanyUseYn());
                // Only an off-to-on change starts the capture client and shows the toast. Turning
                // it off just writes false on the line after this block, and an already-on flag
                // gets no second toast.
                if (markanyUseYn && !PrefsUtil.getBoolean(activity, "markanyUseYn")) {
                    PrefsUtil.putBoolean(activity, "markanyUseYn", true);
                    activity.startMarkanyIfEnabled(true);
                    ToastHelper.makeText(activity, activity.getString(R.string.main_anti_capture_on), Toast.LENGTH_SHORT).show();
                }
                PrefsUtil.putBoolean(activity, "markanyUseYn", markanyUseYn);

                //초기 화면 선택 프로세스
                if ("Y".equals(mvo.getMdmu()) && !DeviceUtil.hasAnyPackage(activity, mvo.getMdml().split("/"))) {
                    // Reached when the server flag is "Y" and none of the packages in the
                    // "/"-separated list is installed; the dialog's only action closes Realm and
                    // exits.
                    activity.showConfirmText(activity.getString(R.string.emm_check_msg), new BaseActivity.ConfirmListener() {
                        @Override
                        public void onClick(View view) {
                            activity.closeRealmAndExit();
                        }
                    }, false);
                } else if ("Y".equals(mvo.getChngPwPopYn()) && !"Y".equals(activity.getSessionManager().getPasswordChangeYn())) {
                    // Shown only when the server asks for it and the session has not already
                    // recorded a password change.
                    showPasswordChange(activity);
                } else if ("Y".equals(mvo.getPolyPopYn()) && mvo.getNoAgrRqrPolyCnt() > 0) {
                    // Needs both the popup flag and at least one required policy not yet agreed
                    // to.
                    showAgreementPopup(activity);
                } else if ("D".equals(mvo.getWlcmSurCd()) || "T1".equals(mvo.getWlcmSurCd())) {
                    // Survey codes "D" and "T1" both open the survey, and the code itself is
                    // passed on to it.
                    showWelcomeSurvey(activity, mvo);
                } else {
                    //로그인 체크값 갱신
                    if (PrefsUtil.getBoolean(activity, "login_first") && !PrefsUtil.getBoolean(activity, "favorite_category")) {
                        // A first login with no favourite category stored is marked as no longer
                        // first.
                        PrefsUtil.putBoolean(activity, "login_first", false);
                    }

                    // Writes the option preferences again. Because the anti-capture flag already
                    // matches from above, no second start or toast follows.
                    applyMarkanyOption(activity, mvo);
                    return true;
                }
            } catch (Exception e) {
                AppLog.logDebug("InitOptionController", e.getMessage());
            }
        }

        return false;
    }

    private static void showPasswordChange(final BaseActivity activity) {
        Intent pwchangeIntent = new Intent(activity, PasswordChangeActivity.class);
        pwchangeIntent.putExtra("pwchCallSts", 102);
        // Started for result under request code 103, with "pwchCallSts" set to 102.
        activity.startActivityForResult(pwchangeIntent, 103);
    }

    /**
     * Repeats the first-login update and the option writes from the top of initOptions. Running it
     * again with the same mvo leaves the preferences as they were, because the anti-capture start
     * and toast need an off-to-on change.
     */
    private static void applyMarkanyOption(final BaseActivity activity, MainHomeMvo mvo) {
        //로그인 체크값 갱신
        if (PrefsUtil.getBoolean(activity, "login_first") && !PrefsUtil.getBoolean(activity, "favorite_category")) {
            PrefsUtil.putBoolean(activity, "login_first", false);
        }
        //다운로드 사용 여부
        PrefsUtil.putBoolean(activity, "mobile_file_download_use_yn", TextUtils.isEmpty(mvo.getFileDownloadYn()) || !"N".equals(mvo.getFileDownloadYn()));
        // 컨텐츠 문의 지원 여부
        PrefsUtil.putBoolean(activity, "support_qna_use", TextUtils.isEmpty(mvo.getQnaUseYn()) || !"N".equals(mvo.getQnaUseYn()));
        //Anti-Capture
        boolean markanyUseYn = !AppConfig.CACHE_ENABLED && !TextUtils.isEmpty(mvo.getMarkanyUseYn()) && "Y".equals(mvo.getMarkanyUseYn());
        if (markanyUseYn && !PrefsUtil.getBoolean(activity, "markanyUseYn")) {
            PrefsUtil.putBoolean(activity, "markanyUseYn", true);
            activity.startMarkanyIfEnabled(true);
            ToastHelper.makeText(activity, activity.getString(R.string.main_anti_capture_on), Toast.LENGTH_SHORT).show();
        }
        PrefsUtil.putBoolean(activity, "markanyUseYn", markanyUseYn);
    }

    private static void showWelcomeSurvey(final BaseActivity activity, MainHomeMvo mvo) {
        Intent egovSurIntent = new Intent(activity, WelcomeSurveyActivity.class);
        egovSurIntent.putExtra("wlcmSurCd", mvo.getWlcmSurCd());
        // Request code 102 lets the activity's result handling recognise the survey.
        activity.startActivityForResult(egovSurIntent, 102);
    }
}
