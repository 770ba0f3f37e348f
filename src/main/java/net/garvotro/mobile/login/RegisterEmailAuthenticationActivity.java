/*
 * Runs the email-verification step that follows signup. On create it loads the pending user by
 * login id, then lets the user keep the stored email or type a new one. The shared requestCode
 * field records which request was sent last, and the single responseListener uses it to route both
 * success and failure, so sendRequest must set it before posting. When emailValid is true, Send
 * asks the server to mail a code and opens a countdown dialog that polls send state; its Confirm
 * and Cancel both post the verify call, whose success opens RegisterCompleteActivity. When
 * emailValid is false, Next goes straight there.
 */
package net.garvotro.mobile.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.cmm.eco.poy.mvo.PolyMvo;
import com.garvotro.cmm.eco.usr.mvo.EmailSendMvo;
import com.garvotro.cmm.eco.usr.mvo.UserMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.mobile.activity.IntroActivity;
import net.garvotro.mobile.common.ProgressDialog2;
import net.garvotro.mobile.ui.app.SimpleDialog;
import net.garvotro.mobile.ui.app.SimpleDialogFragment;
import net.garvotro.mobile.ui.widget.Button;
import net.garvotro.mobile.ui.widget.RadioButton;

/**
 * 회원가입 후 이메일 인증 Activity
 * 
 */
public class RegisterEmailAuthenticationActivity extends 
	BaseActivity implements View.OnClickListener {

	/** 로그 태그 */
	private final String logTag = RegisterEmailAuthenticationActivity.class.getSimpleName();

	/**
	 * Filled from the intent extras in onCreate; tenantId falls back to a default when the extra
	 * is missing or empty.
	 */
	private String tenantId;
	private String loginId;
	private String userPassword;

	/**
	 * Not read here; passed on unchanged to RegisterCompleteActivity under the same extra key it
	 * arrived with.
	 */
	private List<PolyMvo> polyList;

	/** 네트워크 요청 시 코드값 */
	private final int REQUEST_WITHOUT_VALUE = 100;

	/**
	 * Each code picks the endpoint in sendRequest and the branch in responseListener;
	 * REQUEST_CANCEL posts the same call as REQUEST_CERTI_EMAIL_VERIFY and differs only in its
	 * failure handling.
	 */
	private final int REQUEST_CERTI_EMAIL_SEND = 103;
	private final int REQUEST_CERTI_EMAIL_VERIFY = 104;
	private final int REQUEST_CANCEL = 105;

	/**
	 * Holds one value at a time, so a response is routed by whichever request was sent most
	 * recently.
	 */
	private int requestCode = REQUEST_WITHOUT_VALUE;

	/**
	 * Set from the first server response; while emailValid is true the Send path is used,
	 * otherwise Next.
	 */
	private String existingEmail;
	private boolean emailValid = true;
	private RegisterEditText existingEmailInput;

	private RegisterEditText newEmailInput;
	private RadioButton existingEmailRadio;
	private RadioButton newEmailRadio;
	private Button sendButton;
	private Button cancelButton;
	private Button nextButton;

	/** 이메일 입력 값 */
	private String userEmail;

	/** ProgressDialog */
	private ProgressDialog2 progressDialog;

	/**
	 * Created by showAuthDialog and replaced on each resend; the response handlers and dialog
	 * callbacks dismiss and cancel them.
	 */
	private AlertDialog authDialog = null;
	private CountDownTimer countDownTimer;
	private TextView timeCountText;

	/**
	 * True while the message dialog from showHtmlDialog is open; checkSendState skips polling
	 * then, so repeated results don't stack dialogs.
	 */
	private boolean messageDialogShown = false;
	
	/**
	 * Reset to false on every send request and set true once a poll returns a final state, which
	 * stops onTick from polling again.
	 */
	private boolean sendStateStopped = false;

	/** Bind UI-Events. */
	private void setListeners() {
		// Uses the fields assigned in bindViews, so it must run after it.
		nextButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		// Each edit first disables both buttons, then re-enables only the one that matches
		// emailValid, and only if the text is a well-formed email.
		newEmailInput.addTextWatcher(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				nextButton.setEnabled(false);
				sendButton.setEnabled(false);
				String email = newEmailInput.getText();
				userEmail = email;

				if (DisplayUtil.isValidEmail(email)) {
					newEmailInput.clearError();
					if (emailValid) {
						sendButton.setEnabled(true);
					} else {
						nextButton.setEnabled(true);
					}
				} else {
					newEmailInput.setError(getString(R.string.activity_register_join_email_format_check));
					if (emailValid) {
						sendButton.setEnabled(false);
					} else {
						nextButton.setEnabled(false);
					}
				}
				
				// An empty box drops the format error just set above, while both buttons stay
				// disabled.
				if (null == email || 0 == email.length()) {
					newEmailInput.clearError();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

		// Choosing the stored email does not check its format here; that was done when the
		// response arrived. The new-email radio is unchecked by hand to keep the two exclusive.
		existingEmailRadio
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							userEmail = existingEmail;
							newEmailRadio.setChecked(false);
							newEmailInput.setEnableText(false);
							newEmailInput.clearError();
							existingEmailInput.requestFocus();
							
							if (emailValid) {
								sendButton.setEnabled(true);
							} else {
								nextButton.setEnabled(true);
							}
							existingEmailInput
									.setMessage(getString(R.string.register_email_auth_available));
						}
					}
				});

		// Runs the same validation as the text watcher against whatever is already typed, then
		// makes the box editable.
		newEmailRadio
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							existingEmailRadio.setChecked(false);
							
							existingEmailInput.clearError();
							
							String email = newEmailInput.getText();
							userEmail = email;

							if (DisplayUtil.isValidEmail(email)) {
								newEmailInput.clearError();
								if (emailValid) {
									sendButton.setEnabled(true);
								} else {
									nextButton.setEnabled(true);
								}
							} else {
								newEmailInput.setError(getString(R.string.activity_register_join_email_format_check));
								if (emailValid) {
									sendButton.setEnabled(false);
								} else {
									nextButton.setEnabled(false);
								}
							}
							
							if (null == email || 0 == email.length()) {
								newEmailInput.clearError();
							}
							newEmailInput.setEnableText(true);
							newEmailInput.requestFocus();
						}
					}
				});
	}

	/** ApiClient response functions. */
	private final ApiClient.Callback responseListener = new ApiClient.Callback() {

		@Override
		public void onResult(String errorMsg, String errorCode) {
			// The spinner is closed before routing, so each error dialog appears without it.
			if ( (progressDialog != null) && (progressDialog.isShowing()) ) {
		        progressDialog.dismiss();
		    }
			AppLog.logDebug(logTag,
					"onFailure / errorMsg = " + errorMsg);
			AppLog.logDebug(logTag,
					"onFailure / errorCode = " + errorCode);
			try {
				// A failed initial load closes the activity when confirmed; a failed send or
				// verify keeps it open; a failed cancel instead asks whether to stop without
				// finishing.
				switch (requestCode) {
				case REQUEST_WITHOUT_VALUE:
					showErrorDialog(errorMsg, true);
					break;
				case REQUEST_CERTI_EMAIL_SEND:
					showErrorDialog(errorMsg, false);
					break;
				case REQUEST_CERTI_EMAIL_VERIFY:
					showErrorDialog(errorMsg, false);
					break;
				case REQUEST_CANCEL:
					showNotCompletedDialog();
					break;
				}
			} catch (Exception e) {
				AppLog.logException(logTag, e);
			}
			
		}

		@Override
		public void onResult(Object data, String headerLink) {

			AppLog.logDebug(logTag, "onSuccess / objectMvo = " + data);
			
			try {
				
				switch (requestCode) {
				
				case REQUEST_WITHOUT_VALUE:
					// emailValid becomes true only for an exact "Y"; any other value, including
					// null, makes it false.
					UserMvo userMvo = (UserMvo) data;
					existingEmail = TextFormatter.emptyIfBlank(
							userMvo.getUserEmail()).trim();
					if ("Y".equals(userMvo.getEmailValidChkYn())) {
						emailValid = true;
					} else {
						emailValid = false;
					}
					// With no usable stored email, the existing radio is disabled and the new
					// radio is checked. Its listener sets userEmail from the text box, and the
					// next assignment then clears it to "". Send is shown only when emailValid is
					// true, and Next stays disabled until a valid address is typed.
					if (TextUtils.isEmpty(existingEmail)
							|| !DisplayUtil.isValidEmail(existingEmail)) {
						existingEmailRadio.setEnabled(false);
						if (emailValid) {
							sendButton.setVisibility(View.VISIBLE);
						}
						newEmailRadio.setChecked(true);
						userEmail = "";
					} else {
						existingEmailInput.setText(existingEmail);
						if (emailValid) {
							sendButton.setEnabled(true);
							sendButton.setVisibility(View.VISIBLE);
							nextButton.setEnabled(false);
						} else {
							sendButton.setVisibility(View.GONE);
							nextButton.setEnabled(true);
						}
						userEmail = existingEmail;
					}
					break;

				case REQUEST_CERTI_EMAIL_SEND:

					UserMvo userMvoRes = (UserMvo) data;
					// validTime is in minutes and is passed on as seconds; for example 3 becomes
					// 180, shown as "03 : 00".
					int min = userMvoRes.getValidTime();
					String sendKey = userMvoRes.getSendKey();

					// A dialog is opened only when none is showing. Resend dismisses the current
					// one before this response arrives, so it gets a fresh dialog.
					if ( null == authDialog || !authDialog.isShowing() ) {
						showAuthDialog(min * 60, sendKey);
					}
					break;

				// Verify and cancel share this success path: close the dialog, stop the countdown,
				// then go to the completion screen.
				case REQUEST_CERTI_EMAIL_VERIFY:
				case REQUEST_CANCEL:
					if ( authDialog.isShowing() ) {
						authDialog.dismiss();
					}
					if ( null != countDownTimer ) {
						countDownTimer.cancel();
					}

					openRegisterComplete();
					break;
				}
				
			} catch (Exception e) {
				AppLog.logException(logTag, e);
			}
			
			// Dismissed after the branch runs, even if the branch threw.
			if ( (progressDialog != null) && (progressDialog.isShowing()) ) {
		        progressDialog.dismiss();
		    }
		}
	};

	/**
	 * When close is true, confirming the dialog finishes this activity. Nothing is shown once the
	 * activity is finishing.
	 */
	private void showErrorDialog(String message, final boolean close){
		if (!isFinishing()) {
			SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
				@Override
				public void onPositiveActionClicked(SimpleDialogFragment dialog) {
					super.onPositiveActionClicked(dialog);
					if (close) {
						RegisterEmailAuthenticationActivity.this.finish();
					}
				}
			};
			builder.message(message).positiveAction(
					getString(R.string.common_confirm));
			SimpleDialogFragment.newInstance(builder).show(
					getSupportFragmentManager(), null);
		}
	}
	
	/** 인증 메일 발송 상태를 10초마다 조회 */
	private void checkSendState(String sendKey, int leftSec) {
		
		// Polls only on multiples of 10 seconds; for example 290 left polls and 295 does not.
		if (leftSec%10 == 0) {
			
			// Skips while a result dialog is open, so results do not stack.
			if (!messageDialogShown) {
				ApiClient apiClient = new ApiClient(this);
				ApiRequest request = new ApiRequest();
				request.addParam("sendKey", sendKey);

				apiClient.post(
						"/cmm/eco/usr/UserJoinMob/selectSendEmailState.mob",
						request, EmailSendMvo.class, new ApiClient.Callback() {

							// A failed poll is ignored; the next multiple-of-10 tick tries again.
							@Override
							public void onResult(String errorMsg, String errorCode) {
							}

							@Override
							public void onResult(Object data, String headerLink) {
								AppLog.logDebug(logTag, "onSuccess / objectMvo = " + data);
								final EmailSendMvo sendMvo = (EmailSendMvo) data;
								
								// Any code other than "WA" ends polling and shows the server
								// message. If the action type is "CLOSE", confirming it also
								// closes the auth dialog and stops the countdown.
								if (!"WA".equalsIgnoreCase(sendMvo.getResCd())) {
									sendStateStopped = true;
									showHtmlDialog("", sendMvo.getResMsg(), getString(android.R.string.ok),
											new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													if ("CLOSE".equalsIgnoreCase(sendMvo.getActTyp())) {
														authDialog.dismiss();
														countDownTimer.cancel();
													}
												}
											}, false);
								}
							}
						});
			}
		}
	}

	/** 서버 요청 */
	private void sendRequest(int requestCode) {
		try {

			// Stored before posting, so the shared callback knows which request this response
			// belongs to.
			this.requestCode = requestCode;

			ApiClient apiClient = new ApiClient(this);
			ApiRequest request = new ApiRequest();

			// An already showing spinner is reused, so overlapping requests keep a single dialog.
			if ( (null == progressDialog) || (!progressDialog.isShowing()) ) {
			    progressDialog = new ProgressDialog2(this);
			    progressDialog.show();
			}

			switch (requestCode) {
			case REQUEST_WITHOUT_VALUE:
				request.addParam("lgnId", loginId);
				apiClient.post(
						"/cmm/eco/usr/UserJoinMob/selectTempUserInfo.mob",
						request, UserMvo.class, responseListener);
				break;
			case REQUEST_CERTI_EMAIL_SEND:
				request.addParam("tenantId", tenantId);
				request.addParam("lgnId", loginId);
				request.addParam("userEmail", userEmail);
				// Cleared so the new dialog's countdown resumes polling send state.
				sendStateStopped = false;
				apiClient.post(
						"/cmm/eco/usr/UserJoinMob/selectCertiEmailSend.mob",
						request, UserMvo.class, responseListener);
				break;

			// Both codes send the same login id and email to the verify endpoint with no response
			// class.
			case REQUEST_CERTI_EMAIL_VERIFY:
			case REQUEST_CANCEL:
				request.addParam("lgnId", loginId);
				request.addParam("userEmail", userEmail);
				apiClient.post(
						"/cmm/eco/usr/UserJoinMob/selectCertiEmailVerify.mob",
						request, null, responseListener);
				break;

			}

		} catch (Exception e) {
			AppLog.logException(logTag, e);
		}
	}

	/**
	 * 인증완료 Activity로 이동
	 */
	private void openRegisterComplete() {
		// Hands the login id, password, chosen email and poly list to the completion screen; this
		// activity is not finished.
		Intent intent = new Intent();
		intent.setClass(RegisterEmailAuthenticationActivity.this,
				RegisterCompleteActivity.class);
		intent.putExtra("join_polylist", (ArrayList<PolyMvo>)polyList);
		intent.putExtra("join_loginid", loginId);
		intent.putExtra("join_userpw", userPassword);
		intent.putExtra("join_email", userEmail);
		startActivity(intent);

	}
	
	
	/** 인증창 취소 시 Dialog 창 표시*/
	private void showNotCompletedDialog() {
		// Confirming closes the auth dialog and stops the countdown. Cancelling leaves both
		// running, so the user can still verify.
		if (!isFinishing()) {
			final SimpleDialog.Builder builder = new SimpleDialog.Builder(
					R.style.SimpleDialogLight) {
				@Override
				public void onPositiveActionClicked(SimpleDialogFragment dialog) {
					super.onPositiveActionClicked(dialog);
					// Confirming closes the auth dialog and stops the countdown; cancelling
					// leaves both running.
					if (authDialog != null && authDialog.isShowing()) {
						authDialog.dismiss();
					}
					if (null != countDownTimer) {
						countDownTimer.cancel();
					}
				}
			};
			// The two strings are joined by a newline into one message.
			builder.message(getString(R.string.confirm_email_not_completed)+"\n"+getString(R.string.cancel_confirm))
					.positiveAction(getString(R.string.common_confirm))
					.negativeAction(getString(R.string.common_cancel));
			SimpleDialogFragment.newInstance(builder).show(
					getSupportFragmentManager(), null);
		}
	}

	
	/**
	 * Sets the state before the server answers: both boxes read-only, existing radio checked, Send
	 * hidden and disabled, Next disabled.
	 */
	private void bindViews() {
		existingEmailInput = (RegisterEditText) findViewById(R.id.register_email_input_existing);
		existingEmailInput.setTextHint(getString(R.string.find_id_input_email));
		existingEmailInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		existingEmailInput.setVisibleCaption(false);
		existingEmailInput.setEnableText(false);
		existingEmailInput.setVisibleButton(false);
		
		newEmailInput = (RegisterEditText) findViewById(R.id.register_email_input_new);
		newEmailInput.setTextHint(getString(R.string.find_id_input_email));
		newEmailInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		newEmailInput.setVisibleCaption(false);
		newEmailInput.setEnableText(false);
		newEmailInput.setVisibleButton(false);
		
		existingEmailRadio = (RadioButton) findViewById(R.id.register_email_radio_existing);
		// Checked before setListeners runs, so no listener fires for this initial state.
		existingEmailRadio.setChecked(true);
		
		newEmailRadio = (RadioButton) findViewById(R.id.register_email_radio_new);
		cancelButton = (Button) findViewById(R.id.btnCancel);
		
		sendButton = (Button) findViewById(R.id.register_email_button_send);
		sendButton.setVisibility(View.GONE);
		sendButton.setEnabled(false);
		
		nextButton = (Button) findViewById(R.id.btnNext);
		nextButton.setEnabled(false);
	}

	/**
	 * messageDialogShown is set before showing, which pauses polling until the positive button
	 * clears it. Returns null when the activity is finishing.
	 */
	@Override
	public SimpleDialogFragment showHtmlDialog(final String title, final String message,
			final String positiveText, final View.OnClickListener listener, boolean cancelable) {

		SimpleDialogFragment dlg = null;

		if(!isFinishing()) {
			final SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.Opus_App_Dialog_Simple_Light) {
				@Override
				public void onPositiveActionClicked(final SimpleDialogFragment dialog) {
					super.onPositiveActionClicked(dialog);
					// Confirming dismisses the dialog and clears messageDialogShown, so polling
					// may resume right away.
					dialog.dismiss();

					messageDialogShown = false;

					if (listener != null) {
						listener.onClick(dialog.getView());
					}
				}
			};

			dlg = SimpleDialogFragment.newInstance(builder);

			builder.title(title);
			builder.message(message);
			builder.positiveAction(positiveText);
			dlg.setCancelable(cancelable);

			messageDialogShown = true;
			dlg.show(getSupportFragmentManager(), null);
		}

		return dlg;
	}

	/** 이메일 인증 다이얼로그 표시*/
	public void showAuthDialog(int min, final String sendKey) {
		// The min parameter is a count of seconds; the only caller passes validTime * 60.
		LinearLayout layout = (LinearLayout) View.inflate(this,
				R.layout.dialog_email_auth, null);

		TextView tvEmail = (TextView) layout.findViewById(R.id.tv_email_auth);
		timeCountText = (TextView) layout
				.findViewById(R.id.tv_email_auth_time_count);

		tvEmail.setText(userEmail);
		// Shows minutes and seconds; 180 prints "03 : 00".
		timeCountText.setText(String.format("%02d : %02d", min / 60, min % 60));

		Button btnEmailAuthResend = (Button) layout
				.findViewById(R.id.btn_email_auth_resend);

		Button btnEmailAuthConfirm = (Button) layout
				.findViewById(R.id.btn_email_auth_confirm);

		TextView tvCancle = (TextView) layout.findViewById(R.id.btn_cancle);

		// Any earlier timer is cancelled so only one countdown ticks and polls at a time.
		if ( null != countDownTimer ) {
			countDownTimer.cancel();
		}
		// Runs for min seconds in 1-second ticks; 180 seconds gives a 180000 ms countdown.
		countDownTimer = new CountDownTimer(min * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

				// Whole seconds left, which drive both the display and the every-10-seconds poll.
				int minPart = (int) millisUntilFinished / 1000;
				
				timeCountText.setText(String.format("%02d : %02d", minPart / 60,
						minPart % 60));

				if (!sendStateStopped) {
					checkSendState(sendKey, minPart);
				}
			}

			@Override
			public void onFinish() {
				// Only the display is zeroed on expiry; the dialog stays open.
				timeCountText.setText(String.format("%02d : %02d", 0, 0));
			}
		};

		// Posts a new send, then closes this dialog and its timer; the send success opens a
		// replacement dialog.
		btnEmailAuthResend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendRequest(REQUEST_CERTI_EMAIL_SEND);
				authDialog.dismiss();
				countDownTimer.cancel();
			}
		});

		// The dialog stays open until the verify call succeeds; a failure shows the server message
		// over it.
		btnEmailAuthConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendRequest(REQUEST_CERTI_EMAIL_VERIFY);

			}
		});

		// Success of this call also moves on to completion; failure asks the user whether to stop.
		tvCancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendRequest(REQUEST_CANCEL);
			}
		});

		// Not cancelable, so only its own buttons or the response handlers close it. The timer
		// starts only after the dialog is shown.
		authDialog = new AlertDialog.Builder(this).setView(layout).setCancelable(false).show();
		countDownTimer.start();
	}

	/**
	 * @see BaseActivity#onCreate
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_email_authentication);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setBackIcon();

		setTitle(getString(R.string.register_email_auth_title));

		// loginId and userPassword are read only when the extras carry their keys; otherwise they
		// stay null.
		if (null != getIntent().getExtras()) {
			if (getIntent().getExtras().containsKey("join_lgnid")) {
				loginId = getIntent().getStringExtra("join_lgnid");
				AppLog.logDebug(logTag, "lgnId = " + loginId);
			}
		}
		if (null != getIntent().getExtras()) {
			if (getIntent().getExtras().containsKey("join_userpw")) {
				userPassword = getIntent().getStringExtra("join_userpw");
			}
		}
		
		tenantId = getIntent().getStringExtra("join_tenantid");
		if ( TextUtils.isEmpty(tenantId) ) {
			tenantId = "A0001";
		}
		AppLog.logDebug(logTag, "tenantId = " + tenantId);
		
		// Null when the extra is absent.
		polyList = (ArrayList<PolyMvo>)getIntent().getSerializableExtra("join_polylist");
		
		// Views must be bound before listeners attach, and both before the first request, whose
		// response updates them.
		bindViews();
		setListeners();

		// Loads the stored email and emailValid flag; the response configures the radios and
		// buttons.
		sendRequest(REQUEST_WITHOUT_VALUE);

	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean result = false;

		if (item.getItemId() == android.R.id.home) {
			finish();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void onClick(final View v) {

		switch (v.getId()) {

		case R.id.btnNext:
			// Next does nothing while emailValid is true; in that case completion happens only
			// through the verify response.
			if (!emailValid) {
				openRegisterComplete();
			}
			break;

		// Goes back to IntroActivity and finishes this screen without contacting the server.
		case R.id.btnCancel:
			final Intent nextIntent = new Intent(RegisterEmailAuthenticationActivity.this, IntroActivity.class);
			startActivity(nextIntent);
			finish();
			break;

		case R.id.register_email_button_send:
			sendRequest(REQUEST_CERTI_EMAIL_SEND);
			break;

		default:
			break;
		}

	}
}
