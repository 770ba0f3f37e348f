/*
 * Drives an expandable navigation menu: each MenuListMvo is a group row, and some groups expand
 * into category or course-group children. The constructor and update build childrenByGroup, one
 * child list per menu at the same index, choosing the category list, the course-group list or an
 * empty list. getGroupView refreshes currentScreen from the hosting MainActivity and bolds the
 * menu whose link URL matches the visible fragment, while getChildView renders each child by its
 * runtime type. update swaps all data and notifies the list, and updateCurrentScreen(false) lets
 * callers re-highlight the menu after navigation.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.ptl.ctg.fvt.mvo.FvrtCtgrMvo;
import com.garvotro.ptl.lms.crs.mvo.PtlLmsCrsGrpMvo;
import com.garvotro.ptl.mnh.mnu.mvo.MenuListMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.FontUtils;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.category.CategoryContentsFragment;
import net.garvotro.mobile.certificate.fragments.CertificateTabsFragment;
import net.garvotro.mobile.community.fragment.CommunityTabFragment;
import net.garvotro.mobile.fragment.CourseListFragment;
import net.garvotro.mobile.fragment.MainHomeFragment;
import net.garvotro.mobile.fragment.ProgramListFragment;
import net.garvotro.mobile.persona.training.PersonaTrainingFragment;
import net.garvotro.mobile.quest.fragment.LevelUpListFragment;
import net.garvotro.mobile.reward.fragment.RewardTabFragment;

public class MainMenuAdapter extends BaseExpandableListAdapter {

	private final Context context;
	/**
	 * Group rows; each index here lines up with the same index in childrenByGroup.
	 */
	public List<MenuListMvo> menus;
	private List<FvrtCtgrMvo> favoriteCategories;
	private List<FvrtCtgrMvo> categoryItems;
	private List<PtlLmsCrsGrpMvo> courseGroups;

	/**
	 * One child list per menu, in menus order. Every FD1 and contents menu holds the same
	 * categoryItems list object rather than a copy.
	 */
	private List<List<?>> childrenByGroup;

	/**
	 * Link-URL style key of the visible screen, as produced by toScreenName. getGroupView compares
	 * it case-insensitively against each menu's link URL.
	 */
	private String currentScreen;

	public MainMenuAdapter(Context context, List<MenuListMvo> menus, List<FvrtCtgrMvo> favoriteCategories, List<FvrtCtgrMvo> categoryItems, List<PtlLmsCrsGrpMvo> courseGroups) {
		this.context = context;
		this.menus = menus;
		this.favoriteCategories = favoriteCategories;
		this.categoryItems = categoryItems;
		this.courseGroups = courseGroups;
		this.childrenByGroup = new ArrayList<>();

		// Must stay in step with the identical loop in update. A course menu gets an empty child
		// list when courseGroups is null, so every menu still has an entry and the indexes stay
		// aligned.
		for (MenuListMvo m : menus) {
			if ("FD1".equalsIgnoreCase(m.getLinkTypCd())
					|| "contents".equals(m.getLinkUrl())) {
				// 즐겨찾기 메뉴, 교육컨텐츠 메뉴의 경우 즐겨찾기 카테고리를 하위메뉴로 추가한다.
				this.childrenByGroup.add(this.categoryItems);
			} else if ("course".equals(m.getLinkUrl()) && null != this.courseGroups){
				this.childrenByGroup.add(this.courseGroups);
			} else {
				this.childrenByGroup.add(new ArrayList());
			}
		}
	}

	/**
	 * Maps a fragment's canonical class name to the link-URL key its menu uses, for example
	 * MainHomeFragment to "home". A null or unrecognized name yields an empty string.
	 */
	private String toScreenName(String currentFragmentName) {
		String currentScreen = "";

		if (null != currentFragmentName) {
			if (currentFragmentName.equals(MainHomeFragment.class.getCanonicalName())) {
				currentScreen = "home";
			} else if (currentFragmentName.equals(CertificateTabsFragment.class.getCanonicalName())) {
				currentScreen = "certified";
			} else if (currentFragmentName.equals(CommunityTabFragment.class.getCanonicalName())) {
				currentScreen = "community";
			} else if (currentFragmentName.equals(PersonaTrainingFragment.class.getCanonicalName())) {
				currentScreen = "personatraning";
			} else if (currentFragmentName.equals(RewardTabFragment.class.getCanonicalName())) {
				currentScreen = "reward";
			} else if (currentFragmentName.equals(ProgramListFragment.class.getCanonicalName())) {
				currentScreen = "program";
			} else if (currentFragmentName.equals(CourseListFragment.class.getCanonicalName())) {
				currentScreen = "course";
			} else if (currentFragmentName.equals(CategoryContentsFragment.class.getCanonicalName())) {
				currentScreen = "contents";
			} else if (currentFragmentName.equals(LevelUpListFragment.class.getCanonicalName())) {
				currentScreen = "quest";
			}
		}

		return currentScreen;
	}

	@Override
	public Object getGroup(int i) {
		return getMenu(i);
	}

	@Override
	public Object getChild(int parentPos, int i) {
		return childrenByGroup.get(parentPos).get(i);
	}

	@Override
	public long getGroupId(int i) {
		return i;
	}

	@Override
	public long getChildId(int groupPos, int childPos) {
		return childPos;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int i, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupMenuHolder viewHolder;
		// Passing true refreshes currentScreen without calling notifyDataSetChanged, which would
		// otherwise request another redraw from inside this one.
		updateCurrentScreen(true);

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_main_menu, null);

			viewHolder = new GroupMenuHolder();

			viewHolder.upperMargin = convertView.findViewById(R.id.menu_ll_upper_margin);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.menu_tv_menu_title);
			viewHolder.toggleButton = (ImageView) convertView.findViewById(R.id.menu_iv_menu_title_btn);
			viewHolder.titleIcon = (ImageView) convertView.findViewById(R.id.menu_iv_menu_title_icon);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupMenuHolder) convertView.getTag();
		}

		// Only the first group shows the upper margin; the else branch resets it on recycled
		// views.
		if (i == 0) {
			// upper margin 활성화
			viewHolder.upperMargin.setVisibility(View.VISIBLE);
		} else {
			viewHolder.upperMargin.setVisibility(View.GONE);
		}

		MenuListMvo menu = getMenu(i);

		viewHolder.titleText.setText(menu.getMenuNm());
		viewHolder.titleIcon.setImageResource(getMenuIcon(menu.getLinkUrl()));

		AppLog.logInfo("LinkUrl", menu.getLinkUrl());

		// Before Lollipop the current menu is set bold through the default font's style. On newer
		// versions FontUtils supplies a bold face for the current menu and its ITALIC face for the
		// others.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			if (menu.getLinkUrl().equalsIgnoreCase(currentScreen)) {
				viewHolder.titleText.setTypeface(null, Typeface.BOLD);
			} else {
				viewHolder.titleText.setTypeface(null, Typeface.NORMAL);
			}
		} else {
			if (menu.getLinkUrl().equalsIgnoreCase(currentScreen)) {
				viewHolder.titleText.setTypeface(FontUtils.getTypeface(context, Typeface.BOLD));
			} else {
				viewHolder.titleText.setTypeface(FontUtils.getTypeface(context, Typeface.ITALIC));
			}
		}

		// 토글버튼은 FD1 메뉴 유형과 교육컨텐츠, 과정 메뉴에서만 노출한다.
		if("FD1".equalsIgnoreCase(menu.getLinkTypCd()) || "contents".equals(menu.getLinkUrl()) || "course".equals(menu.getLinkUrl()) ) {
			// The test matches the child-list mapping plus course menus, so the toggle appears on
			// the groups that can have children, and its icon follows the expanded state.
			viewHolder.toggleButton.setVisibility(View.VISIBLE);
			if(isExpanded) {
				viewHolder.toggleButton.setImageResource(R.drawable.fold);
			} else {
				viewHolder.toggleButton.setImageResource(R.drawable.unfold_2);
			}

		} else {
			viewHolder.toggleButton.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPos, int childPos, boolean b, View convertView, ViewGroup viewGroup) {
		SubMenuHolder viewHolder;

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_main_menu_sub, null);

			viewHolder = new SubMenuHolder();

			viewHolder.divider = convertView.findViewById(R.id.menu_sub_menu);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.menu_tv_sub_title);
			viewHolder.topLine = (RelativeLayout) convertView.findViewById(R.id.menu_sub_top);
			viewHolder.bottomLine = (RelativeLayout) convertView.findViewById(R.id.menu_sub_bot);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SubMenuHolder) convertView.getTag();
		}

		// The child type depends on which list the group was mapped to: FvrtCtgrMvo for category
		// children and PtlLmsCrsGrpMvo for course groups.
		Object item = getChild(groupPos, childPos);
		String itemName = "";

		// 그룹 하위메뉴는 각각 메뉴 그룹에 따라 즐겨찾기, 카테고리 데이터를 사용한다.
		if (item instanceof FvrtCtgrMvo) {
			itemName = ((FvrtCtgrMvo) item).getCtgrNm();

			viewHolder.titleText.setText(itemName);
			// Only category children turn the divider on.
			viewHolder.divider.setVisibility(View.VISIBLE);
		} else if (item instanceof PtlLmsCrsGrpMvo) {
			itemName = ((PtlLmsCrsGrpMvo) item).getCrsGrpNm();
			viewHolder.titleText.setText(itemName);
		}

		// Both lines are reset first because row views are recycled. The last-child check runs
		// after the first-child check, so a group with a single child shows only the bottom line,
		// since childPos 0 equals count − 1 = 0.
		viewHolder.topLine.setVisibility(View.GONE);
		viewHolder.bottomLine.setVisibility(View.GONE);

		if (childPos == 0) {
			// 최상위 하위메뉴일 경우
			viewHolder.topLine.setVisibility(View.VISIBLE);
			viewHolder.bottomLine.setVisibility(View.GONE);
		}

		if (childPos == getChildrenCount(groupPos) - 1) {
			// 최하위 하위메뉴일 경우
			viewHolder.topLine.setVisibility(View.GONE);
			viewHolder.bottomLine.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int i) {
		// Guards only an absent or empty outer list; a valid group index then maps to that group's
		// own child list.
		if (null == childrenByGroup || childrenByGroup.isEmpty()) {
			return 0;
		} else {
			return childrenByGroup.get(i).size();
		}
	}

	@Override
	public int getGroupCount() {
		if (null == menus || menus.isEmpty()) {
			return 0;
		} else {
			return menus.size();
		}
	}

	@Override
	public boolean isChildSelectable(int i, int i1) {
		// A child is selectable when its group has at least one child.
		return (null != childrenByGroup && childrenByGroup.get(i).size() > 0);
	}

	public MenuListMvo getMenu(int idx) {
		return menus.get(idx);
	}

	/**
	 * linkUrl must be non-null, since a switch on a null String throws NullPointerException.
	 * Unlisted URLs fall back to the home icon, and "guide" returns 0.
	 */
	private int getMenuIcon(String linkUrl) {
		int resid = R.drawable.home;

		switch (linkUrl) {
			case "home":
				resid = R.drawable.home;
				break;
			case "certified":
				resid = R.drawable.certificate;
				break;
			case "library":
				resid = R.drawable.invalid_name;
				break;
			case "personatraning":
				resid = R.drawable.virtual_customer;
				break;
			case "community":
				resid = R.drawable.community;
				break;
			case "reward":
				resid = R.drawable.reward;
				break;
			case "program":
				resid = R.drawable.program;
				break;
			case "course":
				resid = R.drawable.corse;
				break;
			case "contents":
				resid = R.drawable.content;
				break;
			case  "helpdesk":
				resid = R.drawable.reward;
				break;
			case "guide":
				resid = 0;
				break;
			case "quest":
				resid = R.drawable.levelup_quest;
				break;
			case "download":
				resid = R.drawable.invalid_name;
				break;
			case "Pre-survey":
				resid = R.drawable.presurvey;
				break;
		}

		return resid;
	}

	/**
	 * Replaces all data and rebuilds childrenByGroup by the same rules as the constructor, then
	 * notifies the list so every row is redrawn.
	 */
	public void update(List<MenuListMvo> menus, List<FvrtCtgrMvo> favoriteCategories, List<FvrtCtgrMvo> categoryItems, List<PtlLmsCrsGrpMvo> courseGroups) {
		this.menus = menus;
		this.favoriteCategories = favoriteCategories;
		this.categoryItems = categoryItems;
		this.courseGroups = courseGroups;
		this.childrenByGroup = new ArrayList<>();

		for (MenuListMvo m : menus) {
			if ("FD1".equalsIgnoreCase(m.getLinkTypCd())
					|| "contents".equals(m.getLinkUrl())) {
				// 즐겨찾기 메뉴, 교육컨텐츠 메뉴의 경우 즐겨찾기 카테고리를 하위메뉴로 추가한다.
				this.childrenByGroup.add(this.categoryItems);
			} else if ("course".equals(m.getLinkUrl()) && null != this.courseGroups){
				this.childrenByGroup.add(this.courseGroups);
			} else {
				this.childrenByGroup.add(new ArrayList());
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * context must be a MainActivity, because the current fragment name is read from it. Callers
	 * pass false to redraw the menu after the screen changes; getGroupView passes true.
	 */
	public void updateCurrentScreen(boolean isSame) {
		this.currentScreen = toScreenName(((MainActivity) context).getCurrentFragmentName());
		if (!isSame) {
			notifyDataSetChanged();
		}
	}

	private class SubMenuHolder {
		View divider;
		TextView titleText;
		RelativeLayout topLine;
		RelativeLayout bottomLine;
	}

	/**
	 * Views of one group row, found once at inflation and kept as the row's tag.
	 */
	private class GroupMenuHolder {
		View upperMargin;

		TextView titleText;
		ImageView toggleButton;
		ImageView titleIcon;
	}
}
