/*
 * Supplies department rows to an Android list view, each showing a department name and its upper
 * department name. The caller hands over the list with setDepartments and picks one highlighted
 * row with setSelectedPosition; getView reads both each time it binds a row. Row views are
 * recycled through a holder stored in the view's tag.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvotro.cmm.tnm.dpt.mvo.DeptMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

public class DepartmentAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<DeptMvo> departments;

    /**
     * Index of the highlighted row; -1 matches no position, because positions start at 0, so no
     * row is highlighted until a caller sets one.
     */
    private int selectedPosition = -1;

    public DepartmentAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.departments = new ArrayList<>();
        this.selectedPosition = -1;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Empties the adapter's own list and copies the given elements into it, so later changes to
     * the passed list do not change the rows.
     */
    public void setDepartments(List<DeptMvo> list) {
        this.departments.clear();
        this.departments.addAll(list);
    }

    @Override
    public int getCount() {
        return this.departments.size();
    }

    @Override
    public Object getItem(int position) {
        return this.departments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepartmentViewHolder viewHolder;

        // A null convertView means no recycled row is available: inflate one and cache its two
        // text views in a holder tag so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new DepartmentViewHolder();
            convertView = this.inflater.inflate(R.layout.item_department, null);

            viewHolder.departmentName = (TextView) convertView.findViewById(R.id.department_textview_department);
            viewHolder.upperDepartmentName = (TextView) convertView.findViewById(R.id.department_textview_sub_department);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DepartmentViewHolder) convertView.getTag();
        }

        DeptMvo deptVo = this.departments.get(position);

        viewHolder.departmentName.setText(deptVo.getDeptNm());
        viewHolder.upperDepartmentName.setText(deptVo.getUpperDeptNm());

        // The background is set in both branches so a recycled view never keeps the highlight from
        // the row it last showed.
        if (this.selectedPosition != position) {
            convertView.setBackgroundResource(R.color.white);
        } else {
            convertView.setBackgroundResource(R.color.opus_blue_20);
        }

        return convertView;
    }

    private class DepartmentViewHolder {
        private TextView departmentName;
        private TextView upperDepartmentName;
    }
}
