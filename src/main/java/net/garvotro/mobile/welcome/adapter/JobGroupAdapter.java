/*
 * Supplies the job-group list rows, each showing the group name. Row views are recycled through a
 * holder kept in the view tag, and one chosen row is painted with a highlight colour while the
 * rest stay white.
 */
package net.garvotro.mobile.welcome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvotro.cmm.tnm.jbg.mvo.JobGroupMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

public class JobGroupAdapter extends BaseAdapter {

    private final List<JobGroupMvo> items;
    private final LayoutInflater inflater;

    /**
     * Index into items, not into the list view, so header rows are not counted; -1 means no row is
     * highlighted.
     */
    private int selectedPosition = -1;

    public JobGroupAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<JobGroupMvo>();
        this.selectedPosition = -1;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    /**
     * Copies the given entries into the adapter's own list. The caller must call
     * notifyDataSetChanged for the rows to redraw.
     */
    public void setItems(List<JobGroupMvo> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position doubles as the id, so ids shift whenever the items are replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View view = convertView;

        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_jobgroup, null);
            holder.titleView = (TextView) view.findViewById(R.id.jobgroup_textview);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        JobGroupMvo item = items.get(position);
        holder.titleView.setText(item.getJbgpNm());

        // Highlight the selected row
        if (selectedPosition != position) {
            view.setBackgroundResource(R.color.white);
        } else {
            view.setBackgroundResource(R.color.opus_blue_20);
        }

        return view;
    }

    private class ViewHolder {
        private TextView titleView;
    }
}
