/*
 * Builds the home dashboard screen hosted by MainActivity. On each start it fetches the dashboard
 * data, first fetching categories when the "login_first" preference is set. renderHome then
 * rebuilds the parent layout from the returned service list, adding one section per enabled
 * service. Section views report taps back through two shared listeners, which resolve an id and an
 * index against the stored homeData and open the matching fragment or activity. After the
 * sections, server popups are filtered against a process-wide set of already seen ids and shown
 * one at a time in a single reused dialog, with each dismissal triggering the next.
 */
package net.garvotro.mobile.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.act.qst.imp.mvo.QuestImplMvo;
import com.garvotro.cmm.tnm.pop.mvo.PopupMvo;
import com.garvotro.cmm.tnm.prm.mvo.PromotionMvo;
import com.garvotro.cmm.tnm.srv.mvo.SrvMvo;
import com.garvotro.cms.bcm.ctg.mvo.CateMvo;
import com.garvotro.cms.cnt.rcm.mvo.CntsRcmdInfoMvo;
import com.garvotro.cms.cnt.rcm.mvo.CntsRcmdMvo;
import com.garvotro.ptl.cmt.cmt.mvo.CmtMvo;
import com.garvotro.ptl.ctg.lst.mvo.CategoryItemMvo;
import com.garvotro.ptl.lms.act.mvo.DispGrpActvtMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnPrgMvo;
import com.garvotro.ptl.lms.crs.mvo.PtlLmsCrsItemMvo;
import com.garvotro.ptl.lms.crt.mvo.DashboardCertificateMvo;
import com.garvotro.ptl.mnh.hmd.mvo.MainHomeMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.controller.InitOptionController;
import net.garvotro.libedutto.controller.ToolbarScrollController;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.NotificationHelper;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonEmptyView;
import net.garvotro.libedutto.widget.ToolbarFragment;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.activity.MyBoardActivity;
import net.garvotro.mobile.activity.RenewalCourseDetailActivity;
import net.garvotro.mobile.category.CategoryContentsFragment;
import net.garvotro.mobile.category.ContentDetailActivity;
import net.garvotro.mobile.certificate.fragments.CertificateTabsFragment;
import net.garvotro.mobile.community.activity.CommunityDefaultDataActivity;
import net.garvotro.mobile.community.activity.CommunityDetailActivity;
import net.garvotro.mobile.community.fragment.CommunityTabFragment;
import net.garvotro.mobile.homeview.MainBannerView;
import net.garvotro.mobile.homeview.MainCertificateView;
import net.garvotro.mobile.homeview.MainCommunityView;
import net.garvotro.mobile.homeview.MainContentView;
import net.garvotro.mobile.homeview.MainCourseView;
import net.garvotro.mobile.homeview.MainVirtualCustomerView;
import net.garvotro.mobile.homeview.PreSurveyView;
import net.garvotro.mobile.homeview.ProgramListView;
import net.garvotro.mobile.homeview.PromotionView;
import net.garvotro.mobile.homeview.QuestListView;
import net.garvotro.mobile.homeview.RecommendContentsView;
import net.garvotro.mobile.homeview.RecommendCustomerView;
import net.garvotro.mobile.action.PromotionActionHandler;
import net.garvotro.mobile.persona.training.PersonaTrainingFragment;
import net.garvotro.mobile.presurvey.survey.main.SurveyFragment;
import net.garvotro.mobile.quest.activity.LevelUpQuestPreActivity;
import net.garvotro.mobile.quest.fragment.LevelUpListFragment;
import net.garvotro.mobile.ui.widget.CheckBox;

public class MainHomeFragment extends ToolbarFragment {
	/**
	 * Log tag passed to every AppLog call in this class.
	 */
	private final String tag = MainHomeFragment.class.getSimpleName();

	/**
	 * Implemented below by callActivityListener, where id selects one of homeData's lists and
	 * resId is an index into that list.
	 */
	public interface OnCallActivityListener {
		public void onCallActivity(int id, int resId);
	}

	/**
	 * Implemented below by changeFragmentListener, where id alone selects the destination screen.
	 */
	public interface OnChangeFragmentListener {
		public void onChangeFragment(int id);
	}

	private View rootView;
	private CommonEmptyView emptyView;
	private ViewGroup parentLayout;
	private MainBannerView promotionBannerView;
	private MainVirtualCustomerView psnIngView;
	private PromotionActionHandler promotionHandler;
	/**
	 * Latest dashboard result, set in homeCallback before rendering; both listeners read it when a
	 * tap arrives, so indices resolve against the most recently loaded lists.
	 */
	private MainHomeMvo homeData;

	/**
	 * Created once per view creation and reused for every popup, so showNextPopup must not run
	 * while it is already showing.
	 */
	private Dialog popupDialog;
	/**
	 * Static, so ids added here last as long as the class is loaded and are shared by every
	 * instance; queuePopups skips any popup whose id is in this set.
	 */
	public static Set<Integer> hiddenPopupNids = new HashSet<Integer>();
	/**
	 * Popups still to show, head first; showNextPopup removes the head each time it displays one.
	 */
	private List<PopupMvo> popupQueue = new ArrayList<PopupMvo>();
	/**
	 * Passed to the toolbar in onStart; only renderHome sets it, to true when service CBT01 is in
	 * use, and nothing here resets it to false.
	 */
	private boolean leftDrawerOpen = false;

	/**
	 * Needs the rootView field to be set already, because setupToolbar reads the field rather than
	 * this parameter.
	 */
	private void initViews(final View rootView) {
		setupToolbar();

		parentLayout = (LinearLayout) rootView.findViewById(R.id.main_parent_layout);
		emptyView = (CommonEmptyView) rootView.findViewById(R.id.main_empty_view);

		// Touches outside the dialog don't close it; the dismiss button's handler in showNextPopup
		// closes it and advances the queue.
		popupDialog = new Dialog(getContext());
		popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popupDialog.setContentView(R.layout.view_image_notice_popup);
		popupDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Acts only when the host is MainActivity; any other host, or an unlisted id, does nothing.
	 */
	private final OnChangeFragmentListener changeFragmentListener = new OnChangeFragmentListener() {
		@Override
		public void onChangeFragment(int id) {
			if (getActivity() instanceof MainActivity) {
				MainActivity context = (MainActivity) getActivity();
				switch (id) {
				case 4:
					context.showFragment(CertificateTabsFragment.class);
					break;
				case 9:
					CategoryContentsFragment.launchCategory(context, -1, 0, "", "", false, false);
					break;
				case 8:
				case 14:
				case 81:
				case 82:
					Bundle args = new Bundle();
					// The tapped id itself is passed as the persona type, so ids 8, 14, 81 and 82
					// each open the same fragment with a different "personaType".
					args.putInt("personaType", id);
					context.showFragment(PersonaTrainingFragment.class, args);
					break;
				case 300:
					Intent intent = new Intent(context, MyBoardActivity.class);
					intent.putExtra("selectTab", 2);
					context.startActivity(intent);
					break;
				case 700:
					context.showFragment(LevelUpListFragment.class);
					break;
				case 15:
					context.showFragment(SurveyFragment.class);
					break;
				case 11:
					context.showFragment(CommunityTabFragment.class);
					break;
				case 601:
					context.showFragment(CourseListFragment.class, null, true);
					break;
				case 602:
					context.showFragment(ProgramListFragment.class);
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * Each case checks that homeData and the chosen list exist and that the list holds more than
	 * resId items, and ignores the tap otherwise. For example, id 500 with resId 2 and a 3-item
	 * prmtList passes prmtList.get(2) to the promotion handler.
	 */
	private final OnCallActivityListener callActivityListener = new OnCallActivityListener() {

		@Override
		public void onCallActivity(int id, int resId) {
			switch (id) {
			case 11:
				if (homeData != null && homeData.getCmtList() != null && homeData.getCmtList().size() > resId) {
					openCommunityItem(homeData.getCmtList().get(resId));
				}
				break;
			case 500:
				if (homeData != null && homeData.getPrmtList() != null && homeData.getPrmtList().size() > resId) {
					if (promotionHandler != null) {
						promotionHandler.handlePromotion(homeData.getPrmtList().get(resId), true);
					}
				}
				break;
			case 502:
				if (homeData != null && homeData.getSubTopPrmtList() != null && homeData.getSubTopPrmtList().size() > resId) {
					if (promotionHandler != null) {
						promotionHandler.handlePromotion(homeData.getSubTopPrmtList().get(resId), true);
					}
				}
				break;
			case 503:
				if (homeData != null && homeData.getSubBottomPrmtList() != null && homeData.getSubBottomPrmtList().size() > resId) {
					if (promotionHandler != null) {
						promotionHandler.handlePromotion(homeData.getSubBottomPrmtList().get(resId), true);
					}
				}
				break;
			case 8:
				if (homeData != null && homeData.getPsnList() != null && homeData.getPsnList().size() > resId) {
					// Opens persona training with the tapped persona; unlike the other cases, it
					// does not need promotionHandler.
					ActionRouter.getInstance().openPersonaTraining(MainHomeFragment.this, homeData.getPsnList().get(resId), 0);
				}
				break;
			case 700:
				if (homeData != null && homeData.getCmtList() != null && homeData.getCmtList().size() > resId) {
					// Uses the same community list as id 11 but routes through openCommunity.
					openCommunity(homeData.getCmtList().get(resId));
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Does nothing when the queue is empty or the dialog is already up, so the calls from the
	 * dismiss handler and from hidePopupForever chain popups one at a time.
	 */
	private void showNextPopup() {
		if (DisplayUtil.isNotEmpty(popupQueue) && popupDialog != null && !popupDialog.isShowing()) {

			final PopupMvo popup = popupQueue.get(0);
			// The id is recorded as soon as the popup is shown, so a later render in the same
			// process will not queue it again even if the user never ticks the checkbox.
			MainHomeFragment.hiddenPopupNids.add(popup.getPopupNid());

			final TextView title = (TextView) popupDialog.findViewById(R.id.notice_popup_title);
			final ImageView image = (ImageView) popupDialog.findViewById(R.id.notice_popup_image);
			final TextView dismissButton = (TextView) popupDialog.findViewById(R.id.notice_popup_btn_cancel);

			title.setText(popup.getPopupTitle());
			// Passes the image view's current width and height as the requested size.
			ImageLoader.loadImageSized(popup.getMoblFileUuid(), image, 0, image.getWidth(), image.getHeight());

			image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View arg) {

					// The checkbox is looked up through the tapped image's parent, so this relies
					// on the checkbox and image sharing one LinearLayout in
					// view_image_notice_popup.
					final CheckBox checkbox = (CheckBox) ((LinearLayout) arg.getParent()).findViewById(R.id.notice_popup_checkbox);
					if (checkbox.isChecked()) {
						checkbox.setCheckedImmediately(false);
					}

					if (promotionHandler != null) {
						// The popup is turned into a PromotionMvo so that tapping it is handled
						// like a promotion tap, with false as the second argument, where the
						// listener passes true.
						promotionHandler.handlePromotion(toPromotion(popup), false);
					}
				}
			});

			dismissButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					popupDialog.dismiss();

					// The dismiss button's third ancestor must be a LinearLayout that contains the
					// checkbox; changing the popup layout's nesting breaks this cast and lookup.
					final CheckBox checkbox = (CheckBox) ((LinearLayout) v.getParent().getParent().getParent()).findViewById(R.id.notice_popup_checkbox);
					if (checkbox.isChecked()) {
						// When the box is ticked, the next popup is shown only after the server
						// call returns; otherwise it is shown at once.
						hidePopupForever(popup.getPopupNid());
					}else{
						showNextPopup();
					}
					
				}
			});

			// The head is removed after show(), so the listeners above already hold their own
			// reference to this popup.
			popupDialog.show();

			//remove popup
			popupQueue.remove(0);
		}
	}

	/**
	 * Whether the server call succeeds or fails, the loading dialog is dismissed and the queue
	 * advances; a failure also shows the error message.
	 */
	private void hidePopupForever(final Integer popupNid) {
		this.showLoadingDialog();
		final ApiClient client = new ApiClient(getActivity());
		final ApiRequest request = new ApiRequest();
		request.put("popupNid", popupNid);
		client.request("/cmm/tnm/pop/popupMob/setPopupPrhbt.mob", request, null, new ApiClient.ResultCallback() {
			@Override
			public void onResult(final Object result, final String message) {
				MainHomeFragment.this.dismissLoadingDialog();
				showNextPopup();
			}

			@Override
			public void onFailure(final String errorMsg, final String errorCode) {
				MainHomeFragment.this.dismissLoadingDialog();
				showNextPopup();
				showNotice(errorMsg);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		useDrawBehindBars();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Stored in the field before initViews, because setupToolbar passes this field to init.
		rootView = inflater.inflate(R.layout.fragment_main, container, false);
		initViews(rootView);

		return rootView;
	}

	private void setupToolbar() {
		// The banner is created later in renderHome and replaced on each render, so the listener
		// checks the field at call time rather than capturing it.
		ToolbarScrollController.ScrollStateListener listener = new ToolbarScrollController.ScrollStateListener() {

			@Override
			public void onStateChanged(boolean isHidden) {
				if (promotionBannerView != null) {
					if (isHidden) {
						promotionBannerView.stopAutoSlide();
					} else {
						promotionBannerView.startAutoSlide();
					}
				}
			}
		};
		init(rootView, this.getHostActivity());
		setCallback(listener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	  	// Only a result other than RESULT_OK for request codes 102, 103 or 104 reloads the
	  	// session's user info and settings; every other result is ignored here.
	  	if(resultCode != Activity.RESULT_OK) {
	    	switch(requestCode) {
	    		case 103:
	    		case 104:
	    		case 102:
	    			refreshMainState();
	    			break;
	    		default :
	    			break;
	    	}
	  	}
	}  

	@Override
	public void onStart() {
		applyToolbarStyle(1);
		// Uses leftDrawerOpen from the previous render, so the drawer option stays false until a
		// render has seen CBT01 in use.
		setToolbarOptionsWithTitle(TextFormatter.getLocalizedString(getContext(), "left_drawer_home"), false, true, leftDrawerOpen, false, false, false);
		// Runs on every start, so returning to this fragment always reloads the dashboard. When
		// "login_first" is set, the category fetch runs first and its callback then loads the home
		// data.
		if (PrefsUtil.getBoolean(getActivity(), "login_first")) {
			loadCategories();
		} else {
			loadHomeData();
		}
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (promotionBannerView != null) {
			promotionBannerView.startAutoSlide();
		}
		((MainActivity) getActivity()).showMainMenu();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (promotionBannerView != null) {
			promotionBannerView.stopAutoSlide();
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Reached from callActivityListener id 11. Following the code's own markers, this applies to a
	 * community whose step code is "02" and whose user status is present. Status "01" shows the
	 * join-pending notice, status "02" opens the detail screen, and any other status opens the
	 * default screen. Outside that branch, step "01" shows the creation-delay notice and every
	 * other case opens the default screen.
	 */
	private void openCommunityItem(CmtMvo item) {
		if (item == null) {
			AppLog.logDebug(tag, "CmtMvo is null");
			return;
		}
		if (!TextUtils.isEmpty(item.getUserStsCd()) && "02".equals(item.getCmtStepCd())) {
			// 개설 준비 단계
			if ("01".equals(item.getCmtStepCd())) {
				getHostActivity().showNotice(getString(R.string.community_create_state_delay));
				return;
			}
			// 가입 승인 대기
			if ("01".equals(item.getUserStsCd())) {
				getHostActivity().showNotice(getString(R.string.community_join_state_delay));
				return;
			}
			// 가입
			if ("02".equals(item.getUserStsCd())) {
				openCommunityDetail(item);
				return;
			}
			// 미가입 혹은 탈퇴 시
			openCommunityDefault(item);
			return;
		}
		// 그 이외의 상태
		// 개설 전
		if ("01".equals(item.getCmtStepCd())) {
			getHostActivity().showNotice(getString(R.string.community_create_state_delay));
			return;
		}
		// 개설 된 커뮤니티
		openCommunityDefault(item);
		return;
	}

	/*
	 * Async api ..
	 */
	private final ApiClient.ResultCallback homeCallback = new ApiClient.ResultCallback() {
		@Override
		public void onResult(final Object result, final String message) {
			MainHomeFragment.this.dismissLoadingDialog();
			// homeData must be assigned before initOptions and renderHome, which read it.
			MainHomeFragment.this.homeData = (MainHomeMvo) result;

			// Rendering happens only when InitOptionController reports true for this host and
			// data; otherwise the data is kept but the screen is not rebuilt.
			if (Boolean.valueOf(InitOptionController.initOptions(getHostActivity(), homeData))) {
				renderHome();
			}

		}

		@Override
		public void onFailure(final String errorMsg, final String errorCode) {
			MainHomeFragment.this.dismissLoadingDialog();
			AppLog.logDebug(tag, "onFailure / errorMsg = " + errorMsg);
			AppLog.logDebug(tag, "onFailure / errorCode = " + errorCode);
			showNotice(errorMsg);
		}
	};

	private void loadHomeData() {
		this.showLoadingDialog();

		ApiClient client = new ApiClient(getActivity());
		ApiRequest req = new ApiRequest();
		String ssoLgnYn = this.getHostActivity().getSessionManager().getSsoLoginYn();
		// TextUtils.isEmpty treats null and "" alike, so a missing session flag is always sent as
		// "N".
		if (TextUtils.isEmpty(ssoLgnYn)) {
			ssoLgnYn = "N";
		}
		req.put("mblSsoLgnYn", ssoLgnYn);
		client.request("/ptl/mnh/hmd/DashboardMob/selectDashboard.mob", req, MainHomeMvo.class, homeCallback);

	}

	private void refreshMainState(){
		this.getHostActivity().getSessionManager().reloadUserInfo();
		this.getHostActivity().getSessionManager().reloadSettings();
	}

	/*
	 * Load categories
	 */
	private void loadCategories() {
		// The loading dialog shown here stays up through a successful category fetch; homeCallback
		// dismisses it after loadHomeData runs.
		this.showLoadingDialog();

		ApiClient client = new ApiClient(getActivity());
		client.request("/cmm/eco/usr/MyCateMob/selectListAllCate.mob", null, CateMvo[].class, categoryCallback);

	}

	private final ApiClient.ResultCallback categoryCallback = new ApiClient.ResultCallback() {
		@Override
		public void onResult(final Object result, final String message) {
			AppLog.logDebug(tag, "onSuccess / objectMvo = " + result);
			// If the cast or the loop throws, for example on a null result, the exception is only
			// logged and the count gathered so far decides the preference. With three categories
			// of which one has itrtCtgrYn "Y", the count is 1 and "favorite_category" is stored as
			// true.
			int favoritedCount = 0;
			try {
				CateMvo[] favoriteCategories = (CateMvo[]) result;
				List<CateMvo> lstData = new ArrayList<CateMvo>();
				lstData.addAll(Arrays.asList(favoriteCategories));

				for (final CateMvo mvo : lstData) {
					if ("Y".equals(mvo.getItrtCtgrYn())) {
						favoritedCount += 1;
					}
				}

			} catch (Exception e) {
				AppLog.logException(tag, e);
			}

			// Skipped once the fragment is detached, so no preference is written and the home data
			// is not loaded.
			if (MainHomeFragment.this.getActivity() != null) {
				if (favoritedCount > 0) {
					PrefsUtil.putBoolean(MainHomeFragment.this.getActivity(), "favorite_category", true);
				} else {
					PrefsUtil.putBoolean(MainHomeFragment.this.getActivity(), "favorite_category", false);
				}
				loadHomeData();
			}
		}

		@Override
		public void onFailure(final String errorMsg, final String errorCode) {
			MainHomeFragment.this.dismissLoadingDialog();
			AppLog.logDebug(tag, "onFailure / errorMsg = " + errorMsg);
			AppLog.logDebug(tag, "onFailure / errorCode = " + errorCode);
			showNotice(errorMsg);
		}
	};

	/**
	 * Creates the banner only for a non-empty list; callActivityListener id 500 resolves its taps
	 * against prmtList.
	 */
	private void addTopPromotions(final List<PromotionMvo> list) {
		if (DisplayUtil.isNotEmpty(list)) {
			promotionBannerView = new MainBannerView(getContext());
			promotionBannerView.setDataList(list);
			promotionBannerView.setOnCallActivityListener(callActivityListener);
			parentLayout.addView(promotionBannerView);
			showLoading();
		} else {
			hideLoading();
		}
	}

	private void addSubPromotions(final MainHomeMvo homeData) {
		// Adds one PromotionView when either list has items; callActivityListener ids 502 and 503
		// index the top and bottom lists respectively.
		if (DisplayUtil.isNotEmpty(homeData.getSubTopPrmtList()) || DisplayUtil.isNotEmpty(homeData.getSubBottomPrmtList())) {
			PromotionView promotionView = new PromotionView(getContext());
			promotionView.setDataListTop(homeData.getSubTopPrmtList());
			promotionView.setDataListBottom(homeData.getSubBottomPrmtList());
			promotionView.setOnCallActivityListener(callActivityListener);
			parentLayout.addView(promotionView);
		}
	}

	/**
	 * Adds one RecommendContentsView per recommendation group, in list order. These views are
	 * added directly, so they do not clear renderHome's empty state.
	 */
	private void addRecommendViews(final boolean isUsed) {
		if (isUsed && DisplayUtil.isNotEmpty(homeData.getRecommendList())) {
			for (CntsRcmdMvo mvo : homeData.getRecommendList()) {
				RecommendContentsView view = new RecommendContentsView(getContext());
				view.setOnContentItemClickedListener(new RecommendContentsView.OnContentItemClickedListener() {
					@Override
					public void onItemClicked(final CntsRcmdInfoMvo mvo) {
						// The content and channel ids are unboxed with intValue before routing to
						// the detail screen.
						ActionRouter.getInstance().openContentDetail(getContext(), mvo.getCntsNid().intValue(), mvo.getChNid().intValue());
					}
				});
				view.setDataList(mvo);
				parentLayout.addView(view);
			}
		}
	}

	/**
	 * May add up to two views, the persona list and the in-progress list, each only when in use
	 * and non-empty; neither affects renderHome's empty state.
	 */
	private void addPersonaViews(final boolean isUsed) {
		if (isUsed && DisplayUtil.isNotEmpty(homeData.getPsnList())) {
			RecommendCustomerView psnView = new RecommendCustomerView(getContext());
			psnView.setOnChangeFragmentListener(changeFragmentListener);
			psnView.setOnCallActivityListener(callActivityListener);
			psnView.setDataList(homeData.getPsnList());

			parentLayout.addView(psnView);
		}
		if (isUsed && DisplayUtil.isNotEmpty(homeData.getPsnIngList())) {
			// The in-progress view is made on each render, whether or not the persona list has
			// records.
			psnIngView = new MainVirtualCustomerView(getContext());
			psnIngView.setOnChangeFragmentListener(changeFragmentListener);
			psnIngView.setDataList(homeData.getPsnIngList());
			parentLayout.addView(psnIngView);
		}
	}

	// Render Home Main View
	private void renderHome() {
		boolean newPushMessageFlag;
		int unreadMsgCount;

		// Everything from the last render is dropped first, so each render rebuilds the whole
		// screen from homeData.
		parentLayout.removeAllViews();
		addTopPromotions(homeData.getPrmtList());
		// Made fresh on each render. Until the first render completes, it is null, and the
		// listeners skip promotion taps.
		promotionHandler = new PromotionActionHandler(getHostActivity());
		// Cleared only when a create* method returns a view. Sections added inside
		// addSubPromotions, addRecommendViews or addPersonaViews, and the banner, leave it true.
		// For example, a service list that yields only sub promotions still shows the empty view.
		boolean emptyState = true;

		// 1. Store each service's use flag and build its view
		for (final SrvMvo item : homeData.getSrvList()) {
			final String sltyId = item.getSltId();
			final boolean useYn = "Y".equalsIgnoreCase(item.getUseYn());
			// Each service's flag is stored under its slot id, whether or not a view results, and
			// sections appear in server order.
			PrefsUtil.putBoolean(getContext(), sltyId, useYn);

			View addView = null;

			// 2. Construct Item
			switch (sltyId) {
			case "SPM01":
				addSubPromotions(homeData);
				break;
			case "PNT01":
			case "RAK01":
			case "BAG01":
				break;
			case "CRT01":
				addView = createCertificateView(useYn);
				break;
			case "CNT01":
				addView = createContentView(useYn);
				break;
			case "CTR01":
				addRecommendViews(useYn);
				break;
			case "CMT01":
				addView = createCommunityView(useYn);
				break;
			case "PSN01":
				addPersonaViews(useYn);
				break;
			case "RWD01":
				break;
			case "LUQ01":
				addView = createQuestView(useYn);
				break;
			case "CTD01":
				if (getHostActivity() instanceof MainActivity) {
					// This comparison is case-sensitive while useYn ignores case, so a flag of "y"
					// counts as in use elsewhere but hides the download entry here.
					final boolean dbUseYN = "Y".equals(item.getUseYn());
					((MainActivity) getHostActivity()).setDownloadVisible(dbUseYN);
					PrefsUtil.putBoolean(getHostActivity(), "download_service_use_yn", dbUseYN);
				}
				break;
			case "CBT01":
				if (useYn) {
					// Remembered so that later onStart calls keep the drawer option; the toolbar
					// is also updated at once for this render.
					leftDrawerOpen = true;
					setToolbarOptionsWithTitle(TextFormatter.getLocalizedString(getContext(), "left_drawer_home"), false, true, true, false, false,
							false);
				}
				break;
			case "CRS01":
				addView = createCourseView(useYn);
				break;
			case "PRG01":
				addView = createProgramView(useYn);
				break;
			case "PSV01":
				addView = createPreSurveyView(useYn);
				break;
			default:
				break;
			}
			// The create* methods return null when the service is off or has no data, so nothing
			// is added in that case.
			if (addView != null) {
				parentLayout.addView(addView);
				emptyState = false;
			}
		}

		// 3. Show push state
		if (homeData.getAlrmMvo() != null && homeData.getAlrmMvo().getUnreadCnt() != null) {
			// A null alarm object or a null count yields 0 and false; a count of 3 sets the badge
			// to 3 and the flag to true.
			newPushMessageFlag = homeData.getAlrmMvo().getUnreadCnt() > 0;
			unreadMsgCount = homeData.getAlrmMvo().getUnreadCnt();
		} else {
			newPushMessageFlag = false;
			unreadMsgCount = 0;
		}
		NotificationHelper.updateBadgeCount(getHostActivity().getApplicationContext(), unreadMsgCount);
		PrefsUtil.putBoolean(getActivity(), "pref_new_push_message", newPushMessageFlag);

		// 4. Show main view contents
		emptyView.setVisibility(emptyState);

		// 5. Show popups
		if (DisplayUtil.isNotEmpty(homeData.getPopupList())) {
			// Popups come after all sections, so the dialog opens over a fully built screen.
			queuePopups();
		}

		// The layout's children were changed after it was first laid out, so it is invalidated and
		// re-laid out here.
		parentLayout.invalidate();
		parentLayout.requestLayout();

	}

	private void queuePopups(){
		final List<PopupMvo> list = homeData.getPopupList();

		popupQueue.clear();
		// Both branches fill the queue with popups whose ids are not in hiddenPopupNids; the
		// empty-set branch just skips the per-item check. For example, popup ids [5, 7] with {5}
		// hidden queue only 7.
		if( !hiddenPopupNids.isEmpty() ) {
			for (int i = 0; i < list.size(); i++) {
				if( !hiddenPopupNids.contains( list.get(i).getPopupNid() ) ) { 
					popupQueue.add(list.get(i));
				}
			}
		}else{
			popupQueue.addAll(list);
		}
		
		showNextPopup();
	}

	/**
	 * Returns null when the service is off or the list is empty. A certificate tap opens the
	 * certificate tabs with that certificate's crtfsNid; a display-group activity tap does
	 * nothing.
	 */
	private MainCertificateView createCertificateView(boolean useYN) {
		MainCertificateView view = null;
		if (useYN && DisplayUtil.isNotEmpty(homeData.getCertificateList())) {
			view = new MainCertificateView(getContext());
			view.setOnChangeFragmentListener(changeFragmentListener);
			view.setOnCertiListItemClickedListener(new MainCertificateView.CertificateItemClickListener() {

				@Override
				public void onCertificateClicked(DashboardCertificateMvo item) {
					Bundle args = new Bundle();
					args.putInt("crtfsNid", item.getCrtfsNid());
					((MainActivity) getActivity()).showFragment(CertificateTabsFragment.class, args);
				}

				@Override
				public void onDispGrpActivityClicked(DispGrpActvtMvo item) {
				}
			});
			view.setDataList(homeData.getCertificateList());
		}
		return view;
	}

	private MainContentView createContentView(boolean useYN) {
		MainContentView view = null;
		if (useYN && DisplayUtil.isNotEmpty(homeData.getContentList())) {
			view = new MainContentView(getContext());
			view.setOnChangeFragmentListener(changeFragmentListener);
			view.setOnContentItemClickedListener(new MainContentView.ContentItemClickListener() {

				@Override
				public void onContentItemClicked(CategoryItemMvo item) {
					// The activity type code is upper-cased first, so "crs" in any case routes to
					// the course detail screen and anything else, including an empty code, goes to
					// content detail.
					if(!TextUtils.isEmpty(item.getActvtTypCd()) && item.getActvtTypCd().toUpperCase().contains("CRS")){
						openCourseDetail(item);
					}else{
						openContentDetail(item);
					}
				}
			});
			view.setDataList(homeData.getContentList());
		}
		return view;
	}

	/**
	 * Returns null when off or empty; item taps go through callActivityListener, where id 11 opens
	 * a community by index.
	 */
	private MainCommunityView createCommunityView(boolean useYN) {
		MainCommunityView view = null;
		if (useYN && DisplayUtil.isNotEmpty(homeData.getCmtList())) {
			view = new MainCommunityView(getContext());
			view.setOnChangeFragmentListener(changeFragmentListener);
			view.setOnCallActivityListener(callActivityListener);
			view.setDataList(homeData.getCmtList());
		}
		return view;
	}

	/**
	 * Returns null when off or empty; a quest tap opens its pre-quest screen through openQuest.
	 */
	private QuestListView createQuestView(boolean useYN) {
		QuestListView view = null;
		if (useYN && DisplayUtil.isNotEmpty(homeData.getQuestList())) {
			view = new QuestListView(getContext());
			view.setOnChangeFragmentListener(changeFragmentListener);
			view.setOnQuestListItemClickedListener(new QuestListView.OnQuestListItemClickedListener() {

				@Override
				public void onItemClicked(QuestImplMvo item) {
					MainHomeFragment.this.openQuest(item);
				}
			});
			view.setDataList(homeData.getQuestList());
		}
		return view;
	}

	/**
	 * Returns null when off or empty; a course tap goes to openCourse.
	 */
	private MainCourseView createCourseView(boolean useYN) {
		MainCourseView view = null;
		if (useYN && DisplayUtil.isNotEmpty(homeData.getCrsList())) {
			view = new MainCourseView(getContext());
			view.setOnChangeFragmentListener(changeFragmentListener);
			view.setOnCourseItemClickedListener(new MainCourseView.CourseItemClickListener() {
				@Override
				public void onCourseItemClicked(PtlLmsCrsItemMvo item) {
					MainHomeFragment.this.openCourse(item);
				}
			});
			view.setDataList(homeData.getCrsList());
		}
		return view;
	}

	/**
	 * Returns null when off or empty; the data comes from the channel list, and a tap opens the
	 * program through openProgram.
	 */
	private ProgramListView createProgramView(boolean useYN) {
		ProgramListView view = null;
		if (useYN && DisplayUtil.isNotEmpty(homeData.getChannelList())) {
			view = new ProgramListView(getContext());
			view.setOnChangeFragmentListener(changeFragmentListener);
			view.setOnProgramItemClickedListener(new ProgramListView.OnProgramItemClickedListener() {
				@Override
				public void onItemClicked(ChnPrgMvo item) {
					MainHomeFragment.this.openProgram(item);
				}
			});
			view.setDataList(homeData.getChannelList());
		}
		return view;
	}

	private PreSurveyView createPreSurveyView(boolean useYN) {
		PreSurveyView view = null;
		// Unlike the list-based sections, this checks only that the pre-survey info is non-null.
		if (useYN && homeData.getPrsInfo() != null) {
			view = new PreSurveyView(getContext());
			view.setOnChangeFragmentListener(changeFragmentListener);
			view.setOnPreSurveyItemClickedListener(new PreSurveyView.OnPreSurveyItemClickedListener() {

			});
			view.setDataList(homeData.getPrsInfo());
		}
		return view;
	}

	/**
	 * Copies the popup's id, title, target, channel, content, auth flag and link into a new
	 * promotion, with the popup type code used as the promotion section code.
	 */
	private PromotionMvo toPromotion(final PopupMvo mvo) {
		final PromotionMvo promo = new PromotionMvo();
		promo.setPrmtId(mvo.getPopupNid());
		promo.setPrmtNm(mvo.getPopupTitle());
		promo.setPrmtTgtId(mvo.getPopupTgtNid());
		promo.setChNid(mvo.getChNid());
		promo.setPromoOpenTypCd("");
		promo.setCntsNid(mvo.getCntsNid());
		promo.setPrmtAuthYn(mvo.getPrmtAuthYn());
		promo.setLinkUrl(mvo.getLinkUrl());
		promo.setPrmtSeCd(mvo.getPopupTypCd());

		return promo;
	}

	private void openCommunityDetail(final CmtMvo item) {
		final Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
		intent.putExtra("detail_item", item);
		// Started on the host activity, not the fragment, with request code 701; the default
		// screen below uses 702.
		getActivity().startActivityForResult(intent, 701);
	}

	private void openCommunityDefault(CmtMvo item) {
		final Intent intent = new Intent(getActivity(), CommunityDefaultDataActivity.class);
		intent.putExtra("detail_item", item);
		getActivity().startActivityForResult(intent, 702);
	}

	/**
	 * Same branching as openCommunityItem, reached from callActivityListener id 700; a change to
	 * either routing should be made in both.
	 */
	private void openCommunity(CmtMvo item) {
		if (item == null) {
			AppLog.logDebug(tag, "CmtMvo is null");
			return;
		}
		if (!TextUtils.isEmpty(item.getUserStsCd()) && "02".equals(item.getCmtStepCd())) {
			// 개설 준비 단계
			if ("01".equals(item.getCmtStepCd())) {
				getHostActivity().showNotice(getString(R.string.community_create_state_delay));
				return;
			}
			// 가입 승인 대기
			if ("01".equals(item.getUserStsCd())) {
				getHostActivity().showNotice(getString(R.string.community_join_state_delay));
				return;
			}
			// 가입
			if ("02".equals(item.getUserStsCd())) {
				openCommunityDetail(item);
				return;
			}
			// 미가입 혹은 탈퇴 시
			openCommunityDefault(item);
			return;
		}
		// 그 이외의 상태
		// 개설 전
		if ("01".equals(item.getCmtStepCd())) {
			getHostActivity().showNotice(getString(R.string.community_create_state_delay));
			return;
		}
		// 개설 된 커뮤니티
		openCommunityDefault(item);
		return;
	}

	public void openQuest(QuestImplMvo item) {
		// Passes the quest implementation's id and name as the "levelUpQuestNid" and
		// "levelUpQuestNm" extras.
		Intent intent = new Intent(getActivity(), LevelUpQuestPreActivity.class);
		intent.putExtra("levelUpQuestNid", item.getActvtImplNid());
		intent.putExtra("levelUpQuestNm", item.getActvtImplNm());
		startActivity(intent);
	}

	public void openCourse(PtlLmsCrsItemMvo item) {
		((BaseActivity) getActivity()).openRenewalCourse(item.getCrsNm(), item.getCrsNid().intValue());
	}

	public void openContentDetail(CategoryItemMvo item) {
		Intent detailIntent = new Intent();
		detailIntent.setClass(this.getContext(), ContentDetailActivity.class);
		detailIntent.putExtra("extra_cntsNid", item.getCntsNid());
		detailIntent.putExtra("extra_chNid", item.getChNid());
		startActivity(detailIntent);
		// The slide-in animation is applied after startActivity so that it affects the transition
		// just started.
		getHostActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.not_move);
	}

	public void openProgram(ChnPrgMvo item) {
		// Unboxes the program id with intValue and passes the program name through ActionRouter.
		ActionRouter.getInstance().openProgramDetail(getActivity(), item.getChPrgNid().intValue(), item.getChPrgNm());
	}

	public void openCourseDetail(CategoryItemMvo item) {
		Intent detailIntent = new Intent();
		detailIntent.setClass(this.getContext(), RenewalCourseDetailActivity.class);
		detailIntent.putExtra("todo_process_name", item.getCrsNm());
		detailIntent.putExtra("todo_crs_nid_name", item.getCrsNid());
		startActivity(detailIntent);
	}
}
