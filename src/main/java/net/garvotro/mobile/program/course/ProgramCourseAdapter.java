/*
 * Renders a two-level expandable list in which each group is a course from a program and each
 * child is one of that course's activities. Group rows show enrolment status and progress, and
 * they route clicks to enrol, cancel, open or expand the course. Child rows are built per activity
 * type by createTypeInfo and the bind helpers, and they route clicks by type, schedule, on-air
 * state and prerequisite completion. Expanding a course with no loaded activities fetches them
 * first and records the course's status, which isCourseOpen later checks before any activity
 * click. A prerequisite dialog keeps the target in the pending fields; confirming it picks the
 * first openable item in the chain and marks its display group, and the next bind of that item
 * blinks its background.
 */
package net.garvotro.mobile.program.course;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.lms.sbj.lch.mvo.LiveChannelStatusMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtImplMvo;
import com.garvotro.ptl.lms.act.mvo.ActvtImplResMvo;
import com.garvotro.ptl.lms.act.mvo.CrsResMvo;
import com.garvotro.ptl.lms.act.mvo.DispGrpActvtMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnPrgDtlMvo;
import com.scic3.ciw.sess.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.model.ActivityItem;
import net.garvotro.libedutto.model.CourseData;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.ProgressCircle;
import net.garvotro.mobile.activity.LiveChannelActivity;
import net.garvotro.mobile.activity.TodoLectureDetailActivity;
import net.garvotro.mobile.category.ContentDetailActivity;
import net.garvotro.mobile.program.activity.ProgramDetailMainActivity;
import net.garvotro.mobile.program.data.ProgramData;
import net.garvotro.mobile.program.fragment.ProgramCourseListFragment;

/**
 * Every cast of context to ProgramDetailMainActivity means the adapter only works when it is
 * created with that activity as its context; any other context throws ClassCastException on the
 * first dialog or notice.
 */
public class ProgramCourseAdapter extends BaseExpandableListAdapter {

	private final Context context;
	/**
	 * Held by reference, so loadGroupCourses and the display-group toggles change the caller's
	 * CourseData objects in place rather than a copy.
	 */
	private final List<CourseData> groups;
	/**
	 * Consulted only by confirmClickListener, after the prerequisite chain has been resolved.
	 */
	private final PrerequisiteListener listener;

	/**
	 * Used both as shared state, through its autoExpand, selectedCrsNid and focusActvtNid fields
	 * written before every navigation, and as the handler for insertTodo, deleteTodo and
	 * markGroupHeaders.
	 */
	private final ProgramCourseListFragment selectionState;

	private final String tag = ProgramCourseAdapter.class.getSimpleName();
	/**
	 * Pending prerequisite target shared by showPrerequisiteDialog, both dialog listeners,
	 * selectPrerequisite, selectPendingGroup and getChildView; 0 means nothing is pending.
	 */
	private int pendingActvtNid = 0;
	/**
	 * Index into groups that selectPrerequisite and selectPendingGroup search, so it must be set
	 * before either runs.
	 */
	private int pendingGroupIndex = 0;
	private int pendingChildIndex = 0;

	/**
	 * Maps a course id, written as a string with "0" for null, to the status code returned by the
	 * course fetch; only loadGroupCourses fills it, so a course never fetched has no entry and
	 * isCourseOpen treats it as open.
	 */
	private final Map<String, String> courseStatusMap;
	private final ApiClient apiClient;

	/**
	 * Lets the owner decide whether a resolved prerequisite item can be reached and react when it
	 * cannot.
	 */
	public interface PrerequisiteListener {
		boolean isChildAccessible(int actvtImplNid);
		void onLockedChildSelected(int position, int childPosition);
	}

	public ProgramCourseAdapter(Context context, List<CourseData> groups,
								PrerequisiteListener listener,
								ProgramCourseListFragment selectionState) {
		this.context = context;
		this.groups = groups;
		this.listener = listener;
		this.selectionState = selectionState;
		this.courseStatusMap = new HashMap<>();
		// One client per adapter, reused by the course fetch and both live-channel requests.
		this.apiClient = new ApiClient(context);
	}

	// region Public Accessors

	public CourseData groupAt(int groupPosition) {
		// Throws IndexOutOfBoundsException for a position outside groups; there is no range check.
		return groups.get(groupPosition);
	}

	public ActivityItem childAt(int groupPosition, int childPosition) {
		// Assumes the group's activities list is non-null, unlike getChildrenCount, which treats
		// null as zero children.
		return groups.get(groupPosition).getActivities().get(childPosition);
	}

	// endregion

	// region Adapter Overrides

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childAt(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child's position doubles as its id, so ids shift whenever a group's activity list is
		// replaced.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
		// Binds one activity row: it resets the lock and action buttons, builds the type label and
		// icon, draws the display-group header and activity body, plays any pending blink, picks
		// border and padding by position, then attaches the four click handlers over final copies
		// of the positions and data.
		final DispGrpActvtMvo actvt = childAt(groupPosition, childPosition).getGroup();
		final ActivityItem todo = childAt(groupPosition, childPosition);
		final ChnPrgDtlMvo programDetail = groupAt(groupPosition).getProgramDetail();
		final CourseData course = groupAt(groupPosition);

		ViewHolder holder = null;

		// Inflates with a null root and caches every subview in a ViewHolder on the tag; a
		// recycled row reuses those views, so every binder below must set each state explicitly
		// rather than rely on layout defaults.
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.item_program_course_child, null);

			holder = new ViewHolder();
			holder.childLayout = (LinearLayout) convertView.findViewById(R.id.module_group_layout);
			holder.groupNameText = (TextView) convertView.findViewById(R.id.module_group_name);
			holder.groupCountText = (TextView) convertView.findViewById(R.id.module_group_count);
			holder.expandIcon = (ImageView) convertView.findViewById(R.id.module_expand_icon);
			holder.expandLayoutBtn = (RelativeLayout) convertView.findViewById(R.id.module_group_expand_layout_btn);
			holder.bottomPaddingLayout = (RelativeLayout) convertView.findViewById(R.id.module_bottom_padding_layout);
			holder.itemBottomPaddingLayout = (RelativeLayout) convertView.findViewById(R.id.module_item_bottom_padding_layout);
			holder.borderLayout = (LinearLayout) convertView.findViewById(R.id.course_activity_border_layout);
			holder.groupBottomDivider = (ImageView) convertView.findViewById(R.id.module_group_bottom_divider);
			holder.longDivider = (ImageView) convertView.findViewById(R.id.module_view_top_long_divider);
			holder.shortDivider = (LinearLayout) convertView.findViewById(R.id.module_view_top_short_divider);
			holder.titleText = (TextView) convertView.findViewById(R.id.module_title);
			holder.moduleIcon = (ImageView) convertView.findViewById(R.id.module_icon);
			holder.typeNameText = (TextView) convertView.findViewById(R.id.module_type_name);
			holder.esstText = (TextView) convertView.findViewById(R.id.module_esst);
			holder.pointReflectionText = (TextView) convertView.findViewById(R.id.module_point_reflection);
			holder.implText = (TextView) convertView.findViewById(R.id.module_impl);
			holder.implLayout = (RelativeLayout) convertView.findViewById(R.id.module_impl_layout);
			holder.lockBtnLayout = (RelativeLayout) convertView.findViewById(R.id.module_lock_btn_layout);
			holder.progressCircle = (ProgressCircle) convertView.findViewById(R.id.module_progress_circle);
			holder.mainLayoutBtn = (RelativeLayout) convertView.findViewById(R.id.module_main_layout_btn);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.module_layout);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.todo = todo;

		// Both start hidden on every bind so that bindActvtInfo can show exactly one of them
		// according to isPrerequisiteDone.
		holder.lockBtnLayout.setVisibility(View.GONE);
		holder.implLayout.setVisibility(View.GONE);
		// The divider's height is forced to zero on each bind before bindDispGroupHeader toggles
		// its visibility.
		holder.groupBottomDivider.getLayoutParams().height = 0;

		ProgramData typeInfo = new ProgramData();

		typeInfo = createTypeInfo(actvt);
		// The header must be bound before bindActvtInfo because the header decides whether
		// holder.layout, which holds the activity body, is visible at all.
		bindDispGroupHeader(holder, todo, groupPosition, isLastChild);
		bindActvtInfo(holder, actvt, typeInfo);

		// Blink the background of the pending prerequisite item once
		if (TextFormatter.intOrDefault(actvt.getActvtImplNid(), -1) == pendingActvtNid) {
			blinkBackground(holder.layout);
			pendingActvtNid = 0;
			pendingChildIndex = 0;
		}

		// The last child closes the card with a bottom border; the extra bottom padding appears
		// only when this group is also the last group, for example the last child of group 2 when
		// getGroupCount() is 3.
		if (isLastChild) {
			holder.itemBottomPaddingLayout.setVisibility(View.VISIBLE);
			holder.borderLayout.setBackgroundResource(R.drawable.custom_program_course_bottom_left_right_border);

			if(getGroupCount() == groupPosition + 1) {
				holder.bottomPaddingLayout.setVisibility(View.VISIBLE);
			} else {
				holder.bottomPaddingLayout.setVisibility(View.GONE);
			}
		} else {
			holder.borderLayout.setBackgroundResource(R.drawable.custom_program_course_left_right_border);
			holder.itemBottomPaddingLayout.setVisibility(View.GONE);
			holder.bottomPaddingLayout.setVisibility(View.GONE);
		}

		// The lock button appears only when the prerequisite is not done; it opens the
		// prerequisite dialog for the course's group, unless the course is recorded as ended.
		holder.lockBtnLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isCourseOpen(actvt.getCrsNid())) {
					showPrerequisiteDialog(actvt.getPrreqActvtImplNid(), groupPosition);
				}
			}
		});

		// Toggles every item of the same course and display group together, then redraws the whole
		// list so the header arrows and bodies update.
		holder.expandLayoutBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set current item expanded state
				setDispGrpExpanded(course, todo, !todo.isHidden());
				notifyDataSetChanged();
			}
		});

		// Routes the action button by activity type code; every branch is gated first by
		// isCourseOpen, which shows its own dialog when it refuses.
		holder.implLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isCourseOpen(actvt.getCrsNid())) {
					// ACT009 rows branch on the on-air code: E opens the live channel, S shows the
					// before-lecture message, and anything else goes to the replay path below.
					if ("ACT009".equals(actvt.getActvtTypCd())) {
						// A null on-air code is switched on as empty and falls back to VOD.
						switch (TextFormatter.emptyIfBlank(actvt.getOnAirStsCd())) {
							case "E":
								openLiveChannel(actvt);
								break;
							case "S":
								((ProgramDetailMainActivity) context).showConfirmRes(R.string.live_channel_msg_before_lecture, null, false);
								break;
							default:
								// Replay opens only when the replay flag is Y and the content
								// status is 08; with the flag Y but another status a not-ready
								// notice is shown, and with no flag the ended message is shown.
								if ("Y".equals(actvt.getVodSupYn())) {
									if ("08".equals(actvt.getCntsStsCd())) {
										openActivity(actvt);
									} else {
										((ProgramDetailMainActivity) context).showNotice(context.getResources().getString(R.string.live_channel_message_video_not_ready));
									}
								} else {
									((ProgramDetailMainActivity) context).showConfirmRes(R.string.live_channel_end_live, null, false);
								}
								break;
						}
					} else if ("ACT007".equals(actvt.getActvtTypCd())) {
						if ("Y".equals(TextFormatter.emptyIfBlank(actvt.getTbookUseYn()))) {
							if (isWithinSchedule(actvt)) {
								openActivity(actvt);
							} else {
								((ProgramDetailMainActivity) context).showConfirmRes(R.string.actvt_not_period, null, true);
							}
						} else if(actvt.getCntsNid() != null && actvt.getCntsNid() != 0) {
							if (isWithinSchedule(actvt)) {
								openActivity(actvt);
							} else {
								((ProgramDetailMainActivity) context).showDialogByResFlag(R.string.noti, R.string.actvt_not_period, R.string.common_confirm, null, true);
							}
						} else {
							((ProgramDetailMainActivity) context).showCancelConfirm(R.string.actvt_lecture_msg_no_contents, null, new BaseActivity.ConfirmListener() {
								@Override
								public void onClick(View v) {
									handleActivityClick(programDetail, actvt, groupPosition);
								}
							});
						}
					} else {
						// Every other activity type goes straight to handleActivityClick, which
						// applies the course-state and prerequisite rules.
						handleActivityClick(programDetail, actvt, groupPosition);
					}
				}
			}
		});

		// Tapping the row body skips the type-specific routing of the action button and always
		// takes the handleActivityClick path.
		holder.mainLayoutBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isCourseOpen(actvt.getCrsNid())) {
					handleActivityClick(programDetail, actvt, groupPosition);
				}
			}
		});

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose activities have not been fetched reports zero children rather than
		// failing.
		return groups.get(groupPosition).getActivities() != null ? groups.get(groupPosition).getActivities().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupAt(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
		// Binds one course row: an optional program header, type and dtmg labels, an enrolment
		// block chosen by status, the expanded description and border, and click handlers for the
		// row, the enrol or cancel button and the expand arrow.
		final ChnPrgDtlMvo programDetail = groupAt(groupPosition).getProgramDetail();
		final CourseData course = groupAt(groupPosition);
		final Integer crsNid = programDetail.getCrsNid();
		String preChPrgNm = "";

		// Reads the previous group's program name so that consecutive courses sharing one program
		// show the header only on the first of them.
		if(groupPosition >= 1) {
			CourseData preCourseDataItem = groupAt(groupPosition - 1);
			if (preCourseDataItem != null) {
				preChPrgNm = TextFormatter.emptyIfBlank(preCourseDataItem.getProgramDetail().getChPrgNm());
			}
		}

		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.item_program_course_parent, parent, false);
		}

		//프로그램그룹명
		LinearLayout programGroupLayout = (LinearLayout) convertView.findViewById(R.id.program_course_group_layout);
		TextView programGroupName = (TextView) convertView.findViewById(R.id.program_course_group_name);
		TextView programGroupCount = (TextView) convertView.findViewById(R.id.program_course_group_count);

		// The program header appears only when the program flag is Y, the name is non-blank and
		// differs from the previous group's name; its count is the size of the program's course
		// list.
		if("Y".equals(TextFormatter.emptyIfBlank(programDetail.getPrgUseYn()))) {
			String chPrgNm = TextFormatter.emptyIfBlank(programDetail.getChPrgNm());

			if(!"".equals(chPrgNm)) {
				if(!preChPrgNm.equals(chPrgNm)) {
					programGroupLayout.setVisibility(View.VISIBLE);
					programGroupName.setText(chPrgNm);
					programGroupCount.setText(TextFormatter.formatString(context, R.string.common_search_all_cases, String.valueOf(programDetail.getCrsList().size())));
				} else {
					programGroupLayout.setVisibility(View.GONE);
				}
			} else {
				programGroupLayout.setVisibility(View.GONE);
			}
		} else {
			programGroupLayout.setVisibility(View.GONE);
		}

		ImageView expandButton = (ImageView)convertView.findViewById(R.id.program_course_expand_btn);
		RelativeLayout expandLayoutBtn = (RelativeLayout) convertView.findViewById(R.id.program_course_expand_layout_btn);
		RelativeLayout bottomPaddingLayout = (RelativeLayout) convertView.findViewById(R.id.program_course_bottom_padding_layout);
		TextView titleText = (TextView)convertView.findViewById(R.id.program_course_title);
		LinearLayout descLayout = (LinearLayout)convertView.findViewById(R.id.program_course_desc_layout);
		TextView descText = (TextView)convertView.findViewById(R.id.program_course_desc);
		TextView typeNameText = (TextView)convertView.findViewById(R.id.program_course_type_name);
		TextView dtmgNameText = (TextView)convertView.findViewById(R.id.program_course_dtmg);
		ProgressCircle progressCircle = (ProgressCircle) convertView.findViewById(R.id.program_course_progress_circle);
		ProgressCircle pointCircle = (ProgressCircle) convertView.findViewById(R.id.program_course_point_circle);
		RelativeLayout scoreLayout = (RelativeLayout)convertView.findViewById(R.id.program_course_score_layout);
		TextView implText = (TextView)convertView.findViewById(R.id.program_course_impl);
		RelativeLayout implLayout = (RelativeLayout)convertView.findViewById(R.id.program_course_impl_layout);
		LinearLayout applyLayout = (LinearLayout)convertView.findViewById(R.id.program_course_apply_layout);
		LinearLayout mainLayoutBtn = (LinearLayout)convertView.findViewById(R.id.program_course_main_layout_btn);
		LinearLayout borderLayout = (LinearLayout)convertView.findViewById(R.id.program_course_border_layout);

		// Both blocks start hidden because a recycled row may carry the other state; the branches
		// below show exactly one of them.
		applyLayout.setVisibility(View.GONE);
		scoreLayout.setVisibility(View.GONE);

		// Show the course type label
		String crsTypeCode = TextFormatter.emptyIfBlank(programDetail.getCrsTypCd());
		// Codes other than ONL, BLD and OFL give an empty label.
		String crsTypeLabel = getCourseTypeLabel(crsTypeCode);
		typeNameText.setText(crsTypeLabel);

		dtmgNameText.setText(TextFormatter.emptyIfBlank(programDetail.getDtmgNm()));

		final String entStatus = TextFormatter.emptyIfBlank(programDetail.getEntStsCd());
		final String enrBtnYn = TextFormatter.emptyIfBlank(programDetail.getEnrBtnYn());
		final String entTypCd = TextFormatter.emptyIfBlank(programDetail.getEntTypCd());

		// Statuses A, D and B show the progress and point circles; C shows the action button
		// labelled cancel; E shows it labelled confirm.
		if ("A".equals(entStatus) || "D".equals(entStatus)) {	// 신청된 상태
			scoreLayout.setVisibility(View.VISIBLE);
			bindCourseProgress(progressCircle, TextFormatter.parseIntOr(programDetail.getEntrnPrgsRt(), 0));
			bindPointText(pointCircle, TextFormatter.emptyIfBlank(programDetail.getEntrnTotPt()));
		} else if ("C".equals(entStatus)) {
			applyLayout.setVisibility(View.VISIBLE);
			implText.setText(context.getResources().getString(R.string.todo_process_button_cancel));
		} else if ("E".equals(entStatus)) {	// 미신청된 상태
			applyLayout.setVisibility(View.VISIBLE);
			implText.setText(context.getResources().getString(R.string.todo_process_button_confirm));
		} else if ("B".equals(entStatus)) {
			scoreLayout.setVisibility(View.VISIBLE);
			bindCourseProgress(progressCircle, TextFormatter.parseIntOr(programDetail.getEntrnPrgsRt(), 0));
			bindPointText(pointCircle, TextFormatter.emptyIfBlank(programDetail.getEntrnTotPt()));
		} else if("A".equals(entTypCd)) {	// 공개 입과
			scoreLayout.setVisibility(View.VISIBLE);
			bindCourseProgress(progressCircle, TextFormatter.parseIntOr(programDetail.getEntrnPrgsRt(), 0));
			bindPointText(pointCircle, TextFormatter.emptyIfBlank(programDetail.getEntrnTotPt()));
		} else {
			applyLayout.setVisibility(View.VISIBLE);
			implText.setText(context.getResources().getString(R.string.todo_process_button_confirm));
		}

		// Extra padding goes under the last course only; an expanded course with activities
		// removes it again below, because its last child row draws the padding instead.
		if (getGroupCount() == groupPosition + 1) {
			bottomPaddingLayout.setVisibility(View.VISIBLE);
		} else {
			bottomPaddingLayout.setVisibility(View.GONE);
		}

		titleText.setText(programDetail.getCrsNm());

		// When expanded, the description shows only if non-blank and the arrow points up; the
		// top-only border is used only when children follow, so a course with no activities keeps
		// its full border.
		if(isExpanded) {
			if(! "".equals(TextFormatter.emptyIfBlank(programDetail.getCrsDtlDesc()))) {
				descLayout.setVisibility(View.VISIBLE);
				descText.setText(programDetail.getCrsDtlDesc());
			} else {
				descText.setText(programDetail.getCrsDtlDesc());
				descLayout.setVisibility(View.GONE);
			}
			expandButton.setImageResource(R.drawable.course_arrow_up);

			if(course.getActivities() == null || course.getActivities().isEmpty()) {
				borderLayout.setBackgroundResource(R.drawable.custom_program_course_border);
			} else {
				bottomPaddingLayout.setVisibility(View.GONE);
				borderLayout.setBackgroundResource(R.drawable.custom_program_course_top_left_right_border);
			}
		} else {
			descLayout.setVisibility(View.GONE);
			expandButton.setImageResource(R.drawable.course_arrow_down);
			borderLayout.setBackgroundResource(R.drawable.custom_program_course_border);
		}

	    // 코스 메인 버튼클릭 시, 작동 로직이 포함된 메인 메서드 리스너
		mainLayoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// Entry type B with the enrol flag N refuses to open the course unless the status
				// is D; otherwise the selection is written to the fragment and the course screen
				// is opened.
				if("B".equals(entTypCd) && "N".equals(enrBtnYn) && !"D".equals(entStatus)) {
					((ProgramDetailMainActivity) context).showNotice(context.getResources().getString(R.string.crs_entrn_msg_entrn_not_available));
					return;
				} else {
					if(isExpanded) {
						// autoExpand is set only for a course that is currently expanded, while
						// the course id is always recorded and the focused activity is reset to 0.
						selectionState.autoExpand = true;
					}

					selectionState.selectedCrsNid = programDetail.getCrsNid();
					selectionState.focusActvtNid = 0;

					((ProgramDetailMainActivity) context).openRenewalCourse(programDetail.getCrsNm(), programDetail.getCrsNid());
				}
            }
        });

		implLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// An enrol flag of N blocks the button first; a blank or E status enrols through
				// insertTodo, C (any case) asks to confirm before deleteTodo, and every other
				// status does nothing.
				if ("N".equals(enrBtnYn)) {
					((ProgramDetailMainActivity) context).showNotice(context.getResources().getString(R.string.crs_entrn_msg_entrn_not_available));
					return;
				} else if ("".equals(entStatus) || "E".equals(entStatus)) {		// 미신청된 상태
					selectionState.insertTodo(programDetail);
					return;
				} else if ("C".equalsIgnoreCase(entStatus)) {
					((ProgramDetailMainActivity) context).showCancelConfirm(R.string.course_detail_msg_cancel, null, new BaseActivity.ConfirmListener() {
						@Override
						public void onClick(View v) {
							selectionState.deleteTodo(programDetail);
						}
					});
					return;
				} else {
					return;
				}
            }
        });

		expandLayoutBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Expanding never fetches for a blank, B, E or C status, so those courses expand
				// with whatever activities they already hold, possibly none; other statuses fetch
				// when no activities are loaded yet.
				if (isExpanded) {
					((ExpandableListView) parent).collapseGroup(groupPosition);
				} else {
					if ("".equals(entStatus)
							|| "B".equals(entStatus)
							|| "E".equals(entStatus)
							|| "C".equalsIgnoreCase(entStatus)) {
						((ExpandableListView) parent).expandGroup(groupPosition);
					} else if(course.getActivities() == null || course.getActivities().isEmpty()) {
						// Expansion happens later, in the fetch callback, and only if the fetch
						// succeeds.
						loadGroupCourses(groupPosition, parent, crsNid);
					} else {
						((ExpandableListView) parent).expandGroup(groupPosition);
					}
				}
			}
		});

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they only identify a row while the list is unchanged.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	// endregion

	private void showPrerequisiteDialog(Integer prreqActvtImplNid, int position) {
		// Stores the prerequisite id and group before the dialog opens, because the shared confirm
		// and cancel listeners take no arguments and read these fields.
		pendingActvtNid = prreqActvtImplNid;
		pendingGroupIndex = position;

		((ProgramDetailMainActivity)context).showDialogByRes(R.string.todo_pre_require_couse_title
				, R.string.todo_pre_require_couse_detail
				, R.string.cancel
				, cancelClickListener
				, R.string.confirm
				, confirmClickListener);
	}

	/**
	 * Shared by every prerequisite dialog; it acts on whatever the pending fields hold when the
	 * button is pressed.
	 */
	private final View.OnClickListener confirmClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// selectPrerequisite must run first, since it may replace pendingActvtNid with an
			// earlier link of the chain and set pendingChildIndex, which selectPendingGroup and
			// the listener then use.
			selectPrerequisite(pendingActvtNid);
			selectPendingGroup();

			// When the resolved item cannot be reached, the pending values are kept and passed on,
			// so getChildView can blink that item when it is next bound; when it can be reached
			// they are cleared and no blink happens.
			if(!listener.isChildAccessible(pendingActvtNid)) {
				listener.onLockedChildSelected(pendingGroupIndex, pendingChildIndex);
			} else {
				pendingActvtNid = 0;
				pendingChildIndex = 0;
				pendingGroupIndex = 0;
			}
		}

	};

	/**
	 * Clears all pending state so no later bind blinks an item.
	 */
	private final View.OnClickListener cancelClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			pendingGroupIndex = 0;
			pendingActvtNid = 0;
			pendingChildIndex = 0;
		}
	};

	// region Helpers

	private boolean isCourseOpen(Integer crsNid) {
		boolean returnVal = true;
		// Only the status string END counts as closed; a missing entry or any other value leaves
		// the course open.
		if ("END".equals(courseStatusMap.get(TextFormatter.integerToStringOr(crsNid, "0")))) {
			((ProgramDetailMainActivity) context).showConfirmRes(R.string.todo_course_not_open_period, null, true);
			returnVal = false;
		}
		return returnVal;
	}

	// Follows the prerequisite chain back to the first item that can be opened
	private void selectPrerequisite(int actvtImplNid) {
		// Scans the pending group for the item with this id; if its own prerequisite is done, that
		// item becomes the pending target, otherwise the search repeats with its prerequisite id,
		// walking back along the chain.
		List<ActivityItem> childList = groups.get(pendingGroupIndex).getActivities();

		// An id of 0 ends the walk without changing anything, so pendingActvtNid keeps its
		// previous value; the same holds when the id is not found in the group.
		if (actvtImplNid != 0) {
			for (int i = 0; i < childList.size(); i++) {
				ActivityItem item = childList.get(i);
				if (item.getGroup().getActvtImplNid().equals(actvtImplNid)) {
					// For example, with C requiring B and B requiring A, where A has no
					// prerequisite: starting at B finds B unfinished, recurses to A, and A becomes
					// the target with its index as pendingChildIndex.
					if (isPrerequisiteDone(item.getGroup())) {
						pendingActvtNid = actvtImplNid;
						pendingChildIndex = i;
						return;
					} else {
						selectPrerequisite(item.getGroup().getPrreqActvtImplNid());
					}
				}
			}
		}
	}



	/**
	 * Shows a loading dialog, fetches the course and its activities by course id, and on success
	 * stores the course status, replaces the group's activities and expands the group; on failure
	 * the server message is shown and nothing changes.
	 */
	private void loadGroupCourses(final int groupPosition, final ViewGroup parent, final Integer crsNid) {
		((ProgramDetailMainActivity)context).showLoadingDialog();

		ApiRequest request = new ApiRequest();
		request.put("toDoNid", crsNid);

		apiClient.post("/ptl/lms/act/Todo/selectCrs.mob", request, CrsResMvo.class, new ApiClient.ResultCallback() {
			@Override
			public void onSuccess(Object result, String message) {
				((ProgramDetailMainActivity)context).dismissLoadingDialog();

				CrsResMvo crsResMvo = (CrsResMvo) result;
				// Saved under the same string key that isCourseOpen builds, so later activity
				// clicks in this course see the status.
				courseStatusMap.put(TextFormatter.integerToStringOr(crsNid, "0"), crsResMvo.getCrsInfo().getCrsHomeStsCd());

				List<ActivityItem> activityItems = new ArrayList<ActivityItem>();
				// Each returned activity is wrapped in a new ActivityItem in server order, so
				// child positions match the response list.
				for (int j = 0; j < crsResMvo.getActvtList().size(); j++) {
					activityItems.add(new ActivityItem());
					activityItems.get(j).setGroup(crsResMvo.getActvtList().get(j));
				}

				// The wrapped list passes through markGroupHeaders before it is stored, and the
				// stored list is what every later child bind reads.
				groups.get(groupPosition).setActivities(selectionState.markGroupHeaders(activityItems));
				((ExpandableListView) parent).expandGroup(groupPosition);
			}

			@Override
			public void onFailure(String message, String code) {
				((ProgramDetailMainActivity)context).dismissLoadingDialog();
				((ProgramDetailMainActivity)context).showNotice(message);
			}
		});
	}

	private void blinkBackground(final LinearLayout layout) {
		// Animates the background from white to the highlight colour over 500 ms and back over
		// another 500 ms.
		int originalColor = context.getResources().getColor(R.color.white);
		final int highlightColor = context.getResources().getColor(R.color.pre_program_module_bg);
		ValueAnimator colorAnim1 = ValueAnimator.ofObject(new ArgbEvaluator(), originalColor, highlightColor);
		colorAnim1.setDuration(500);
		colorAnim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				layout.setBackgroundColor((Integer) animator.getAnimatedValue());
			}
		});
		ValueAnimator colorAnim2 = ValueAnimator.ofObject(new ArgbEvaluator(), highlightColor, originalColor);
		colorAnim2.setDuration(500);
		colorAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				layout.setBackgroundColor((Integer) animator.getAnimatedValue());
			}
		});
		final AnimatorSet bgAnimSet = new AnimatorSet();
		bgAnimSet.playSequentially(colorAnim1, colorAnim2);
		bgAnimSet.start();
		// A clone of the same sequence starts after a 1000 ms delay, so the row flashes twice:
		// from 0 to 1000 ms and from 1000 to 2000 ms.
		AnimatorSet delayedAnimSet = bgAnimSet.clone();
		delayedAnimSet.setStartDelay(1000);
		delayedAnimSet.start();
	}

	private void openActivity(DispGrpActvtMvo actvt) {
		// Content status 99 shows a language notice instead of opening; otherwise the selection is
		// recorded and two bundles are built, one for each destination screen.
		if ("99".equals(actvt.getCntsStsCd())) {
			((ProgramDetailMainActivity) context).showNotice(context.getResources().getString(R.string.lecture_not_support_your_language));
		} else {
			// Written before navigation so the fragment holds the course and activity that were
			// opened.
			selectionState.autoExpand = true;
			selectionState.selectedCrsNid = actvt.getCrsNid();
			selectionState.focusActvtNid = actvt.getActvtImplNid();

			Bundle lectureBundle = new Bundle();
			lectureBundle.putString("todo_type_code_name", actvt.getActvtTypCd());
			lectureBundle.putInt("todo_acvtimpl_nid_name", actvt.getActvtImplNid());
			// putInt unboxes these Integer ids, so a null id throws here, except the content id.
			lectureBundle.putInt("extra_crsNid", actvt.getCrsNid());
			lectureBundle.putBoolean("isFromCourse", true);

			Bundle contentBundle = new Bundle();
			contentBundle.putBoolean("isFromCourse", true);
			contentBundle.putInt("extra_cnts_acvtimpl_nid", actvt.getActvtImplNid());
			contentBundle.putInt("extra_crsNid", actvt.getCrsNid());
			contentBundle.putInt("extra_chNid", actvt.getChNid());
			// The content id falls back to 0 through intOrDefault, so only this value tolerates
			// null.
			contentBundle.putInt("extra_cntsNid", TextFormatter.intOrDefault(actvt.getCntsNid(), 0));

			// Both bundles go to the router together with request code 999.
			ActionRouter.getInstance()
					.openWaypointForResult(context, TodoLectureDetailActivity.class, ContentDetailActivity.class, lectureBundle, contentBundle, 999);
		}
	}

	private void openLiveChannel(final DispGrpActvtMvo item) {
		((ProgramDetailMainActivity) context).showLoadingDialog();

		ApiRequest actvtRequest = new ApiRequest();
		// The first request fetches the activity's details, which hold the title and play URL; the
		// second request, fired only after the first succeeds, fetches the live status.
		actvtRequest.put("toDoNid", item.getActvtImplNid());
		actvtRequest.put("toDoTypCd", item.getActvtTypCd());

		apiClient.post("/ptl/lms/act/Todo/selectActvtImpl.mob", actvtRequest, ActvtImplResMvo.class, new ApiClient.ResultCallback() {
			@Override
			public void onSuccess(Object responseBody, String message) {
				final ActvtImplResMvo responseData = (ActvtImplResMvo) responseBody;
				final ActvtImplMvo actvtImplInfo = responseData.getActvtImplInfo();

				ApiRequest statusRequest = new ApiRequest();
				statusRequest.put("actvtImplNid", item.getActvtImplNid());

				// The loading dialog stays up across both requests and is dismissed only when the
				// second one finishes or either one fails.
				apiClient.post("/ptl/lms/act/LiveChannel/selectLchStatus.mob", statusRequest, LiveChannelStatusMvo.class, new ApiClient.ResultCallback() {
					@Override
					public void onSuccess(Object responseBody, String message) {
						AppLog.logVerbose(tag, "LiveChannelSelectStatus, onSuccess");

						try {
							LiveChannelStatusMvo mvo = (LiveChannelStatusMvo) responseBody;
							// The live screen opens only when the status code is E; any other code
							// just closes the loading dialog without a message.
							if ("E".equals(mvo.getLchStsCd())) {
								selectionState.autoExpand = true;
								selectionState.selectedCrsNid = item.getCrsNid();
								selectionState.focusActvtNid = item.getActvtImplNid();

								Intent intent = new Intent(context, LiveChannelActivity.class);
								intent.putExtra("extra_cnts_title", actvtImplInfo.getActvtImplNm());
								intent.putExtra("extra_cnts_live_url", actvtImplInfo.getPlayUrl());
								intent.putExtra("extra_cnts_acvtimpl_nid", item.getActvtImplNid());
								intent.putExtra("extra_chat_sup_yn", "Y".equals(mvo.getChatSupYn()));
								intent.putExtra("isFromCourse", true);
								// CLEAR_TOP with SINGLE_TOP reuses a live screen already in the
								// task instead of stacking a second one.
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
								context.startActivity(intent);
							}
						} catch (Exception e) {
							// Any exception while reading the response or starting the screen is
							// logged, and the finally block still closes the dialog.
							AppLog.logException(tag, e);
						} finally {
							((ProgramDetailMainActivity) context).dismissLoadingDialog();
						}
					}

					@Override
					public void onFailure(String message, String code) {
						AppLog.logVerbose(tag, "LiveChannelSelectStatus, onFailure, errorMsg : " + message + ", errorCode : " + code);

						((ProgramDetailMainActivity) context).dismissLoadingDialog();
						((ProgramDetailMainActivity) context).showNotice(message);
					}
				});
			}

			@Override
			public void onFailure(String message, String code) {
				((ProgramDetailMainActivity)context).dismissLoadingDialog();
				((ProgramDetailMainActivity)context).showNotice(message);
			}
		});
	}

	/**
	 * Counts the activities whose display-group name equals the given one; for names A, A and B,
	 * asking for A gives 2. A null list gives 0.
	 */
	private int countInGroup(String dispGrpNm, List<ActivityItem> activities) {
		int count = 0;
		if (activities != null) {
			for (int i = 0; i < activities.size(); i++) {
				ActivityItem temp = activities.get(i);
				if (dispGrpNm.equals(temp.getGroup().getDispGrpNm())){
					count++;
				}
			}
		}
		return count;
	}

	private String getCourseTypeLabel(String courseTypeCode) {
		switch (courseTypeCode) {
			case "ONL":
				return context.getResources().getString(R.string.prg_crs_grp_lbl_online);

			case "BLD":
				return context.getResources().getString(R.string.prg_crs_grp_lbl_blended);

			case "OFL":
				return context.getResources().getString(R.string.prg_crs_grp_lbl_offline);

			default:
				return "";
		}
	}

	// endregion

	// region Binders

	private void bindDispGroupHeader(ViewHolder holder, ActivityItem todo, int groupPosition, boolean isLastChild) {

		// Activities with a non-blank display-group name are drawn as members of a collapsible
		// group; those without one are always visible, with no header and the long divider.
		final String dispGrpNm = TextFormatter.emptyIfBlank(todo.getGroup().getDispGrpNm());

		if(! "".equals(dispGrpNm)) {
			// The group header row is drawn only on items flagged by isRead, so only those items
			// show the name and member count.
			if (todo.isRead()) {
				holder.childLayout.setVisibility(View.VISIBLE);

				holder.groupNameText.setText(dispGrpNm);
				holder.groupCountText.setText(TextFormatter.formatString(context, R.string.common_search_all_cases,
																		 TextFormatter.integerToStringOr(countInGroup(dispGrpNm, groupAt(groupPosition).getActivities()), "0")));
			} else {
				// 계층그룹처리
				holder.childLayout.setVisibility(View.GONE);
			}

			// isHidden() true means the item's body is shown and the arrow points up; false
			// collapses the body and points the arrow down.
			if(todo.isHidden()) {
				holder.layout.setVisibility(View.VISIBLE);
				holder.expandIcon.setImageResource(R.drawable.course_arrow_up);
				holder.groupBottomDivider.setVisibility(View.GONE);
			} else {
				holder.layout.setVisibility(View.GONE);
				holder.expandIcon.setImageResource(R.drawable.course_arrow_down);

				// A collapsed item shows the bottom divider only when it is the course's last
				// child or is pinned.
				if (isLastChild || holder.todo.isPinned()) {
					holder.groupBottomDivider.setVisibility(View.VISIBLE);
				} else {
					holder.groupBottomDivider.setVisibility(View.GONE);
				}
			}

			holder.shortDivider.setVisibility(View.VISIBLE);
			holder.longDivider.setVisibility(View.GONE);

		} else {
			holder.layout.setVisibility(View.VISIBLE);
			holder.childLayout.setVisibility(View.GONE);
			holder.shortDivider.setVisibility(View.GONE);
			holder.longDivider.setVisibility(View.VISIBLE);
		}
	}

	private void bindActvtInfo(ViewHolder holder, DispGrpActvtMvo actvt, ProgramData typeInfo) {
		// createTypeInfo puts a drawable resource id in the count field, and 0 means no icon.
		holder.moduleIcon.setImageDrawable(typeInfo.getCount() != 0 ? ResourcesCompat.getDrawable(context.getResources(), typeInfo.getCount(), null) : null);
		holder.typeNameText.setText(actvt.getActvtTypNm());
		if ("Y".equals(TextFormatter.emptyIfBlank(actvt.getEsstYn()))) {
			holder.esstText.setVisibility(View.VISIBLE);
		} else {
			holder.esstText.setVisibility(View.GONE);
		}
		if ("Y".equals(TextFormatter.emptyIfBlank(actvt.getPtRfctYn()))) {
			holder.pointReflectionText.setVisibility(View.VISIBLE);
		} else {
			holder.pointReflectionText.setVisibility(View.GONE);
		}
		holder.titleText.setText(actvt.getActvtImplNm());
		bindActvtProgress(holder.progressCircle, actvt);
		holder.implText.setText(TextFormatter.nbspify(typeInfo.getSummary()));
		holder.implText.setTextColor(context.getResources().getColor(R.color.program_main));

		// Exactly one of the two buttons becomes visible here, since getChildView hid both before
		// binding.
		if (isPrerequisiteDone(actvt)) {
			holder.implLayout.setVisibility(View.VISIBLE);
		} else {
			holder.lockBtnLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Three bands by percentage: 0 or less shows plain text with a shadow ring, 1 to 99 draws a
	 * filled ring in the program colour, and 100 or more shows muted text; for example 45 draws
	 * the ring at 45, while 100 prints "100%" in grey.
	 */
	private void bindModuleProgress(ProgressCircle circle, int progress) {
		circle.setTextSpSize(13);

		if (progress <= 0) {
			circle.setTextColor(context.getResources().getColor(R.color.opus_black_90));
			circle.applyShadowRing();
			circle.setStrokeGone(true);
			circle.setTextContents(progress + "%");
			circle.setPaintStrokeWidth(2);
			circle.invalidate();
		} else if (progress < 100) {
			circle.setTextColor(context.getResources().getColor(R.color.program_main));
			circle.setBaseColorRes(R.color.program_main_10);
			circle.setStrokeGone(false);
			circle.setColor(context.getResources().getColor(R.color.program_main));
			circle.setPaintStrokeWidth(2);
			circle.setProgress(progress);
		}else {
			circle.setTextColor(context.getResources().getColor(R.color.opus_black_30));
			circle.setBaseColorRes(R.color.black_opa_10);
			circle.setStrokeGone(true);
			circle.setTextContents(progress + "%");
			circle.setPaintStrokeWidth(1);
			circle.invalidate();
		}
	}

	/**
	 * Same three bands as bindModuleProgress, with 14sp bold text and a progress stroke width of 2
	 * set first.
	 */
	private void bindCourseProgress(ProgressCircle circle, int progress) {
		circle.setTextSpSize(14);
		circle.setTextBold(true);
		circle.setProgressStrokeWidth(2);

		if (progress <= 0) {
			circle.setTextColor(context.getResources().getColor(R.color.opus_black_90));
			circle.applyShadowRing();
			circle.setStrokeGone(true);
			circle.setTextContents(progress + "%");
			circle.setPaintStrokeWidth(2);
			circle.invalidate();
		} else if (progress < 100) {
			circle.setTextColor(context.getResources().getColor(R.color.program_main));
			circle.setBaseColorRes(R.color.program_main_10);
			circle.setStrokeGone(false);
			circle.setColor(context.getResources().getColor(R.color.program_main));
			circle.setPaintStrokeWidth(2);
			circle.setProgress(progress);
		}else {
			circle.setTextColor(context.getResources().getColor(R.color.opus_black_30));
			circle.setBaseColorRes(R.color.black_opa_10);
			circle.setStrokeGone(true);
			circle.setTextContents(progress + "%");
			circle.setPaintStrokeWidth(1);
			circle.invalidate();
		}
	}

	/**
	 * Shows a status word in place of a number, with no progress ring.
	 */
	private void bindStatusText(ProgressCircle circle, String content) {
		circle.setTextSpSize(12);
		circle.setTextColor(context.getResources().getColor(R.color.opus_black_90));
		circle.setTextContents(content);
		circle.applyShadowRing();
		circle.setStrokeGone(true);
		circle.invalidate();
	}

	/**
	 * Prints the score followed by the point suffix, for example 80 and the suffix; a completed
	 * last attempt uses the muted grey style, anything else the program colour.
	 */
	private void bindPointCircle(ProgressCircle circle, int score, boolean isLastCompleted) {
		if (isLastCompleted) {
			circle.setTextColor(context.getResources().getColor(R.color.opus_black_90));
			circle.setBaseColorRes(R.color.black_opa_10);
			circle.setStrokeGone(true);
			circle.setPaintStrokeWidth(1);
		} else {
			circle.setTextColor(context.getResources().getColor(R.color.program_main));
			circle.applyShadowRing();
			circle.setStrokeGone(true);
			circle.setPaintStrokeWidth(2);
		}

		circle.setTextSpSize(13);
		circle.setTextContents(score + context.getResources().getString(R.string.todo_process_detail_point_text));
		circle.invalidate();
	}

	private void bindPointText(ProgressCircle circle, String point) {
		// Parses the text only to pick a style: values of 0 or less, including unparsable text
		// that falls back to 0, use dark text; values above 100 use the muted style; 1 to 100 use
		// the program colour.
		int pt = TextFormatter.parseIntOr(point, 0);

		if (pt <= 0) {
			circle.setTextColor(context.getResources().getColor(R.color.opus_black_90));
			circle.applyShadowRing();
			circle.setPaintStrokeWidth(2);
		} else if(pt > 100){
			circle.setTextColor(context.getResources().getColor(R.color.opus_black_90));
			circle.setBaseColorRes(R.color.black_opa_10);
			circle.setPaintStrokeWidth(1);
		} else {
			circle.setTextColor(context.getResources().getColor(R.color.program_main));
			circle.applyShadowRing();
			circle.setPaintStrokeWidth(2);
		}

		// The original string is printed rather than the parsed number, so text that cannot be
		// parsed still appears as is.
		circle.setTextContents(point + context.getResources().getString(R.string.todo_process_detail_point_text));
		circle.setStrokeGone(true);
		circle.setProgressStrokeWidth(2);
		circle.setTextSpSize(14);
		circle.setTextBold(true);
		circle.invalidate();
	}

	private void bindActvtProgress(ProgressCircle circle, DispGrpActvtMvo actvt) {
		// Decides what the activity's circle shows from its type, submission status, last-attempt
		// flag and last score.
		String actvtType = actvt.getActvtTypCd();
		String afaeChkStsCode = actvt.getAfaeStsCd();
		boolean isLastAttempt = "Y".equals(actvt.getLastTryYn());
		boolean isLastCompleted = "Y".equals(actvt.getLastComplStdAcmpYn());
		int lastTryPt = actvt.getLastTryPt();

		circle.setVisibility(View.VISIBLE);
		circle.setTextBold(true);
		circle.setProgressStrokeWidth(2);
		circle.setPaintStrokeWidth(2);

		switch (actvtType) {
			case "ACT001": // 시험 퀴즈는 처리 방법이 상이하다.

				// ACT001: status TKN or no last attempt shows not submitted; SMT, or MRK with
				// results not yet open, shows submitted; only otherwise does the score appear.
				if ("TKN".equals(afaeChkStsCode) || !isLastAttempt) {
					bindStatusText(circle, context.getResources().getString(R.string.myboard_quiz_not_submit));
				} else if ("SMT".equals(afaeChkStsCode) // 제출 및 결과미공개
						|| ("MRK".equals(afaeChkStsCode) && "N".equals(actvt.getResOpenYn()))) {
					bindStatusText(circle, context.getResources().getString(R.string.todo_submit));
				} else {
					bindPointCircle(circle, lastTryPt, isLastCompleted);
				}
				break;
			case "ACT002": // 설문 처리 구간
			case "ACT009":
			case "ACT010":
				// ACT002, ACT009 and ACT010 show only joined or not joined, never a number.
				if (!isLastAttempt) {
					bindStatusText(circle, context.getResources().getString(R.string.todo_progress_not_join));
				} else {
					bindStatusText(circle, context.getResources().getString(R.string.todo_progress_join));
				}
				break;
			case "ACT007": // 오프라인 강의 처리 구간
				// ACT007 treats the last score as a percentage.
				bindModuleProgress(circle, lastTryPt);
				break;
			case "ACT008": // 토론 처리 구간
				if (!isLastAttempt) {
					bindStatusText(circle, context.getResources().getString(R.string.myboard_quiz_not_submit));
				} else {
					bindPointCircle(circle, lastTryPt, isLastCompleted);
				}
				break;
			default:
				if (!isLastAttempt) {
					bindStatusText(circle, context.getString(R.string.actvt_list_lbl_not_completed));
				} else {
					bindStatusText(circle, context.getResources().getString(R.string.complete));
				}
				break;
		}
	}

	// endregion

	private boolean isPrerequisiteDone(DispGrpActvtMvo actvt) {
		// A prerequisite counts as done when there is none (null or 0) or its completion flag
		// reads Y after blanks are normalised.
		return actvt.getPrreqActvtImplNid() == null
			|| actvt.getPrreqActvtImplNid() == 0
			|| "Y".equals(TextFormatter.emptyIfBlank(actvt.getPrreqActvtComplYn()));
	}

	private void handleActivityClick(final ChnPrgDtlMvo programDetail, final DispGrpActvtMvo actvt, final int groupPosition) {

		// Branches on the course's date state: PRE shows a not-started notice, ING opens the
		// activity or the prerequisite dialog, and any other value shows the ended message.
		if ("PRE".equals(programDetail.getCrsDtmStsCd())) { // 대기상태
			((ProgramDetailMainActivity)context).showNotice(context.getString(R.string.todo_process_before_start_date));

		} else if ("ING".equals(programDetail.getCrsDtmStsCd())) { // 진행상태
			// Unlike isPrerequisiteDone, a blank completion flag is not trimmed first.
			if (actvt.getPrreqActvtImplNid() == null || actvt.getPrreqActvtImplNid() == 0 || "Y".equals(actvt.getPrreqActvtComplYn())) {
				selectionState.autoExpand = true;
				selectionState.selectedCrsNid = programDetail.getCrsNid();
				selectionState.focusActvtNid = actvt.getActvtImplNid();

				((ProgramDetailMainActivity)context).openDispGroupActivity(actvt, true);
			} else {
				// Reached when the prerequisite is unfinished; the dialog can redirect the user to
				// the first openable item of the chain.
				showPrerequisiteDialog(actvt.getPrreqActvtImplNid(), groupPosition);
			}

		} else {    // 마감상태
			((ProgramDetailMainActivity)context).showNotice(context.getString(R.string.live_channel_end_live));
		}
	}

	// Marks every item of the pending item's display group
	private void selectPendingGroup() {
		// Finds the pending item in the pending group and, if it belongs to a display group that
		// is currently collapsed, expands every item of that group so the item is visible.
		List<ActivityItem> childList = groups.get(pendingGroupIndex).getActivities();
		String dispGrpNm = "";

		for (int i = 0; i < childList.size(); i++) {
			if (Integer.valueOf(pendingActvtNid).equals(childList.get(i).getGroup().getActvtImplNid())) {
				// An item that is already expanded, or has no display group, leaves dispGrpNm
				// empty, so nothing is changed.
				if (!TextUtils.isEmpty(childList.get(i).getGroup().getDispGrpNm()) && !childList.get(i).isHidden()) {
					dispGrpNm = childList.get(i).getGroup().getDispGrpNm();
				}
				break;
			}
		}
		if (!TextUtils.isEmpty(dispGrpNm)) {
			for (int j = 0; j < childList.size(); j++) {
				if (dispGrpNm.equals(childList.get(j).getGroup().getDispGrpNm())) {
					childList.get(j).setHidden(true);
				}
			}
		}
	}

	/**
	 * Sets the flag on every activity of the same course whose display-group name equals the
	 * clicked item's, so a whole group opens or closes at once.
	 */
	private void setDispGrpExpanded(CourseData item, ActivityItem clickedItem, boolean hidden) {
		List<ActivityItem> activities = item.getActivities();
		for(ActivityItem t : activities) {
			if(t.getGroup().getCrsNid().equals(clickedItem.getGroup().getCrsNid())
			&& clickedItem.getGroup().getDispGrpNm().equals(t.getGroup().getDispGrpNm())) {
				t.setHidden(hidden);
			}
		}
	}

	/**
	 * Builds the label, icon resource (kept in the count field) and action-button text for one
	 * activity, by type code and by whether the last attempt happened.
	 */
	private ProgramData createTypeInfo(DispGrpActvtMvo actvt) {
		ProgramData typeInfo = new ProgramData();
		boolean isLastCompleted = "Y".equals(actvt.getLastComplStdAcmpYn());
		boolean isLastTried = "Y".equals(actvt.getLastTryYn());
		String actvtType = actvt.getActvtTypCd();

		switch (actvtType) {
			case "ACT001": // 시험
				typeInfo.setTitle(actvt.getActvtTypNm());
				typeInfo.setCount(R.drawable.ic_exam_gray);
				if ("TKN".equals(actvt.getAfaeStsCd()) || !isLastTried) {
					typeInfo.setSummary(context.getResources().getString(R.string.todo_exam_detail_top_msg_start)); // 응시
				} else {
					typeInfo.setSummary(context.getResources().getString(R.string.todo_process_exam_confirm));
				}
				break;

			case "ACT002": //설문조사
				typeInfo.setTitle(actvt.getActvtTypNm()); //설문조사
				typeInfo.setCount(R.drawable.ic_survey_gray);
				if (isLastTried) {	// 이미 설문완료
					typeInfo.setSummary(context.getResources().getString(R.string.todo_process_survey_confirm));
				} else {
					typeInfo.setSummary(context.getResources().getString(R.string.todo_process_survey_start)); // 설문진행
				}
				break;

			case "ACT007": //오프라인강의
				typeInfo.setTitle(actvt.getActvtTypNm());
				typeInfo.setCount(R.drawable.ic_lecture_gray);
				typeInfo.setSummary(context.getResources().getString(R.string.todo_lecture_top_btn_msg_start)); // 강의시작
				break;

			case "ACT008": //토론
				typeInfo.setTitle(actvt.getActvtTypNm());
				typeInfo.setCount(R.drawable.ic_homework_gray);
				typeInfo.setSummary(context.getResources().getString(R.string.todo_process_detail_check2));
				break;

			case "ACT009": //라이브채널
				typeInfo.setTitle(actvt.getActvtTypNm()); //라이브채널
				typeInfo.setCount(R.drawable.ic_live_channel_gray);
				String onAirStatus = actvt.getOnAirStsCd();

				// On-air codes S and E both give the start text; otherwise the replay flag picks
				// the replay text or the ended text.
				if ("S".equals(onAirStatus)) {
					typeInfo.setSummary(context.getResources().getString(R.string.todo_lecture_top_btn_msg_start)); // 강의시작
				} else if ("E".equals(onAirStatus)) {
					typeInfo.setSummary(context.getResources().getString(R.string.todo_lecture_top_btn_msg_start)); // 강의시작
				} else if ("Y".equals(actvt.getVodSupYn())) {
					typeInfo.setSummary(context.getResources().getString(R.string.live_channel_replay)); // 강의재생
				} else {
					typeInfo.setSummary(context.getResources().getString(R.string.actvt_lecture_msg_ended));
				}
				break;

			case "ACT010": //레벨업 퀘스트
				typeInfo.setTitle(actvt.getActvtTypNm());
				typeInfo.setCount(R.drawable.ic_levelup_quest_gray);
				typeInfo.setSummary(context.getResources().getString(R.string.actvt_quest_lbl_show_quest));
				break;

			default:
				typeInfo.setTitle(actvt.getActvtTypNm());
				typeInfo.setCount(0);
				if (isLastTried) {
					typeInfo.setSummary(context.getResources().getString(R.string.todo_process_exam_confirm));
				} else {
					typeInfo.setSummary(context.getResources().getString(R.string.todo_process_detail_start));
				}
				break;
		}

		// A completed last attempt replaces any type icon with the completion icon, including for
		// types without one.
		if (isLastCompleted) {
			typeInfo.setCount(R.drawable.program_ic_complete);
		}

		return typeInfo;
	}

	// Checks whether the current (server) time lies within the activity's study schedule
	private boolean isWithinSchedule(DispGrpActvtMvo actvt) {
		// Both bounds must be confirmed; a missing start or end leaves its flag false, so an
		// activity with only one bound is never treated as within schedule.
		boolean startConfirm = false;
		boolean endConfirm = false;

		// With a server time, both bounds are compared against it after parsing with the same
		// pattern; without one, DisplayUtil.checkDateBound decides each present bound.
		if (!TextFormatter.isBlank(actvt.getServerTime())) {
			DateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			try {
				Date currentDate = dt1.parse(actvt.getServerTime());
				Date startDate = null;
				Date endDate = null;

				if (!TextFormatter.isBlank(actvt.getStuSchdStrDtm())) {
					startDate = dt1.parse(actvt.getStuSchdStrDtm());
					// A current time equal to the start counts as inside, because only a strictly
					// earlier time fails.
					startConfirm = !currentDate.before(startDate);
				}

				if (!TextFormatter.isBlank(actvt.getStuSchdEndDtm())) {
					endDate = dt1.parse(actvt.getStuSchdEndDtm());

					// Likewise a current time equal to the end still counts as inside.
					endConfirm = !currentDate.after(endDate);
				}

			} catch (Exception e) {
				AppLog.logException(tag, e);
				// Any parse failure of the server time or a bound makes the whole check false.
				return false;
			}
		} else {
			if (actvt.getStuSchdStrDtm() != null) {
				startConfirm = DisplayUtil.checkDateBound(true, actvt.getStuSchdStrDtm(), "yyyy-MM-dd HH:mm:ss");
			}

			if (actvt.getStuSchdEndDtm() != null) {
				endConfirm = DisplayUtil.checkDateBound(false, actvt.getStuSchdEndDtm(), "yyyy-MM-dd HH:mm:ss");
			}
		}

		if(startConfirm && endConfirm) {
			return true;
		} else {
			return false;
		}
	}

	public class ViewHolder {
		public ActivityItem todo;
		private LinearLayout childLayout;
		private TextView groupNameText;
		private TextView groupCountText;
		private ImageView groupBottomDivider;
		private ImageView expandIcon;
		private RelativeLayout expandLayoutBtn;
		private ImageView moduleIcon;
		private TextView typeNameText;
		private TextView pointReflectionText;
		private TextView esstText;
		private RelativeLayout lockBtnLayout;
		private TextView titleText;
		private TextView implText;
		private RelativeLayout implLayout;
		private ImageView longDivider;
		private LinearLayout shortDivider;
		private RelativeLayout bottomPaddingLayout;
		private RelativeLayout itemBottomPaddingLayout;
		private ProgressCircle progressCircle;
		private RelativeLayout mainLayoutBtn;
		private LinearLayout layout;
		private LinearLayout borderLayout;
	}
}
