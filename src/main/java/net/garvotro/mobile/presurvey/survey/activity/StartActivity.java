/*
 * Hosts a SurveyStartView that loads one survey attempt for a department and lets the user submit
 * it or save it as taken. onCreate reads "deptNid", "deptPath" and a serialized PrsImplCheckMvo
 * ("detailItem") from the intent. initViews then wires the toolbar and submit button, fills the
 * view and starts loadTry. The survey type from SurveyFragment picks both the button text and the
 * saved status: "RM" saves "TKN", any other type saves "SMT" after confirmation. finishWithSuccess
 * and finishWithTemp return RESULT_OK with a boolean flag extra, and close finishes with no
 * result.
 */
package net.garvotro.mobile.presurvey.survey.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.garvotro.act.prs.cmm.mvo.PrsImplCheckMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.presurvey.survey.main.SurveyFragment;
import net.garvotro.mobile.presurvey.survey.view.SurveyStartView;
import net.garvotro.mobile.ui.widget.Button;

/**
 * 
 * @ClassName: StartActivity
 * @Description: 사전조사 start
 */
public class StartActivity extends BaseActivity {
    
    private static final String logTag = StartActivity.class.getSimpleName();
    
    
    /** @Description: STATUS */
    private SurveyStartView startView = null;
    private Toolbar toolbar;
	private Button submitButton;

    private int deptNid;
    private String deptPath;
    private PrsImplCheckMvo checkMvo;
	
    /**
     * @Description: start 초기 데이터 세팅
     */
    private void bindDept(long implNid, int nid) {
    	// The implementation id and the department id go straight to the view, which loads the
    	// attempt for that pair.
    	this.startView.loadTry(implNid, nid);
    }
    
    /**
     * @Description: init views
     */
    private void initViews() {

    	/* Set view's id */
    	this.toolbar = (Toolbar) findViewById(R.id.toolbar);
    	this.submitButton = (Button) findViewById(R.id.survey_start_submit);
        
        /* TOOLBAR */
        setSupportActionBar(this.toolbar);
		this.setTitle(getBaseContext().getString(R.string.pre_survey_main_lbl_toolbar_title));
		this.toolbar.setNavigationIcon(R.drawable.back);
		this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// While the submit popup is showing, the arrow only closes it, matching
            	// onBackPressed.
            	if(startView.getSubmitPopup().getVisibility() == View.VISIBLE) {
            		hideSubmitPopup();
                } else {
                	onBackPressed();
                }
            }
        });
        // "RM" surveys show a save label instead of the submit label, because their confirm step
        // saves "TKN" rather than "SMT".
        if("RM".equals(SurveyFragment.getSurveyType())) {
        	this.submitButton.setText(getBaseContext().getString(R.string.community_common_imagedownload_dialogSave));
        } else {
        	this.submitButton.setText(getBaseContext().getString(R.string.pre_survey_start_lbl_btn_submit));
        }
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
                startView.getAnswerCount();
                // When every question is answered, a confirmation dialog appears. Otherwise, once
                // the view is loaded, hideSubmitPopup toggles the popup, so on a closed popup this
                // tap opens it.
                if(startView.isAllAnswered()){
                	String checkMessage = getBaseContext().getString(R.string.todo_submit_check_popup_msg);
                	
                	if("RM".equals(SurveyFragment.getSurveyType())) {
                		checkMessage = getBaseContext().getString(R.string.todo_submit_dummy_check_popup_msg);
                	}
                	
                    // The status is saved only when the user confirms; cancelling leaves the
                    // survey untouched.
                    showCancelConfirmText(checkMessage, null,
                            new net.garvotro.libedutto.BaseActivity.ConfirmListener() {
                        @Override
                        public void onClick(View v) {
                        	
                        	if("RM".equals(SurveyFragment.getSurveyType())) {
                        		startView.saveStatus("TKN"); 
                        	} else {
                        		startView.saveStatus("SMT"); 
                        	}
                        }
                    });
                    
                } else if(startView.isLoaded()){
                	
                	hideSubmitPopup();
                }
            }
        });
        
        
        // Both click listeners read startView only when clicked, so it is assigned by the time
        // they run.
        this.startView = (SurveyStartView) findViewById(R.id.survey_start_view);
        
        try {
            // A blank path falls back to the department name carried in checkMvo. If the launching
            // intent had no "detailItem", checkMvo is null, the exception is logged, and the view
            // is never filled or loaded.
            if(TextFormatter.isBlank(deptPath)){
                deptPath = checkMvo.getPrsImplDeptNm();
            }
            
        	// Department info and the implementation object are set on the view before loadTry
        	// starts loading.
        	startView.setDeptInfo(deptNid, deptPath);
        	startView.setPrsImplMvo(checkMvo);
	    	// The long implementation id is narrowed with intValue before it is passed to
	    	// loadTry.
	    	bindDept(checkMvo.getPrsImplNid().intValue(), deptNid);
	    	
        } catch (Exception e) {
            AppLog.logDebug(logTag, e.toString());
        }   
        
    }
    
    /**
     * @Description: toggle submit popup
     */
    private void hideSubmitPopup() {
    	// Despite the method's name, this calls a toggle, so it opens the popup when closed and
    	// closes it when open.
    	this.startView.toggleSubmitPopup();
    }
    
    /**
     * @Description: submit button
     */
    public Button getSubmitButton() {
        return this.submitButton;
    }
    
    /**
     * @Description: 등록 후 종료
     */
    public void finishWithSuccess() {
    	Intent intent = new Intent();
		// The caller tells a completed registration from a temporary save by which boolean extra
		// is present.
		intent.putExtra("isInsertSuccess", true);
		setResult(RESULT_OK, intent);
        finish();
    }
    
    /**
     * @Description: 종료
     */
    public void close() {
        finish();
    }
    
    /**
     * @Description: 임시 저장 후  종료
     */
    public void finishWithTemp() {
        Intent intent = new Intent();
		intent.putExtra("isInsertTemp", true);
		setResult(RESULT_OK, intent);
        finish();
    }
    
    @Override
    public void onBackPressed() {
        
    	// The checks run in order: first close an open popup, then, once loaded, leave only if
    	// nothing was answered. Before loading finishes, back leaves at once.
    	if(startView.getSubmitPopup().getVisibility() == View.VISIBLE) {
    		hideSubmitPopup();
    	} else if(startView.isLoaded()) {
    		// With at least one answer, back saves status "TKN" whatever the survey type and does
    		// not call super, so the activity is not finished here.
    		if(this.startView.getAnswerCount() == 0) {
    			super.onBackPressed();
    		} else {
    			startView.saveStatus("TKN"); 
    		}
        } else {
        	super.onBackPressed();
        }
        
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presurvey_start);
        if (getIntent() != null) {
        	this.deptNid = getIntent().getIntExtra("deptNid", -1);
        	this.deptPath = getIntent().getStringExtra("deptPath");
        	// The cast assumes the extra is a PrsImplCheckMvo; if it is absent, checkMvo stays
        	// null.
        	this.checkMvo = (PrsImplCheckMvo) getIntent().getSerializableExtra("detailItem");
        	AppLog.logErrorMessage(logTag, "getIntent() deptNid=" + deptNid);
        	AppLog.logErrorMessage(logTag, "getIntent() deptPath=" + deptPath);
        }
        initViews();
    }

}
