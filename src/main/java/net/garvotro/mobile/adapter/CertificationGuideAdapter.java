/*
 * Shows one certificate guide as a flat list: the guide's start and end dates, then each level
 * followed by its courses. The constructor flattens the guide tree once into items. The class of
 * each entry sets its view type (0 guide, 1 level, 2 course). That type picks the holder and
 * layout in onCreateViewHolder and the binding branch in onBindViewHolder. Items are not changed
 * after construction.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.lms.crt.mvo.CertificateCourseMvo;
import com.garvotro.ptl.lms.crt.mvo.CertificateGuideMvo;
import com.garvotro.ptl.lms.crt.mvo.CertificateLevelMvo;
import com.garvotro.scm.sys.mvo.CommMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;

public class CertificationGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Rows in display order, mixing three CommMvo subtypes that are told apart by instanceof.
     */
    private List<CommMvo> items = new ArrayList<>();

    public CertificationGuideAdapter(Context context, CertificateGuideMvo guide) {

        this.context = context;

        addGuide(guide);
    }

    /**
     * Flattens depth first: the guide, then each level followed by its courses. A null guide
     * leaves the list empty, so the count is 0. Null levels and null courses are skipped, and a
     * null level or course list adds nothing below that point. Example: a guide with level A
     * (courses a1, a2) and level B (no courses) gives [guide, A, a1, a2, B].
     */
    private void addGuide(CertificateGuideMvo guide) {

        if (guide == null) {
            return;
        }

        items.add(guide);

        List<CertificateLevelMvo> levels = guide.getLevelList();

        if (levels != null) {

            for (CertificateLevelMvo level : levels) {

                if (level == null) {
                    continue;
                }

                items.add(level);

                List<CertificateCourseMvo> courses = level.getCourseList();

                if (courses == null) {
                    continue;
                }

                for (CertificateCourseMvo course : courses) {

                    if (course == null) {
                        continue;
                    }

                    items.add(course);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * These codes must match the switch in onCreateViewHolder: 0 is guide dates, 1 is a level and
     * 2 is a course.
     */
    @Override
    public int getItemViewType(int position) {

        CommMvo item = items.get(position);

        if (item instanceof CertificateGuideMvo) {
            return 0;
        } else if (item instanceof CertificateLevelMvo) {
            return 1;
        } else if (item instanceof CertificateCourseMvo) {
            return 2;
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Binding goes by holder class, which follows from the view type of this position, so each
        // cast below matches the item stored there.
        if (holder instanceof GuideDateHolder) {

            GuideDateHolder dateHolder = (GuideDateHolder) holder;
            CertificateGuideMvo certificate = (CertificateGuideMvo) items.get(position);

            dateHolder.startDateText.setText(DisplayUtil.formatDate(certificate.getCrtfsStrDtm()));
            dateHolder.endDateText.setText(DisplayUtil.formatDate(certificate.getCrtfsEndDtm()));

        } else if (holder instanceof GuideLevelHolder) {

            GuideLevelHolder levelHolder = (GuideLevelHolder) holder;
            CertificateLevelMvo level = (CertificateLevelMvo) items.get(position);

            levelHolder.levelText.setText(level.getLvNm());

            // The count is the size of the level's own course list, so it includes any null
            // entries that addGuide skipped; a missing list shows "0".
            if (level.getCourseList() != null) {

                levelHolder.countText.setText(TextFormatter.integerToString(level.getCourseList().size()));

            } else {
                levelHolder.countText.setText("0");
            }

        } else if (holder instanceof GuideCourseHolder) {

            GuideCourseHolder courseHolder = (GuideCourseHolder) holder;
            CertificateCourseMvo course = (CertificateCourseMvo) items.get(position);

            courseHolder.startDateText.setText(DisplayUtil.formatDate(course.getCrsStrDtm()));
            courseHolder.endDateText.setText(DisplayUtil.formatDate(course.getCrsEndDtm()));
            courseHolder.subjectNameText.setText(course.getCrsNm());

            // The margin row appears under the last course of a level, meaning the final item or a
            // course whose next item is not a course. With [guide, A, a1, a2, B, b1], a2 and b1
            // show it and a1 hides it. Both branches set visibility because holders are recycled.
            if (position == items.size() - 1 || !(items.get(position + 1) instanceof CertificateCourseMvo)) {
                courseHolder.marginLayout.setVisibility(View.VISIBLE);
            } else {
                courseHolder.marginLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 0:
                // The view is inflated with the parent for layout params but not attached (false),
                // since RecyclerView attaches it itself.
                holder = new GuideDateHolder(LayoutInflater.from(context).inflate(R.layout.item_certification_guide_start_end_date, parent, false));
                break;

            case 1:
                holder = new GuideLevelHolder(LayoutInflater.from(context).inflate(R.layout.item_certification_guide_level, parent, false));
                break;

            case 2:
                holder = new GuideCourseHolder(LayoutInflater.from(context).inflate(R.layout.item_certification_guide_list, parent, false));
                break;
        }

        return holder;
    }

    private class GuideDateHolder extends RecyclerView.ViewHolder {

        private final TextView startDateText;
        private final TextView endDateText;

        public GuideDateHolder(View itemView) {
            super(itemView);
            startDateText = (TextView) itemView.findViewById(R.id.tv_start_date);
            endDateText = (TextView) itemView.findViewById(R.id.tv_end_date);
        }
    }

    private class GuideLevelHolder extends RecyclerView.ViewHolder {

        private final TextView levelText;
        private final TextView countText;

        public GuideLevelHolder(View itemView) {
            super(itemView);
            levelText = (TextView) itemView.findViewById(R.id.tv_level);
            countText = (TextView) itemView.findViewById(R.id.tv_subjects_count);
        }
    }

    private class GuideCourseHolder extends RecyclerView.ViewHolder {

        private final TextView subjectNameText;
        private final TextView startDateText;
        private final TextView endDateText;
        private final LinearLayout marginLayout;

        public GuideCourseHolder(View itemView) {
            super(itemView);
            subjectNameText = (TextView) itemView.findViewById(R.id.tv_subject_name);
            startDateText = (TextView) itemView.findViewById(R.id.tv_start_date);
            endDateText = (TextView) itemView.findViewById(R.id.tv_end_date);
            marginLayout = (LinearLayout) itemView.findViewById(R.id.layout_last_item_margin);
        }
    }
}
