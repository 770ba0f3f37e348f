/*
 * Shows the certificates a user is working toward as a swipeable pager, and shows the levels of
 * the selected certificate in a list below it. onViewCreated builds the views first and then
 * requests the certificate list. That list fills the pager and sets certificates and levelCount.
 * Each page selection, and the initial default choice, calls loadLevels, which posts the
 * certificate id and hands the returned levels to the list adapter. The loading dialog opened by
 * loadRunningCertificates stays up until loadLevels, or the empty-list branch, dismisses it.
 */
package net.garvotro.mobile.certificate.fragments;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotro.ptl.lms.crt.mvo.CertificateCourseMvo;
import com.garvotro.ptl.lms.crt.mvo.CertificateLevelMvo;
import com.garvotro.ptl.lms.crt.mvo.CertificateMvo;
import com.scic3.ciw.sess.R;

import java.util.Arrays;
import java.util.List;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.widget.CommonEmptyView;
import net.garvotro.libedutto.widget.ViewPagerIndcator;
import net.garvotro.mobile.activity.RenewalCourseDetailActivity;
import net.garvotro.mobile.adapter.CertificatePagerAdapter;
import net.garvotro.mobile.adapter.CertificationRunningAdapter;

public class RunningCertificateFragment extends BaseFragment {
    private final String TAG = RunningCertificateFragment.class.getSimpleName();
    private ApiClient httpClient;

    private RecyclerView recyclerView;
    private ViewPager viewPager;
    private ViewPagerIndcator indicator;
    private CommonEmptyView emptyView;

    /**
     * Number of certificates in the last successful list response. It stays 0 until that response
     * arrives, so the page listener does nothing before then.
     */
    private int levelCount;

    private CertificatePagerAdapter pagerAdapter;
    private CertificationRunningAdapter listAdapter;

    /**
     * Null until the list request succeeds. onActivityResult checks it for that reason.
     */
    private List<CertificateMvo> certificates;


    /**
     * Inflates the pager from a separate layout and passes that view to the list adapter's
     * constructor, so the adapter can place it itself. The page listener is registered here, but
     * it only acts once levelCount is set.
     */
    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_certification_detail);
        emptyView = (CommonEmptyView) view.findViewById(R.id.view_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        //viewpager
        final View runningCertificationView = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_running_certification_viewpager, recyclerView, false);
        viewPager = (ViewPager) runningCertificationView.findViewById(R.id.viewpager_certification_running);
        indicator = (ViewPagerIndcator) runningCertificationView.findViewById(R.id.indicator_viewpager);

        //viewpager 공간이 있도록 설정
        viewPager.setClipToPadding(false);
        // The 60dp side padding, with clipping to padding turned off, lets parts of the
        // neighbouring pages show at the edges. The 20dp page margin keeps them apart.
        viewPager.setPadding((int) DisplayUtil.dpToPx(60, getHostActivity()), (int) DisplayUtil.dpToPx(5, getHostActivity()), (int) DisplayUtil.dpToPx(60, getHostActivity()), 0);
        viewPager.setPageMargin((int) DisplayUtil.dpToPx(20, getHostActivity()));
        //페이지 알파값 설정
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float v) {
                // Alpha is a tent over the page offset v. It is 0.5 at v = -0.8333 (-0.3846 +
                // 0.8846), rises to 1.0 at v = 0.25 (0.1154 + 0.8846, and -0.1154 + 1.1154 on the
                // other side), and falls back to 0.5 at v = 1.3333 (-0.6154 + 1.1154). It stays
                // flat at 0.5 outside that range, so the pieces meet without jumps.
                if (v < -0.8333333f) {
                    view.setAlpha(0.5f);
                } else if (v <= 0.25f) {
                    float alpha = 0.46153846f * v + 0.88461536f;
                    view.setAlpha(alpha);
                } else if (v <= 1.3333334f) {
                    float alpha = -0.46153846f * v + 1.1153846f;
                    view.setAlpha(alpha);
                } else {
                    view.setAlpha(0.5f);
                }
            }
        });


        pagerAdapter = new CertificatePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // The adapter receives the pager view built above and a listener for taps on its rows.
        listAdapter = new CertificationRunningAdapter(getHostActivity(), runningCertificationView, new CertificationRunningAdapter.CertificationListener() {
            @Override
            public void onCourseClick(CertificateCourseMvo course) {
                // A course tap opens the course detail screen, passing the course id and name as
                // extras.
                Intent intent = new Intent(getHostActivity(), RenewalCourseDetailActivity.class);
                intent.putExtra("todo_crs_nid_name", course.getCrsNid());
                intent.putExtra("todo_process_name", course.getCrsNm());
                getHostActivity().startActivity(intent);
            }

            @Override
            public void onCertificateClick(CertificateMvo certificate) {
                // 자격증 가이드 다이얼로그 연동
                FragmentManager fm = getHostActivity().getFragmentManager();

                // A certificate tap opens the guide dialog, passing the certificate's name and id
                // in its arguments.
                CertificationGuideDialog dialog = new CertificationGuideDialog();

                Bundle bundle = new Bundle();
                bundle.putString("certificateName", certificate.getCrtfsNm());
                bundle.putInt("crtfsNid", certificate.getCrtfsNid());
                dialog.setArguments(bundle);
                dialog.show(fm, "CertificationGuideDialogFragment");
            }

        });

        recyclerView.setAdapter(listAdapter);

        listAdapter.notifyDataSetChanged();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is taken modulo the certificate count, so with 3 certificates page
                // 5 maps to index 2. The levelCount > 0 check prevents a division by zero before
                // the list has loaded.
                if (levelCount > 0) {
                    indicator.setCurrent(position % levelCount);
                    loadLevels(certificates.get(position % levelCount));
                }
            }

            @Override
            public void onPageScrollStateChanged(int task) {

            }
        });

    }


    /**
     * Posts the certificate id and, on success, passes the certificate together with its levels to
     * the list adapter. Both callbacks dismiss the loading dialog, whether this call opened it or
     * loadRunningCertificates did.
     */
    private void loadLevels(final CertificateMvo mvo) {
        // A null or zero id skips the request entirely; the loading that
        // loadRunningCertificates showed is hidden here, as the callbacks would.
        if (mvo == null || mvo.getCrtfsNid() == null || mvo.getCrtfsNid() == 0) {
            dismissLoadingDialog();
            return;
        }

        showLoadingDialog();

        ApiRequest request = new ApiRequest();
        request.put("crtfsNid", mvo.getCrtfsNid());
        httpClient.post("/ptl/lms/crt/Certificate/selectListCertificateLevel.mob", request, CertificateLevelMvo[].class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object o, String s) {
                // The response is requested as CertificateLevelMvo[], so the result object is cast
                // back to that array type.
                List<CertificateLevelMvo> levels = Arrays.asList((CertificateLevelMvo[]) o);
                listAdapter.setCertificateData(mvo, levels);
                listAdapter.notifyDataSetChanged();
                dismissLoadingDialog();
            }

            @Override
            public void onResult(String s, String s1) {
                showNotice(s);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The arguments bundle is empty, so loadRunningCertificates reads crtfsNid as 0 and loads the
     * first certificate's levels.
     */
    public static RunningCertificateFragment newInstance() {
        RunningCertificateFragment fragment = new RunningCertificateFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts with no request body. The success callback sets the pager data and then picks the
     * certificate whose levels load first.
     */
    private void loadRunningCertificates() {
        showLoadingDialog();
        httpClient.post("/ptl/lms/crt/Certificate/selectListRunningCertificate.mob",null, CertificateMvo[].class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object o, String s) {
                CertificateMvo[] certificateMvos = (CertificateMvo[]) o;
                levelCount = certificateMvos.length;

                // With fewer than two certificates there is nothing to page between, so the
                // indicator is hidden. Otherwise it gets one mark per certificate.
                if (levelCount < 2)
                    indicator.setVisibility(View.INVISIBLE);
                else
                    indicator.setSize(levelCount);

                certificates = Arrays.asList(certificateMvos);
                pagerAdapter.setCertificates(certificates);
                pagerAdapter.notifyDataSetChanged();


                // Only this branch hides loading itself. The other branches leave that to
                // loadLevels, which hides it.
                if (certificates == null || certificates.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    dismissLoadingDialog();
                }else {
                    int defaultCrtNid = 0;
                    if (getArguments() != null) {
                        defaultCrtNid = getArguments().getInt("crtfsNid", 0);
                    }
                    // A positive crtfsNid argument chooses the starting certificate by id. An
                    // absent or 0 value falls through to the first one.
                    if (defaultCrtNid > 0) {
                        boolean isNo1 = true;
                        for(final CertificateMvo item : certificates) {
                            if (item.getCrtfsNid() == defaultCrtNid) {
                                isNo1 = false;
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            int idx = certificates.indexOf(item);
                                            // At index 0 the pager already shows that page, so
                                            // setting it again would not trigger onPageSelected.
                                            // Its levels are therefore loaded directly. Any other
                                            // index is selected, and the page listener then loads
                                            // it.
                                            if (idx == 0) {
                                                loadLevels(certificates.get(0));
                                            } else {
                                                viewPager.setCurrentItem(idx);
                                            }
                                        }
                                    });
                                }
                                break;
                            }
                        }
                        // No certificate matched the requested id, so the first one is used.
                        if (isNo1) {
                            loadLevels(certificates.get(0));
                        }
                    } else {
                        loadLevels(certificates.get(0));
                    }
                }
            }


            @Override
            public void onResult(String s, String s1) {
                // Error path: the message is shown, no pager data is set, and the dialog is
                // dismissed.
                showNotice(s);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These bar settings are applied before super.onCreate.
        useDrawBehindBars();
        useLightStatusBarIcons();
        super.onCreate(savedInstanceState);
        // The client is created here, so it exists before onViewCreated triggers the first
        // request.
        httpClient = new ApiClient(getHostActivity());
        if (getListener() != null) {
            getListener().onSelected(4);
        }
    }


    /** The certificate chosen through a card's history (its "certificate_select") is shown. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null && certificates != null) {
            for (int i = 0; i < certificates.size(); i++) {
                // Ids are compared as strings with the extra. The loop does not break, so with
                // duplicate ids the last match is selected. Changing the page reaches loadLevels
                // through onPageSelected.
                if (String.valueOf(certificates.get(i).getCrtfsNid()).equals(data.getStringExtra("certificate_select"))) {
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_certification_running, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views and adapters must exist before the request, because its callback writes to the
        // indicator, the pager adapter and the list.
        initViews(view);
        loadRunningCertificates();
    }
}
