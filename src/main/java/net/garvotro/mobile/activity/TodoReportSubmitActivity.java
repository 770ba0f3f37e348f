/*
 * Lets the user write or edit the report for one homework activity, with a reorderable list of
 * attachments supplied by FileUploadActivity. onCreate reads the activity nid and starts
 * loadReport(0), which fills the question header and then chains to loadReport(1) to fetch any
 * earlier try. Whether a try id comes back decides if saving creates a new try or updates that
 * one. A try that already has an evaluation time is locked against editing. Submitting goes
 * through validation, a confirm dialog, a base-class list refresh and then onListLoaded, which
 * sends the save and closes the screen on success.
 */
package net.garvotro.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.garvotro.ptl.lms.act.mvo.HomeWorkMvo;
import com.garvotro.ptl.lms.act.mvo.HomeWorkTryMvo;
import com.mobeta.android.dslv.DragSortListView;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.FileUploadActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonEditText;
import net.garvotro.mobile.community.activity.CommunityFileActivity;

public class TodoReportSubmitActivity extends FileUploadActivity implements OnClickListener {

    private static final String TAG = TodoReportSubmitActivity.class.getName();

    private DragSortListView listView;
    private LinearLayout attachmentAddLayout;
    public ImageView attachmentAddIcon;
    private ApiClient requester;
    private CommonEditText titleInput;
    private CommonEditText contentInput;
    private TextView questionTitle;
    private TextView questionContent;
    private TextView attachmentCount;
    private ImageView toggleIcon;
    private int tryNid;
    private int actvtImplNid;
    /**
     * True until loadReport(1) returns a try with an id; it chooses between the new-try action and
     * sending tryNid when saving.
     */
    public boolean newSubmission = true;
    /**
     * Set to false once a try has an evaluation time; onPrepareOptionsMenu uses it to hide the
     * submit action.
     */
    private boolean editable = true;
    private List<FileMvo> attachments;
    /**
     * The question's file count as reported by the server; a click on the attachment row opens the
     * preview only when it is above zero.
     */
    private int attachmentTotal = 0;
    private View attachmentLayout;
    private Menu optionsMenu;

    private void initViews() {

        listView = (DragSortListView) findViewById(R.id.todo_report_submit_listview);
        setupList(listView);
        attachmentAddLayout = (LinearLayout) findViewById(R.id.todo_report_submit_imageview_btn_attachment_add_layout);
        attachmentAddIcon = (ImageView) findViewById(R.id.todo_report_submit_imageview_btn_attachment_add);
        attachmentAddLayout.setOnClickListener(this);
        getAdapter().setConfirmDeletion(true);

        initHeader();
    }

    /**
     * The question, its attachment row and both input fields live in a list header, so they scroll
     * together with the attachment list below them.
     */
    private void initHeader() {
        View header = getLayoutInflater().inflate(R.layout.header_todo_report_submit, null, false);
        questionTitle = (TextView)header. findViewById(R.id.todo_report_submit_textview_question_title);
        toggleIcon = (ImageView)header. findViewById(R.id.todo_report_submit_imageview_btn_open_close);
        questionContent = (TextView)header. findViewById(R.id.todo_report_submit_textview_question_content);

        attachmentLayout = header.findViewById(R.id.todo_report_submit_layout_attachment);
        attachmentCount = (TextView)header.findViewById(R.id.todo_report_submit_textview_attachment_count);

        titleInput= (CommonEditText) header.findViewById(R.id.todo_report_submit_edittext_title);
        contentInput= (CommonEditText) header.findViewById(R.id.todo_report_submit_edittext_content);

        toggleIcon.setOnClickListener(this);
        attachmentLayout.setOnClickListener(this);
        // Starts collapsed at two lines; the toggle in onClick switches between this and an
        // expanded state.
        questionContent.setMaxLines(2);

        listView.addHeaderView(header);
    }

    /**
     * Disables every edit path: both fields, the submit item, the add button, dragging and the
     * adapter. It relies on optionsMenu having already been captured by onPrepareOptionsMenu.
     */
    private void lockForm() {

        titleInput.setEnabled(false);
        contentInput.setEnabled(false);

        optionsMenu.findItem(R.id.menu_btn_todo_submit).setVisible(false);
        attachmentAddLayout.setVisibility(View.GONE);
        listView.setDragEnabled(false);
        getAdapter().setReadOnly(true);
    }

    private void onAddAttachment() {

        launchAlbum();
    }

    /**
     * Only refreshes the list here; the save itself is sent from onListLoaded once the base class
     * reports the list is loaded.
     */
    private void onSubmitConfirmed() {
        refreshList();
    }

    /**
     * Sends the trimmed title and body, the file list from buildUploadedMvos and either the
     * new-try action or the existing try id. Success closes the screen; an error shows the server
     * message and keeps the input.
     */
    private void submitReport() {

        AppLog.logDebug(TAG, "doInsertPost()");
        String title = titleInput.getText().toString().trim();
        String content = contentInput.getText().toString().trim();
        ApiClient client = new ApiClient(this);
        ApiRequest request = new ApiRequest();
        request.put("actvtImplNid", actvtImplNid);
        if (newSubmission) {
            request.put("actionType", "tryNew");
        } else {
            request.put("tryNid", tryNid);
        }
        request.put("hwPrstTitle", title);
        request.put("hwPrstCont", content);
        request.put("fileList", buildUploadedMvos());
        client.post("/ptl/lms/act/HomeWork/saveHomeWork.mob", request, null, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object mvo, String date) {
                dismissLoadingDialog();
                finish();
            }

            @Override
            public void onResult(String errorMsg, String errorCode) {
                dismissLoadingDialog();
                showNotice(errorMsg);
            }
        });
    }

    /**
     * Type 0 loads the question and type 1 loads the user's earlier try; each type uses its own
     * URL and response class. A successful type 0 load starts the type 1 load, so the question is
     * always shown before the try.
     */
    private void loadReport(final int type) {

        showLoadingDialog();
        ApiRequest request = new ApiRequest();
        request.put("actvtImplNid", actvtImplNid);

        String url = "/ptl/lms/act/HomeWork/selectHomeWork.mob";
        Class klass = HomeWorkMvo.class;
        if (type == 0) {
            // 문제
            url = "/ptl/lms/act/HomeWork/selectHomeWork.mob";
            klass = HomeWorkMvo.class;
        } else if (type == 1) {
            // user
            url = "/ptl/lms/act/HomeWork/selectHomeWorkTry.mob";
            klass = HomeWorkTryMvo.class;
        }

        requester.post(url, request, klass, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object mvo, String date) {
                dismissLoadingDialog();
                if (type == 0) {
                    HomeWorkMvo quest = (HomeWorkMvo) mvo;
                    questionTitle.setText(quest.getHwTitle());
                    questionContent.setText(quest.getHwCont());

                    // For example, a file count of 3 produces the count label with "(3)", and that
                    // response's file list is appended to attachments.
                    attachmentTotal = DisplayUtil.toInt(quest.getFileCnt());
                    attachmentCount.setText(getString(R.string.todo_attachment_count) + " (" + attachmentTotal + ")");
                    // Created lazily and appended to rather than replaced, so files from every
                    // successful question load pile up in the same list.
                    if (attachments == null) {
                        attachments = new ArrayList<>();
                    }
                    if (attachmentTotal > 0) {
                        for (FileMvo file : quest.getFileList()) {
                            attachments.add(file);
                        }
                    }

                    if (attachments.isEmpty()) {
                        attachmentLayout.setVisibility(View.GONE);
                    } else {
                        attachmentLayout.setVisibility(View.VISIBLE);
                    }

                    // Rebuilds the menu, so the submit item's visibility follows the current
                    // editable flag.
                    invalidateOptionsMenu();

                    loadReport(1);
                } else if (type == 1) {
                    HomeWorkTryMvo data = (HomeWorkTryMvo) mvo;

                    // With no try or no try id, the form stays empty and a save creates a new try.
                    if (data == null || data.getTryNid() == null) {
                        newSubmission = true;
                        return;
                    }

            		/*
                     * try to lock form
             		 */
                    if ( !TextFormatter.isBlank(data.getEvalDtm())) {
                        editable = false;
                    }

                    tryNid = data.getTryNid();
                    titleInput.setText( data.getHwPrstTitle());
					contentInput.setText(data.getHwPrstCont());

                    // The try's text is filled in before locking, so a locked form still shows the
                    // submitted content.
                    if (!editable) {
                        lockForm();
                    }

                    if (data.getFileList() != null){
                        getAdapter().addFiles(data.getFileList());
                    }

                    newSubmission = false;
                }
            }

            @Override
            public void onResult(String errorMsg, String errorCode) {
                dismissLoadingDialog();
                // Errors from the question load are always shown. A try-load error is shown only
                // if its code is not "SUCCESS", so a try-load failure carrying that code passes
                // silently.
                if (type == 0 || !"SUCCESS".equals(errorCode)) {
                    AppLog.logDebug(TAG, "errorCode" + errorCode);
                    AppLog.logDebug(TAG, "errorMsg" + errorMsg);
                    showNotice(errorMsg);
                }
            }
        });
    }

    /**
     * Up to four attachments leave the add controls enabled; the fifth disables them. For example,
     * a count of 4 keeps them enabled and a count of 5 turns them off.
     */
    private void updateAttachmentLimit(int count) {
        if (count < 5) {
            attachmentAddIcon.setEnabled(true);
            attachmentAddLayout.setEnabled(true);
        } else {
            attachmentAddIcon.setEnabled(false);
            attachmentAddLayout.setEnabled(false);
        }
    }

    @Override
    protected void onAttachmentCountChanged(int count) {
        updateAttachmentLimit(count);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.todo_report_submit_imageview_btn_open_close) {
            // Two lines means collapsed. Expanding sets a cap of 1000 lines, which in effect shows
            // the full question, and swaps the toggle icon.
            if (questionContent.getMaxLines() == 2) {
                questionContent.setMaxLines(1000);
                toggleIcon.setBackgroundResource(R.drawable.list_text_btn_close);
            } else {
                questionContent.setMaxLines(2);
                toggleIcon.setBackgroundResource(R.drawable.list_text_btn_open);
            }
        } else if (v.getId() == R.id.todo_report_submit_layout_attachment) {
            if (attachmentTotal > 0){
                // Even when files exist, the preview opens only if the stored download preference
                // is on; otherwise a toast is shown.
                if (PrefsUtil.getBoolean(this, "mobile_file_download_use_yn")) {
                    Intent previewIntent = new Intent(this, CommunityFileActivity.class);
                    // A copy of attachments as an ArrayList is put into the intent extra.
                    ArrayList<FileMvo> fileList = new ArrayList<>();
                    fileList.addAll(attachments);
                    previewIntent.putExtra("file_item",fileList);
                    startActivity(previewIntent);
                } else {
                    Toast.makeText(this, getString(R.string.common_msg_file_download_toast), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (v.getId() == R.id.todo_report_submit_imageview_btn_attachment_add_layout) {
            onAddAttachment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_todo_report_submit);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        String processName = "";
        if (actionBar != null) {
            setBackIcon();
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras() != null) {
                    processName = getIntent().getStringExtra("todo_course_title");
                    actvtImplNid = getIntent().getIntExtra("todo_acvtimpl_nid_name", 0);
                }
            }
            actionBar.setTitle(processName);
        }

        initViews();

        requester = new ApiClient(this);
        // Must come after initViews and the ApiClient creation, because the callback writes into
        // the header views through requester.
        loadReport(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.menu_btn_todo_submit) {
            // The title is checked first and then the body; only when both are non-blank does the
            // confirm dialog appear.
            if (TextFormatter.isBlank(titleInput.getText().toString())) {
                showNotice(getString(R.string.write_hint_input_title));
            } else if (TextFormatter.isBlank(contentInput.getText().toString())) {
                showNotice(getString(R.string.write_hint_input_body));
            } else {

                // 얼럿 메세지
                showConfirmDialog(getString(R.string.noti), getString(R.string.todo_submit_check_popup_msg),
                        getString(R.string.common_cancel), null,
                        getString(R.string.common_confirm), new OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                onSubmitConfirmed();
                            }
                        });
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        // Saved so lockForm can hide the submit item later; the menu is cleared and reinflated on
        // every prepare.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.todo_report_submit, menu);
        menu.findItem(R.id.menu_btn_todo_submit).setVisible(editable);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onListLoaded() {
        submitReport();

    }
}
