/*
 * Builds the report's top-level rows: one row per top-level category item, each with a title, a
 * toolkit link button and a nested ListView of its subcategories. For every row, getView calls
 * loadCategories, which gathers that category's children from all compared results. loadCategories
 * binds them through a new CategoryAdapter and then stretches the nested list to its full height.
 * setSelectedCategory narrows the display to one top-level row, and clicks on an enabled toolkit
 * button go to the listener passed to the constructor.
 */
package net.garvotro.mobile.presurvey.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.act.prs.cmm.mvo.PrsResultDetailMvo;
import com.garvotro.act.prs.cmm.mvo.PrsResultMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.ui.widget.Button;

public class AreaAdapter extends BaseAdapter {

    /**
     * Callback for a row's toolkit button, receiving the row's channel and content ids. It is
     * called only when both ids are non-null.
     */
    public static interface OnSurveyLinkListener{

        void onSurveyLinkClick(int chnl_nid, int cntsNid);
    }

    private static final String TAG = AreaAdapter.class.getSimpleName();
    private final Context context;
    private final LayoutInflater inflater;
    private final List<PrsResultDetailMvo> items;
    /**
     * Shared by getView and loadCategories. getView sets it for the row being bound and
     * loadCategories then fills that row's nested list, so loadCategories must run only right
     * after getView assigns it.
     */
    private AreaHolder holder = null;
    /**
     * Replaced on every getView call, so it refers to the CategoryAdapter of the row bound most
     * recently.
     */
    private CategoryAdapter categoryAdapter;
    private final PrsResultMvo[] results;
    private final AreaAdapter.OnSurveyLinkListener listener;

    /**
     * A value of -1 shows every row; any other value shows only the row whose category id matches.
     */
    private int selectedCategoryNid = -1;

    public AreaAdapter(Context context, List<PrsResultDetailMvo> items, PrsResultMvo[] results, AreaAdapter.OnSurveyLinkListener listener) {

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.results = results;
        this.listener = listener;
    }

    /**
     * A ListView nested in a list row does not scroll on its own, so its height is fixed to the
     * sum of all child heights plus the dividers between them. Each child is built and measured
     * with unspecified size. For example, three 120px rows with a 2px divider give 360 + 2 * 2 =
     * 364px.
     */
    private void setListViewHeight(CategoryAdapter listAdapter, ListView mListView) {

        int totalHeight = 0;
        View listItem = null;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            listItem = listAdapter.getView(i, null, mListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        params.height = totalHeight + (mListView.getDividerHeight() * (listAdapter.getCount() - 1));

        mListView.setLayoutParams(params);
        mListView.requestLayout();
    }

    /**
     * Collects, from the details of every result, the entries whose parent id equals
     * parentCategoryNid, skipping entries with no parent id. Only the first entry seen for each
     * category id is kept, so a subcategory present in both compared results appears once.
     */
    private void loadCategories(int parentCategoryNid) {

        List<PrsResultDetailMvo> categories = new ArrayList<PrsResultDetailMvo>();

        for (int i = 0 ; i < results.length ; i ++) {
            for (PrsResultDetailMvo data : results[i].getDetails()) {
                if (data.getUpperCtgrNid() != null) {
                    if (parentCategoryNid == data.getUpperCtgrNid()) {
                        // 중분류가 다른 중분류 때문에 중복됨
                        boolean isDuplicated = false;
                        for (PrsResultDetailMvo category : categories) {
                            if (category.getCtgrNid().intValue() == data.getCtgrNid().intValue()) {
                                isDuplicated = true;
                                break;
                            }
                        }

                        if(!isDuplicated) {
                            categories.add(data);
                        }
                    }
                }
            }
        }

        // The full results array is passed on so each subcategory row can look up its values in
        // every result.
        categoryAdapter = new CategoryAdapter(context, categories, results, parentCategoryNid);
        holder.listView.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
        setListViewHeight(categoryAdapter, holder.listView); // listView height
    }

    public void setSelectedCategory(int nid) {

        selectedCategoryNid = nid;
    }

    @Override
    public int getCount() {

        return this.items.size();
    }

    @Override
    public Object getItem(int position) {

        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;

        try {
            if (convertView != null) {
                holder = (AreaHolder) convertView.getTag();
                view = convertView;
            } else {
                holder = new AreaHolder();
                view = inflater.inflate(R.layout.item_presurvey_report_view_area, null);
                holder.layout = (LinearLayout) view.findViewById(R.id.area_layout);
                holder.title = (TextView) view.findViewById(R.id.area_title);
                holder.listView = (ListView) view.findViewById(R.id.category_listview);
                holder.toolkitButton = (Button) view.findViewById(R.id.survey_link_toolkit);
                view.setTag(holder);
            }

            final PrsResultDetailMvo detail = (PrsResultDetailMvo) getItem(position);

            // 대분류 클릭시 중분류 보여줌
            if (-1 == selectedCategoryNid) {
                holder.layout.setVisibility(View.VISIBLE);
            } else {
                // When a category is selected, non-matching rows are set to GONE rather than
                // hidden, so they take no space in the list.
                if (selectedCategoryNid == detail.getCtgrNid())
                    holder.layout.setVisibility(View.VISIBLE);
                else
                    holder.layout.setVisibility(View.GONE);
            }

            holder.title.setText(detail.getCtgrNm());

            // 중분류 리스트뷰 설정
            loadCategories(detail.getCtgrNid());

            // 도구모음 링크
            if (detail.getChNid() != null && detail.getCntsNid() != null) {
                holder.toolkitButton.setEnabled(true);
            } else {
                holder.toolkitButton.setEnabled(false);
            }
            holder.toolkitButton.setAllCaps(true);
            // The listener is set again on every bind because the view may be reused for another
            // category. The click repeats the null check on both ids before calling the listener.
            holder.toolkitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (detail.getChNid() != null && detail.getCntsNid() != null) {
                        listener.onSurveyLinkClick(detail.getChNid(), detail.getCntsNid());
                    }
                }
            });

        } catch (Exception e) {
            // Any failure while binding is only logged, and the view is still returned as far as
            // it was filled.
            AppLog.logDebug(TAG, e.toString());
        }

        return view;
    }

    /**
     * Also refreshes categoryAdapter, which is the nested adapter of the last bound row.
     */
    @Override
    public void notifyDataSetChanged() {

        super.notifyDataSetChanged();
        categoryAdapter.notifyDataSetChanged();
    }

    /** Area item view holder */
    private class AreaHolder {
        private LinearLayout layout;
        private TextView title;
        private ListView listView;
        private Button toolkitButton;
    }
}
