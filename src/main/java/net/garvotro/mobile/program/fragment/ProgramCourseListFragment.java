/*
 * Shows the courses of a channel program as an expandable list: each group is a course, and the
 * children are the activities of one selected course. loadChannelPrograms posts the program id and
 * flattens every program's course list into the shared groups list through buildGroups. It then
 * either redraws the list as it is or, in refresh mode, runs refreshList to fill, expand and
 * scroll to the selected course. The public fields selectedCrsNid, focusActvtNid and autoExpand
 * are one-shot inputs for the next response and are reset after every reply. Loading starts once
 * the view exists and the fragment is visible, whichever comes last.
 */
package net.garvotro.mobile.program.fragment;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.garvotro.ptl.lms.act.mvo.DispGrpActvtMvo;
import com.garvotro.ptl.lms.act.mvo.EntrnResMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnPrgDtlMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.model.ActivityItem;
import net.garvotro.libedutto.model.CourseData;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.widget.CommonEmptyView;
import net.garvotro.mobile.program.course.ProgramCourseAdapter;

/**
 *
 * 채널 +
 *      <- 커리큘럼 +
 * 			<- 모듈 +
 */
public class ProgramCourseListFragment extends BaseFragment {

	private final String tag = ProgramCourseListFragment.class.getSimpleName();

	private ApiClient apiClient;
	private CommonEmptyView emptyView;
	private ExpandableListView courseList;
	private ProgramCourseAdapter courseAdapter;

	/**
	 * Cleared and refilled in place rather than replaced, so the list object handed to
	 * ProgramCourseAdapter in setupAdapter stays the same across reloads.
	 */
	private final List<CourseData> groups = new ArrayList<>();

	// chPrgNid of the channel program
	private int programNid = 0;

	// course to select on the next refresh
	public Integer selectedCrsNid = 0;
	// activity to scroll to on the next refresh
	public int focusActvtNid = 0;

	private void bindViews(View v) {
		emptyView = (CommonEmptyView)v.findViewById(R.id.common_nodata_layout);

		courseList = (ExpandableListView)v.findViewById(R.id.program_course_expandable_list);
		// Returning true consumes the tap, so tapping a course header never toggles it; groups
		// open and close only through the expandGroup and collapseGroup calls in this class.
		courseList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
		// Hidden until the first successful response decides between showing the list and showing
		// the empty view.
		courseList.setVisibility(View.GONE);

		apiClient = new ApiClient(getActivity());
	}

	public static ProgramCourseListFragment newInstance() {
		// The bundle is empty, so programNid stays 0 until arguments containing chPrgNid are set.
		Bundle args = new Bundle();
		ProgramCourseListFragment fragment = new ProgramCourseListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	// flashes the module row background twice
	private void flashBackground(final LinearLayout layout) {

		final int colorA = getResources().getColor(R.color.white);  // start
		final int colorB = getResources().getColor(R.color.pre_program_module_bg);  // end

		ValueAnimator anim1 = ValueAnimator.ofObject(new ArgbEvaluator(), colorA, colorB);
		anim1.setDuration(500);
		anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				layout.setBackgroundColor((Integer)animator.getAnimatedValue());
			}
		});

		ValueAnimator anim2 = ValueAnimator.ofObject(new ArgbEvaluator(), colorB, colorA);
		anim2.setDuration(500);
		anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				layout.setBackgroundColor((Integer)animator.getAnimatedValue());
			}
		});

		AnimatorSet animSet = new AnimatorSet();
		animSet.playSequentially(anim1, anim2);
		animSet.start();

		// second flash after a delay
		AnimatorSet clone = animSet.clone();
		// The 1000 ms delay equals the two 500 ms halves of the first set, so the clone starts
		// just as the first flash ends, giving white to tint to white twice over two seconds.
		clone.setStartDelay(1000);
		clone.start();
	}

	/**
	 * Replaced on each response by a fixed-size list view of the response array; buildGroups reads
	 * it.
	 */
	private List<ChnPrgDtlMvo> programList = new ArrayList<>();

	/**
	 * @param sync true: refresh MODE
	 */
	private void loadChannelPrograms(final boolean sync) {
		showLoadingDialog();

		ApiRequest request = new ApiRequest();
		request.put("upperChPrgNid", programNid);

		// The selected course id is sent only when refreshing with autoExpand set.
		if(sync && autoExpand) {
			request.put("crsNid", selectedCrsNid);
		}

		apiClient.post("/ptl/lms/chn/ChnPrgMob/selectListChannelPrg.mob", request, ChnPrgDtlMvo[].class, new ApiClient.ResultCallback() {
			@Override
			public void onResult(Object result, String message) {
				try {
					// channel programs
					ChnPrgDtlMvo[] resultPrg = (ChnPrgDtlMvo[])result;
					programList = Arrays.asList(resultPrg);

					// populate list data
					if(!programList.isEmpty()) {
						// Refilled in place so the list object the adapter was given keeps showing
						// the new data.
						groups.clear();
						groups.addAll(buildGroups());

						if(sync) {
							refreshList();
						} else {
							if(courseAdapter != null) {
								// Outside refresh mode every expanded group is collapsed before
								// notifying, so expansion from the earlier data does not carry
								// over to the reloaded groups.
								for(int z = 0; z < groups.size(); ++z) {
									if(courseList.isGroupExpanded(z)) {
										courseList.collapseGroup(z);
									}
								}
								courseAdapter.notifyDataSetChanged();
							} else {
								// First load: the adapter is created only after groups has been
								// filled.
								setupAdapter();
							}
						}

						courseList.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					} else {
						courseList.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
					}
				} catch(Exception e) {
					AppLog.logException(tag, e);
				} finally {
					// This runs after refreshList, so refreshList still sees the selection, focus
					// and autoExpand values. Resetting them here makes them apply to one response
					// only; the error callback resets them the same way.
					selectedCrsNid = 0;
					focusActvtNid = 0;
					autoExpand = false;
					dismissLoadingDialog();
				}
			}

			@Override
			public void onResult(String error, String message) {
				selectedCrsNid = 0;
				focusActvtNid = 0;
				autoExpand = false;
				dismissLoadingDialog();
				showNotice(error);
				courseList.setVisibility(View.VISIBLE);
			}
		});
	}

	// activities of the selected course that were expanded before the reload
	private SparseArray<String> expandStates = new SparseArray<>();

	/**
	 * When true, the next refresh sends the course id and expands the selected course, and
	 * onResume saves the hidden flags before reloading.
	 */
	public boolean autoExpand = false;

	/**
	 * Records in expandStates the actvtImplNid of each activity of the selected course whose
	 * hidden flag is set, so refreshList can set the flag again on the rebuilt ActivityItem
	 * objects. Must run before loadChannelPrograms replaces the groups.
	 */
	private void markExpandedActivities() {
		for(int z = 0; z < groups.size(); z++) {
			if(selectedCrsNid.equals(groups.get(z).getProgramDetail().getCrsNid())) {
				if(groups.get(z).getActivities() != null) {
					List<ActivityItem> childs = groups.get(z).getActivities();
					for(int y = 0; y < childs.size(); y++) {
						if(childs.get(y).isHidden()) {
							expandStates.put(childs.get(y).getGroup().getActvtImplNid(), "expand");
						}
					}
				}
			}
		}
	}

	private void setupAdapter() {
		courseAdapter = new ProgramCourseAdapter(getActivity(), groups, adapterListener, this);
		courseList.setAdapter(courseAdapter);
	}

	// flattens the courses of all programs into groups
	private List<CourseData> buildGroups() {
		List<ChnPrgDtlMvo> crss = new ArrayList<>();

		List<CourseData> groups = new ArrayList<>();

		for(ChnPrgDtlMvo prg : programList) {
			List<ChnPrgDtlMvo> plls = prg.getCrsList();
			for(ChnPrgDtlMvo pll : plls) {
				// Each course's crsList is replaced by a list of nulls as long as the number of
				// courses in its program. With programs of 2 and 3 courses, the first two courses
				// get length 2 and the other three get length 3.
				pll.setCrsList(Arrays.asList(new ChnPrgDtlMvo[plls.size()])); // for setup length
			}
			crss.addAll(plls);
		}

		// One group per course, in program order, so the 2 + 3 example gives 5 groups.
		for(int y = 0; y < crss.size(); y++) {
			groups.add(new CourseData());
			groups.get(y).setProgramDetail(crss.get(y));
		}

		return groups;
	}

	/**
	 * Marks the first item of each display group and the last group header.
	 */
	public List<ActivityItem> markGroupHeaders(List<ActivityItem> items) {
		ActivityItem header = null;

		for(int y = 0; y < items.size(); y++) {

			ActivityItem item = items.get(y);
			// Items with an empty display group name are skipped and keep their flags. A new
			// header starts whenever the name differs from the current header's name, so names A,
			// A, B, empty, B give read flags true, false, true, unchanged, false.
			if(!TextUtils.isEmpty(item.getGroup().getDispGrpNm())) {
				if(header == null) {
					header = item;
					header.setRead(true);
				} else if(!header.getGroup().getDispGrpNm().equals(item.getGroup().getDispGrpNm())) {
					header = item;
					header.setRead(true);
				} else {
					item.setRead(false);
				}
			}
		}

		// Only the last header found is pinned, which in the example above is the first B; with no
		// named item nothing is marked.
		if(header!= null) header.setPinned(true);
		return items;
	}

	public void insertTodo(final ChnPrgDtlMvo todo) {
		showLoadingDialog();

		ApiRequest request = new ApiRequest();
		request.put("toDoNid", todo.getCrsNid());

		apiClient.post("/ptl/lms/act/Todo/insertEntrn.mob", request, EntrnResMvo.class, new ApiClient.ResultCallback() {
			@Override
			public void onResult(Object result, String message) {
				// A successful insert reloads in non-refresh mode, which collapses every open
				// group.
				try {
					// channel programs
					loadChannelPrograms(false);
				} catch(Exception e) {
					AppLog.logException(tag, e);
				} finally {
					dismissLoadingDialog();
				}
			}

			@Override
			public void onResult(String error, String message) {
				dismissLoadingDialog();
				showNotice(error);
			}
		});
	}

	public void deleteTodo(final ChnPrgDtlMvo todo) {
		showLoadingDialog();

		ApiRequest request = new ApiRequest();
		request.put("toDoNid", todo.getCrsNid());

		apiClient.post("/ptl/lms/act/Todo/deleteEntrn.mob", request, EntrnResMvo.class, new ApiClient.ResultCallback() {
			@Override
			public void onResult(Object result, String message) {
				try {
					// The status is changed on the local object and the list is redrawn without a
					// reload, so open groups stay open.
					todo.setEntStsCd("E");

					if(courseAdapter != null) {
						courseAdapter.notifyDataSetChanged();
					}

				} catch(Exception e) {
					AppLog.logException(tag, e);
				} finally {
					dismissLoadingDialog();
				}
			}

			@Override
			public void onResult(String error, String message) {
				dismissLoadingDialog();
				showNotice(error);
			}
		});
	}

	/**
	 * Builds ActivityItem rows for the selected course, collapses every group, re-expands the
	 * selected one when autoExpand is set, restores saved hidden flags and scrolls. When no course
	 * matches, nothing is expanded and both positions passed to scrollToFlatPosition stay 0.
	 */
	public void refreshList() {

		// ChnPrgDtlMvo -> List<DispGrpActvtMvo> -> <List>ActivityItem

		List<ActivityItem> childs = new ArrayList<>();

		for(CourseData cd : groups) {
			// Activity rows are rebuilt only for the first matching course; other courses keep
			// whatever activity rows they already had.
			if(selectedCrsNid.equals(cd.getProgramDetail().getCrsNid())) {
				List<DispGrpActvtMvo> actvtss = cd.getProgramDetail().getActvtList();
				if(actvtss != null && !actvtss.isEmpty()) {
					for(int y = 0; y < actvtss.size(); y++) {
						childs.add(new ActivityItem());
						childs.get(y).setGroup(actvtss.get(y));
					}
					cd.setActivities(markGroupHeaders(childs));
				}
				break;
			}
		}

		int groupPos = 0;
		int childPos = 0;

		// Collapsing each group before expanding the selected one leaves only courses with the
		// selected id open.
		for(int y = 0; y < groups.size(); y++) {
			if(courseList.isGroupExpanded(y)) {
				courseList.collapseGroup(y);
			}

			CourseData cd = groups.get(y);

			if(selectedCrsNid.equals(cd.getProgramDetail().getCrsNid())) {

				if(autoExpand) {
					if(!courseList.isGroupExpanded(y) && cd.getActivities() != null && !cd.getActivities().isEmpty()) {
						courseList.expandGroup(y);
					}
				}

				if(cd.getActivities() != null) {
					for(int z = 0; z < cd.getActivities().size(); z++) {
						// childPos becomes the index of the activity matching focusActvtNid. If
						// several match, the last one wins; with no match it stays 0.
						if(cd.getActivities().get(z).getGroup().getActvtImplNid() == focusActvtNid) {
							childPos = z;
						}

						// restore the expanded state saved before the reload
						Integer parentId = cd.getActivities().get(z).getGroup().getActvtImplNid();
						String state = expandStates.get(parentId);
						if("expand".equals(state)) {
							cd.getActivities().get(z).setHidden(true);
						}
					}
				}
				groupPos = y;
			}
		}

		// init
		expandStates.clear();

		if(courseAdapter != null) {
			courseAdapter.notifyDataSetChanged();
		}

		// With a focused activity, child mode is off, so the extra 1 skips the course header and
		// lands on the child row. With no focus, childPos is added without that offset, so a
		// childPos of 0 lands on the course header.
		if(focusActvtNid > 0) {
			scrollToFlatPosition(groupPos, childPos, false, false);
		} else {
			scrollToFlatPosition(groupPos, childPos, false, true);
		}
	}

	/**
	 * Converts a group/child position into a flat list position and scrolls there.
	 */
	private void scrollToFlatPosition(int groupPos, int childPos, boolean isSmooth, boolean isChildMode) {
		// Each group before groupPos counts one header row, plus its children when expanded.
		// Example: with groupPos 2, group 0 expanded with 3 children and group 1 collapsed, the
		// count is 4 + 1 = 5; with isChildMode false and childPos 1 the result is 5 + 1 + 1 = 7.
		int flatPos = 0;
		for(int z = 0; z < groupPos; z++) {
			if(( courseList).isGroupExpanded(z)) {
				flatPos++;
				flatPos+=courseAdapter.getChildrenCount(z);
			} else {
				flatPos++;
			}
		}

		if(isChildMode) {
			flatPos+=childPos;
		} else {
			flatPos+=childPos+1;
		}

		if(isSmooth) {
			courseList.smoothScrollToPosition(flatPos);
		} else {
			courseList.setSelection(flatPos);
		}
	}

	/**
	 * Callbacks the adapter uses to point the user at another activity row.
	 */
	private final ProgramCourseAdapter.PrerequisiteListener adapterListener = new ProgramCourseAdapter.PrerequisiteListener() {

		@Override
		public void onLockedChildSelected(int groupPos, int position) {
			// position is used as the child index within groupPos, with the one-row header offset,
			// and the list scrolls there smoothly.
			scrollToFlatPosition(groupPos, position, true, false);
		}

		// flashes the visible row of the given activity, if any
		@Override
		public boolean isChildAccessible(int position) {
			boolean isTrue = false;
			// Only rows currently attached to the list are searched, so an activity scrolled out
			// of view returns false and nothing flashes. The position argument is compared against
			// actvtImplNid, not against a list index.
			for(int i = 0; i < courseList.getChildCount(); i++) {
				Object tag = courseList.getChildAt(i).getTag();
				if(tag != null && tag instanceof ProgramCourseAdapter.ViewHolder) {
					if(((ProgramCourseAdapter.ViewHolder)tag).todo.getGroup().getActvtImplNid() == position) {
						isTrue = true;
						courseAdapter.notifyDataSetChanged();  // before flash

						LinearLayout moduleLayout = (LinearLayout)courseList.getChildAt(i).findViewById(R.id.module_layout);
						flashBackground(moduleLayout);

						break;
					}
				}
			}
			return isTrue;
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_program_course_list, container, false);
		bindViews(v);
		// Loads only if setUserVisibleHint has already reported visible; otherwise that call
		// starts the first load.
		viewCreated = true;
		if(visibleToUser) loadChannelPrograms(false);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refresh mode is used only when a course was selected before resuming. Hidden flags are
		// saved first because the reload replaces the activity items.
		if(visibleToUser && selectedCrsNid > 0) {
			if(autoExpand) {
				markExpandedActivities();
			}
			loadChannelPrograms(true);
		}
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		if(args != null) {
			if(args.containsKey("chPrgNid")) {
				// Read on every setArguments call, so the id is known before the first load.
				programNid = getArguments().getInt("chPrgNid", 0);
			}
		}
	}

	private boolean visibleToUser = false;
	// setUserVisibleHint can arrive before onCreateView, before the fragment is attached
	private boolean viewCreated = false;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		this.visibleToUser = isVisibleToUser;

		// Each change to visible after the view exists starts a non-refresh reload, which
		// collapses open groups.
		if(visibleToUser && viewCreated) {
			loadChannelPrograms(false);
		}
	}
}
