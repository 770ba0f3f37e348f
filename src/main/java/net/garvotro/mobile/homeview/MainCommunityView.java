/*
 * Shows community posts as a paged banner with a dot indicator and a link button. setDataList
 * copies the posts and rebuilds the adapter. setPagerIndicator then sizes the indicator and hides
 * the whole view when there are no posts. The view itself is the click listener for both the link
 * button and the pager items, and it tells them apart by view id.
 */
package net.garvotro.mobile.homeview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvotro.ptl.cmt.cmt.mvo.CmtMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.widget.CircleIndicator;
import net.garvotro.mobile.fragment.MainHomeFragment.OnCallActivityListener;
import net.garvotro.mobile.fragment.MainHomeFragment.OnChangeFragmentListener;
import net.garvotro.mobile.adapter2.CommunityPagerAdapter;

public class MainCommunityView extends LinearLayout implements View.OnClickListener {
    private Button linkButton;
    private ViewPager pager;
    private CircleIndicator indicator;

    private OnCallActivityListener callActivityListener;
    private OnChangeFragmentListener changeFragmentListener;

    /**
     * Copy owned by this view; setDataList clears and refills it before each adapter rebuild.
     */
    List<CmtMvo> dataList = new ArrayList<>();

    public MainCommunityView(Context context) {
        this(context, null);
    }

    public MainCommunityView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_main_community, this);

        bindViews();
        initListeners();
    }

    private void bindViews() {
        linkButton = (Button) findViewById(R.id.view_main_community_btn_link);
        pager = (ViewPager) findViewById(R.id.view_main_community_banner_pager);
        indicator = (CircleIndicator) findViewById(R.id.pager_indicator);
    }

    private void initListeners() {
        linkButton.setOnClickListener(this);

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

    private void setupAdapter() {
        CommunityPagerAdapter adapter = new CommunityPagerAdapter(getContext(), dataList);
        // Page taps come back to onClick below, where any view other than the link button counts
        // as a page tap.
        adapter.setClickListener(this);

        pager.setAdapter(adapter);

        // Runs after setAdapter so that the indicator and the visibility match the new list.
        setPagerIndicator(dataList.size());
    }


    /**
     * The link button switches fragments with code 11. Any other view, including null, is taken as
     * a tap on the current page: it is logged at error level and reported to the activity listener
     * with code 11 and the page index. Each call is skipped when its listener is not set.
     */
    @Override
    public void onClick(View view) {
        if (view != null && view.getId() == R.id.view_main_community_btn_link) {
            if (changeFragmentListener != null) {
                changeFragmentListener.onChangeFragment(11);
            }
        } else {
            AppLog.logErrorMessage("MainCommunityView", "onClick ::::::::: default pagere click");
            if (callActivityListener != null) {
                callActivityListener.onCallActivity(11, pager.getCurrentItem());
            }
        }
    }

    public void setDataList(List<CmtMvo> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);

        setupAdapter();
    }

    public void setOnCallActivityListener(OnCallActivityListener listener) {
        this.callActivityListener = listener;
    }

    public void setOnChangeFragmentListener(OnChangeFragmentListener listener) {
        this.changeFragmentListener = listener;
    }

    /**
     * Sets the dot count, with radius and gap taken from dimension resources. With 4 posts the
     * first dot is selected and the view is shown; with 0 posts the entire view, not only the
     * indicator, becomes GONE.
     */
    public void setPagerIndicator(int count) {
        indicator.setPageInfo(count,
                getResources().getDimension(R.dimen.common_circle_indicator_radius), getResources().getDimension(R.dimen.common_circle_indicator_gap));
        if (count > 0) {
            indicator.setCurrentPage(0);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
