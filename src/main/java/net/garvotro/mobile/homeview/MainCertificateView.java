/*
 * Shows the user's certificates in a pager, together with their count and a more button. Each
 * setDataList copies the list, writes its size to the count label and rebuilds the pager with a
 * new adapter. Item callbacks from the adapter go to the listener set through
 * setOnCertiListItemClickedListener. That listener is looked up at click time, so it can be set in
 * any order. The more button asks the fragment listener to switch, using code 4.
 */
package net.garvotro.mobile.homeview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garvotro.ptl.lms.act.mvo.DispGrpActvtMvo;
import com.garvotro.ptl.lms.crt.mvo.DashboardCertificateMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.mobile.binding.MainCertificatePagerBinding;
import net.garvotro.mobile.fragment.MainHomeFragment.OnChangeFragmentListener;
import net.garvotro.mobile.adapter2.CertificatePagerAdapter;

public class MainCertificateView extends LinearLayout {

    /**
     * Copy owned by this view and refilled by setDataList; the adapter receives this list, not the
     * caller's.
     */
    private final List<DashboardCertificateMvo> certificateList = new ArrayList<>();
    private final MainCertificatePagerBinding binding;
    private CertificateItemClickListener certiItemClickListener;
    private OnChangeFragmentListener changeFragmentListener;

    public MainCertificateView(Context context) {
        this(context, null);
    }

    public MainCertificateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates and attaches the layout in one step and gives typed access to its views;
        // initListener relies on this, because it reads moreButton right after.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_main_certificate_pager, this, true);

        initListener();
    }

    private void initListener() {
        binding.moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at tap time, so setOnChangeFragmentListener must have been
                // called before the button is tapped.
                changeFragmentListener.onChangeFragment(4);
            }
        });
    }

    private void initPager() {
        CertificatePagerAdapter pagerAdapter = new CertificatePagerAdapter(getContext());
        this.binding.pager.setPagerAdapter(pagerAdapter);

        pagerAdapter.setCertificates(certificateList);
        pagerAdapter.setCallback(new CertificateItemClickListener() {
            @Override
            public void onDispGrpActivityClicked(DispGrpActvtMvo dispGrpActvtMvo) {
                if (certiItemClickListener != null) {
                    certiItemClickListener.onDispGrpActivityClicked(dispGrpActvtMvo);
                }
            }

            @Override
            public void onCertificateClicked(DashboardCertificateMvo dashboardCertificateMvo) {
                if (certiItemClickListener != null) {
                    certiItemClickListener.onCertificateClicked(dashboardCertificateMvo);
                }
            }
        });

        // Gives the pager the number of items, taken from the copied list that the adapter was
        // just given.
        this.binding.pager.setData(certificateList.size());
    }

    public void setDataList(List<DashboardCertificateMvo> certifications) {
        this.certificateList.clear();
        final int n = certifications.size();
        // The count comes from the incoming list, which matches the size of the copy once the loop
        // below has finished.
        binding.countText.setText(String.valueOf(certifications.size()));
        for (int i = 0; i < n; i++) {
            certificateList.add(certifications.get(i));
        }

        initPager();
    }

    public void setOnCertiListItemClickedListener(CertificateItemClickListener listener) {
        certiItemClickListener = listener;
    }

    public void setOnChangeFragmentListener(OnChangeFragmentListener listener) {
        changeFragmentListener = listener;
    }

    /**
     * Callback for taps on a certificate or on one of its activities. Both are passed on unchanged
     * from the pager adapter and dropped when no listener is set.
     */
    public interface CertificateItemClickListener {
        void onDispGrpActivityClicked(DispGrpActvtMvo dispGrpActvtMvo);

        void onCertificateClicked(DashboardCertificateMvo dashboardCertificateMvo);
    }
}
