/*
 * Backs a list of point guides, where each row shows a guide's name, description and formatted
 * point value from the list passed to the constructor. getView inflates a row only when it is not
 * given a recycled view. It caches the row's three TextViews in a ViewHolder stored as the view's
 * tag, so a recycled row is only refilled. Rows are read straight from that list by position.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvotro.ptl.mbd.pnt.mvo.PointGuideMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.util.TextFormatter;

public class PointGuideAdapter extends BaseAdapter {
    private final List<PointGuideMvo> points;
    private final Context context;

    public PointGuideAdapter(Context context, List<PointGuideMvo> points) {
        this.context = context;
        this.points = points;
    }

    public PointGuideMvo getPointGuide(int position) {
        return this.points.get(position);
    }

    @Override
    public int getCount() {
        return this.points.size();
    }

    @Override
    public Object getItem(int position) {
        return getPointGuide(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so they change whenever the list's order or contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is being recycled, so a new one is inflated and its
        // holder is attached as the tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.item_myboard_point_guide, null);
            holder      = new ViewHolder();
            holder.guideNameView = (TextView) convertView.findViewById(R.id.myboard_point_guide_item_tv_activity_name);
            holder.pointView     = (TextView) convertView.findViewById(R.id.myboard_point_guide_item_tv_point);
            holder.descView      = (TextView) convertView.findViewById(R.id.myboard_point_guide_item_tv_activity_desc);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so no findViewById lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        PointGuideMvo pointGuide = getPointGuide(position);
        holder.guideNameView.setText(pointGuide.getGuideNm());
        holder.descView.setText(pointGuide.getGuideDesc());
        // The raw point value is displayed through TextFormatter.formatPoint.
        holder.pointView.setText(TextFormatter.formatPoint(pointGuide.getPointPt()));
        return convertView;
    }

    private static class ViewHolder {
        public TextView pointView;
        public TextView guideNameView;
        public TextView descView;
    }
}
