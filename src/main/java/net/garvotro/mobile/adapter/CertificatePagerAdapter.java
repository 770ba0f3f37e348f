/*
 * Shows one pager page per certificate, each with name, level in its level color, progress rate
 * and a medal for completed certificates. setCertificates swaps the list without notifying the
 * pager, so callers must call notifyDataSetChanged. Tapping a page posts the certificate's id to
 * the history endpoint and, on success, opens CertificateHistoryActivity through the owning
 * fragment with the returned info, so the activity's result comes back to that fragment.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.ptl.lms.cfc.mvo.CrtfsMyInfoMvo;
import com.garvotro.ptl.lms.crt.mvo.CertificateMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.mobile.certificate.LevelColors;
import net.garvotro.mobile.certificate.activity.CertificateHistoryActivity;

public class CertificatePagerAdapter extends PagerAdapter {
    private List<CertificateMvo> certificates = new ArrayList<>();
    private Context context;
    private Fragment fragment;

    /** The fragment that shows the pages gets the history's result: a certificate chosen there. */
    public CertificatePagerAdapter(Fragment fragment) {
        // Read once at construction, so the fragment must already be attached; getActivity returns
        // null otherwise.
        this.context = fragment.getActivity();
        this.fragment = fragment;
    }

    public void setCertificates(List<CertificateMvo> certificates) {
        this.certificates = certificates;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages, so instantiateItem is never asked for a page and
        // the modulo below never divides by zero.
        return ((certificates != null && (certificates.size() != 0)) ? certificates.size() : 0);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_certification_running, container, false);
        TextView tvPercent = (TextView) view.findViewById(R.id.tv_certification_percent);
        TextView tvName = (TextView) view.findViewById(R.id.tv_certification_name);
        TextView tvLevel = (TextView) view.findViewById(R.id.tv_level_name);
        ImageView imgMedal = (ImageView) view.findViewById(R.id.image_medal);

        // Because getCount equals the list size, position is always below the size and the modulo
        // leaves it unchanged, e.g. 3 certificates and position 2 give index 2.
        final CertificateMvo mvo = certificates.get(position % certificates.size());
        tvName.setText(mvo.getCrtfsNm());
        tvLevel.setText(mvo.getLvNm());
        tvLevel.setTextColor(LevelColors.levelColor(mvo.getLvCd()));
        tvPercent.setText(mvo.getLvPrgsRate());
        String levelCd = mvo.getLvCd();
        final int image;
        // Same medal rule as the list adapter; TextUtils.isEmpty covers both a null and an empty
        // level code.
        if ("Y".equals(mvo.getCrtfsComplYn()) && TextUtils.isEmpty(levelCd) == false) {
            switch (levelCd) {
                case "LV005":
                    image = R.drawable.medal_bic_05;
                    break;
                case "LV004":
                    image = R.drawable.medal_bic_04;
                    break;
                case "LV003":
                    image = R.drawable.medal_bic_03;
                    break;
                case "LV002":
                    image = R.drawable.medal_bic_02;
                    break;
                case "LV001":
                    image = R.drawable.medal_bic_01;
                    break;
                default:
                    image = 0;
                    break;
            }
        } else {
            image = 0;
        }
        imgMedal.setImageResource(image);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiRequest request = new ApiRequest();
                request.put("crtfsNid", mvo.getCrtfsNid());
                // A new request is posted on every tap, so rapid taps send one request per tap.
                new ApiClient(context).post("/ptl/lms/cfc/Certification/selectListMyCrtfsHis.mob", request, CrtfsMyInfoMvo.class, new ApiClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object data, String code) {
                        // Started from the fragment, not the context, so onActivityResult is
                        // delivered to the fragment with request code 0.
                        fragment.startActivityForResult(new Intent(context, CertificateHistoryActivity.class).putExtra("CrtfsMyInfoMvo_data", (CrtfsMyInfoMvo) data), 0);
                    }
                });
            }
        });
        // The page view is itself the key object: isViewFromObject compares against it and
        // destroyItem removes it from the container.
        container.addView(view);

        return view;
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }
}
