/*
 * Binds the subcategory rows nested inside one top-level report row, comparing up to two survey
 * results side by side. For each subcategory, getView sets the bar colours and uses
 * updateSurveyVisibility to hide the block of a result that has no question-level entry for it.
 * bindCategoryRows then fills each result's owner label, percentage and bar, and the gap between
 * the two. Results at index 0 and 1 map to the first and second blocks; any result past index 1 is
 * scanned but not shown.
 */
package net.garvotro.mobile.presurvey.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.act.prs.cmm.mvo.PrsResultDetailMvo;
import com.garvotro.act.prs.cmm.mvo.PrsResultMvo;
import com.scic3.ciw.sess.R;

import java.math.BigDecimal;
import java.util.List;

import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;

public class CategoryAdapter extends BaseAdapter {

    private static final String TAG = CategoryAdapter.class.getSimpleName();
    private final Context context;
    private final LayoutInflater inflater;
    private final List<PrsResultDetailMvo> items;
    /**
     * Set by getView for the row being bound and read by every helper below, so the helpers must
     * run only inside getView after it is assigned.
     */
    CategoryAdapter.CategoryHolder holder = null;
    /**
     * Id of the top-level category this list belongs to; bindCategoryRows uses only entries under
     * it.
     */
    private final int parentCategoryNid;
    private final PrsResultMvo[] results;

    public CategoryAdapter(Context context, final List<PrsResultDetailMvo> items, final PrsResultMvo[] results, final int parentCategoryNid) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.results = results;
        this.parentCategoryNid = parentCategoryNid;
    }

    /**
     * Shows the result's code when it is HQ, and the department name otherwise. A round suffix
     * built from the round string resource and dateRowSeq is appended unless the result is round 1
     * of 1. For example, seq 2 of total 3 gives the owner followed by the formatted round in
     * parentheses.
     */
    private String buildOwnerLabel(final PrsResultMvo result) {

        final String owner = "HQ".equals(result.getTrySeCd()) ? result.getTrySeCd() : result.getDeptNm();
        final String round = 1 == result.getDateRowSeq().intValue() && 1 == result.getDateTotCnt().intValue()
                ? ""
                : " (" + TextFormatter.formatString(context, R.string.pre_survey_report_lbl_select_round, String.valueOf(result.getDateRowSeq())) + ")";

        return owner + round;
    }

    /**
     * Rounds a decimal string half up to a whole number, so "72.5" gives "73%" and "72.4" gives
     * "72%". A non-numeric or null value throws, and getView catches and logs it.
     */
    private String formatPercent(final String value) {

        final BigDecimal number = new BigDecimal(value).setScale(0, BigDecimal.ROUND_HALF_UP);
        return number.toString() + "%";
    }

    /**
     * Both blocks are made visible first because the row view may be reused from a category where
     * one was hidden. A block stays visible only if its result has a level 3 entry with this
     * category id. This needs at least two results, which getView checks before calling.
     */
    private void updateSurveyVisibility(final int categoryNid) {

        holder.surveyLayout1.setVisibility(View.VISIBLE);
        holder.surveyLayout2.setVisibility(View.VISIBLE);

        boolean survey1HasData = false;
        for (final PrsResultDetailMvo detail : results[0].getDetails()) {
            // 문항정보만 넣음
            if (3 == detail.getCtgrLvFgr()) {
                if (categoryNid == detail.getCtgrNid()) {
                    survey1HasData = true;
                    break;
                }
            }
        }

        if (!survey1HasData) {
            holder.surveyLayout1.setVisibility(View.GONE);
        }

        boolean survey2HasData = false;
        for (final PrsResultDetailMvo detail : results[1].getDetails()) {
            // 문항정보만 넣음
            if (3 == detail.getCtgrLvFgr()) {
                if (categoryNid == detail.getCtgrNid()) {
                    survey2HasData = true;
                    break;
                }
            }
        }

        if (!survey2HasData) {
            holder.surveyLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * Rounds value half up to a whole percent, so "72.5" becomes 73.
     */
    private void setBarWidth(final ImageView back, final ImageView fore, final String value) {

        final BigDecimal number = new BigDecimal(value).setScale(0, BigDecimal.ROUND_HALF_UP);
        final int width = Integer.parseInt(number.toBigInteger().toString());

        // Posted so the width is computed after layout, when the background bar has a measured
        // width. A 300px background and 73 give 300 * 73 / 100 = 219px, and 100 or more fills the
        // parent.
        fore.post(new Runnable() {
            @Override
            public void run() {

                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fore.getLayoutParams();

                if (100 <= width)
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                else
                    params.width = back.getMeasuredWidth() * width / 100;

                fore.setLayoutParams(params); //causes layout update
            }
        });
    }

    /**
     * Scans every result for level 3 entries under parentCategoryNid with this category id, and
     * the loop index i decides which block gets the values. Because i counts upward, result 0 is
     * stored in surveyResult1 before result 1 subtracts from it.
     */
    private void bindCategoryRows(final int categoryNid) {

        // Holds result 0's rounded percentage, and then the gap between result 0 and result 1.
        int surveyResult1 = 0;

        for (int i = 0 ; i < results.length ; i ++) {
            for (final PrsResultDetailMvo detail : results[i].getDetails()) {
                if (detail.getUpperCtgrNid() != null) {
                    if (parentCategoryNid == detail.getUpperCtgrNid()
                            && 3 == detail.getCtgrLvFgr() && categoryNid == detail.getCtgrNid()) {
                        switch (i) {
                            case 0:
                                holder.surveyOwner1.setText(buildOwnerLabel(results[0]));
                                holder.surveyRecord1.setText(formatPercent(detail.getResSumVal()));
                                setBarWidth(holder.surveyRecord1Back, holder.surveyRecord1Fore, detail.getResSumVal());
                                // Rounded half up to a whole percent, as formatPercent shows it,
                                // so decimal values such as "72.5" are accepted.
                                surveyResult1 = new BigDecimal(detail.getResSumVal()).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                break;
                            // If block 1 was hidden, result 0 has no level 3 entry for this
                            // category, so the gap is zeroed. Otherwise, for example, 80 and
                            // "72.5" give 80 - 73 = 7, shown as "7%", and 60 and 75 give "-15%".
                            case 1:
                                holder.surveyOwner2.setText(buildOwnerLabel(results[1]));
                                holder.surveyRecord2.setText(formatPercent(detail.getResSumVal()));
                                setBarWidth(holder.surveyRecord2Back, holder.surveyRecord2Fore, detail.getResSumVal());

                                // surveyResult1 now holds the gap between the two surveys
                                if (View.VISIBLE == holder.surveyLayout1.getVisibility()) {
                                    surveyResult1 -= new BigDecimal(detail.getResSumVal()).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                } else {
                                    surveyResult1 = 0;
                                }

                                // A zero gap, from equal values or a hidden first block, shows "-"
                                // instead of "0%".
                                if (0 == surveyResult1)
                                    holder.surveyRecordGap.setText("-");
                                else {
                                    holder.surveyRecordGap.setText(formatPercent(String.valueOf(surveyResult1)));
                                }
                                break;
                        }
                    }
                }
            }
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        try {
            if (convertView != null) {
                holder = (CategoryAdapter.CategoryHolder) convertView.getTag();
                view = convertView;
            } else {
                holder = new CategoryAdapter.CategoryHolder();
                view = inflater.inflate(R.layout.item_presurvey_report_view_category_vertical, null);
                holder.surveyLayout1 = (LinearLayout) view.findViewById(R.id.survey_1_layout);
                holder.surveyLayout2 = (LinearLayout) view.findViewById(R.id.survey_2_layout);
                holder.categoryTitle = (TextView) view.findViewById(R.id.category_title);
                holder.surveyOwner1 = (TextView) view.findViewById(R.id.survey_owner_1);
                holder.surveyOwner2 = (TextView) view.findViewById(R.id.survey_owner_2);
                holder.surveyRecord1 = (TextView) view.findViewById(R.id.survey_record_1);
                holder.surveyRecord2 = (TextView) view.findViewById(R.id.survey_record_2);
                holder.surveyRecord1Back = (ImageView) view.findViewById(R.id.survey_record_1_back);
                holder.surveyRecord1Fore = (ImageView) view.findViewById(R.id.survey_record_1_fore);
                holder.surveyRecord2Back = (ImageView) view.findViewById(R.id.survey_record_2_back);
                holder.surveyRecord2Fore = (ImageView) view.findViewById(R.id.survey_record_2_fore);
                holder.surveyRecordGap = (TextView) view.findViewById(R.id.survey_record_gap);
                view.setTag(holder);
            }

            final PrsResultDetailMvo item = (PrsResultDetailMvo) getItem(position);
            // Bar colours are reset on every bind. The second block is styled and checked only
            // when there are at least two results; with one result it is hidden and no gap is
            // written.
            holder.surveyRecord1Fore.setBackgroundColor(context.getResources().getColor(R.color.pre_survey_turquoise_blue));
            if (1 < results.length) {
                holder.surveyRecord2Fore.setBackgroundColor(context.getResources().getColor(R.color.pre_survey_dodger_blue));
                updateSurveyVisibility(item.getCtgrNid());
            } else {
                holder.surveyLayout2.setVisibility(View.GONE);
            }

            holder.categoryTitle.setText(item.getCtgrNm());
            // Runs after the visibility update, so the gap step in case 1 can see whether block 1
            // was hidden.
            bindCategoryRows(item.getCtgrNid());
        } catch (Exception e) {
            // Any failure is only logged, and the view is returned as bound so far.
            AppLog.logDebug(TAG, e.toString());
        }

        return view;
    }

    /** Category item view holder */
    private class CategoryHolder {
        private LinearLayout surveyLayout1;
        private LinearLayout surveyLayout2;
        private TextView categoryTitle;
        private TextView surveyOwner1;
        private TextView surveyOwner2;
        private TextView surveyRecord1;
        private TextView surveyRecord2;
        private ImageView surveyRecord1Back;
        private ImageView surveyRecord1Fore;
        private ImageView surveyRecord2Back;
        private ImageView surveyRecord2Fore;
        private TextView surveyRecordGap;
    }
}
