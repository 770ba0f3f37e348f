/*
 * Builds a home-screen section that pages through recommended persona records in a ViewPager, with
 * a circle indicator and a more button. setDataList copies the records and builds a new
 * RecommendCustomerPagerAdapter each time. setPagerIndicator then sets the number of indicator
 * dots and hides the whole view when there are no records. The view itself handles clicks on the
 * more button, while taps on pager items go through the adapter's click listener. Both report to
 * listeners set by the host, and item taps use the pager's current item as the index.
 */
package net.garvotro.mobile.homeview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvotro.ptl.psn.trn.mvo.PsnMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.widget.CircleIndicator;
import net.garvotro.mobile.adapter.RecommendCustomerPagerAdapter;
import net.garvotro.mobile.fragment.MainHomeFragment.OnCallActivityListener;
import net.garvotro.mobile.fragment.MainHomeFragment.OnChangeFragmentListener;

/**
 * The view registers itself as the more button's click handler in initListeners.
 */
public class RecommendCustomerView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = RecommendCustomerView.class.getSimpleName();

    private Button moreButton;
    private ViewPager bannerPager;
    private CircleIndicator pagerIndicator;

    private OnCallActivityListener callActivityListener;
    private OnChangeFragmentListener fragmentListener;

    private List<PsnMvo> dataList;

    public RecommendCustomerView(Context context) {
        this(context, null);
    }

    public RecommendCustomerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_main_recommand_customer, this);

        initViews();
        // initListeners must run after initViews, because it uses the moreButton and bannerPager
        // fields that initViews fills in.
        initListeners();
    }

    private void initViews() {
        moreButton = (Button) findViewById(R.id.view_main_recommandpersona_btn_link);
        bannerPager = (ViewPager) findViewById(R.id.view_main_recommandpersona_banner_pager);
        pagerIndicator = (CircleIndicator) findViewById(R.id.pager_indicator);
    }

    private void initListeners() {
        moreButton.setOnClickListener(this);

        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator's highlighted dot in step with swipes.
                pagerIndicator.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void bindAdapter() {
        RecommendCustomerPagerAdapter adapter = new RecommendCustomerPagerAdapter(getContext(), dataList);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callActivityListener != null) {
                    // The index is the page showing when the tap happens, taken from
                    // getCurrentItem.
                    callActivityListener.onCallActivity(8, bannerPager.getCurrentItem());
                }
            }
        });
        bannerPager.setAdapter(adapter);
        // The indicator shows at most three dots, even though the adapter gets the full list. Five
        // records give 3 dots, two give 2, and zero give 0, which hides the view.
        setPagerIndicator(Math.min(dataList.size(), 3));
    }

    @Override
    public void onClick(View v) {
        // The more button's id takes the first branch, and any other id falls through to the item
        // callback with the current page.
        if (v.getId() == R.id.view_main_recommandpersona_btn_link) {
            AppLog.logErrorMessage(TAG, "모두보기");
            // The code 81 is passed to the host unchanged.
            if (fragmentListener != null)
                fragmentListener.onChangeFragment(81);
        } else {
            AppLog.logErrorMessage(TAG, "나머지 = " + callActivityListener);
            if (callActivityListener != null)
                callActivityListener.onCallActivity(8, bannerPager.getCurrentItem());
        }
    }

    public void setDataList(List<PsnMvo> dataList) {
        // A new list is made on every call, so the adapter never shares the caller's list. The
        // argument must be non-null.
        this.dataList = new ArrayList<>();
        this.dataList.addAll(dataList);
        bindAdapter();
    }

    public void setOnCallActivityListener(OnCallActivityListener listener) {
        callActivityListener = listener;
    }

    public void setOnChangeFragmentListener(OnChangeFragmentListener listener) {
        fragmentListener = listener;
    }

    /**
     * The radius and gap come from dimension resources. A positive count selects page 0 and shows
     * the view, while zero or less hides it.
     */
    public void setPagerIndicator(int pageCount) {
        pagerIndicator.setPageInfo(pageCount, getResources().getDimension(R.dimen.common_circle_indicator_radius), getResources().getDimension(R.dimen.common_circle_indicator_gap));

        if (pageCount > 0) {
            pagerIndicator.setCurrentPage(0);
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }
    }
}
