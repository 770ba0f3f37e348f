/*
 * Lists a course's activities with each one's completion standard and the learner's own result, in
 * rows built with data binding. getView reuses the binding attached to a recycled view or inflates
 * a new one and stores it in the shared binding field. bindItem then writes into that field, so it
 * must run only after getView has set it. The completion standard code picks the wording: points
 * for PT, percent for R1/R2, participation for PP, completion otherwise. The point-reflection flag
 * then appends the ratio, or replaces the text and hides the stick marker.
 */
package net.garvotro.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvotro.ptl.lms.act.mvo.DispGrpActvtMvo;
import com.scic3.ciw.sess.R;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.binding.RenewalCourseDetailComplStandardBinding;

import java.util.List;

public class CompleteStandardAdapter extends BaseAdapter {
    /**
     * Binding of the row currently being filled; reassigned on every getView call and read by
     * bindItem.
     */
    private RenewalCourseDetailComplStandardBinding binding;

    private Context context;
    /**
     * Fetched lazily from the context, which must be an Activity or the cast in getView throws
     * ClassCastException.
     */
    private LayoutInflater inflater;

    /**
     * Held by reference, so changes the caller makes to this list show up on the next redraw.
     */
    private List<DispGrpActvtMvo> items;

    public CompleteStandardAdapter(Context context, List<DispGrpActvtMvo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * A negative value hides the view; otherwise the start margin is value minus 1 in dp, e.g. 70
     * gives 69dp converted to pixels. The view's layout params must be MarginLayoutParams.
     */
    private void applyIndent(View view, int value) {
        if (value < 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMarginStart(
                    (int) DisplayUtil.dpToPx(value - (float) 1, context));
        }
    }

    private void bindItem(DispGrpActvtMvo mvo) {
        String actvtComplStdCd = TextFormatter.emptyIfBlank(mvo.getActvtComplStdCd());
        String actvtComplStdPt = TextFormatter.stringOrDefault(mvo.getActvtComplStdPt(), "0");
        String ptRfctRatio = TextFormatter.integerToStringOr(mvo.getPtRfctRatio(), "0");
        String ptRfctYn = mvo.getPtRfctYn();
        String standardText;
        String myPointText;

        // Reset to visible first, because branches below may hide them and the binding may come
        // from a recycled row.
        binding.stick.setVisibility(View.VISIBLE);
        binding.progressLayout.setVisibility(View.VISIBLE);
        // Example: standard 60 and last try 45 give standard text "…: 60" plus the point label,
        // own text "45" plus the label, and a bar at 45.
        if ("PT".equals(actvtComplStdCd)) {
            standardText = context.getString(R.string.certificate_level_standard) + " : " +
                    actvtComplStdPt + context.getString(R.string.todo_process_detail_point_text);
            myPointText = TextFormatter.integerToStringOr(mvo.getLastTryPt(), "0") +
                    context.getString(R.string.todo_process_detail_point_text);
            binding.progressMyPoint
                    .setProgress(TextFormatter.intOrDefault(mvo.getLastTryPt(), 0));
            // For ACT001, a status other than TKN with a last try or SMT status shows "submitted"
            // when results are closed or status is SMT. TKN, or no last try without SMT, shows
            // "not submitted"; both hide the bar.
            if ("ACT001".equals(mvo.getActvtTypCd())) {
                if (!"TKN".equals(mvo.getAfaeStsCd())
                        && ("Y".equals(mvo.getLastTryYn())
                        || "SMT".equals(mvo.getAfaeStsCd()))) {

                    if ("N".equals(mvo.getResOpenYn()) || "SMT".equals(mvo.getAfaeStsCd())) {
                        myPointText = context.getResources().getString(R.string.todo_submit);
                        binding.progressLayout.setVisibility(View.INVISIBLE);
                    }

                } else {
                    myPointText = context.getResources().getString(R.string.myboard_quiz_not_submit);
                    binding.progressLayout.setVisibility(View.INVISIBLE);
                }
            }
        } else if ("R1".equals(actvtComplStdCd) || "R2".equals(actvtComplStdCd)) {
            standardText = context.getString(R.string.certificate_level_standard) +
                    " : " + actvtComplStdPt + "%";
            myPointText = TextFormatter.integerToStringOr(mvo.getLastTryPt(), "0") + "%";
            binding.progressMyPoint
                    .setProgress(TextFormatter.intOrDefault(mvo.getLastTryPt(), 0));
        } else if ("PP".equals(actvtComplStdCd)) {
            standardText = context.getString(R.string.certificate_level_standard) +
                    " : " + context.getString(R.string.todo_progress_join);
            myPointText = "Y".equals(mvo.getLastTryYn()) ? context.getString(R.string.todo_progress_join) :
                    context.getString(R.string.todo_progress_not_join);
            binding.progressLayout.setVisibility(View.INVISIBLE);
        } else if ("CT".equals(actvtComplStdCd)) {
            standardText = context.getString(R.string.certificate_level_standard) +
                    " : " + context.getString(R.string.complete);
            myPointText = "Y".equals(mvo.getLastTryYn()) ? context.getString(R.string.complete) :
                    context.getString(R.string.actvt_list_lbl_not_completed);
            binding.progressLayout.setVisibility(View.INVISIBLE);
        } else {
            standardText = context.getString(R.string.certificate_level_standard) +
                    " : " + context.getString(R.string.complete);
            myPointText = "Y".equals(mvo.getLastTryYn()) ? context.getString(R.string.complete) :
                    context.getString(R.string.actvt_list_lbl_not_completed);
            binding.progressLayout.setVisibility(View.INVISIBLE);
        }

        StringBuilder reflectionText = new StringBuilder();
        // With reflection the text becomes "standard, point label : ratio"; otherwise it shows the
        // unreflected label, hides the stick, and CT switches to participation wording.
        if ("Y".equals(ptRfctYn)) {
            reflectionText.append(standardText)
                    .append(", ").append(context.getString(R.string.todo_process_detail_point))
                    .append(" : ").append(ptRfctRatio);
        } else {
            reflectionText.append(context.getString(R.string.certificate_level_standard))
                    .append(" : ").append(context.getString(R.string.todo_u_reflected));
            binding.stick.setVisibility(View.GONE);
            if ("CT".equals(actvtComplStdCd)) {
                myPointText = "Y".equals(mvo.getLastTryYn()) ? context.getString(R.string.todo_progress_join) :
                        context.getString(R.string.todo_progress_not_join);
            }
        }

        // The stick is indented by the standard point parsed as an integer, 0 when unparsable,
        // which gives a -1dp margin.
        if (binding.stick.getVisibility() == View.VISIBLE) {
            applyIndent(binding.stick,
                    TextFormatter.parseIntOr(mvo.getActvtComplStdPt(), 0));
        }

        TextFormatter.boldSecondSegment(binding.standardText, reflectionText.toString());
        binding.myPointText.setText(myPointText);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Positions past the end get a null view.
        if (position >= items.size()) {
            return null;
        }

        if (inflater == null) {
            inflater = ((Activity) context).getLayoutInflater();
        }

        // A convertView without a binding leads to a fresh inflate that is not attached to the
        // parent.
        binding = DataBindingUtil.getBinding(convertView);
        if (binding == null) {

            binding = DataBindingUtil.inflate(inflater,
                    R.layout.item_renewal_course_detail_compl_standard,
                    parent, false);

        }
        DispGrpActvtMvo item = items.get(position);

        binding.activityTitle.setText(item.getActvtImplNm());
        bindItem(item);

        // Only the last row shows bottom padding; both cases are set because rows are recycled.
        if (position == items.size() - 1) {
            binding.bottomPadding.setVisibility(View.VISIBLE);
        } else {
            binding.bottomPadding.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }
}
