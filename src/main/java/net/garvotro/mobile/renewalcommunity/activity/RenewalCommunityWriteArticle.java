/*
 * Lets the user write a new community post, or edit an existing one when a post detail arrives in
 * the Intent. The boards are fetched over the API and shown in a spinner, and the title and body
 * inputs sit in the header of a drag-sortable attachment list. The complete button runs
 * checkInput, which calls the base class's refreshList once both fields are non-blank. The
 * onListLoaded override then calls submitArticle, which posts to the insert or update endpoint. On
 * success the chosen board id is returned to the caller with RESULT_OK.
 */
package net.garvotro.mobile.renewalcommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnBrdMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnHomeCmtMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnHomePostMvo;
import com.mobeta.android.dslv.DragSortListView;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import net.garvotro.libedutto.FileUploadActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonEditText;
import net.garvotro.libedutto.widget.spinner.CommonSpinner;

public class RenewalCommunityWriteArticle extends FileUploadActivity {
    private CommonEditText titleEdit;
    private CommonEditText bodyEdit;
    /**
     * Non-null only in edit mode; it supplies the prefill values, pstsNid, the board preselection
     * and the uuids of files already attached.
     */
    private ChnHomePostMvo postDetail;
    private int communityNid;
    /**
     * Read only in edit mode, where it supplies the initial notiYn value.
     */
    private ChnHomeCmtMvo communityMvo;
    private CommonSpinner boardSpinner;
    private List<ChnBrdMvo> boardList;
    /**
     * Assigned only in the spinner's onItemChosen callback; submitArticle reads its board id and
     * type code.
     */
    private ChnBrdMvo selectedBoard;
    private View spinnerLayout;
    private int maxContentLength;
    private int maxTitleLength;
    /**
     * Notice flag sent with the post, unless the chosen board has type "03", which always sends
     * "Y".
     */
    private String notiYn = "N";
    private boolean editMode = false;
    /**
     * Written in the title watcher's onTextChanged and read in afterTextChanged, so only typing
     * that adds text past the limit gets trimmed; deletions do not.
     */
    private boolean titleInserting = false;
    /**
     * Files already on the post being edited; they count toward the 20-file limit and cause their
     * uuids to be resent.
     */
    private int existingAttachCount = 0;
    /**
     * Only the code "01" keeps boards of type "03" in the spinner.
     */
    private String userAuthCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_write);

        // Taken from resources; the body watcher trims at this value, while the body's
        // setMaxLength and its alert use a fixed 4000.
        maxContentLength = getResources().getInteger(R.integer.renewal_community_detail_max_content_length);
        maxTitleLength = getResources().getInteger(R.integer.post_max_title_length);

        Intent intent = getIntent();
        communityNid = intent.getIntExtra("cmtNid", 0);
        userAuthCode = intent.getStringExtra("userAuthCd");
        communityMvo = (ChnHomeCmtMvo) intent.getSerializableExtra("renewal_community_mvo");
        postDetail = (ChnHomePostMvo) intent.getSerializableExtra("community_write_PostsDtlResultMvo");
        // Edit mode depends only on whether a post detail was passed in.
        if (postDetail != null) {
            editMode = true;
            if (postDetail.getAttFileList() != null) {
                existingAttachCount = postDetail.getAttFileList().size();
            }
        }

        loadBoards();
        // Must run after editMode is set, because it picks the top bar title from that flag.
        setupTopBar();


        initHeaderViews();
    }

    private void initHeaderViews() {
        DragSortListView list = (DragSortListView) findViewById(R.id.community_write_dslv_attached);
        setupList(list);
        View headerView = View.inflate(this, R.layout.activity_community_write_header, null);

        // The form scrolls together with the attachments because it is a header of the attachment
        // list.
        list.addHeaderView(headerView);

        titleEdit = (CommonEditText) headerView.findViewById(R.id.community_write_et_title);
        titleEdit.setMaxLength(maxTitleLength);

        bodyEdit = (CommonEditText) headerView.findViewById(R.id.community_write_et_body);
        bodyEdit.setMaxLength(4000);
        // Caps the body's height at 130dp, converted to pixels for the current screen density.
        bodyEdit.setMaxHeight((int) DisplayUtil.dpToPx(130.0F, this.getApplicationContext()));

        titleEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // before < count means characters were added; typing one character gives before 0
                // and count 1, so the flag is true.
                RenewalCommunityWriteArticle.this.titleInserting = (before < count) ? true : false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: max 50, the user types a 51st character with the caret at 51. The
                // character at index 50 is removed and the caret moves to 50. The setText
                // re-enters this watcher, but the length is back at 50, so nothing more is
                // removed.
                if (s.length() > maxTitleLength) {
                    if (titleInserting) {
                        int pos = titleEdit.getSelectionEnd();
                        SpannableStringBuilder builder = new SpannableStringBuilder(titleEdit.getText());
                        if (pos > 0) {
                            builder.replace(pos - 1, pos, "");
                            titleEdit.setText(builder);
                            titleEdit.setSelection(pos - 1);
                        }

                        showMaxLengthAlert(maxTitleLength);
                    }
                }
            }
        });

        bodyEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the title, this trims as soon as the length reaches the limit, and it
                // does so for any edit. Example: limit 4000, and one character typed brings the
                // length to 4000. The character before the caret is removed, leaving 3999.
                if (s.length() >= maxContentLength) {
                    int pos = bodyEdit.getSelectionEnd();
                    SpannableStringBuilder builder = new SpannableStringBuilder(bodyEdit.getText());
                    if (pos > 0) {
                        builder.replace(pos - 1, pos, "");
                        bodyEdit.setText(builder);
                        bodyEdit.setSelection(pos - 1);
                    }

                    showMaxLengthAlert(4000);
                }
            }
        });

        LinearLayout attachBtn = (LinearLayout) findViewById(R.id.community_write_btn_add_attach);
        attachBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // New adapter items and existing attachments share one limit; 5 existing plus 15
                // added makes 20, so the notice shows instead of the chooser.
                if (20 > getAdapter().getCount() + existingAttachCount) {
                    showImageSourceChooser();
                } else {
                    showNotice(TextFormatter.formatString(RenewalCommunityWriteArticle.this, R.string.posting_edit_msg_attach_limit, String.valueOf(20)));
                }
            }
        });

        // These setText calls pass through the watchers attached above. Only the image list goes
        // into the adapter, while attFileList is counted separately in existingAttachCount.
        if (editMode) {
            titleEdit.setText(postDetail.getTitle());
            bodyEdit.setText(postDetail.getCont());
            getAdapter().addFiles(postDetail.getImgFileList());
            notiYn = communityMvo.getNotiYn();
        } else {
            notiYn = "N";
        }

        // setupBoardSpinner needs these two views.
        spinnerLayout = headerView.findViewById(R.id.community_write_spinner_layout);
        boardSpinner = (CommonSpinner) headerView.findViewById(R.id.community_write_spinner);
    }

    private void setupBoardSpinner() {
        spinnerLayout.setVisibility(View.VISIBLE);

        // Does nothing when the board list is null. The names array keeps boardList order, so a
        // spinner position indexes boardList directly.
        if (boardList != null) {
            int boardIdx = 0;
            int selectedIdx = 0;
            String[] boardNames = new String[boardList.size()];
            for (ChnBrdMvo board : boardList) {
                boardNames[boardIdx] = TextFormatter.emptyIfBlank(board.getMenuNm());
                // In edit mode this preselects the post's board; without a match, or in new mode,
                // index 0 is used.
                if (postDetail != null && board.getBrdNid() == postDetail.getBrdNid()) {
                    selectedIdx = boardIdx;
                }

                boardIdx++;
            }

            boardSpinner.setItems(boardNames, null);
            boardSpinner.setSelection(selectedIdx);
            boardSpinner.setListener(new CommonSpinner.SelectionListener() {
                @Override
                public void onItemChosen(final int position) {
                    selectedBoard = boardList.get(position);
                }
            });
        }
    }

    private void checkInput() {
        // The title is checked first. The dialog's confirm clears a whitespace-only field and
        // focuses it.
        if (TextFormatter.isBlank(titleEdit.getText().toString())) {
            showHtmlDialog(getString(R.string.noti), getString(R.string.write_hint_input_title), getString(R.string.common_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleEdit.setText("");
                    titleEdit.requestFocus();
                }
            }, false);
        } else if (TextFormatter.isBlank(bodyEdit.getText().toString())) {
            showHtmlDialog(getString(R.string.noti), getString(R.string.write_hint_input_body), getString(R.string.common_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bodyEdit.setText("");
                    bodyEdit.requestFocus();
                }
            }, false);
        } else {
            // Submission continues from the onListLoaded override, which calls submitArticle.
            super.refreshList();
        }
    }

    private void submitArticle() {
        // A new post uses the insert endpoint; editMode switches to the update endpoint.
        String url = "/ptl/cmt/pst/PostsMob/insertPsts.mob";
        if (editMode) {
            url = "/ptl/lms/chn/ChnPrgMob/updatePsts.mob";
        }

        String inputTitle = titleEdit.getText().toString().trim();
        String inputBody = bodyEdit.getText().toString().trim();
        // 요약: 줄바꿈 5개 또는 약 100자를 넘으면 "......"로 자름
        StringBuffer contentBuf = new StringBuffer();
        char[] chars = inputBody.toCharArray();
        int i = 0;
        int lineBreakCount = 0;
        // Each character is appended before the check, so the summary is cut after a 102nd
        // character or one character past the fifth line break. Example: "a\nb\nc\nd\ne\nf" is cut
        // after "f" and gets "......". A one-line body of 101 characters is kept whole.
        for (char c : chars) {
            contentBuf.append(c);
            if (lineBreakCount > 4 || i > 100) {
                contentBuf.append("......");
                break;
            }
            if (c == '\n') {
                lineBreakCount++;
            }
            i++;
        }

        ApiClient client = new ApiClient(this);
        ApiRequest request = new ApiRequest();
        if (editMode) {
            // Only an update identifies the existing post.
            request.put("pstsNid", postDetail.getPstsNid()); // 게시물 PK(key)
        }
        request.put("brdNid", selectedBoard.getBrdNid()); // 게시판 PK(key)
        request.put("title", inputTitle); // 제목
        request.put("cont", inputBody); // 내용
        request.put("contSmry", contentBuf.toString()); // 내용요약
        // Boards of type "03" always post as notices, whatever notiYn holds.
        if ("03".equals(selectedBoard.getBrdTypCd())) {
            request.put("notiYn", "Y");
        } else {
            request.put("notiYn", notiYn); // 공지여부
        }

        // New upload uuids come first, followed by the uuids of the post's existing attachments.
        // Nothing is sent when there are neither.
        if (hasUploads() || existingAttachCount > 0) {
            List<String> uuidList = new ArrayList<>();
            uuidList.addAll(getUploadedUuids());
            if (postDetail != null) {
                if (postDetail.getAttFileList() != null) {
                    for (FileMvo attachFile : postDetail.getAttFileList()) {
                        uuidList.add(attachFile.getFileUuid());
                    }
                }
            }
            request.put("fileUuidArr", uuidList);
        }

        client.post(url, request, null, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String method) {
                Intent intent = new Intent();
                // The caller receives the board the post went to, so it can show that board.
                intent.putExtra("brdNid", selectedBoard.getBrdNid());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String message, String method) {
                // On failure the screen stays open, so the user can retry with the complete
                // button.
                dismissLoadingDialog();
                showNotice(message);
            }
        });
    }

    @Override
    protected void onAttachmentCountChanged(int position) {

    }

    @Override
    protected void onListLoaded() {
        submitArticle();
    }

    private void loadBoards() {
        // Dismissed in both the success and the failure callback.
        showLoadingDialog();
        ApiClient client = new ApiClient(this);
        ApiRequest request = new ApiRequest();
        request.put("cmtNid", communityNid);
        client.post("/ptl/lms/chn/ChnPrgMob/selectListBrd.mob", request, ChnBrdMvo[].class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String method) {
                ChnBrdMvo[] boards = (ChnBrdMvo[]) data;
                // Copied into a LinkedList because the list from Arrays.asList is fixed-size and
                // its remove would throw.
                boardList = new LinkedList<>(Arrays.asList(boards));
                if (!"01".equalsIgnoreCase(userAuthCode)) { // 권한 코드가 01이 아니면 03 유형 게시판 제외
                    for (int i = 0; i < boardList.size(); i++) {
                        ChnBrdMvo tempBoard = boardList.get(i);
                        if ("03".equalsIgnoreCase((tempBoard.getBrdTypCd()))) {
                            // Stepping i back keeps the element that shifted into slot i from
                            // being skipped. Example: in [01,03,03,02], removing index 1 moves the
                            // second 03 into index 1, which is checked next.
                            boardList.remove(i);
                            i--;
                        }
                    }
                }

                setupBoardSpinner();
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String message, String method) {
                dismissLoadingDialog();
                showNotice(message);
            }
        });
    }

    private void setupTopBar() {
        View backBtn = findViewById(R.id.topbar_iv_btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView titleView = (TextView) findViewById(R.id.topbar_tv_title);
        if (editMode) {
            titleView.setText(R.string.regist_edit_article);
        } else {
            titleView.setText(R.string.regist_new_article);
        }
        TextView complete = (TextView) findViewById(R.id.topbar_tv_button);
        complete.setText(R.string.complete);
        complete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Input is validated only here, before the upload refresh and submit chain begins.
                checkInput();
            }
        });
        complete.setVisibility(View.VISIBLE);
    }
}
