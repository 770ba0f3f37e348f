/*
 * Drives a running-certificate screen: a caller-supplied header view at the top, then the
 * certificate name row, then each level with its courses. setCertificateData rebuilds the flat
 * items list. getItemViewType maps each position to types 0–3, onCreateViewHolder picks the holder
 * and layout for that type, and onBindViewHolder fills it. Name and level taps start activities
 * directly, while guide-area and course taps go to the CertificationListener. setCertificateData
 * does not call notifyDataSetChanged, so callers must notify after setting data.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.ptl.lms.crt.mvo.CertificateCourseMvo;
import com.garvotro.ptl.lms.crt.mvo.CertificateLevelMvo;
import com.garvotro.ptl.lms.crt.mvo.CertificateMvo;
import com.garvotro.scm.sys.mvo.CommMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CircleShadowImageVIew;
import net.garvotro.libedutto.widget.ViewPagerIndcator;
import net.garvotro.mobile.certificate.LevelColors;
import net.garvotro.mobile.certificate.activity.CertificateGuideActivity;
import net.garvotro.mobile.certificate.activity.CertificateMapLevelinfo;

public class CertificationRunningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This single view becomes the top row: it is wrapped by the type-0 holder and never inflated
     * here.
     */
    private View headerView;
    /**
     * May be null; every call on it below is guarded.
     */
    private CertificationListener listener;
    /**
     * Flat rows: a blank CommMvo placeholder at 0, the certificate at 1, then each level followed
     * by its courses.
     */
    private List<CommMvo> items = new ArrayList<>();


    public CertificationRunningAdapter(Context context, View headerView, CertificationListener listener) {

        this.context = context;
        this.headerView = headerView;
        this.listener = listener;
    }

    /**
     * Replaces all rows. levels must not be null because it is iterated directly. Null levels and
     * null courses are skipped, and a level with no course list adds only itself. Example:
     * certificate C with level L1 (courses x, y) gives [placeholder, C, L1, x, y], a count of 5.
     */
    public void setCertificateData(CertificateMvo certificate, List<CertificateLevelMvo> levels) {

        items.clear();

        // The placeholder holds position 0 for the header. Its content is never read, because
        // getItemViewType chooses type 0 by position alone.
        items.add(new CommMvo());
        items.add(certificate);

        for (CertificateLevelMvo level : levels) {

            if (level == null) {
                continue;
            }

            items.add(level);

            if (level.getCourseList() != null) {

                for (CommMvo course : level.getCourseList()) {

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

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, whatever item sits there. Later positions take their
        // type from the item's class, and an unmatched class gives -1.
        if (position == 0) {
            return 0;
        } else if (items.get(position) instanceof CertificateMvo){
            return 1;
        } else if (items.get(position) instanceof CertificateLevelMvo) {
            return 2;
        } else if (items.get(position) instanceof CertificateCourseMvo) {
            return 3;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The pager header has nothing to bind per position; its holder only resolves the pager
        // and indicator from headerView.
        if (holder instanceof CertificationPagerHolder) {

            CertificationPagerHolder pagerHolder = (CertificationPagerHolder) holder;

        } else if (holder instanceof CertificationHeaderHolder) {

            final CertificationHeaderHolder headerHolder = (CertificationHeaderHolder) holder;

            final CertificateMvo certificate = (CertificateMvo) items.get(position);

            headerHolder.certNameText.setText(certificate.getCrtfsNm());
            headerHolder.certNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is sent as a String extra under "crtfsNid", so the receiving activity
                    // has to read it as a string.
                    context.startActivity(new Intent(context, CertificateGuideActivity.class).putExtra("crtfsNid", String.valueOf(certificate.getCrtfsNid())));
                }
            });

            // Unlike the name, the guide area starts no activity; it hands the certificate to the
            // listener.
            headerHolder.guideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {
                        listener.onCertificateClick(certificate);
                    }
                }
            });

        } else if (holder instanceof CertificationLevelHolder) {

            final CertificationLevelHolder levelHolder = (CertificationLevelHolder) holder;

            final CertificateLevelMvo level = (CertificateLevelMvo) items.get(position);

            levelHolder.levelNameText.setText(level.getLvNm());
            // The level name's color comes from the level code via LevelColors.
            levelHolder.levelNameText.setTextColor(LevelColors.levelColor(level.getLvCd()));

            // The progress rate is shown with "0" as the fallback text.
            levelHolder.levelPercentText.setText(TextFormatter.integerToStringOr(level.getLvPrgsRate(), "0"));
            levelHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, CertificateMapLevelinfo.class).putExtra("lvNid", String.valueOf(level.getLvNid())));
                }
            });

            // The badge is hidden first so that a recycled holder never keeps the badge of another
            // level.
            levelHolder.badgeImage.hide();

            // Using "Y".equals means a null completion flag takes the hidden path instead of
            // throwing.
            if ("Y".equals(level.getLvComplYn())) {

                // The badge image is loaded into the target returned by getCircleImageDrawable
                // before the badge is shown.
                ImageLoader.loadImage(level.getLvBdgImgFileUuid(), levelHolder.badgeImage.getCircleImageDrawable());
                levelHolder.badgeImage.show();

            } else {
                levelHolder.badgeImage.hide();
            }

        } else if (holder instanceof CertificationCourseHolder) {
            CertificationCourseHolder courseHolder = (CertificationCourseHolder) holder;

            final CertificateCourseMvo course = (CertificateCourseMvo) items.get(position);
            // Shows completed over total activity counts; for example, 3 of 10 gives "3/10".
            courseHolder.countText.setText(course.getCrsComplActCnt() + "/" + course.getCrsTotalActCnt());
            courseHolder.startDateText.setText(DisplayUtil.formatDate(course.getCrsStrDtm()));
            courseHolder.endDateText.setText(DisplayUtil.formatDate(course.getCrsEndDtm()));
            courseHolder.subjectNameText.setText(course.getCrsNm());

            // The divider marks the last course of a level: the end of the list, or a course whose
            // next item is not a course. With [.., L1, x, y, L2, z], y and z show it and x hides
            // it.
            if (position == items.size() - 1 || !(items.get(position + 1) instanceof CertificateCourseMvo)) {
                courseHolder.dividerView.setVisibility(View.VISIBLE);
            } else {
                courseHolder.dividerView.setVisibility(View.GONE);
            }

            // Course taps go only to the listener, so with a null listener they do nothing.
            courseHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onCourseClick(course);
                    }
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                // Type 0 inflates nothing: the header view passed to the constructor becomes the
                // item view.
                holder = new CertificationPagerHolder(headerView);
                break;
            case 1:
                holder = new CertificationHeaderHolder((LayoutInflater.from(context).inflate(R.layout.item_certification_running_header, parent, false)));
                break;
            case 2:
                holder = new CertificationLevelHolder(LayoutInflater.from(context).inflate(R.layout.item_certification_running_group, parent, false));
                break;
            case 3:
                holder = new CertificationCourseHolder(LayoutInflater.from(context).inflate(R.layout.item_certification_running_child, parent, false));
                break;
        }
        return holder;
    }

    //=============================================================================================================================================
    // PagerHolder
    //=============================================================================================================================================
    private class CertificationPagerHolder extends RecyclerView.ViewHolder {

        /**
         * Both views are looked up in headerView, so that view's layout must contain these ids.
         */
        final ViewPager pager;
        final ViewPagerIndcator indicator;

        CertificationPagerHolder(View itemView) {
            super(itemView);

            pager = (ViewPager) itemView.findViewById(R.id.viewpager_certification_running);
            indicator =  (ViewPagerIndcator) itemView.findViewById(R.id.indicator_viewpager);
        }
    }

    //=============================================================================================================================================
    // Header
    //=============================================================================================================================================
    private class CertificationHeaderHolder extends RecyclerView.ViewHolder {

        final TextView certNameText;
        final LinearLayout guideLayout;

        CertificationHeaderHolder(View itemView) {
            super(itemView);

            certNameText = (TextView) itemView.findViewById(R.id.tv_certification_name);
            guideLayout = (LinearLayout) itemView.findViewById(R.id.layout_certification_guide);
        }
    }

    //=============================================================================================================================================
    // GroupHolder
    //=============================================================================================================================================
    private class CertificationLevelHolder extends RecyclerView.ViewHolder {

        private final TextView levelNameText;
        private final TextView levelPercentText;
        private final CircleShadowImageVIew badgeImage;

        CertificationLevelHolder(View itemView) {
            super(itemView);

            levelNameText = (TextView) itemView.findViewById(R.id.tv_level_name);
            levelPercentText = (TextView) itemView.findViewById(R.id.tv_level_percent);
            badgeImage = (CircleShadowImageVIew) itemView.findViewById(R.id.image_badge_progress);
        }
    }

    //=============================================================================================================================================
    // ChildHolder
    //=============================================================================================================================================
    private class CertificationCourseHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout contentLayout;
        private final TextView subjectNameText;
        private final TextView startDateText;
        private final TextView endDateText;
        private final TextView countText;
        private final View dividerView;

        public CertificationCourseHolder(View itemView) {
            super(itemView);

            contentLayout = (RelativeLayout) itemView.findViewById(R.id.layout_content);
            subjectNameText = (TextView) itemView.findViewById(R.id.tv_subject_name);
            startDateText = (TextView) itemView.findViewById(R.id.tv_start_date);
            endDateText = (TextView) itemView.findViewById(R.id.tv_end_date);
            countText = (TextView) itemView.findViewById(R.id.tv_count);
            dividerView = itemView.findViewById(R.id.view_group_divdier);
        }
    }

    /**
     * Callbacks for taps the adapter does not handle itself: a course row and the certificate
     * guide area.
     */
    public interface CertificationListener {
        void onCourseClick(CertificateCourseMvo course);
        void onCertificateClick(CertificateMvo certificate);
    }
}
