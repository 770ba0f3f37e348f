/*
 * Composes a new post or edits an existing one: a title, a body, up to five attachments and, for
 * ADM users, a notice flag. onCreate chooses the mode from the intent. A PostsDtlResultMvo extra
 * means edit, and otherwise a board id is required. setupViews puts the inputs in a header of the
 * attachments list, fills them when editing and installs length guards. The complete button checks
 * that title and body are not blank, then starts the base class's refreshList. The base class
 * later calls onListLoaded, which runs submitPost to call the insert or update endpoint and
 * finishes with RESULT_OK on success.
 */
package net.garvotro.mobile.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.cmt.pst.mvo.PostsDtlResultMvo;
import com.mobeta.android.dslv.DragSortListView;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.FileUploadActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonEditText;
import net.garvotro.libedutto.widget.spinner.CommonSpinner;
import net.garvotro.mobile.ui.widget.ToastHelper;

public class CommunityWriteArticle extends FileUploadActivity {
    
    private static final String logTag = CommunityWriteArticle.class.getSimpleName();
    
    private CommonEditText titleInput;
    private CommonEditText bodyInput;
    private int maxTitleLength;
    private int maxBodyLength;
    /**
     * Written in the title watcher's onTextChanged and read in afterTextChanged; when an edit
     * removed at least as many characters as it added, an over-limit title is left alone, so
     * deleting is never blocked.
     */
    private boolean textShrinking = false;
    /**
     * -1 when the intent has no board id, as in edit mode.
     */
    private int boardNid;
    private String userType;
    /**
     * "Y" or "N", sent as notiYn; set from the post being edited or from the spinner.
     */
    private String noticeYn = "N";
    
    private PostsDtlResultMvo postDetail;
    private boolean editMode = false;

    @Override
    protected void onAttachmentCountChanged(int index) {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_write);
        
        maxTitleLength = (getResources().getInteger(R.integer.post_max_title_length));
        maxBodyLength = getResources().getInteger(R.integer.post_max_content_length);
        
        Intent intent = getIntent();
        // The -1 default is what the guard below treats as missing.
        boardNid = intent.getIntExtra("community_write_brdNid", -1);
        // 수정에서만 사용할 수 있는 파라메터 로직
        postDetail = (PostsDtlResultMvo) intent.getSerializableExtra("community_write_PostsDtlResultMvo");
        userType = getIntent().getStringExtra("community_write_user_type");
        
        // 글 작성을 위해 반드시 필요한 boardNid 가 없고 글수정도 아닌채로 진입한 케이스.
        if (boardNid < 0 && postDetail == null) {
            ToastHelper.makeText(this, "INVALID REQUEST", 0).show();
            setResult(RESULT_CANCELED);
            finish();
        }
        
        if (postDetail != null) {
            editMode = true;
        }
        
        setupTopBar();
        setupViews();
    }
    
    private void setupTopBar() {
        findViewById(R.id.topbar_iv_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView tv = (TextView) findViewById(R.id.topbar_tv_title);
       
        if(editMode){
            tv.setText(R.string.regist_edit_article);
        }else{
            tv.setText(R.string.regist_new_article);
        }
        
        TextView btn_write = (TextView) findViewById(R.id.topbar_tv_button);
        btn_write.setText(R.string.complete); 
        btn_write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCompleteClicked();
            }
        });
        btn_write.setVisibility(View.VISIBLE);
    }
    
    private void setupViews() {
    	
        // dslv_attached
    	DragSortListView controller = (DragSortListView) findViewById(R.id.community_write_dslv_attached);
        setupList(controller); 
    	
    	// list_header 
    	View header = View.inflate(this, R.layout.activity_community_write_header, null);
    	// The title and body inputs sit in a header of the attachments list, so they scroll
    	// together with the attached files.
    	controller.addHeaderView(header);
        titleInput = (CommonEditText) header.findViewById(R.id.community_write_et_title);
        titleInput.setMaxLength(100);
        bodyInput = (CommonEditText) header.findViewById(R.id.community_write_et_body);
        bodyInput.setMaxLength(4000);
        
        titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing one character gives before 0 and count 1, so false; deleting one gives 1
                // and 0, and replacing one with one gives 1 and 1, both true.
                textShrinking = before >= count;
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // With a limit of 50, typing a 51st character removes the character just before
                // the cursor, which leaves 50 characters with the cursor after the 50th.
                if (s.length() > maxTitleLength && !textShrinking) {
                    int position = titleInput.getSelectionEnd();
                    SpannableStringBuilder builder = new SpannableStringBuilder(titleInput.getText());
                    // When the cursor is at 0 nothing is trimmed, but the alert is still shown.
                    if(position > 0){
                        builder.replace(position - 1, position, ""); 
                        // setText runs this watcher again; its onTextChanged sees more removed
                        // than added and sets textShrinking, so the nested call does not trim a
                        // second time.
                        titleInput.setText(builder);
                        titleInput.setSelection(position - 1);
                    }
                    showMaxLengthAlert(maxTitleLength);
                }
            }
        });
        
        bodyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Uses >= unlike the title, so reaching the limit exactly trims as well: with a
                // limit of 1000, typing the 1000th character removes one and leaves 999, and the
                // nested call from setText then stops below the limit.
                if (s.length() >= maxBodyLength) {
                    int position = bodyInput.getSelectionEnd();
                    SpannableStringBuilder builder = new SpannableStringBuilder(bodyInput.getText());
                    if(position > 0){
                        builder.replace(position - 1, position, ""); 
                        bodyInput.setText(builder);
                        bodyInput.setSelection(position - 1);
                    }
                    showMaxLengthAlert(maxBodyLength);
                }
            }
        });
        
        LinearLayout addAttach = (LinearLayout) findViewById(R.id.community_write_btn_add_attach);
        addAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 첨부파일은 최대 5개까지
                if (5 <= CommunityWriteArticle.this.getAdapter().getCount()) {
                    showNotice(TextFormatter.formatString(CommunityWriteArticle.this, R.string.level_up_quest_invalid_image_count, String.valueOf(5)));
                } else {
                    showImageSourceChooser();
                }
            }
        });
        
        // Filling the inputs here also runs the length watchers installed above.
        if(editMode){
            // 제목
            titleInput.setText(postDetail.getPstsData().getTitle());
            // 내용
            bodyInput.setText(postDetail.getPstsData().getCont());
            // 첨부파일
            getAdapter().addFiles(postDetail.getAttList());
            // 공지사항 여부
            noticeYn = postDetail.getPstsData().getNotiYn();
            
        }else{
            noticeYn = "N";
        }
        
        // 공지사항 여부 콤보박스
        final boolean showSpinner = "ADM".equalsIgnoreCase(userType);
        View spinnerBox = header.findViewById(R.id.community_write_spinner_layout);
        
        if(showSpinner){
            spinnerBox.setVisibility(View.VISIBLE);
            
            CommonSpinner spinner = (CommonSpinner) header.findViewById(R.id.community_write_spinner);
            
            spinner.setData(getResources().getStringArray(R.array.community_write_type));
            spinner.setListener(new CommonSpinner.SelectionListener() {
                @Override
                public void onItemChosen(int position) {
                    AppLog.logDebug(logTag, "Rank spinner " + position);
                    // Position 0 maps to "N" and 1 to "Y"; any other position leaves noticeYn
                    // unchanged.
                    if (position == 0) {
                        noticeYn = "N";
                    } else if (position == 1) {
                        noticeYn = "Y";
                    }
                }
            });
            
            // The initial selection mirrors the current flag, "Y" for an edited notice and
            // otherwise position 0.
            if("Y".equals(noticeYn)){
                spinner.setSelection(1);
            }else{
                spinner.setSelection(0);
            }
               
        }else{
            // Without the selector, new posts send "N" and edits send back the post's existing
            // flag.
            spinnerBox.setVisibility(View.GONE);
        }
        
    }
    
    private void onCompleteClicked() {
        final String errorTitle = getString(R.string.noti);
        final String confirmText = getString(R.string.common_confirm);
       
        // The title is checked before the body; the dialog's button clears the blank field and
        // focuses it.
        if (TextFormatter.isBlank(titleInput.getText().toString())) {
            showHtmlDialog(errorTitle, getString(R.string.write_hint_input_title), confirmText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleInput.setText("");
                    titleInput.requestFocus();
                }
            }, false);
        } else if (TextFormatter.isBlank(bodyInput.getText().toString())) {
            showHtmlDialog(errorTitle, getString(R.string.write_hint_input_body), confirmText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bodyInput.setText("");
                    bodyInput.requestFocus();
                }
            }, false);
        } else { 
        	//파일 업로드. 끝난 후에 onListLoaded() 에서 작성글 등록
        	CommunityWriteArticle.super.refreshList();
        }
    }
    
    private void submitPost() {
        
    	String apiPath = "/ptl/cmt/pst/PostsMob/insertPsts.mob";
    	// Edit mode sends the same fields to the update endpoint instead of insert.
    	if(editMode){
    	    apiPath = "/ptl/cmt/pst/PostsMob/updatePsts.mob";
    	}
        String title = titleInput.getText().toString().trim();
        String body = bodyInput.getText().toString().trim();
        StringBuffer summary = new StringBuffer();
        int loopBody = 0;    // 개행문자 카운팅 : 5개 이상
        int loopContent = 0; // 글자 수 카운팅 : 100자 이상 
        
        for (char ch : body.toCharArray()){
        	summary.append(ch);
        	if(loopBody > 4 || loopContent > 100){
        		summary.append("......");
        		break;
        	}
        	
        	if('\n' == ch){ 
        		++loopBody;
        	}
        	++ loopContent;
        }
        
        
        ApiClient client = new ApiClient(this);
        ApiRequest request = new ApiRequest();
       
        // 수정시점에는 담아갈 게시판 Nid 가 없다.
        if(editMode){
            // An edit is identified by the post id and a new post by its board id; only one of the
            // two is sent.
            request.put("pstsNid", postDetail.getPstsData().getPstsNid());
        }else{
            request.put("brdNid", boardNid);
        }
        request.put("title", title);
        request.put("cont", body);
        request.put("contSmry", summary.toString());
        request.put("notiYn", noticeYn);
        
        // File ids are sent only when the upload step produced any.
        if (hasUploads()) {
            request.put("fileUuidArr", getUploadedUuids());
        }
        
        
        // No result class is given; on success only the RESULT_OK result and the close matter, and
        // the payload is ignored.
        client.post(apiPath, request, null, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object object, String message) {
                setResult(RESULT_OK);
                finish();
            }
            @Override
            public void onFailure(String errorMsg, String errorCode) {
                // On failure the screen stays open with its input, so pressing complete again
                // repeats the upload-and-submit sequence.
                dismissLoadingDialog();
                showNotice(errorMsg);
            }
        });
    }
    
    @Override
    protected void onListLoaded() {
       // Runs when the base class reports the list loaded, which the complete button starts
       // through refreshList.
       submitPost();
    }
}
