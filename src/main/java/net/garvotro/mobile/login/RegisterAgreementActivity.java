/*
 * Shows the sign-up policy agreements, lets the user tick each item or all of them at once, and
 * then either forwards to email authentication or posts the join request itself. onCreate copies
 * the intent extras into the fields. When a login id is present, the policies are fetched from the
 * server and the callback builds the rows; otherwise the rows are built from the list carried in
 * the intent. Each row's checkbox carries its list index as a tag, and onCheckedChanged uses that
 * index to keep the matching PolyMvo agreement flag in step with the box. The Next button stays
 * disabled until the rows exist.
 */
package net.garvotro.mobile.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvotro.cmm.eco.poy.mvo.PolyMvo;
import com.garvotro.cmm.eco.usr.mvo.UserMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.config.CryptoHelper;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.activity.IntroActivity;
import net.garvotro.mobile.common.ProgressDialog2;
import net.garvotro.mobile.ui.widget.Button;
import net.garvotro.mobile.ui.widget.CheckBox;
import net.garvotro.mobile.ui.widget.ToastHelper;

public class RegisterAgreementActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private int deptNid;
    private int streNid;
    private String blngCd;
    private String lgnId;    //유저아이디
    private String userPw;
    private String langCd;   //언어코드(언어가져오기)
    private String langNm;   //언어명
    private String tenantId;    // 회사ID
    private String tenantNm;    // 모바일 회사명
    private int userInfoItemCnt = 0;
    private int orgNid;
    private String repCntntCd;
    private String repTimzCd;
    private String orgNm;
    private String timezoneCd;    // 시간대
    private List<PolyMvo> polyList;
    private ProgressDialog2 dlgProgressBar;

    private String joinTypeCd;

    private ScrollView scrollView;
    private LinearLayout agreementContainer;
    private TextView allAgreementText;
    private CheckBox allAgreementCheckBox;
    private TextView[] itemTitleViews;
    private CheckBox[] itemCheckBoxes;
    private Button nextButton;

    private final String logTag = RegisterAgreementActivity.class.getSimpleName();

    /**
     * Handles the policy load. On success the result is cast to a PolyMvo array and copied into an
     * ArrayList, because Arrays.asList gives a fixed-size view. The all-agree title is then
     * refreshed with the loaded names, the rows are built and Next is enabled. Any exception,
     * including a failed cast, is only logged and leaves Next disabled. The progress dialog is
     * dismissed either way.
     */
    private final ApiClient.ResultCallback callback = new ApiClient.ResultCallback() {
        @Override
        public void onResult(Object result, String errorMessage) {
            AppLog.logDebug(logTag, "onSuccess / objectMvo = " + result);
            try {
                List<PolyMvo> list = Arrays.asList((PolyMvo[]) result);
                polyList = new ArrayList<>(list);
                allAgreementText.setText(TextFormatter.formatString(RegisterAgreementActivity.this, R.string.register_agreement_all_title, buildAgreementNames()));
                buildAgreementList();
                nextButton.setEnabled(true);
            } catch (Exception e) {
                AppLog.logException(logTag, e);
            }
            if (dlgProgressBar != null && dlgProgressBar.isShowing()) {
                dlgProgressBar.dismiss();
            }
        }

        @Override
        public void onResult(String errorMsg, String errorCode) {
            if (dlgProgressBar != null && dlgProgressBar.isShowing()) {
                dlgProgressBar.dismiss();
            }
            AppLog.logDebug(logTag, "onFailure / errorMsg = " + errorMsg);
            AppLog.logDebug(logTag, "onFailure / errorCode = " + errorCode);
            try {
                ToastHelper.makeText(getApplicationContext(), errorMsg, 0).show();
            } catch (Exception e) {
                AppLog.logException(logTag, e);
            }
        }
    };

    /**
     * The listener goes on a row's inner content ScrollView. The parameter shadows the field, so
     * the qualified field reference targets the outer mainScrollView. While a touch is in
     * progress, the outer view is told not to intercept, which lets the inner text scroll. On
     * ACTION_UP interception is allowed again. Returning false leaves the event to the inner
     * view's own scrolling.
     */
    private void disableParentScrollOnTouch(ScrollView scrollView) {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    RegisterAgreementActivity.this.scrollView.requestDisallowInterceptTouchEvent(false);
                else
                    RegisterAgreementActivity.this.scrollView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * Each setChecked fires onCheckedChanged, which recolours the title and sets the agreement
     * flag, so ticking all also marks every PolyMvo as agreed. Before the rows are built this does
     * nothing.
     */
    private void setAllChecked(boolean checked) {
        if (itemCheckBoxes == null) return;
        for (CheckBox checkBox : itemCheckBoxes)
            checkBox.setChecked(checked);
    }

    /**
     * The user name is read from the "nameResult" extra, while email and login id reuse their
     * join_ keys. A null ujacYn is sent on as "N".
     */
    private void moveToFinished(String ujacYn) {
        Intent intent = new Intent(this, RegisterFinishedActivity.class);
        intent.putExtra("join_email", getIntent().getStringExtra("join_email"));
        intent.putExtra("join_usernm", getIntent().getStringExtra("nameResult"));
        intent.putExtra("join_loginid", getIntent().getStringExtra("join_loginid"));
        intent.putExtra("joinAutoConfirm", ujacYn == null ? "N" : ujacYn);
        startActivity(intent);
    }
    
    /**
     * Case 1 means a required item is unchecked, case 2 means an optional item was just unchecked,
     * and case 3 asks for confirmation with optional items still unchecked. Confirming case 3
     * takes the same branch as a fully checked Next: email authentication when lgnId is non-empty,
     * otherwise a direct join.
     */
    private void showAgreementDialog(final int cons) {
        switch (cons) {
            case 1:
                showNotice(getString(R.string.register_agreement_all_message));
                break;
            case 2:
                showNotice(TextFormatter.formatString(this, R.string.register_agreement_message, tenantNm, orgNm));
                break;
            case 3:
                showCancelConfirmText(TextFormatter.formatString(this, R.string.register_agreement_message, tenantNm, orgNm),
                        null,
                        new ConfirmListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(lgnId))
                            moveToEmailAuthentication();
                        else
                            joinUser();
                    }
                });
                break;
        }
    }

    /**
     * Next starts disabled and is enabled only after buildAgreementList has run. The toolbar gets
     * the shared click listener, but onClick has no case for its id, so those clicks do nothing.
     */
    private void initViews() {
        Button cancelButton = (Button) findViewById(R.id.btnCancel);
        nextButton = (Button) findViewById(R.id.btnNext);
        nextButton.setEnabled(false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        agreementContainer = (LinearLayout) findViewById(R.id.agreement_layout_container);
        scrollView = (ScrollView) findViewById(R.id.mainScrollView);
        allAgreementText = (TextView) findViewById(R.id.allAgreementText);
        allAgreementCheckBox = (CheckBox) findViewById(R.id.allAgreementCheckBox);
        // Without polyList yet (it is loaded by login id) the names follow once it is loaded.
        String text = TextFormatter.formatString(this, R.string.register_agreement_all_title, buildAgreementNames());
        allAgreementText.setText(text);
        nextButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        toolbar.setOnClickListener(this);
        allAgreementCheckBox.setOnClickListener(this);
        allAgreementCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Joins the policy names with ", ". For example, names Terms and Privacy give "Terms,
     * Privacy". A null or empty list gives an empty string.
     */
    private String buildAgreementNames() {
        StringBuffer names = new StringBuffer();
        for (int i = 0; polyList != null && i < polyList.size(); i ++) {
            String separator = "";
            if (i != 0)
                separator = ", ";
            names.append(separator).append(polyList.get(i).getUserAgrPolyNm());
        }
        return names.toString();
    }

    /**
     * With a non-empty login id only joinLgnId is sent; otherwise tenant id, org name and chosen
     * org id are sent. onCreate calls this whenever lgnId is non-null, so an empty id still takes
     * the tenant/org branch. A dialog that is already showing is reused rather than stacked.
     */
    private void loadPolicies() {
        ApiClient apiClient = new ApiClient(this);
        ApiRequest apiRequest = new ApiRequest();

        if (!TextUtils.isEmpty(lgnId)) {
            apiRequest.put("joinLgnId", lgnId);
        } else {
            apiRequest.put("tenantId", tenantId);
            apiRequest.put("orgNm", orgNm);
            apiRequest.put("choiceOrgNid", orgNid);
        }

        if (dlgProgressBar == null || !dlgProgressBar.isShowing()) {
            dlgProgressBar = new ProgressDialog2(this);
            dlgProgressBar.show();
        }

        apiClient.post("/cmm/eco/usr/UserJoinMob/selectListPoly.mob", apiRequest,
                PolyMvo[].class, callback);
    }

    /**
     * The all-agree box ends up checked only when every row is checked: the loop stops at the
     * first unchecked box with the flag false. For example, rows checked, unchecked, checked stop
     * at the second row and give false. With zero rows the box is set unchecked. Setting it in
     * code does not fire its click listener, so setAllChecked is not re-run.
     */
    private void syncAllCheckBox() {
        boolean isAllChecked = false;
        if (itemCheckBoxes != null) {
            for (CheckBox checkBox : itemCheckBoxes) {
                isAllChecked = false;
                if (checkBox.isChecked()) {
                    isAllChecked = true;
                    continue;
                }
                break;
            }
            allAgreementCheckBox.setChecked(isAllChecked);
        }
    }

    /**
     * Returns true only when every mandatory row (esstYn "Y") is checked. For example, a checked
     * "Y" row followed by an unchecked "Y" row breaks on the second and gives false. The flag is
     * set only inside the loop, so zero rows or no rows built at all give false, which the Next
     * button treats as a missing required item.
     */
    private boolean isRequiredChecked() {
        boolean mandatoryChecked = false;
        if (itemCheckBoxes != null) {
            for (CheckBox checkBox : itemCheckBoxes) {
                int idx = (int) checkBox.getTag();
                if ("Y".equals(polyList.get(idx).getEsstYn())
                        && !checkBox.isChecked()) {
                    mandatoryChecked = false;
                    break;
                }
                mandatoryChecked = true;
            }
        }
        return mandatoryChecked;
    }

    /**
     * Looks only at optional rows (esstYn other than "Y") and returns false on the first unchecked
     * one. When no rows have been built it returns true.
     */
    private boolean isAllItemsChecked() {
        boolean result = true;
        if (itemCheckBoxes != null) {
            for (CheckBox checkBox : itemCheckBoxes) {
                int idx = (int) checkBox.getTag();
                if (!"Y".equals(polyList.get(idx).getEsstYn()) && !checkBox.isChecked()) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Inflates one row per policy and appends it to the container. Rows are added, not replaced,
     * so each call adds a full set. The index tag links the checkbox to its PolyMvo for the other
     * methods. For a click, the checked change has already gone through onCheckedChanged, so
     * syncAllCheckBox sees the new state.
     */
    private void buildAgreementList() {
        itemTitleViews = new TextView[polyList.size()];
        itemCheckBoxes = new CheckBox[polyList.size()];
        nextButton.setText(R.string.complete);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < polyList.size(); i++) {
            View item = inflater.inflate(R.layout.item_register_agreement, null);
            TextView titleView = (TextView) item.findViewById(R.id.agreement_textview_title);
            CheckBox checkBox = (CheckBox) item.findViewById(R.id.agreement_checkbox_title);
            ScrollView scrollView = (ScrollView) item.findViewById(R.id.agreement_scrollview_content);
            TextView contentView = (TextView) item.findViewById(R.id.agreement_textview_content);
            titleView.setText(polyList.get(i).getUserAgrPolyNm());
            contentView.setText(polyList.get(i).getPolyDesc());
            checkBox.setTag(i);
            itemTitleViews[i] = titleView;
            itemCheckBoxes[i] = checkBox;
            disableParentScrollOnTouch(scrollView);
            checkBox.setOnCheckedChangeListener(this);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    syncAllCheckBox();
                    int idx = (int) view.getTag();
                    if ("N".equals(polyList.get(idx).getEsstYn()) &&
                                    !((CheckBox) view).isChecked()) {
                        showAgreementDialog(2);
                    }
                }
            });
            agreementContainer.addView(item);
        }
    }

    /**
     * Before sending, each policy's name and description are blanked, and any agreement flag other
     * than "Y", null included, becomes "N". The password is RSA-encrypted through CryptoHelper.
     * fistNm takes the same extra as userNm.
     */
    private void joinUser() {
        if (dlgProgressBar == null || !dlgProgressBar.isShowing()) {
            dlgProgressBar = new ProgressDialog2(this);
            dlgProgressBar.show();
        }

        for (int i = 0; i < polyList.size(); i++) {
            polyList.get(i).setUserAgrPolyNm("");
            polyList.get(i).setPolyDesc("");

            if (polyList.get(i).getAgrYn() == null || !polyList.get(i).getAgrYn().equals("Y")) {
                polyList.get(i).setAgrYn("N");
            }
        }
        ApiClient apiClient = new ApiClient(this);
        ApiRequest apiRequest = new ApiRequest();

        apiRequest.put("tenantId", tenantId);
        apiRequest.put("lgnId", getIntent().getStringExtra("join_loginid"));
        apiRequest.put("userPw", CryptoHelper.encryptRsa(getIntent().getStringExtra("join_userpw")));
        apiRequest.put("userEmail", getIntent().getStringExtra("join_email"));
        apiRequest.put("userNm", getIntent().getStringExtra("join_usernm"));
        apiRequest.put("fistNm", getIntent().getStringExtra("join_usernm"));
        apiRequest.put("lastNm", getIntent().getStringExtra("join_last_name"));
        apiRequest.put("orgNid", orgNid);

        apiRequest.put("prefLangCd", getIntent().getStringExtra("join_langcd"));
        apiRequest.put("timzCd", timezoneCd);
        apiRequest.put("polyList", polyList);    //약관목록 서버로 전송
        apiRequest.put("joinTypCd", joinTypeCd);

        // Only the JOIN02 join type sends a group id plus either a department id (group type
        // "DEPT") or a store id. The extra keys, including "joniDeptNid", are used as they stand,
        // and a missing int extra becomes 0.
        if ("JOIN02".equals(joinTypeCd)) {
            apiRequest.put("jbgpNid", getIntent().getIntExtra("joinGroupNid", 0));
            if ("DEPT".equals(getIntent().getStringExtra("joinGroupBlngCd"))) {
                apiRequest.put("deptNid", getIntent().getIntExtra("joniDeptNid", 0));
            } else {
                apiRequest.put("streNid", getIntent().getIntExtra("join_strenid", 0));
            }
        }

        String affiliationCode = getIntent().getStringExtra("affiliationCode");
        if (null != affiliationCode && !affiliationCode.isEmpty())
            apiRequest.put("blngCd", affiliationCode);

        // On success the returned UserMvo's ujacYn is passed on to the finished screen before the
        // dialog closes. On failure the server message is shown as a notice.
        apiClient.post("/cmm/eco/usr/UserJoinMob/insertUserJoin.mob", apiRequest, UserMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object result, String errorMessage) {
                AppLog.logDebug(logTag, "onSuccess : join Succeed " + result);
                UserMvo mUserInfo = (UserMvo) result;
                moveToFinished(mUserInfo.getUjacYn());
                if (dlgProgressBar != null && dlgProgressBar.isShowing()) {
                    dlgProgressBar.dismiss();
                }
            }

            @Override
            public void onResult(String errorMsg, String errorCode) {
                AppLog.logDebug(logTag, "onFailure : join Failed " + errorCode + " - " + errorMsg);
                showNotice(errorMsg);
                if (dlgProgressBar != null && dlgProgressBar.isShowing()) {
                    dlgProgressBar.dismiss();
                }
            }
        });
    }

    /**
     * Blanks policy names and descriptions like joinUser, but only a null flag becomes "N" here.
     * The cast to ArrayList matches the ArrayList that the load callback creates. The password is
     * passed on exactly as it came in.
     */
    private void moveToEmailAuthentication() {
        AppLog.logDebug(logTag, "moveRegisterEmailActivity()");
        Intent intent = new Intent(this, RegisterEmailAuthenticationActivity.class);

        for (int i = 0; i < polyList.size(); i++) {
            polyList.get(i).setUserAgrPolyNm("");
            polyList.get(i).setPolyDesc("");

            if (polyList.get(i).getAgrYn() == null) {
                polyList.get(i).setAgrYn("N");
            }
        }

        intent.putExtra("join_lgnid", lgnId);
        intent.putExtra("join_userpw", userPw);
        intent.putExtra("join_polylist", (ArrayList<PolyMvo>) polyList);
        intent.putExtra("join_tenantid", tenantId);

        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int titleColor = R.color.opus_black_90;

        if (isChecked)
            titleColor = R.color.text_primary;

        if (buttonView.getId() == R.id.allAgreementCheckBox) {
            allAgreementText.setTextColor(getResources().getColor(titleColor));
        } else {
            int idx = (int) buttonView.getTag();
            itemTitleViews[idx].setTextColor(getResources().getColor(titleColor));
            if (isChecked) {
                polyList.get(idx).setAgrYn("Y");
            } else {
                polyList.get(idx).setAgrYn("N");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                if (isRequiredChecked()) {
                    if (isAllItemsChecked()) {
                        if (!TextUtils.isEmpty(lgnId)) {
                            moveToEmailAuthentication();
                        } else {
                            joinUser();
                        }
                    } else {
                        showAgreementDialog(3);
                    }
                } else
                    showAgreementDialog(1);

                break;
            case R.id.btnCancel:
                if (lgnId == null || lgnId.isEmpty()) {
                    Intent intent = new Intent(this, IntroActivity.class);
                    // Clears the stack above an existing IntroActivity instead of adding
                    // another one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            case R.id.allAgreementCheckBox:
                setAllChecked(allAgreementCheckBox.isChecked());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_agreement);
        Toolbar appBarLayout = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(appBarLayout);
        setBackIcon();

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("join_langcd")) {
            langCd = getIntent().getStringExtra("join_langcd");
            langNm = getIntent().getStringExtra("join_langnm");
            tenantId = getIntent().getStringExtra("join_tenantid");
            tenantNm = getIntent().getStringExtra("join_tenantnm");
            userInfoItemCnt = getIntent().getIntExtra("join_userinfoitemcnt", 0);
            repCntntCd = getIntent().getStringExtra("join_repcntntcd");
            repTimzCd = getIntent().getStringExtra("join_reptimzcd");
            timezoneCd = getIntent().getStringExtra("join_timezonecd");
            orgNm = getIntent().getStringExtra("join_orgnnm");
            orgNid = getIntent().getIntExtra("join_orgnid", 0);
            deptNid = getIntent().getIntExtra("join_deptnid", 0);
            streNid = getIntent().getIntExtra("join_strenid", 0);
            blngCd = getIntent().getStringExtra("join_blngcd");

            lgnId = getIntent().getStringExtra("join_lgnid");
            userPw = getIntent().getStringExtra("join_userpw");
            polyList = (List<PolyMvo>) getIntent().getSerializableExtra("join_polylist");

            joinTypeCd = getIntent().getStringExtra("joinTypeCd");

            if (tenantNm == null) {
                tenantNm = "";
            }
            if (orgNm == null) {
                orgNm = "";
            }

            AppLog.logDebug(logTag, "langCd " + langCd);
            AppLog.logDebug(logTag, "langNm " + langNm);
            AppLog.logDebug(logTag, "tenantId " + tenantId);
            AppLog.logDebug(logTag, "userInfoItemCnt " + userInfoItemCnt);
            AppLog.logDebug(logTag, "repCntntCd " + repCntntCd);
            AppLog.logDebug(logTag, "repTimzCd " + repTimzCd);
            AppLog.logDebug(logTag, "orgNm " + orgNm);
            AppLog.logDebug(logTag, "orgNid " + orgNid);
            AppLog.logDebug(logTag, "deptNid " + deptNid);
            AppLog.logDebug(logTag, "streNid " + streNid);
            AppLog.logDebug(logTag, "blngCd " + blngCd);
            AppLog.logDebug(logTag, "lgnId = " + lgnId);
        }

        setTitle(getString(R.string.activity_register_title));
        initViews();
        if (lgnId != null) {
            loadPolicies();
        } else {
            buildAgreementList();
            nextButton.setEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
