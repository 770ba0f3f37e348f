/*
 * ViewPager that, once setHeaderView has been given a view, takes its own height from that view.
 * The header is measured at the pager's width with no height limit, and the pager is then measured
 * at exactly that height; without a header it measures normally.
 */
package net.garvotro.mobile.presurvey.survey.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager whose height follows the measured height of the given header view
 */
public class SurveyStartViewPager extends ViewPager {
    private View headerView = null;
    public SurveyStartViewPager(Context context) {
        super(context);
    }

    public SurveyStartViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Starts a new measure pass so the pager's height follows the new header at once.
        requestLayout();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (headerView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            headerView.measure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(headerView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }
}
