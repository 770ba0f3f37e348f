/*
 * Shows one quest attempt, identified by the "tryNid" intent extra, and lets the user act on it.
 * onCreate reads the extras, finds the views and calls loadQuestTry. Its reply goes to
 * bindQuestTry, which fills the header, sets up the media area through setupMedia and adds comment
 * rows through showComments. Comments are paged: refreshComments sends the sequence of the last
 * row shown, puts the reply in the shared questTry field and appends its comments. The owner of
 * the attempt gets edit and delete actions on the menu that onPrepareOptionsMenu captures, and
 * each user can post, edit and delete their own comments and recommend the attempt once.
 */
package net.garvotro.mobile.quest.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvotro.act.qst.imp.mvo.QuestTryCmmtMvo;
import com.garvotro.act.qst.imp.mvo.QuestTryMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.image.ImagePagerWithIndicator;
import net.garvotro.mobile.binding.LevelUpQuestDetailBinding;
import net.garvotro.mobile.quest.ContentsLayout;
import net.garvotro.mobile.ui.app.SimpleDialog;
import net.garvotro.mobile.ui.app.SimpleDialogFragment;
import net.garvotro.mobile.ui.drawable.CircleImageDrawable;

public class LevelUpQuestDetailActivity extends BaseActivity {
    private static final String TAG = LevelUpQuestDetailActivity.class.getSimpleName();

    /**
     * Id of the attempt, read from the intent with a default of 0 and sent with every server
     * request this screen makes.
     */
    private int tryNid;
    /**
     * Used only by openEditor, which copies it into questTry before handing questTry to the
     * editor.
     */
    private int levelUpQuestNid;
    private ApiClient apiClient;

    /**
     * Current detail and comment page. refreshComments swaps in a blank object while its request
     * runs, then the reply, and puts the previous object back on failure.
     */
    private QuestTryMvo questTry;
    private CircleImageDrawable profileImage;
    private TextView description;
    private TextView profileName;
    private TextView commentCount;
    private TextView profileLocation;
    private TextView profilePeriod;
    private TextView favCount;
    private View teacherOkView;
    private ContentsLayout contentsLayout;
    /**
     * Set in onPrepareOptionsMenu. bindQuestTry clears it and inflates the edit and delete items
     * into it when the current user wrote the attempt.
     */
    private Menu menu;
    private LevelUpQuestDetailBinding binding;
    /**
     * Null means the comment box posts a new comment. A value means the next submit rewrites the
     * comment with that sequence. It is set from the edit popup and cleared after a submit, on
     * either result, and on delete.
     */
    private Integer editCmmtSeq;
    /**
     * From the "isFinished" extra. When true, the edit and delete menu items only show a notice.
     */
    private boolean finished;


    /**
     * Builds a popup with edit and delete buttons for one of the user's own comments. The anchor
     * button's tag holds that comment, and the tag is copied to both popup buttons so their
     * handlers can read it back.
     */
    private void showCommentMenu(View button) {
        View menu = getLayoutInflater().inflate(R.layout.view_comment_menu, null);
        final PopupWindow popup = new PopupWindow(menu, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int[] pos = new int[2];
        button.getLocationOnScreen(pos);

        View ibEdit = menu.findViewById(R.id.common_comment_modibtn_edit);
        View ibDelete = menu.findViewById(R.id.common_comment_modibtn_del);

        ibEdit.setTag(button.getTag());
        ibDelete.setTag(button.getTag());

        ibEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                QuestTryCmmtMvo comment = (QuestTryCmmtMvo) v.getTag();
                // Switches the comment box into edit mode: it gets the existing text, takes focus
                // and shows the edit label, and insertComment then sends this sequence.
                editCmmtSeq = comment.getCmmtSeq();
                binding.commentInput.setText(comment.getCmmtCont());
                binding.commentInput.requestFocus();
                binding.commentSubmitButton.setText(R.string.reward_detail_edit);

            }
        });

        ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                confirmDeleteComment((QuestTryCmmtMvo) v.getTag());
                // The button label and the edit state are reset as soon as the delete dialog opens.
                binding.commentSubmitButton.setText(R.string.reward_detail_enter);
                editCmmtSeq = null;
            }
        });

        // A background, outside touch and focus together let a tap outside the popup, or the back
        // key, dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // The popup's left edge sits 82dp left of the button's right edge, level with the button's
        // top. For example, a button at screen x 600 with width 48, at density 2, gives 600 + 48 -
        // 164 = 484.
        popup.showAtLocation(button, Gravity.NO_GRAVITY, pos[0] + button.getWidth() - (int) DisplayUtil.dpToPx(82f, this), pos[1]);
    }

    private void confirmDeleteComment(final QuestTryCmmtMvo comment) {
        // Only when the activity isn't finishing. Confirm calls deleteComment, and cancel just
        // closes the dialog.
        if (!isFinishing()) {

            SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                @Override
                public void onPositiveActionClicked(SimpleDialogFragment dialog) {
                    super.onPositiveActionClicked(dialog);
                    deleteComment(comment);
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
     * A null result is ignored. An author id equal to the session user's id turns on the owner
     * menu, which relies on menu having been set earlier by onPrepareOptionsMenu.
     */
    private void bindQuestTry(QuestTryMvo questTryInfo) {
        if (questTryInfo != null) {
            questTry = questTryInfo;

            if (questTry.getRegUserNid() == SessionManager.getInstance(this).getUserNid()) {
                menu.clear();
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.community_notice, menu);
                super.onPrepareOptionsMenu(menu);
            }

            // Stamps the response with the id from the intent, so the questTry handed to the
            // editor carries it.
            questTry.setTryNid(tryNid);
            updateRecommendIcon();
            profileName.setText(questTry.getRegUserNm());
            profileLocation.setText(questTry.getRegUserBlng());
            profilePeriod.setText(DisplayUtil.formatDate(questTry.getRegDtm()));
            description.setText(questTry.getQuestTryCont());
            Linkify.addLinks(description, DisplayUtil.getUrlPattern(), "");
            // The full text is shown here because bindViews hides the "view all" control.
            description.setMaxLines(Integer.MAX_VALUE);

            // Some layouts may lack the tutor-recognised badge. It is shown only when the flag is
            // exactly "Y".
            if (teacherOkView != null) {
                if ("Y".equals(questTry.getTutorRcgtYn())) {
                    teacherOkView.setVisibility(View.VISIBLE);
                } else {
                    teacherOkView.setVisibility(View.GONE);
                }
            }

            favCount.setText(String.valueOf(questTry.getRcgtGainPt()));

            // Media and comments are built after the header. showComments appends to whatever rows
            // the container already holds.
            ImageLoader.loadImageWithPlaceholder(questTry.getRegUserPhotoUuid(), profileImage, R.drawable.profile_default);
            setupMedia();
            showComments();
        }
    }


    /**
     * Deletes one comment by its attempt id and comment sequence. On success every row is removed,
     * so refreshComments finds no last row, sends no lastId and reloads the comments from the
     * start.
     */
    private void deleteComment(final QuestTryCmmtMvo comment) {

        showLoadingDialog();
        ApiRequest request = new ApiRequest();
        request.put("tryNid", tryNid);
        request.put("cmmtSeq", comment.getCmmtSeq());
        apiClient.send("/act/qst/imp/QuestMob/deleteQuestTryCmmt.mob", request, Object.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object result, String s) {
                binding.commentContainer.removeAllViews();
                refreshComments();
                binding.commentInput.setText("");
            }

            @Override
            public void onResult(String s, String s2) {
                dismissLoadingDialog();
                showNotice(s);
            }
        });

    }

    /**
     * Create and edit use the same endpoint. The cmmtSeq parameter is added only in edit mode, for
     * example 17 when comment 17 is being edited.
     */
    private void insertComment(final String cmmtCont) {
        showLoadingDialog();

        ApiRequest request = new ApiRequest();
        request.put("tryNid", tryNid);
        request.put("cmmtCont", cmmtCont);
        if (editCmmtSeq != null) {
            request.put("cmmtSeq", editCmmtSeq);
        }

        apiClient.send("/act/qst/imp/QuestMob/insertQuestTryCmmt.mob", request, Object.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object result, String s) {
                // Clearing the rows before refreshing makes the reload start again from the first
                // page, so the new or edited comment appears in order.
                binding.commentContainer.removeAllViews();
                refreshComments();
                binding.commentInput.setText("");
                // Goes back to new-comment mode after a successful save.
                binding.commentSubmitButton.setText(R.string.reward_detail_enter);
                editCmmtSeq = null;
            }

            @Override
            public void onResult(String s, String s2) {

                dismissLoadingDialog();
                showNotice(s);
                // On failure edit mode is dropped while the typed text stays in the box, so a
                // second submit posts it as a new comment.
                editCmmtSeq = null;
            }
        });
    }

    private void openEditor() {
        // The editor gets the current questTry object itself, with the quest id set on it.
        // onActivityResult reloads the screen when request code 901 comes back with RESULT_OK.
        questTry.setActvtImplNid(levelUpQuestNid);
        ActionRouter.getInstance().openLevelUpQuestAdd(this, questTry);
    }

    private void confirmDeleteQuest() {

        // Same confirm flow as confirmDeleteComment, but confirm calls deleteQuest for the whole
        // attempt.
        if (!isFinishing()) {

            SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                @Override
                public void onPositiveActionClicked(SimpleDialogFragment dialog) {
                    super.onPositiveActionClicked(dialog);
                    deleteQuest();
                }

                @Override
                public void onNegativeActionClicked(SimpleDialogFragment dialog) {
                    super.onNegativeActionClicked(dialog);
                }
            };
            builder.title(getString(R.string.noti));
            builder.message(getString(R.string.common_delete_message));
            builder.positiveAction(getString(R.string.common_confirm));
            builder.negativeAction(getString(R.string.common_cancel));
            SimpleDialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
        }
    }


    private void deleteQuest() {
        showLoadingDialog();
        ApiRequest request = new ApiRequest();
        request.put("tryNid", tryNid);
        apiClient.send("/act/qst/imp/QuestMob/deleteQuestTry.mob", request, Object.class,
                new ApiClient.ResultCallback() {
                    @Override
                    public void onResult(Object result, String s) {
                        dismissLoadingDialog();
                        // After a successful delete the screen closes, because there is nothing
                        // left to show.
                        finish();

                    }

                    @Override
                    public void onResult(String errorMsg, String errorCode) {
                        dismissLoadingDialog();
                        AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
                        AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
                        showNotice(errorMsg);
                    }

                });
    }

    /**
     * Must run after the binding is set in onCreate, since it uses binding.scrollView and finds
     * the header views in the inflated layout.
     */
    private void bindViews() {
        findViewById(R.id.levelup_quest_item_all_tv_descr_viewall).setVisibility(View.GONE);
        profileImage = (CircleImageDrawable) findViewById(R.id.levelup_quest_item_all_iv_profile_img);
        description = (TextView) findViewById(R.id.tv_item_all_desc);
        profileName = (TextView) findViewById(R.id.levelup_quest_item_all_tv_profile_name);
        commentCount = (TextView) findViewById(R.id.levelup_quest_item_all_tv_count_comment);
        profileLocation = (TextView) findViewById(R.id.levelup_quest_item_all_tv_profile_location);
        profilePeriod = (TextView) findViewById(R.id.levelup_quest_item_all_tv_profile_period);
        favCount = (TextView) findViewById(R.id.levelup_quest_item_all_tv_count_fav);
        teacherOkView = findViewById(R.id.levelup_quest_item_all_teacher_ok);
        contentsLayout = (ContentsLayout) findViewById(R.id.contents_layout);

        // Loads the next page of comments once the list has been scrolled to its end
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                Rect scrollBounds = new Rect();
                binding.scrollView.getLocalVisibleRect(scrollBounds);
                View view = binding.scrollView.getChildAt(binding.scrollView.getChildCount() - 1);

                // Fetches more only when the detail has loaded, the server gave a comment count,
                // fewer rows are shown than that count, the view has moved off the top, and the
                // last child's bottom is inside the visible area. For example, with 25 comments,
                // 10 rows shown and the view scrolled to the end, the next page is requested.
                if (questTry != null && questTry.getCmmtCnt() != null && questTry.getCmmtCnt() > binding.commentContainer.getChildCount() && binding.scrollView.getScrollY() > 0 && view.getBottom() <= scrollBounds.bottom) {
                    refreshComments();
                }
            }
        });

        favCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Recommending is allowed once. The "Y" flag shows a notice instead of sending the
                // request again.
                if ("Y".equals(questTry.getRcgtYn())) {
                    showNotice(getResources().getString(R.string.level_up_quest_already_rcgt));
                } else {
                    recommend();
                }
            }
        });
    }

    /**
     * Fetches the full attempt detail. The comment container should be empty before this, as
     * onActivityResult makes it, because showComments appends.
     */
    private void loadQuestTry() {
        showLoadingDialog();
        ApiRequest request = new ApiRequest();
        request.put("tryNid", tryNid);
        apiClient.send("/act/qst/imp/QuestMob/selectQuestTryDtl.mob", request, QuestTryMvo.class,
                new ApiClient.ResultCallback() {
                    @Override
                    public void onResult(Object result, String s) {
                        dismissLoadingDialog();
                        QuestTryMvo questTryInfo = (QuestTryMvo) result;
                        bindQuestTry(questTryInfo);
                    }

                    @Override
                    public void onResult(String errorMsg, String errorCode) {
                        dismissLoadingDialog();
                        AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
                        AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
                        showNotice(errorMsg);
                    }
                });
    }


    private void setupMedia() {
        // A null media type is mapped to "" because a switch on a null String throws
        // NullPointerException. Codes other than the three below leave the media area empty after
        // the reset.
        final String mediaType = questTry.getMediaTypCd() == null ? "" : questTry.getMediaTypCd();
        contentsLayout.resetViews();
        switch (mediaType) {
            case "001":
                contentsLayout.showPager(questTry.getImageList(),
                        new ImagePagerWithIndicator.PageClickListener() {
                            @Override
                            public void onPageScrolled(int aPosition) {

                            }

                            @Override
                            public void onPageClick(int aPosition) {
                                // Opens the full-screen slide view over the pager's list, starting
                                // at the tapped page.
                                ActionRouter.getInstance().openImageSlide(LevelUpQuestDetailActivity.this,
                                        contentsLayout.getPager().getList(), aPosition);
                            }
                        });
                break;
            case "002":
            case "003":
                contentsLayout.showContents();
                contentsLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Content opens only when its status code is "08". Type "002" opens the
                        // video player and "003" opens the EPUB reader, both with the screen
                        // title. Any other status shows a notice.
                        if (questTry.getCntsInfo() != null && "08".equals(questTry.getCntsInfo().getCntsStsCd())) {
                            if ("002".equals(mediaType)) {
                                ActionRouter.getInstance().openPlayerVideo((Context) LevelUpQuestDetailActivity.this, questTry.getCntsInfo().getCntsNid(), questTry.getCntsInfo().getChNid(), getTitle().toString(), true);
                            } else {
                                ActionRouter.getInstance().openEpubBookByIntegersDefault(LevelUpQuestDetailActivity.this, questTry.getCntsInfo().getCntsNid(), questTry.getCntsInfo().getChNid(), getTitle().toString(), true);
                            }
                        } else {
                            showNotice(getResources().getString(R.string.common_not_convert_video));
                        }
                    }
                });
                break;

        }
    }

    /**
     * Posting and editing share the one submit button, and editCmmtSeq decides which happens.
     */
    private void bindCommentButton() {
        binding.commentSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });

    }

    private void recommend() {
        showLoadingDialog();
        ApiRequest request = new ApiRequest();
        request.put("tryNid", tryNid);

        apiClient.send("/act/qst/imp/QuestMob/updateRcgtGainPt.mob", request, Object.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object result, String s) {
                dismissLoadingDialog();
                // The count and the icon are updated locally from the existing value rather than
                // reloaded. For example, 4 becomes 5 and the crown switches to its "on" state.
                questTry.setRcgtGainPt(questTry.getRcgtGainPt() + 1);
                favCount.setText(String.valueOf(questTry.getRcgtGainPt()));
                questTry.setRcgtYn("Y");
                updateRecommendIcon();

            }

            @Override
            public void onResult(String errorMsg, String errorCode) {
                dismissLoadingDialog();
                AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
                AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
                showNotice(errorMsg);

            }

        });
    }

    private void updateRecommendIcon() {

        // The crown is drawn on the left of the count, in its "on" state only when the recommended
        // flag is "Y".
        int iconResId = "Y".equals(questTry.getRcgtYn()) ? R.drawable.community_ico_crown_on : R.drawable.community_ico_crown_nor;
        favCount.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(LevelUpQuestDetailActivity.this, iconResId), null,
                null, null);
    }

    /**
     * Appends one row per comment in questTry's current list and never clears the container. Each
     * row is tagged with its comment, which refreshComments reads to find lastId. Only the current
     * user's own comments keep the more button.
     */
    private void showComments() {
        LayoutInflater inflater = LayoutInflater.from(this);
        List<QuestTryCmmtMvo> commentList = questTry.getQuestTryCmmtList();

        if (commentList != null) {
            for (QuestTryCmmtMvo comment : commentList) {
                View commentItem = inflater.inflate(R.layout.item_contentdetail_coment, null);

                ImageLoader.loadImageWithPlaceholder(comment.getRegUserPhotoUuid(), (CircleImageDrawable) commentItem.findViewById(R.id.item_contentdetail_coment_image),
                        R.drawable.profile_default);
                ((TextView) commentItem.findViewById(R.id.item_contentdetail_coment_text_name)).setText(
                        comment.getRegUserNm());
                ((TextView) commentItem.findViewById(R.id.item_contentdetail_coment_text_blng)).setText(
                        comment.getRegUserBlng());
                TextView tvMessage = ((TextView) commentItem.findViewById(R.id.item_contentdetail_coment_text_message));
                tvMessage.setText(comment.getCmmtCont());
                Linkify.addLinks(tvMessage, DisplayUtil.getUrlPattern(), "");

                ((TextView) commentItem.findViewById(R.id.item_contentdetail_coment_text_time)).setText(DisplayUtil.formatDate(comment.getUpdDtm()));

                if (comment.getRegUserNid() == SessionManager.getInstance(this).getUserNid()) {
                    commentItem.findViewById(R.id.item_contentdetail_coment_btn_more).setTag(comment);
                    commentItem.findViewById(R.id.item_contentdetail_coment_btn_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCommentMenu(v);
                        }
                    });
                } else {
                    commentItem.findViewById(R.id.item_contentdetail_coment_btn_more).setVisibility(View.GONE);
                }

                commentItem.setTag(comment);
                binding.commentContainer.addView(commentItem);
            }
        }
        // The title reads as the comment title string followed by the total in brackets, for
        // example "(12)", taken from the server count rather than from the rows shown.
        binding.commentTitle.setText(getString(R.string.community_common_comment_title) + "(" + questTry.getCmmtCnt() + ")");
        commentCount.setText(String.valueOf(questTry.getCmmtCnt()));
    }

    private void submitComment() {
        // Trimmed text is written back into the box, so what the user sees matches what is sent.
        // Text that is blank after trimming gets a notice and is not sent.
        String cmmtCont = binding.commentInput.getText().toString().trim();
        binding.commentInput.setText(cmmtCont);
        if (!TextFormatter.isBlank(cmmtCont)) {
            insertComment(cmmtCont);
        } else {
            showNotice(getString(R.string.reward_afterprize_savecommtpopup));
        }
    }

    /**
     * Loads the next page of comments. When rows exist, the last row's comment sequence is sent as
     * lastId, the reply replaces questTry, and its comments are appended by showComments.
     */
    private void refreshComments() {
        showLoadingDialog();

        ApiClient apiClient = new ApiClient(this);
        ApiRequest request = new ApiRequest();
        request.put("tryNid", tryNid);
        int childCount = binding.commentContainer.getChildCount();
        if (childCount > 0) {
            QuestTryCmmtMvo comment = (QuestTryCmmtMvo) binding.commentContainer.getChildAt(childCount - 1).getTag();
            if (comment != null)
                request.put("lastId", comment.getCmmtSeq());
        }
        // The previous detail is kept so that a failed page request can put it back, leaving
        // questTry as it was.
        final QuestTryMvo previousTry = questTry;
        questTry = new QuestTryMvo();
        apiClient.send("/act/qst/imp/QuestMob/selectQuestTryDtl.mob", request, QuestTryMvo.class,
                new ApiClient.ResultCallback() {
                    @Override
                    public void onResult(Object result, String s) {
                        questTry = (QuestTryMvo) result;
                        dismissLoadingDialog();
                        showComments();
                    }

                    @Override
                    public void onResult(String errorMsg, String errorCode) {
                        questTry = previousTry;
                        dismissLoadingDialog();
                        showNotice(errorMsg);

                    }
                });

    }

    @Override
    public void showNotice(String message) {

        if (!isFinishing()) {

            // A one-button notice dialog, skipped while the activity is finishing.
            SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                @Override
                public void onPositiveActionClicked(SimpleDialogFragment dialog) {
                    super.onPositiveActionClicked(dialog);

                }
            };
            builder.title(getString(R.string.noti));
            builder.message(message);
            builder.positiveAction(getString(R.string.common_confirm));

            SimpleDialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every row is removed before the reload, because showComments appends and would otherwise
        // show duplicates.
        if (requestCode == 901 && resultCode == RESULT_OK) {
            binding.commentContainer.removeAllViews();
            loadQuestTry();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before bindViews and bindCommentButton, which read views through
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_level_up_quest_detail);

        setSupportActionBar(binding.toolbar);
        setBackIcon();

        apiClient = new ApiClient(this);
        setTitle(getString(R.string.level_up_quest_detail));

        Intent intent = getIntent();

        // A missing "tryNid" extra gives 0, which is then sent to the server as the id.
        tryNid = intent.getIntExtra("tryNid", 0);
        levelUpQuestNid = intent.getIntExtra("levelUpQuestNid", 0);
        finished = intent.getBooleanExtra("isFinished", false);
        bindViews();
        bindCommentButton();
        loadQuestTry();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home goes back. Edit and delete run only while the activity period isn't finished, and
        // handled items return true.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.community_notice_delete:
                if (!finished) {
                    confirmDeleteQuest();
                } else {
                    showNotice(getResources().getString(R.string.actvt_not_period));
                }
                break;
            case R.id.community_notice_edit:
                if (!finished) {
                    openEditor();
                } else {
                    showNotice(getResources().getString(R.string.actvt_not_period));
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Kept so that bindQuestTry can refill the menu once the detail arrives and shows that the
        // current user is the author.
        this.menu = menu;
        return super.onPrepareOptionsMenu(menu);
    }
}
