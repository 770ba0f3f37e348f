/*
 * Supplies rows for a list of courses, reusing recycled row views through a holder stored as each
 * view's tag. getView fills the course name, a thumbnail with a default placeholder, the
 * enrollment and activity counts, the post count capped at "999+", and the course date range.
 * Items live in a list owned by the adapter, and setItems replaces its contents.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvotro.ptl.lms.crs.mvo.PtlLmsCrsItemMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 코스 리스트에 필요한 어댑터
 */

public class CourseListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Final list owned by the adapter; the constructor and setItems copy the caller's entries into
     * it.
     */
    private final List<PtlLmsCrsItemMvo> items = new ArrayList<>();

    public CourseListAdapter(Context context, List<PtlLmsCrsItemMvo> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
     */
    public PtlLmsCrsItemMvo getCourseItem(int position) {
        return items.get(position);
    }

    public void setItems(List<PtlLmsCrsItemMvo> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getCourseItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the row id, so ids are not stable across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseViewHolder holder;
        // Views are looked up only when a new row is inflated; recycled rows reuse the holder from
        // their tag.
        if (convertView == null) {
            holder = new CourseViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_course_list, null);
            holder.leftCountLayout = (LinearLayout) convertView.findViewById(R.id.course_peopele_leftcountlayout);
            holder.rightCountLayout = (LinearLayout) convertView.findViewById(R.id.course_content_rightcountlayout);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.course_content_image);
            holder.thumbnailClip = (ImageView) convertView.findViewById(R.id.course_content_image_clip);
            holder.title = (TextView) convertView.findViewById(R.id.course_content_title);
            holder.time = (TextView) convertView.findViewById(R.id.course_content_time);
            holder.seekBar = (ProgressBar) convertView.findViewById(R.id.play_seek_bg);
            holder.progressPercent = (TextView) convertView.findViewById(R.id.play_progress_percent);
            holder.iconLayout = (LinearLayout) convertView.findViewById(R.id.course_icon_layout);
            holder.leftCount = (TextView) convertView.findViewById(R.id.course_peopele_leftcount_text);
            holder.rightCount = (TextView) convertView.findViewById(R.id.course_content_rightcount_text);
            holder.comment = (TextView) convertView.findViewById(R.id.course_text_comment);
            convertView.setTag(holder);
        } else{
            holder = (CourseViewHolder) convertView.getTag();
        }

        final PtlLmsCrsItemMvo item = getCourseItem(position);
        String course_content_title_text = item.getCrsNm();
        holder.title.setText(course_content_title_text);
        // The default course image shows until the thumbnail URL loads.
        ImageLoader.loadImageWithPlaceholder(item.getThumbImgUrl(),holder.thumbnail, R.drawable.img_main_course_default);
        holder.leftCount.setText(String.valueOf(item.getEntrnCnt()));
        holder.rightCount.setText(String.valueOf(item.getActvtCnt()));
        // Counts above 999 display as "999+", e.g. 1200 becomes "999+" while 999 stays "999";
        // getPstsCnt must be non-null for intValue.
        if(item.getPstsCnt().intValue()>999) {
            holder.comment.setText("999+");
        } else{
            holder.comment.setText(String.valueOf(item.getPstsCnt()));
        }
        // Course period shown as "start ~ end".
        holder.time.setText(DisplayUtil.formatDate(item.getCrsStrDtm()) + " ~ " + DisplayUtil.formatDate(item.getCrsEndDtm()));
        return convertView;
    }

    /**
     * Cached subviews of one course row, filled once when the row is inflated.
     */
    private class CourseViewHolder {
        private LinearLayout leftCountLayout;
        private LinearLayout rightCountLayout;
        private ImageView thumbnail;
        private ImageView thumbnailClip;

        private TextView title;
        private TextView time;
        private ProgressBar seekBar;
        private TextView progressPercent;
        private LinearLayout iconLayout;
        private TextView leftCount;
        private TextView rightCount;

        private TextView comment;
    }
}
