/*
 * Feeds an expandable list in which each group is one badge guide entry and each child is one
 * badge detail from that entry's detail list. Group and child rows are inflated once, and their
 * views are cached in a holder stored as the view tag, so a recycled row only rebinds text and
 * images. A group whose detail list is empty still reports one child. That child row hides its
 * content layout and shows a no-item message instead of reading a detail.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.mbd.bdg.mvo.BadgeDtlMvo;
import com.garvotro.ptl.mbd.bdg.mvo.BadgeGuideMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.ui.drawable.CircleImageDrawable;

/**
 * 배지가이드 리스트 어댑터
 */
public class BadgeGuideListAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate the row layouts and to resolve the string resources behind the formatted
     * texts.
     */
    private final Context context;

    /**
     * 배지 가이드 그룹
     */
    private final List<BadgeGuideMvo> groups;

    /**
     * Keeps the given list itself rather than a copy, so the list must stay unchanged while it is
     * shown, unless the adapter is notified of the change.
     */
    public BadgeGuideListAdapter(Context context, List<BadgeGuideMvo> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * Indexes first the group list and then that group's detail list, and either index out of
     * range throws. getChildView only calls it when the group's detail list is non-empty, since
     * the placeholder child of an empty group has no detail to index.
     */
    public BadgeDtlMvo getBadgeDetail(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getBadgeDtlList().get(childPosition);
    }

    public BadgeGuideMvo getBadgeGuide(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getBadgeDetail(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        BadgeChildHolder holder;

        // Inflates and looks up the views only for a new row; a recycled row brings its holder
        // back through the tag set below.
        if (convertView == null) {
            holder = new BadgeChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myboard_badge_guide_child, parent, false);

            holder.icon = (CircleImageDrawable) convertView.findViewById(R.id.item_myboard_badge_guide_sub_iv_icon);
            holder.title = (TextView) convertView.findViewById(R.id.item_myboard_badge_guide_sub_tv_title);
            holder.status = (TextView) convertView.findViewById(R.id.item_myboard_badge_guide_sub_tv_status);
            holder.point = (TextView) convertView.findViewById(R.id.item_myboard_badge_guide_sub_tv_point);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.item_myboard_badge_guide_sub_layout);
            holder.noItemView = (TextView) convertView.findViewById(R.id.item_myboard_badge_guide_sub_noitem);

            convertView.setTag(holder);

        } else {
            holder = (BadgeChildHolder) convertView.getTag();
        }

        // An empty detail list means this is the single placeholder child reported by
        // getChildrenCount, so the badge content is hidden and the no-item text shown. Both
        // visibilities are set every time because the row may be recycled from the other case.
        if (groups.get(groupPosition).getBadgeDtlList().size() > 0) {
            holder.layout.setVisibility(View.VISIBLE);
            holder.noItemView.setVisibility(View.GONE);
            BadgeDtlMvo mvo = getBadgeDetail(groupPosition, childPosition);

            ImageLoader.loadImage(mvo.getBadgeImgFileUuid(), holder.icon);
            holder.title.setText(TextFormatter.emptyIfBlank(mvo.getBadgeNm()));
            holder.status.setText(TextFormatter.formatString(context, R.string.todo_ex_h, TextFormatter.integerToStringOr(mvo.getGainCndtFgr(), "0")));
            // The point value is turned into a string first so it can go through the thousands
            // formatter before it is placed into the badge_item_point pattern.
            holder.point.setText(TextFormatter.formatString(context, R.string.badge_item_point, TextFormatter.parseAndFormatThousands(String.valueOf(mvo.getPointPt()))));

        } else {
            holder.layout.setVisibility(View.GONE);
            holder.noItemView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int size = groups.get(groupPosition).getBadgeDtlList().size();

        // Reports at least one child so an empty group still expands to show the no-item row; for
        // example, a group with 0 details gives 1 and one with 4 details gives 4.
        return size == 0 ? 1 : size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getBadgeGuide(groupPosition);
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        BadgeGroupHolder holder;

        if (convertView == null) {
            holder = new BadgeGroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myboard_badge_guide_group, parent, false);

            holder.title = (TextView) convertView.findViewById(R.id.item_myboard_badge_guide_tv_title);
            holder.description = (TextView) convertView.findViewById(R.id.item_myboard_badge_guide_tv_desc);

            convertView.setTag(holder);

        } else {
            holder = (BadgeGroupHolder) convertView.getTag();
        }

        BadgeGuideMvo mvo = getBadgeGuide(groupPosition);

        holder.title.setText(TextFormatter.emptyIfBlank(mvo.getBadgeItemNm()));
        // The description is wrapped in the badge_guide_count_standard pattern, and a blank
        // description is passed as an empty string.
        holder.description.setText(TextFormatter.formatString(context, R.string.badge_guide_count_standard, TextFormatter.emptyIfBlank(mvo.getBadgeItemDesc())));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are reported as not selectable, so the expandable list does not run child-click
        // handling for them.
        return false;
    }

    /**
     * Caches the child row's views. layout holds the badge content and noItemView the placeholder
     * message, and after binding exactly one of them is visible.
     */
    class BadgeChildHolder {

        public CircleImageDrawable icon;
        public TextView title;
        public TextView status;
        public TextView point;
        public LinearLayout layout;
        public TextView noItemView;
    }

    class BadgeGroupHolder {

        public TextView title;
        public TextView description;
    }
}
