/*
 * Lets the user write a new support question, or edit an existing one, with a title, a body, a
 * category, attachments, email and push reply choices, and a device description, and then sends it
 * to the server. onCreate reads the intent extras, sets up the toolbar and calls initViews, which
 * wires the views and then calls initData to load either the existing question and its categories
 * (edit) or just the category list (create). Submitting goes from the menu to validateInput, then
 * to the inherited refreshListToPublic, whose onListLoaded hook calls submitQna, which finishes
 * with RESULT_OK on success. ctgrNid, faqNid, emailUseYn, pushUseYn and browserName are shared
 * between the listeners, the callbacks and the request builder.
 */
package net.garvotro.mobile.support.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.garvotro.cmm.eco.fil.mvo.UploadedFileMvo;
import com.garvotro.ptl.spt.ctg.mvo.SptCtgrMvo;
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
import net.garvotro.libedutto.widget.spinner.CommonSpinner;

/**
 * Uses these FileUploadActivity members: the attachment adapter, setupList,
 * showImageSourceChooser, hasUploads, getUploadedUuids, refreshListToPublic, isFromCamera, and the
 * onListLoaded and onAttachmentCountChanged hooks.
 */
public class HelpWriteQnAActivity extends FileUploadActivity {

    private LinearLayout addAttachButton;
    private ImageView addAttachIcon;
    private TextView addAttachText;
    private TextView modelText;
    private TextView osText;
    private TextView browserText;
    private CommonEditText titleInput;
    private CommonEditText bodyInput;
    private CommonSpinner categorySpinner;
    private DragSortListView attachedList;

    private TextView pushText;
    private TextView emailText;

    /**
     * osVersion and deviceModel are filled in initData, and browserName is filled by
     * BrowserBridge; submitQna joins all three into the userEnvVal field.
     */
    private String osVersion;
    private String deviceModel;
    private String browserName;

    /**
     * Set from the "mode" intent extra. It chooses the view request or the category request, the
     * update URL or the insert URL, and whether the category spinner is hidden.
     */
    private boolean editMode;
    /**
     * Only qnaViewCallback sets this, so it stays null in create mode, and hasUnsavedChanges then
     * returns false.
     */
    private QnaMvo qnaDetail;
    private int qnaNid;
    /**
     * 0 means no category. It can come from the intent, from the loaded question, or from the
     * spinner listener in setCategories.
     */
    private int ctgrNid;
    /**
     * Read from the intent. It is sent only when non-zero, and together with a non-zero ctgrNid it
     * locks the spinner.
     */
    private int faqNid;

    /* 콜백 */
    private final ApiClient.ResultCallback categoryCallback = new ApiClient.ResultCallback() {

        @Override
        public void onResult(Object result, String comments) {
            dismissLoadingDialog();
            // The cast matches the SptCtgrMvo[].class passed with this callback in initData.
            SptCtgrMvo[] mvos = (SptCtgrMvo[]) result;
            if (mvos != null && mvos.length > 0) {
                setCategories(mvos);
            } else {
                /* 카테고리 리스트가 없다면 숨김 */
                categorySpinner.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(String errorMsg, String comments) {
            dismissLoadingDialog();
            showNotice(errorMsg);
        }
    };

    /* 이메일로 받기 */
    private String emailUseYn = "Y";
    /* 모바일 푸시로 받기 */
    private String pushUseYn = "N";

    private CheckBox emailCheckBox;
    private CheckBox pushCheckBox;
    /* 1:1 문의 상세 */
    private final ApiClient.ResultCallback qnaViewCallback = new ApiClient.ResultCallback() {

        @Override
        public void onResult(Object result, String comments) {
            dismissLoadingDialog();
            QnaFormViewMvo mvo = (QnaFormViewMvo) result;
            if (mvo != null) {
                qnaDetail = mvo.getQnaDetail();
                if (qnaDetail != null) {
                    // The loaded category is kept so that setCategories can preselect it.
                    ctgrNid = qnaDetail.getCtgrNid();
                    /* 첨부파일 리스트 세팅 */
                    List<FileMvo> fileList = new ArrayList<FileMvo>();
                    List<UploadedFileMvo> uploadedFileList = qnaDetail.getQstnFileList();
                    if (uploadedFileList != null && uploadedFileList.size() > 0) {
                        for (UploadedFileMvo uploadedFileMvo : uploadedFileList) {
                            FileMvo fileMvo = new FileMvo();
                            fileMvo.setFileUuid(uploadedFileMvo.getFileUuid());
                            fileMvo.setFileSize(uploadedFileMvo.getFileSize());
                            fileMvo.setOrigFileNm(uploadedFileMvo.getOrigFileNm());
                            fileList.add(fileMvo);
                        }
                    }
                    /* 첨부파일 리스트 세팅 */
                    getAdapter().addFiles(fileList);
                    titleInput.setText(qnaDetail.getQstnTitle());
                    bodyInput.setText(qnaDetail.getQstnCont());

                    // Only an exact "Y" counts as on; any other value, null included, becomes "N".
                    // The assignment is needed as well as setChecked, because the listener only
                    // fires when the checked state changes, and the email box is already checked.
                    if ("Y".equals(qnaDetail.getEmailUseYn())) {
                        emailCheckBox.setChecked(true);
                        emailUseYn = "Y";
                        emailText.setTextColor(ContextCompat.getColor(HelpWriteQnAActivity.this, R.color.text_primary));
                    } else {
                        emailCheckBox.setChecked(false);
                        emailUseYn = "N";
                        emailText.setTextColor(ContextCompat.getColor(HelpWriteQnAActivity.this, R.color.common_text_text1));
                    }
                    if ("Y".equals(qnaDetail.getPushUseYn())) {
                        pushCheckBox.setChecked(true);
                        pushUseYn = "Y";
                        pushText.setTextColor(ContextCompat.getColor(HelpWriteQnAActivity.this, R.color.text_primary));
                    } else {
                        pushCheckBox.setChecked(false);
                        pushUseYn = "N";
                        pushText.setTextColor(ContextCompat.getColor(HelpWriteQnAActivity.this, R.color.common_text_text1));
                    }
                    /* 카테고리 세팅 */
                    setCategories(mvo.getCtgrList().toArray(new SptCtgrMvo[mvo.getCtgrList().size()]));
                }
            }
        }

        @Override
        public void onError(String errorMsg, String comments) {
            dismissLoadingDialog();
            showNotice(errorMsg);
        }
    };

    /**
     * 초기 화면 구성
     */
    private void initViews() {
        /* WebView */
        WebView mWebView = (WebView) findViewById(R.id.help_qna_web);
        // JavaScript is enabled and BrowserBridge is registered under the name "android", so a
        // script in the local page can call android.setMessage to report the browser name.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("file:///android_asset/web_version.html");
        mWebView.addJavascriptInterface(new BrowserBridge(), "android");

        addAttachButton = (LinearLayout) findViewById(R.id.help_qna_write_btn_add_attach);
        addAttachIcon = (ImageView) findViewById(R.id.help_qna_write_ico_add_attach);
        addAttachText = (TextView) findViewById(R.id.help_qna_write_text_add_attach);

        modelText = (TextView) findViewById(R.id.help_qna_model_text);
        osText = (TextView) findViewById(R.id.help_qna_os_text);
        browserText = (TextView) findViewById(R.id.help_qna_browser_text);

        titleInput = (CommonEditText) findViewById(R.id.help_qna_title);
        bodyInput = (CommonEditText) findViewById(R.id.help_qna_body);
        categorySpinner = (CommonSpinner) findViewById(R.id.help_qna_category_spinner);

        attachedList = (DragSortListView) findViewById(R.id.help_qna_write_lv_attached);
        // setupList prepares the drag-sort list that shows the attachments.
        setupList(attachedList);

        addAttachButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showImageSourceChooser();
            }
        });

        emailCheckBox = (CheckBox) findViewById(R.id.item_check_email);
        pushCheckBox = (CheckBox) findViewById(R.id.item_check_push);

        emailText = (TextView) findViewById(R.id.item_check_email_text);
        pushText = (TextView) findViewById(R.id.item_check_push_text);

        /* 내용 입력 글자수 제한 */
        bodyInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                /* 내용 최대 1000 글자로 제한 */
                if (bodyInput.length() > 1000) {
                    // Pasting text that makes 1,005 characters keeps the first 1,000. The
                    // afterTextChanged call that setText triggers then sees a length of 1000 and
                    // does nothing, so it does not loop.
                    bodyInput.setText(s.subSequence(0, 1000));
                    // setText moves the cursor to the start, so it is put back at the end.
                    bodyInput.setSelection(bodyInput.length());
                    showMaxLengthAlert(1000);
                }
            }
        });

        // Each box keeps its "Y"/"N" field and the colour of its label in step with its checked
        // state.
        emailCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    emailUseYn = "Y";
                    emailText.setTextColor(ContextCompat.getColor(HelpWriteQnAActivity.this, R.color.text_primary));
                } else {
                    emailUseYn = "N";
                    emailText.setTextColor(ContextCompat.getColor(HelpWriteQnAActivity.this, R.color.common_text_text1));
                }
            }
        });
        pushCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pushUseYn = "Y";
                    pushText.setTextColor(ContextCompat.getColor(HelpWriteQnAActivity.this, R.color.text_primary));
                } else {
                    pushUseYn = "N";
                    pushText.setTextColor(ContextCompat.getColor(HelpWriteQnAActivity.this, R.color.common_text_text1));
                }
            }
        });
        /* 이메일 메일받기 기본 체크 */
        emailCheckBox.setChecked(true);
        emailUseYn = "Y";
        emailText.setTextColor(ContextCompat.getColor(this, R.color.text_primary));

        /* scrollview 구현 */
        final ScrollView scrollView = (ScrollView) findViewById(R.id.help_qna_scroll);
        /* 내용 입력창 터치 시 스크롤뷰가 터치를 가로채지 않도록 함 */
        bodyInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the surrounding ScrollView from taking the gesture while the body field is
                // touched. Returning false lets the field still handle the touch itself.
                scrollView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        /* 초기 데이터 설정 */
        initData();
    }

    /**
     * 데이터 초기화
     */
    private void initData() {
        deviceModel = android.os.Build.MODEL;
        // For example, a device on release 9 gets "Android 9".
        osVersion = "Android " + Build.VERSION.RELEASE;

        modelText.setText(deviceModel);
        osText.setText(osVersion);

        // Both callbacks dismiss this dialog, on success and on error.
        showLoadingDialog();
        ApiClient mApiClient = new ApiClient(this);
        // Edit mode fetches the question together with its category list, keyed by qnaNid. Create
        // mode fetches only the categories, with no request parameters.
        if (editMode) {
            ApiRequest mApiRequest = new ApiRequest();
            mApiRequest.put("qnaNid", qnaNid);
            mApiClient.call("/ptl/spt/spt/SupportMob/updateQnaView.mob", mApiRequest, QnaFormViewMvo.class, qnaViewCallback);
        } else {
            mApiClient.call("/ptl/spt/spt/SupportMob/selectListCtgr.mob", null, SptCtgrMvo[].class, categoryCallback);
        }
    }

    /**
     * 게시물 유효성 체크
     */
    private void validateInput() {
        // The checks run in the order title, body, category, and only the first one that fails
        // shows a dialog.
        if (TextFormatter.isBlank(titleInput.getText().toString())) {
            showHtmlDialog(getString(R.string.noti), getString(R.string.write_hint_input_title), getString(R.string.common_confirm),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears a title that is only whitespace, so the user starts again
                            // from an empty field.
                            titleInput.setText("");
                            titleInput.requestFocus();
                        }
                    }, false);
        } else if (TextFormatter.isBlank(bodyInput.getText().toString())) {
            showHtmlDialog(getString(R.string.noti), getString(R.string.write_hint_input_body), getString(R.string.common_confirm),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bodyInput.setText("");
                            bodyInput.requestFocus();
                        }
                    }, false);
        } else if (categorySpinner.getAdapter().getCount() != 0 && ctgrNid == 0) {
            showHtmlDialog(getString(R.string.noti), getString(R.string.write_hint_input_category), getString(R.string.common_confirm),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, false);

            /* 유효성 검사 모두 통과하고 리스트 업로드 한 다음 onListLoaded 이후 게시물 업로드 */
        } else {
            // Submission goes on asynchronously in onListLoaded.
            refreshListToPublic();
        }
    }

    /**
     * 등록 API 호출
     */
    private void submitQna() {
        String url = "/ptl/spt/spt/SupportMob/insertQna.mob";
        /* 수정 모드일경우 수정용 url로 변경 */
        if (editMode) {
            url = "/ptl/spt/spt/SupportMob/updateQna.mob";
        }
        String qnaTitle = titleInput.getText().toString().trim();
        String qnaBody = bodyInput.getText().toString().trim();

        ApiClient client = new ApiClient(this);
        ApiRequest request = new ApiRequest();
        /* 수정모드일 경우 qna번호를 넘김 */
        if (editMode) {
            request.put("qnaNid", qnaNid);
        } else {
            request.put("ctgrNid", ctgrNid);
        }
        request.put("qstnTitle", qnaTitle);
        request.put("qstnCont", qnaBody);
        String envString = "";
        // This builds "Model:<model>/OS:Android 9/Browser:<name>". If the page has not reported
        // yet, String.valueOf turns the null browserName into the text "null".
        envString = envString.concat("Model:").concat(deviceModel);
        envString = envString.concat("/OS:").concat(osVersion);
        envString = envString.concat("/Browser:").concat(String.valueOf(browserName));

        request.put("userEnvVal", envString);

        // Attachments are sent as the uuids of the uploaded files.
        if (hasUploads()) {
            request.put("qstnFileUuidArr", getUploadedUuids());
        }

        /* faq 번호가 여기에 들어가야한다. */
        if (faqNid != 0) {
            request.put("faqNid", faqNid);
        }
        request.put("emailUseYn", emailUseYn);
        request.put("pushUseYn", pushUseYn);

        // The null result class means the response body is not parsed. On success the caller gets
        // RESULT_OK and the screen closes; on error the dialog is dismissed and the message is
        // shown.
        client.call(url, request, null, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object result, String comments) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String errorMsg, String comments) {
                dismissLoadingDialog();
                showNotice(errorMsg);
            }
        });
    }

    /**
     * 수정된 사항이 있는지 확인하는 메소드
     */
    private boolean hasUnsavedChanges() {
        // Compares the trimmed fields with the loaded values. For example, a stored title "Hi "
        // shows as "Hi " but trims to "Hi", so it counts as changed even when untouched. An image
        // taken from the camera also counts as a change.
        String currentTitle = titleInput.getText().toString().trim();
        String currentBody = bodyInput.getText().toString().trim();

        return qnaDetail == null ? false : isFromCamera() || !currentTitle.equals(qnaDetail.getQstnTitle())
                || !currentBody.equals(qnaDetail.getQstnCont()) || !emailUseYn.equals(qnaDetail.getEmailUseYn())
                || !pushUseYn.equals(qnaDetail.getPushUseYn());
    }

    /**
     * dp -> px 변환
     */
    private int dpToPx(float dpValue) {
        // The cast truncates the result. For example, 119 dp at density 2.75 gives 327.25, which
        // becomes 327 px.
        float d = getApplication().getResources().getDisplayMetrics().density;
        return (int) (dpValue * d);
    }

    /**
     * 카테고리 리스트 세팅
     */
    private void setCategories(final SptCtgrMvo[] categories) {
        /* array 작성 시작 */
        String[] spinnerItems = new String[categories.length + 1];
        spinnerItems[0] = getString(R.string.search_select_category);

        for (int i = 0; i < categories.length; i++) {
            // Blank category names are shown as empty strings.
            spinnerItems[i + 1] = TextFormatter.emptyIfBlank(categories[i].getCtgrNm());
        }
        categorySpinner.setItems(spinnerItems, getString(R.string.search_select_category));

        /* 지정된 카테고리가 있으면 해당 카테고리 선택 */
        if (ctgrNid > 0) {
            // The matching category is selected at position i + 2, and the listener below maps
            // position p back to categories[p - 2]. Both use the same offset.
            for (int i = 0; i < categories.length; i++) {
                int id = categories[i].getCtgrNid();
                if (id == ctgrNid) {
                    categorySpinner.setSelection(i + 2);
                }
            }
            /* 없으면 1번 항목 선택 */
        } else {
            // Position 1 is in the range that the listener treats as no category.
            categorySpinner.setSelection(1);
        }

        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                /* 앞의 두 항목은 카테고리 없음 */
                if (position < 2) {
                    // Positions 0 and 1 clear the category, which makes validateInput ask for one.
                    ctgrNid = 0;
                } else {
                    ctgrNid = categories[position - 2].getCtgrNid();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        /* 수정 모드에서는 카테고리 숨김 */
        if (editMode) {
            // The spinner is hidden here even though its items and listener were set above.
            categorySpinner.setVisibility(View.GONE);
        }
        /* faq, category 둘 다 넘어온다면 카테고리 수정 없음 */
        if (ctgrNid != 0 && faqNid != 0) {
            // A category passed in along with an FAQ number cannot be changed.
            categorySpinner.setEnabled(false);
            categorySpinner.setClickable(false);
        }

    }

    @Override
    protected void onAttachmentCountChanged(int count) {
        // Attachments are capped at 5: below 5 the add button is enabled, and at 5 or more it is
        // disabled and its label is dimmed.
        if (count < 5) {
            addAttachButton.setEnabled(true);
            addAttachIcon.setEnabled(true);
            addAttachText.setTextColor(ContextCompat.getColor(HelpWriteQnAActivity.this, R.color.black_alpha_80));
        } else {
            addAttachButton.setEnabled(false);
            addAttachIcon.setEnabled(false);
            addAttachText.setTextColor(ContextCompat.getColor(HelpWriteQnAActivity.this, R.color.black_alpha_40));
        }
        ViewGroup.LayoutParams layoutParams = attachedList.getLayoutParams();
        // The list height is 119 dp per row, so it never scrolls on its own inside the ScrollView.
        // For example, 3 files at density 2.0 give 238 × 3 = 714 px.
        layoutParams.height = dpToPx(119.0F) * count;
        attachedList.setLayoutParams(layoutParams);
    }

    @Override
    protected void onListLoaded() {
        AppLog.logInfo("status", "onUploadDone");
        /* 게시물 등록 처리를 api 업로드 이후로 한다. */
        submitQna();
    }

    /**
     * 액션바
     */
    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            setBackIcon();
            // The title string is the same in create mode and edit mode.
            bar.setTitle(getResources().getString(R.string.help_qna_edit_title));
        }
    }

    /**
     * browserName is written on the bridge thread and read later by submitQna when the request is
     * built.
     */
    private class BrowserBridge {

        /**
         * JavaScript calls this on the WebView's bridge thread, so browserText is set on the UI
         * thread.
         */
        @JavascriptInterface
        public void setMessage(final String arg) {
            browserName = arg;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    browserText.setText(arg);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_qna_write);
        Intent intent = getIntent();
        // The extras are read before setupToolbar and initViews, because initData needs editMode
        // and qnaNid, and setCategories needs ctgrNid and faqNid.
        faqNid = intent.getIntExtra("inqFaqNid", 0);
        if ("edit".equals(intent.getStringExtra("mode"))) {
            qnaNid = intent.getIntExtra("qnaNid", 0);
            editMode = true;
        }
        ctgrNid = intent.getIntExtra("inqCtgrNid", 0);
        // Any non-null mode extra turns editMode on. qnaNid is read only when the mode is "edit";
        // otherwise it stays 0.
        if (intent.getStringExtra("mode") != null) {
            editMode = true;
        }
        setupToolbar();
        initViews();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared first so that each prepare pass inflates the items once, without
        // duplicates.
        menu.clear();
        getMenuInflater().inflate(R.menu.help_qna_write, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar back arrow goes through the same unsaved-changes check as the system
                // back key.
                onBackPressed();
                break;
            case R.id.help_qna_write_menu:
                /* 입력사항 검사. 최종적으로 리스트 업로드하고 본문 등록 */
                validateInput();
                // After starting validation this case returns false, rather than true like the
                // home case.
                handled = false;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        /* 만약 수정된 사항이 없다면 그냥나가도 됨 */
        if (!hasUnsavedChanges()) {
            finish();
        } else {
            // Cancel passes a null listener, so the dialog closes and the user stays on the
            // screen; confirm finishes without saving.
            showConfirmDialog(getString(R.string.noti), getString(R.string.change_confirm) + "\n" + getString(R.string.cancel_confirm),
                    getString(R.string.common_cancel), null, getString(R.string.common_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
        }
    }
}
