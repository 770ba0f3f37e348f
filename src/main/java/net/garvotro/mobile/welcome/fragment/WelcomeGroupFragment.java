/*
 * First survey page: when its view is created it fetches the job groups from the server, lists
 * them under a step-indicator header and lets the user pick one. Next is enabled only once a real
 * row is picked. Pressing it copies the stored group id, belonging code and name into the hosting
 * WelcomeSurveyActivity and asks it to advance. The fragment casts its activity to
 * WelcomeSurveyActivity in several places, so it works only inside that host. In the JOIN_INFO
 * flow the request carries tenant and organisation values from the host's intent, and the third
 * step marker is hidden.
 */
package net.garvotro.mobile.welcome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.cmm.eco.usr.mvo.JobGroupSearchMvo;
import com.garvotro.cmm.tnm.jbg.mvo.JobGroupMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.common.ProgressDialog2;
import net.garvotro.mobile.ui.widget.Button;
import net.garvotro.mobile.ui.widget.ListView;
import net.garvotro.mobile.welcome.activity.WelcomeSurveyActivity;
import net.garvotro.mobile.welcome.adapter.JobGroupAdapter;

public class WelcomeGroupFragment extends BaseFragment {

    private static final String logTag = WelcomeGroupFragment.class.getSimpleName();

    private ListView groupListView;
    private JobGroupAdapter jobGroupAdapter;
    private Button nextButton;
    /**
     * Index into jobGroups of the picked row, or -1 for none. It outlives the view, so a recreated
     * view restores the Next button state and the adapter highlight from it.
     */
    private int selectedPosition = -1;
    private int selectedGroupNid;
    private String selectedGroupBlngCd;
    private String selectedGroupName;
    private ProgressDialog2 loadingDialog;
    private List<JobGroupMvo> jobGroups;
    private LinearLayout noDataLayout;

    public WelcomeGroupFragment() {
    }

    private void initViews(View view) {

        // The header is tagged with the class name so that a header from an earlier view can be
        // found again below.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_welcome_pager, null);
        headerView.setTag(getClass().getCanonicalName()+"header");

        // Replace any header added by an earlier view creation
        groupListView = (ListView) view.findViewById(R.id.welcome_group_listview_result);
        if (groupListView.getHeaderViewsCount() > 0) {
            final View previousView = groupListView.findViewWithTag(getClass().getCanonicalName()+"header");
            if (previousView != null) {
                groupListView.removeHeaderView(previousView);
            }
        }
        groupListView.addHeaderView(headerView);

        jobGroupAdapter = new JobGroupAdapter(getActivity());
        groupListView.setAdapter(jobGroupAdapter);
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view
                selectedPosition = position - 1;
                // Example: tapping the first group gives position 1, so selectedPosition is 0 and
                // jobGroups.get(0) is used. Tapping the header gives -1, which disables Next and
                // leaves the stored group fields and the highlight unchanged.
                if (selectedPosition < 0) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);

                    // The highlight uses the same header-free index as jobGroups.
                    jobGroupAdapter.setSelectedPosition(selectedPosition);
                    jobGroupAdapter.notifyDataSetChanged();

                    selectedGroupNid = jobGroups.get(selectedPosition).getJbgpNid();
                    selectedGroupBlngCd = jobGroups.get(selectedPosition).getJbgpBlngCd();
                    selectedGroupName = jobGroups.get(selectedPosition).getJbgpNm();
                }

            }
        });

        noDataLayout = (LinearLayout)view.findViewById(R.id.welcome_group_listview_nodata_layout);
        noDataLayout.setVisibility(View.GONE);

        nextButton = (Button)view.findViewById(R.id.welcome_group_button_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNextPage();
            }
        });
        if (selectedPosition < 0) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }

        ImageView iconview1 = (ImageView)view.findViewById(R.id.welcome_pager_1);
        ImageView iconview2 = (ImageView)view.findViewById(R.id.welcome_pager_2);
        ImageView iconview3 = (ImageView)view.findViewById(R.id.welcome_pager_3);
        View iconview3line = view.findViewById(R.id.view_second_hypn);
        TextView message = (TextView)view.findViewById(R.id.welcome_pager_title);
        // The JOIN_INFO flow has only two pages, group then department, so the third marker and
        // the line leading to it are hidden.
        if ("JOIN_INFO".equals(((WelcomeSurveyActivity)getActivity()).getSurveyCode())) {
            iconview3line.setVisibility(View.GONE);
            iconview3.setVisibility(View.GONE);
        }
        // Step 1 is drawn filled as the current step, and steps 2 and 3 are drawn empty.
        iconview1.setImageDrawable(getResources().getDrawable(R.drawable.step_filled_1));
        iconview2.setImageDrawable(getResources().getDrawable(R.drawable.step_empty_2));
        iconview3.setImageDrawable(getResources().getDrawable(R.drawable.step_empty_3));

        message.setText(TextFormatter.getLocalizedString(getHostActivity(), "register_jobgroup_select_msg"));
    }

    private void loadJobGroups() {
        ApiClient apiClient = new ApiClient(getActivity());
        ApiRequest apiRequest = new ApiRequest();

        // Only the JOIN_INFO flow sends filters, taken from the host's intent, with org id 0 when
        // that extra is missing; other codes post an empty request.
        if ("JOIN_INFO".equals(((WelcomeSurveyActivity)getActivity()).getSurveyCode())) {
            apiRequest.put("tenantId", getHostActivity().getIntent().getStringExtra("join_tenantid"));
            apiRequest.put("orgNid", getHostActivity().getIntent().getIntExtra("join_orgnid", 0));
        }

        Class resultClass = JobGroupSearchMvo.class;
        // A new progress dialog is made only when none is showing, so overlapping loads share one.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new ProgressDialog2(getActivity());
            loadingDialog.show();
        }
        apiClient.post("/cmm/eco/usr/WelcomeSurveyMob/selectJobGroupSearch.mob", apiRequest, resultClass, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object objectMvo, String resultCode) {
                AppLog.logDebug(logTag, "onSuccess / objectMvo = " + objectMvo);
                // Any exception while reading or applying the result is logged rather than thrown,
                // and the dialog below is still dismissed.
                try {
                    JobGroupSearchMvo jobGroupSearchMvo = (JobGroupSearchMvo) objectMvo;
                    jobGroups = jobGroupSearchMvo.getJbgpList();

                    jobGroupAdapter.setItems(jobGroups);
                    // Reapplies a selection kept from before the view was recreated.
                    jobGroupAdapter.setSelectedPosition(selectedPosition);
                    jobGroupAdapter.notifyDataSetChanged();

                    // An empty list swaps the list view for the no-data layout; a later non-empty
                    // load swaps them back.
                    if (jobGroups.isEmpty()) {
                        groupListView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        groupListView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    AppLog.logException(logTag, e);
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                AppLog.logDebug(logTag, "onFailure / errorMsg = " + errorMsg + " / errorCode = " + errorCode);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The list keeps whatever it held before, which is empty on a first load.
                showNotice(errorMsg);
            }
        });
    }

    /**
     * Reachable only through the Next button, which is enabled only after a group row was picked,
     * so the values pushed here come from that row.
     */
    private void moveNextPage() {

        AppLog.logDebug(logTag, "moveNextPage. Cd = " + selectedGroupBlngCd);

        WelcomeSurveyActivity activity = (WelcomeSurveyActivity)getActivity();
        activity.setGroupNid(selectedGroupNid);
        activity.setJoinGroupBlngCd(selectedGroupBlngCd);
        activity.setGroupName(selectedGroupName);
        // The host moves to the next page, which is the department page in both flows that include
        // this page.
        activity.nextPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_welcome_group, container, false);

        // initViews must run first, because the load callback fills the adapter, list view and
        // no-data layout it creates. The list is fetched again on every view creation.
        initViews(view);
        loadJobGroups();

        return view;
    }
}
