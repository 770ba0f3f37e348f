/*
 * Shows one reward's details, loaded from the server, and runs the flow for applying to it.
 * onCreate calls initViews to bind the views, then loadRewardDetail, whose callback fills the
 * screen through bindRewardInfo and sets the toolbar. The reward button, or dialogMode right after
 * loading, calls requestApplyView. That call fetches the user's points and opens one of three
 * dialogs chosen by the draw type code; each dialog ends in applyReward, which posts the chosen
 * quantity. Its result leads to a result dialog or a reload, and for type "2" it goes through the
 * Handler first. The methods share the fields reward, applyView, quantity and dialog, so reward
 * must be loaded before any apply step runs.
 */
package net.garvotro.mobile.reward.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.rwd.rwd.mvo.RewardAplcResultMvo;
import com.garvotro.ptl.rwd.rwd.mvo.RewardAplcViewMvo;
import com.garvotro.ptl.rwd.rwd.mvo.RewardFrtMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.activity.MyBoardPointGuideActivity;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class RewardDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Log tag used by every AppLog call in this class.
	 */
	private static final String TAG = RewardDetailActivity.class.getSimpleName();

	private View replyLine;
	private ImageView descImage;
	private TextView descText;
	private TextView badgeIconText;
	private ImageView giftImage;
	private TextView giftNameText;
	private TextView giftCountText;
	/**
	 * Cost of the current quantity, recalculated by the plus and minus buttons in the apply
	 * dialog.
	 */
	private int totalPoint = 0;
	/**
	 * The three flags below are set by the Handler messages. Each is cleared again only once the
	 * timeout flag and one of the result flags have both been seen.
	 */
	private boolean timeoutReached = false;
	private boolean received = false, failed = false;
	/**
	 * Number of units to apply for, sent as "partiFreq". Dialogs that close without applying set
	 * it to 0; requestApplyView sets it back to 1 before any dialog opens.
	 */
	private int quantity = 1;
	private TextView titleText;
	private TextView dateText;
	private TextView announceDateText;
	private TextView milePointText;
	private TextView rewardCountText;
	private Button rewardButton;
	private LinearLayout rewardCountLayout;
	private LinearLayout pointLessLayout;
	private TextView pointLessText;
	private LinearLayout replyWriteLayout;
	private Button viewRewardButton;
	private Button replyWriteButton;
	private Button replyEditButton;

	// from server...
	private int myPoint = 100;
	private int needPoint = 1;
	/**
	 * Set by the detail callback and read by the binding, dialog and apply code; it is null until
	 * the first load succeeds.
	 */
	private RewardFrtMvo reward;
	/**
	 * Taken from the "reward_nid" extra, which defaults to 1, and sent as "rwdNid" with every
	 * request.
	 */
	private int rewardNid = 0;
	private boolean showCount = false;// 참여 횟수 표시 여부
	/**
	 * bindRewardInfo clears this when the user lacks points, which stops the automatic dialog
	 * after loading.
	 */
	private boolean dialogMode = false;// 상세 로드 후 바로 응모 다이얼로그 표시

	private RewardAplcViewMvo applyView;

	/**
	 * Holds whichever dialog was shown last; each show method replaces it. The close listeners and
	 * the Handler dismiss the dialog held here when they run.
	 */
	private DialogInterface dialog;
	private Handler handler;

	// 후기수정, 당첨자 보기에 공통으로 사용
	private void launchWriteActivity(Class cls, String mode) {
		// Passes the loaded reward object along with the mode, so reward must be non-null by the
		// time a button calls this.
		Intent i = new Intent(RewardDetailActivity.this, cls);
		i.putExtra("reward_write_mode", mode);
		i.putExtra("todo_process_name", reward);
		startActivity(i);
	}

	// 후기작성 공통 사용(onActivityResult 사용)
	private void launchWriteActivityForResult(Class cls, String mode) {
		// Request code 0 is not checked in onActivityResult; any RESULT_OK return triggers a
		// reload.
		Intent i = new Intent(RewardDetailActivity.this, cls);
		i.putExtra("reward_write_mode", mode);
		i.putExtra("todo_process_name", reward);
		startActivityForResult(i, 0);
	}

	private void initViews() {

		// This button row is a local variable. Only the calltype check below changes its
		// visibility.
		LinearLayout buttonEnterLayout = (LinearLayout) findViewById(R.id.reward_button_enter_layout);

		replyWriteLayout = (LinearLayout) findViewById(R.id.reward_button_replywrite_layout);
		rewardCountLayout = (LinearLayout) findViewById(R.id.reward_detail_layout_rewardcount);
		pointLessLayout = (LinearLayout) findViewById(R.id.reward_detail_layout_point_less);

		replyLine = findViewById(R.id.reward_button_reply_line);

		pointLessText = (TextView) findViewById(R.id.reward_detail_text_point_less);

		TextView pPointAdd = (TextView) findViewById(R.id.reward_detail_text_point_add);
		SpannableString content = new SpannableString(getString(R.string.reward_lbl_to_point_guide));
		// Underlines the whole label, from 0 to its length, so it looks like a link to the point
		// guide.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		pPointAdd.setText(content);
		pPointAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(RewardDetailActivity.this, MyBoardPointGuideActivity.class));
			}
		});

		rewardButton = (Button) findViewById(R.id.reward_button_reward);
		rewardButton.setOnClickListener(this);
		viewRewardButton = (Button) findViewById(R.id.reward_button_viewreward);
		viewRewardButton.setOnClickListener(this);

		// The two leading spaces are needed because the ImageSpan covers only the first character,
		// range 0 to 1. It draws the icon there and the second space stays as a gap before the
		// text.
		Spannable viewReward = new SpannableString("  " + getString(R.string.reward_write_viewwinnerbtntext));
		viewReward.setSpan(new ImageSpan(this, R.drawable.reward_ico_winner, ImageSpan.ALIGN_BOTTOM), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewRewardButton.setText(viewReward);

		replyWriteButton = (Button) findViewById(R.id.reward_button_replywrite);
		replyWriteButton.setOnClickListener(this);

		Spannable replyWrite = new SpannableString("  " + getString(R.string.reward_write_writerewardafterbtntext));
		replyWrite.setSpan(new ImageSpan(this, R.drawable.reward_ico_review, ImageSpan.ALIGN_BOTTOM), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		replyWriteButton.setText(replyWrite);

		replyEditButton = (Button) findViewById(R.id.reward_button_replyedit);
		replyEditButton.setOnClickListener(this);
		// A calltype of "Reward" shows the apply row; "ReplyWrite" or "ReplyEdit" shows the review
		// row. Any other value, or no extra, leaves both rows as the layout defines them.
		String calltype = getIntent().getStringExtra("reward_calltype");

		showCount = getIntent().getBooleanExtra("reward_show_count", false);

		if ("Reward".equals(calltype)) {
			buttonEnterLayout.setVisibility(View.VISIBLE);
			replyWriteLayout.setVisibility(View.GONE);
		} else if ("ReplyWrite".equals(calltype) || "ReplyEdit".equals(calltype)) {
			buttonEnterLayout.setVisibility(View.GONE);
			replyWriteLayout.setVisibility(View.VISIBLE);
		}

		descImage = (ImageView) findViewById(R.id.reward_detail_descimgfileuuid);

		titleText = (TextView) findViewById(R.id.reward_process_detail_titletextview);
		dateText = (TextView) findViewById(R.id.reward_process_detail_dtmtextview);
		announceDateText = (TextView) findViewById(R.id.reward_process_detail_anndtmtextview);
		milePointText = (TextView) findViewById(R.id.reward_process_detail_milepttextview);
		rewardCountText = (TextView) findViewById(R.id.reward_process_detail_rewardcount);

		descText = (TextView) findViewById(R.id.reward_detail_textview_desc);
		badgeIconText = (TextView) findViewById(R.id.reward_detail_textview_badge_icon);

		giftImage = (ImageView) findViewById(R.id.reward_detail_giftimgfileuuid);
		giftNameText = (TextView) findViewById(R.id.reward_detail_layout_gift_name);
		giftCountText = (TextView) findViewById(R.id.reward_detail_layout_gift_cnt);
	}

	private void loadRewardDetail() {
		// The loading dialog is dismissed on both paths of the callback.
		showLoadingDialog();
		ApiClient client = new ApiClient(this);
		ApiRequest request = new ApiRequest();
		request.addParam("rwdNid", rewardNid);
		client.post("/ptl/rwd/rwd/RewardMob/selectRewardDtl.mob", request, RewardFrtMvo.class, new ApiClient.ResultCallback() {
			@Override
			public void onSuccess(Object objectMvo, String errorCode) {
				dismissLoadingDialog();
				AppLog.logDebug(TAG, "onSuccess / objectMvo = " + objectMvo);
				try {
					reward = (RewardFrtMvo) objectMvo;
					// An empty or null draw type is replaced with "1". A switch on a null String
					// throws NullPointerException, so without this bindRewardInfo would fail
					// inside the try and the screen would stay unbound.
					if (TextUtils.isEmpty(reward.getDrwTypCd())) {
						reward.setDrwTypCd("1"); // 응모타입 수동 인식.
					}
					ImageLoader.loadImageSized(reward.getDescFileUuid(), descImage, R.drawable.no_image, -1.0F, -1.0F);
					ImageLoader.loadImageSized(reward.getPrdtFileUuid(), giftImage, R.drawable.no_image, -1.0F, -1.0F);
					// bindRewardInfo runs before the dialogMode check on purpose, because it may
					// clear dialogMode when points are short, and then no apply dialog opens.
					bindRewardInfo();
					setupToolbar();
					if (dialogMode) {
						requestApplyView();
					}
				} catch (Exception ex) {
					AppLog.logException(TAG, ex);
				}
			}

			@Override
			public void onFailure(String errorMsg, String errorCode) {
				dismissLoadingDialog();
				// A failed detail load goes to showFinishAlert with the server's message.
				showFinishAlert(errorMsg);
				AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
				AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
			}
		});
	}

	private void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.reward_detail_toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			setBackIcon();
			// A "promotion_nm" extra takes priority over the reward name as the toolbar title.
			if (getIntent().getStringExtra("promotion_nm") == null) {
				actionBar.setTitle(reward.getRwdNm());
			} else {
				actionBar.setTitle(getIntent().getStringExtra("promotion_nm"));
			}
		}
	}

	/**
	 * Fills the labels from reward and sets the visibility of every button. The reward and review
	 * buttons depend on the draw type, the win flag, the review-written flag and whether the
	 * "rewardname" extra is "myreward". Checks later in the method override earlier ones: ending,
	 * then empty rows, then shortage of points.
	 */
	private void bindRewardInfo() {

		titleText.setText(TextFormatter.emptyIfBlank(reward.getRwdNm()));

		dateText.setText(getString(R.string.reward_write_rewarddate) + " : "
				+ DisplayUtil.formatDate(reward.getRwdStrDtm()) + " ~ "
				+ DisplayUtil.formatDate(reward.getRwdEndDtm()));

		// Uses the actual announce date when the server sent one, otherwise the due date. Types
		// "2" and "3" replace this text in the switch below.
		if (reward.getWnAnnDtm() == null) {
			announceDateText.setText(getString(R.string.reward_write_noticewinner) + " : "
					+ DisplayUtil.formatDate(reward.getWnAnnDueDtm()));
		} else {
			announceDateText.setText(getString(R.string.reward_write_noticewinner) + " : "
					+ DisplayUtil.formatDate(reward.getWnAnnDtm()));
		}

		milePointText.setText(getString(R.string.reward_write_joinpoint) + " : "
				+ TextFormatter.formatPoint(reward.getNeedMilePt()));

		rewardCountText.setText(getString(R.string.reward_write_rewardcount) + " : "
				+ TextFormatter.formatCount(reward.getPartiFreq())
				+ getString(R.string.reward_write_count));

		descText.setText(TextFormatter.emptyIfBlank(reward.getRwdDesc()));

		if (showCount) {
			rewardCountLayout.setVisibility(View.VISIBLE);
		} else {
			rewardCountLayout.setVisibility(View.GONE);
		}

		// A missing "rewardname" extra gives an empty string, so the equals checks below simply
		// fail.
		String type = "";
		if (getIntent().getStringExtra("rewardname") != null) {
			type = getIntent().getStringExtra("rewardname");
		} else {
			type = "";
		}

		// In each case a winner ("Y") sees an edit button if a review was already written, or a
		// write button if not, and only when opened as "myreward". Non-winners get no review
		// buttons. Types "2" and "3" also show the reward button only to non-winners, and a type
		// code outside "1" to "3" leaves every button as it was.
		switch (reward.getDrwTypCd()) {
		// 수동
		case "1":
			if ("Y".equalsIgnoreCase(reward.getWnYn())) {
				if ("Y".equalsIgnoreCase(reward.getRevWtngYn())) {
					replyWriteButton.setVisibility(View.GONE);
					if ("myreward".equals(type)) {
						replyLine.setVisibility(View.VISIBLE);
						replyEditButton.setVisibility(View.VISIBLE);
					} else {
						replyEditButton.setVisibility(View.GONE);
					}
				} else {
					if ("myreward".equals(type)) {
						replyLine.setVisibility(View.VISIBLE);
						replyWriteButton.setVisibility(View.VISIBLE);
					} else {
						replyWriteButton.setVisibility(View.GONE);
					}
					replyEditButton.setVisibility(View.GONE);
				}
			} else {
				replyLine.setVisibility(View.GONE);
				replyWriteButton.setVisibility(View.GONE);
				replyEditButton.setVisibility(View.GONE);
			}
			break;
		// 즉석
		case "2":
			announceDateText.setText(getString(R.string.reward_write_noticewinner)
					+ " : "
					+ getString(R.string.reward_detail_enter_done));

			// Type "2" shows only the product quantity.
			giftCountText.setText(getString(R.string.reward_write_productquantity)
					+ " : "
					+ TextFormatter.formatCount(reward.getPrdtQty()));

			if ("Y".equalsIgnoreCase(reward.getWnYn())) {
				rewardButton.setVisibility(View.GONE);
				if ("Y".equalsIgnoreCase(reward.getRevWtngYn())) {
					replyWriteButton.setVisibility(View.GONE);
					if ("myreward".equals(type)) {
						replyLine.setVisibility(View.VISIBLE);
						replyEditButton.setVisibility(View.VISIBLE);
					} else {
						replyEditButton.setVisibility(View.GONE);
					}
				} else {
					if ("myreward".equals(type)) {
						replyLine.setVisibility(View.VISIBLE);
						replyWriteButton.setVisibility(View.VISIBLE);
					} else {
						replyWriteButton.setVisibility(View.GONE);
					}
					replyEditButton.setVisibility(View.GONE);
				}
			} else {
				rewardButton.setVisibility(View.VISIBLE);
				replyLine.setVisibility(View.GONE);
				replyWriteButton.setVisibility(View.GONE);
				replyEditButton.setVisibility(View.GONE);
			}
			break;

		// 선착순
		case "3":
			announceDateText.setText(getString(R.string.reward_write_noticewinner)
					+ " : "
					+ getString(R.string.reward_detail_enter_done));

			// Type "3" shows the total participations and the product quantity separated by a
			// slash. For example, 12 and 50 give the formatted 12, a "/", then the formatted 50.
			giftCountText.setText(getString(R.string.reward_write_productquantity)
					+ " : "
					+ TextFormatter.formatCount(reward.getTotPartiFreq()) + "/"
					+ TextFormatter.formatCount(reward.getPrdtQty()));

			if ("Y".equalsIgnoreCase(reward.getWnYn())) {
				rewardButton.setVisibility(View.GONE);
				if ("Y".equalsIgnoreCase(reward.getRevWtngYn())) {
					replyWriteButton.setVisibility(View.GONE);
					if ("myreward".equals(type)) {
						replyLine.setVisibility(View.VISIBLE);
						replyEditButton.setVisibility(View.VISIBLE);
					} else {
						replyEditButton.setVisibility(View.GONE);
					}
				} else {
					if ("myreward".equals(type)) {
						replyLine.setVisibility(View.VISIBLE);
						replyWriteButton.setVisibility(View.VISIBLE);
					} else {
						replyWriteButton.setVisibility(View.GONE);
					}
					replyEditButton.setVisibility(View.GONE);
				}
			} else {
				rewardButton.setVisibility(View.VISIBLE);
				replyLine.setVisibility(View.GONE);
				replyWriteButton.setVisibility(View.GONE);
				replyEditButton.setVisibility(View.GONE);
			}
			break;
		}

		// An ended reward always hides the reward button. The winner-view button appears only when
		// the draw is complete ("Y"); if the reward has not ended, that button keeps its layout
		// visibility.
		if ("Y".equalsIgnoreCase(reward.getEndYn())) {
			rewardButton.setVisibility(View.GONE);
			if ("Y".equalsIgnoreCase(reward.getDrwCmptYn())) {
				viewRewardButton.setVisibility(View.VISIBLE);
			} else {
				viewRewardButton.setVisibility(View.GONE);
			}
		}

		// Hides the whole review row when none of its three buttons is left visible, so no empty
		// strip shows.
		if (viewRewardButton.getVisibility() == View.GONE
				&& replyWriteButton.getVisibility() == View.GONE
				&& replyEditButton.getVisibility() == View.GONE) {
			replyWriteLayout.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(reward.getTopIconNm())) {
			badgeIconText.setText(reward.getTopIconNm());
			badgeIconText.setVisibility(View.VISIBLE);
		} else {
			badgeIconText.setVisibility(View.GONE);
		}

		// When usable points are below the required points, the shortage is shown and applying is
		// blocked. For example, 70 usable against 100 needed gives 30 in the message, hides the
		// reward button and clears dialogMode. This runs last, so it overrides the reward button's
		// visibility set by the switch.
		if (reward.getUsePsblPointPt() < reward.getNeedMilePt()) {
			int less = reward.getNeedMilePt() - reward.getUsePsblPointPt();
			pointLessText.setText(TextFormatter.formatString(this, R.string.reward_detail_add_point_less, String.valueOf(less)));
			pointLessLayout.setVisibility(View.VISIBLE);
			rewardButton.setVisibility(View.GONE);
			dialogMode = false;
		}

		giftNameText.setText(TextFormatter.emptyIfBlank(reward.getPrdtNm()));
	}

	/**
	 * Apply dialog for draw type "1", where the user picks a quantity with the plus and minus
	 * buttons. The isFinishing check keeps a dialog from opening on an activity that is closing,
	 * since this can be reached from a network callback.
	 */
	private void showRewardDialog() {
		if (!isFinishing()) {
			LinearLayout layout = (LinearLayout) View.inflate(this, R.layout.dialog_do_reward, null);
			TextView tv_rewardnm = (TextView) layout.findViewById(R.id.reward_dialog_rewardnm);
			TextView tv_productnm = (TextView) layout.findViewById(R.id.reward_dialog_productnm);
			final TextView tv_quantity = (TextView) layout.findViewById(R.id.reward_dialog_point_reward);
			// quantity is 1 here, because requestApplyView resets it just before calling this
			// method.
			tv_quantity.setText(String.valueOf(quantity));

			final TextView tv_totalminus = (TextView) layout.findViewById(R.id.reward_dialog_minuspoint);
			TextView tv_mypoint = (TextView) layout.findViewById(R.id.reward_dialog_mypoint1);
			tv_mypoint.setText(String.valueOf(TextFormatter.formatIntThousands(applyView.getMyPointPt())));
			tv_totalminus.setText(String.valueOf(TextFormatter.formatIntThousands(applyView.getNeedPointPt())));

			tv_rewardnm.setText(applyView.getRwdNm());// 리워드 명 불러오기
			tv_productnm.setText(applyView.getPrdtNm());// 제품 명 불러오기

			TextView remainingBetTextView = (TextView) layout.findViewById(R.id.reward_dialog_remaining_bet);
			// The remaining-bets line exists only in some layouts, hence the null check. It shows
			// only when both limit values are present.
			if (remainingBetTextView != null) {
				if (applyView.getLimitPartiFreq() != null && applyView.getPsblPartiFreq() != null) {
					remainingBetTextView.setVisibility(View.VISIBLE);
					remainingBetTextView.setText(TextFormatter.formatString(this, R.string.reward_msg_remaining_bets,
							String.valueOf(applyView.getLimitPartiFreq()), String.valueOf(applyView.getPsblPartiFreq()))
					);
				} else {
					remainingBetTextView.setVisibility(View.GONE);
				}
			}

			Button btnReward = (Button) layout.findViewById(R.id.btn_reward_enter);

			btnReward.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {// 신청하기 버튼
					// The dialog is dismissed here only when the points strictly exceed the total
					// cost, but applyReward runs either way. For example, with 100 points,
					// needPoint 50 and quantity 2, 100 > 100 is false, so the dialog stays open
					// while the request goes out.
					if (myPoint > (needPoint * quantity)) {
						dialog.dismiss();
					}
					applyReward();// 신청 요청 (포인트 차감)
				}
			});

			Button btnClose = (Button) layout.findViewById(R.id.close_reward);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sets quantity to 0 when the user closes without applying; the next
					// requestApplyView sets it back to 1.
					quantity = 0;
					dialog.dismiss();
				}
			});

			Button btnMinus = (Button) layout.findViewById(R.id.btn_reward_minus);
			btnMinus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Quantity never goes below 1. For example, quantity 3 with needPoint 30
					// becomes 2 with a total of 60.
					if (quantity > 1) {
						--quantity;
						totalPoint = needPoint * quantity;
						tv_totalminus.setText(String.valueOf(totalPoint));
						tv_quantity.setText(String.valueOf(quantity));
					}
				}
			});

			Button btnPlus = (Button) layout.findViewById(R.id.btn_reward_plus);
			btnPlus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The plus button only raises the quantity if the next unit still fits in the
					// user's points. For example, with 100 points and needPoint 30, the quantity
					// stops at 3 (90), because 4 would cost 120. The check uses the current
					// quantity, so the first press compares against the cost of two units.
					if (applyView.getMyPointPt() >= needPoint * (quantity + 1)) {
						++quantity;
						totalPoint = needPoint * quantity;
						tv_totalminus.setText(String.valueOf(totalPoint));
						tv_quantity.setText(String.valueOf(quantity));
					}
				}
			});
			// Storing the shown dialog in the field lets the listeners above, which run later,
			// dismiss it.
			dialog = new AlertDialog.Builder(this).setView(layout).show();
		}
	}

	// 응모 요청, 포인트 차감
	private void applyReward() {
		showLoadingDialog();
		ApiClient client = new ApiClient(this);
		ApiRequest request = new ApiRequest();
		request.addParam("rwdNid", rewardNid);
		// The quantity chosen in the dialog is sent as "partiFreq"; the instant and gift dialogs
		// set it to 1 first.
		request.addParam("partiFreq", quantity);
		client.post("/ptl/rwd/rwd/RewardMob/insertRewardAplc.mob", request, RewardAplcResultMvo.class, new ApiClient.ResultCallback() {
			@Override
			public void onSuccess(Object objectMvo, String errorCode) {
				dismissLoadingDialog();
				AppLog.logDebug(TAG, "onSuccess / objectMvo = " + objectMvo);
				try {
					// Only three result codes are handled; any other code on success does nothing
					// apart from closing the loading dialog.
					switch (errorCode) {
					case "SPTL001":
						// reward apply success!
						if ("1".equals(reward.getDrwTypCd())) {// 수동
							int usedPoint = ((RewardAplcResultMvo) objectMvo).getUsedPointPt();
							showFinishAlert(TextFormatter.formatString(RewardDetailActivity.this, R.string.reward_write_popup_use_point_msg, String.valueOf(usedPoint)));
							dialogMode = false;
							loadRewardDetail();

						}
						break;
					case "SPTL005":
						// eligible...
						dialogMode = false;
						// Type "2" sends its result to the Handler instead of showing a dialog at
						// once. The Handler waits for the animation timeout before it shows the
						// result.
						if ("2".equals(reward.getDrwTypCd())) {// 즉석
							handler.sendEmptyMessage(HANDLER_WHAT_RECEIVED);
						} else {
							showCelebrationDialog();
						}
						break;
					// Under "SPTL006" the same split applies: type "2" goes through the Handler
					// with the fail message, and the other types show the sorry dialog directly.
					case "SPTL006":
						// not eligible...
						dialogMode = false;
						if ("2".equals(reward.getDrwTypCd())) {// 즉석
							handler.sendEmptyMessage(HANDLER_WHAT_FAIL);
						} else {
							showSorryDialog();
						}
						break;
					}
				} catch (Exception ex) {
					AppLog.logException(TAG, ex);
				}
			}

			@Override
			public void onFailure(String errorMsg, String errorCode) {
				dismissLoadingDialog();
				AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
				AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
				// The dialog field is dismissed on failure too, which closes an apply dialog that
				// the points check above left open.
				dialog.dismiss();
				showFinishAlert(errorMsg);
			}
		});
	}

	/**
	 * what codes for the Handler messages. Their values only need to be distinct from each other.
	 */
	private static final int HANDLER_WHAT_TIMEOUT = 2000;
	private static final int HANDLER_WHAT_RECEIVED = 2001;
	private static final int HANDLER_WHAT_FAIL = 2002;

	/**
	 * Fetches the user's points and the reward's apply limits, stores them in applyView, myPoint
	 * and needPoint, and resets quantity to 1. It then opens the dialog for the draw type. Any
	 * code other than "1" or "2" opens the gift dialog.
	 */
	private void requestApplyView() {
		showLoadingDialog();
		ApiClient client = new ApiClient(this);
		ApiRequest request = new ApiRequest();
		request.addParam("rwdNid", rewardNid);
		client.post("/ptl/rwd/rwd/RewardMob/insertRewardAplcView.mob", request, RewardAplcViewMvo.class, new ApiClient.ResultCallback() {
			@Override
			public void onSuccess(Object objectMvo, String errorCode) {
				dismissLoadingDialog();
				AppLog.logDebug(TAG, "onSuccess / objectMvo = " + objectMvo);
				try {
					// A wrong type here fails the cast and is only logged, so no dialog opens.
					applyView = (RewardAplcViewMvo) objectMvo;
					myPoint = applyView.getMyPointPt();
					needPoint = applyView.getNeedPointPt();
					quantity = 1;
					if ("1".equals(reward.getDrwTypCd())) {// 수동
						showRewardDialog();
					} else if ("2".equals(reward.getDrwTypCd())) {// 즉석
						showInstantDialog();
					} else {// 선착순
						showGiftDialog();
					}
				} catch (Exception ex) {
					AppLog.logException(TAG, ex);
				}
			}

			@Override
			public void onFailure(String errorMsg, String errorCode) {
				dismissLoadingDialog();
				// Failure closes the loading dialog and passes the server message to
				// showFinishAlert.
				showFinishAlert(errorMsg);
				AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
				AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
			}
		});
	}

	// 즉석 응모
	private void showInstantDialog() {
		if (!isFinishing()) {
			LinearLayout layout = (LinearLayout) View.inflate(this, R.layout.dialog_do_instant, null);

			TextView tv_instant = (TextView) layout.findViewById(R.id.tv_reward_instant);
			tv_instant.setText(getResources().getString(R.string.reward_lbl_instant_open) + "\n" + getResources().getString(R.string.reward_lbl_if_apply));

			GifImageView ib_instant = (GifImageView) layout.findViewById(R.id.reward_gif_image_view);
			GifDrawable background = (GifDrawable) ib_instant.getBackground();
			// The GIF starts stopped so that it plays only after the tap.
			background.stop();
			ib_instant.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (v instanceof GifImageView) {
						GifDrawable background = (GifDrawable) ((GifImageView) v).getBackground();
						background.start();
						// Posts the timeout message 3000 ms after the tap, so the animation plays
						// for at least three seconds before any result dialog. This happens even
						// when the server replies sooner.
						handler.sendEmptyMessageDelayed(HANDLER_WHAT_TIMEOUT, 3000);
						quantity = 1;
						applyReward();
					}
				}
			});// 이미지 클릭 완료.

			TextView remainingBetTextView = (TextView) layout.findViewById(R.id.reward_dialog_remaining_bet);
			if (remainingBetTextView != null) {
				if (applyView.getLimitPartiFreq() != null && applyView.getPsblPartiFreq() != null) {
					remainingBetTextView.setVisibility(View.VISIBLE);
					remainingBetTextView.setText(TextFormatter.formatString(this, R.string.reward_msg_remaining_bets,
							String.valueOf(applyView.getLimitPartiFreq()), String.valueOf(applyView.getPsblPartiFreq())));
				} else {
					remainingBetTextView.setVisibility(View.GONE);
				}
			}

			// Closing without a tap leaves no request running. A tap followed by close still lets
			// the Handler show the result once both messages arrive.
			Button btnClose = (Button) layout.findViewById(R.id.close_reward);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					quantity = 0;
					dialog.dismiss();
				}
			});

			dialog = new AlertDialog.Builder(this).setView(layout).show();
		}
	}

	// 선착순 응모
	private void showGiftDialog() {
		AppLog.logDebug(TAG, "showCustomDialogGift~~");
		if (!isFinishing()) {
			LinearLayout layout = (LinearLayout) View.inflate(this, R.layout.dialog_do_gift, null);

			ImageView iv_img_gift = (ImageView) layout.findViewById(R.id.reward_dialog_img_gift);
			ImageLoader.loadImageSized(reward.getPrdtFileUuid(), iv_img_gift, R.drawable.no_image, -1.0F, -1.0F);

			TextView tv_text = (TextView) layout.findViewById(R.id.reward_dialog_ins_text_bottom);
			tv_text.setText("* " + getString(R.string.reward_lbl_exchange_once));

			Button btnClose = (Button) layout.findViewById(R.id.close_reward);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					quantity = 0;
					dialog.dismiss();
				}
			});

			Button buttonEnter = (Button) layout.findViewById(R.id.btn_reward_gift_enter);
			buttonEnter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					quantity = 1;
					// The dialog closes before the request, so the result dialogs from applyReward
					// open on their own.
					dialog.dismiss();
					applyReward();
				}
			});

			dialog = new AlertDialog.Builder(this).setView(layout).show();
		}
	}

	/*** 당첨 dialog ***/
	private void showCelebrationDialog() {
		if (!isFinishing()) {
			LinearLayout layout = (LinearLayout) View.inflate(this, R.layout.dialog_re_celebration, null);

			TextView tv_img_text = (TextView) layout.findViewById(R.id.reward_dialog_img_text);
			tv_img_text.setText(R.string.main_rank_top_rank);

			TextView tv_img_text_bottom = (TextView) layout.findViewById(R.id.reward_dialog_product_winNm);
			tv_img_text_bottom.setText(reward.getPrdtNm());

			ImageView iv_img_price = (ImageView) layout.findViewById(R.id.reward_dialog_img_price);
			ImageLoader.loadImageSized(reward.getPrdtFileUuid(), iv_img_price, R.drawable.no_image, -1.0F, -1.0F);

			Button btnClose = (Button) layout.findViewById(R.id.close_reward);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					quantity = 0;
					dialog.dismiss();
					// Reloads after closing, which refreshes the review and reward buttons from
					// the server's new flags.
					loadRewardDetail();
				}
			});

			dialog = new AlertDialog.Builder(this).setView(layout).show();
		}
	}

	/*** 죄송합니다 dialog ***/
	private void showSorryDialog() {
		if (!isFinishing()) {
			LinearLayout layout = (LinearLayout) View.inflate(this, R.layout.dialog_re_sorry, null);

			TextView tv_so_textBo = (TextView) layout.findViewById(R.id.reward_dialog_so_textBo);
			tv_so_textBo.setText("* " + getString(R.string.reward_lbl_many_time));

			TextView tv_so_underLine = (TextView) layout.findViewById(R.id.reward_dialog_so_underLine);

			SpannableString content = new SpannableString(getString(R.string.reward_lbl_to_processing));
			content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
			tv_so_underLine.setText(content);
			tv_so_underLine.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The link does not reload; it dismisses the dialog and finishes this
					// activity.
					quantity = 0;
					dialog.dismiss();
					finish();
				}
			});

			Button btnClose = (Button) layout.findViewById(R.id.close_reward);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					quantity = 0;
					dialog.dismiss();
					loadRewardDetail();
				}
			});

			dialog = new AlertDialog.Builder(this).setView(layout).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			loadRewardDetail();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reward_button_reward:
			requestApplyView();
			break;
		case R.id.reward_button_replyedit:
			launchWriteActivity(RewardAfterWriteActivity.class, "EDIT");
			break;
		case R.id.reward_button_replywrite:
			launchWriteActivityForResult(RewardAfterWriteActivity.class, "WRITE");
			break;
		case R.id.reward_button_viewreward:
			// The winner screen gets a null mode; only the reward object matters for it.
			launchWriteActivity(RewardPrizeActivity.class, null);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_reward_detail);
		// A missing "reward_nid" extra falls back to 1.
		rewardNid = getIntent().getIntExtra("reward_nid", 1);
		// When true, the apply dialog opens on its own after the first successful detail load,
		// unless bindRewardInfo clears the flag.
		dialogMode = getIntent().getBooleanExtra("reward_type_Dialog", false);
		// The Handler joins two async events for draw type "2", the 3000 ms animation timeout and
		// the server result. Either can arrive first, and a dialog is shown only after both. For
		// example, a reply at 1.2 s sets received and waits; the timeout at 3 s then shows the win
		// dialog. A reply at 4 s shows it at 4 s.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case HANDLER_WHAT_TIMEOUT:
					AppLog.logDebug(TAG, "HANDLER_WHAT_TIMEOUT ~~!!");
					timeoutReached = true;
					break;
				case HANDLER_WHAT_RECEIVED:
					AppLog.logDebug(TAG, "HANDLER_WHAT_RECEIVED ~~!!");
					received = true;
					break;
				case HANDLER_WHAT_FAIL:
					AppLog.logDebug(TAG, "HANDLER_WHAT_FAIL ~~!!");
					failed = true;
					break;
				}

				// After showing a result, all three flags are cleared so the next tap starts a new
				// pairing.
				if (timeoutReached && received) {
					quantity = 0;
					dialog.dismiss();
					showCelebrationDialog();
					timeoutReached = false;
					received = false;
					failed = false;
				} else if (timeoutReached && failed) {
					quantity = 0;
					dialog.dismiss();
					showSorryDialog();
					timeoutReached = false;
					received = false;
					failed = false;
				}
			}
		};
		// initViews must run before loadRewardDetail, because the load callback writes to the view
		// fields it sets.
		initViews();
		loadRewardDetail();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The toolbar's up button closes this activity.
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
