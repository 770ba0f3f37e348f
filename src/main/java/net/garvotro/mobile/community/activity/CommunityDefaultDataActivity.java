/*
 * Shows one community's detail screen and lets the current user join or leave it through the
 * toolbar menu. onCreate reads the item passed under "detail_item", then loadDetail posts its
 * cmtNid to the detail endpoint. On success the response replaces resultMvo and detailItem, and
 * bindViews then bindData fill the screen. bindViews chooses the menu from the user type code,
 * using the Menu that onPrepareOptionsMenu saved earlier. A menu choice goes through a confirm
 * dialog to submitJoinOrWithdraw, whose shared callback either finishes with a result or reloads
 * the detail.
 */
package net.garvotro.mobile.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.cmt.cmt.mvo.CmtMvo;
import com.garvotro.ptl.cmt.cmt.mvo.CmtResultMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.ui.widget.Button;

/**
 * 설명 : 그룹(커뮤니티) 기본자료실 화면
 */
public class CommunityDefaultDataActivity extends BaseActivity implements View.OnClickListener {

	private final String tag = CommunityDefaultDataActivity.class.getSimpleName();

	private ImageView imageView;
	private TextView titleText;
	private TextView adminNameText;
	private TextView memberCountText;
	private TextView startDateText;
	private TextView openStateText;
	private TextView joinMethodText;
	private TextView messageText;
	/**
	 * Starts as the summary passed in by the launching screen and is replaced by the server's
	 * detail after each successful load; bindData and openMemberList read it.
	 */
	private CmtMvo detailItem;

	/**
	 * Server response holding the user type code and the detail. It stays null until the first
	 * load succeeds, and bindViews, the join/withdraw methods and menu handling all read it.
	 */
	private CmtResultMvo resultMvo;

	/**
	 * Saved by onPrepareOptionsMenu so bindViews can clear and re-inflate the menu when the
	 * asynchronous load returns.
	 */
	private Menu menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_defaultdata);

		// 액션바 타이틀 영역 표시
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		if (getIntent() != null) {
			// Stays null when the extra is absent; the title is then left unset and loadDetail
			// sends cmtNid 0.
			detailItem = (CmtMvo) getIntent().getSerializableExtra("detail_item");
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null && detailItem != null) {
				setBackIcon();
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setTitle(detailItem.getCmtNm());
			}
		}

		// Views are not bound here; binding waits for the success callback of this request.
		loadDetail();
	}

	/**
	 * Needs resultMvo already set, so it runs only from the load callback, and it must run before
	 * bindData, which writes into the views looked up here.
	 */
	private void bindViews() {

			setTitle(getString(R.string.community_defaultdata_title));
			imageView = (ImageView) findViewById(R.id.community_defaultdata_image);
			titleText = (TextView) findViewById(R.id.community_defaultdata_title);
			adminNameText = (TextView) findViewById(R.id.community_defaultdata_adminname);
			memberCountText = (TextView) findViewById(R.id.community_defaultdata_membercount);
			startDateText = (TextView) findViewById(R.id.community_defaultdata_startdate);
			openStateText = (TextView) findViewById(R.id.community_defaultdata_openstate);
			joinMethodText = (TextView) findViewById(R.id.community_defaultdata_joinmethod);
			messageText = (TextView) findViewById(R.id.community_defaultdata_message);
			Button joinStateButton = (Button) findViewById(R.id.community_defaultdata_btn_withdraw);
			LinearLayout memberLayout = (LinearLayout) findViewById(R.id.community_defaultdata_memberlayout);

			// Lets a long description scroll inside its own TextView.
			messageText.setMovementMethod(new ScrollingMovementMethod());

			AppLog.logWarning(tag , "mResultItem.getUserTypCd() = " + resultMvo.getUserTypCd());

			// 가입상태에 따른 메뉴 설정(버튼은 항상 숨김 / 멤버: 커뮤니티 탈퇴 / 승인대기 / 비회원: 커뮤니티 가입)
			if ("ADM".equals(resultMvo.getUserTypCd())) {
				// 방장
				joinStateButton.setVisibility(View.GONE);
			} else if ("MEM".equals(resultMvo.getUserTypCd())) {
				// 멤버
				joinStateButton.setVisibility(View.GONE);
				// Each member-type branch clears the saved menu before inflating, so a reload
				// after join or withdraw does not add a second set of items. GST gets the join
				// menu only when the step code is not "04"; ADM and every other case leave the
				// menu unchanged.
				if(menu != null) menu.clear();
				getMenuInflater().inflate(R.menu.community_top_btn_withdraw, menu);
				// Let the superclass prepare the updated menu
				super.onPrepareOptionsMenu(menu);
			} else if ("IVT".equals(resultMvo.getUserTypCd())) {
				// 승인대기
				joinStateButton.setVisibility(View.GONE);
				if(menu != null) menu.clear();
				getMenuInflater().inflate(R.menu.community_top_btn_accepting, menu);
				// Let the superclass prepare the updated menu
				super.onPrepareOptionsMenu(menu);
			} else if ("GST".equals(resultMvo.getUserTypCd()) && !"04".equals(resultMvo.getCmtDtl().getCmtStepCd())) {
				// 비회원
				joinStateButton.setVisibility(View.GONE);
				if(menu != null) menu.clear();
				getMenuInflater().inflate(R.menu.community_top_btn_join, menu);
				// Let the superclass prepare the updated menu
				super.onPrepareOptionsMenu(menu);
			} else {
				// 폐쇄시
				joinStateButton.setVisibility(View.GONE);
			}

			// onClick acts only on memberLayout; joining and leaving are reached through the
			// options menu, and the button is hidden in every branch above.
			memberLayout.setOnClickListener(this);
			joinStateButton.setOnClickListener(this);

	}

	private void bindData() {
		// Open flag "Y" gives the open label and any other value, null included, gives closed;
		// join-consent flag "Y" gives the admin-approval label, otherwise the immediate-join
		// label.
		String openState = "Y".equals(detailItem.getOpenYn()) ? getString(R.string.community_notice_state_open) : getString(R.string.community_notice_state_close);
		String joinState = "Y".equals(detailItem.getJoinCnstEsstYn()) ? getString(R.string.community_join_state_admin) : getString(R.string.community_join_state_now);

		ImageLoader.loadImage(detailItem.getFileUuid(), imageView);
		titleText.setText(detailItem.getCmtNm());
		adminNameText.setText(getString(R.string.community_defaultdata_adminname_str) + " : " + detailItem.getAdmNm());
		// The member count is inserted into a formatted string resource rather than concatenated.
		memberCountText.setText(TextFormatter.formatString(this, R.string.community_defaultdata_membercount_str, String.valueOf(detailItem.getJoinUserCnt())));
		startDateText.setText(getString(R.string.community_defaultdata_startdate_str) + " " + DisplayUtil.formatDate(detailItem.getStrDtm()));
		openStateText.setText(getString(R.string.community_defaultdata_openstate_str) + " : " + openState);
		joinMethodText.setText(getString(R.string.community_defaultdata_joinmethod_str) + " : " + joinState);

		messageText.setText(detailItem.getCmtDesc());
	}

	/**
	 * Runs on create and again after a successful join; both callbacks dismiss the loading dialog
	 * shown here.
	 */
	private void loadDetail() {
		AppLog.logDebug(tag, "getDetailData ::::::::");

		showLoadingDialog();

		ApiClient apiClient = new ApiClient(this);
		ApiRequest request = new ApiRequest();

		// 그룹(커뮤니티) 상세정보 조회
		if (detailItem == null) {
			// With no item passed in, the request still goes out with cmtNid 0.
			request.put("cmtNid",0);
		} else {
			request.put("cmtNid", detailItem.getCmtNid());
		}

		apiClient.post("/ptl/cmt/cmt/CmtMob/selectCmtDtl.mob", request, CmtResultMvo.class,
				new ApiClient.ResultCallback() {
					@Override
					public void onSuccess(Object objectMvo, String responseCode) {
						dismissLoadingDialog();

						AppLog.logDebug(tag, "onSuccess / objectMvo = " + objectMvo);
						try {
							// A failed cast is only logged, so the previous fields are kept and
							// binding below still runs.
							resultMvo = (CmtResultMvo) objectMvo;
							detailItem = resultMvo.getCmtDtl();
						} catch (Exception e) {
							AppLog.logException(tag, e);
						}

						// Views first, then data, because bindData writes into the fields
						// bindViews assigns.
						bindViews();
						bindData();
					}

					@Override
					public void onFailure(String errorMsg, String errorCode) {
						dismissLoadingDialog();

						AppLog.logDebug(tag, "onFailure / errorMsg = " + errorMsg);
						AppLog.logDebug(tag, "onFailure / errorCode = " + errorCode);

						showNotice(errorMsg);

					}
				});

	}

	/**
	 * Serves both the join and the withdraw request; it branches on the same case-insensitive
	 * "MEM" test that chose the endpoint, reading resultMvo from the last load.
	 */
	private final ApiClient.ResultCallback withdrawCallback = new ApiClient.ResultCallback() {
		@Override
		public void onSuccess(Object objectMvo, String responseCode) {
			AppLog.logDebug(tag, "onSuccess :::::: ");

			dismissLoadingDialog();

			// 멤버인 경우 탈퇴 성공시 창 닫기
			if ("MEM".equals(resultMvo.getUserTypCd().toUpperCase())) {
				Intent intent = new Intent();
				// Reports to the calling screen through the "withdraw" extra that the user left,
				// then closes this screen.
				intent.putExtra("withdraw", true);
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else {
				// 멤버가 아닌 경우 가입 성공시 창 새로고침
				setResult(Activity.RESULT_OK);
				// Reloading lets bindViews swap the menu for the new membership state; loadDetail
				// opens its own loading dialog.
				loadDetail();
				showNotice(objectMvo.toString());
			}
		}

		@Override
		public void onFailure(String errorMsg, String errorCode) {
			dismissLoadingDialog();

			AppLog.logDebug(tag, "onFailure / errorMsg = " + errorMsg);
			AppLog.logDebug(tag, "onFailure / errorCode = " + errorCode);
			// 가입 실패 또는 탈퇴실패 하였다고 메시지를 보여줌
			showNotice(errorMsg);
		}
	};

	/**
	 * "MEM" in any case posts to the quit endpoint, and every other type, IVT and ADM included,
	 * posts to the join endpoint. Both send the loaded detail's cmtNid and pass no result class.
	 */
	private void submitJoinOrWithdraw() {
		AppLog.logDebug(tag, "getJoinAWithdrawData ::::::::");

		showLoadingDialog();

		ApiClient apiClient = new ApiClient(this);
		ApiRequest request = new ApiRequest();

		request.put("cmtNid", resultMvo.getCmtDtl().getCmtNid());

		if ("MEM".equals(resultMvo.getUserTypCd().toUpperCase())) {
			// 커뮤니티 탈퇴
			apiClient.post("/ptl/cmt/usr/UserMob/updateUserQuit.mob", request, null, withdrawCallback);
		} else {
			// 커뮤니티 가입
			apiClient.post("/ptl/cmt/usr/UserMob/insertUserJoin.mob", request, null, withdrawCallback);
		}

	}

	private void confirmJoinOrWithdraw() {

		// Uses the same test to pick the withdraw or join message; only the confirm button
		// submits, and cancel has no listener.
		if ("MEM".equals(resultMvo.getUserTypCd().toUpperCase())) {
			showConfirmDialog(getString(R.string.noti), getString(R.string.community_withdraw_message),
					getString(R.string.common_cancel), null,
					getString(R.string.common_confirm),
					new View.OnClickListener() {
						@Override
						public void onClick(View permitButton) {
							submitJoinOrWithdraw();
						}
					});
		} else {
			showConfirmDialog(getString(R.string.noti), getString(R.string.community_join_message),
					getString(R.string.common_cancel), null,
					getString(R.string.common_confirm),
					new View.OnClickListener() {
						@Override
						public void onClick(View permitButton) {
							submitJoinOrWithdraw();
						}
					});
		}

	}

	private void openMemberList() {
		Intent intent = new Intent(this, CommunityMemberActivity.class);
		// Passes the server-loaded detail under "member_item".
		intent.putExtra("member_item", detailItem);
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.community_defaultdata_memberlayout) {
			openMemberList();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		} else if(item.getItemId() == R.id.menu_btn_community_accepting
				|| item.getItemId() == R.id.menu_btn_community_withdraw
				|| item.getItemId() == R.id.menu_btn_community_join) {
			// All three membership menu items share this path; step code "04" shows the
			// closed-state notice instead of opening the confirm dialog.
			String cmtStepCd = resultMvo.getCmtDtl().getCmtStepCd();
			if ("04".equals(cmtStepCd)) {
				// 커뮤니티 상태가 "폐쇄"일 경우
				showNotice(getString(R.string.community_stateclose_joinfail));
			} else {
				// 가입, 탈퇴 처리
				confirmJoinOrWithdraw();
			}
		}
		// The membership items also fall through to the superclass result; only home returns true
		// directly.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Keeps the menu instance so bindViews can repopulate it once the asynchronous load
		// finishes.
		this.menu = menu;
		return super.onPrepareOptionsMenu(this.menu);
	}

}
