/*
 * Shows the end-of-signup screen from intent extras. When joinAutoConfirm is "Y" it shows the
 * login id and name and hides the completion layout; otherwise it shows a message with the entered
 * email colored and underlined. The OK button, toolbar home and back all return to IntroActivity
 * and finish this screen.
 */
package net.garvotro.mobile.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.activity.IntroActivity;
import net.garvotro.mobile.ui.widget.Button;

/**
 * 회원가입 완료 Activity
 */
public class RegisterFinishedActivity extends BaseActivity implements View.OnClickListener {

	/** Log tag */
	private final String logTag = RegisterFinishedActivity.class.getSimpleName();

	/** 이메일 전송 텍스트 뷰 */
	private TextView detailText;

	private LinearLayout infoLayout;
	private LinearLayout nameAndIdLayout;
	private LinearLayout completeLayout;
	private TextView nameText;
	private TextView idText;

	/** 사용자가 입력한 이메일 */
	private String email;

	/**
	 * Read from extras in onCreate; they stay null when no extras are present.
	 */
	private String loginId;
	private String userName;
	private String joinAutoConfirm;

	/**
	 * This binds the views and the OK listener and then fills in the content; it
	 * must run after setContentView.
	 */
	private void bindViews() {
		Button okBtn = (Button) findViewById(R.id.register_finish_button_OK);
		okBtn.setOnClickListener(this);
		
		completeLayout = (LinearLayout) findViewById(R.id.layoutJoinComplete);
		detailText = (TextView) findViewById(R.id.tvSendCompleteDetail);
		
		infoLayout = (LinearLayout) findViewById(R.id.register_finished_info_layout);
		nameAndIdLayout = (LinearLayout) findViewById(R.id.layoutJoinCompleteWithNameAndId);
		idText = (TextView) findViewById(R.id.register_finished_id);
		nameText = (TextView) findViewById(R.id.register_finished_name);
		
		updateContent();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_register_finished);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setBackIcon();

		setTitle(getString(R.string.activity_register_title));

		// The extras are read before bindViews runs, which matters because bindViews ends by
		// calling updateContent.
		if (getIntent().getExtras() != null) {
			email = getIntent().getStringExtra("join_email");
			userName = getIntent().getStringExtra("join_usernm");
			loginId = getIntent().getStringExtra("join_loginid");
			joinAutoConfirm = getIntent().getStringExtra("joinAutoConfirm");

			Log.d(logTag, "JOIN_USERNM = " + userName);
			Log.d(logTag, "JOIN_LOGINID = " + loginId);
			Log.d(logTag, "JOIN_EMAIL = " + email);
		}

		bindViews();

	}
	
	private void updateContent() {
		// Only an exact "Y" shows the name-and-id view; any other value, including null, shows the
		// email message.
		if ("Y".equals(joinAutoConfirm)) {
			idText.setText(loginId);
			nameText.setText(userName);
			
			infoLayout.setVisibility(View.VISIBLE);
			nameAndIdLayout.setVisibility(View.VISIBLE);
			completeLayout.setVisibility(View.GONE);
		} else {
			// Re-reads the extra instead of the field and uses "" for null, so indexOf and length
			// below never see null.
			String email = getIntent().getStringExtra("join_email");
			if ( null == email ) {
				email = "";
			}
			String detail = TextFormatter.formatString(this, R.string.activity_register_email_send_complete_detail, email);
			SpannableString ss = new SpannableString(detail);
			// The email is located inside the formatted text and both spans cover exactly its
			// characters; an email at index 12 with length 9 spans 12 to 21.
			int start = detail.indexOf(email);
			ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2c75f6")), start, start+email.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new UnderlineSpan(), start, start+email.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailText.setText(ss);
		}
	}
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing IntroActivity in the task, and
	 * FLAG_ACTIVITY_SINGLE_TOP reuses that instance instead of creating another.
	 */
	private void goToAuthenticator() {
		Intent intent = new Intent(this, IntroActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(final View v) {
		if (v.getId() == R.id.register_finish_button_OK) {
			goToAuthenticator();
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean result = false;

		if (item.getItemId() == android.R.id.home) {
			goToAuthenticator();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/**
	 * Back is routed the same way as OK, so it never returns to the verification screen.
	 */
	@Override
	public void onBackPressed() {
		goToAuthenticator();
	}
}
