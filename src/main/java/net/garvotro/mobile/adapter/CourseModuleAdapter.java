/*
 * Binds a course's module rows in a list, each row holding an optional group header and a
 * CustomViewModule, and routes module taps to lectures, notices or the host listener. A primary
 * tap first checks the module's prerequisite; if it is incomplete, a dialog offers to jump to it.
 * On confirm, openPendingModule walks the prerequisite chain to the first module that can be
 * opened and stores its id and index in pendingNid and pendingPosition. expandPendingGroup then
 * opens that module's group, and the next getView that binds the matching row flashes its
 * background and clears the pending pair. Many paths cast the context to
 * RenewalCourseDetailActivity, so the adapter expects to be created with that activity as its
 * context.
 */
package net.garvotro.mobile.adapter;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.ptl.lms.act.mvo.DispGrpActvtMvo;
import com.scic3.ciw.sess.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.libedutto.model.ActivityItem;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.activity.RenewalCourseDetailActivity;
import net.garvotro.mobile.activity.TodoLectureDetailActivity;
import net.garvotro.mobile.category.ContentDetailActivity;
import net.garvotro.mobile.download.CustomViewModule;

public class CourseModuleAdapter extends BaseAdapter {

    private final String logTag = CourseModuleAdapter.class.getSimpleName();

    private final Context context;
    private final LayoutInflater inflater;
    private final ModuleActionListener actionListener;
    /**
     * Kept by reference, not copied: setGroupExpanded and expandPendingGroup change the hidden
     * flag on these items in place, and getCount and getView read the same list.
     */
    private final List<ActivityItem> groups;

    /**
     * Activity-implementation id of the module to highlight, with 0 meaning none pending.
     * showPrerequisiteDialog sets it and openPendingModule narrows it. It is reset to 0 on cancel,
     * when the target row is already expanded, or once getView has flashed the row.
     */
    private int pendingNid = 0;
    /**
     * Index into groups of the pending module; it is set only when openPendingModule finds a
     * match, and it is passed to the host listener.
     */
    private int pendingPosition = 0;

    /**
     * One listener instance shared by every row's CustomViewModule, built in the constructor so it
     * exists before the first getView.
     */
    private CustomViewModule.ItemActionListener moduleListener;


    public CourseModuleAdapter(Context context, List<ActivityItem> groups, ModuleActionListener listener){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.actionListener = listener;
        this.groups = groups;
        initModuleListener();
    }

    private void initModuleListener() {
        // The secondary action always opens the module through the host listener, while the
        // primary action is gated by the prerequisite check.
        this.moduleListener = new CustomViewModule.ItemActionListener() {
            @Override
            public void onSecondaryClick(final DispGrpActvtMvo item) {
                actionListener.onModuleOpen(item);
            }

            @Override
            public void onPrimaryClick(final DispGrpActvtMvo item) {
                if (isPrerequisiteComplete(item)) {
                    onModuleClick(item);
                } else {
                    openPrerequisite(item);
                }
            }
        };
    }

    /**
     * Fades the layout from white to the pre-module colour over 500 ms and back over 500 ms. It
     * then starts a clone of the same sequence with a 1000 ms start delay, so the second fade
     * begins as the first one ends and the row flashes twice over about two seconds.
     */
    private void flashBackground(RelativeLayout layout) {

        int start = ContextCompat.getColor(context, R.color.white);
        int end = ContextCompat.getColor(context, R.color.pre_module_bg);

        final ValueAnimator forwardValueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), start, end);
        forwardValueAnimator.setDuration(500);
        forwardValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

              @Override
              public void onAnimationUpdate(ValueAnimator animator) {
                  layout.setBackgroundColor((int) animator.getAnimatedValue());
              }

        });

        final ValueAnimator reverseValueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), end, start);
        reverseValueAnimator.setDuration(500);
        reverseValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                layout.setBackgroundColor((int) animator.getAnimatedValue());
            }

        });


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(forwardValueAnimator, reverseValueAnimator);

        animatorSet.start();

        AnimatorSet animatorSetClone = animatorSet.clone();
        animatorSetClone.setStartDelay(1000);
        animatorSetClone.start();

    }


    /**
     * Shows the dialog for the module that must be finished first, not for the tapped one.
     */
    private void openPrerequisite(DispGrpActvtMvo item) {
        showPrerequisiteDialog(item.getPrreqActvtImplNid());
    }

    /**
     * Matches by display-group name, so every row of the clicked group gets the same flag.
     * bindViewHolder treats a true hidden flag as open (module visible, up arrow), so passing
     * !isHidden toggles the whole group.
     */
    private void setGroupExpanded(ActivityItem item, boolean isExpand) {
        for (ActivityItem _item : groups) {
            if (item.getGroup().getDispGrpNm().equals(_item.getGroup().getDispGrpNm())) {
                _item.setHidden(isExpand);
            }
        }
    }

    /**
     * Only selected items get a header: a read item shows the group name and its count, and an
     * unread one hides the header. The hidden flag then shows or hides the module body. The bottom
     * divider stays visible only for a pinned item whose body is shown. Items that are not
     * selected always show their module body, with no header and no divider.
     */
    private void bindViewHolder(ModuleViewHolder  holder, ActivityItem item, int pos) {

        String groupName = TextFormatter.emptyIfBlank(item.getGroup().getDispGrpNm());

        if (item.isSelected()) {

            if (item.isRead()) {
                holder.layoutGroup.setVisibility(View.VISIBLE);
                holder.nameText.setText(groupName);
                holder.countText.setText(String.valueOf(getChildCount(pos)));
            } else {
                holder.layoutGroup.setVisibility(View.GONE);
            }


            if (item.isPinned()) {
                holder.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                holder.bottomDivider.setVisibility(View.GONE);
            }


            if (item.isHidden()) {
                holder.moduleLayout.setVisibility(View.VISIBLE);
                holder.expandIcon.setImageResource(R.drawable.course_arrow_up);

            } else {
                holder.moduleLayout.setVisibility(View.GONE);
                holder.bottomDivider.setVisibility(View.GONE);
                holder.expandIcon.setImageResource(R.drawable.course_arrow_down);
            }

        } else {
            holder.layoutGroup.setVisibility(View.GONE);
            holder.moduleLayout.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the position value stored on the item at index i; nothing is counted here.
     */
    private Integer getChildCount(int i) {
        return groups.get(i).getPosition();
    }

    /**
     * Finds the first row whose activity id equals pendingNid. If that row has a non-empty group
     * name and its group is closed (hidden false), every row with that name is set to hidden true,
     * which opens the group. An already open group, an unnamed group or no match leaves groups
     * unchanged.
     */
    private void expandPendingGroup() {

        String formName = "";

        for (int i=0; i < groups.size(); i++) {

            ActivityItem groupItem = groups.get(i);
            if (Integer.valueOf(pendingNid).equals(groupItem.getGroup().getActvtImplNid())) {

                if (!TextUtils.isEmpty(groupItem.getGroup().getDispGrpNm()) && !groupItem.isHidden()) {
                    formName = groupItem.getGroup().getDispGrpNm();
                }

                // Stops at the first matching row, even when its group name is empty or its group
                // is already open.
                break;
            }

        }

        if (!TextUtils.isEmpty(formName)) {
            for (int i=0; i < groups.size(); i++) {
                if (formName.equals(groups.get(i).getGroup().getDispGrpNm())) {
                    groups.get(i).setHidden(true);
                }
            }
        }
    }

    /**
     * Chooses the action by activity type code: ACT009 by on-air status, ACT007 by textbook use,
     * content id and schedule; any other type goes straight to onModuleOpen.
     */
    private void onModuleClick(final DispGrpActvtMvo item) {
        if ("ACT009".equals(item.getActvtTypCd())) {
                // Status S shows the pre-lecture message and E hands the item to onLiveEnded. Any
                // other status launches the recording only when VOD is supported and the content
                // status code is 08.
                switch (TextFormatter.emptyIfBlank(item.getOnAirStsCd())) {
                    case "S" :
                        ((RenewalCourseDetailActivity)context).showConfirmRes(R.string.live_channel_msg_before_lecture, null, false);
                        break;
                    case "E" :
                        actionListener.onLiveEnded(item);
                        break;
                    default :
                        // With VOD support but another content status, a not-ready notice is
                        // shown; without VOD support, the live-ended message is shown.
                        if ("Y".equals(item.getVodSupYn())) {
                            if ("08".equals(item.getCntsStsCd())) {
                                launchLecture(item);
                            } else {
                                ((RenewalCourseDetailActivity)context).showNotice(context.getResources().getString(R.string.live_channel_message_video_not_ready));
                            }
                        } else {
                            ((RenewalCourseDetailActivity)context).showConfirmRes(R.string.live_channel_end_live, null, false);
                        }
                        break;
                }

        } else if ("ACT007".equals(item.getActvtTypCd())) {
                if ("Y".equals(TextFormatter.emptyIfBlank(item.getTbookUseYn()))) { // 교재 사용
                    // When the textbook flag is Y the content id is not checked; only the schedule
                    // window decides.
                    if (isWithinSchedule(item)) {
                        launchLecture(item);
                    } else {
                        ((RenewalCourseDetailActivity)context).showConfirmRes(R.string.actvt_not_period, null, true);
                    }
                } else {

                    // A missing or zero content id shows a cancel/confirm dialog whose confirm
                    // falls back to onModuleOpen instead of launching.
                    if (item.getCntsNid() == null || item.getCntsNid() == 0) {

                        ((RenewalCourseDetailActivity)context).showCancelConfirm(R.string.actvt_lecture_msg_no_contents, null, new BaseActivity.ConfirmListener() {
                            @Override
                            public void onClick(View view) {
                                actionListener.onModuleOpen(item);
                            }
                        });

                    } else {
                        if (isWithinSchedule(item)) {
                            launchLecture(item);
                        } else {
                            ((RenewalCourseDetailActivity)context).showConfirmRes(R.string.actvt_not_period, null, true);
                        }
                    }

                }

        } else {
                actionListener.onModuleOpen(item);
        }
    }

    /**
     * Follows the prerequisite chain from the given id. When the matching module's own
     * prerequisite is done, that module becomes the pending one; otherwise the search restarts at
     * its prerequisite. For example, if C needs B, B needs A and A needs nothing, tapping C sets
     * pendingNid to B, and this call recurses from B to A and stores A's id and index. An id of 0,
     * or one not in groups, leaves both fields as they were.
     */
    private void openPendingModule(int pendingNid) {
        if (pendingNid != 0) {
            for(int i=0; i < groups.size(); i++) {
                DispGrpActvtMvo item = groups.get(i).getGroup();
                if (item.getActvtImplNid().equals(pendingNid)) {
                    if (isPrerequisiteComplete(item)) {
                        this.pendingNid = pendingNid;
                        pendingPosition = i;
                        break;
                    } else {
                        openPendingModule(item.getPrreqActvtImplNid());
                    }

                }
            }
        }
    }

    private void launchLecture (final DispGrpActvtMvo item) {

        if ("99".equals(item.getCntsStsCd())) {
            ((BaseActivity) context).showConfirmRes(R.string.lecture_not_support_your_language, null, true);
            return;
        }

        // Guarded, so a BaseActivity host that is not RenewalCourseDetailActivity still reaches
        // the launch.
        if (context instanceof RenewalCourseDetailActivity) {
            ((RenewalCourseDetailActivity)context).selectedActvtImplNid = item.getActvtImplNid();
        }

        Bundle todoBundle = new Bundle();
        todoBundle.putString("todo_type_code_name", item.getActvtTypCd());
        todoBundle.putInt("todo_acvtimpl_nid_name", item.getActvtImplNid());
        todoBundle.putInt("extra_crsNid", item.getCrsNid());
        todoBundle.putBoolean("isFromCourse", true);
        todoBundle.putBoolean("todo_from_course_home", true);

        Bundle contentsBundle = new Bundle();
        contentsBundle.putBoolean("isFromCourse", true);
        contentsBundle.putInt("extra_cnts_acvtimpl_nid", item.getActvtImplNid());
        contentsBundle.putInt("extra_crsNid", item.getCrsNid());
        contentsBundle.putInt("extra_chNid", item.getChNid());
        contentsBundle.putInt("extra_cntsNid", TextFormatter.intOrDefault(item.getCntsNid(), 0));
        contentsBundle.putBoolean("todo_from_course_home", true);

        ActionRouter.getInstance().openWaypointForResultCode(context,
                TodoLectureDetailActivity.class,
                ContentDetailActivity.class,
                todoBundle,
                contentsBundle,
                311,
                999,
                0);
    }

    /**
     * 선수모듈 완료 체크
     * @param item
     */
    private boolean isPrerequisiteComplete(DispGrpActvtMvo item) {

        // Returns true when there is no prerequisite (null or 0) or when its completion flag is Y.
        // A prerequisite with any other flag, or with no flag, gives false.
        if (item.getPrreqActvtImplNid() != null && item.getPrreqActvtImplNid() != 0) {

            if ("Y".equals(TextFormatter.emptyIfBlank(item.getPrreqActvtComplYn()))) {
                return true;
            }

        } else {

            return true;
        }
        return false;
    }

    /**
     * Both bounds are inclusive and both must be present; a missing start or end leaves its flag
     * false, so the result is false. With a server time, both bounds are parsed with the same
     * pattern and compared to it, so a server time equal to the start counts as started. Without
     * one, the check goes to DisplayUtil.checkDateBound, with true for the start and false for the
     * end.
     */
    private boolean isWithinSchedule(DispGrpActvtMvo item) {
        boolean isStart = false;
        boolean isEnd = false;

        if (!TextFormatter.isBlank(item.getServerTime())) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

            try {
                Date serverDate = sdf.parse(item.getServerTime());
                if (!TextFormatter.isBlank(item.getStuSchdStrDtm())) {
                    isStart = !serverDate.before(sdf.parse(item.getStuSchdStrDtm()));
                }


                if (!TextFormatter.isBlank(item.getStuSchdEndDtm())) {
                    isEnd = !serverDate.after(sdf.parse(item.getStuSchdEndDtm()));
                }

            } catch (Exception e) {
                // A parse failure is logged and leaves at least one flag false, so the module
                // counts as outside its schedule.
                AppLog.logException(logTag, e);
            }
        } else {

            if (item.getStuSchdStrDtm() != null && DisplayUtil.checkDateBound(true, item.getStuSchdStrDtm(),
                    "yyyy-MM-dd HH:mm:ss")) {
                isStart = true;
            }

            if (item.getStuSchdEndDtm() != null && DisplayUtil.checkDateBound(false, item.getStuSchdEndDtm(),
                    "yyyy-MM-dd HH:mm:ss")) {
                isEnd = true;
            }
        }

        return isStart && isEnd;
    }

    /**
     * Returns null for an index at or past the end, which getView uses to skip binding.
     */
    public ActivityItem getModule(int position) {
        if(position < getCount()) {
            return groups.get(position);
        } else {
            return null;
        }
    }

    /**
     * Stores the prerequisite id in pendingNid before showing the dialog, so both buttons act on
     * it. Confirm resolves the chain, opens the group and asks the listener whether
     * pendingPosition is already expanded. If it is not, onPendingItemChanged gets the index and
     * the pending pair stays set until a later getView binds that row; if it is, the pair is
     * cleared. Cancel clears it.
     */
    public void showPrerequisiteDialog(final Integer nid) {

        View.OnClickListener onConfirm = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPendingModule(pendingNid);
                expandPendingGroup();
                if (!actionListener.isItemExpanded(pendingPosition)) {
                    actionListener.onPendingItemChanged(pendingPosition);
                } else {
                    pendingNid = 0;
                    pendingPosition = 0;
                }
            }
        };

        View.OnClickListener onCancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingNid = 0;
                pendingPosition = 0;
            }
        };

        pendingNid = nid;

        ((RenewalCourseDetailActivity)context).showDialogByRes(R.string.todo_pre_require_couse_title, R.string.todo_pre_require_couse_detail,
                R.string.cancel, onCancel, R.string.confirm, onConfirm);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return getModule(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; rows are told apart only by position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ActivityItem item = getModule(position);
        ModuleViewHolder holder;

        // A recycled view is reused only when its tag is this holder type. Otherwise a fresh row
        // is inflated without a parent, and its views are cached in the tag.
        if (convertView != null && (convertView.getTag() instanceof  ModuleViewHolder)) {
            holder = (ModuleViewHolder) convertView.getTag();
        } else {

            convertView = inflater.inflate(R.layout.item_renewal_course_module_list, null);
            holder = new ModuleViewHolder();

            holder.layoutGroup = (LinearLayout) convertView.findViewById(R.id.module_group_layout);
            holder.nameText = (TextView) convertView.findViewById(R.id.module_group_name);
            holder.countText = (TextView) convertView.findViewById(R.id.module_group_count);
            holder.expandIcon = (ImageView) convertView.findViewById(R.id.module_expand_icon);
            holder.expandLayoutButton = (RelativeLayout) convertView.findViewById(R.id.module_group_expand_layout_btn);
            holder.topDivider = (ImageView) convertView.findViewById(R.id.module_group_top_divider);
            holder.bottomDivider = (ImageView) convertView.findViewById(R.id.module_group_bottom_divider);
            holder.bottomPaddingLayout = (RelativeLayout) convertView.findViewById(R.id.module_bottom_padding_layout);
            holder.moduleLayout = (RelativeLayout) convertView.findViewById(R.id.module_layout);
            holder.customViewModule = (CustomViewModule) convertView.findViewById(R.id.module_custom_view_module);
            convertView.setTag(holder);
        }

        // A null item, from a position past the end, returns the view unbound.
        if (item != null) {

            holder.topDivider.setVisibility(View.VISIBLE);

            // group
            bindViewHolder(holder, item, position);

            // module
            holder.customViewModule.setItem(item.getGroup(), moduleListener);

            // When this row holds the pending module it flashes and the pending pair is reset, so
            // the flash runs once even if the row is bound again.
            if (TextFormatter.intOrDefault(item.getGroup().getActvtImplNid(), 0) == pendingNid) {
                RelativeLayout  layout = (RelativeLayout) holder.customViewModule.findViewById(R.id.module_layout_animation);
                flashBackground(layout);
                pendingNid = 0;
                pendingPosition = 0;
            }

            // module 아래 패딩 레이아웃
            if ((getCount() == position + 1)) {
                // Bottom padding is shown only under the last row.
                holder.bottomPaddingLayout.setVisibility(View.VISIBLE);
            } else {
                holder.bottomPaddingLayout.setVisibility(View.GONE);
            }

            // The listener captures this row's item, so the button toggles the group of the item
            // it was last bound to. notifyModuleAdapter on the host activity then redraws the list
            // after the flags change.
            holder.expandLayoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setGroupExpanded(item, !item.isHidden());
                    ((RenewalCourseDetailActivity)context).notifyModuleAdapter ();
                }
            });
        }

        return convertView;
    }


    /**
     * Caches the views of one row so that recycled rows skip findViewById.
     */
    private class ModuleViewHolder {

        private LinearLayout layoutGroup;
        private TextView nameText;
        private TextView countText;
        private ImageView expandIcon;
        private RelativeLayout expandLayoutButton;
        private ImageView topDivider;
        private ImageView bottomDivider;
        private RelativeLayout bottomPaddingLayout;
        private RelativeLayout moduleLayout;
        private CustomViewModule customViewModule;


    }

    /**
     * Callbacks the host supplies: opening a module, handling an ended live session, and the
     * expand check and change notice used for a pending prerequisite.
     */
    public interface ModuleActionListener {
        void onModuleOpen(DispGrpActvtMvo item);
        void onLiveEnded(DispGrpActvtMvo item);
        boolean isItemExpanded(int position);
        void onPendingItemChanged(int position);
    }


}
