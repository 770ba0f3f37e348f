/*
 * Presents the terms fetched from the server as one row per term, each with a checkbox and
 * scrollable text, and posts the user's choices back. onCreate reads the call status from the
 * intent, wires the buttons and the agree-to-all checkbox, then calls requestAgreement(0); its
 * success callback stores polyList and runs buildAgreementRows. Each row checkbox's tag is its
 * index into polyList, which onCheckedChanged uses to set agrYn to Y or N, so polyList,
 * agreementTexts and agreementCheckBoxes stay index-aligned. The agree button checks required and
 * optional terms before calling requestAgreement(1), whose success finishes with RESULT_OK.
 */
package net.garvotro.mobile.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvotro.cmm.eco.poy.mvo.PolyMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ApiClient.ResultCallback;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.ui.widget.Button;
import net.garvotro.mobile.ui.widget.CheckBox;

public class AgreeMentPopupActivity extends BaseActivity implements OnClickListener, OnCheckedChangeListener {
	
	/**
	 * The intent extra key; its value is AGRCALLSTS_MOD or AGRCALLSTS_SIGNUP_SNS.
	 */
	public final static String EXTRA_CALL_STATUS = "agrCallSts";
	/**
	 * AGRCALLSTS_MOD is used when the extra is absent; AGRCALLSTS_SIGNUP_SNS hides the cancel
	 * button, relabels the agree button, and lets agree submit as soon as every required term is
	 * checked.
	 */
	public final static int AGRCALLSTS_MOD = 101;
	public final static int AGRCALLSTS_SIGNUP_SNS = 102;
	private final String tag = AgreeMentPopupActivity.class.getName();
	
	private LinearLayout agreementContainer, allAgreementLayout;
	private TextView[] agreementTexts;
	private CheckBox[] agreementCheckBoxes;
	private CheckBox allAgreementCheckBox;
	private ScrollView scrollView;
	private TextView allAgreementText;
	/**
	 * Set true by buildAgreementRows once any term has esstYn "Y" and never reset; while true,
	 * cancel, back and up show the dialog that clears login and user info, instead of leaving with
	 * RESULT_OK.
	 */
	private boolean hasRequiredTerms = false; /* 필수 약관 보유 여부 */
    private ApiClient requester;
    /**
     * Filled by the mode 0 response; the same objects are edited by onCheckedChanged and sent back
     * in mode 1.
     */
    private List<PolyMvo> polyList;
	private String tenantName = "";
	private int callStatus = AGRCALLSTS_MOD;
	
	/**
	 * While a finger is down on an inner term scroll view, the outer scrollView is told not to
	 * intercept touches, so the term text scrolls instead of the page; ACTION_UP allows
	 * interception again. Returning false leaves the event to the inner view.
	 */
	private void setScrollTouchListener(ScrollView scroll){
		scroll.setOnTouchListener(new OnTouchListener() {
             
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if(action == MotionEvent.ACTION_UP){
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });	
	}
	
	/**
	 * setChecked fires onCheckedChanged for each row, so text colors and agrYn follow; it fires no
	 * click listener, so the per-row updateAllCheckState is not run from here.
	 */
	private void setAllChecked(boolean checked){
		if(agreementCheckBoxes != null){
			for(int i = 0; i < agreementCheckBoxes.length; i++){
				agreementCheckBoxes[i].setChecked(checked);			    			
			}
		}		
	}
	
	

	/**
	 * Mode 0 loads the terms and mode 1 submits the choices; the loading dialog shown here is
	 * dismissed in both callbacks.
	 */
	private void requestAgreement(final int mode) {
        showLoadingDialog();
		ApiRequest request = new ApiRequest();
		
		String serviceId = "";
        Class<?> classObject = null;

		if(mode == 0){
			serviceId = "/cmm/eco/usr/SetUpMob/selectListPolyMulti.mob";
            classObject = PolyMvo.class;
		} else if(mode == 1){
			// 전송 전 약관명과 내용을 비우고, 동의하지 않은 약관은 N으로 설정
			for(int i = 0; i < polyList.size(); i++){
				// These edits change the same objects the rows were built from; the row views keep
				// the text they were given in buildAgreementRows.
				polyList.get(i).setUserAgrPolyNm("");
				polyList.get(i).setPolyDesc("");
				// A term never toggled has a null agrYn and is sent as N, as is any value other
				// than Y.
				if(polyList.get(i).getAgrYn() == null || !polyList.get(i).getAgrYn().equals("Y")){
					polyList.get(i).setAgrYn("N");
				}				
			}
			
			request.put("polyList", polyList);
			serviceId = "/cmm/eco/usr/SetUpMob/insertPolyAgreeMulti.mob";
		}
		
		// classObject is still null in mode 1, because only the success of the submit matters, not
		// its response body.
		requester.post(serviceId, request, classObject, new ResultCallback() {

            @Override
            public void onSuccess(Object objectMvo, String message) {
                dismissLoadingDialog();
				Log.d(tag, "onSuccess / objectMvo = " + objectMvo);
				if(mode == 0){
					PolyMvo data = (PolyMvo)objectMvo;
					// Replaces polyList with the response, and buildAgreementRows then creates one
					// row per entry.
					polyList = data.getPolyList(); // Y : 필수, N : 미필수
					tenantName = data.getTenantNm();
					Log.d(tag, "onSuccess / polyMvoList.size= " + polyList.size());
					buildAgreementRows();
				} else if(mode == 1){
					// A successful submit closes the popup with RESULT_OK.
					setResult(RESULT_OK);
					finish();
				}
            }

            @Override
            public void onFailure(String errorMessage, String errorCode) {
                dismissLoadingDialog();

                Log.e(tag, "onFailure");
                Log.e(tag, "errorMsg = " + errorMessage);
                Log.e(tag, "errorCode = " + errorCode);

                // On a failure in either mode the popup stays open showing the message; after a
                // failed mode 0 no rows exist.
                showNotice(errorMessage);
            }
        });
	}

	/**
	 * Type 1 warns that the required terms must be agreed to, and on confirm clears login and user
	 * info and finishes with RESULT_CANCELED. Type 2 warns that not every term is checked and
	 * submits anyway on confirm. Type 3 only informs. Other values show nothing.
	 */
	private void showNoticeDialog(int dialogType) {
		switch (dialogType) {
		case 1:
			showDialogByRes(R.string.noti,
					R.string.login_msg_require_term_agreement,
					R.string.cancel,
					null,
					R.string.confirm,
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							getSessionManager().clearLoginInfo();
							getSessionManager().clearUserInfo();
							setResult(RESULT_CANCELED);
							finish();
						}
					});
			break;
		case 2:
			showDialogByRes(R.string.noti,
					R.string.register_msg_not_agree_to_all,
					R.string.cancel,
					null,
					R.string.confirm,
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							requestAgreement(1);
						}
					});
			break;
		case 3: {
			showDialogByResFlag(R.string.noti,
					R.string.login_msg_term_agreement,
					R.string.confirm,
					null,
					false);
		}
			break;
		}
	}
	
	/**
	 * Appends one inflated row per polyList entry to agreementContainer and sizes both arrays to
	 * polyList, so a row's position, its tag and its list index are the same number.
	 */
	private void buildAgreementRows() {
		
		if(!TextUtils.isEmpty(tenantName)){
			setTitle(tenantName);
		}
		
		agreementTexts = new TextView[polyList.size()];
		agreementCheckBoxes = new CheckBox[polyList.size()];
		StringBuffer allTerms = new StringBuffer();
		
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < polyList.size(); i++) {
			View itemView = inflater.inflate(R.layout.item_register_agreement, null);
			
			TextView titleText = (TextView) itemView.findViewById(R.id.agreement_textview_title);
			CheckBox titleCb = (CheckBox) itemView.findViewById(R.id.agreement_checkbox_title);
			ScrollView agreementScroll = (ScrollView) itemView.findViewById(R.id.agreement_scrollview_content);			
			TextView contentText = (TextView) itemView.findViewById(R.id.agreement_textview_content);
			String isRequired = "";

			// esstYn "Y" marks a required term and sets hasRequiredTerms; any other value, null
			// included, gets the other label.
			if ("Y".equals(polyList.get(i).getEsstYn())) {
				isRequired = " (" + getString(R.string.agreement_required) + ")";
				hasRequiredTerms = true;
			} else {
				isRequired = " (" + getString(R.string.activity_favorite_category_button_title) + ")";
			}
			// Builds the comma-separated term names for the agree-to-all label; names A, B, C give
			// "A, B, C".
			allTerms.append(i == 0 ? "" : ", ").append(polyList.get(i).getUserAgrPolyNm());
			titleText.setText(polyList.get(i).getUserAgrPolyNm() + isRequired);
			contentText.setText(polyList.get(i).getPolyDesc());
			// onCheckedChanged and isAllRequiredChecked read this tag back to find the matching
			// polyList entry and agreementTexts element.
			titleCb.setTag(i);
			
			agreementTexts[i] = titleText;
			agreementCheckBoxes[i] = titleCb;
			setScrollTouchListener(agreementScroll);
			titleCb.setOnCheckedChangeListener(this);
			// The all box is refreshed from the click listener, not the checked-change one, so
			// only user taps on a row update it, and setAllChecked's programmatic changes do not
			// loop back.
			titleCb.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					updateAllCheckState();
				}
			});
			agreementContainer.addView(itemView);
		}
		
		allAgreementText.setText(TextFormatter.formatString(this, R.string.register_agreement_all_title,allTerms.toString()));

		// The agree-to-all row is shown only when there are two or more terms.
		if (polyList.size() > 1) {
			allAgreementLayout.setVisibility(View.VISIBLE);
		} else {
			allAgreementLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The all box ends up checked only if every row is checked: one unchecked row sets false and
	 * stops the loop. With no rows the loop never runs, so it stays unchecked.
	 */
	private void updateAllCheckState() {
		if (agreementCheckBoxes != null) {
			boolean allChecked = false;
			for (int i = 0; i < agreementCheckBoxes.length; i++) {
				if (agreementCheckBoxes[i].isChecked()) {
					allChecked = true;
				} else {
					allChecked = false;
					break;
				}
			}
			allAgreementCheckBox.setChecked(allChecked);
		}
	}

	/**
	 * Returns false before rows exist or when there are none; otherwise true unless a required
	 * term (esstYn Y) is unchecked. A required row that is checked next to an unchecked optional
	 * row gives true.
	 */
	private boolean isAllRequiredChecked() {
		boolean checked = false;
		if (agreementCheckBoxes != null) {
			checked = agreementCheckBoxes.length > 0;
			for (int i = 0; i < agreementCheckBoxes.length; i++) {
				int index = (Integer) agreementCheckBoxes[i].getTag();
				if ("Y".equals(polyList.get(index).getEsstYn()) && !agreementCheckBoxes[i].isChecked()) {
					checked = false;
					break;
				}
			}
		}

		return checked;
	}
	
	/**
	 * Unlike isAllRequiredChecked, this returns true when there are no rows or they are not built
	 * yet.
	 */
	private boolean isAllChecked() {
		boolean checked = true;
		if (agreementCheckBoxes != null) {
			for (int i = 0; i < agreementCheckBoxes.length; i++) {
				if (!agreementCheckBoxes[i].isChecked()) {
					checked = false;
					break;					
				}
			}
		}

		return checked;
	}

	/**
	 * Reached only in the SNS sign-up flow, from back and the up arrow; confirming finishes with
	 * RESULT_CANCELED without clearing session info, unlike dialog type 1.
	 */
	private void showCancelDialog(){
		showDialogByRes(R.string.noti,
				R.string.welcome_cancel_agreement_popup_message,
				R.string.cancel,
				null,
				R.string.confirm,
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						setResult(RESULT_CANCELED);
						finish();
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement_popup);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// When the extra is missing, callStatus stays AGRCALLSTS_MOD.
		if (getIntent() != null) {
			callStatus = getIntent().getIntExtra(EXTRA_CALL_STATUS,	AGRCALLSTS_MOD);
		}
		setBackIcon();

		agreementContainer = (LinearLayout) findViewById(R.id.agreement_layout_container);
		allAgreementLayout = (LinearLayout) findViewById(R.id.allAgreementLayout);
		scrollView = (ScrollView) findViewById(R.id.mainScrollView);
		allAgreementText = (TextView) findViewById(R.id.allAgreementText);
		allAgreementCheckBox = (CheckBox) findViewById(R.id.allAgreementCheckBox);
		
		Button btnAgree = (Button) findViewById(R.id.btnAgree);
		Button btnCancel = (Button) findViewById(R.id.btnCancel);		
		btnAgree.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		
		if(callStatus == AGRCALLSTS_SIGNUP_SNS){
			btnCancel.setVisibility(View.GONE);
			btnAgree.setText(getString(R.string.complete));
		}
		
		// The all box gets both listeners: the click copies its state to the rows, and the checked
		// change recolors its label.
		allAgreementCheckBox.setOnClickListener(this);
		
		allAgreementCheckBox.setOnCheckedChangeListener(this);
		requester = new ApiClient(this);
		// Rows appear only after this request succeeds; until then agreementCheckBoxes is null,
		// which the check helpers allow for.
		requestAgreement(0);
	}
	
	@Override
	public void onBackPressed() {
		if(callStatus == AGRCALLSTS_SIGNUP_SNS){
			showCancelDialog();
		} else {
			if(hasRequiredTerms){
				showNoticeDialog(1);
			}else {
				setResult(RESULT_OK);
				super.onBackPressed();
			}
		}
	}	
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked rows use the primary text color and unchecked rows the other color.
		int colorId = isChecked ? R.color.text_primary : R.color.opus_black_90;		
		if (buttonView.getId() == R.id.allAgreementCheckBox) {
			allAgreementText.setTextColor(getResources().getColor(colorId));
		} else {
			// The all box is handled above, so every other sender is a row checkbox carrying its
			// index tag.
			int position = (Integer) buttonView.getTag();
			agreementTexts[position].setTextColor(getResources().getColor(
					colorId));
			if(isChecked){
				polyList.get(position).setAgrYn("Y");
			}else{
				polyList.get(position).setAgrYn("N");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCancel:
			if(hasRequiredTerms){
				showNoticeDialog(1);
			}else {
				setResult(RESULT_OK);
				finish();
			}			
			break;
		
		case R.id.btnAgree:
			// In SNS sign-up, checking the required terms is enough to submit. Otherwise a missing
			// required term shows dialog 3, required-only shows dialog 2 asking to confirm, and
			// all checked submits. A non-SNS call with every required term checked and one
			// optional term unchecked ends at dialog 2.
			if(callStatus == AGRCALLSTS_SIGNUP_SNS && isAllRequiredChecked()){
				requestAgreement(1);
			} else {
				if(!isAllRequiredChecked()){
					showNoticeDialog(3);
				} else if(isAllRequiredChecked() && !isAllChecked()){
					showNoticeDialog(2);
				} else if(isAllRequiredChecked() && isAllChecked()){
					requestAgreement(1);
				}
			}
			break;
			
		case R.id.allAgreementCheckBox:
			// The click has already toggled the box, so its new state is copied to every row.
			setAllChecked(allAgreementCheckBox.isChecked());
			break;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow follows the same rules as onBackPressed, but leaves with finish().
		if (item.getItemId() == android.R.id.home) {
			if(callStatus == AGRCALLSTS_SIGNUP_SNS){
				showCancelDialog();
			} else {
				if(hasRequiredTerms){
					showNoticeDialog(1);
				}else {
					setResult(RESULT_OK);
					finish();
				}	
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}		

}
