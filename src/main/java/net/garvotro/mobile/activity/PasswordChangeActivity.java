/*
 * Runs the password-change screen. On creation it reads the caller's mode from the intent, binds
 * three password fields and four rule rows, and posts a request for the server's password rules,
 * which loadCallback stores in passwordRules. Text, focus and key listeners rerun
 * validateNewPassword, checkNewDiffersFromCurrent and validateConfirm; these share the rule rows
 * and repaint each one grey or checked, so the order they run in decides what a row shows.
 * Submitting checks the fields in a fixed order, RSA-encrypts the current and new passwords and
 * posts them, and updateCallback then shows a result dialog whose action code either closes the
 * screen or clears the fields. Mode 102 shows a guide, asks before leaving and reports a result to
 * the caller.
 */
package net.garvotro.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.cmm.eco.usr.mvo.BasicsJoinInfoMvo;
import com.garvotro.cmm.eco.usr.mvo.PasswordRegulrMvo;
import com.scic3.ciw.sess.R;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.config.CryptoHelper;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.widget.CommonOpusEditText;
import net.garvotro.mobile.ui.widget.Button;

/**
 * 비밀번호 변경 Activity
 */
public class PasswordChangeActivity extends BaseActivity {
	
	// 변경전 비밀번호 edittext
	private CommonOpusEditText nowPasswordField;
	// 변경후 비밀번호 edittext
	private CommonOpusEditText newPasswordField;
	// 비밀번호 확인 edittext
	private CommonOpusEditText newPasswordCheckField;
	
	// 변경전 비밀번호 보이기-감추기 버튼
	private ImageView nowPasswordToggle;
	// 변경후 비밀번호 보이기-감추기 버튼
	private ImageView newPasswordToggle;
	// 비밀번호 확인 보이기-감추기 버튼
	private ImageView newPasswordCheckToggle;
	
	// 규칙1 text
	private TextView ruleEngNumText;
	// 규칙2 text
	private TextView ruleSameIdText;
	// 규칙3 text
	private TextView ruleSameCharText;
	// 규칙4 text
	private TextView ruleSameCurPwText;
	
	// 규칙1 아이콘
	private ImageView ruleEngNumIcon;
	// 규칙2 아이콘
	private ImageView ruleSameIdIcon;
	// 규칙3 아이콘
	private ImageView ruleSameCharIcon;
	// 규칙4 아이콘
	private ImageView ruleSameCurPwIcon;

	// 비밀번호 규칙 정보
	private List<PasswordRegulrMvo> passwordRules;
	// 로그
	private final String logTag = PasswordChangeActivity.class.getName();

	// 호출경로
	private int callStatus = 101;

	/**
	 * 결과를 반환하는 다이얼로그
	 * 
	 * @param actionCode dialog btn actionCode
	 * @param contents dialog contexts
	 */
	private void showResultDialog(final int actionCode, String contents) {
		// Every result and empty-field message goes through this one-button dialog; the action
		// code passed in decides what the button does after it is pressed.
		showHtmlDialog(null, contents, getString(R.string.common_confirm), new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Code 1 follows a successful change: the screen closes, and only in mode 102 does
				// the caller receive RESULT_OK first. Code 2 follows a server failure and empties
				// all three fields for a retry. Any other code, such as the 3 to 5 used for empty
				// fields, runs no extra step.
				if(actionCode == 1) {
					if(callStatus == 102) {
						setResult(RESULT_OK);
					}
					finish();
				}
				else if(actionCode == 2) {
					clearInputs();
				}
			}
		}, false);
	}
	
	/**
	 * 비밀번호 보이기-감추기 toggle 버튼 이 눌렸을때의 동작
	 * 
	 * @param imgView 클릭한 버튼
	 * @param txtView 해당 버튼을 포함하는 edittext
	 */
	private void togglePasswordVisibility(ImageView imgView, CommonOpusEditText txtView) {
		// Only the exact password type set in initViews counts as hidden; any other type,
		// including the visible variant, falls to the else branch and is switched back to hidden.
		// Example: after initViews the first tap shows the text with the "on" icon, and the second
		// hides it again with the "off" icon.
		if (txtView.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
			txtView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			imgView.setImageResource(R.drawable.login_img_password_on);
		} else {
			txtView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			imgView.setImageResource(R.drawable.login_img_password_off);
		}
	}

	/**
	 * 변경할 비밀번호를 검증하는 함수
	 * 검증시 실패한 비밀번호 규칙이 있으면 해당 규칙에 대한 아이콘을 회색으로 설정하며
	 * 성공한 규칙이 있으면 해당 규칙에 대한 아이콘을 체크 아이콘으로 설정함.
	 *
	 * @param editText 비밀번호 edittext
	 * @param allValidation 오류 메시지를 표시할것인가?
	 * @param doColorChange 색상 변경을 실행할것인가?
	 */
	private boolean validateNewPassword(CommonOpusEditText editText, boolean allValidation, boolean doColorChange) {
		// Starts true and is turned false by each failing check. The loop does not stop at a
		// failure, so every rule is tested and every failing row is greyed in the same pass.
		boolean bResult = true;
		editText.clearError();
		// Each pass starts with all four rows grey, so a row ends up checked only if a check below
		// passes during this same pass.
		resetRuleIcons();
		// Empty text skips every check and returns false, with all rows left grey from the reset
		// above.
		if(editText != null && !editText.getText().toString().isEmpty()) {
			try {
				String text = editText.getText().toString();
				if(passwordRules != null && !passwordRules.isEmpty()) {
					Iterator<PasswordRegulrMvo> iterator = passwordRules.iterator();
					while(iterator.hasNext()) {
						PasswordRegulrMvo passwordRegulrVO = iterator.next();
						// Rule patterns arrive URL-encoded and are decoded as UTF-8 before
						// compiling; a pattern that fails to decode or compile throws and is
						// caught at the bottom, ending the pass.
						String pwRegulr = URLDecoder.decode(passwordRegulrVO.getPwRegulr(), "UTF-8");
						Pattern p = Pattern.compile(pwRegulr);
						Matcher m = p.matcher(text);
						// IsExp(Y = 조건 없이 입력가능, N = 입력 불가)와 m.find() 결과가 다르면 규칙 위반
						boolean bYes = "Y".equals(passwordRegulrVO.getIsExp());
						// A rule passes when find() equals whether isExp is "Y": with "Y" the
						// pattern must be found, with any other value it must not be. Example:
						// isExp "N" and no match gives false == false, a pass; isExp "N" and a
						// match gives true == false, a failure.
						if(m.find() == bYes) {
							// Only two rule codes have rows on screen; a passing rule with any
							// other code changes nothing visible.
							if ("password_rule_eng_num_total".equals(passwordRegulrVO.getPwMsgCd())) {
								ruleEngNumIcon.setImageResource(R.drawable.ic_login_pw_info_check);
								ruleEngNumText.setTextColor(getResources().getColor(R.color.text_primary));
								continue;
							} else if ("password_rule_do_not_use_same_char".equals(passwordRegulrVO.getPwMsgCd())) {
								ruleSameCharIcon.setImageResource(R.drawable.ic_login_pw_info_check);
								ruleSameCharText.setTextColor(getResources().getColor(R.color.text_primary));
							}
							continue;
						}
						// With allValidation off the field gets an empty error string instead of
						// the rule's message. Each failing rule calls setPassWordError again, so
						// the one set last comes from the last failing rule in the list.
						if(allValidation) {
							editText.setPassWordError(passwordRegulrVO.getPwMsg());
						} else {
							editText.setPassWordError("");
						}
						if(doColorChange) {
							if ("password_rule_eng_num_total".equals(passwordRegulrVO.getPwMsgCd())) {
								ruleEngNumIcon.setImageResource(R.drawable.circle_line);
								ruleEngNumText.setTextColor(getResources().getColor(R.color.common_text_text1_50));
							} else if ("password_rule_do_not_use_same_char".equals(passwordRegulrVO.getPwMsgCd())) {
								ruleSameCharIcon.setImageResource(R.drawable.circle_line);
								ruleSameCharText.setTextColor(getResources().getColor(R.color.common_text_text1_50));
							}
						}
						AppLog.logDebug(logTag, "passwordValidateCheckNew failed. pwRegulr = [ " + pwRegulr + " ], pwMsg = [ " + passwordRegulrVO.getPwMsg() + " ]");
						bResult = false;
					}
				}
	
				// 아이디를 사용하지 않았는지 여부 체크
				if(text.contains(getSessionManager().getUserId())) {
					// The user ID from the session manager must not appear anywhere in the new
					// password; containing it fails the check and leaves the ID row grey, while
					// any other text checks that row.
					AppLog.logDebug(logTag, "passwordValidateCheckNew contains id");
					if(allValidation) {
						editText.setPassWordError(getString(R.string.activity_register_persona_info_DupPwIdCheck));
					} else {
						editText.setPassWordError("");
					}
					if(doColorChange) {
						ruleSameIdIcon.setImageResource(R.drawable.circle_line);
						ruleSameIdText.setTextColor(getResources().getColor(R.color.common_text_text1_50));
						bResult = false;
					} else {
						bResult = false;
					}
				} else {
					ruleSameIdIcon.setImageResource(R.drawable.ic_login_pw_info_check);
					ruleSameIdText.setTextColor(getResources().getColor(R.color.common_text_primary));
				}
				
				// This compares the new-password field, not the editText argument, with the
				// current password and repaints the ruleSameCurPw row.
				if(!checkNewDiffersFromCurrent()) {
					bResult = false;
				}
				
				// 비밀번호 확인을 검증함.
				if(!validateConfirm(newPasswordCheckField)) {
					// validateConfirm puts its mismatch message on the confirmation field, so
					// typing a new password can raise an error there. On a match it also checks
					// the ruleSameCurPw row, and since it runs after checkNewDiffersFromCurrent,
					// its result is the one the row shows.
					bResult = false;
				}
				
				// 비밀번호 검증을 모두 통과하였으면 오류 표시를 감춤.
				if(bResult) editText.clearError();
			} catch (Exception e) {
				// An exception is logged and bResult is returned with whatever value it held when
				// the exception was thrown.
				AppLog.logException(logTag, e);
			}
		} else {
			bResult = false;
		}
		return bResult;
	}

	/**
	 * 변경후 비밀번호에 대한 규칙을 체크하는 함수
	 * 
	 * @param editText 변경후 비밀번호 edittext
	 */
	private boolean checkPasswordRules(CommonOpusEditText editText) {
		// Unlike validateNewPassword, this starts false, stops at the first failing rule, leaves
		// the rule rows untouched and sets that rule's real message. With no rules loaded it
		// returns false without setting any error, so submission cannot get past it until
		// loadCallback has filled passwordRules.
		boolean bResult = false;
		String text = editText.getText().toString();
		try {
			if(passwordRules != null && !passwordRules.isEmpty()) {
				Iterator<PasswordRegulrMvo> iterator = passwordRules.iterator();
				while(iterator.hasNext()) {
					PasswordRegulrMvo passwordRegulrVO = iterator.next();
					String pwRegulr = URLDecoder.decode(passwordRegulrVO.getPwRegulr(), "UTF-8");
					Pattern p = Pattern.compile(pwRegulr);
					Matcher m = p.matcher(text);
					// IsExp(Y = 조건 없이 입력가능, N = 입력 불가)와 m.find() 결과가 다르면 규칙 위반
					boolean bYes = "Y".equals(passwordRegulrVO.getIsExp());
					if(m.find() != bYes) {
						editText.setPassWordError(passwordRegulrVO.getPwMsg());
						AppLog.logDebug(logTag, "passwordValidateCheckNew failed. pwRegulr = [ " + pwRegulr + " ], pwMsg = [ " + passwordRegulrVO.getPwMsg() + " ]");
						bResult = false;
						break;
					} else {
						// Each passing rule sets true, so a non-empty list in which every rule
						// passes gives true before the ID check below.
						bResult = true;
					}
				}
			} else {
				return false;
			}

			// 아이디를 사용하지 않았는지 여부 체크
			if(text.contains(getSessionManager().getUserId())) {
				AppLog.logDebug(logTag, "passwordValidateCheckNew contains id");
				editText.setPassWordError(getString(R.string.activity_register_persona_info_DupPwIdCheck));
				bResult = false;
			}
			
			// 비밀번호 규칙 체크를 모두 통과하였으면 오류 표시를 감춤.
			if(bResult) editText.clearError();
		} catch (Exception e) {
			AppLog.logException(logTag, e);
		}
		return bResult;
	}

	/**
	 * 비밀번호 확인을 체크하는 함수
	 * 
	 * @param editText 비밀번호 edittext
	 * @param allValidation 오류 메시지를 표시할것인가?
	 * @param doColorChange 색상을 바꿀것인가?
	 */
	private boolean validatePasswordConfirm(CommonOpusEditText editText, boolean allValidation, boolean doColorChange) {
		// Uses exact string equality with newPasswordField, so an empty field only matches an
		// empty new password. The doColorChange flag only affects the mismatch branch; a match
		// always checks the ruleSameCurPw row.
		boolean bResult = true;
		if(editText.getText().toString().equals(newPasswordField.getText().toString())) {
			// 변경후 패스워드와 재입력 패스워드가 정상적으로 일치하는 경우
			editText.clearError();
			ruleSameCurPwIcon.setImageResource(R.drawable.ic_login_pw_info_check);
			ruleSameCurPwText.setTextColor(getResources().getColor(R.color.common_text_primary));
			bResult = true;
		} else {
			// 비밀번호가 일치하지 않은 경우
			if(allValidation) {
				editText.setPassWordError(getString(R.string.activity_register_persona_info_customerPWDRetype_fail));
			} else {
				editText.setPassWordError("");
			}
			if(doColorChange) {
				ruleSameCurPwIcon.setImageResource(R.drawable.circle_line);
				ruleSameCurPwText.setTextColor(getResources().getColor(R.color.common_text_text1_50));
			}
			bResult = false;
		}
		return bResult;
	}

	/**
	 * This only sets up the toolbar, back icon and title.
	 */
	private void setupToolbar() {
		Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolBar);
		setBackIcon();
		setTitle(getString(R.string.setting_main_text_password));
	}
	
	/**
	 * Must run after callStatus is read in onCreate, because the guide's visibility below depends
	 * on it.
	 */
	private void initViews() {
		LinearLayout guidelayout = (LinearLayout) findViewById(R.id.passwordchange_guide_layout_welcome_survey);

		Button completeButton = (Button) findViewById(R.id.passwordchange_button_complete);
		completeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 비밀번호 변경을 실행함.
				submitPasswordChange();
			}
		});
		
		if(callStatus == 102) {
			guidelayout.setVisibility(View.VISIBLE);
		} else {
			guidelayout.setVisibility(View.GONE);
		}
		
		nowPasswordField = (CommonOpusEditText) findViewById(R.id.passwordchange_textview_nowpassword);
		newPasswordField = (CommonOpusEditText) findViewById(R.id.passwordchange_textview_newpassword);
		newPasswordCheckField = (CommonOpusEditText) findViewById(R.id.passwordchange_textview_newpassword_check);
		
		// This exact type is what togglePasswordVisibility compares against, so the first tap on
		// each toggle reveals the text.
		nowPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPasswordCheckField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		
		// 변경전 비밀번호. (변경전과 변경후 패스워드는 같으면 안됨.)
		nowPasswordField.addTextWatcher(new TextWatcher() {		    
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	// Editing the current password reruns only the comparison with the new password,
		    	// which repaints the ruleSameCurPw row.
		    	checkNewDiffersFromCurrent();
			}

			@Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		    @Override
		    public void afterTextChanged(Editable editable) {}
		});
		
		// 변경후 비밀번호의 포커스가 바뀌었을때의 처리 함수
		newPasswordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// 비밀번호에 대한 포커스가 풀림
				if(!hasFocus) {
					// 비밀번호 룰을 체크하면서 아이콘에 색을 입힘.
					validateNewPassword(newPasswordField, false, true);
				}
			}
		});
		
		// 변경후 비밀번호의 문자 변경에 대한 처리 함수
		newPasswordField.addTextWatcher(new TextWatcher() {		    
		    // Every keystroke reruns the full validation with messages off and rows recoloured, so
		    // the rule rows follow the text as it is typed.
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	// 비밀번호가 모두 제거되었으면 에러 처리를 제거함.
		    	if(s.toString().isEmpty()) newPasswordField.clearError();
		    	// 비밀번호 규칙을 체크함.
		    	validateNewPassword(newPasswordField, false, true);
			}

			@Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		    @Override
		    public void afterTextChanged(Editable editable) {}
		});
		
		// 변경후 비밀번호 확인의 포커스가 바뀌었을때의 처리 함수
		newPasswordCheckField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// 비밀번호에 대한 포커스가 풀림
				if(!hasFocus) {
					// 비밀번호 확인만 체크함.
					validateConfirm(newPasswordCheckField);
				}
			}
		});
		
		// 비밀번호 확인에서 엔터(리턴)키를 입력했을때의 처리 함수
		newPasswordCheckField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
				// Reacts to the keyboard's Done action or to an Enter key event; returning false
				// leaves the event unconsumed for default handling.
				if((actionId == EditorInfo.IME_ACTION_DONE) || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// 비밀번호 확인만 체크함.
					validateConfirm(newPasswordCheckField);
				}
				return false;
			}
		});
		
		// 변경후 비밀번호 확인의 문자 변경에 대한 처리 함수
		newPasswordCheckField.addTextWatcher(new TextWatcher() {		    
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	// 비밀번호가 모두 제거되었으면 에러 처리를 제거함.
		    	if(s.toString().isEmpty()) {
		    		newPasswordCheckField.clearError();
		    	} else {
		    		// Typing here only removes errors, when the field empties or matches the new
		    		// password; mismatch errors are set by validateConfirm, on focus loss, on Done
		    		// or Enter, or from a new-password check.
		    		if (s.toString().equals(newPasswordField.getText().toString())) {
		    			// 변경후 패스워드와 재입력 패스워드가 정상적으로 일치하는 경우
		    			newPasswordCheckField.clearError();
		    		}
		    	}
			}

			@Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		    @Override
		    public void afterTextChanged(Editable editable) {}
		});
		
		// Every validator writes to these row views, so they must be bound before any text or
		// focus event can reach the listeners above.
		ruleEngNumIcon = (ImageView) findViewById(R.id.image_view_password_rule_eng_num_total);
		ruleSameIdIcon = (ImageView) findViewById(R.id.image_view_password_rule_do_not_use_same_id);
		ruleSameCharIcon = (ImageView) findViewById(R.id.image_view_password_rule_do_not_use_same_char);
		ruleSameCurPwIcon = (ImageView) findViewById(R.id.image_view_password_rule_do_not_use_same_cur_pw);

		ruleEngNumText = (TextView) findViewById(R.id.text_view_password_rule_eng_num_total);
		ruleSameIdText = (TextView) findViewById(R.id.text_view_password_rule_do_not_use_same_id);
		ruleSameCharText = (TextView) findViewById(R.id.text_view_password_rule_do_not_use_same_char);
		ruleSameCurPwText = (TextView) findViewById(R.id.text_view_password_rule_do_not_use_same_cur_pw);

		// 변경전 비밀번호 보이기-감추기 toggle 버튼
		nowPasswordToggle = (ImageView) findViewById(R.id.image_view_password_change_now_password);
		// bringToFront raises each toggle above its siblings in the same parent, so it stays drawn
		// over any view it overlaps.
		nowPasswordToggle.bringToFront();

		// 변경후 비밀번호 보이기-감추기 toggle 버튼
		newPasswordToggle = (ImageView) findViewById(R.id.image_view_password_change_new_password);
		newPasswordToggle.bringToFront();

		// 비밀번호 확인 보이기-감추기 toggle 버튼
		newPasswordCheckToggle = (ImageView) findViewById(R.id.image_view_password_change_new_password_check);
		newPasswordCheckToggle.bringToFront();
		
		nowPasswordToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePasswordVisibility(nowPasswordToggle, nowPasswordField);
			}
		});

		newPasswordToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePasswordVisibility(newPasswordToggle, newPasswordField);
			}
		});

		newPasswordCheckToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePasswordVisibility(newPasswordCheckToggle, newPasswordCheckField);
			}
		});
	}
	
	/**
	 * 모든 아이콘을 회색으로 초기화하는 함수
	 */
	private void resetRuleIcons() {
		ruleEngNumIcon.setImageResource(R.drawable.circle_line);
		ruleSameIdIcon.setImageResource(R.drawable.circle_line);
		ruleSameCharIcon.setImageResource(R.drawable.circle_line);
		ruleSameCurPwIcon.setImageResource(R.drawable.circle_line);
		
		ruleEngNumText.setTextColor(getResources().getColor(R.color.common_text_text1_50));
		ruleSameIdText.setTextColor(getResources().getColor(R.color.common_text_text1_50));
		ruleSameCharText.setTextColor(getResources().getColor(R.color.common_text_text1_50));
		ruleSameCurPwText.setTextColor(getResources().getColor(R.color.common_text_text1_50));
	}
	
	/**
	 * 현재 비밀번호와 새로운 비밀번호가 다른지 체크하는 함수
	 */
	private boolean checkNewDiffersFromCurrent() {
		// Returns true only when the new password is non-empty and differs from the current one;
		// the row is greyed first and checked only in that case. Example: current "abc1" with new
		// "abc1" gives false and an empty error on the new field, new "abc2" gives true, and an
		// empty new field gives false with no error set.
		boolean bResult = false;
		ruleSameCurPwIcon.setImageResource(R.drawable.circle_line);
		ruleSameCurPwText.setTextColor(getResources().getColor(R.color.common_text_text1_50));
		String currentPassword = nowPasswordField.getText().toString();
		String newPassword = newPasswordField.getText().toString();
		// 현재 비밀번호를 기반으로 변경후 패스워드 비교
		if(newPassword != null && !newPassword.isEmpty()) {
			// 변경후 패스워드와 비교
			if(newPassword.equals(currentPassword)) {
				newPasswordField.setPassWordError("");
			} else {
				ruleSameCurPwIcon.setImageResource(R.drawable.ic_login_pw_info_check);
				ruleSameCurPwText.setTextColor(getResources().getColor(R.color.common_text_primary));
				bResult = true;
			}
		}
		return bResult;
	}
	
	/**
	 * 에딧텍스트의 텍스트를 모두 삭제하는 함수
	 */
	private void clearInputs() {
		// Called after a failed change so the user types all three passwords again.
		nowPasswordField.setText("");
		newPasswordField.setText("");
		newPasswordCheckField.setText("");
	}
	
	/**
	 * 비밀번호 변경 규칙 정보를 조회하는 함수
	 */
	private void loadPasswordRules() {
		// Posts with no request body and expects a BasicsJoinInfoMvo. Until loadCallback succeeds,
		// passwordRules stays null: validateNewPassword skips its rule loop and checkPasswordRules
		// stops every submission.
		ApiClient apiClient = new ApiClient(this);
		showLoadingDialog();
		apiClient.post("/cmm/eco/usr/UserJoinMob/selectPwValidInfo.mob", null, BasicsJoinInfoMvo.class, loadCallback);
	}

	/**
	 * Checks run in order: each field non-empty, the new password against all rules, the
	 * confirmation against the rules, then exact equality of the two. Empty fields and a failed
	 * new password show a dialog; the last two failures return with only a debug log.
	 */
	private void submitPasswordChange() {
		ApiClient apiClient = new ApiClient(this);
		ApiRequest req = new ApiRequest();
		try {
			if (nowPasswordField.getText().toString().isEmpty()) {
				showResultDialog(3, getString(R.string.setting_main_empty_now_password));
				return;
			}
			if (newPasswordField.getText().toString().isEmpty()) {
				showResultDialog(4, getString(R.string.setting_main_empty_new_password));
				return;
			}
			if (newPasswordCheckField.getText().toString().isEmpty()) {
				showResultDialog(5, getString(R.string.setting_main_empty_new_password_confirm));
				return;
			}

			// Messages are off here, so the field gets an empty error and the dialog below carries
			// the general wrong-password text instead of a rule's message.
			boolean validResult = validateNewPassword(newPasswordField, false, true);

			if (!validResult) {
				AppLog.logDebug(logTag, " Avery passwordValidateCheckNew newpassword!!= " + newPasswordField);
				showResultDialog(4, getString(R.string.setting_main_wrong_new_password));
				return;
			}

			// The rules are run again on the confirmation text, which puts the first failing
			// rule's message on that field.
			boolean checkNewPassword = checkPasswordRules(newPasswordCheckField);
			if (!checkNewPassword) {
				AppLog.logDebug(logTag, " Avery passwordValidateCheckNew newpassword_check!!= " + newPasswordCheckField);
				return;
			}
			if (!newPasswordCheckField.getText().toString().equals(newPasswordField.getText().toString())) {
				AppLog.logDebug(logTag, " Avery passwordValidateCheckNew newpassword_check!! is different!!!!");
				return;
			}

			// Both passwords leave the device only in RSA-encrypted form, under the oldUserPw and
			// newUserPw keys.
			String oldPw = CryptoHelper.encryptRsa(nowPasswordField.getText().toString());
			String newPw = CryptoHelper.encryptRsa(newPasswordField.getText().toString());
			req.put("oldUserPw", oldPw);
			req.put("newUserPw", newPw);

		} catch (Exception e) {
			AppLog.logException(logTag, e);
		}

		showLoadingDialog();
		apiClient.post("/cmm/eco/usr/SetUpMob/updateUserPw.mob", req, null, updateCallback);
	}

	/**
	 * Success shows the success text with action 1, closing the screen; failure shows the server's
	 * message with action 2, clearing all fields. Both paths first dismiss the loading dialog
	 * shown before the post.
	 */
	private final ApiClient.ResultCallback updateCallback = new ApiClient.ResultCallback() {
		@Override
		public void onSuccess(Object objectMvo, String trId) {
			AppLog.logDebug(logTag," Avery apiupdatePass= " + objectMvo);
			dismissLoadingDialog();
			showResultDialog(1, getString(R.string.setting_password_change_success));
		}
		@Override
		public void onFailure(String errorMsg, String errorCode) {
			dismissLoadingDialog();
			AppLog.logDebug(logTag, "onFailure / errorMsg = " + errorMsg);
			AppLog.logDebug(logTag, "onFailure / errorCode = " + errorCode);
			showResultDialog(2, errorMsg);
		}
	};

	private final ApiClient.ResultCallback loadCallback = new ApiClient.ResultCallback() {

		@Override
		public void onSuccess(Object objectMvo, String trId) {
			AppLog.logDebug(logTag, "onSuccess / objectMvo = " + objectMvo);
			dismissLoadingDialog();
			try {
				// A response of another type throws on the cast, and a null response throws when
				// its list is read; either is logged and passwordRules keeps its earlier value.
				BasicsJoinInfoMvo basicInfo = (BasicsJoinInfoMvo) objectMvo;
				passwordRules = basicInfo.getPwRegulrList();
			} catch(Exception e) {
				AppLog.logException(logTag, e);
			}
		}

		@Override
		public void onFailure(String errorMsg, String errorCode) {
			dismissLoadingDialog();
			AppLog.logDebug(logTag, "onFailure / errorMsg = " + errorMsg);
			AppLog.logDebug(logTag, "onFailure / errorCode = " + errorCode);
			// A failed rule load shows the server message with no follow-up action, and the screen
			// stays open without rules.
			showHtmlDialog(null, errorMsg, getString(R.string.common_confirm), null, false);
		}
	};

	/**
	 * 변경후 비밀번호 확인이 변경후 비밀번호와 일치하는지 검증하는 함수
	 * @param editText 비밀번호 edittext
	 */
	public boolean validateConfirm(CommonOpusEditText editText) {
		// Messages on, recolouring off: a mismatch shows the retype message but leaves the
		// ruleSameCurPw row as the other checks painted it.
		return validatePasswordConfirm(editText, true, false);
	}

	/**
	 * Back 버튼이 눌렸을때의 처리 함수
	 */
	@Override
	public void onBackPressed() {
		// 호출 위치에 따라 취소 확인을 표시함.
		if(callStatus == 102) {
			// In mode 102 leaving needs confirmation; other modes go back directly.
			confirmCancelChange();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_password_change);

		if(getIntent() != null) {
			Intent intent = getIntent();
			// The mode defaults to 101 when the extra is absent.
			callStatus = intent.getIntExtra("pwchCallSts", 101);
		}

		// 버튼과 화면 초기화를 수행함.
		setupToolbar();
		initViews();
		
		// 비밀번호 규칙 정보 가져오기
		loadPasswordRules();
	}

	/**
	 * 비밀번호 변경을 취소하기 위해 사용자에게 물어보는 함수
	 */
	private void confirmCancelChange() {
		// Reached only in mode 102, from the back key and the toolbar home button. The confirm
		// button sets RESULT_CANCELED before closing, so the caller can tell a cancel from a
		// successful change.
		showCancelConfirm(R.string.change_password_msg_cannot_use, null, new ConfirmListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home follows the same mode rule as the back key and returns true. The complete item
		// submits and then falls through to the superclass call.
		if(item.getItemId() == android.R.id.home) {
			if(callStatus == 102) {
				confirmCancelChange();
			} else {
				finish();
			}
			return true;
		} else if(item.getItemId() == R.id.passwordchange_complete) {
			// 비밀번호 변경을 실행함.
			submitPasswordChange();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The toolbar's complete item is inflated only outside mode 102, while the on-screen
		// complete button is wired in every mode.
		if(callStatus != 102) {
			MenuInflater menuInflater = getMenuInflater();
			menuInflater.inflate(R.menu.password_change_complete, menu);
		}
		return super.onPrepareOptionsMenu(menu);
	}
}
