/*
 * Shows one reward winner's review. A header above the comment list holds the reward details
 * (period, announcement date, product, points, view and comment counts), the review text and
 * image, and a comment box with a post-or-edit button. onCreate reads the review id from the
 * intent and sends a NORMAL request for the detail. Every reply goes through one shared callback,
 * which branches on the mode field that sendRequest sets just before each post, so each reply is
 * taken to belong to the latest request sent. Saving, editing and deleting a comment each end by
 * sending NORMAL again, so the header and a new comment adapter are rebuilt from server data. The
 * editing flag and selectedIndex carry the chosen comment from the list's edit or delete action to
 * the later request.
 */
package net.garvotro.mobile.reward.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.ptl.rwd.rwd.mvo.RewardWinnerCmmtMvo;
import com.garvotro.ptl.rwd.rwd.mvo.RewardWinnerDtlMvo;
import com.garvotro.ptl.rwd.rwd.mvo.RewardWinnerMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommentEditText;
import net.garvotro.mobile.adapter.CommentListAdapter;
import net.garvotro.mobile.ui.widget.Button;

public class RewardAfterPrizeActivity extends BaseActivity {

    private static final String TAG = RewardAfterPrizeActivity.class.getSimpleName();

    /**
     * Inflated once in initViews and added to the list as its header. All detail views and the
     * comment box are looked up inside it, and the NORMAL reply also reads the description image
     * view from it.
     */
    private View headerView;

    /**
     * After every reply whose mode isn't ADDLIST, this adapter is replaced with a new one. The
     * ADDLIST branch appends to the current adapter instead.
     */
    private CommentListAdapter commentAdapter;       // 덧글 정보 어댑터


    // 헤더,  상세 영역
    private TextView titleView;         // 보상명
    private TextView dateView;          // 보상기간
    private TextView announceView;         // 당첨자 공지일
    private TextView productNameView;     // 상품명
    private TextView productQuantityView;     // 제공수량
    private TextView milePointView;          // 참여 포인트
    private TextView viewCountView;             // 조회수
    private TextView commentCountView;      // 댓글수
    private TextView commentCountDetailView;


    // 하단 영역
    private TextView bottomTitleView;        // 하단 -> 타이틀
    private TextView bottomUserNameView;        // 하단 -> 사용자명
    private TextView bottomGroupNameView;         // 하단 -> 그룹명
    private TextView bottomRegDateView;         // 하단 -> 등록일
    private TextView bottomContentView;

    private ImageView centerImageView;
    private Button enterButton;  // 해당 페이지에서  댓글달기  버튼
    /**
     * Built once in initViews and passed to each new adapter, so every rebuilt list keeps the same
     * delete and edit handling.
     */
    private CommentListAdapter.CommentActionListener commentListener;
    /**
     * Null until the first NORMAL reply arrives. bindDetail and setupToolbar read it, so they run
     * only from that reply.
     */
    private RewardWinnerMvo winner;
    /**
     * Set from the detail reply. selectedIndex points into this list, so a stored index only
     * matches until the next NORMAL reply swaps the list.
     */
    private List<RewardWinnerCmmtMvo> comments;

    /**
     * Position in comments of the comment to edit or delete. onEdit sets it at once; a delete sets
     * it only when the user confirms the dialog.
     */
    private int selectedIndex;

    private CommentEditText commentEditText;
    /**
     * Records which request is outstanding. sendRequest sets it before posting, and
     * requestListener switches on it when the reply arrives.
     */
    private String mode;

    /**
     * True after onEdit loads a comment into the box, which makes submitComment send EDITREPLY
     * instead of SAVEREPLY. It is cleared by a delete, by confirming the empty-input notice and by
     * a successful edit.
     */
    private boolean editing = false;
    /**
     * When true, the NORMAL reply skips loading the description image.
     */
    private boolean descLoaded = false;

    private ListView listView;
    /**
     * Review id from the intent extra rwdRevNid. It falls back to 1 when extras exist but lack
     * that key, and stays 0 when the intent has no extras. It is sent with the detail and
     * new-comment requests.
     */
    private int revNid;

    private void initViews() {
        // Inflated with no parent because the view is attached to the list below as a header
        // rather than here.
        headerView = getLayoutInflater().inflate(R.layout.header_reward_after_prize, null);

        listView = (ListView) findViewById(R.id.reward_after_list_listview);
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves every touch to the list's own scrolling and click
                // handling.
                return false;
            }
        });

        // Only logs scroll state changes; nothing is loaded on scroll.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                AppLog.logDebug(TAG, "onScrollStateChanged");


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });

        commentEditText = (CommentEditText) headerView.findViewById(R.id.reward_after_edittext);
        commentCountView = (TextView) headerView.findViewById(R.id.reward_after_commentsize);

        //간단정보
        titleView = (TextView) headerView.findViewById(R.id.rwd_aft_prize_dtl_titletextview);
        dateView = (TextView) headerView.findViewById(R.id.rwd_aft_prize_dtl_dtmtextview);
        announceView = (TextView) headerView.findViewById(R.id.rwd_aft_prize_dtl_anntextview);
        productNameView = (TextView) headerView.findViewById(R.id.rwd_aft_prize_dtl_prdnmtextview);
        productQuantityView = (TextView) headerView.findViewById(R.id.rwd_aft_prize_dtl_prdqtytextview);
        milePointView = (TextView) headerView.findViewById(R.id.rwd_aft_prize_dtl_milepttextview);
        viewCountView = (TextView) headerView.findViewById(R.id.rwd_aft_prize_dtl_viewtextview);
        commentCountDetailView = (TextView) headerView.findViewById(R.id.rwd_aft_prize_dtl_cmmttextview);

        //하단정보
        bottomTitleView = (TextView) headerView.findViewById(R.id.rwd_aft_prize_dtl_bot_titletextview);
        bottomUserNameView = (TextView) headerView.findViewById(R.id.rwd_aft_prize_dtl_bot_usernmtextview);
        bottomGroupNameView = (TextView) headerView.findViewById(R.id.rwd_aft_prize_dtl_bot_grpnmtextview);
        bottomRegDateView = (TextView) headerView.findViewById(R.id.rwd_aft_prize_dtl_bot_regdtmtextview);
        bottomContentView = (TextView) headerView.findViewById(R.id.rwd_aft_prize_dtl_bot_revconttextview);

        centerImageView = (ImageView) headerView.findViewById(R.id.reward_after_center_imageview);
        enterButton = (Button) headerView.findViewById(R.id.reward_after_cmtenterbutton);

        // The same button posts a new comment or saves an edit, and its label switches between the
        // enter and edit strings to show which will happen.
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.logDebug(TAG, "doInsertComment()1");
                submitComment();
            }
        });

        // 댓글 삭제 및 수정 작업
        commentListener = new CommentListAdapter.CommentActionListener() {
            @Override
            public void onDelete(int index) {
                // A delete cancels any edit in progress, so the next press of the button posts a
                // new comment.
                if (editing) {
                    editing = false;
                }
                // The index is only passed on here; selectedIndex changes only if the user
                // confirms.
                showDialog("DELETEREPLY", index);
            }

            @Override
            public void onEdit(int index) {
                // 이 부분에 수정 작업 입니다.
                commentEditText.setText(comments.get(index).getCmmtCont());
                enterButton.setText(R.string.reward_detail_edit);

                selectedIndex = index;
                editing = true;
            }
        };

        // The header goes in here, before the reply callback first sets an adapter on the list.
        listView.addHeaderView(headerView);


    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.reward_detail_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            setBackIcon();
            // This runs from the NORMAL reply, after winner has been set.
            actionBar.setTitle(winner.getRwdNm());
        }

    }


    // 상세 정보 표시
    private void bindDetail() {
        // The count text uses the server total from getCmmtCnt, not comments.size(). With an empty
        // list it shows (0) whatever that total is; with comments it shows, for example, (12).
        if (comments.size() > 0) {
            commentCountView.setText("(" + winner.getCmmtCnt() + ")");
        } else {
            commentCountView.setText("(0)");
        }

        titleView.setText(winner.getRwdNm());           //보상명
        dateView.setText(getString(R.string.reward_write_rewarddate) + " : " + DisplayUtil.formatDate(winner.getRwdStrDtm()) + " ~ " + DisplayUtil.formatDate(winner.getRwdEndDtm()));  //보상기간
        // Once the actual announcement date is set it is shown. While it is null, the due date is
        // shown after the same label.
        if (winner.getWnAnnDtm() == null) {
            announceView.setText(getString(R.string.reward_write_noticewinner) + " : " + DisplayUtil.formatDate(winner.getWnAnnDueDtm()));
        } else {
            announceView.setText(getString(R.string.reward_write_noticewinner) + " : " + DisplayUtil.formatDate(winner.getWnAnnDtm()));
        }       //당첨자 발표
        productNameView.setText(getString(R.string.reward_write_productname) + " : " + winner.getPrdtNm());  //보상 상품명
        productQuantityView.setText(getString(R.string.reward_write_productquantity) + " : " + winner.getPrdtQty());  //제공수량
        milePointView.setText(getString(R.string.reward_write_joinpoint) + " : " + winner.getNeedMilePt());  //참여 포인트
        viewCountView.setText(String.valueOf(winner.getViewCnt()));
        commentCountDetailView.setText(String.valueOf(winner.getCmmtCnt()));

        bottomTitleView.setText(winner.getRevTitle());
        bottomUserNameView.setText(winner.getUserNm());
        bottomGroupNameView.setText(winner.getBlngNm());
        bottomRegDateView.setText(winner.getRegDtm());
        bottomContentView.setText(String.valueOf(winner.getRevCont()));

        ImageLoader.loadImageSized(
                winner.getRevFileUuid(),
                centerImageView,
                R.drawable.no_image,
                -1.0F, -1.0F);

    }

    /**
     * 댓글 다이얼로그 처리
     *
     * @param flag
     * @param position
     */
    private void showDialog(String flag, final int position) {

        // Only two flags are handled; any other flag shows nothing.
        switch (flag) {
            case "EMPTYEDITTEXT":
                // Confirming clears the box and leaves edit mode, so the next non-empty submit
                // posts a new comment.
                showDialogByResFlag(R.string.noti,
                        R.string.reward_afterprize_savecommtpopup,
                        R.string.common_confirm,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commentEditText.setText("");
                                enterButton.setText(R.string.reward_detail_enter);
                                editing = false;
                            }
                        }, true
                );

                break;


            // Cancel only clears the box and relabels the button; onDelete has already cleared the
            // editing flag.
            case "DELETEREPLY":
                showDialogByRes(
                        R.string.noti,
                        R.string.community_notice_detail_comment_delete_message,
                        R.string.common_cancel,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commentEditText.setText("");
                                enterButton.setText(R.string.reward_detail_enter);
                            }
                        },
                        R.string.common_confirm,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // selectedIndex is set right before sendRequest reads it, so the
                                // confirmed row is the one deleted even if an earlier edit had
                                // chosen another row.
                                selectedIndex = position;

                                // 댓글 삭제 진행
                                sendRequest("DELETEREPLY");
                                commentEditText.setText("");
                                enterButton.setText(R.string.reward_detail_enter);
                            }
                        }
                );
                break;
        }
    }

    /**
     * 보상상세,  보상댓글  모두 이쪽에서 처리
     *
     * @param flag 모드  (NORMAL(상세), SAVEREPLY(댓글 등록), EDITREPLY(댓글 수정), DELETEREPLY(댓글 삭제))
     */
    private void sendRequest(String flag) {

        // Each call makes a new client and request. Every post shares requestListener, which
        // dispatches on mode.
        ApiClient client = new ApiClient(this);
        ApiRequest request = new ApiRequest();

        switch (flag) {

            case "NORMAL":
                mode = "NORMAL";
                // NORMAL fetches the whole detail, including the comment list, and its reply
                // rebuilds the header and the adapter.
                request.put("rwdRevNid", revNid);

                client.post("/ptl/rwd/rwd/RewardMob/selectRewardWinnerDtl.mob",
                        request,
                        RewardWinnerDtlMvo.class,
                        requestListener);

                break;

            case "SAVEREPLY":
                mode = "SAVEREPLY";
                request.put("rwdRevNid", revNid);
                // The text is trimmed before sending; submitComment has already turned blank text
                // away.
                request.put("cmmtCont", commentEditText.getText().toString().trim());

                client.post("/ptl/rwd/rwd/RewardMob/insertRewardWinnerCmmt.mob",
                        request,
                        RewardWinnerDtlMvo.class,
                        requestListener);
                break;


            case "EDITREPLY":
                mode = "EDITREPLY";
                // Edit and delete address the comment by its own id, taken from comments at
                // selectedIndex, not by the review id.
                request.put("rwdRevCmmtNid", comments.get(selectedIndex).getRwdRevCmmtNid());
                request.put("cmmtCont", commentEditText.getText().toString().trim());

                client.post("/ptl/rwd/rwd/RewardMob/updateRewardWinnerCmmt.mob",
                        request,
                        RewardWinnerDtlMvo.class,
                        requestListener);
                break;

            case "DELETEREPLY":
                mode = "DELETEREPLY";
                request.put("rwdRevCmmtNid", comments.get(selectedIndex).getRwdRevCmmtNid());

                client.post("/ptl/rwd/rwd/RewardMob/deleteRewardWinnerCmmt.mob",
                        request,
                        null,
                        requestListener);
                break;
        }
    }


    /**
     * 서버 응답 처리
     */
    @SuppressWarnings("unchecked")
    private final ApiClient.ResultCallback requestListener = new ApiClient.ResultCallback() {

        @Override
        public void onSuccess(Object objectMvo, String resultCode) {
            AppLog.logDebug(TAG, "onSuccess / objectMvo = " + objectMvo);

            try {

                // mode is read when the reply arrives, so it must still hold the value sendRequest
                // set for this request.
                switch (mode) {
                    case "NORMAL":
                        RewardWinnerDtlMvo winnerDtlMvo = (RewardWinnerDtlMvo) objectMvo;

                        // 헤더부분
                        ImageView descImageView = (ImageView) headerView.findViewById(R.id.rwd_aft_prize_dtl_descimageview);
                        if (!descLoaded) {
                            ImageLoader.loadImageSized(
                                    winnerDtlMvo.getRewardWinnerMvo().getDescFileUuid(),
                                    descImageView,
                                    R.drawable.no_image,
                                    -1.0F, -1.0F);
                        }

                        if (winnerDtlMvo != null) {
                            winner = winnerDtlMvo.getRewardWinnerMvo();
                            comments = winnerDtlMvo.getList();
                        }
                        bindDetail();
                        setupToolbar();
                        break;


                    // Each change ends with a NORMAL reload, so the counts and the list come from
                    // the server rather than being patched locally.
                    case "EDITREPLY":  //보상상세  댓글 수정
                        editing = false;
                        mode = "NORMAL";
                        sendRequest(mode);
                        commentEditText.setText("");
                        enterButton.setText(R.string.reward_detail_enter);
                        break;


                    case "SAVEREPLY":   //보상상세  댓글달기,

                        mode = "NORMAL";
                        sendRequest(mode);
                        commentEditText.setText("");
                        break;



                    case "DELETEREPLY":  //보상상세  댓글 삭제
                        enterButton.setText(R.string.reward_detail_enter);
                        commentEditText.setText("");
                        mode = "NORMAL";
                        sendRequest(mode);
                        break;


                    // Appends a further page of comments to the current list and refreshes the
                    // existing adapter instead of replacing it.
                    case "ADDLIST":      //보상 하단 리스트 부분
                        RewardWinnerDtlMvo tempDtlMvo = (RewardWinnerDtlMvo) objectMvo;

                        if (tempDtlMvo != null) {


                            // 현재 쌓여있는 list에 추가
                            comments.addAll(tempDtlMvo.getList());
                            commentAdapter.updateComments(comments);

                            if (comments.size() > 0) {
                                commentCountView.setText("(" + winner.getCmmtCnt() + ")");
                            } else {
                                commentCountView.setText("(0)");
                            }

                            commentAdapter.notifyDataSetChanged();

                            descLoaded = false;
                        }

                        break;
                }

                // For every mode except ADDLIST a new adapter is set. After EDITREPLY, SAVEREPLY
                // or DELETEREPLY, mode is already NORMAL here, so this first runs with the old
                // comments and runs again when the reload's reply arrives.
                if (!mode.equals("ADDLIST")) {
                    commentAdapter = new CommentListAdapter(
                            RewardAfterPrizeActivity.this,
                            comments,
                            commentListener
                    );
                    listView.setAdapter(commentAdapter);
                }

            } catch (Exception e) {
                // Any exception while handling the reply, such as a failed cast, is logged and
                // dropped. Views already updated in this call keep their new values.
                AppLog.logException(TAG, e);
            }
        }

        @Override
        public void onFailure(String errorMsg, String errorCode) {
            // Failures are only logged. No notice is shown, and mode keeps its value.
            AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
            AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
        }

    };

    /**
     * A blank input only shows a notice. Otherwise the editing flag picks update or insert, and a
     * successful update clears the flag. The keyboard is hidden in all three
     * cases.
     */
    private void submitComment() {
        AppLog.logDebug(TAG, "doInsertComment()");

        // 빈 comment면 dialog창 처리
        if (TextFormatter.isBlank(commentEditText.getText().toString())) {
            // The position argument is ignored by the EMPTYEDITTEXT branch, so 0 here has no
            // effect.
            showDialog("EMPTYEDITTEXT", 0);
        }

        else if (editing) {
            sendRequest("EDITREPLY");

        }

        else{
            sendRequest("SAVEREPLY");
        }

        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the comment box's window token; 0 passes no extra hide flags.
        imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_after_prize);
        initViews();

        //intent 부분
        if (getIntent() != null && getIntent().getExtras() != null) {

            revNid = getIntent().getIntExtra("rwdRevNid", 1);

        } else {
            AppLog.logErrorMessage(TAG, "getIntent() is null");
        }

        AppLog.logDebug(TAG, "paramsRwdRevNid = " + revNid);

        // The detail request is sent after initViews so that the reply finds every view it binds.
        sendRequest("NORMAL");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home icon, set up by setBackIcon, closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
