/*
 * Runs the sign-up step that collects site, country, organization and personal details, then
 * passes them to RegisterAgreementActivity. The site is found from a typed site code or from a
 * "join_tenantid" extra through loadTenantInfo. On success it calls loadRequest(101), which loads
 * the password policy and reveals the country section. Choosing a country either asks for an
 * affiliation code or calls loadOrgInfoByNation directly, and a list of two or more organizations
 * adds a pick step before loadOrgInfo. Both organization loaders set the name layout and timezone,
 * remove the touch-blocking cover and enable the next button. Text watchers validate personal
 * fields as the user types, and attemptNext checks them again in a fixed order before
 * goToAgreement.
 */
package net.garvotro.mobile.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotro.cmm.eco.poy.mvo.PolyMvo;
import com.garvotro.cmm.eco.tnt.mvo.OrgInfoMvo;
import com.garvotro.cmm.eco.tnt.mvo.TenantInfoMvo;
import com.garvotro.cmm.eco.usr.mvo.BasicsJoinInfoMvo;
import com.garvotro.cmm.eco.usr.mvo.CntntMvo;
import com.garvotro.cmm.eco.usr.mvo.PasswordRegulrMvo;
import com.garvotro.cmm.eco.usr.mvo.TimzMvo;
import com.garvotro.cmm.tnm.org.mvo.OrgMvo;
import com.garvotro.cmm.tnm.str.mvo.NatMvo;
import com.scic3.ciw.sess.R;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.KeyboardUtils;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.common.ProgressDialog2;
import net.garvotro.mobile.ui.app.SimpleDialog;
import net.garvotro.mobile.ui.app.SimpleDialogFragment;
import net.garvotro.mobile.ui.widget.Button;
import net.garvotro.mobile.ui.widget.ToastHelper;
import net.garvotro.mobile.welcome.activity.WelcomeSurveyActivity;

/**
 * 회원가입-사용자 정보입력 화면
 */
public class RegisterPersonalInfoActivity extends BaseActivity {

    private static final String TAG = RegisterPersonalInfoActivity.class.getSimpleName();

    private Button nextButton;
    private RegisterEditText siteCodeEdit;
    private RegisterEditText siteNameEdit;
    private RegisterEditText nationEdit;
    private RegisterEditText orgSelectEdit;
    private RegisterEditText orgNameEdit;
    private RegisterEditText affiliationCodeEdit;
    private RegisterEditText loginIdEdit;
    private RegisterEditText emailEdit;
    private RegisterEditText passwordEdit;
    private RegisterEditText passwordRetryEdit;
    private RegisterEditText firstNameEdit;
    private RegisterEditText lastNameEdit;
    private LinearLayout nameContainer;
    private RegisterEditText timezoneEdit;
    private RegisterEditText groupDeptEdit;
    private FrameLayout groupDeptLayout;
    private FrameLayout infoLayout;

    private View groupDeptSelectView;
    private View infoCoverView;
    private View nationSelectView;
    private LinearLayout countryLayout;
    private View orgSelectView;
    private LinearLayout orgSelectLayout;
    private View timezoneSelectView;
    private ImageView pwRuleEngNumIcon;
    private ImageView pwRuleSameIdIcon;
    private ImageView pwRuleSameCharIcon;
    private TextView pwRuleEngNumText;
    private TextView pwRuleSameIdText;
    private TextView pwRuleSameCharText;
    private ImageView passwordToggleButton;
    private ImageView passwordConfirmToggleButton;

    private ProgressDialog2 progressDialog;
    /**
     * Labels of the selection dialog currently open. Positive-action handlers index into it with
     * the chosen position, so it must hold the list of the dialog being confirmed; each
     * showSelectDialog call rebuilds it.
     */
    private String[] dialogItems = null;

    /**
     * Chooses which branch requestCallback runs. loadRequest sets it before posting, and the
     * callback reads it when the response arrives, so the branch follows the latest loadRequest
     * call. The starting value matches no case, so the callback only logs and dismisses the
     * progress dialog.
     */
    private int requestType = 102;
    /**
     * Index into contentList for the locale dialog. The timezone dialog and its confirm handler
     * read it to pick which timezone list to use.
     */
    private int localeIndex = 0;
    /**
     * Index into the timezone list of contentList.get(localeIndex). Bounds-checked against that
     * list when the timezone dialog is confirmed.
     */
    private int gmtIndex = 0;
    private String langCode;
    /**
     * Device default timezone ID, such as "Asia/Seoul", read in bindViews. showSelectDialog splits
     * it on "/" to preselect the matching locale and timezone entries.
     */
    private String timeZoneId;
    /**
     * Position of the chosen country in nationList, with -1 for none. loadOrgInfoByNation and
     * loadOrgInfo read nationList.get(nationIndex), so it must be a valid index when they run.
     */
    private int nationIndex = -1;
    /**
     * Organization id sent with request 101, with the group/department screen and with the
     * agreement screen. loadOrgInfoByNation and the org dialog overwrite it.
     */
    private int orgNid;
    private int joinGroupNid;
    private int joinDeptNid;

    /**
     * Join type from the organization info. "JOIN02" shows the group/department row and makes a
     * selection there required in checkJoinGroupRequired.
     */
    private String joinTypeCd;

    /**
     * Name layout code from the organization info. UNM01 uses one name field, UNM02 puts first
     * name before last name, UNM03 puts last name first. It drives the field order, the checks in
     * attemptNext and the "nameResult" extra.
     */
    private String nameTypeCode;
    /**
     * Site id from the tenant lookup. It stays null until that lookup succeeds, and the
     * group/department row does nothing while it is null.
     */
    private String tenantId;
    private String representativeContentCode;
    /**
     * Representative content and timezone codes of the site. updateTimezoneFromTenant uses them to
     * preset the timezone once contentList arrives.
     */
    private String representativeTimezoneCode;

    /**
     * True only after request 100 succeeds. Any change to the ID text sets it back to false, so
     * the duplicate check must be repeated after each edit.
     */
    private boolean loginIdChecked = false;
    /**
     * Timezone code sent as "join_timezonecd". Only the timezone dialog and
     * updateTimezoneFromTenant set it; the offset text shown by bindViews does not.
     */
    private String timezoneCode;
    private int userInfoItemCnt = 0;

    /**
     * Affiliation code as it was when the organization lookup was sent, or "" when none was sent.
     * goToAgreement prefers it over the field's current text.
     */
    private String affiliationCodeValue;
    private String joinGroupBlngCd;
    private int joinStrenId;

    /**
     * Password rules from request 101. While null or empty, checkPasswordRules passes every
     * password.
     */
    private List<PasswordRegulrMvo> passwordRules;
    private List<NatMvo> nationList;
    private List<CntntMvo> contentList;
    private List<OrgMvo> orgList;
    private List<PolyMvo> polyList;

    /**
     * Shared callback for both loadRequest calls. The success and failure overloads both switch on
     * the requestType field rather than on the response.
     */
    private final ApiClient.ResultCallback requestCallback = new ApiClient.ResultCallback() {
        @Override
        public void onResult(Object objectMvo, String statusMessage) {
            AppLog.logDebug(TAG, "onSuccess / objectMvo = " + objectMvo);
            try {
                switch (requestType) {
                    // 아이디 중복 체크
                    case 100:
                        // A successful ID check needs no payload. The success message replaces any
                        // error shown on the ID field.
                        loginIdChecked = true;
                        loginIdEdit.setMessage(getString(R.string.activity_register_duplicate_success));
                        break;
                    // 기본 가입 정보 (비밀번호 정책)
                    case 101:
                        // Response to request 101: the maximum password length and the rule list
                        // for checkPasswordRules.
                        BasicsJoinInfoMvo basicMvo = (BasicsJoinInfoMvo) objectMvo;
                        // 비밀번호 최대 길이
                        int pwMaxLnt = basicMvo.getPwMaxLnt();
                        // 비밀번호 정책
                        passwordRules = basicMvo.getPwRegulrList();
                        // Replaces the fixed limit of 12 set in bindViews with the site's maximum
                        // for both password fields.
                        passwordEdit.setMaxLength(pwMaxLnt);
                        passwordRetryEdit.setMaxLength(pwMaxLnt);
                        // The site name row appears only when the site came from a typed code.
                        // When the tenant id came in as an extra, the site rows stay hidden as set
                        // in onCreate.
                        if (getIntent() == null || getIntent().getStringExtra("join_tenantid") == null)
                            siteNameEdit.setVisibility(View.VISIBLE);
                        // Shows the country section that resetNationFields hid, which lets a
                        // country be chosen.
                        countryLayout.setVisibility(View.VISIBLE);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        break;
                }
            } catch (Exception e) {
                AppLog.logException(TAG, e);
            }
            // Runs even when the cast or a view update above throws, so the spinner never stays up
            // after a response. The isShowing check makes a second dismiss harmless.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onResult(String statusMessage, String code) {
            // Failure path for both request types. Only the ID check shows anything; a failed
            // request 101 is only logged, and the country section stays hidden.
            AppLog.logDebug(TAG, "onFailure / errorMsg = " + statusMessage);
            AppLog.logDebug(TAG, "onFailure / errorCode = " + code);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                // 아이디 중복 체크
                if (100 == requestType) {
                    // This code marks an error that belongs to the ID itself, so it is shown
                    // inline on the ID field. Any other code is shown in a notice dialog.
                    if ("ECMMJ02".equals(code)) {
                        loginIdEdit.setError(statusMessage);
                    } else {
                        showNotice(statusMessage);
                    }
                }
            } catch (Exception e) {
                AppLog.logException(TAG, e);
            }
        }
    };

    // 비밀번호 보여주기 토글
    private void togglePasswordVisibility(ImageView button, RegisterEditText editText) {
        // Hidden mode is recognised only by this exact flag combination. Any other input type is
        // treated as visible and switched back to hidden. The icon is updated together with the
        // input type so the two stay in step.
        if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            // 비밀번호 보기
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            button.setImageResource(R.drawable.login_img_password_on);
        } else {
            // 비밀번호 숨기기
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            button.setImageResource(R.drawable.login_img_password_off);
        }
    }

    // 사이트 코드로 사이트 정보 가져오기
    private void loadTenantInfo(String custCdNm, String tenantId) {
        // With neither a site code nor a tenant id there is nothing to look up, so no spinner is
        // shown and no request is sent.
        if (TextUtils.isEmpty(custCdNm) && TextUtils.isEmpty(tenantId)) {
            return;
        }

        ApiClient apiClient = new ApiClient(this);
        ApiRequest apiRequest = new ApiRequest();

        // Only one of the two values is set per call: the site code button passes the code with a
        // null id, onCreate passes the id with a null code.
        apiRequest.put("custCdNm", custCdNm);
        apiRequest.put("tenantId", tenantId);

        // A new spinner is created only when none is showing. This lets the follow-up request 101
        // reuse this spinner, which requestCallback later dismisses.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog2(this);
            progressDialog.show();
        }
        apiClient.post("/cmm/eco/usr/UserJoinMob/selectTenantInfo.mob", apiRequest, TenantInfoMvo.class, new ApiClient.ResultCallback() {
            // Site name field local to this callback, used only to fill the read-only site name
            // row.
            private String tenantNm;

            @Override
            public void onResult(Object objectMvo, String statusMessage) {
                AppLog.logDebug(TAG, "onSuccess / objectMvo = " + objectMvo);
                try {
                    // Enabled on success and disabled on failure, so countries can only be picked
                    // for a site that was found.
                    nationSelectView.setEnabled(true);

                    TenantInfoMvo tenantInfoMvo = (TenantInfoMvo) objectMvo;
                    // These fields are written on the activity, not the callback, hence the
                    // qualified this. The timezone codes wait until contentList arrives from an
                    // organization lookup.
                    RegisterPersonalInfoActivity.this.tenantId = tenantInfoMvo.getTenantId();
                    RegisterPersonalInfoActivity.this.representativeContentCode = tenantInfoMvo.getRepCntntCd();
                    RegisterPersonalInfoActivity.this.representativeTimezoneCode = tenantInfoMvo.getRepTimzCd();
                    RegisterPersonalInfoActivity.this.userInfoItemCnt = tenantInfoMvo.getUserInfoItemCnt();

                    this.tenantNm = tenantInfoMvo.getTenantNm();
                    if (this.tenantNm != null) {
                        siteCodeEdit.clearError();
                        siteNameEdit.setText(this.tenantNm);
                    }
                    // The country list comes with the site. loadRequest(101) then uses the new
                    // tenantId; it still sends orgNid, which is 0 on first load. This success path
                    // does not dismiss the spinner, because the 101 callback does.
                    RegisterPersonalInfoActivity.this.nationList = tenantInfoMvo.getNatList();
                    loadRequest(101);
                } catch (Exception e) {
                    AppLog.logException(TAG, e);
                }
            }

            @Override
            public void onResult(String statusMessage, String code) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AppLog.logDebug(TAG, "onFailure / errorMsg = " + statusMessage);
                AppLog.logDebug(TAG, "onFailure / errorCode = " + code);

                try {
                    // The country selector is locked and the site name cleared, so an earlier
                    // site's name does not remain next to a failed code.
                    nationSelectView.setEnabled(false);

                    // This code is shown inline on the site code field. Other failures are shown
                    // as a notice.
                    if ("ECMMJ01".equals(code)) {
                        siteCodeEdit.setError(statusMessage);
                    } else {
                        showNotice(statusMessage);
                    }

                    siteNameEdit.setText("");
                } catch (Exception e) {
                    AppLog.logException(TAG, e);
                }
            }
        });
    }

    // 비밀번호에 ID 포함 유무 체크
    private boolean checkPasswordNotContainId(String pw) {
        // Checks the "must not contain the ID" rule and updates its icon and text color. With no
        // ID typed, the rule counts as met. Example: ID "kim" and password "abkim12" gives false.
        boolean valid = true;

        if (loginIdEdit == null || loginIdEdit.getText().isEmpty()) {
            pwRuleSameIdIcon.setImageResource(R.drawable.ic_login_pw_info_check);
            pwRuleSameIdText.setTextColor(getResources().getColor(R.color.common_text_primary));
            return true;
        }

        // String.contains is case-sensitive, so ID "kim" with password "Kim123" passes.
        if (pw.contains(loginIdEdit.getText())) {
            valid = false;
            // An empty message puts the field into its error state without text; the rule rows
            // under it explain the reason.
            passwordEdit.setError("");

            pwRuleSameIdIcon.setImageResource(R.drawable.circle_line);
            pwRuleSameIdText.setTextColor(getResources().getColor(R.color.common_text_text1_50));
        } else {
            pwRuleSameIdIcon.setImageResource(R.drawable.ic_login_pw_info_check);
            pwRuleSameIdText.setTextColor(getResources().getColor(R.color.common_text_primary));
        }
        return valid;
    }

    // 비밀번호 검사
    private boolean validatePassword(String pw) {
        // Combines the policy rules, the ID rule and the match with the confirm field. It updates
        // the UI along the way, and attemptNext and the password watcher both use the result.
        boolean valid = true;
        // An empty password resets all three rule rows to unmet and is invalid.
        if (pw == null || pw.isEmpty()) {
            resetPasswordRuleIcons();
            return false;
        }

        // The assignment inside the condition stores the policy result in valid. The error is
        // cleared only when the policy passes, and the ID check below can set it again.
        if (!(valid = checkPasswordRules(pw)))
            valid = false;
        else
            passwordEdit.clearError();

        // Runs even when the policy failed, so the ID rule row always reflects the current
        // password.
        if (!checkPasswordNotContainId(pw)) {
            valid = false;
        }

        // The confirm field is compared only once something is typed there, so typing the first
        // password does not flag an empty confirm field.
        if (passwordRetryEdit != null && !passwordRetryEdit.getText().isEmpty()) {
            if (pw.equals(passwordRetryEdit.getText())) {
                passwordRetryEdit.clearError();
            } else {
                passwordRetryEdit.setError(getString(R.string.activity_register_persona_info_customerPWDRetype_fail));
                valid = false;
            }
        }
        return valid;
    }

    // 요청
    private void loadRequest(int requestType) {
        try {
            // Set before posting, because requestCallback reads the field to decide how to handle
            // the response.
            this.requestType = requestType;
            ApiClient apiClient = new ApiClient(this);
            ApiRequest apiRequest = new ApiRequest();
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = new ProgressDialog2(this);
                progressDialog.show();
            }
            switch (this.requestType) {
                // 아이디 중복 체크
                case 100: {
                    apiRequest.put("joinLgnId", loginIdEdit.getText());
                    // The response needs no model class, since only success or failure matters.
                    apiClient.post("/cmm/eco/usr/UserJoinMob/selectLoginIdDup.mob", apiRequest, null, requestCallback);
                }
                break;
                // 기본 가입 정보 (비밀번호 정책)
                case 101: {
                    // Uses the tenantId that loadTenantInfo just stored. orgNid is whatever the
                    // last organization lookup left, or 0 before any.
                    apiRequest.put("tenantId", tenantId);
                    apiRequest.put("orgNid", orgNid);
                    apiClient.post("/cmm/eco/usr/UserJoinMob/selectBasicsJoinInfo.mob", apiRequest, BasicsJoinInfoMvo.class, requestCallback);
                }
                break;
            }
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }
    }

    /**
     * Reorders the two name fields inside nameContainer. Both are found by id, every child is
     * removed, and the two are added back in the chosen order. Other children of the container are
     * not added back.
     */
    private void arrangeNameFields(String nameTypeCode) {

        View firstNameView = null;
        View lastNameView = null;

        for (int i = 0; i < nameContainer.getChildCount(); i++) {
            if (R.id.register_persona_input_first_name == nameContainer.getChildAt(i).getId()) {
                firstNameView = nameContainer.getChildAt(i);
            } else if (R.id.register_persona_input_last_name == nameContainer.getChildAt(i).getId()) {
                lastNameView = nameContainer.getChildAt(i);
            }
        }

        nameContainer.removeAllViews();

        // UNM02 puts first name first. Every other code, including UNM03, puts last name first.
        if ("UNM02".equals(nameTypeCode)) {
            // 이름 성
            nameContainer.addView(firstNameView);
            nameContainer.addView(lastNameView);
            // The field shown first gets the "next" keyboard action and the second gets "done", so
            // the keyboard moves through them in display order.
            firstNameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            lastNameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            // 성 이름
            nameContainer.addView(lastNameView);
            nameContainer.addView(firstNameView);
            lastNameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            firstNameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    // 매개변수에 따라 복수항목 다이얼로그 보여주기
    private void showSelectDialog(final String type) {
        int dialogListType;

        // 액티비티가 종료된 상태가 아닌경우에만 다이얼로그 표시
        if (!isFinishing()) {
            // Splits the device timezone ID to preselect entries. "Asia/Seoul" gives langCd "Asia"
            // and timzNm "Seoul". An ID without "/", such as "UTC", gives "UTC" for both.
            String langCd = timeZoneId.split("/")[0];
            String timzNm = timeZoneId.split("/").length > 1 ? timeZoneId.split("/")[1] : timeZoneId;

            switch (type) {
                case "locale":
                    dialogListType = 0;
                    break;
                case "gmt":
                    dialogListType = 1;
                    break;
                case "country":
                    dialogListType = 2;
                    break;
                case "org":
                    dialogListType = 3;
                    break;
                default:
                    dialogListType = -1;
            }

            String dialogTitle = "";
            // 보여질 다이얼로그에 대한 데이터 리스트 셋팅
            int postion = -1;
            switch (dialogListType) {
                // 지역
                case 0:
                    if (contentList != null) {
                        dialogItems = new String[contentList.size()];
                        for (int i = 0; i < contentList.size(); i++) {
                            dialogItems[i] = contentList.get(i).getCntntNm();
                            if (langCd.equals(contentList.get(i).getCntntNm())) {
                                localeIndex = i;
                            }
                        }
                        postion = localeIndex;
                        dialogTitle = getString(R.string.activity_register_join_locale);
                    } else {
                        return;
                    }
                    break;
                // 타임존
                case 1:
                    // Reads the timezone list of the locale at localeIndex, so it depends on
                    // contentList being loaded and localeIndex being in range.
                    if (contentList.get(localeIndex).getTimzList() != null) {
                        dialogItems = new String[contentList.get(localeIndex).getTimzList().size()];

                        for (int i = 0; i < contentList.get(localeIndex).getTimzList().size(); i++) {
                            // Label format, for example gmtNm "+09:00" and timzNm "Seoul" give
                            // "(GMT +09:00) Seoul". The same text goes into timezoneEdit on
                            // confirm.
                            dialogItems[i] = "(GMT " + contentList.get(localeIndex).getTimzList().get(i).getGmtNm() + ") " + contentList.get(localeIndex).getTimzList().get(i).getTimzNm();
                            // Preselects by prefix, so "Seoul" also matches a timezone named
                            // "Seoul Standard". With several matches the last one wins.
                            if (contentList.get(localeIndex).getTimzList().get(i).getTimzNm().startsWith(timzNm)) {
                                gmtIndex = i;
                            }
                        }
                        postion = gmtIndex;
                        dialogTitle = getString(R.string.activity_register_join_gmt);
                    } else {
                        return;
                    }
                    break;
                // 국가
                case 2:
                    if (nationList != null) {
                        dialogItems = new String[nationList.size()];
                        for (int i = 0; i < nationList.size(); i++) {
                            dialogItems[i] = nationList.get(i).getNatNm();
                            // Preselects the country whose name equals the field text. With no
                            // match nationIndex keeps its previous value, -1 at first.
                            if (nationEdit.getText().equals(nationList.get(i).getNatNm())) {
                                nationIndex = i;
                            }
                        }
                        postion = nationIndex;
                        dialogTitle = getString(R.string.department_result_nation);
                    } else {
                        return;
                    }
                    break;
                // 소속사 선택
                case 3:
                    if (orgList != null) {
                        dialogItems = new String[orgList.size()];
                        for (int i = 0; i < orgList.size(); i++) {
                            dialogItems[i] = orgList.get(i).getOrgNm();
                            // Same name-based preselection for organizations. orgIndex is reset to
                            // -1 whenever a new organization list arrives.
                            if (orgSelectEdit.getText().equals(orgList.get(i).getOrgNm())) {
                                orgIndex = i;
                            }
                        }
                        postion = orgIndex;
                        dialogTitle = getString(R.string.member_register_lbl_subsidiary_name);
                    } else {
                        return;
                    }
                    break;
            }

            // The index fields change on every tap, before OK is pressed, so cancelling does not
            // restore the earlier index.
            SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                @Override
                public void onSelectionChanged(int pos, boolean checked) {
                    super.onSelectionChanged(pos, checked);
                    if (checked) {
                        switch (type) {
                            case "locale":
                                localeIndex = pos;
                                break;
                            case "gmt":
                                gmtIndex = pos;
                                break;
                            case "country":
                                nationIndex = pos;
                                break;
                            case "org":
                                orgIndex = pos;
                                break;
                        }
                    }
                }

                // ok 버튼 클릭 시
                @Override
                public void onPositiveActionClicked(SimpleDialogFragment dialog) {
                    super.onPositiveActionClicked(dialog);
                    switch (type) {
                        case "locale":
                            if (localeIndex < 0) {
                                // 선택되지 않음.
                                ToastHelper.makeText(getApplicationContext(), R.string.dialog_message_no_selected_item, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Choosing a locale stores nothing by itself. It opens the timezone
                            // dialog for that locale, and only confirming there sets the timezone.
                            showSelectDialog("gmt");
                            break;
                        case "gmt":
                            // An index outside the current locale's list, such as one left from a
                            // longer list, reopens the timezone dialog instead of storing a value.
                            if (gmtIndex < 0 || gmtIndex >= contentList.get(localeIndex).getTimzList().size()) {
                                // 선택되지 않음.
                                ToastHelper.makeText(getApplicationContext(), R.string.dialog_message_no_selected_item, Toast.LENGTH_SHORT).show();
                                showSelectDialog("gmt");
                                return;
                            }
                            // dialogItems holds the timezone labels at this point, so the field
                            // text and the code come from the same entry.
                            timezoneCode = contentList.get(localeIndex).getTimzList().get(gmtIndex).getTimzCd();
                            timezoneEdit.setText(dialogItems[gmtIndex]);
                            break;
                        case "country":
                            if (nationIndex < 0) {
                                ToastHelper.makeText(getApplicationContext(), getString(R.string.register_not_select_nation), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Changing the country hides any organization pick list from an
                            // earlier country.
                            nationEdit.setText(dialogItems[nationIndex]);
                            // 국가 선택 변경 시, 입력된 값 초기화
                            orgSelectLayout.setVisibility(View.GONE);
                            // A country whose affiliation-code flag is "Y" locks the form and
                            // waits for a code typed into affiliationCodeEdit. Other countries
                            // hide that field and look up the organization directly.
                            if ("Y".equals(nationList.get(nationIndex).getBlngCdUseYn())) {
                                resetFormState();
                                affiliationCodeEdit.setVisibility(View.VISIBLE);
                            } else {
                                affiliationCodeEdit.setVisibility(View.GONE);
                                // 소속사 코드 검색 미사용
                                loadOrgInfoByNation();
                            }
                            break;
                        case "org":
                            if (orgIndex < 0) {
                                ToastHelper.makeText(getApplicationContext(), R.string.common_lbl_selectReq, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The chosen organization's id is stored before loadOrgInfo, which
                            // sends it as orgNid while the pick list is visible.
                            orgSelectEdit.setText(dialogItems[orgIndex]);
                            orgNid = orgList.get(orgIndex).getOrgNid();
                            loadOrgInfo();
                            break;
                    }
                }

                // 취소 시
                @Override
                public void onNegativeActionClicked(SimpleDialogFragment dialog) {
                    // Cancel only closes the dialog. Any index changed by taps stays as set.
                    super.onNegativeActionClicked(dialog);
                    dialog.dismiss();
                }
            };
            // postion carries the preselected entry found above into the dialog.
            builder.items(dialogItems, postion)
                    .title(dialogTitle)
                    .positiveAction(getString(R.string.common_confirm))
                    .negativeAction(getString(R.string.common_cancel));
            SimpleDialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
        }
    }

    // 비밀번호 정책 체크
    private boolean checkPasswordRules(String text) {
        // Checks the password against each decoded policy regex. Only the two known message codes
        // update a rule row; other rules affect the result only. Returns true when there are no
        // rules.
        AppLog.logDebug(TAG, "checkPasswordRules");
        boolean valid = true;
        try {
            if (passwordRules != null && !passwordRules.isEmpty()) {

                for (PasswordRegulrMvo mvo : passwordRules) {
                    String pwRegulr = mvo.getPwRegulr();
                    // Rules arrive URL-encoded and are decoded as UTF-8 before Pattern.compile.
                    pwRegulr = URLDecoder.decode(pwRegulr, "UTF-8");
                    String reg = pwRegulr;
                    Pattern p = Pattern.compile(reg);
                    Matcher m = p.matcher(text);
                    String isExp = mvo.getIsExp();

                    // 유효성 검사 성공
                    if (!(m.find() ^ "Y".equals(isExp))) {
                        if ("password_rule_eng_num_total".equals(mvo.getPwMsgCd())) {
                            pwRuleEngNumIcon.setImageResource(R.drawable.ic_login_pw_info_check);
                            pwRuleEngNumText.setTextColor(getResources().getColor(R.color.common_text_primary));
                        } else if ("password_rule_do_not_use_same_char".equals(mvo.getPwMsgCd())) {
                            pwRuleSameCharIcon.setImageResource(R.drawable.ic_login_pw_info_check);
                            pwRuleSameCharText.setTextColor(getResources().getColor(R.color.common_text_primary));
                        }

                    } else {
                        valid = false; // 유효성 검사 실패
                        // An empty message marks the field as failed; the rule rows show which
                        // rule failed.
                        passwordEdit.setError("");
                        String pwMessage = mvo.getPwMsg();
                        AppLog.logDebug(TAG, "passwordValidateCheckNew failed. pwRegulr = [ " + pwRegulr + " ]" + ", pwMsg = [ " + pwMessage + " ]");

                        if ("password_rule_eng_num_total".equals(mvo.getPwMsgCd())) {
                            pwRuleEngNumIcon.setImageResource(R.drawable.circle_line);
                            pwRuleEngNumText.setTextColor(getResources().getColor(R.color.common_text_text1_50));
                            valid = false;
                        } else if ("password_rule_do_not_use_same_char".equals(mvo.getPwMsgCd())) {
                            pwRuleSameCharIcon.setImageResource(R.drawable.circle_line);
                            pwRuleSameCharText.setTextColor(getResources().getColor(R.color.common_text_text1_50));
                        }

                    }
                }
                // The field error is cleared only when every rule passed.
                if (valid) {
                    passwordEdit.clearError();
                }
            }
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }
        return valid;
    }

    /**
     * Position of the chosen organization in orgList, with -1 for none.
     */
    private int orgIndex = -1;

    /**
     * Clears the group/department choice. Zero ids mean nothing is chosen, which
     * checkJoinGroupRequired tests.
     */
    private void resetJoinGroup() {
        groupDeptEdit.setText("");
        joinGroupNid = 0;
        joinDeptNid = 0;
        joinStrenId = 0;
    }

    /**
     * Finds the views and sets their titles, hints, input types and limits, then fills the
     * timezone field from the device offset. It must run before setListeners, which attaches
     * listeners to these fields.
     */
    private void bindViews() {

        nextButton = (Button) findViewById(R.id.btnNext);

        /* 사이트 코드 */
        siteCodeEdit = (RegisterEditText) findViewById(R.id.activityRegisterSitecode);
        siteCodeEdit.setTitle(getString(R.string.activity_register_sitecode_front_message));
        siteCodeEdit.setTextHint(getString(R.string.activity_register_sitecode_Hint));
        siteCodeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        siteCodeEdit.setButtonText(getString(R.string.activity_register_sitecode_Button));
        siteCodeEdit.setEnableButton(true);
        siteCodeEdit.setVisibleButton(true);
        siteCodeEdit.setMaxLength(50);
        siteCodeEdit.setVisibleCaption(false);
        siteCodeEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

        /* 사이트 명 */
        siteNameEdit = (RegisterEditText) findViewById(R.id.activityRegisterSitename);
        siteNameEdit.setTitle(getString(R.string.member_register_lbl_site_name));
        siteNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        // Site name is display-only: not editable, not focusable, and tinted to look read-only.
        siteNameEdit.setEnabled(false);
        siteNameEdit.setEnableText(false);
        siteNameEdit.setFocusable(false);
        siteNameEdit.setClickable(false);
        siteNameEdit.setBackgroundColor(getResources().getColor(R.color.black_opa_20));
        siteNameEdit.setVisibleCaption(false);

        /* 국가 */
        nationEdit = (RegisterEditText) findViewById(R.id.activityRegisterNation);
        nationEdit.setTitle(getString(R.string.department_result_nation));
        nationEdit.setTextHint(getString(R.string.register_not_select_nation));
        nationEdit.setVisibleCaption(false);
        nationSelectView = findViewById(R.id.viewNationSelect);
        countryLayout = (LinearLayout) findViewById(R.id.layoutCountry);

        /* 소속사 선택, 미선택*/
        orgSelectView = findViewById(R.id.viewOrgSelect);
        orgSelectLayout = (LinearLayout) findViewById(R.id.layoutOrgSelect);
        orgSelectEdit = (RegisterEditText) findViewById(R.id.activityRegisterOrgSelect);
        orgSelectEdit.setTitle(getString(R.string.member_register_lbl_subsidiary_name));
        orgSelectEdit.setTextHint(TextFormatter.formatString(this, R.string.common_lbl_selectReq, getString(R.string.member_register_lbl_subsidiary_name)));
        orgSelectEdit.setVisibleCaption(false);

        /* 소속사 */
        affiliationCodeEdit = (RegisterEditText) findViewById(R.id.department_editText_affiliation_code);
        affiliationCodeEdit.setTitle(getString(R.string.department_search_title));
        affiliationCodeEdit.setTextHint(getString(R.string.department_enter_affiliation_code));
        // Uses the same input type as the login ID field: plain text with the visible-password
        // variation.
        affiliationCodeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        affiliationCodeEdit.setButtonText(getString(R.string.activity_register_sitecode_Button));
        affiliationCodeEdit.setEnableButton(true);
        affiliationCodeEdit.setVisibleButton(true);
        affiliationCodeEdit.setVisibleCaption(false);
        affiliationCodeEdit.setMaxLength(50);
        affiliationCodeEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

        /* 소속사 명 */
        orgNameEdit = (RegisterEditText) findViewById(R.id.activityRegisterOrgNm);
        orgNameEdit.setTitle(getString(R.string.member_register_lbl_subsidiary_name));
        orgNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        orgNameEdit.setEnabled(false);
        orgNameEdit.setEnableText(false);
        orgNameEdit.setFocusable(false);
        orgNameEdit.setClickable(false);
        orgNameEdit.setBackgroundColor(getResources().getColor(R.color.black_opa_20));
        orgNameEdit.setVisibleCaption(false);

        /* 회원가입 > 사용자 정보 입력 */
        loginIdEdit = (RegisterEditText) findViewById(R.id.register_persona_input_id);
        loginIdEdit.setTitle(getString(R.string.activity_register_persona_info_customerID));
        loginIdEdit.setTextHint(getString(R.string.activity_register_persona_info_customerIDHint));
        loginIdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        loginIdEdit.setMaxLength(50);
        loginIdEdit.setVisibleButton(true);
        loginIdEdit.setVisibleCaption(false);

        emailEdit = (RegisterEditText) findViewById(R.id.register_persona_input_email);
        emailEdit.setTitle(getString(R.string.find_id_login_email));
        emailEdit.setTextHint(getString(R.string.find_id_input_email));
        emailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailEdit.setMaxLength(40);
        emailEdit.setVisibleButton(false);
        emailEdit.setVisibleCaption(false);

        passwordEdit = (RegisterEditText) findViewById(R.id.register_persona_input_pw);
        passwordEdit.setTitle(getString(R.string.activity_register_persona_info_customerPWD));
        passwordEdit.setTextHint(getString(R.string.acc_enter_your_password));
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Starting limit for both password fields. Request 101 replaces it with the site's maximum
        // length.
        passwordEdit.setMaxLength(12);
        passwordEdit.setVisibleButton(false);
        passwordEdit.setVisibleCaption(false);

        passwordRetryEdit = (RegisterEditText) findViewById(R.id.register_persona_input_pw_retry);
        passwordRetryEdit.setTitle(getString(R.string.activity_register_persona_info_customerPWDRetype));
        passwordRetryEdit.setTextHint(getString(R.string.activity_register_persona_info_customerPWDRetypeHint));
        passwordRetryEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordRetryEdit.setMaxLength(12);
        passwordRetryEdit.setVisibleButton(false);
        passwordRetryEdit.setVisibleCaption(false);

        pwRuleEngNumIcon = (ImageView) findViewById(R.id.image_view_password_rule_eng_num_total);
        pwRuleSameIdIcon = (ImageView) findViewById(R.id.image_view_password_rule_do_not_use_same_id);
        pwRuleSameCharIcon = (ImageView) findViewById(R.id.image_view_password_rule_do_not_use_same_char);

        pwRuleEngNumText = (TextView) findViewById(R.id.text_view_password_rule_eng_num_total);
        pwRuleSameIdText = (TextView) findViewById(R.id.text_view_password_rule_do_not_use_same_id);
        pwRuleSameCharText = (TextView) findViewById(R.id.text_view_password_rule_do_not_use_same_char);

        passwordToggleButton = (ImageView) findViewById(R.id.image_view_password_change_new_password);
        // Raises each toggle icon above its siblings in z-order so it draws over the password
        // field it sits on.
        passwordToggleButton.bringToFront();
        passwordConfirmToggleButton = (ImageView) findViewById(R.id.image_view_password_change_new_password_check);
        passwordConfirmToggleButton.bringToFront();

        lastNameEdit = (RegisterEditText) findViewById(R.id.register_persona_input_last_name);
        lastNameEdit.setTitle(getString(R.string.member_register_lbl_last_name));
        lastNameEdit.setTextHint(getString(R.string.member_register_lbl_enter_last_name));
        lastNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        lastNameEdit.setMaxLength(30);
        lastNameEdit.setVisibleButton(false);
        lastNameEdit.setVisibleCaption(false);

        firstNameEdit = (RegisterEditText) findViewById(R.id.register_persona_input_first_name);
        firstNameEdit.setTitle(getString(R.string.activity_register_persona_info_customerName));
        firstNameEdit.setTextHint(getString(R.string.activity_register_persona_info_customerNameHint));
        firstNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        firstNameEdit.setMaxLength(30);
        firstNameEdit.setVisibleButton(false);
        firstNameEdit.setVisibleCaption(false);

        nameContainer = (LinearLayout) findViewById(R.id.layoutNameContainer);

        /* 타임존 선택 */
        timezoneEdit = (RegisterEditText) findViewById(R.id.activityRegisterTimeZone);
        timezoneEdit.setTitle(getString(R.string.activity_register_persona_info_gmtChoice));
        timezoneEdit.setTextHint(getString(R.string.setting_no_select_time_error));
        timezoneEdit.setVisibleCaption(false);
        timezoneSelectView = findViewById(R.id.viewTimeZoneSelect);

        /* 그룹/ 부서 */
        groupDeptEdit = (RegisterEditText) findViewById(R.id.activityRegisterGroupDept);
        // The group/department title joins a localized label and a string resource, such as
        // "Position / Affiliation". The same text goes into the hint.
        String affiliation = String.format("%s / %s", TextFormatter.getLocalizedString(this, "profile_info_position"), getString(R.string.Affiliation));
        groupDeptEdit.setTitle(affiliation);
        String selectAffiliation = TextFormatter.formatString(this, R.string.common_lbl_selectReq, affiliation);

        groupDeptEdit.setTextHint(selectAffiliation);
        groupDeptEdit.setVisibleCaption(false);
        // Text cannot be typed here; the value comes only from the group/department screen through
        // onActivityResult.
        groupDeptEdit.setEnableText(false);
        groupDeptLayout = (FrameLayout) findViewById(R.id.layout_group_dept);
        groupDeptSelectView = findViewById(R.id.viewGroupDeptSelect);

        infoLayout = (FrameLayout) findViewById(R.id.layoutInfo);
        infoCoverView = findViewById(R.id.viewInfoCover);
        // 커버가 터치를 모두 소비하여 아래 입력 영역을 막음
        infoCoverView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        //현재time
        Calendar gmtTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        TimeZone timeZone = TimeZone.getDefault();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("Z",Locale.US);
        String timeZoneCode = simpleDateFormat.format(gmtTime.getTime());
        String gmth = timeZoneCode.substring(0,3);
        String gmtm = timeZoneCode.substring(3,5);

        //시간대
        Locale locale = getResources().getConfiguration().locale;
        timeZoneId = timeZone.getID();
        // The saved app language wins. Otherwise language and country are joined, for example
        // "ko_KR". The result is sent as "join_langcd".
        if(TextFormatter.isBlank(getSavedLanguage())) {
            langCode = locale.getLanguage() + "_" + locale.getCountry();
        }else{
            langCode = getSavedLanguage();
        }
        // Only the text is set here; timezoneCode stays null until the dialog or
        // updateTimezoneFromTenant supplies one.
        timezoneEdit.setText(formatTimeZoneWithOffset(gmth, gmtm, timeZoneId));
        AppLog.logDebug(TAG, "locale.getLanguage() " + locale.getLanguage());
        AppLog.logDebug(TAG, "locale.getCountry() " + locale.getCountry());
        AppLog.logDebug(TAG, "langCd " + langCode);
        AppLog.logDebug(TAG, "timeZoneNm " + timeZoneId);
    }


    /**
     * Attaches the click, text and focus listeners. Each selector ignores taps until its list is
     * loaded, and each text field validates or clears its own error on change.
     */
    private void setListeners() {
        // nationEdit 클릭
        nationSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the site lookup succeeds there are no countries, and the tap does
                // nothing.
                if (nationList == null || nationList.isEmpty()) {
                    return;
                }
                showSelectDialog("country");
            }
        });
        // 소속사 선택 클릭
        orgSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orgList == null || orgList.isEmpty()) {
                    return;
                }
                showSelectDialog("org");
            }
        });

        // siteCodeEdit 버튼 클릭
        siteCodeEdit.setOnButtonListener(new RegisterEditText.ButtonListener() {
            @Override
            public void onClick() {
                siteCodeEdit.clearError();
                String code = siteCodeEdit.getText();
                // A blank or whitespace-only code is rejected inline. A non-blank code is sent as
                // typed, without trimming.
                if (code.trim().isEmpty()) {
                    siteCodeEdit.setError(getString(R.string.activity_register_sitecode_Hint));
                    siteCodeEdit.requestFocus();
                } else {
                    // Hides the site name, clears the country and organization section and locks
                    // the form before the new lookup, so nothing from the previous site stays on
                    // screen.
                    siteNameEdit.setVisibility(View.GONE);
                    resetNationFields();
                    resetFormState();
                    loadTenantInfo(code, null);
                }
            }
        });
        // 소속사 코드 클릭
        affiliationCodeEdit.setOnButtonListener(new RegisterEditText.ButtonListener() {
            @Override
            public void onClick() {
                affiliationCodeEdit.clearError();
                // The empty check does not trim, but the value is trimmed when loadOrgInfoByNation
                // sends it.
                if (affiliationCodeEdit.getText().isEmpty()) {
                    affiliationCodeEdit.setError(getString(R.string.department_enter_affiliation_code));
                    affiliationCodeEdit.requestFocus();
                } else {
                    // Locks the form first, so the personal fields reopen only if the lookup
                    // succeeds.
                    resetFormState();
                    loadOrgInfoByNation();
                }
            }
        });

        // timezoneEdit 클릭
        timezoneSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentList == null || contentList.isEmpty()) {
                    return;
                }
                showSelectDialog("locale");
            }
        });

        // 그룹/부서 선택
        groupDeptSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a loaded site. Request code 101 here is for onActivityResult and is
                // separate from the requestType field.
                if (tenantId != null) {
                    Intent intent = new Intent(RegisterPersonalInfoActivity.this, WelcomeSurveyActivity.class);
                    intent.putExtra("join_tenantid", tenantId);
                    intent.putExtra("join_orgnid", orgNid);
                    intent.putExtra("wlcmSurCd", "JOIN_INFO");
                    startActivityForResult(intent, 101);
                }
            }
        });

        // 다음
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptNext();
            }
        });

        // siteCodeEdit 텍스트 변경 리스너
        siteCodeEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                AppLog.logDebug(TAG, "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the site code error as soon as the code is edited.
                if (siteCodeEdit.hasError()) {
                    siteCodeEdit.clearError();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppLog.logDebug(TAG, "afterTextChanged");
            }
        });

        // loginIdEdit 텍스트 변경 리스너
        loginIdEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the ID invalidates an earlier duplicate check, so attemptNext asks
                // for a new one.
                loginIdChecked = false;
                String id = loginIdEdit.getText();
                if (id == null || id.length() == 0) {
                    loginIdEdit.clearError();
                    // An empty ID disables the duplicate-check button and shows no error.
                    loginIdEdit.setEnableButton(false);
                    return;
                }
                // 아이디 검사
                if (DisplayUtil.isValidLoginId(id)) {
                    loginIdEdit.clearError();
                    loginIdEdit.setEnableButton(true);
                } else {
                    loginIdEdit.setError(getString(R.string.register_validate_id));
                    loginIdEdit.setEnableButton(false);
                }
                // 비밀번호 검사
                String password = passwordEdit.getText();
                // Checks the ID rule again because it depends on both fields; the full password
                // check is left to the password watcher.
                if (password != null && !password.isEmpty()) {
                    // 비밀번호에 ID 정책 체크
                    checkPasswordNotContainId(password);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // emailEdit 텍스트 변경 리스너
        emailEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                AppLog.logDebug(TAG, "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String emailTxt = emailEdit.getText();
                // 이메일 검사
                if (DisplayUtil.isValidEmail(emailTxt)) {
                    emailEdit.clearError();
                } else {
                    emailEdit.setError(getString(R.string.activity_register_join_email_format_check));
                }
                if (emailTxt == null || emailTxt.length() == 0) {
                    emailEdit.clearError();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppLog.logDebug(TAG, "afterTextChanged");
            }
        });

        // loginIdEdit 중복확인 버튼 클릭
        loginIdEdit.setOnButtonListener(new RegisterEditText.ButtonListener() {
            @Override
            public void onClick() {
                // Clears the previous result before request 100. requestCallback then shows
                // success or the server's error.
                loginIdEdit.clearError();
                loadRequest(100);
            }
        });

        // passwordEdit 텍스트 변경
        passwordEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                AppLog.logDebug(TAG, "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs the full password validation on every keystroke, which also checks the
                // confirm field against the new value.
                String password = passwordEdit.getText();
                // 비밀번호 및 비밀번호 확인 정책 체크
                validatePassword(password);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppLog.logDebug(TAG, "afterTextChanged");
            }
        });

        // passwordRetryEdit 텍스트
        passwordRetryEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                AppLog.logDebug(TAG, "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String password = passwordRetryEdit.getText();
                // A confirm field that differs from the password is flagged, and an empty confirm
                // field is not.
                if (password.equals(passwordEdit.getText())) {
                    passwordRetryEdit.clearError();
                } else {
                    passwordRetryEdit.setError(getString(R.string.activity_register_persona_info_customerPWDRetype_fail));
                }
                if (password.length() == 0) {
                    passwordRetryEdit.clearError();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppLog.logDebug(TAG, "afterTextChanged");
            }
        });
        // passwordRetryEdit 포커스
        passwordRetryEdit.setOnFocusChangeListener(new RegisterEditText.FocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // 비밀번호 확인 유효성 체크
                if (!b) {
                    String password = passwordRetryEdit.getText();
                    if (password.equals(passwordEdit.getText())) {
                        passwordRetryEdit.clearError();
                    } else {
                        passwordRetryEdit.setError(getString(R.string.activity_register_persona_info_customerPWDRetype_fail));
                    }
                    if (password.length() == 0) {
                        passwordRetryEdit.clearError();
                    }
                }
            }
        });

        affiliationCodeEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                AppLog.logDebug(TAG, "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the affiliation code locks the form again, so the code must be
                // resubmitted with the button.
                resetFormState();
                if (affiliationCodeEdit.hasError()) {
                    affiliationCodeEdit.clearError();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppLog.logDebug(TAG, "afterTextChanged");
            }
        });

        // lastNameEdit 텍스트 변경
        lastNameEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                AppLog.logDebug(TAG, "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing in a name field clears its error; attemptNext checks for empty names
                // again.
                if (lastNameEdit.hasError()) {
                    lastNameEdit.clearError();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppLog.logDebug(TAG, "afterTextChanged");
            }
        });
        // firstNameEdit 텍스트 변경
        firstNameEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                AppLog.logDebug(TAG, "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (firstNameEdit.hasError()) {
                    firstNameEdit.clearError();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppLog.logDebug(TAG, "afterTextChanged");
            }
        });

        // 비밀번호 보여주기/숨기기 버튼 클릭
        passwordToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each toggle only affects its own field.
                togglePasswordVisibility(passwordToggleButton, passwordEdit);
            }
        });
        // 비밀번호 확인 보여주기/숨기기 버튼 클릭
        passwordConfirmToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePasswordVisibility(passwordConfirmToggleButton, passwordRetryEdit);
            }
        });
    }

    /**
     * Puts all three rule rows back in the unmet state: outline icon and dimmed text.
     */
    private void resetPasswordRuleIcons() {
        pwRuleEngNumIcon.setImageResource(R.drawable.circle_line);
        pwRuleSameIdIcon.setImageResource(R.drawable.circle_line);
        pwRuleSameCharIcon.setImageResource(R.drawable.circle_line);
        pwRuleEngNumText.setTextColor(getResources().getColor(R.color.common_text_text1_50));
        pwRuleSameIdText.setTextColor(getResources().getColor(R.color.common_text_text1_50));
        pwRuleSameCharText.setTextColor(getResources().getColor(R.color.common_text_text1_50));
    }

    /**
     * Checks the fields in display order and stops at the first problem, focusing that field and
     * opening the keyboard. The order is ID, duplicate check, password, confirm, email, names for
     * the layout, then group/department. When nameTypeCode is none of the three codes, names and
     * group/department are not checked before goToAgreement.
     */
    private void attemptNext() {
        if (loginIdEdit.getText().isEmpty()) {
            loginIdEdit.setError(getString(R.string.profile_modify_id_hint));
            loginIdEdit.requestFocus();
            KeyboardUtils.showKeyboard(this, loginIdEdit.getRegisterEdittextInput());
            return;
        }
        // An ID already flagged by the format watcher or the duplicate check blocks without a new
        // message.
        if (loginIdEdit.hasError()) {
            loginIdEdit.requestFocus();
            KeyboardUtils.showKeyboard(this, loginIdEdit.getRegisterEdittextInput());
            return;
        }
        // A well-formed ID still needs a successful duplicate check after its last edit.
        if (!loginIdChecked) {
            loginIdEdit.setError(getString(R.string.activity_register_persona_info_error_duplicate));
            loginIdEdit.requestFocus();
            KeyboardUtils.showKeyboard(this, loginIdEdit.getRegisterEdittextInput());
            return;
        }

        // 비밀번호 정책 체크
        if (!validatePassword(passwordEdit.getText())) {
            passwordEdit.requestFocus();
            KeyboardUtils.showKeyboard(this, passwordEdit.getRegisterEdittextInput());
            return;
        }
        if (passwordRetryEdit.getText().isEmpty()) {
            passwordRetryEdit.setError(getString(R.string.activity_register_persona_info_customerPWDRetypeHint));
            passwordRetryEdit.requestFocus();
            KeyboardUtils.showKeyboard(this, passwordRetryEdit.getRegisterEdittextInput());
            return;
        }
        // 비밀번호 확인 유효성 체크
        if (passwordRetryEdit.hasError()) {
            passwordRetryEdit.requestFocus();
            KeyboardUtils.showKeyboard(this, passwordRetryEdit.getRegisterEdittextInput());
            return;
        }

        // The email watcher clears errors on an empty field, so emptiness is caught here instead.
        if (emailEdit.getText().isEmpty()) {
            emailEdit.setError(getString(R.string.find_id_input_email));
            emailEdit.requestFocus();
            KeyboardUtils.showKeyboard(this, emailEdit.getRegisterEdittextInput());
            return;
        }
        // 이메일 유효성 체크
        if (emailEdit.hasError()) {
            emailEdit.requestFocus();
            KeyboardUtils.showKeyboard(this, emailEdit.getRegisterEdittextInput());
            return;
        }

        // UNM01 uses only the first-name field, so only it is checked.
        if ("UNM01".equals(nameTypeCode)) {
            if (firstNameEdit.getText().isEmpty()) {
                firstNameEdit.setError(getString(R.string.activity_register_persona_info_customerNameHint));
                KeyboardUtils.showKeyboard(this, firstNameEdit.getRegisterEdittextInput());
                return;
            }

            if (firstNameEdit.hasError()) {
                firstNameEdit.requestFocus();
                KeyboardUtils.showKeyboard(this, firstNameEdit.getRegisterEdittextInput());
                return;
            }

            // 그룹/부서
            if (checkJoinGroupRequired()) {
                return;
            }
        } else if ("UNM02".equals(nameTypeCode)) {
            if (firstNameEdit.getText().isEmpty()) {
                firstNameEdit.setError(getString(R.string.member_register_lbl_enter_first_name));
                firstNameEdit.requestFocus();
                KeyboardUtils.showKeyboard(this, firstNameEdit.getRegisterEdittextInput());
                return;
            }

            if (firstNameEdit.hasError()) {
                firstNameEdit.requestFocus();
                KeyboardUtils.showKeyboard(this, firstNameEdit.getRegisterEdittextInput());
                return;
            }
            if (lastNameEdit.getText().isEmpty() && !"UNM01".equals(nameTypeCode)) {
                lastNameEdit.setError(getString(R.string.member_register_lbl_enter_last_name));
                lastNameEdit.requestFocus();
                KeyboardUtils.showKeyboard(this, lastNameEdit.getRegisterEdittextInput());
                return;
            }

            if (lastNameEdit.hasError() && !"UNM01".equals(nameTypeCode)) {
                lastNameEdit.requestFocus();
                KeyboardUtils.showKeyboard(this, lastNameEdit.getRegisterEdittextInput());
                return;
            }

            // 그룹/부서
            if (checkJoinGroupRequired()) {
                return;
            }

        } else if ("UNM03".equals(nameTypeCode)) {
            if (lastNameEdit.getText().isEmpty() && !"UNM01".equals(nameTypeCode)) {
                lastNameEdit.setError(getString(R.string.member_register_lbl_enter_last_name));
                lastNameEdit.requestFocus();
                KeyboardUtils.showKeyboard(this, lastNameEdit.getRegisterEdittextInput());
                return;
            }

            if (lastNameEdit.hasError() && !"UNM01".equals(nameTypeCode)) {
                lastNameEdit.requestFocus();
                KeyboardUtils.showKeyboard(this, lastNameEdit.getRegisterEdittextInput());
                return;
            }

            if (firstNameEdit.getText().isEmpty()) {
                firstNameEdit.setError(getString(R.string.member_register_lbl_enter_first_name));
                firstNameEdit.requestFocus();
                KeyboardUtils.showKeyboard(this, firstNameEdit.getRegisterEdittextInput());
                return;
            }

            if (firstNameEdit.hasError()) {
                firstNameEdit.requestFocus();
                KeyboardUtils.showKeyboard(this, firstNameEdit.getRegisterEdittextInput());
                return;
            }

            // 그룹/부서
            if (checkJoinGroupRequired()) {
                return;
            }
        }
        // Every check passed, so the collected values go to the agreement screen.
        goToAgreement();
    }

    /**
     * Returns true when the caller must stop and false when it may continue. It blocks when the
     * timezone field text equals its title string, or when the join type is "JOIN02" and either no
     * group is chosen or neither a department nor a store id is set. Example: group 5, department
     * 0, store 7 passes.
     */
    private boolean checkJoinGroupRequired() {
        boolean valid = true;
        if (timezoneEdit.getText().toString().equals(getString(R.string.activity_register_persona_info_gmtChoice))) {
            ToastHelper.makeText(this, "gmt is empty !!", Toast.LENGTH_SHORT).show();
        } else if ("JOIN02".equals(joinTypeCd) && (joinGroupNid == 0 || (joinDeptNid == 0 && joinStrenId == 0))) {
            String text;
            // The notice uses the same label as the group/department title set in bindViews.
            text = TextFormatter.getLocalizedString(this,"profile_info_position") + " / " + getString(R.string.Affiliation);
            String displayMessage = TextFormatter.formatString(this, R.string.common_lbl_selectReq, text);
            showNotice(displayMessage);
        } else {
            valid = false;
        }
        return valid;
    }

    /**
     * Clears the country, organization and affiliation inputs and hides the country section. Only
     * a later successful request 101 shows it again.
     */
    private void resetNationFields() {
        countryLayout.setVisibility(View.GONE);
        nationEdit.setText("");
        orgNameEdit.setText("");
        if (affiliationCodeEdit.hasError()) affiliationCodeEdit.clearError();
        affiliationCodeEdit.clearFocus();
        affiliationCodeEdit.setText("");
        orgSelectLayout.setVisibility(View.GONE);
        affiliationCodeEdit.setVisibility(View.GONE);
    }

    /**
     * Locks the personal form: disables next, hides the info block, shows the touch cover, clears
     * the group/department choice, and clears errors, focus and the organization pick text. Typed
     * values in the personal fields are kept.
     */
    private void resetFormState() {
        nextButton.setEnabled(false);
        infoLayout.setVisibility(View.GONE);
        resetJoinGroup();
        infoCoverView.setVisibility(View.VISIBLE);
        if (loginIdEdit.hasError()) {
            loginIdEdit.clearError();
        }
        if (passwordEdit.hasError()) {
            passwordEdit.clearError();
        }
        if (passwordRetryEdit.hasError()) {
            passwordRetryEdit.clearError();
        }
        if (emailEdit.hasError()) {
            emailEdit.clearError();
        }
        if (firstNameEdit.hasError()) {
            firstNameEdit.clearError();
        }
        if (lastNameEdit.hasError()) {
            lastNameEdit.clearError();
        }

        loginIdEdit.clearFocus();
        passwordEdit.clearFocus();
        passwordRetryEdit.clearFocus();
        emailEdit.clearFocus();
        firstNameEdit.clearFocus();
        lastNameEdit.clearFocus();
        orgSelectEdit.setText("");
    }

    /**
     * Looks up the organization for the chosen country, optionally narrowed by the affiliation
     * code. It needs a valid nationIndex into nationList. The response either offers a pick list
     * or fills in the single organization and unlocks the form.
     */
    private void loadOrgInfoByNation() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog2(this);
            progressDialog.show();
        }

        ApiRequest apiRequest = new ApiRequest();
        apiRequest.put("natNid", nationList.get(nationIndex).getNatNid());
        apiRequest.put("tenantId", tenantId);

        // The code is sent only when its field is visible and non-empty. The untrimmed text is
        // kept in affiliationCodeValue, or "" otherwise, for goToAgreement.
        if (affiliationCodeEdit.getVisibility() == View.VISIBLE && !affiliationCodeEdit.getText().isEmpty()) {
            apiRequest.put("blngCd", affiliationCodeEdit.getText().trim());
            affiliationCodeValue = affiliationCodeEdit.getText();
        } else {
            affiliationCodeValue = "";
        }

        ApiClient apiClient = new ApiClient(this);
        apiClient.post("/cmm/eco/usr/UserJoinMob/selectOrgInfo.mob", apiRequest, OrgInfoMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(final Object object, String statusMessage) {
                final OrgInfoMvo mvo = (OrgInfoMvo) object;
                // Two or more organizations mean the user must pick one. The form stays locked
                // until loadOrgInfo succeeds for that pick.
                if (mvo.getOrgList() != null && mvo.getOrgList().size() >= 2) {
                    // 소속사 선택
                    resetFormState();
                    orgSelectLayout.setVisibility(View.VISIBLE);
                    orgNameEdit.setVisibility(View.GONE);
                    orgList = mvo.getOrgList();
                    // Cleared so the org dialog starts with nothing preselected unless the field
                    // text matches an entry.
                    orgIndex = -1;
                } else {
                    orgSelectLayout.setVisibility(View.GONE);
                    orgNameEdit.setText(mvo.getOrgNm());
                    orgNameEdit.setVisibility(View.GONE);
                    polyList = mvo.getPolyList();
                    contentList = mvo.getCntntList();
                    // Kept unchanged when the response has no organization id.
                    if (mvo.getOrgNid() != null) {
                        orgNid = mvo.getOrgNid();
                    }

                    joinTypeCd = mvo.getJoinTypCd();
                    if ("JOIN02".equals(joinTypeCd)) {
                        groupDeptLayout.setVisibility(View.VISIBLE);
                    } else {
                        groupDeptLayout.setVisibility(View.GONE);
                    }
                    // Called after contentList is replaced, because it searches that list for the
                    // site's representative timezone.
                    updateTimezoneFromTenant();
                    nameTypeCode = mvo.getUserNmTypCd();

                    // Sets the name fields for the layout code. UNM01 hides the last-name field
                    // and makes the one field finish input. The other two codes show both fields
                    // and reorder them.
                    if ("UNM01".equals(nameTypeCode)) { // 이름 단일 필드
                        lastNameEdit.setVisibility(View.GONE);
                        firstNameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        firstNameEdit.setTitle(getString(R.string.activity_register_persona_info_customerName));
                        firstNameEdit.setTextHint(getString(R.string.activity_register_persona_info_customerNameHint));
                    } else if ("UNM02".equals(nameTypeCode)) { // 이름 성
                        lastNameEdit.setVisibility(View.VISIBLE);
                        firstNameEdit.setTitle(getString(R.string.member_register_lbl_first_name));
                        firstNameEdit.setTextHint(getString(R.string.member_register_lbl_enter_first_name));
                        arrangeNameFields("UNM02");
                    } else if ("UNM03".equals(nameTypeCode)) { // 성 이름
                        lastNameEdit.setVisibility(View.VISIBLE);
                        firstNameEdit.setTitle(getString(R.string.member_register_lbl_first_name));
                        firstNameEdit.setTextHint(getString(R.string.member_register_lbl_enter_first_name));
                        arrangeNameFields("UNM03");
                    }
                    // The organization is settled, so the personal form unlocks.
                    nextButton.setEnabled(true);
                    infoCoverView.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.VISIBLE);
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResult(String statusMessage, String code) {
                AppLog.logDebug(TAG, code + " : " + statusMessage);
                // A failed lookup leaves the form locked.
                resetFormState();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // This code is shown inline only while the affiliation field is visible. In every
                // other case the message goes to a notice.
                if (affiliationCodeEdit.getVisibility() == View.VISIBLE) {
                    if ("ECMML76".equals(code)) {
                        affiliationCodeEdit.setError(statusMessage);
                    } else {
                        showNotice(statusMessage);
                    }
                } else {
                    showNotice(statusMessage);
                }
            }
        });
    }

    /**
     * Loads details for the organization chosen from the pick list and unlocks the personal form,
     * using the same handling as the single-organization path of loadOrgInfoByNation. orgNid is
     * sent only when positive and the pick list is visible.
     */
    private void loadOrgInfo() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog2(this);
            progressDialog.show();
        }

        ApiRequest apiRequest = new ApiRequest();
        apiRequest.put("natNid", nationList.get(nationIndex).getNatNid());
        if (orgNid > 0 && orgSelectLayout.getVisibility() == View.VISIBLE) {
            apiRequest.put("orgNid", orgNid);
        }
        apiRequest.put("tenantId", tenantId);
        ApiClient apiClient = new ApiClient(this);
        apiClient.post("/cmm/eco/usr/UserJoinMob/selectOrgInfo.mob", apiRequest, OrgInfoMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(final Object object, String statusMessage) {
                OrgInfoMvo mvo = (OrgInfoMvo) object;
                orgNameEdit.setText(mvo.getOrgNm());
                polyList = mvo.getPolyList();
                contentList = mvo.getCntntList();
                // Replaced with the id from the response, which is what later screens receive.
                orgNid = mvo.getOrgNid();

                joinTypeCd = mvo.getJoinTypCd();
                if ("JOIN02".equals(joinTypeCd)) {
                    groupDeptLayout.setVisibility(View.VISIBLE);
                } else {
                    groupDeptLayout.setVisibility(View.GONE);
                }
                // Must follow the contentList assignment above for the same reason as in
                // loadOrgInfoByNation.
                updateTimezoneFromTenant();
                nameTypeCode = mvo.getUserNmTypCd();

                if ("UNM01".equals(nameTypeCode)) { // 이름 단일 필드
                    lastNameEdit.setVisibility(View.GONE);
                    firstNameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    firstNameEdit.setTitle(getString(R.string.activity_register_persona_info_customerName));
                    firstNameEdit.setTextHint(getString(R.string.activity_register_persona_info_customerNameHint));
                } else if ("UNM02".equals(nameTypeCode)) { // 이름 성
                    lastNameEdit.setVisibility(View.VISIBLE);
                    firstNameEdit.setTitle(getString(R.string.member_register_lbl_first_name));
                    firstNameEdit.setTextHint(getString(R.string.member_register_lbl_enter_first_name));
                    arrangeNameFields("UNM02");
                } else if ("UNM03".equals(nameTypeCode)) { // 성 이름
                    lastNameEdit.setVisibility(View.VISIBLE);
                    firstNameEdit.setTitle(getString(R.string.member_register_lbl_first_name));
                    firstNameEdit.setTextHint(getString(R.string.member_register_lbl_enter_first_name));
                    arrangeNameFields("UNM03");
                }
                nextButton.setEnabled(true);
                infoCoverView.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResult(String statusMessage, String code) {
                AppLog.logDebug(TAG, code + " : " + statusMessage);
                resetFormState();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                showNotice(statusMessage);
            }
        });
    }

    /**
     * Sets the timezone to the site's representative one if contentList holds it. Both
     * representative codes come from the tenant lookup, and nothing changes if either is missing
     * or no entry matches. With several matches the last one wins.
     */
    private void updateTimezoneFromTenant() {
        if (representativeContentCode == null
                || representativeTimezoneCode == null
                || contentList == null
                || contentList.isEmpty()) {
            return;
        }
        for (CntntMvo mvo : contentList) {
            if (representativeContentCode.equals(mvo.getCntntCd())) {
                for (TimzMvo timzMvo : mvo.getTimzList()) {
                    if (representativeTimezoneCode.equals(timzMvo.getTimzCd())) {
                        timezoneEdit.setText(formatTimeZone(timzMvo.getGmtNm(), timzMvo.getTimzNm()));
                        timezoneCode = timzMvo.getTimzCd();
                    }
                }
            }
        }
    }

    /**
     * Packs the collected values into extras for RegisterAgreementActivity. Group/department
     * extras are added only for "JOIN02", and "nameResult" only for the three known layout codes.
     */
    private void goToAgreement() {
        Intent intent = new Intent(this, RegisterAgreementActivity.class);

        intent.putExtra("join_tenantid", tenantId);
        intent.putExtra("join_userinfoitemcnt", userInfoItemCnt);

        intent.putExtra("join_orgnid", orgNid);
        // The site code field's text is sent under the tenant name key; when the site came from an
        // extra that field stays empty.
        intent.putExtra("join_tenantnm", siteCodeEdit.getText());
        intent.putExtra("join_orgnnm", orgNameEdit.getText());
        // Set to the field text first and overwritten further down with the value captured at
        // lookup time while the field is visible.
        intent.putExtra("join_blngcd", affiliationCodeEdit.getText());
        intent.putExtra("join_polylist", (ArrayList) polyList);

        intent.putExtra("join_loginid", loginIdEdit.getText());
        intent.putExtra("join_email", emailEdit.getText());
        intent.putExtra("join_userpw", passwordEdit.getText());
        intent.putExtra("join_usernm", firstNameEdit.getText());
        intent.putExtra("join_last_name", lastNameEdit.getText());

        intent.putExtra("joinTypeCd", joinTypeCd);
        if ("JOIN02".equals(joinTypeCd)) {
            intent.putExtra("joinGroupBlngCd", joinGroupBlngCd);
            intent.putExtra("joinGroupNid", joinGroupNid);
            // The key is spelled as onActivityResult reads it, and the receiving screen must use
            // the same spelling.
            intent.putExtra("joniDeptNid", joinDeptNid);
            intent.putExtra("join_strenid", joinStrenId);
        }

        if (!TextUtils.isEmpty(affiliationCodeValue) && affiliationCodeEdit.getVisibility() == View.VISIBLE) {
            intent.putExtra("join_blngcd", affiliationCodeValue);
        }
        if ("UNM01".equals(nameTypeCode)) { // 이름 단일 필드
            intent.putExtra("nameResult", firstNameEdit.getText().toString());
        } else if ("UNM02".equals(nameTypeCode)) { // 이름 성
            // UNM02 joins as "first last" and UNM03 as "last first", with one space, matching the
            // on-screen order.
            intent.putExtra("nameResult", firstNameEdit.getText().toString() + " " + lastNameEdit.getText().toString());
        } else if ("UNM03".equals(nameTypeCode)) { // 성 이름
            intent.putExtra("nameResult", lastNameEdit.getText().toString() + " " + firstNameEdit.getText().toString());
        }

        intent.putExtra("join_langcd", langCode);
        intent.putExtra("join_timezonecd", timezoneCode);
        intent.putExtra("affiliationCode", affiliationCodeEdit.getText());
        startActivity(intent);
    }

    /**
     * For example, "+09:00" and "Seoul" give "(GMT +09:00) Seoul".
     */
    public String formatTimeZone(String gmt, String timeZoneName) {
        return "(GMT " + gmt + ") " + timeZoneName;
    }
    /**
     * Adds the colon between hours and minutes. For example, "+09", "00" and "Asia/Seoul" give
     * "(GMT +09:00) Asia/Seoul".
     */
    public String formatTimeZoneWithOffset(String hrs, String min, String timeZoneName) {
        return "(GMT " + hrs + ":" + min + ") " + timeZoneName;
    }

    /**
     * Takes the result of the group/department screen opened with request code 101. OK with data
     * stores the ids and a "group/dept" label, and any other result clears the choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 그룹/부서 선택 결과
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Uses the department name, or the store name when there is none. Group
                    // "Sales" with store "Main" and no department shows "Sales/Main", and a
                    // missing group shows "/Main".
                    String groupOrDeptName1 = data.getStringExtra("joinDeptName") != null ? data.getStringExtra("joinDeptName") : data.getStringExtra("joinStreName");
                    String groupDeptName = TextFormatter.emptyIfBlank(data.getStringExtra("joinGroupName")) + "/" + TextFormatter.emptyIfBlank(groupOrDeptName1);
                    groupDeptEdit.setText(groupDeptName);

                    joinGroupBlngCd = data.getStringExtra("joinGroupBlngCd");
                    joinGroupNid = data.getIntExtra("joinGroupNid", 0);

                    joinDeptNid = data.getIntExtra("joniDeptNid", 0);
                    joinStrenId = data.getIntExtra("join_strenid", 0);
                }
            } else {
                resetJoinGroup();
            }
        }
    }

    /**
     * Sets up the toolbar, then bindViews before setListeners, which needs the views. With a
     * "join_tenantid" extra the site is looked up by id and both site rows stay hidden; otherwise
     * the user enters a site code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_personal_info);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setBackIcon();
        setTitle(R.string.activity_register_title);
        bindViews();
        setListeners();

        if (getIntent().getExtras() != null && getIntent().getStringExtra("join_tenantid") != null) {
            loadTenantInfo(null, getIntent().getStringExtra("join_tenantid"));
            siteCodeEdit.setVisibility(View.GONE);
            siteNameEdit.setVisibility(View.GONE);
        } else {
            siteCodeEdit.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The toolbar's home arrow closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
