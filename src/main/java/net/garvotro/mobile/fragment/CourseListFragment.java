/*
 * Lists the courses of one course group in a grid, with a keyword search and paging of 30 rows at
 * a time. onCreateView reads the group id and breadcrumb names from the arguments, bindViews sets
 * up the views, and loadCourses(0) asks for the first page. searchCallback either replaces or
 * extends the shared courses list, depending on rowOffset. onScroll asks for the next page when
 * the visible range reaches scrollThreshold. A search resets the list, the count and the
 * threshold, then starts again from offset 0.
 */
package net.garvotro.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotro.ptl.lms.crs.mvo.PtlLmsCrsItemMvo;
import com.garvotro.ptl.lms.crs.mvo.PtlLmsCrsMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonSearchView;
import net.garvotro.mobile.adapter.CourseListAdapter;

public class CourseListFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private final String TAG = CourseListFragment.class.getSimpleName();

    private CommonSearchView searchView;
    private CourseListAdapter                    courseAdapter;
    /**
     * One list shared with the adapter and with onItemClick, so grid positions index straight into
     * it.
     */
    private final List<PtlLmsCrsItemMvo> courses = new ArrayList<>();
    /**
     * Offset of the latest request; the callback uses it to tell a first page (0) from a later
     * one.
     */
    private int rowOffset = 0;
    private int groupNid;
    /**
     * -1 marks a fragment created without arguments. With arguments but no depth key it becomes 0,
     * which takes the last breadcrumb branch.
     */
    private int depth = -1;
    /**
     * Total matching courses from the last answer; paging stops once courses holds this many.
     */
    private int totalCount = 0;
    private String courseName;
    private String depth1Name;
    private GridView courseGrid;
    private Context context;
    private LinearLayout emptyLayout, noSearchLayout;
    private TextView    resultText;
    /**
     * The value of first visible index plus visible count at which the next page is requested. It
     * climbs in steps of 30, matching the page size.
     */
    private int scrollThreshold = 30;
    private String searchKeyword="";

    private final ApiClient.ResultCallback searchCallback = new ApiClient.ResultCallback() {

        @Override
        public void onSuccess(Object objectMvo, String resultMessage) {

            AppLog.logDebug(TAG, "onSuccess / objectMvo = " + objectMvo);

            try {

                PtlLmsCrsMvo mvo = (PtlLmsCrsMvo) objectMvo;

                totalCount = mvo.getTotalCnt();

                resultText.setText(TextFormatter.formatString(context, R.string.common_search_all_cases, String.valueOf(totalCount)));

                // An empty result hides the grid and shows the empty layout, but leaves the
                // courses list as it was.
                if(totalCount == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    noSearchLayout.setVisibility(View.GONE);
                    courseGrid.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    noSearchLayout.setVisibility(View.GONE);
                    courseGrid.setVisibility(View.VISIBLE);

                    // A first page replaces whatever was shown; later pages are appended.
                    if (rowOffset <= 0) {
                        courses.clear();
                        scrollThreshold = 30;
                    }

                    courses.addAll(mvo.getCrsList());

                    courseAdapter.setItems(courses);
                    courseAdapter.notifyDataSetChanged();
                }

            } catch (Exception ex) {
                AppLog.logException(TAG, ex);
            } finally {
                dismissLoadingDialog();
            }
        }

        @Override
        public void onFailure(String resultMessage, String errorCode) {
            dismissLoadingDialog();
            // A failed later page puts the threshold back so scrolling to the end can ask again.
            if (rowOffset > 0) {
                // Example: the request for offset 30 raised the threshold to 60; failing puts it
                // back to 30, so reaching row 30 again retries.
                scrollThreshold -= 30;
            }
            AppLog.logDebug(TAG, "onFailure / errorMsg = " + resultMessage);
            AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);

            showNotice(resultMessage);
        }
    };


    private void bindViews(View parent) {

        searchView = (CommonSearchView) parent.findViewById(R.id.commonSearchView);

        LinearLayout depthLayout = (LinearLayout) parent.findViewById(R.id.course_depth_layout);
        TextView depth1tv = (TextView)parent.findViewById(R.id.course_1depth_tv);
        ImageView depth2Icon = (ImageView) parent.findViewById(R.id.course_2depth_icon);
        TextView depth3tv = (TextView)parent.findViewById(R.id.course_3depth_tv);
        resultText        = (TextView) parent.findViewById(R.id.course_search_result);
        courseGrid        = (GridView) parent.findViewById(R.id.courselistGrid);
        emptyLayout       = (LinearLayout) parent.findViewById(R.id.course_layout_empty_list);
        noSearchLayout    = (LinearLayout) parent.findViewById(R.id.course_layout_nosearch_list);

        // The breadcrumb depends on depth. Without arguments it is hidden and the search view gets
        // 10 dp top padding instead. Depth 1 shows only the first-level name, in the last text
        // view. Depth 2 shows both names without the separator image, and any other depth also
        // sets that image.
        if(depth == -1) {
            searchView.setPadding(0, (int) DisplayUtil.dpToPx(10.0f, context), 0, 0);
            depthLayout.setVisibility(View.GONE);
            depth2Icon.setVisibility(View.GONE);
            depth1tv.setVisibility(View.GONE);
        } else if(depth == 1) {
            depth3tv.setText(depth1Name);
            depth2Icon.setVisibility(View.GONE);
            depth1tv.setVisibility(View.GONE);
        } else if(depth == 2) {
            depth1tv.setText(depth1Name);
            depth3tv.setText(courseName);
        } else {
            depth1tv.setText(depth1Name);
            depth2Icon.setImageResource(R.drawable.img_breadcrumbs);
            depth3tv.setText(courseName);
        }

        // The adapter receives the same courses list that the callback fills.
        courseAdapter = new CourseListAdapter(context, courses);
        courseGrid.setOnItemClickListener(this);
        courseGrid.setAdapter(courseAdapter);

        searchView.setGreenTheme(true);

        //apply listener on search
        searchView.setListener(new CommonSearchView.SearchListener() {
            @Override
            public void onSearch(String term) {
                applySearch();
            }
        });

        courseGrid.setOnScrollListener(this);

        courseGrid.setOnItemClickListener(this);
    }

    /**
     * Requests one page of 30 courses from the given row offset, for the current group and
     * keyword. rowOffset is stored before the post so the callback can tell a first page from a
     * later one.
     */
    private void loadCourses(int offset) {

        AppLog.logDebug(TAG, "CourseFragment getSearchData ::::::::   ");

        showLoadingDialog();

        ApiClient apiClient = new ApiClient(getActivity());

        rowOffset = offset;

        ApiRequest request = new ApiRequest();

        request.put("crsGrpNid", groupNid);
        request.put("rowNum",   rowOffset);
        request.put("pageSize",     30);
        request.put("crsNm",        searchKeyword);

        apiClient.post("/ptl/lms/crs/CourseMob/selectListCourse.mob", request, PtlLmsCrsMvo.class, searchCallback);

    }

    /**
     * The trimmed keyword is written back into the search view. The list is emptied and the
     * adapter refreshed before the request, so old rows vanish even if the search fails.
     */
    private void applySearch() {
        searchKeyword = searchView.getText().trim();
        searchView.setText(searchKeyword);

        totalCount = 0;
        scrollThreshold = 30;

        courses.clear();
        courseAdapter.setItems(courses);
        courseAdapter.notifyDataSetChanged();
        loadCourses(0);
    }

    public void openCourse(PtlLmsCrsItemMvo mvo) {

        // The host activity must be a BaseActivity, or this cast throws.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.openRenewalCourse(mvo.getCrsNm(), mvo.getCrsNid());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View parent = inflater.inflate(R.layout.fragment_course_list, container, false);

        // Read before bindViews, which needs it for the dp conversion and the adapter.
        context = super.getContext();

        if(getArguments() != null) {
            depth = getArguments().getInt("course_extra_depth", 0);
            groupNid    = getArguments().getInt("course_extra_nid", 0);
            courseName  = getArguments().getString("course_extra_nm");
            depth1Name  = getArguments().getString("course_extra_nm_1depth");
        }

        bindViews(parent);

        loadCourses(0);

        return parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Indexes the shared list, the same one the adapter was given, so the position picks the
        // tapped course.
        PtlLmsCrsItemMvo mvo = courses.get(position);

        openCourse(mvo);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item is consumed with no action; the search item only shows a short toast.
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;

            case R.id.action_search:
                // search action

                Toast.makeText(context, "Category Search", Toast.LENGTH_SHORT).show();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires only when the visible range ends exactly at the threshold, e.g. first index 24
        // plus 6 visible equals 30. With 75 courses and 30 loaded, the threshold becomes 60 and
        // offset 30 is requested. Raising the threshold first stops later scroll events at 30 from
        // sending the same request again.
        if(firstVisibleItem + visibleItemCount == scrollThreshold) {

            if (courses.size() < totalCount) {
                scrollThreshold += 30;
                loadCourses(courses.size());
            }
        }
    }

    @Override
    public void onStart() {

        super.onStart();

        applyToolbarStyle(601);
        setToolbarOptions(TextFormatter.getLocalizedString(getContext(), "todo_filter_process"), false, false, false, false, false);

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
