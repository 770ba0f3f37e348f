/*
 * Runs a welcome survey as a row of fragment pages in a pager that can't be swiped, with the page
 * set chosen by the "wlcmSurCd" intent extra. Each page fragment stores its choices here through
 * the public setters and then calls nextPage or previousPage. Stepping past the last page does one
 * of two things: it posts the collected values to the survey endpoint and finishes with RESULT_OK,
 * or, in the JOIN_INFO flow, it returns the group, street and department selection as result
 * extras. Back and the toolbar home button both ask for confirmation before finishing with
 * RESULT_CANCELED.
 */
package net.garvotro.mobile.welcome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.garvotro.cmm.eco.usr.mvo.UserItemMvo;
import com.garvotro.cms.bcm.ctg.mvo.CateMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CustomViewPager;
import net.garvotro.mobile.adapter.FragmentTabAdapter;
import net.garvotro.mobile.common.ProgressDialog2;
import net.garvotro.mobile.welcome.fragment.WelcomeDepartmentFragment;
import net.garvotro.mobile.welcome.fragment.WelcomeGroupFragment;
import net.garvotro.mobile.welcome.fragment.WelcomeInfoFragment;

public class WelcomeSurveyActivity extends BaseActivity {

    private final String logTag = WelcomeSurveyActivity.class.getSimpleName();

    /**
     * Copied from the "wlcmSurCd" extra in onCreate. "D" and "JOIN_INFO" change the home icon, the
     * page set and what happens after the last page; any other value, null included, gets the info
     * page alone.
     */
    private String surveyCode;

    private CustomViewPager pager;

    /**
     * Selection state written by the page fragments through the setters below and read only when
     * leaving the last page. The int fields stay 0 if no page sets them, and that 0 is what
     * submitSurvey sends.
     */
    private String joinGroupBlngCd;
    private int groupNid;
    private String groupName;
    private int streNid;
    private String streetName;
    private int deptNid;
    private String joinDeptName;
    private List<UserItemMvo> userItemList;
    private int userItemListCnt;
    private List<CateMvo> cateList;
    private int cateListCnt;
    private String rcmdId;

    private ProgressDialog2 loadingDialog;

    /**
     * Set from the return value of the department page's initPage and the info page's refresh, so
     * each page loads once per visit. previousPage clears the flag of the page being left, so
     * coming forward to that page again loads it anew.
     */
    private boolean departmentDone;
    private boolean surveyInfoDone;

    public WelcomeSurveyActivity() {
        departmentDone = false;
        surveyInfoDone = false;
    }

    /**
     * Needs surveyCode already set. The "D" flow shows a close icon instead of the back arrow on
     * the home button, whose taps reach onOptionsItemSelected as android.R.id.home.
     */
    private void initToolbar(){

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if ("D".equals(surveyCode)) {
                actionBar.setHomeAsUpIndicator(R.drawable.topbar_btn_close);
            } else {
                actionBar.setHomeAsUpIndicator(R.drawable.back);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setTitle(getString(R.string.welcome_survey_title));
    }

    /**
     * Text for the leave confirmation shown by onBackPressed and the home button. The JOIN_INFO
     * flow gets the cancel_confirm string, and every other code gets the
     * welcome_survey_msg_cannot_use string.
     */
    private String getCancelString() {
        String cancelMsg = null;
        if ("JOIN_INFO".equals(surveyCode)) {
            cancelMsg = TextFormatter.getLocalizedString(this, "join_msg_quit_with_no_select");
            cancelMsg = getString(R.string.cancel_confirm);
        } else {
            cancelMsg = getString(R.string.welcome_survey_msg_cannot_use);
        }

        return cancelMsg;
    }

    /**
     * Swiping is disabled, so pages change only through nextPage and previousPage.
     */
    private void initPager() {
        pager = (CustomViewPager) findViewById(R.id.welcome_survey_pager);
        pager.setDragable(false);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Load each page's data the first time it is shown
                if (position < pager.getAdapter().getCount()) {
                    // The department and info pages are told to load here, when selected, rather
                    // than when created. The group page is not handled here; it loads its list
                    // from its own onCreateView.
                    final Fragment f = ((FragmentTabAdapter) pager.getAdapter()).getItem(position);
                    if (f instanceof WelcomeDepartmentFragment) {
                        if (!departmentDone) {
                            departmentDone = ((WelcomeDepartmentFragment) f).initPage();
                        }
                    } else if (f instanceof WelcomeInfoFragment) {
                        if (!surveyInfoDone) {
                            surveyInfoDone = ((WelcomeInfoFragment)f).refresh();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Page order by code: "D" gives group, department and info (3 pages); "JOIN_INFO" gives
        // group and department (2); any other code gives info alone (1). The page count fixes
        // where nextPage stops paging and finishes instead.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        if ("D".equals(surveyCode) || "JOIN_INFO".equals(surveyCode)) {
            adapter.addTab(new WelcomeGroupFragment(), "welcomeGroupFragment");
            adapter.addTab(new WelcomeDepartmentFragment(), "welcomeDepartmentFragment");
        }
        if (!"JOIN_INFO".equals(surveyCode)) {
            adapter.addTab(new WelcomeInfoFragment(), "welcomeSurveyInfoFragment");
        }

        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
    }

    /**
     * Sends every collected value, including both lists and their counts, in one post. A null
     * result class is passed, and onSuccess only logs the returned object.
     */
    private void submitSurvey() {

        ApiClient apiClient = new ApiClient(this);
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.put("jbgpNid", groupNid);
        apiRequest.put("streNid", streNid);

        apiRequest.put("deptNid", deptNid);

        apiRequest.put("userItemListCnt", userItemListCnt);
        apiRequest.put("cateListCnt", cateListCnt);

        apiRequest.put("userItemList", userItemList);
        apiRequest.put("cateList", cateList);

        apiRequest.put("rcmdId", rcmdId);

        Class resultClass = null;
        // A new progress dialog is made only when none is showing, so a second submit while one is
        // pending doesn't stack dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new ProgressDialog2(this);
            loadingDialog.show();
        }
        apiClient.post("/cmm/eco/usr/WelcomeSurveyMob/insertWelcomeSurvey.mob", apiRequest, resultClass,
                new ApiClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object objectMvo, String resultCode) {
                        AppLog.logDebug(logTag, "onSuccess / objectMvo = " + objectMvo);

                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // The activity finishes with RESULT_OK only when the user confirms this
                        // dialog, not when the post returns.
                        showDialogByResFlag(
                                R.string.noti,
                                R.string.community_filelist_alldownload_success,
                                R.string.confirm,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finishWithResult(true);
                                    }
                                }, false);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        AppLog.logDebug(logTag, "onFailure / errorMsg = " + errorMsg + " / errorCode = " + errorCode);

                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // On failure the activity stays on the last page, so a later nextPage from
                        // that page posts again.
                        showNotice(errorMsg);
                    }
                });
    }

    /**
     * Hands the join selection back as RESULT_OK extras under these exact keys and closes; nothing
     * is posted to the server in this flow.
     */
    private void returnJoinResult() {
        Intent result = new Intent();
        result.putExtra("joinGroupNid", groupNid);
        result.putExtra("joinGroupBlngCd", joinGroupBlngCd);
        result.putExtra("joinGroupName", groupName);
        result.putExtra("joniDeptNid", deptNid);
        result.putExtra("join_strenid", streNid);
        result.putExtra("joinDeptName", joinDeptName);
        result.putExtra("joinStreName", streetName);
        setResult(RESULT_OK, result);
        finish();
    }

    public void setUserItemList(List<UserItemMvo> userItemList) {
        this.userItemList = userItemList;
    }

    public void setCateList(List<CateMvo> cateList) {
        this.cateList = cateList;
    }

    /**
     * Shared finish path: true, after a confirmed successful submit, gives RESULT_OK; false, from
     * the leave confirmation, gives RESULT_CANCELED.
     */
    public void finishWithResult(boolean flag) {
        if (flag) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    public void setJoinGroupBlngCd(String joinGroupBlngCd) {
        this.joinGroupBlngCd = joinGroupBlngCd;
    }

    public void setRcmdId(String rcmdId) {
        this.rcmdId = rcmdId;
    }

    public void setGroupNid(int groupNid) {
        this.groupNid = groupNid;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setStreNid(int streNid) {
        this.streNid = streNid;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setDeptNid(int deptNid) {
        this.deptNid = deptNid;
    }

    public void setJoinDeptName(String joinDeptName) {
        this.joinDeptName = joinDeptName;
    }

    public void setUserItemListCnt(int userItemListCnt) {
        this.userItemListCnt = userItemListCnt;
    }

    public void setCateListCnt(int cateListCnt) {
        this.cateListCnt = cateListCnt;
    }

    public void nextPage() {

        // Example: with the 2-page JOIN_INFO set and page 1 showing, position becomes 2, which
        // equals the count, so returnJoinResult runs. From page 0 it would just slide to page 1.
        int position = pager.getCurrentItem() + 1;

        // Past the last page: submit the survey, or return the join selection
        if (position < pager.getAdapter().getCount()) {
            pager.setCurrentItem(position, true);
        } else if (position == pager.getAdapter().getCount()) {
            if (!"JOIN_INFO".equals(surveyCode)) {
                submitSurvey();
            } else {
                returnJoinResult();
            }
        }
    }

    /**
     * Does nothing on the first page. Otherwise it clears the loaded flag of the page being left,
     * looked up from the current item before the move, so that page's data reloads the next time
     * it is selected.
     */
    public void previousPage() {
        int position = pager.getCurrentItem() - 1;

        if (position >= 0) {
            Fragment f = ((FragmentTabAdapter)pager.getAdapter()).getItem(pager.getCurrentItem());
            if (f instanceof WelcomeDepartmentFragment) {
                departmentDone = false;
            } else if (f instanceof WelcomeInfoFragment) {
                surveyInfoDone = false;
            }
            pager.setCurrentItem(position, true);
        }
    }

    /**
     * Back never closes the activity directly. It opens the same confirmation as the home button,
     * with no listener on the cancel button, and only the confirm button finishes with
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        showConfirmDialog(
                getString(R.string.noti),
                getCancelString(),
                getString(R.string.common_cancel),
                null,
                getString(R.string.common_confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishWithResult(false);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_survey);

        // Must be read before initToolbar and initPager, which both branch on it.
        surveyCode = getIntent().getStringExtra("wlcmSurCd");

        AppLog.logDebug(logTag, "onCreate - wlcmSurCd : [" + surveyCode + "]");

        initToolbar();
        initPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;

        // Returning true marks the home tap as handled, so it isn't passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            showConfirmDialog(
                    getString(R.string.noti),
                    getCancelString(),
                    getString(R.string.common_cancel),
                    null,
                    getString(R.string.common_confirm),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishWithResult(false);
                        }
                    });
            flag = true;
        } else {
            flag = super.onOptionsItemSelected(item);
        }

        return flag;
    }

    public String getJoinGroupBlngCd() {
        return joinGroupBlngCd;
    }

    /**
     * The group page reads this to adapt its step header and its request to the JOIN_INFO flow.
     */
    public String getSurveyCode() {
        return surveyCode;
    }
}
