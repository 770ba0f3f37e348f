/*
 * Lets the user pick a department from a SurveySiteSelectView and hands the choice back to the
 * calling screen. onCreate reads an optional "deptNid" extra, then initViews sets up the toolbar
 * and passes that id to the view as its default before reloading it. Tapping the toolbar arrow
 * returns the view's selected department as "deptNid" and "deptPath" extras with RESULT_OK; with
 * no selection it acts as a plain back press.
 */
package net.garvotro.mobile.presurvey.survey.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.garvotro.act.prs.cmm.mvo.PrsDeptDetailMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.presurvey.survey.view.SurveySiteSelectView;

/**
 * 
 * @ClassName: SiteSelectActivity
 * @Description: 사업장
 */
public class SiteSelectActivity extends BaseActivity {
    
    private static final String logTag = SiteSelectActivity.class.getSimpleName();
    
    
    /* STATUS */
    private SurveySiteSelectView siteSelectView = null;
    
    /* NUMERIC */
    private int deptNid = -1;
    
    /**
     * @Description: init views
     */
    private void initViews() {
        
        /** @Description: TOOLBAR */
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.pre_survey_site_lbl_title_select);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
            	// The back arrow doubles as the confirm action, so leaving through it with a
            	// selection returns that selection instead of cancelling.
            	PrsDeptDetailMvo deptMvo = siteSelectView.getSelectedDeptInfo();
                if (deptMvo != null) {
                    finishWithDept(deptMvo.getDeptNid(), deptMvo.getDeptNm());
                } else {
                	onBackPressed();
                }
            }
        });
        
        // The toolbar listener above reads this field only when clicked, so assigning it after the
        // listener is wired is enough.
        this.siteSelectView = (SurveySiteSelectView) findViewById(R.id.survey_site_select_view);
        
        try {
            
            // The default id is passed in before reload is called; an exception from either step
            // is only logged, and the screen stays open.
            siteSelectView.setDefaultDeptInfo(this.deptNid);
            loadDepts();
            
        } catch (Exception e) {
            AppLog.logDebug(logTag, e.toString());
        }   
        
    }
    
    /**
     * @Description: loadDepts data list 조회
     */
    private void loadDepts() {
        siteSelectView.reload();
    }
    
    /**
     * @Description: 확인 후 종료
     */
    public void finishWithDept(int nid, String path) {
        
    	// -1 is also the default when the launching intent has no "deptNid", so an unset id
    	// returns nothing and the activity stays open.
    	if(nid != -1) {
    		Intent intent = new Intent();
    		intent.putExtra("deptNid", nid);
    		// The toolbar listener passes the department name here, so "deptPath" holds
    		// getDeptNm() of the selection.
    		intent.putExtra("deptPath", path);
    		setResult(RESULT_OK, intent);
    		finish();
    	}
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presurvey_select_site);
        if (getIntent() != null) {
        	// Without the extra this stays -1, which the view receives as its default.
        	this.deptNid = getIntent().getIntExtra("deptNid", -1);
        	AppLog.logErrorMessage(logTag, "getIntent() deptNid=" + deptNid);
        }
        // initViews looks up views in the layout, so it must run after setContentView.
        initViews();
    }

}
