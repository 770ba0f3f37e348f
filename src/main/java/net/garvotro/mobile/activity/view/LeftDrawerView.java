/*
 * Builds and drives the app's left navigation drawer: it inflates the layout, fetches the main
 * menu from the server and fills an expandable menu list, a profile header and a banner footer
 * from the reply. Group and child clicks become fragment, activity or chatbot navigation through
 * the hosting MainActivity. A successful reply is also stored as JSON strings in a single Realm
 * row, and a failed request falls back to the activity's cached menu. The static
 * MainActivity.libraryMode flag switches between the menu list and a reduced cover layout, and a
 * ScormContentManager refreshes that switch when a download sync finishes. initViews must run
 * before the other methods, because it creates every view and the download manager they use.
 */
package net.garvotro.mobile.activity.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotro.ptl.ctg.fvt.mvo.FvrtCtgrMvo;
import com.garvotro.ptl.lms.crs.mvo.PtlLmsCrsGrpMvo;
import com.garvotro.ptl.mnh.hmd.mvo.MainMenuMvo;
import com.garvotro.ptl.mnh.mnu.mvo.MenuListMvo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scic3.ciw.sess.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.adapter.MainMenuAdapter;
import net.garvotro.mobile.activity.GuideActivity;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.category.CategoryContentsFragment;
import net.garvotro.mobile.certificate.fragments.CertificateTabsFragment;
import net.garvotro.mobile.community.fragment.CommunityTabFragment;
import net.garvotro.mobile.download.DownloadListFragment;
import net.garvotro.mobile.download.ScormContentManager;
import net.garvotro.mobile.fragment.CategoryFragment;
import net.garvotro.mobile.fragment.LibraryFragment;
import net.garvotro.mobile.fragment.MainHomeFragment;
import net.garvotro.mobile.fragment.ProgramListFragment;
import net.garvotro.mobile.fragment.SettingFragment;
import net.garvotro.mobile.persona.training.PersonaTrainingFragment;
import net.garvotro.mobile.presurvey.survey.main.SurveyFragment;
import net.garvotro.mobile.quest.fragment.LevelUpListFragment;
import net.garvotro.mobile.reward.fragment.RewardTabFragment;
import net.garvotro.mobile.support.help.HelpFragment;
import net.garvotro.mobile.ui.widget.ToastHelper;

public class LeftDrawerView extends FrameLayout {

	private final String tag = LeftDrawerView.class.getSimpleName();

	private final MainActivity mainActivity;

	private MainMenuAdapter menuAdapter;

	private ExpandableListView menuListView;
	private DrawerHeaderView headerView;
	private DrawerFooterView footerView;
	private LinearLayout commCoverLayout;
	private LinearLayout commCoverFooterLayout;
	private DrawerHeaderView commCoverHeaderView;

	/**
	 * Static, so the values are shared by every drawer instance and outlive any single drawer.
	 */
	public static String selectedMenuUrl;
	public static Integer selectedCategoryNid;

	/**
	 * Starts true and is cleared after the first automatic expansion, so the category group opens
	 * by itself at most once per process, even if the menu is reloaded.
	 */
	private static boolean categoryMenuExpanded = true;

    /**
     * Replaced with a new client on every getLeftDrawerData call.
     */
    public ApiClient apiClient;

    private ScormContentManager downloadManager;

	public LeftDrawerView(MainActivity mainActivity) {
		super(mainActivity);
		this.mainActivity = mainActivity;
	}

	/**
	 * Appends each top-level entry followed at once by its direct children, going one level deep:
	 * [A(a1, a2), B] gives [A, a1, a2, B], and any grandchildren are dropped. A null child list
	 * adds only the parent.
	 */
	private List<MenuListMvo> flattenMenuList(List<MenuListMvo> menuListMvo) {
		final List<MenuListMvo> newMenuListMvo = new ArrayList<>();

		for (final MenuListMvo menuList: menuListMvo) {
			newMenuListMvo.add(menuList);

			if (menuList.getMenuList() != null) {
				for (final MenuListMvo childMenu: menuList.getMenuList())
					newMenuListMvo.add(childMenu);
			}
		}

		return newMenuListMvo;
	}

	/**
	 * Called from both the success and the failure path of getLeftDrawerData. On the first call it
	 * creates the adapter, and on later calls it reuses the adapter through update(), so the list
	 * keeps its attached adapter.
	 */
	private void setLeftDrawerData(MainMenuMvo mainMenuMvo) {
		headerView.setDataProfile(mainMenuMvo.getProfileInfo());
		commCoverHeaderView.setDataProfile(mainMenuMvo.getProfileInfo());
		footerView.setBannerData(mainMenuMvo.getBannerList());

		// The flattened list is what the adapter receives, so an index in it is passed below as a
		// group position.
		final List<MenuListMvo> menuListMvo = flattenMenuList(mainMenuMvo.getMenuList());
		
		if (menuAdapter != null) {
			menuAdapter.update(menuListMvo, mainMenuMvo.getFvrtCtgrList(), mainMenuMvo.getAllCtgrList(), mainMenuMvo.getCrgGrpList());
		} else {
			menuAdapter = new MainMenuAdapter(getContext(), menuListMvo, mainMenuMvo.getFvrtCtgrList(), mainMenuMvo.getAllCtgrList(), mainMenuMvo.getCrgGrpList());
			menuListView.setAdapter(menuAdapter);
		}
		menuListView.setOnGroupClickListener(groupClickListener);
		menuListView.setOnChildClickListener(childClickListener);

		// Expands only the first entry whose link is "contents", then stops searching.
		if (isFirstExpandingCategoryMenu(mainMenuMvo)) {
			categoryMenuExpanded = false;
			for (int i = 0; i < menuListMvo.size(); i++) {
				if ("contents".equals(menuListMvo.get(i).getLinkUrl())) {
					menuListView.expandGroup(i);
					break;
				}
			}
		}
	}

	/**
	 * True only while the static flag is still set and the server sent exactly "Y". Null or any
	 * other value leaves the group collapsed.
	 */
	private boolean isFirstExpandingCategoryMenu(MainMenuMvo mainMenuMvo) {
		final String categoryMenuExpandUseYn = mainMenuMvo.getCategoryMenuExpandUseYn();
		return categoryMenuExpanded && "Y".equals(categoryMenuExpandUseYn);
	}

	public void clearMenuSelection() {
		if (menuAdapter != null) {
			menuAdapter.updateCurrentScreen(false);
		}
	}

	private final ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
			// A favourite category child opens that category's contents, and a course group child
			// opens that course group. Any other child type does nothing.
			final Object childObj = menuAdapter.getChild(groupPosition, childPosition);
			if (childObj instanceof FvrtCtgrMvo) {
				final FvrtCtgrMvo fvrtCtgrMvo = (FvrtCtgrMvo) childObj;
				final int categoryNid = fvrtCtgrMvo.getCtgrNid();
				final String categoryCtgrNm = fvrtCtgrMvo.getCtgrNm();
				// A category id of -1 opens the full category screen instead of one category.
				if (categoryNid == -1) {
					navigateTo(CategoryFragment.class);
				} else {
					if (mainActivity != null) {
						CategoryContentsFragment.launchCategoryFromActivity(mainActivity, categoryNid,
								1, categoryNid, "",
								categoryCtgrNm, false, false);
					}
				}
			} else if (childObj instanceof PtlLmsCrsGrpMvo) {
				final PtlLmsCrsGrpMvo ptlLmsCrsGrpMvo = (PtlLmsCrsGrpMvo) childObj;
				if (mainActivity != null) {
					mainActivity.showCourseGroup(ptlLmsCrsGrpMvo.getCrsGrpNid());
					mainActivity.openCourse(1, ptlLmsCrsGrpMvo.getCrsGrpNid(), "",
							ptlLmsCrsGrpMvo.getCrsGrpNm(), false);
				}
			}
			// Returning false lets the list view handle the child click as well.
			return false;
		}
	};

	private final ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
			boolean handled = true;
			MenuListMvo menuListMvo = menuAdapter.getMenu(groupPosition);
			final String fragmentName = menuListMvo.getLinkUrl();
			// A null link URL would throw here, because switch on a String calls hashCode.
			// Unmatched URLs, including "contents" and "course", navigate nowhere.
			switch (fragmentName) {
				case "home":
					navigateTo(MainHomeFragment.class);
					break;
				case "certified":
					navigateTo(CertificateTabsFragment.class);
					break;
				case "library":
					navigateTo(LibraryFragment.class);
					break;
				case "personatraning":
					navigateTo(PersonaTrainingFragment.class);
					break;
				case "community":
					navigateTo(CommunityTabFragment.class);
					break;
				case "reward":
					navigateTo(RewardTabFragment.class);
					break;
				case "program":
					navigateTo(ProgramListFragment.class);
					break;
				case "helpdesk":
					navigateTo(HelpFragment.class);
					break;
				case "guide":
					openActivity(GuideActivity.class);
					break;
				case "quest":
					navigateTo(LevelUpListFragment.class);
					break;
				case "download":			// 콘텐츠 다운로드 관리
					navigateTo(DownloadListFragment.class);
					break;
				case "Pre-survey":
					navigateTo(SurveyFragment.class);
					break;
				case "chatbot":
					ActionRouter.getInstance().openChatBot(getContext());
					break;
				default:
					break;
			}

			// These groups return false so the list view expands them to show their children.
			// Every other group is consumed, and the footer typefaces are reset.
			if ("FD1".equals(menuListMvo.getLinkTypCd()) ||
					"contents".equals(menuListMvo.getLinkUrl()) ||
					"course".equals(menuListMvo.getLinkUrl())) {
				handled = false;
			} else {
				footerView.resetTypefaces();
			}

			return handled;
		}

	};

	public void navigateTo(Class fragClass) {
		if (mainActivity != null) {
			mainActivity.showFragment(fragClass);
		}
	}

	public void navigateTo(Class fragClass, Bundle args) {
		if (mainActivity != null) {
			mainActivity.showFragmentWithArgs(fragClass, args);
		}
	}

	/**
	 * Requires initViews first, since downloadManager is created there. The wrapper refreshes the
	 * drawer layout before calling the caller's listener, which may be null.
	 */
	public void registerDownloadListener(ScormContentManager.DoneListener listener) {
		downloadManager.startSync(new ScormContentManager.DoneListener() {
			@Override
			public void onDone() {
				updateLayoutVisibility();
				if (listener != null)
					listener.onDone();
			}
		});
	}

	public void initViews() {
        // Inflating must come first, because every findViewById below looks up a view from this
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.left_drawer, this, true);

        menuListView = (ExpandableListView) findViewById(R.id.lv_left_menu_list);

        // The header and footer are added here, before setLeftDrawerData attaches the adapter.
        headerView = new DrawerHeaderView(this, mainActivity);
        menuListView.addHeaderView(headerView);

        footerView = new DrawerFooterView(this);
        menuListView.addFooterView(footerView);

		final LinearLayout commCoverLayout = (LinearLayout) findViewById(R.id.layoutLeftMenuCoverWithFooter);
		final LinearLayout commCoverFooterLayout = (LinearLayout) findViewById(R.id.layoutCoverFooter);
		// Stored in fields before updateLayoutVisibility runs at the end of this method, which
		// reads both.
		this.commCoverLayout = commCoverLayout;
		this.commCoverFooterLayout = commCoverFooterLayout;

		final FrameLayout btnLibOnFooterView = (FrameLayout) findViewById(R.id.drawer_footer_download_btn_on);
		final FrameLayout btnLibOffFooterView = (FrameLayout) findViewById(R.id.drawer_footer_download_btn_off);
		final LinearLayout btnSpFooterView = (LinearLayout) findViewById(R.id.drawer_footer_support);
		final LinearLayout btnStFooterView = (LinearLayout) findViewById(R.id.drawer_footer_settings);

		btnLibOnFooterView.setVisibility(View.GONE);
		btnLibOffFooterView.setVisibility(View.VISIBLE);
		btnSpFooterView.setVisibility(View.VISIBLE);
		btnStFooterView.setVisibility(View.VISIBLE);

		// The cover layout gets its own header and footer instances: a dashboard-less header and a
		// footer with the banner hidden.
		commCoverHeaderView = new DrawerHeaderView(this, mainActivity);
		commCoverHeaderView.disableDashboard();
		final DrawerFooterView commCoverFooterView = new DrawerFooterView(this);
		commCoverFooterLayout.addView(commCoverHeaderView);
		commCoverFooterLayout.addView(commCoverFooterView);
		commCoverFooterView.hideBanner();

		TextView tvLibraryModeText = (TextView) findViewById(R.id.tvLibraryModeText);
		tvLibraryModeText.setText(TextFormatter.wrapTextToWidth(tvLibraryModeText, mainActivity.getString(R.string.content_download_mode_bottom)));

		// The request is asynchronous, so the menu is filled in later from the callback.
		getLeftDrawerData();
		updateLayoutVisibility();

        downloadManager = new ScormContentManager(mainActivity);
		// When a download sync ends, the layout is refreshed and the user is sent to the download
		// list in library mode, or to the home screen otherwise.
		downloadManager.setListener(new ScormContentManager.DoneListener() {
			@Override
			public void onDone() {
				updateLayoutVisibility();
				if (!MainActivity.libraryMode)
					navigateTo(MainHomeFragment.class);
				else
					navigateTo(DownloadListFragment.class);
			}
		});

	}

	public void openActivity(Class fragClass) {
		if (mainActivity != null) {
			final Intent intent = new Intent(mainActivity, fragClass);
			mainActivity.startActivity(intent);
		}
	}

	public void openMainFragment() {
		mainActivity.showFragment(SettingFragment.class);
	}

	public void openSupport() {
        mainActivity.showFragment(HelpFragment.class);
	}

    /**
     * Library mode hides the menu list and shows both cover layouts, and normal mode does the
     * reverse.
     */
    private void updateLayoutVisibility() {
		if (!MainActivity.libraryMode) {
			menuListView.setVisibility(View.VISIBLE);
			commCoverLayout.setVisibility(View.GONE);
			commCoverFooterLayout.setVisibility(View.GONE);
		} else {
			menuListView.setVisibility(View.GONE);
			commCoverLayout.setVisibility(View.VISIBLE);
			commCoverFooterLayout.setVisibility(View.VISIBLE);
		}
    }

	public void pauseDownloads() {
		if (downloadManager != null) {
			downloadManager.checkLibraryMode();
		}
	}

	/**
	 * Throws if called before the first menu reply has created the adapter.
	 */
	public void notifyMenuChanged() {
		menuAdapter.notifyDataSetChanged();
	}

	public void resumeDownloads() {
		downloadManager.start();
	}

    // The header gets a top margin only on the main home screen above API 21
    private void updateTopMargin() {
        String className = mainActivity.getCurrentFragmentName();
        boolean isMainFragment = MainHomeFragment.class.getCanonicalName().equals(className);
        // For example, API 21 never gets the margin, while API 23 gets it only when the current
        // fragment's canonical name is MainHomeFragment's.
        boolean applyTopMargin = Build.VERSION.SDK_INT <= 21 ? false : isMainFragment;
        headerView.setTopMargin(applyTopMargin);
    }


    /**
     * 메뉴 구성을 위한 api 호출부분
     */
    public void getLeftDrawerData() {

        updateTopMargin();

        final String url = "/cmm/eco/frm/PortalFrame/selectMobileMainMenu.mob";

        AppLog.logDebug(tag, "getLeftDrawerData() / url = " + url);

        apiClient = new ApiClient(getContext());
        // No request parameters are sent. MainMenuMvo.class is the type the reply is delivered as
        // in onResult.
        apiClient.post(url, null, MainMenuMvo.class, new ApiClient.ResultCallback() {

            @Override
            public void onResult(Object objectMvo, String subjectDiv) {
                AppLog.logDebug(tag, "onSuccess");

                if (objectMvo == null) {
                    AppLog.logDebug(tag, "getLeftDrawerData() - onSuccess() / objectMvo is null.");
					ToastHelper.makeText(getContext(), "getLeftDrawerData() - onSuccess() / objectMvo is null.", Toast.LENGTH_SHORT).show();
                } else {
					final MainMenuMvo mainMenuMvo = (MainMenuMvo) objectMvo;
                    try {
                        setLeftDrawerData(mainMenuMvo);
					} catch (JsonSyntaxException e) {
						AppLog.logErrorMessage(tag, "getLeftDrawerData() - onSuccess() / JsonSyntaxException = " + e);
                    }
					// Only the point display flag is saved to preferences, and only when the reply
					// has profile info.
					if (mainMenuMvo.getProfileInfo() != null)
						PrefsUtil.putString(mainActivity, "display_point_yn", mainMenuMvo.getProfileInfo().getPointDispYn());

                    // DB 저장 (메뉴 리스트)
					if (mainActivity != null) {
						Realm realm = mainActivity.getRealm();
						final RealmResults<MainMenuDBObject> mainMenuDBObject = realm.allObjects(MainMenuDBObject.class);
						realm.beginTransaction();
						// Existing rows are cleared inside the same transaction before one new row
						// is created, so the table holds at most the latest menu.
						if (mainMenuDBObject.size() > 0) {
							mainMenuDBObject.clear();
						}
						final MainMenuDBObject mainMenuInfo = realm.createObject(MainMenuDBObject.class);
						// Each list and the profile are stored as a Gson JSON string, because the
						// Realm object has only String fields.
						final Gson gson = new Gson();
						mainMenuInfo.setMenuList(gson.toJson(mainMenuMvo.getMenuList()));
						mainMenuInfo.setFvrtCtgrList(gson.toJson(mainMenuMvo.getFvrtCtgrList()));
						mainMenuInfo.setAllCtgrList(gson.toJson(mainMenuMvo.getAllCtgrList()));
						mainMenuInfo.setProfileInfo(gson.toJson(mainMenuMvo.getProfileInfo()));
						mainMenuInfo.setCrgGrpList(gson.toJson(mainMenuMvo.getCrgGrpList()));
						realm.commitTransaction();
					}

                }
            }

            @Override
			public void onFailure(String errorMsg, String errorCode) {
                AppLog.logWarning(tag, "errorMsg : " + errorMsg);

				ToastHelper.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                try {
					// Falls back to the menu cached in the activity. Any exception is logged, so
					// the drawer stays as it was.
					final MainMenuMvo mainMenuInfo = mainActivity.loadMainMenu();
                    setLeftDrawerData(mainMenuInfo);
                } catch (Exception e) {
                    AppLog.logError(tag, "getLeftDrawerData() - onFailure() / Exception = ", e);
                }
            }

        });

    }

	public void setDownloadVisible(boolean isVisible) {
		footerView.setDownloadVisible(isVisible);
	}

}
