/*
 * Fetches one content's detail with the ids from the intent and keeps it in detail, which every
 * button waits for. showDetail fills the views and the comment list from that single response. So
 * every change made here, whether a rating or a sent, edited or deleted comment, is followed by
 * loadDetail, which fetches everything again instead of patching the list. replyTo and editing
 * together decide what the send button does, and both are cleared once a send succeeds.
 */
package net.garvotro.mobile.category;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotro.cms.biz.ctm.mvo.CmsCntsDtlMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.adapter.CommentListAdapter2;
import net.garvotro.mobile.ui.widget.ToastHelper;

/**
 * A content's detail: picture, title, category, views and rating, summary; play it in the viewer
 * of its type, rate it, download it when allowed, and read and write comments. Extras:
 * "extra_cntsNid" and "extra_chNid" (required), "extra_crsNid", "extra_cnts_acvtimpl_nid",
 * "extra_clipNid", "isFromCourse", "extra_prmtAuthYn", "extra_promoOpenTypCd". Ends with RESULT_OK
 * so the list it came from shows new counts.
 */
public class ContentDetailActivity extends BaseActivity implements View.OnClickListener, CommentListAdapter2.CommentListener {

    private int cntsNid;
    private int chNid;
    private CmsCntsDtlMvo detail;
    private CommentApi commentApi;
    private CommentListAdapter2 commentAdapter;
    private EditText commentEdit;
    /** The comment a reply goes under, or the one being edited; null writes a new comment. */
    private CommentListAdapter2.CommentItem replyTo;
    /**
     * This is checked before replyTo when sending, so an edit wins even if a reply target is also
     * set. onGroupClick clears it, but onEdit leaves replyTo as it was.
     */
    private CommentListAdapter2.CommentItem editing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_content_detail);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(getIntent().getStringExtra("promotion_nm"));
        cntsNid = getIntent().getIntExtra("extra_cntsNid", 0);
        chNid = getIntent().getIntExtra("extra_chNid", 0);
        // CommentApi is built once from the two ids, so every comment call targets this content. A
        // missing extra gives 0 for either id.
        commentApi = new CommentApi(this, chNid, cntsNid);
        commentAdapter = new CommentListAdapter2(this, true, this);
        ((ExpandableListView) findViewById(R.id.screens_content_comments)).setAdapter(commentAdapter);
        commentEdit = (EditText) findViewById(R.id.screens_content_comment_edit);
        findViewById(R.id.screens_content_play).setOnClickListener(this);
        findViewById(R.id.screens_content_rate).setOnClickListener(this);
        findViewById(R.id.screens_content_download).setOnClickListener(this);
        findViewById(R.id.screens_content_comment_send).setOnClickListener(this);
        // The result is set to OK at once, so the caller gets RESULT_OK however this screen ends,
        // including after a failed load.
        setResult(RESULT_OK);
        loadDetail();
    }

    private void loadDetail() {
        ApiRequest request = new ApiRequest();
        request.put("cntsNid", cntsNid);
        request.put("chNid", chNid);
        // Optional ids are sent as 0 when their extras are missing.
        request.put("crsNid", getIntent().getIntExtra("extra_crsNid", 0));
        request.put("actvtImplNid", getIntent().getIntExtra("extra_cnts_acvtimpl_nid", 0));
        request.put("clipNid", getIntent().getIntExtra("extra_clipNid", 0));
        request.putString("prmtAuthYn", getIntent().getStringExtra("extra_prmtAuthYn"));
        request.putString("promoOpenTypCd", getIntent().getStringExtra("extra_promoOpenTypCd"));
        showLoadingDialog();
        new ApiClient(this).post("/cms/biz/ctm/CntsMob01/selectCmsCntsDtl.mob", request, CmsCntsDtlMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                dismissLoadingDialog();
                // Without a detail there is nothing to show, so the screen ends through the
                // finishing alert.
                if (data == null) {
                    showFinishAlert(getString(R.string.common_no_data));
                } else {
                    showDetail((CmsCntsDtlMvo) data);
                }
            }

            @Override
            public void onFailure(String message, String code) {
                dismissLoadingDialog();
                showFinishAlert(message);
            }
        });
    }

    /**
     * This runs on every reload, so each view is set outright, including hiding download or
     * comments when their flags are off.
     */
    private void showDetail(CmsCntsDtlMvo detail) {
        this.detail = detail;
        setTitle(detail.getCntsTitle());
        ImageLoader.loadImage(detail.getRepImgFileUuid(), (ImageView) findViewById(R.id.screens_content_image));
        ((TextView) findViewById(R.id.screens_content_title)).setText(detail.getCntsTitle());
        ((TextView) findViewById(R.id.screens_content_info)).setText(TextFormatter.formatString(this, R.string.screens_content_info,
                TextFormatter.emptyIfBlank(detail.getCtgrNmPathVal()), String.valueOf(detail.getCntsHitFgr()), String.valueOf(detail.getCntsAvgMrkPt())));
        ((TextView) findViewById(R.id.screens_content_summary)).setText(detail.getCntsSmry());
        // Only an exact "Y" shows the download button, and the comment views below follow the same
        // rule. Any other value or null hides them.
        findViewById(R.id.screens_content_download).setVisibility("Y".equals(detail.getDwnYn()) ? View.VISIBLE : View.GONE);
        boolean commentsOn = "Y".equals(detail.getCmmtUseYn());
        findViewById(R.id.screens_content_comment_layout).setVisibility(commentsOn ? View.VISIBLE : View.GONE);
        findViewById(R.id.screens_content_comments).setVisibility(commentsOn ? View.VISIBLE : View.GONE);
        // The comment list is replaced whole from the response, which is how sent, edited and
        // deleted comments appear.
        commentAdapter.setComments(detail.getCmsCntsCmmtList());
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Until a detail has loaded, and for good if it never does, every button is ignored.
        if (detail == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.screens_content_play:
                play();
                break;
            case R.id.screens_content_rate:
                // A new dialog is made for each tap. Only a completed rating reloads the detail,
                // so the views and rating shown come fresh from the server, while cancelling
                // changes nothing.
                RatingDialog ratingDialog = new RatingDialog(this);
                ratingDialog.setDetail(detail);
                ratingDialog.showRatingDialog(new RatingDialog.RatingListener() {
                    @Override
                    public void onRated() {
                        loadDetail();
                    }

                    @Override
                    public void onCancelled() {
                    }
                });
                break;
            case R.id.screens_content_download:
                download();
                break;
            case R.id.screens_content_comment_send:
                // The text is trimmed first, so whitespace-only input is dropped by sendComment.
                sendComment(commentEdit.getText().toString().trim());
                break;
        }
    }

    /** Opens the content in the viewer its type code names. */
    private void play() {
        ActionRouter router = ActionRouter.getInstance();
        String title = detail.getCntsTitle();
        boolean fromCourse = getIntent().getBooleanExtra("isFromCourse", false);
        // A type code with no case here, such as CNT02 or CNT04, opens nothing.
        switch (TextFormatter.emptyIfBlank(detail.getCntsTypCd())) {
            case "CNT01":
                router.openPlayerVideo(this, cntsNid, chNid, title, false);
                break;
            case "CNT03":
            // CNT03 and CNT06 open the same viewer.
            case "CNT06":
                router.openEpubBookWithFlag(this, cntsNid, chNid, title, -1, -1, fromCourse);
                break;
            case "CNT05":
                router.openScormDefault(this, cntsNid, chNid, title, fromCourse, detail.getViewSeCd());
                break;
            case "CNT07":
                router.openHtml5(this, chNid, cntsNid, title, detail.getViewSeCd());
                break;
            case "CNT08":
                router.openSwipeImage(this, cntsNid, chNid, title, detail.getViewSeCd(), fromCourse);
                break;
        }
    }

    private void download() {
        // Free space is checked against the size the detail reports before anything starts. Too
        // little space shows a notice and starts no download.
        if (!ContentDownloader.hasEnoughStorage(detail.getDwnFileSize())) {
            showNotice(getString(R.string.screens_content_no_space));
            return;
        }
        showLoadingDialog();
        // The loading dialog is dismissed in onDownloadError and in both result callbacks, while
        // the progress callbacks do nothing.
        new ContentDownloader(this).downloadContents(detail, new ContentDownloader.DownloadStateListener() {
            @Override
            public void onDownloadComplete() {
            }

            @Override
            public void onDownloadError(int status) {
                dismissLoadingDialog();
                showNotice(getString(R.string.community_toast_file_down_fail));
            }

            @Override
            public void onUnzipFinish() {
            }

            @Override
            public void onUnzipStart() {
            }

            @Override
            public void onUnzipFailed() {
            }
        }, new ContentDownloader.DownloadResultListener() {
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                ToastHelper.makeText(ContentDetailActivity.this, getString(R.string.screens_content_downloaded), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String msg, String code) {
                dismissLoadingDialog();
                showNotice(msg);
            }
        });
    }

    private void sendComment(String text) {
        // Empty text sends nothing and keeps replyTo and editing as they were.
        if (text.isEmpty()) {
            return;
        }
        ApiClient.ResultCallback done = new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                // Only a success clears the box and resets the mode to a new top comment. A
                // failure keeps the text and the mode so the user can retry.
                commentEdit.setText("");
                commentEdit.setHint(R.string.screens_comment_hint);
                replyTo = null;
                editing = null;
                loadDetail();
            }

            @Override
            public void onFailure(String message, String code) {
                showNotice(message);
            }
        };
        if (editing != null) {
            // An edit keeps the comment's existing image id, so only its text changes.
            commentApi.updateComment(editing.getCommentId(), text, editing.getImageUuid(), done);
        } else if (replyTo != null) {
            commentApi.writeReply(replyTo.getCommentId(), text, done);
        } else {
            commentApi.writeTopComment(text, null, done);
        }
    }

    private CommentListAdapter2.CommentItem commentAt(int groupPosition, int childPosition) {
        // A childPosition below 0 selects the group row itself, and any other value selects a
        // child under it. For example, (2, -1) is the third group row and (2, 0) is its first
        // child.
        return (CommentListAdapter2.CommentItem) (childPosition < 0 ? commentAdapter.getGroup(groupPosition)
                : commentAdapter.getChild(groupPosition, childPosition));
    }

    /** A tap on a comment makes the next one written a reply to it. */
    @Override
    public void onGroupClick(int groupPosition) {
        // Only group rows become reply targets, because the child index is fixed at -1. Starting a
        // reply also drops any edit in progress.
        replyTo = commentAt(groupPosition, -1);
        editing = null;
        commentEdit.setHint(R.string.screens_comment_reply_hint);
        commentEdit.requestFocus();
    }

    @Override
    public void onEdit(int groupPosition, int childPosition) {
        editing = commentAt(groupPosition, childPosition);
        // The comment's current text is loaded into the box for changing.
        commentEdit.setText(editing.getContent());
        commentEdit.requestFocus();
    }

    @Override
    public void onDelete(int groupPosition, int childPosition) {
        // The delete request goes out at once with no confirmation step, and a success reloads the
        // detail.
        commentApi.deleteComment(commentAt(groupPosition, childPosition).getCommentId(), new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                loadDetail();
            }

            @Override
            public void onFailure(String message, String code) {
                showNotice(message);
            }
        });
    }

    @Override
    public void onImageClick(int groupPosition, int childPosition) {
        // The comment's image id is passed to the viewer as it stands.
        ActionRouter.getInstance().openImageViewerSingle(this, commentAt(groupPosition, childPosition).getImageUuid());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
