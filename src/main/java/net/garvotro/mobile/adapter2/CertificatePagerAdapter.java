/*
 * A ViewPager adapter with one certificate card per dashboard entry. setCertificates swaps the
 * list and notifies the pager, and getItemPosition returning POSITION_NONE makes the pager rebuild
 * every page. Each page shows the progress rate, a row of level markers joined by dashes, an
 * activity module, and a completed/total count. Card clicks and module clicks both go to the same
 * CertificateItemClickListener.
 */
package net.garvotro.mobile.adapter2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvotro.ptl.lms.act.mvo.DispGrpActvtMvo;
import com.garvotro.ptl.lms.crt.mvo.DashboardCertificateMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.mobile.binding.MainCertificateBinding;
import net.garvotro.mobile.download.CustomViewModule;
import net.garvotro.mobile.homeview.MainCertificateView.CertificateItemClickListener;

public class CertificatePagerAdapter extends PagerAdapter {

    /**
     * Created once from the constructor context and reused for every page.
     */
    private final LayoutInflater inflater;
    private List<DashboardCertificateMvo> certificates;
    private CertificateItemClickListener callback;

    public CertificatePagerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        certificates = new ArrayList<>();
    }

    /**
     * Stores the caller's list by reference rather than copying it, then notifies the pager so the
     * pages are rebuilt from it.
     */
    public void setCertificates(List<DashboardCertificateMvo> certificates) {
        if (this.certificates == null) this.certificates = new ArrayList<>();
        this.certificates = certificates;
        notifyDataSetChanged();
    }

    /**
     * Card clicks check this for null; module primary clicks call it directly.
     */
    public void setCallback(CertificateItemClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public int getCount() {
        return certificates.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so all pages are destroyed and
        // re-instantiated after notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final DashboardCertificateMvo certificate = certificates.get(position);

        final MainCertificateBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_main_certificate, container, false);
        binding.certificateItem.setOnClickListener(v -> {
            if (callback != null) callback.onCertificateClicked(certificate);
        });

        // The same rate feeds both the label and the bar; for example, 40 gives "40%" and a bar at
        // 40.
        int rate = certificate.getLvPrgsRate();
        binding.progressText.setText(String.valueOf(rate).concat("%"));
        binding.progressBar.setProgress(rate);

        Context context = binding.getRoot().getContext();
        // A null max or current level counts as 0, so a null max level draws no markers.
        int level = certificate.getMaxLv() == null ? 0 : certificate.getMaxLv();
        int levelComplete = certificate.getCurrentLv() == null ? 0 : certificate.getCurrentLv();


        // Each pair of params is built once from a style wrapper and shared by all circles or all
        // dashes on this page.
        LinearLayout.LayoutParams circleLayoutParams = new LinearLayout.LayoutParams(new ContextThemeWrapper(context, R.style.item_certificate_dashboard_progress_circle), null);
        LinearLayout.LayoutParams dashLayoutParams = new LinearLayout.LayoutParams(new ContextThemeWrapper(context, R.style.item_certificate_dashboard_progress_dash), null);

        // One circle per level, joined by dashes; reached levels are drawn solid
        for (int i = 0; i < level; i++) {
            View circle = new View(context);
            // Example with level 4 and levelComplete 2: circle 0 uses group_82, circle 1 (the
            // current level) uses progress_02, and circles 2 and 3 use progress_03.
            if (i < levelComplete - 1) {
                circle.setBackground(ContextCompat.getDrawable(context, R.drawable.group_82));
            } else if (i == levelComplete - 1) {
                circle.setBackground(ContextCompat.getDrawable(context, R.drawable.progress_02));
            } else {
                circle.setBackground(ContextCompat.getDrawable(context, R.drawable.progress_03));
            }
            circle.setLayoutParams(circleLayoutParams);
            binding.progressGroup.addView(circle);

            if (i < level - 1) {
                View dash = new View(context);
                dash.setLayoutParams(dashLayoutParams);
                // A dash after circle i is solid only when i is at most levelComplete - 2, that
                // is, when both of its ends are reached. With levelComplete 2, only the first dash
                // is solid and the rest are dotted.
                if (i > levelComplete - 2) {
                    dash.setBackground(ContextCompat.getDrawable(context, R.drawable.certifi_dot_line));
                } else {
                    dash.setBackgroundColor(ContextCompat.getColor(context, R.color.item_certificate_dashboard_progress_dash_color));
                }
                binding.progressGroup.addView(dash);
            }
        }

        // Primary clicks are forwarded as activity clicks, and secondary clicks are ignored.
        binding.certificateModule.setItem(certificate.getActvtInfo(), new CustomViewModule.ItemActionListener() {
            @Override
            public void onPrimaryClick(DispGrpActvtMvo item) {
                callback.onDispGrpActivityClicked(item);
            }

            @Override
            public void onSecondaryClick(DispGrpActvtMvo item) {
            }
        });

        // The localised label is followed on a new line by completed over total, for example
        // "3/10".
        String courseProgressMsg = binding.getRoot().getContext().getResources().getString(R.string.certificate_course_progress) + "\n" + certificate.getComplActvtCnt() + "/" + certificate.getTotalActvtCnt();
        binding.moduleTitle.setText(courseProgressMsg);

        binding.setCertificate(certificate);

        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * Returning null keeps no pager state across save and restore; pages are rebuilt from the
     * current list.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
