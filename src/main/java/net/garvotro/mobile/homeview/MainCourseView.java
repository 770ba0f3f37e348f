/*
 * Shows up to three courses using the same container layout as the content section, retitled with
 * a localized string. setDataList copies the list, and renderItems builds one row per course. Each
 * row has a thumbnail, the name, the member and activity counts, a capped post count and the
 * course period. An empty list hides the title block. A row tap hands the tapped course to the
 * CourseItemClickListener, and the more button switches fragments with code 601.
 */
package net.garvotro.mobile.homeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.ptl.lms.crs.mvo.PtlLmsCrsItemMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.fragment.MainHomeFragment.OnChangeFragmentListener;

public class MainCourseView extends LinearLayout {

    /**
     * Copy owned by this view; setDataList replaces its contents before each render.
     */
    List<PtlLmsCrsItemMvo> dataList = new ArrayList<>();
    private RelativeLayout titleLayout;
    private LinearLayout listLayout;
    private CourseItemClickListener courseItemClickListener;
    private OnChangeFragmentListener changeFragmentListener;

    public MainCourseView(Context context) {
        this(context, null);
    }

    public MainCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses the content section's layout, so the container view ids below are shared with
        // that section.
        inflater.inflate(R.layout.view_main_content, this);

        initView();
    }

    private void initView() {
        Button moreButton = (Button) findViewById(R.id.view_main_more_btn_link);
        listLayout = (LinearLayout) findViewById(R.id.view_main_content_listlayout);
        titleLayout = (RelativeLayout) findViewById(R.id.view_main_content_title_layout);
        TextView titleText = (TextView) findViewById(R.id.view_main_content_title);
        titleText.setText(TextFormatter.getLocalizedString(getContext(), "todo_filter_process"));

        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at tap time, so the fragment listener must be set before the
                // button is tapped.
                changeFragmentListener.onChangeFragment(601);
            }
        });
    }

    private void renderItems() {
        // Clears earlier rows so that each setDataList renders from scratch.
        listLayout.removeAllViews();

        if (dataList == null || dataList.isEmpty()) {
            titleLayout.setVisibility(GONE);
            return;
        }

        titleLayout.setVisibility(VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Caps the rows at three, whatever the list size.
        int count = Math.min(dataList.size(), 3);
        for (int i = 0; i < count; ++i) {
            View view = inflater.inflate(R.layout.item_main_course, listLayout, false);
            PtlLmsCrsItemMvo data = dataList.get(i);
            // The tag carries the course, so the click handler gets the tapped row's item from the
            // view.
            view.setTag(data);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (courseItemClickListener != null) {
                        courseItemClickListener.onCourseItemClicked((PtlLmsCrsItemMvo) view.getTag());
                    }
                }
            });

            ImageView thumbView = (ImageView) view.findViewById(R.id.course_content_image);
            TextView cntsNmText = (TextView) view.findViewById(R.id.course_content_title);
            TextView providerText = (TextView) view.findViewById(R.id.course_content_time);
            TextView lCountText = (TextView) view.findViewById(R.id.course_peopele_leftcount_text);
            TextView rCountText = (TextView) view.findViewById(R.id.course_content_rightcount_text);
            TextView commentCountText = (TextView) view.findViewById(R.id.course_text_comment);

            cntsNmText.setText(data.getCrsNm());
            // Loads the thumbnail URL with a default course image as the placeholder.
            ImageLoader.loadImageWithPlaceholder(data.getThumbImgUrl(), thumbView, R.drawable.img_main_course_default);
            lCountText.setText(String.valueOf(data.getEntrnCnt()));
            rCountText.setText(String.valueOf(data.getActvtCnt()));
            // Post counts above 999 show as "999+": 1200 gives "999+", while 999 prints as is.
            // getPstsCnt must not be null here.
            if (data.getPstsCnt().intValue() > 999) {
                commentCountText.setText(String.valueOf(999).concat("+"));
            } else {
                commentCountText.setText(String.valueOf(data.getPstsCnt()));
            }
            // Course start and end dates are joined as "start ~ end".
            providerText.setText(DisplayUtil.formatDate(data.getCrsStrDtm()) + " ~ " + DisplayUtil.formatDate(data.getCrsEndDtm()));

            listLayout.addView(view);
        }
    }

    public void setDataList(List<PtlLmsCrsItemMvo> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);

        renderItems();
    }

    public void setOnChangeFragmentListener(OnChangeFragmentListener listener) {
        this.changeFragmentListener = listener;
    }

    public void setOnCourseItemClickedListener(CourseItemClickListener listener) {
        courseItemClickListener = listener;
    }

    /**
     * Receives the course of the tapped row; taps are ignored while no listener is set.
     */
    public interface CourseItemClickListener {
        void onCourseItemClicked(PtlLmsCrsItemMvo ptlLmsCrsItemMvo);
    }
}
