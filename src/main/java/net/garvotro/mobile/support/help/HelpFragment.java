/*
 * Hosts the help screen: a pager with the FAQ page and, when the "support_qna_use" preference is
 * set, a QnA page with a tab bar and a write button. On creation it calls the FAQ list endpoint
 * only to read support info, which decides whether a floating call button appears and which number
 * it dials. Activities started with request code 13, from the write button here or from a QnA item
 * through this parent fragment, return their result here, and it is passed on to the pager's
 * second page. Whenever the pager settles on the QnA page, that page reloads from the start.
 */
package net.garvotro.mobile.support.help;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotro.ptl.spt.faq.mvo.FaqResultMvo;
import com.garvotro.ptl.spt.spt.mvo.SupportMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.adapter.FragmentTabAdapter;
import net.garvotro.mobile.support.activity.HelpWriteQnAActivity;

public class HelpFragment extends BaseFragment {
    /* Static Constants */
    private static final String LOG_TAG = HelpFragment.class.getSimpleName();

    /* Instance Variables */
    private boolean inquiryCallEnabled;
    /**
     * Filled only when the server allows phone inquiries; the call button dials it.
     */
    private String inquiryPhone;
    private ViewPager pager;
    private View floatingCallButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for code 13 arrive here because both the write button and QnA item clicks start
        // activities through this fragment; the QnA page at index 1 decides whether to reload.
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the result to the QnA fragment
        FragmentTabAdapter adapter = (FragmentTabAdapter) pager.getAdapter();
        adapter.getItem(1).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();

        applyToolbarStyle(13);
        setToolbarOptions(getString(R.string.help_title), false, false, false, false, false);
    }

    private void bindViews(View view) {
        // Runs asynchronously; its callback shows or hides floatingCallButton, which is assigned
        // further down in this method.
        fetchInquiryInfo();

        View divider = view.findViewById(R.id.help_tab_divider);
        final TabLayout tabs = view.findViewById(R.id.help_tablayout_menu);
        pager = (ViewPager) view.findViewById(R.id.help_pager_list);
        floatingCallButton = view.findViewById(R.id.help_faq_floating_call);
        View floatingWriteButton = view.findViewById(R.id.help_faq_floating_inquiry);


        floatingCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until the support info has enabled phone inquiry.
                if (inquiryCallEnabled) {
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call; a missing dialer app is only logged.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + inquiryPhone));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        AppLog.logErrorMessage(LOG_TAG, e.toString());
                    }
                }
            }
        });

        floatingWriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(getActivity(), HelpWriteQnAActivity.class);
                    // Request code 13 routes the result back through onActivityResult, which hands
                    // it to the QnA page.
                    startActivityForResult(intent, 13);
                } catch (ActivityNotFoundException e) {
                    AppLog.logErrorMessage(LOG_TAG, e.toString());
                }
            }
        });

        // The preference decides the layout. With QnA, the tab bar replaces the divider and the
        // write button shows. Without it, only the FAQ page is added and no page listener is
        // registered.
        if (PrefsUtil.getBoolean(getHostActivity(), "support_qna_use")) {
            // If both tabs are to be used
            tabs.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
            floatingWriteButton.setVisibility(View.VISIBLE);

            setupTabs(true);
            tabs.setupWithViewPager(pager);
            registerPageListener();
        } else {
            // If only the FAQ is to be used
            tabs.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
            floatingWriteButton.setVisibility(View.GONE);

            setupTabs(false);
        }
    }

    /**
     * Builds the pager's pages: FAQ at index 0 and, only when fullMenu is true, QnA at index 1,
     * then opens the FAQ page. Both child fragments get empty argument bundles.
     */
    private void setupTabs(boolean fullMenu) {

        // Initialize the argument bundle to pass to child fragments
        Bundle args = new Bundle();

        // Initialize the fragments
        HelpFaqFragment faqFragment = new HelpFaqFragment();
        faqFragment.setArguments(args);
        Bundle args1 = new Bundle();
        HelpQnaFragment qnaFragment = new HelpQnaFragment();
        qnaFragment.setArguments(args1);

        // Set pager adapter for view pager (Page setting)
        FragmentTabAdapter pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        pagerAdapter.addTab(faqFragment, getString(R.string.help_tab_faq));
        if (fullMenu) pagerAdapter.addTab(qnaFragment, getString(R.string.help_tab_qna));
        // Set the adapter and default page
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        // Mark the currently active faq fragment as initialized
        faqFragment.markInitialized();
    }

    private void registerPageListener() {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Work happens only once a swipe settles, not while dragging.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    FragmentTabAdapter adapter = (FragmentTabAdapter) pager.getAdapter();
                    Fragment activeFragment = adapter.getItem(pager.getCurrentItem());

                    // Index 0 is always the FAQ page and any other index the QnA page, matching
                    // the order in setupTabs. needsReload is set before loadList so the request
                    // omits the paging cursor and the adapter is rebuilt from page one, each time
                    // the QnA page settles.
                    if (pager.getCurrentItem() == 0) {
                        // Mark the faq fragment as initialized
                        ((HelpFaqFragment) activeFragment).markInitialized();
                    } else {
                        // Mark the qna fragment as initialized
                        ((HelpQnaFragment) activeFragment).markInitialized();
                        // Reload the list from the first page
                        ((HelpQnaFragment) activeFragment).needsReload = true;
                        ((HelpQnaFragment) activeFragment).loadList();
                    }
                }
            }
        });
    }


    /**
     * Reuses the FAQ list endpoint with no parameters and reads only its support info. A null
     * support info or an "N" flag hides the call button; any other flag shows it and stores the
     * inquiry number. A failure only logs and shows the message, leaving the button as laid out.
     */
    private void fetchInquiryInfo() {
        showLoadingDialog();

        final Context context = this.getContext();
        final ApiClient apiClient = new ApiClient(context);
        apiClient.post("/ptl/spt/spt/SupportMob/selectListFaq.mob", null, FaqResultMvo.class,
                new ApiClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object object, String info) {
                        dismissLoadingDialog();

                        if (object != null) {
                            FaqResultMvo result = (FaqResultMvo) object;
                            SupportMvo support = result.getSptInfo();
                            // The flag is trimmed and compared case-insensitively, so " n " also
                            // disables calls.
                            String encodedYn = support != null ? support.getInqTelConfYn().trim() : "N";
                            if ("N".equalsIgnoreCase(encodedYn)) { // If inquiry through phone is not allowed
                                floatingCallButton.setVisibility(View.GONE);
                                inquiryCallEnabled = false;
                            } else {
                                floatingCallButton.setVisibility(View.VISIBLE);
                                inquiryCallEnabled = true;
                                // Save Inquiry Phone Number
                                inquiryPhone = result.getSptInfo().getInqTelNo();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errMessage, String errCode) {
                        dismissLoadingDialog();
                        // Log error details
                        AppLog.logDebug(LOG_TAG, "onFailure / errorMsg = " + errMessage);
                        AppLog.logDebug(LOG_TAG, "onFailure / errorCode = " + errCode);

                        // Inform the user
                        showNotice(errMessage);
                    }
                });
    }

}
