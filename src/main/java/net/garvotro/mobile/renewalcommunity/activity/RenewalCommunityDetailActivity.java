/*
 * Shows one community post with its author details, image list, counts and a paged comment list.
 * The user can like it, comment, and edit or delete their own comments, and the post's author can
 * also edit or delete the post itself. onCreate reads the starting post and community id from the
 * intent, binds the list's header and footer views, and calls reloadPost. reloadPost fetches the
 * post, binds it and then fetches the first comment page. Every server call goes through the
 * shared ApiClient and shows failures in a dialog, and postMvo is the model that the like, comment
 * and menu code all read and update.
 */
package net.garvotro.mobile.renewalcommunity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.garvotro.ptl.cmt.pst.mvo.PostsCmmtListMvo;
import com.garvotro.ptl.cmt.pst.mvo.PostsCmmtMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnHomeCmtMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnHomePostMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommentEditText;
import net.garvotro.mobile.renewalcommunity.adapter.CommunityImageAdapter;
import net.garvotro.mobile.ui.app.SimpleDialog;
import net.garvotro.mobile.ui.app.SimpleDialogFragment;
import net.garvotro.mobile.ui.drawable.CircleImageDrawable;
import net.garvotro.mobile.ui.widget.Button;
import net.garvotro.mobile.ui.widget.ToastHelper;

public class RenewalCommunityDetailActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = RenewalCommunityDetailActivity.class.getSimpleName();

    /**
     * Single client created in bindViews and reused by every request in the activity.
     */
    private ApiClient requester;
    private ListView listView;
    private CircleImageDrawable profileImage;
    private TextView boardTagView;
    private TextView userNameView;
    private TextView jobGradeView;
    private TextView deptView;
    private TextView orgView;
    private TextView dateView;
    private TextView titleView;
    private TextView contentView;
    private TextView viewCountView;
    private TextView commentCountView;
    private ImageView favIconView;
    private TextView favCountView;
    private TextView attachCountView;
    private TextView commentTitleView;
    private LinearLayout commentListLayout;
    private CommentEditText commentEditText;
    private Button commentEnterButton;
    /**
     * Community id read from the intent in onCreate, -1 when the extra is absent; it is sent with
     * every post fetch.
     */
    private Integer cmtNid;
    /**
     * Latest comment page from the server; its more flag drives the scroll listener and its total
     * drives the comment counts.
     */
    private PostsCmmtListMvo cmmtListMvo;
    private ScrollView scrollView;
    private LinearLayout attachLayout;
    private LinearLayout likeLayout;
    /**
     * Last post-list response; it is passed with its auth code to the write screen.
     */
    private ChnHomeCmtMvo homeCmtMvo;
    /**
     * The post on screen. It starts as the intent's copy so the first fetch has ids to send, then
     * is replaced by the first entry of each fetched post list.
     */
    private ChnHomePostMvo postMvo;

    /**
     * All comments bound so far, in load order. Its last entry is the paging cursor for
     * loadComments, and clearing it makes the next load start from the beginning and remove the
     * rendered rows.
     */
    List<PostsCmmtMvo> cmmtItems = new ArrayList<PostsCmmtMvo>();
    /**
     * Sequence of the comment being edited, or -1 when the input box posts a new comment.
     */
    private int editCmmtSeq = -1;
    /**
     * Guards loadComments so scroll events cannot start a second page request while one is in
     * flight; it is reset on both success and failure.
     */
    private boolean loadingCmmt = false;

    /**
     * Opens the write screen with the current post and community data. The request code 4011 must
     * match the one checked in onActivityResult, which reloads the post when that screen returns.
     */
    private void openWriteActivity() {
        Intent intent = new Intent(this, RenewalCommunityWriteArticle.class);
        intent.putExtra("cmtNid", this.homeCmtMvo.getCmtNid());
        intent.putExtra("renewal_community_mvo", homeCmtMvo);
        intent.putExtra("userAuthCd", homeCmtMvo.getUserAuthCd());
        intent.putExtra("community_write_PostsDtlResultMvo", postMvo);
        intent.putExtra("community_write_brdNid", postMvo.getBrdNid());
        startActivityForResult(intent, 4011);
    }

    /**
     * Passes the post's attachment list to the shared router, which opens the file screen.
     */
    private void openAttachFiles() {
        ActionRouter.getInstance().openCommunityFile(this, (ArrayList) postMvo.getAttFileList());
    }

    /**
     * Trims the input and writes the trimmed text back, so the box shows exactly what is sent. For
     * example, "  hi " becomes "hi", and with editCmmtSeq at -1 it goes to insertComment.
     */
    private void submitComment() {
        String text = commentEditText.getText().toString().trim();
        commentEditText.setText(text);

        if (!TextFormatter.isBlank(text)) {
            // Only a positive sequence counts as an edit. The mode is cleared when the update
            // succeeds.
            if (editCmmtSeq > 0) {
                updateComment(text);
            } else {
                insertComment(text);
            }
        } else {
            // Blank input only shows a message: nothing is sent and any edit mode is kept.
            showErrorDialog(getString(R.string.reward_afterprize_savecommtpopup));
        }
    }

    /**
     * Shows a small edit/delete popup beside the tapped more button. The button's tag holds its
     * PostsCmmtMvo, which is copied onto both popup buttons so their handlers know which comment
     * to act on.
     */
    private void showCommentMenu(View v) {
        View menuView = getLayoutInflater().inflate(R.layout.view_comment_menu, null);
        final PopupWindow popup = new PopupWindow(menuView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int[] v_pos = new int[2];
        v.getLocationOnScreen(v_pos);

        View btnEdit = menuView.findViewById(R.id.common_comment_modibtn_edit);
        View btnDel = menuView.findViewById(R.id.common_comment_modibtn_del);
        btnEdit.setTag(v.getTag());
        btnDel.setTag(v.getTag());

        // Edit makes no server call. It stores the comment's sequence, loads its text into the
        // input and relabels the enter button, so the next submit goes to updateComment.
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // This tag is the comment model set in bindComments and copied onto the popup
                // button above.
                PostsCmmtMvo mvo = (PostsCmmtMvo) v.getTag();
                editCmmtSeq = mvo.getCmmtSeq();
                commentEditText.setText(mvo.getCont());
                commentEditText.requestFocus();
                commentEnterButton.setText(R.string.reward_detail_edit);
            };
        });

        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                confirmDeleteComment((PostsCmmtMvo) v.getTag());
            }
        });

        // A background drawable, together with outside-touchable and focusable, lets a touch
        // outside the popup or the back key dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // Puts the popup's left edge 82dp left of the button's right edge, level with the button's
        // top. With a 24dp button at x=300px and density 2, x = 300 + 48 - 164 = 184.
        popup.showAtLocation(v, Gravity.NO_GRAVITY, v_pos[0] + v.getWidth() - (int) DisplayUtil.dpToPx(82.0F, this), v_pos[1]);
    }

    /**
     * Deletes one comment by post id and comment sequence. cmmtItems is cleared before the request
     * so that the reload that follows starts from the first comment page.
     */
    private void deleteComment(PostsCmmtMvo mvo) {
        showLoadingDialog();
        AppLog.logDebug(TAG, "getCmmtDeleteData ::::::::");
        ApiRequest request = new ApiRequest();
        request.put("pstsNid", postMvo.getPstsNid());
        request.put("cmmtSeq", mvo.getCmmtSeq());
        cmmtItems.clear();
        requester.post("/ptl/cmt/pst/PostsMob/deleteCmmt.mob", request, Object.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result, String resultMessage) {
                AppLog.logDebug(TAG, "onSuccess / objectMvo = " + result);
                // Reloads the whole post rather than only the comments, so bindPost refreshes the
                // counts before loadComments rebuilds the list from sequence 0.
                reloadPost();
                commentEditText.setText("");
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
                AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
                showErrorDialog(errorMsg);
            }
        });
    }

    /**
     * Asks for confirmation before deleting a comment; no dialog is shown while the activity is
     * finishing.
     */
    private void confirmDeleteComment(final PostsCmmtMvo mvo) {
        if (!isFinishing()) {
            SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                @Override
                public void onPositiveActionClicked(SimpleDialogFragment dialog) {
                    super.onPositiveActionClicked(dialog);
                    // Confirming a delete also leaves edit mode, so text left in the box is next
                    // submitted as a new comment, not as an update to the deleted one.
                    editCmmtSeq = -1;
                    commentEnterButton.setText(R.string.reward_detail_enter);
                    deleteComment(mvo);
                }

                @Override
                public void onNegativeActionClicked(SimpleDialogFragment dialog) {
                    super.onNegativeActionClicked(dialog);
                }
            };
            builder.title(getString(R.string.noti));
            builder.message(getString(R.string.community_notice_detail_comment_delete_message));
            builder.positiveAction(getString(R.string.common_confirm));
            builder.negativeAction(getString(R.string.common_cancel));
            SimpleDialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Posts a new comment. Clearing cmmtItems first makes the loadComments in onSuccess fetch from
     * sequence 0 and replace the rendered rows, so the new comment appears in server order.
     */
    private void insertComment(String message) {
        showLoadingDialog();
        AppLog.logDebug(TAG, "getCmmtInsertData ::::::::");
        ApiRequest request = new ApiRequest();
        request.put("pstsNid", postMvo.getPstsNid());
        request.put("cont", message);
        cmmtItems.clear();
        requester.post("/ptl/cmt/pst/PostsMob/insertCmmt.mob", request, Object.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result, String resultMessage) {
                AppLog.logDebug(TAG, "onSuccess / objectMvo = " + result);
                loadComments();
                commentEditText.setText("");
                // Resets the button label in case it was left showing the edit label.
                commentEnterButton.setText(R.string.reward_detail_enter);
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
                AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
                showErrorDialog(errorMsg);
            }
        });
    }

    /**
     * Sends the edited text for the comment stored in editCmmtSeq, then reloads the comments from
     * the start.
     */
    private void updateComment(String editedCmmt) {
        showLoadingDialog();
        AppLog.logDebug(TAG, "getCmmtUpdateData ::::::::");
        ApiRequest request = new ApiRequest();
        request.put("pstsNid", postMvo.getPstsNid());
        request.put("cmmtSeq", editCmmtSeq);
        request.put("cont", editedCmmt);
        cmmtItems.clear();
        requester.post("/ptl/cmt/pst/PostsMob/updateCmmt.mob", request, Object.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result, String resultMessage) {
                AppLog.logDebug(TAG, "onSuccess / objectMvo = " + result);
                // Edit mode is cleared only on success. On failure it stays set, so resubmitting
                // still updates the same comment instead of adding a new one.
                editCmmtSeq = -1;
                loadComments();
                commentEditText.setText("");
                commentEnterButton.setText(R.string.reward_detail_enter);
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
                AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
                showErrorDialog(errorMsg);
            }
        });

    }

    /**
     * Fetches the post list for this community, board and post id, sending the auth code "02" as a
     * fixed value, and rebinds the screen from the first entry. When the list is null or empty,
     * nothing is rebound and comments are not loaded.
     */
    private void loadPost(int brdNid) {
        showLoadingDialog();
        ApiRequest request = new ApiRequest();
        request.put("cmtNid", cmtNid);
        // a positive board id (e.g. returned from the write screen) overrides the post's own board
        if (brdNid > 0) {
            request.put("brdNid", brdNid);
        } else {
            request.put("brdNid", postMvo.getBrdNid());
        }
        request.put("pstsNid", postMvo.getPstsNid());
        request.put("userAuthCd", "02");
        requester.post("/ptl/lms/chn/ChnPrgMob/selectListPost.mob", request, ChnHomeCmtMvo.class, new ApiClient.ResultCallback() {

            @Override
            public void onSuccess(Object result, String resultMessage) {
                // Any exception while casting or binding is logged and swallowed; the finally
                // block still dismisses the loading dialog.
                try {
                    homeCmtMvo = (ChnHomeCmtMvo) result;
                    if(homeCmtMvo.getPstsList() != null && homeCmtMvo.getPstsList().size() > 0) {
                        postMvo = homeCmtMvo.getPstsList().get(0);
                        bindPost();
                        // Comments load only after bindPost, because bindComments writes the total
                        // into postMvo and the count views that bindPost has just filled.
                        loadComments();
                    }
                } catch (Exception e) {
                    AppLog.logException(TAG, e);
                } finally {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                dismissLoadingDialog();
                showErrorDialog(errorMsg);
            }
        });
    }

    /**
     * Shows a message with a single confirm button, skipped while the activity is finishing. Every
     * request failure path in this class reports through here.
     */
    private void showErrorDialog(String errorMsg) {
        if (!isFinishing()) {
            SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                @Override
                public void onPositiveActionClicked(SimpleDialogFragment dialog) {
                    super.onPositiveActionClicked(dialog);
                }
            };
            builder.title(getString(R.string.noti));
            builder.message(errorMsg);
            builder.positiveAction(getString(R.string.common_confirm));
            SimpleDialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Creates the API client and looks up all views. Post details sit in a header view, and
     * counts, likes, attachments and the comment area sit in a footer view. Both are added to the
     * list, whose adapter holds only the images. This must run before setListeners and any load,
     * since those use the fields set here.
     */
    private void bindViews() {
        requester = new ApiClient(this);
        listView = (ListView) findViewById(R.id.community_detail_listview);

        View headerView = View.inflate(this, R.layout.activity_renewal_community_detail_header, null);
        View footerView = View.inflate(this, R.layout.activity_renewal_community_detail_footer, null);

        profileImage = (CircleImageDrawable) headerView.findViewById(R.id.item_community_default_image);
        boardTagView = (TextView) headerView.findViewById(R.id.community_notice_icon);
        userNameView = (TextView) headerView.findViewById(R.id.item_community_default_name);
        jobGradeView = (TextView) headerView.findViewById(R.id.item_community_default_jbgp);
        deptView = (TextView) headerView.findViewById(R.id.item_community_default_dept);
        orgView = (TextView) headerView.findViewById(R.id.item_community_default_org);
        dateView = (TextView) headerView.findViewById(R.id.item_community_default_date);
        titleView = (TextView) headerView.findViewById(R.id.community_title);
        contentView = (TextView) headerView.findViewById(R.id.community_content);

        viewCountView = (TextView) footerView.findViewById(R.id.item_community_default_view_cnt_text);
        commentCountView = (TextView) footerView.findViewById(R.id.item_community_default_commenttext);
        favIconView = (ImageView) footerView.findViewById(R.id.item_community_default_favicon);
        favCountView = (TextView) footerView.findViewById(R.id.item_community_default_favtext);
        attachCountView = (TextView) footerView.findViewById(R.id.item_community_default_attachtext);

        commentTitleView = (TextView) footerView.findViewById(R.id.community_view_detail_coment_title);
        commentEditText = (CommentEditText) footerView.findViewById(R.id.community_view_detail_coment_edit);
        commentEnterButton = (Button) footerView.findViewById(R.id.community_view_detail_coment_enterbtn);
        commentListLayout = (LinearLayout) footerView.findViewById(R.id.community_view_detail_coment_list);
        scrollView = (ScrollView) footerView.findViewById(R.id.community_view_detail_scroll);


        attachLayout = (LinearLayout) footerView.findViewById(R.id.item_community_attach_layout);
        likeLayout = (LinearLayout) footerView.findViewById(R.id.item_community_like_layout);


        commentEditText.setCommentMaxCountText("1000");
        commentEditText.setHintText(R.string.activity_contents_dtl_hint_pleasewritereply);

        // Header and footer are added before bindPost sets an adapter; older Android versions
        // require addHeaderView before setAdapter.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        // Applies the like colours from the intent's copy of the post before the first fetch
        // returns.
        updateLikeState();
    }

    /**
     * Routes attachment, like and enter taps to onClick, and pages in more comments as the
     * footer's scroll view reaches its end.
     */
    private void setListeners() {
        attachLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        commentEnterButton.setOnClickListener(this);
        // Loads the next page when the scroll view's last child ends at or above the visible
        // bottom and the last page reported more. For example, a visible bottom of 1200 and a
        // child bottom of 1180 triggers a load, but 1300 does not. loadingCmmt stops repeated
        // scroll events from starting parallel requests.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                Rect scrollBounds = new Rect();
                scrollView.getLocalVisibleRect(scrollBounds);
                View v = scrollView.getChildAt(scrollView.getChildCount() - 1);
                if (cmmtListMvo != null) {
                    if ("Y".equals(cmmtListMvo.getMoreYn())) {
                        if (v.getBottom() <= scrollBounds.bottom) {
                            loadComments();
                        }
                    }
                }
            }
        });
    }

    /**
     * Refreshes like state, header text, the image adapter and the counts from postMvo. A new
     * adapter is set on every reload, replacing the previous image rows.
     */
    private void bindPost() {
        updateLikeState();
        bindPostInfo();
        List<FileMvo> imgList = postMvo.getImgFileList();
        CommunityImageAdapter adapter = new CommunityImageAdapter(this, imgList);
        listView.setAdapter(adapter);
        bindCounts();
    }

    /**
     * Writes the view, comment and like counts; the comment count set here is replaced by the
     * server total once bindComments runs.
     */
    private void bindCounts() {

        viewCountView.setText(String.valueOf(postMvo.getViewCnt())); // 조회수
        commentCountView.setText(String.valueOf(postMvo.getCmmtCnt())); // 댓글수
        favCountView.setText(String.valueOf(postMvo.getGoodCnt())); // 좋아요수

        // A null or empty attachment list shows 0 rather than a size.
        if (postMvo.getAttFileList() != null && postMvo.getAttFileList().size() > 0) {
            attachCountView.setText(String.valueOf(postMvo.getAttFileList().size()));
        } else {
            attachCountView.setText("0");
        }
    }

    /**
     * Fills the header from postMvo: profile image with a default placeholder, author name, grade,
     * department, organisation, formatted date, board name and title, with a blank title shown as
     * empty text.
     */
    private void bindPostInfo() {

        ImageLoader.loadImageWithPlaceholder(postMvo.getRegUserPrfUuid(), profileImage, R.drawable.profile_default);
        userNameView.setMaxLines(Integer.MAX_VALUE);

        userNameView.setText(postMvo.getRegUserNm()); // 등록자 명
        jobGradeView.setText(postMvo.getRegUserJbgpNm()); // 등록자 직급명
        deptView.setText(postMvo.getRegUserBlngNm()); // 등록자 소속명
        orgView.setText(postMvo.getRegUserOrgNm()); // 등록자 기관명
        dateView.setText(DisplayUtil.formatDate(postMvo.getRegDtm())); // 등록일
        boardTagView.setText(postMvo.getBrdNm()); // 게시판 명
        titleView.setText(TextFormatter.emptyIfBlank(postMvo.getTitle())); // 제목

        // Max lines are lifted so long post content is not cut off.
        contentView.setMaxLines(Integer.MAX_VALUE);

        contentView.setText(postMvo.getCont()); // 내용
        // An empty scheme prefix makes each text matched by the URL pattern link to itself as
        // written.
        Linkify.addLinks(contentView, DisplayUtil.getUrlPattern(), ""); // 링크처리
    }

    /**
     * Also restyles the board tag on every call. Any myGoodYn other than "Y", including null or
     * lowercase values, shows the off icon and the faded count colour.
     */
    private void updateLikeState() {
        boardTagView.setTextColor(ContextCompat.getColor(RenewalCommunityDetailActivity.this, R.color.program_main));
        boardTagView.setBackgroundResource(R.drawable.program_community_tag_9);
        if ("Y".equals(postMvo.getMyGoodYn())) {
            favIconView.setImageResource(R.drawable.community_btn_like_on);
            favCountView.setTextColor(ContextCompat.getColor(RenewalCommunityDetailActivity.this, R.color.program_main));
        } else {
            favIconView.setImageResource(R.drawable.community_btn_like_off);
            favCountView.setTextColor(ContextCompat.getColor(RenewalCommunityDetailActivity.this, R.color.black_opa_50));
        }
    }

    /**
     * Appends the current page to cmmtItems and inflates one row per comment into the footer
     * layout, so rows accumulate across pages until loadComments clears them. It ends by writing
     * the server total to the post, the count view and the title; a total of 42 gives the title
     * text followed by (42).
     */
    private void bindComments() {

        LayoutInflater vi = LayoutInflater.from(this);
        //paging 적용 START
        List<PostsCmmtMvo> items = cmmtListMvo.getCmmtList();
        if (items != null) {
            cmmtItems.addAll(items);
            for (PostsCmmtMvo item : items) {
                View view = vi.inflate(R.layout.item_contentdetail_coment, null);
                ImageLoader.loadImageWithPlaceholder(item.getRegUserPrfUuid(), (CircleImageDrawable) view.findViewById(R.id.item_contentdetail_coment_image), R.drawable.profile_default);
                ((TextView) view.findViewById(R.id.item_contentdetail_coment_text_name)).setText(item.getRegUserNm());
                ((TextView) view.findViewById(R.id.item_contentdetail_coment_text_blng)).setText(item.getRegUserBlngNm());
                TextView tv = (TextView) view.findViewById(R.id.item_contentdetail_coment_text_message);
                tv.setText(item.getCont());
                Linkify.addLinks(tv, DisplayUtil.getUrlPattern(), "");
                ((TextView) view.findViewById(R.id.item_contentdetail_coment_text_time)).setText(DisplayUtil.formatDate(item.getUpdDtm()));
                // Only the current user's own comments get a working more button; everyone else's
                // hides it.
                if (item.getRegUserNid() == SessionManager.getInstance(this).getUserNid()) {
                    // The tag carries the comment so showCommentMenu can hand it to the edit and
                    // delete handlers.
                    view.findViewById(R.id.item_contentdetail_coment_btn_more).setTag(item);
                    view.findViewById(R.id.item_contentdetail_coment_btn_more).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AppLog.logErrorMessage(TAG, "onClick ::::::::: item_contentdetail_coment_btn_more");
                            showCommentMenu(v);
                        }
                    });
                } else {
                    view.findViewById(R.id.item_contentdetail_coment_btn_more).setVisibility(View.GONE);
                }
                commentListLayout.addView(view);
            }
        }
        // Uses the server total, not the number of rows loaded, so the count is right while later
        // pages are still unloaded.
        postMvo.setCmmtCnt(cmmtListMvo.getTotalCnt());
        commentCountView.setText(String.valueOf(postMvo.getCmmtCnt()));
        commentTitleView.setText(getString(R.string.community_common_comment_title) + "(" + cmmtListMvo.getTotalCnt() + ")");
    }

    /**
     * Zero means no board override, so loadPost sends the post's own board id.
     */
    private void reloadPost() {
        loadPost(0);
    }

    /**
     * Fetches one page of up to 30 comments from a cursor and hands it to bindComments. Calls made
     * while a page is still loading are ignored.
     */
    private void loadComments() {
        if(!loadingCmmt) {
            showLoadingDialog();
            AppLog.logDebug(TAG, "getCmmtData ::::::::");

            loadingCmmt = true;
            ApiRequest request = new ApiRequest();
            request.put("pstsNid", postMvo.getPstsNid());

            // start from the beginning, or continue after the last loaded comment
            if(cmmtItems == null || cmmtItems.isEmpty()) {
                // Sequence 0 requests the first page. The existing rows are removed so
                // bindComments rebuilds the list instead of appending duplicates.
                request.put("cmmtSeq", 0);
                commentListLayout.removeAllViews();
            } else {
                // The last loaded comment's sequence is the cursor: if the loaded rows end at
                // sequence 57, the request sends 57.
                request.put("cmmtSeq", cmmtItems.get(cmmtItems.size() - 1).getCmmtSeq());
            }

            request.put("pageSize", 30);
            requester.post("/ptl/cmt/pst/PostsMob/selectListCmmtByPsts.mob", request, PostsCmmtListMvo.class, new ApiClient.ResultCallback() {
                @Override
                public void onSuccess(Object result, String resultMessage) {
                    dismissLoadingDialog();
                    AppLog.logDebug(TAG, "onSuccess / objectMvo = " + result);
                    try {
                        cmmtListMvo = (PostsCmmtListMvo) result;
                        AppLog.logDebug(TAG, "mvo.TotalCnt = " + cmmtListMvo.getTotalCnt());
                        AppLog.logDebug(TAG, "mvo.PstsList = " + (cmmtListMvo.getCmmtList() != null ? cmmtListMvo.getCmmtList().size() : "0"));
                    } catch (Exception e) {
                        AppLog.logException(TAG, e);
                    }
                    bindComments();
                    // Clearing the flag after binding lets the scroll listener request the next
                    // page.
                    loadingCmmt = false;
                }

                @Override
                public void onFailure(String errorMsg, String errorCode) {
                    dismissLoadingDialog();
                    AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
                    AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
                    loadingCmmt = false;
                    showErrorDialog(errorMsg);
                }
            });
        }
    }


    /**
     * Adds the user's like on the server, then updates postMvo locally instead of refetching: the
     * flag becomes "Y" and the count grows by one.
     */
    private void insertLike() {
        showLoadingDialog();
        AppLog.logDebug(TAG, "getPostGoodInsertData ::::::::");
        ApiRequest request = new ApiRequest();
        request.put("pstsNid", postMvo.getPstsNid());
        requester.post("/ptl/cmt/pst/PostsMob/insertGood.mob", request, Object.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result, String resultMessage) {
                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onSuccess / objectMvo = " + result);
                favIconView.setBackgroundResource(R.drawable.community_btn_like_on);
                postMvo.setMyGoodYn("Y");
                postMvo.setGoodCnt(postMvo.getGoodCnt() + 1);
                updateLikeState();
                // Counts above 999 are capped for display, so 1000 likes show as 999+.
                if (postMvo.getGoodCnt() > 999) {
                    favCountView.setText(String.valueOf(999).concat("+"));
                } else {
                    favCountView.setText(String.valueOf(postMvo.getGoodCnt()));
                }
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
                AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
                showErrorDialog(errorMsg);
            }
        });

    }

    /**
     * Removes the like, sets the flag to "n" (which updateLikeState treats as not liked) and
     * lowers the local count by one. It uses the same 999+ display cap and then shows a toast.
     */
    private void deleteLike() {
        showLoadingDialog();
        AppLog.logDebug(TAG, "getPostGoodDeleteData ::::::::");
        ApiRequest request = new ApiRequest();
        request.put("pstsNid", postMvo.getPstsNid());
        requester.post("/ptl/cmt/pst/PostsMob/deleteGood.mob", request, Object.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result, String resultMessage) {
                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onSuccess / objectMvo = " + result);
                favIconView.setBackgroundResource(R.drawable.community_btn_like_off);
                postMvo.setMyGoodYn("n");
                postMvo.setGoodCnt(postMvo.getGoodCnt() - 1);
                updateLikeState();
                if (postMvo.getGoodCnt() > 999) {
                    favCountView.setText(String.valueOf(999).concat("+"));
                } else {
                    favCountView.setText(String.valueOf(postMvo.getGoodCnt()));
                }
                ToastHelper.makeText(getApplicationContext(), R.string.community_notice_detail_good_delete_toast, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
                AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
                showErrorDialog(errorMsg);
            }
        });

    }

    /**
     * Deletes the whole post; on success it closes this screen with RESULT_OK for its opener.
     */
    private void deletePost() {
        showLoadingDialog();
        AppLog.logDebug(TAG, "getCmmtDeleteData ::::::::");
        ApiRequest request = new ApiRequest();
        request.put("pstsNid", postMvo.getPstsNid());
        requester.post("/ptl/cmt/pst/PostsMob/deletePsts.mob", request, Object.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result, String resultMessage) {
                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onSuccess / objectMvo = " + result);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
                AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
                showErrorDialog(errorMsg);
            }
        });
    }

    /**
     * Asks for confirmation before deletePost; nothing is sent on cancel.
     */
    private void confirmDeletePost() {
        if (!isFinishing()) {
            SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                @Override
                public void onPositiveActionClicked(SimpleDialogFragment dialog) {
                    super.onPositiveActionClicked(dialog);
                    deletePost();
                }

                @Override
                public void onNegativeActionClicked(SimpleDialogFragment dialog) {
                    super.onNegativeActionClicked(dialog);
                }
            };
            builder.title(getString(R.string.noti));
            builder.message(getString(R.string.community_notice_detail_delete_message));
            builder.positiveAction(getString(R.string.common_confirm));
            builder.negativeAction(getString(R.string.common_cancel));
            SimpleDialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Handles the write screen's return whatever its result code. It clears the comment cursor and
     * reloads the post with the returned board id, or 0 to keep the post's own board when no data
     * comes back. This screen is then also marked RESULT_OK for its opener.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (requestCode == 4011) {
            cmmtItems.clear();
            loadPost(data != null ? data.getIntExtra("brdNid", 0) : 0);
            setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Always reports RESULT_OK, whether or not anything changed.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Liking toggles on the current flag: "Y" removes the like, and anything else adds one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_community_like_layout:
                if ("Y".equals(postMvo.getMyGoodYn())) {
                    deleteLike();
                } else {
                    insertLike();
                }
                break;
            case R.id.item_community_attach_layout:
                openAttachFiles();
                break;
            case R.id.community_view_detail_coment_enterbtn:
                submitComment();
                break;
        }
    }

    /**
     * Order matters here. postMvo and cmtNid are read from the intent before bindViews, because
     * updateLikeState in bindViews and the first loadPost both read postMvo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renewal_community_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            setBackIcon();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (getIntent() != null) {
            postMvo = (ChnHomePostMvo) getIntent().getSerializableExtra("community_write_pstsMvo");
            cmtNid = getIntent().getIntExtra("community_cmt_nid", -1);
        }
        setTitle(getString(R.string.myboard_more));
        bindViews();
        setListeners();

        reloadPost();
    }



    /**
     * Home acts like back, so it also returns RESULT_OK. The edit and delete items exist only when
     * onPrepareOptionsMenu inflated them for the author.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            case R.id.community_notice_delete:
                confirmDeletePost();
                result = true;
                break;
            case R.id.community_notice_edit:
                openWriteActivity();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * The author id comes as a string and is parsed before comparing with the session user id; for
     * anyone else the menu is left as it is.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // only the author gets the edit/delete menu
        if (Integer.parseInt(postMvo.getRegUserNid()) == SessionManager.getInstance(this).getUserNid()) {
            menu.clear();
            getMenuInflater().inflate(R.menu.community_notice, menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
