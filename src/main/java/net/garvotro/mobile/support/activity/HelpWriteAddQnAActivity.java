/*
 * Composes a follow-up question, or edits an existing one, with a body of up to 1000 characters
 * and up to five attachments, then posts it. bindViews wires the views and reads the intent.
 * Without mode "edit", qnaNid becomes the parent id of a new entry; with it, the form is filled
 * from updateQnaView.mob through loadCallback. Saving checks the body and hands off to the base
 * class's list step, and submitQna then runs from onListLoaded, choosing insert or update by
 * editMode. Back and home ask for confirmation only when an edit has unsaved changes.
 */
package net.garvotro.mobile.support.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.garvotro.cmm.eco.fil.mvo.UploadedFileMvo;
import com.garvotro.ptl.spt.qna.mvo.QnaFormViewMvo;
import com.garvotro.ptl.spt.qna.mvo.QnaMvo;
import com.mobeta.android.dslv.DragSortListView;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.FileUploadActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonEditText;

public class HelpWriteAddQnAActivity extends FileUploadActivity {

	private TextView attachLabel;
	private CommonEditText bodyEdit;
	private ImageView attachIcon;
	private LinearLayout attachButton;
	/**
	 * Stays null until an edit load succeeds. hasUnsavedChanges compares against it, so in new
	 * mode it never reports changes.
	 */
	private QnaMvo originalQna;
	private int qnaNid;
	/**
	 * True only when the intent mode is "edit". It selects the update endpoint and the qnaNid key
	 * in submitQna.
	 */
	private boolean editMode;

	private void bindViews() {
		attachIcon = (ImageView) findViewById(R.id.help_qna_write_ico_add_attach);
		attachLabel = (TextView) findViewById(R.id.help_qna_write_text_add_attach);
		attachButton = (LinearLayout) findViewById(R.id.help_qna_write_btn_add_attach);
		bodyEdit = (CommonEditText) findViewById(R.id.help_qna_body);

		DragSortListView attachList = (DragSortListView) findViewById(R.id.help_qna_write_lv_attached);
		setupList(attachList);

		bodyEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 본문은 최대 1000자까지 허용
				if (bodyEdit.length() > 1000) {
					bodyEdit.setText(s.subSequence(0, 1000));
					bodyEdit.setSelection(bodyEdit.length());
					showMaxLengthAlert(1000);
				}
			}
		});

		attachButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showImageSourceChooser();
			}
		});


		//답변 신규 등록, 수정 구분하기 위해 값 담음.
		Intent mIntent = getIntent();
		//신규
		qnaNid = mIntent.getIntExtra("qnaNid", 0);

		String mode = mIntent.getStringExtra("mode");
		//수정
		if ("edit".equals(mode)) {
			qnaNid = mIntent.getIntExtra("qnaNid", 0);
			editMode = true;
			loadQnaForEdit();
		}
	}

	private void loadQnaForEdit() {
		showLoadingDialog();
		ApiClient client = new ApiClient(this);
		if (editMode) {
			ApiRequest params = new ApiRequest();
			params.put("qnaNid", qnaNid);
			client.post("/ptl/spt/spt/SupportMob/updateQnaView.mob", params, QnaFormViewMvo.class, loadCallback);
		}
	}

	private final ApiClient.ResultCallback loadCallback = new ApiClient.ResultCallback() {
		@Override
		public void onResult(Object result, String messageCode) {
			QnaFormViewMvo resultData = (QnaFormViewMvo) result;
			originalQna = resultData.getQnaDetail();

			// Server file entries are copied into FileMvo objects carrying the uuid, size and
			// original name, so existing attachments appear in the same list as new picks. A null
			// or empty list adds nothing.
			List<FileMvo> originalFiles = new ArrayList<>();
			List<UploadedFileMvo> origQnaFiles = originalQna.getQstnFileList();
			if (origQnaFiles != null && origQnaFiles.size() > 0) {
				for (UploadedFileMvo file : origQnaFiles) {
					FileMvo fileMvo = new FileMvo();
					fileMvo.setFileUuid(file.getFileUuid());
					fileMvo.setFileSize(file.getFileSize());
					fileMvo.setOrigFileNm(file.getOrigFileNm());
					originalFiles.add(fileMvo);
				}
			}
			getAdapter().addFiles(originalFiles);

			// The loaded body also passes through the 1000-character watcher.
			bodyEdit.setText(originalQna.getQstnCont());
			dismissLoadingDialog();
		}

		@Override
		public void onError(String messageCode, String message) {
			dismissLoadingDialog();
			showNotice(messageCode);
		}
	};

	/**
	 * Only a non-blank body proceeds. The post itself is sent from onListLoaded after the base
	 * class's list step, not from here.
	 */
	private void onSaveClicked() {

		// A body of only whitespace counts as blank. Confirming the dialog clears the field and
		// refocuses it, and nothing is sent.
		if (TextFormatter.isBlank(bodyEdit.getText().toString())) {
			showHtmlDialog(getString(R.string.noti), getString(R.string.write_hint_input_body),
					getString(R.string.common_confirm), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							bodyEdit.setText("");
							bodyEdit.requestFocus();
						}
					}, false);
			return;
		}

		//검증및 업로드

		refreshListToPublic();
	}

	@Override
	protected void onListLoaded() {
		AppLog.logInfo("status", "onUploadDone");
		submitQna();
	}

	private void submitQna() {

		String post = "/ptl/spt/spt/SupportMob/insertQna.mob";
		if (editMode) {
			post = "/ptl/spt/spt/SupportMob/updateQna.mob";
		}
		// Trimmed, so leading and trailing spaces are not sent; hasUnsavedChanges trims the same
		// way.
		String body  = bodyEdit.getText().toString().trim();
		ApiClient client = new ApiClient(this);
		ApiRequest params = new ApiRequest();
		// An edit identifies the entry itself by qnaNid. A new entry sends the same value as
		// upperQnaNid, which places it under the parent question.
		if (editMode) {
			params.put("qnaNid", qnaNid);
		} else {
			params.put("upperQnaNid", qnaNid);
		}
		params.put("userEnvVal", "");
		params.put("qstnCont", body);
		// The uuid array is added only when uploads exist; otherwise the key is left out.
		if (hasUploads()) {
			params.put("qstnFileUuidArr", getUploadedUuids());
		}
		// No response class is given, since only success matters. On success the screen returns
		// RESULT_OK and closes. On error the loading dialog is dismissed and the notice is shown,
		// and the form stays open.
		client.post(post, params, null, new ApiClient.ResultCallback() {
			@Override
			public void onResult(Object o, String s) {
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onError(String messageCode, String message) {
				dismissLoadingDialog();
				showNotice(messageCode);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_qna_add_write);
		setUpToolbar();
		bindViews();
	}

	@Override
	protected void onAttachmentCountChanged(int totalSize) {
		updateAttachState(totalSize);
	}

	private void updateAttachState(int totalCount) {
		// 첨부는 5개까지 가능
		if (totalCount < 5) {
			attachButton.setEnabled(true);
			attachIcon.setEnabled(true);
			attachLabel.setTextColor(getResources().getColor(R.color.black_alpha_80));
		} else {
			attachButton.setEnabled(false);
			attachIcon.setEnabled(false);
			attachLabel.setTextColor(getResources().getColor(R.color.black_alpha_40));
		}
	}

	private void setUpToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			setBackIcon();
			actionBar.setTitle(getResources().getString(R.string.help_qna_addition_title));
		}
	}

	private boolean hasUnsavedChanges() {
		String body = bodyEdit.getText().toString().trim();
		// Counts as changed when isFromCamera() is true or the trimmed body differs from the
		// loaded text. Changes to the attachment list alone are not compared.
		return (originalQna != null) && (isFromCamera() || !body.equals(originalQna.getQstnCont()));
	}

	@Override
	public void onBackPressed() {
		if (hasUnsavedChanges()) {
			showConfirmDialog(getString(R.string.noti), getString(R.string.reward_review_text_cancel),
					getString(R.string.common_cancel), null, getString(R.string.common_confirm), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					});
		} else {
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.help_qna_write_menu:
				onSaveClicked();
				return false;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Cleared before inflating, so repeated preparation shows a single save item.
		menu.clear();
		getMenuInflater().inflate(R.menu.help_qna_write, menu);
		return super.onPrepareOptionsMenu(menu);
	}
}
