/*
 * Shows promotion banners in a swipeable pager that moves forward by itself every five seconds.
 * setDataList copies the items, builds a fresh adapter, shows the dot indicator only when there is
 * more than one banner, and starts the timer. When the timer finishes it calls slideToNext, which
 * moves one page forward (wrapping to the first) and starts the timer again, so the cycle repeats
 * until stopAutoSlide cancels it. Any page change, by hand or by timer, moves the indicator, and a
 * banner tap reports the current page to the listener.
 */
package net.garvotro.mobile.homeview;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garvotro.cmm.tnm.prm.mvo.PromotionMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.widget.CircleIndicator;
import net.garvotro.mobile.fragment.MainHomeFragment.OnCallActivityListener;
import net.garvotro.mobile.adapter2.BannerPagerAdapter;

public class MainBannerView extends LinearLayout {
    private final Context context;
    private ViewPager pager;
    private CircleIndicator indicator;

    /**
     * Copy owned by this view; setDataList clears and refills it, so later changes to the caller's
     * list do not reach the pager.
     */
    private final List<PromotionMvo> dataList = new ArrayList<>();

    private OnCallActivityListener callActivityListener;

    /**
     * Five-second countdown whose ticks are ignored; only onFinish acts, so one run of the timer
     * equals one slide interval.
     */
    private final CountDownTimer autoSlideTimer = new CountDownTimer(5000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            slideToNext();
        }
    };

    public MainBannerView(Context context) {
        this(context, null);
    }

    public MainBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    private void bindViews(View view) {
        indicator = (CircleIndicator) view.findViewById(R.id.main_banner_view_index);
        pager = (ViewPager) view.findViewById(R.id.main_banner_pager);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_main_banner, this, true);
        bindViews(view);

        initPageListener();
    }

    private void initPageListener() {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void updateAdapter() {
        BannerPagerAdapter adapter = new BannerPagerAdapter(this.context, dataList);

        // The listener field is read at tap time, so it may be set before or after the data; with
        // no listener a tap does nothing. The listener receives code 500 and the current page
        // index.
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callActivityListener != null) {
                    callActivityListener.onCallActivity(500, pager.getCurrentItem());
                }
            }
        });

        pager.setAdapter(adapter);

        // A single banner or none gets no indicator, which matches slideToNext: it never moves a
        // pager of one page.
        if (dataList.size() > 1) {
            indicator.setVisibility(VISIBLE);
            indicator.setting(dataList.size());
        } else {
            indicator.setVisibility(INVISIBLE);
        }
    }

    /**
     * Moves one page forward and starts the timer again. With three banners and page 2 showing,
     * currentIndex is 3, which is not below the count, so the pager goes back to page 0. With one
     * or zero pages nothing moves and the timer is not restarted, which ends the automatic cycle.
     */
    public void slideToNext() {
        if (pager != null) {
            PagerAdapter pagerAdapter = pager.getAdapter();
            if (pagerAdapter != null) {
                int currentIndex = pager.getCurrentItem() + 1;
                if (pagerAdapter.getCount() > 1) {
                    if (currentIndex >= pagerAdapter.getCount()) {
                        pager.setCurrentItem(0);
                    } else {
                        pager.setCurrentItem(currentIndex);
                    }

                    startAutoSlide();
                }
            }
        }
    }

    public void stopAutoSlide() {
        if (autoSlideTimer != null) {
            autoSlideTimer.cancel();
        }
    }

    public void startAutoSlide() {
        if (autoSlideTimer != null) {
            autoSlideTimer.start();
        }
    }

    public void setDataList(List<PromotionMvo> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);

        updateAdapter();
        startAutoSlide();
    }

    public void setOnCallActivityListener(OnCallActivityListener listener) {
        this.callActivityListener = listener;
    }

}
