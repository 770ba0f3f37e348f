/*
 * Builds list rows for a program detail screen from a list of ProgramInfo items, choosing each
 * row's look by the item's type code. Type 0 rows are a progress header showing a count. Type 1
 * rows show one course's completion standard, the learner's status or points, and a bar chart.
 * Both types inflate the same layout and share one ViewHolder stored as the view's tag, so a
 * recycled row of either type can be rebound as the other; this is why each branch sets every
 * visibility it relies on.
 */
package net.garvotro.mobile.program.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.ptl.lms.chn.mvo.ChnPrgDtlMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.model.ProgramInfo;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;

public class ProgramDetailAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Held by reference, not copied, so changes to the caller's list show up here once the adapter
     * is notified.
     */
    private final List<ProgramInfo> items;

    public ProgramDetailAdapter(Context context, List<ProgramInfo> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * One holder shape serves both row kinds. Header rows fill totalCount and the layout toggles,
     * while course rows also use title, text, pointText, progress and stick.
     */
    private class ViewHolder {
        private RelativeLayout statusLayout;
        private TextView totalCount;
        private ImageView topDivider;
        private RelativeLayout topPadding;
        private LinearLayout pointLayout;
        private TextView title;
        private TextView text;
        private TextView pointText;
        private RelativeLayout bottomPadding;
        private ImageView bottomDivider;
        private RelativeLayout bottomPadding2;
        private RelativeLayout chartLayout;
        private ImageView progress;
        private ImageView stick;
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
        return 0;
    }

    /**
     * xml 코스수료기준 차트 길이 설정
     */
    private void setProgressWidth(ViewHolder holder, int progress) {
        // Scales points by 1.2 dp each: 50 points gives 60 dp, which is converted to pixels and
        // truncated to int. requestLayout then applies the new width.
        float pixel = DisplayUtil.dpToPx((float) (progress * 1.2), context);
        holder.progress.getLayoutParams().width = (int) pixel;
        holder.progress.requestLayout();
    }

    /**
     * xml 코스수료기준 차트 길이 및 막대 위치 설정
     */
    private void bindProgress(ViewHolder holder, int stick, int complStdPt) {
        // The bar is sized by the learner's points, and the marker is placed at the completion
        // standard, on nearly the same scale (1.2 vs 1.19 dp per point).
        setProgressWidth(holder, stick);
        // 수료기준 설정
        setStickMargin(holder, complStdPt);
    }

    /**
     * xml 코스수료기준 막대 위치 설정
     * @param complPt 코스수료기준
     */
    private void setStickMargin(ViewHolder holder, int complPt) {
        // A standard below 1, such as 0, hides the marker instead of placing it at the start.
        if (complPt < 1) {
            holder.stick.setVisibility(View.GONE);
        } else {
            holder.stick.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) holder.stick.getLayoutParams();
            // Scales by 1.19 dp per point: a standard of 60 gives 71.4 dp before the pixel
            // conversion and int truncation.
            float pixel = DisplayUtil.dpToPx((float) ((complPt * 1.19)), context);
            int marginSize = (int) pixel;

            // The margin is changed on the existing params object and no requestLayout follows
            // here, so it takes effect on the next layout pass.
            params.setMarginStart(marginSize);
        }
    }

    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters defined in the view's XML
     * layout file.
     *
     * @param position    The position of the item within the adapter's data set of the item whose
     *                    view we want.
     * @param convertView The old view to reuse, if possible.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row kind is picked by type code: 0 is the header and 1 a course row, while any other
        // code returns convertView as passed.
        ProgramInfo itemInfo = items.get(position);
        View view = convertView;
        //진행현황 헤더
        if (itemInfo.getTypeCode() == 0) {
            final ViewHolder holder;
            // Both branches inflate the same layout, so a recycled view from either branch carries
            // a ViewHolder tag with every field filled.
            if (view == null) {
                holder = new ViewHolder();
                // Inflating with a null parent means the root's own layout attributes from the XML
                // are not applied.
                view = inflater.inflate(R.layout.item_program_detail_compl_standard, null);
                holder.statusLayout = (RelativeLayout) view.findViewById(R.id.standard_status_layout);
                holder.totalCount = (TextView) view.findViewById(R.id.standard_total_cnt);
                holder.topDivider = (ImageView) view.findViewById(R.id.standard_top_divider);
                holder.topPadding = (RelativeLayout) view.findViewById(R.id.standard_top_padding);
                holder.pointLayout = (LinearLayout) view.findViewById(R.id.standard_point_layout);
                holder.title = (TextView) view.findViewById(R.id.standard_title);
                holder.text = (TextView) view.findViewById(R.id.standard_text);
                holder.pointText = (TextView) view.findViewById(R.id.standard_point_text);
                holder.bottomPadding = (RelativeLayout) view.findViewById(R.id.standard_bottom_padding);
                holder.bottomDivider = (ImageView) view.findViewById(R.id.standard_bottom_divider);
                holder.bottomPadding2 = (RelativeLayout) view.findViewById(R.id.standard_bottom_padding2);
                holder.chartLayout = (RelativeLayout) view.findViewById(R.id.standard_chart_layout);
                holder.progress = (ImageView) view.findViewById(R.id.standard_progress);
                holder.stick = (ImageView) view.findViewById(R.id.standard_stick);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Every visibility the course branch changes is reset here, so a recycled course row
            // shows only the header parts.
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.chartLayout.setVisibility(View.VISIBLE);
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.bottomPadding2.setVisibility(View.GONE);
            // The header reuses the item's seq as the count, wrapped in parentheses, with "0"
            // given as the fallback.
            holder.totalCount.setText("(" + TextFormatter.formatString(context, R.string.live_channel_chat_total, TextFormatter.integerToStringOr(itemInfo.getSeq(), "0")) + ")");
            holder.topPadding.setVisibility(View.GONE);
            holder.pointLayout.setVisibility(View.GONE);
            holder.bottomPadding.setVisibility(View.GONE);
            holder.bottomDivider.setVisibility(View.GONE);
        } else if (itemInfo.getTypeCode() == 1) {
            //과정 별 진행현황
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_program_detail_compl_standard, null);
                holder.statusLayout = (RelativeLayout) view.findViewById(R.id.standard_status_layout);
                holder.topDivider = (ImageView) view.findViewById(R.id.standard_top_divider);
                holder.topPadding = (RelativeLayout) view.findViewById(R.id.standard_top_padding);
                holder.pointLayout = (LinearLayout) view.findViewById(R.id.standard_point_layout);
                holder.totalCount = (TextView) view.findViewById(R.id.standard_total_cnt);
                holder.title = (TextView) view.findViewById(R.id.standard_title);
                holder.text = (TextView) view.findViewById(R.id.standard_text);
                holder.pointText = (TextView) view.findViewById(R.id.standard_point_text);
                holder.bottomPadding = (RelativeLayout) view.findViewById(R.id.standard_bottom_padding);
                holder.bottomDivider = (ImageView) view.findViewById(R.id.standard_bottom_divider);
                holder.bottomPadding2 = (RelativeLayout) view.findViewById(R.id.standard_bottom_padding2);
                holder.chartLayout = (RelativeLayout) view.findViewById(R.id.standard_chart_layout);
                holder.progress = (ImageView) view.findViewById(R.id.standard_progress);
                holder.stick = (ImageView) view.findViewById(R.id.standard_stick);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The header parts are hidden and the chart is made visible again, since a recycled
            // row may have had it made invisible by a B standard.
            holder.statusLayout.setVisibility(View.GONE);
            holder.topDivider.setVisibility(View.GONE);
            holder.pointLayout.setVisibility(View.VISIBLE);
            holder.chartLayout.setVisibility(View.VISIBLE);
            // Finished items get top padding, and locked items get bottom padding plus a divider.
            // Each is set both ways because the view may be recycled.
            if (itemInfo.isFinished()) {
                holder.topPadding.setVisibility(View.VISIBLE);
            } else {
                holder.topPadding.setVisibility(View.GONE);
            }
            if (itemInfo.isLocked()) {
                holder.bottomPadding.setVisibility(View.VISIBLE);
                holder.bottomDivider.setVisibility(View.VISIBLE);
                holder.bottomPadding2.setVisibility(View.VISIBLE);
            } else {
                holder.bottomPadding.setVisibility(View.GONE);
                holder.bottomDivider.setVisibility(View.GONE);
                holder.bottomPadding2.setVisibility(View.GONE);
            }

            // The course name and all completion fields below come from this program detail.
            ChnPrgDtlMvo chnPrgDtlMvo = itemInfo.getProgramDetail();

            holder.title.setText(chnPrgDtlMvo.getCrsNm());

            String complStdCd = TextFormatter.emptyIfBlank(chnPrgDtlMvo.getComplStdCd());
            String complStdNm = TextFormatter.emptyIfBlank(chnPrgDtlMvo.getComplStdNm());
            String complStdPoint = TextFormatter.integerToStringOr(chnPrgDtlMvo.getComplStdPt(), "0");
            String complTypCd = TextFormatter.emptyIfBlank(chnPrgDtlMvo.getComplTypCd());

            String timeBalance = "";
            String todoStatus = "";

            // Standard B means completion by finishing the mandatory modules: the status is
            // complete only when complTypCd is A, and the chart is hidden. Any other code is point
            // based: the text shows the required points and the status shows the learner's
            // entrnTotPt points.
            if ("B".equals(complStdCd)) {
                //Completion by mandatory modules ( 과정 수강 완료해야 인정 )
                timeBalance = context.getString(R.string.certificate_level_completion) + " : "
                        + context.getString(R.string.course_detail_lbl_mandatory_module_complete);

                if ("A".equals(complTypCd)) {
                    // 완료
                    todoStatus = context.getString(R.string.complete);
                } else {
                    // 미완료
                    todoStatus = context.getString(R.string.actvt_list_lbl_not_completed);
                }
                // INVISIBLE rather than GONE keeps the chart's space in the row.
                holder.chartLayout.setVisibility(View.INVISIBLE);
            } else {
                timeBalance = context.getString(R.string.certificate_level_completion) + " : "
                        + complStdPoint + context.getString(R.string.todo_process_detail_point_text);

                String entrnTotPt = TextFormatter.stringOrDefault(chnPrgDtlMvo.getEntrnTotPt(), "0");
                todoStatus = entrnTotPt + context.getString(R.string.todo_process_detail_point_text);
            }

            StringBuilder textBuilder = new StringBuilder();
            // The text reads standard name, a slash, then the requirement, for example "name /
            // <completion label> : 60<points label>".
            textBuilder.append(complStdNm).append(" / ").append(timeBalance);
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(textBuilder.toString());

            holder.pointText.setText(todoStatus);

            // This reads the visibility set above, so the chart is bound only for rows whose
            // standard is not B.
            if (holder.chartLayout.getVisibility() == View.VISIBLE) {
                // complStdPoint is the string built above, parsed back to int. For example,
                // entrnTotPt 45 and a standard of 60 give a 54 dp bar and a 71.4 dp marker offset.
                int scPoint = TextFormatter.parseIntOr(chnPrgDtlMvo.getEntrnTotPt(), 0);
                bindProgress(holder, scPoint, TextFormatter.parseIntOr(complStdPoint, 0));
            }
        }
        return view;
    }
}
