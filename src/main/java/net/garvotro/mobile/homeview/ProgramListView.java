/*
 * Builds a home-screen section that lists up to three programs from ChnPrgMvo records under a
 * localized title, with a more button that asks the host to switch fragments. setDataList copies
 * the given records into the view's own list, and refreshItems rebuilds every row from scratch.
 * Each row keeps its record as its tag, so the click handler can report the tapped record to an
 * OnProgramItemClickedListener. The more button calls its OnChangeFragmentListener directly, so
 * that listener must be set before the button is tapped.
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

import com.garvotro.ptl.lms.chn.mvo.ChnPrgMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.fragment.MainHomeFragment.OnChangeFragmentListener;

public class ProgramListView extends LinearLayout {
    private OnProgramItemClickedListener programItemClickedListener;

    /**
     * The view owns this list; setDataList clears and refills it, so later edits to the caller's
     * list are not seen until the next setDataList call.
     */
    List<ChnPrgMvo> dataList = new ArrayList<>();
    private LinearLayout listLayout;
    private RelativeLayout titleLayout;
    private OnChangeFragmentListener fragmentListener;

    public ProgramListView(Context context) {
        this(context, null);
    }

    public ProgramListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_main_content, this);

        initViews();
    }

    private void initViews() {
        Button moreButton = (Button) findViewById(R.id.view_main_more_btn_link);
        listLayout = (LinearLayout) findViewById(R.id.view_main_content_listlayout);
        titleLayout = (RelativeLayout) findViewById(R.id.view_main_content_title_layout);

        TextView titleView = (TextView) findViewById(R.id.view_main_content_title);
        // The title is looked up through TextFormatter by the resource name string rather than by
        // an R.string id.
        titleView.setText(TextFormatter.getLocalizedString(getContext(), "program_lbl_program"));

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code 602 is handed to the host unchanged.
                fragmentListener.onChangeFragment(602);
            }
        });
    }

    private void refreshItems() {
        // Removing the old rows first keeps repeated calls from stacking rows. With an empty list
        // the section title is hidden and no rows are added.
        listLayout.removeAllViews();

        if (dataList == null || dataList.isEmpty()) {
            titleLayout.setVisibility(View.GONE);
            return;
        }

        titleLayout.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // At most three rows are drawn. With five programs only indices 0 to 2 appear; with two
        // programs both appear.
        int maxCount = Math.min(dataList.size(), 3);
        for (int i = 0; i < maxCount; i++) {
            // Inflating with attachToRoot false gives the row layout parameters from listLayout,
            // while the row is only added later, by addView at the end of the loop.
            View row = inflater.inflate(R.layout.item_main_program, listLayout, false);

            ChnPrgMvo data = dataList.get(i);
            // The tag carries the record to the click handler, which reads it back with getTag
            // instead of capturing the loop variable.
            row.setTag(data);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until an item listener has been set.
                    if (programItemClickedListener != null) {
                        programItemClickedListener.onItemClicked((ChnPrgMvo) v.getTag());
                    }
                }
            });


            ImageView imageView = (ImageView)row.findViewById(R.id.program_content_image);
            TextView titleView = (TextView)row.findViewById(R.id.program_content_title);
            TextView leftCountText = (TextView)row.findViewById(R.id.program_peopele_leftcount_text);
            TextView rightCountText = (TextView)row.findViewById(R.id.program_content_rightcount_text);
            TextView commentCountText = (TextView)row.findViewById(R.id.program_text_comment);

            titleView.setText(data.getChPrgNm());

            ImageLoader.loadImageWithPlaceholder(data.getFileUuid(), imageView, R.drawable.img_main_program_default);

            leftCountText.setText(String.valueOf(data.getChUserCnt()));
            rightCountText.setText(String.valueOf(data.getChCrsCnt()));

            // Comment counts above 999 are capped: 1500 shows "999+", while 999 shows "999".
            if (data.getChPstsCnt().intValue() > 999) {
                commentCountText.setText(String.valueOf(999).concat("+"));
            } else {
                commentCountText.setText(String.valueOf(data.getChPstsCnt()));
            }

            listLayout.addView(row);
        }
    }

    /**
     * The argument must be non-null, because addAll is called on it. An empty list clears the rows
     * and hides the title.
     */
    public void setDataList(List<ChnPrgMvo> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        refreshItems();
    }

    public void setOnChangeFragmentListener(OnChangeFragmentListener listener) {
        fragmentListener = listener;
    }

    public void setOnProgramItemClickedListener(OnProgramItemClickedListener listener) {
        programItemClickedListener = listener;
    }

    public interface OnProgramItemClickedListener {
        void onItemClicked(ChnPrgMvo item);
    }
}
