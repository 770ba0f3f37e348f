/*
 * Shows one pageable list of certificates whose kind comes from the "type" argument, where
 * "history" and "scheduled" select different server paths. onViewCreated sets up the RecyclerView,
 * adapter and scroll listener, then asks for the first page with no cursor. Paging runs on three
 * flags shared by the scroll listener and the request callbacks. onScrolled sets loadingMore when
 * the last row is visible and noMoreData is clear; when scrolling goes idle, the next request is
 * sent, keyed on the last item, unless one is already in flight. The first page's result, or a
 * failure, goes to the optional DataCallback.
 */
package net.garvotro.mobile.certificate.fragments;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotro.ptl.lms.crt.mvo.CertificateHistoryMvo;
import com.garvotro.ptl.lms.crt.mvo.CertificateMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.widget.ToolbarFragment;
import net.garvotro.mobile.adapter.CertificateListAdapter;

public class CertificateListFragment extends ToolbarFragment {
    /**
     * Adds nothing beyond the constructor; it only gives the adapter field a type local to this
     * fragment.
     */
    private class CertificateItemAdapter extends CertificateListAdapter {
        public CertificateItemAdapter(Context context, OnItemClickListener onItemClickListener) {
            super(context, onItemClickListener);
        }
    }

    /**
     * The callback is kept in a field, not in the Bundle. Callers then set "type" with
     * setArguments, which replaces the empty Bundle made here.
     */
    public static CertificateListFragment newInstance(CertificateTabsFragment.DataCallback l) {
        final Bundle arguments = new Bundle();
        CertificateListFragment fragment = new CertificateListFragment();
        fragment.setArguments(arguments);
        fragment.dataCallback = l;
        return fragment;
    }
    private View emptyView;
    private RecyclerView recyclerView;
    private CertificateItemAdapter adapter;
    private ApiClient requestClient;

    /**
     * Set by onScrolled once the last row shows and cleared when a result or failure arrives.
     * While it is set, the idle-scroll handler fetches the next page.
     */
    private boolean loadingMore;
    /**
     * Set when a later page comes back empty, which stops onScrolled from setting loadingMore
     * again. A later page with items clears it.
     */
    private boolean noMoreData;
    /**
     * True from the start of a request until either callback runs, so an idle scroll never starts
     * a second request for the same page.
     */
    private boolean requestInFlight;

    /**
     * Null for the history list. The scheduled list uses it to let the tabs fragment react to the
     * first page.
     */
    private CertificateTabsFragment.DataCallback dataCallback;

    /**
     * Posts one page request and appends the result to the adapter. The first call passes 0 and
     * nulls, so no cursor fields are sent. Later calls pass the last loaded item's id and date
     * range as crtfsNid, crtfsStrDtm and crtfsEndDtm.
     */
    private void loadCertificates(int nid, String strDate, String endDate) {
        showLoading();
        requestInFlight = true;

        ApiRequest request = new ApiRequest();

        if (nid > 0 && !TextUtils.isEmpty(strDate) && !TextUtils.isEmpty(strDate)) {
            request.put("crtfsNid", nid);
            request.put("crtfsStrDtm", strDate);
            request.put("crtfsEndDtm", endDate);
        }

        // Stays empty when "type" is neither value. The type is read from the Bundle the tabs
        // fragment sets after newInstance.
        String path = "";

        if ("history".equals(getArguments().getString("type"))) {
            path = "/ptl/lms/crt/Certificate/selectListHistoryCertificate.mob";
        } else if ("scheduled".equals(getArguments().getString("type"))) {
            path = "/ptl/lms/crt/Certificate/selectListScheduledCertificate.mob";
        }

        requestClient.post(path, request, CertificateHistoryMvo[].class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object entity, String header) {
                CertificateHistoryMvo[] mvos = (CertificateHistoryMvo[]) entity;
                requestInFlight = false;
                // An empty adapter means this is the first page. Only the first page notifies
                // dataCallback and chooses between the list and the empty view.
                if (adapter.getItemCount() == 0) {
                    if (dataCallback != null) {
                        dataCallback.onResult(mvos);
                    }
                    if (mvos == null || mvos.length == 0) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        // This return leaves loadingMore as it was; the loading indicator is
                        // cleared before returning.
                        hideLoading();
                        return;
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    // For later pages an empty response marks the end. For example, after two full
                    // pages, a third with zero items sets noMoreData, so reaching the bottom again
                    // no longer sets loadingMore.
                    if (mvos == null || mvos.length == 0) {
                        noMoreData = true;
                    } else {
                        noMoreData = false;
                    }
                }

                adapter.addHistory(mvos);
                adapter.notifyDataSetChanged();

                // Cleared only after the append, so the next page is fetched once the user scrolls
                // to the new last row and stops.
                loadingMore = false;
                hideLoading();
            }

            @Override
            public void onFailure(String message, String code) {
                // Failure reports null to dataCallback only on the first page. The tabs fragment treats
                // null as empty and removes the scheduled tab.
                requestInFlight = false;
                loadingMore = false;
                if (dataCallback != null && adapter.getItemCount() == 0) {
                    dataCallback.onResult(null);
                }

                hideLoading();
                // Shown for later pages too; the rows already loaded stay in the list.
                showNotice(message);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        useDrawBehindBars();
        useLightStatusBarIcons();

        super.onCreate(savedInstanceState);

        // Made once per fragment and reused for every page request; it is built from the host
        // activity.
        requestClient = new ApiClient(getHostActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so this call does not apply the root's layout parameters from
        // the XML.
        View view = inflater.inflate(R.layout.fragment_certification_list, null, false);
        if (getListener() != null) {
            // 4 is passed as given, the same value the tabs fragment sends.
            getListener().onSelected(4);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_certification_list);
        emptyView = view.findViewById(R.id.view_empty);

        // A one-column grid lays rows out as a vertical list. GridLayoutManager extends
        // LinearLayoutManager, which the cast in onScrolled relies on.
        GridLayoutManager layoutManager = new GridLayoutManager(getHostActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Waiting for the idle state means a fling past the end sends one request, not one
                // per scroll event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (loadingMore && !requestInFlight) {
                        CertificateMvo mvo = adapter.getLastItem();
                        loadCertificates(mvo.getCrtfsNid(), mvo.getCrtfsStrDtm(), mvo.getCrtfsEndDtm());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // For example, with 20 items the check passes when position 19 is the last one
                // visible.
                if (layoutManager.findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1) {
                    if (!noMoreData) {
                        loadingMore = true;
                    }
                }
            }
        });
        adapter = new CertificateItemAdapter(getHostActivity(), new CertificateListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CertificateMvo mvo) {
                getHostActivity().showLoadingDialog();

                FragmentManager fragmentManager = getHostActivity().getFragmentManager();
                CertificationGuideDialog dialog = new CertificationGuideDialog();
                Bundle arguments = new Bundle();
                // The dialog reads these two keys: the name for its title and the id for its guide
                // request.
                arguments.putString("certificateName", mvo.getCrtfsNm());
                arguments.putInt("crtfsNid", mvo.getCrtfsNid());
                dialog.setArguments(arguments);
                dialog.show(fragmentManager, "CertificationGuideDialogFragment");

                // Runs right after show() queues the dialog. CertificationGuideDialog also
                // dismisses the loading dialog when its own request finishes.
                getHostActivity().dismissLoadingDialog();
            }
        });

        recyclerView.setAdapter(adapter);

        // First page: an id of 0 and null dates leave out the cursor fields.
        loadCertificates(0, null, null);
    }
}
