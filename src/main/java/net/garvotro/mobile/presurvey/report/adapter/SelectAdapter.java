/*
 * Shows one checkable row per survey result and tracks which rows are checked, allowing at most
 * two. The checked array runs parallel to items by position. onBindViewHolder draws each row from
 * that array, and the row's click listener toggles it, undoing the change with a Snackbar when a
 * third pick is made. getSelectedDetails turns the checked rows into request objects for the
 * caller.
 */
package net.garvotro.mobile.presurvey.report.adapter;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvotro.act.prs.cmm.mvo.PrsResultDetailReqMvo;
import com.garvotro.act.prs.cmm.mvo.PrsResultListMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.ui.widget.CheckBox;

public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = SelectAdapter.class.getSimpleName();
    private final Context context;
    private final List<PrsResultListMvo> items;
    /**
     * Sized once from items in the constructor, so indexes stay in step only while items keeps the
     * same size.
     */
    private boolean[] checked;

    public SelectAdapter(Context context, final List<PrsResultListMvo> items) {
        this.context = context;
        this.items = items;
        this.checked = new boolean[items.size()];
    }

    /**
     * True when another result with a different try id shares this item's trySeCd and prstDate.
     * Only then does the row label need a round number to tell the two apart.
     */
    private boolean isDuplicateRound(final PrsResultListMvo item) {

        boolean duplicate = false;

        for (PrsResultListMvo result : items) {
            if (item.getTryNid() != result.getTryNid()) {
                if (item.getTrySeCd().equals(result.getTrySeCd())
                        && item.getPrstDate().equals(result.getPrstDate())) {
                    duplicate = true;
                    break;
                }
            }
        }

        return duplicate;
    }

    /**
     * Counts checked rows and fails as soon as a third is found. For example, checks at positions
     * 0, 2 and 5 return false on reaching 5.
     */
    private boolean checkMaxSelection() {

        boolean result = true;

        int count = 0;
        for (int i = 0; i < this.checked.length; i ++) {
            if (this.checked[i]) {
                if (++ count > 2) {
                    result = false;
                    AppLog.logDebug(TAG, "Maximum count can select is 2");
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Copies the department, try, implementation, paper and tenant ids of each checked row, in
     * list order. With nothing checked, the list is empty.
     */
    public List<PrsResultDetailReqMvo> getSelectedDetails() {

        final List<PrsResultDetailReqMvo> result = new ArrayList<PrsResultDetailReqMvo>();

        for (int i = 0; i < this.checked.length; i ++) {
            if (this.checked[i]) {
                PrsResultDetailReqMvo detail = new PrsResultDetailReqMvo();
                detail.setDeptNid(items.get(i).getDeptNid());
                detail.setTryNid(items.get(i).getTryNid());
                detail.setPrsImplNid(items.get(i).getPrsImplNid());
                detail.setPrsPaprNid(items.get(i).getPrsPaprNid());
                detail.setTenantId(items.get(i).getTenantId());

                result.add(detail);
            }
        }

        return result;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            final PrsResultListMvo item = items.get(position);

            if (holder instanceof SelectViewHolder) {
                SelectViewHolder viewHolder = (SelectViewHolder) holder;

                String organization;
                // HQ results show the code itself with the first circle icon; all others show the
                // department name with the second icon.
                if ("HQ".equals(item.getTrySeCd())) {
                    organization = item.getTrySeCd();
                    viewHolder.icon.setBackground(context.getResources().getDrawable(R.drawable.circle_1));
                } else {
                    organization = item.getDeptNm();
                    viewHolder.icon.setBackground(context.getResources().getDrawable(R.drawable.circle_2));
                }

                String value = "";
                // Without a dateRowSeq, or when no other result shares the same code and date, the
                // label is name(organization) | date. Otherwise the formatted round is appended in
                // parentheses.
                if (item.getDateRowSeq() != null) {
                    if (isDuplicateRound(item)) {
                        String round = TextFormatter.formatString(context, R.string.pre_survey_report_lbl_select_round, String.valueOf(item.getDateRowSeq()));
                        value = item.getUserNm() + "(" + organization + ") | " + item.getPrstDate() + " (" + round + ")";
                    } else {
                        value = item.getUserNm() + "(" + organization + ") | " + item.getPrstDate();
                    }
                } else {
                    value = item.getUserNm() + "(" + organization + ") | " + item.getPrstDate();
                }

                viewHolder.checkBox.setText(value);
                // The first row hides its divider, so no line sits above the list.
                if (position == 0)
                    viewHolder.divider.setVisibility(View.GONE);
                else
                    viewHolder.divider.setVisibility(View.VISIBLE);

                viewHolder.checkBox.setEnabled(true);
                // Check state and background come from the checked array rather than the view,
                // because rows are reused for other positions while scrolling.
                if (this.checked[position]) {
                    viewHolder.checkBox.setCheckedImmediately(true);
                    viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.opus_black_2));
                } else {
                    viewHolder.checkBox.setCheckedImmediately(false);
                    viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.opus_white));
                }

                // The listener uses the position captured when the row was bound.
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Toggles first, then checkMaxSelection validates the new total. A third
                        // check is undone both in the array and on the checkbox, so the two agree.
                        if (checked[position])
                            checked[position] = false;
                        else
                            checked[position] = true;

                        // 선택 최대 2개 제한
                        if (!checkMaxSelection()) {
                            checked[position] = false;

                            LinearLayout view = (LinearLayout) v.getParent();
                            CheckBox box = (CheckBox) view.findViewById(R.id.survey_checkbox);
                            box.setCheckedImmediately(false);
                            Snackbar.make(v, context.getString(R.string.pre_survey_report_msg_select_maximum), Snackbar.LENGTH_SHORT).show();
                        }

                        // The background follows the checkbox's own state after any undo: dark
                        // when checked, white otherwise.
                        if(((CheckBox)v).isChecked()){
                            ((LinearLayout)v.getParent()).findViewById(R.id.survey_select_layout)
                                    .setBackgroundColor(context.getResources().getColor(R.color.opus_black_2));
                        }else{
                            ((LinearLayout)v.getParent()).findViewById(R.id.survey_select_layout)
                                    .setBackgroundColor(context.getResources().getColor(R.color.opus_white));
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Binding errors are only logged, and the row keeps whatever it showed before.
            AppLog.logDebug(TAG, e.toString());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated against the parent but not attached, since RecyclerView attaches item views
        // itself.
        return new SelectAdapter.SelectViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_presurvey_report_select, parent, false));
    }

    public static class SelectViewHolder extends RecyclerView.ViewHolder {

        public View divider;
        public LinearLayout layout;
        public ImageView icon;
        public CheckBox checkBox;

        public SelectViewHolder(View view) {
            super(view);
            divider = view.findViewById(R.id.survey_select_divider);
            layout = (LinearLayout) view.findViewById(R.id.survey_select_layout);
            icon = (ImageView) view.findViewById(R.id.survey_select_icon);
            checkBox = (CheckBox) view.findViewById(R.id.survey_checkbox);
        }
    }
}
