/*
 * Lets the user pick one department from a two-level expandable list and returns the choice
 * through getSelectedDeptInfo. reload asks the presenter for the department list, and
 * recordSuccess receives a PrsDeptDetailMvo array. It fills checkedMap and selectedIds with every
 * id unchecked, builds the tree with setSiteList, then calls setupListeners to create the adapter
 * and apply the default site. Sites at level 1 become groups, and all their descendants, however
 * deep, are flattened into one child list per group. Group and child taps toggle one entry in the
 * shared checkedMap and uncheck every other, so at most one site is checked at a time.
 */
package net.garvotro.mobile.presurvey.survey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.garvotro.act.prs.cmm.mvo.PrsDeptDetailMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.widget.CommonEmptyView;
import net.garvotro.mobile.presurvey.survey.activity.SiteSelectActivity;
import net.garvotro.mobile.presurvey.survey.adapter.SiteAdapter;
import net.garvotro.mobile.presurvey.survey.contract.SiteSelectContract;
import net.garvotro.mobile.presurvey.survey.di.DaggerSiteSelectComponent;
import net.garvotro.mobile.presurvey.survey.di.SiteSelectModule;
import net.garvotro.mobile.presurvey.survey.main.SurveyFragment;

public class SurveySiteSelectView extends LinearLayout implements SiteSelectContract.SiteSelectRecorder {
    private static final String tag = SurveySiteSelectView.class.getSimpleName();

    private final Context context;
    /**
     * The Context is cast to SiteSelectActivity for dialogs and notices, so building this view
     * anywhere else throws ClassCastException.
     */
    private final SiteSelectActivity activity;

    /**
     * The flat list from the last non-empty reply; the group and child lists below hold references
     * to its elements.
     */
    private PrsDeptDetailMvo[] sites = new PrsDeptDetailMvo[0];
    private SiteAdapter adapter;

    private ExpandableListView siteListView;
    private CommonEmptyView emptyView;

    /**
     * -1 means there is no site to preselect. setDefaultDeptInfo sets it, and it is applied when
     * the list is built.
     */
    private int defaultDeptNid = -1;
    /**
     * Groups are the level-1 sites in reply order. childSites holds, at the same index, every
     * descendant of that group in one flat list, so the adapter always shows two levels whatever
     * the real depth.
     */
    private final List<PrsDeptDetailMvo> topLevelSites = new ArrayList<>();
    private final List<List<PrsDeptDetailMvo>> childSites = new ArrayList<>();

    /**
     * Scratch list that collectChildren appends to. setSiteList replaces it with a new list for
     * each group, so each group keeps its own children.
     */
    private List<PrsDeptDetailMvo> currentChildren = new ArrayList<>();
    /**
     * Every site id from the last load, in reply order; the tap handlers walk it to uncheck all
     * ids but one.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    /**
     * Maps each site id to its checked flag and is handed to the adapter as the same object. Every
     * loaded id gets an entry, starting at false.
     */
    private Map<Integer, Boolean> checkedMap = new HashMap<>();

    /**
     * -1 means no group is open; the expand listener uses it to keep at most one group open.
     */
    private int expandedGroup = -1; // 0, 1, 2, 3 ...

    /**
     * For each group index, the deepest level among that group's descendants, or 0 when the group
     * has none.
     */
    private final List<Integer> depthLevels = new ArrayList<>();

    SiteSelectContract.SiteSelectNavigator presenter = null;

    /**
     * Raises depthLevels[groupLevel] to the highest level found among descendants of siteDetail.
     * It recurses into every child, so this is bounded by the size of the subtree.
     */
    private void computeMaxLevel(PrsDeptDetailMvo siteDetail, PrsDeptDetailMvo[] sites, int groupLevel) {
        // Only setSiteList calls this, passing the same array as this.sites, so the null test and
        // the comparison read the same element. Parent links must form a tree, because a cycle
        // would recurse without end.
        for (int j = 0; j < sites.length; j++) {
            if ((null != this.sites[j].getUpperDeptNid()) && (sites[j].getUpperDeptNid().intValue() == siteDetail.getDeptNid())) {
                if (depthLevels.get(groupLevel) < sites[j].getDeptLvFgr().intValue()) {
                    depthLevels.set(groupLevel, sites[j].getDeptLvFgr());
                }
                computeMaxLevel(sites[j], sites, groupLevel);
            }
        }
    }

    /**
     * Appends every descendant of siteDetail to currentChildren depth first, each child just
     * before its own subtree, and stops descending at any node whose level is not below maxLevel.
     * Example: with child B at level 2, its child C at level 3 and maxLevel 3, the list gets B and
     * then C, and the code does not look below C.
     */
    private void collectChildren(PrsDeptDetailMvo siteDetail, PrsDeptDetailMvo[] sites, int maxLevel) {
        for (int j = 0; j < sites.length; j++) {
            if ((null != this.sites[j].getUpperDeptNid()) && (sites[j].getUpperDeptNid().intValue() == siteDetail.getDeptNid())) {
                currentChildren.add(sites[j]);
                if (maxLevel > sites[j].getDeptLvFgr()) {
                    collectChildren(sites[j], sites, maxLevel);
                }
            }
        }
    }

    public SurveySiteSelectView(Context context) {
        super(context);
        this.context = context;
        activity = ((SiteSelectActivity)this.context);
        init();
    }

    public SurveySiteSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        activity = ((SiteSelectActivity)this.context);
        init();
    }

    private void init() {
        bindPresenter();

        setupViews();
    }

    private void bindPresenter() {
        DaggerSiteSelectComponent.builder()
                .siteSelectModule(new SiteSelectModule(context, this))
                .build()
                .show(this);
    }

    private void setupViews() {
        inflate(getContext(), R.layout.fragment_presurvey_site_select_view, this);

        siteListView = (ExpandableListView) findViewById(R.id.site_listview);
        emptyView = (CommonEmptyView) findViewById(R.id.common_nodata_layout);
    }

    /**
     * Runs after each non-empty load: it builds a new adapter over the shared lists and the same
     * checkedMap, attaches the listeners, then applies the default site. Changing the map and
     * notifying the adapter is how the check marks change.
     */
    private void setupListeners() {
        adapter = new SiteAdapter(context, topLevelSites, childSites, checkedMap);
        siteListView.setAdapter(adapter);

        siteListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses the group that was open before, so at most one group stays expanded.
                if ((-1 != expandedGroup) && (groupPosition != expandedGroup)) {
                    siteListView.collapseGroup(expandedGroup);
                }

                expandedGroup = groupPosition;
            }
        });

        siteListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Toggles expansion by hand and returns true, so ExpandableListView does not also
                // run its own expand or collapse for this click.
                if (siteListView.isGroupExpanded(groupPosition)) {
                    siteListView.collapseGroup(groupPosition);
                } else {
                    siteListView.expandGroup(groupPosition);
                }

                PrsDeptDetailMvo site = adapter.getGroupItem(groupPosition);

                AppLog.logDebug(tag, "selected deptNid=" + site.getDeptNid());

                int deptNid = site.getDeptNid();

                // Toggles this site, then unchecks every other loaded id, so at most one site is
                // checked; tapping a checked site leaves none checked. id_ is unboxed for the !=
                // test against the int, so the comparison is by value.
                checkedMap.put(deptNid, !checkedMap.get(deptNid));
                for (Integer id_ : selectedIds) {
                    if ((id_ != deptNid) && (checkedMap.containsKey(id_))) {
                        checkedMap.put(id_, false);
                    }
                }

                return true;
            }
        });

        siteListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                PrsDeptDetailMvo site = adapter.getChildItem(groupPosition, childPosition);

                AppLog.logDebug(tag, "selected deptNid=" + site.getDeptNid());

                int deptNid = site.getDeptNid();

                checkedMap.put(deptNid, !checkedMap.get(deptNid));
                for (Integer id_ : selectedIds) {
                    if ((id_ != deptNid) && (checkedMap.containsKey(id_))) {
                        checkedMap.put(id_, false);
                    }
                }

                // Redraws the rows so the new check marks appear.
                adapter.notifyDataSetChanged();

                return true;
            }
        });

        if (-1 != defaultDeptNid) { // if default site is exist, apply it
            restoreSelection();
        }
    }

    /**
     * need to run after setupListeners
     */
    private void restoreSelection() {
        // Searches the groups first, then each child list in order, and checks only the first
        // match. A match in a child list also expands its group so the check is visible. Other
        // entries are not cleared here; they are all false right after setDeptSelectMap. An id
        // found nowhere leaves every site unchecked.
        boolean isFound = false;

        for (int i=0; i<topLevelSites.size(); i++) {
            PrsDeptDetailMvo site = topLevelSites.get(i);
            if (defaultDeptNid == site.getDeptNid().intValue()) {
                checkedMap.put(defaultDeptNid, true);
                adapter.notifyDataSetChanged();

                isFound = true;
                break;
            }
        }

        if (!isFound) {

            for (int i=0; i<childSites.size(); i++) {
                List<PrsDeptDetailMvo> sites = childSites.get(i);
                for (PrsDeptDetailMvo site_ : sites) {
                    if (defaultDeptNid == site_.getDeptNid().intValue()) {
                        siteListView.expandGroup(i);

                        checkedMap.put(defaultDeptNid, true);
                        adapter.notifyDataSetChanged();

                        isFound = true;
                        break;
                    }
                }

                if (isFound) {
                    break;
                }
            }
        }
    }

    /**
     * Resets both structures and marks every loaded id unchecked. A duplicate id shares one map
     * entry but appears twice in selectedIds.
     */
    private void setDeptSelectMap(PrsDeptDetailMvo[] sites) {
        checkedMap.clear();
        selectedIds.clear();
        for (int i=0; i<sites.length; i++) {
            checkedMap.put(sites[i].getDeptNid().intValue(), false);
            selectedIds.add(sites[i].getDeptNid().intValue());
        }
    }

    /**
     * Classifies the sites into a tree: top-level groups and the children of each group
     */
    private void setSiteList(PrsDeptDetailMvo[] sites) {
        // Any exception is only logged, leaving the lists as far as they were built. For example,
        // a site with a null level throws while being unboxed in step 1, so no groups after that
        // point are added.
        try {
            /* 0. data setting */
            this.sites = sites;
            topLevelSites.clear();
            childSites.clear();
            depthLevels.clear();

            /* 1. set Top Nodes that have fgr : 1 */
            for (int i = 0; i < this.sites.length; i++) {

                // Example: A at level 1, B at level 2 under A, C at level 3 under B, and D at
                // level 1 give groups [A, D], depthLevels [3, 0] and childSites [[B, C], []].
                if (1 == this.sites[i].getDeptLvFgr()) { // 1 means top node
                    topLevelSites.add(this.sites[i]);
                }
            }

            /* 2. compute max level of child lvfgr */
            for (int groupLevel = 0; groupLevel < topLevelSites.size(); groupLevel++) {
                // Starting at 0 means a group with no descendants keeps 0 and ends with an empty
                // child list.
                depthLevels.add(0);
                for (int j = 0; j < this.sites.length; j++) {
                    if ((null != this.sites[j].getUpperDeptNid()) && (this.sites[j].getUpperDeptNid().intValue() == topLevelSites.get(groupLevel).getDeptNid().intValue())) {

                        if (depthLevels.get(groupLevel) < this.sites[j].getDeptLvFgr()) {
                            depthLevels.set(groupLevel, this.sites[j].getDeptLvFgr());
                        }

                        // search all levels of lvfgr
                        computeMaxLevel(this.sites[j], sites, groupLevel);
                    }
                }
            }

            /* 3. search child nodes by grouplevel */
            for (int groupLevel = 0; groupLevel < topLevelSites.size(); groupLevel++) {
                // A new list for each group; reusing one list would make every group show the same
                // children.
                currentChildren = new ArrayList<>();

                for (int j = 0; j < this.sites.length; j++) {
                    if ((null != this.sites[j].getUpperDeptNid()) && (this.sites[j].getUpperDeptNid().intValue() == topLevelSites.get(groupLevel).getDeptNid().intValue())) {

                        currentChildren.add(this.sites[j]);

                        // search all child
                        collectChildren(this.sites[j], sites, depthLevels.get(groupLevel));
                    }
                }

                // one child list per group, also when the group has no children
                childSites.add(groupLevel, currentChildren);
            }
        } catch (Exception e) {
            AppLog.logDebug(tag, e.toString());
        }
    }

    /**
     * Opens the loading dialog before asking the presenter for the department list; both callbacks
     * below dismiss it.
     */
    public void reload() {
        activity.showLoadingDialog();
        presenter.loadDeptList();
    }

    /* ##### Presenter Callback ##### */
    @Override
    public void recordSuccess(Object object, String code) {
        AppLog.logDebug(tag, "onSuccess / resultCode = " + code);

        // A null reply changes nothing but the dialog.
        if (null != object) {
            PrsDeptDetailMvo[] sites = (PrsDeptDetailMvo[]) object;

            // An empty array shows the empty view and skips building the list, so the adapter
            // stays unset and sites empty.
            if (sites.length > 0) {
                siteListView.setVisibility(VISIBLE);
                emptyView.setVisibility(GONE);

                // The map is filled and the tree built before setupListeners, because
                // restoreSelection, called from there, walks topLevelSites and childSites and
                // marks the default in checkedMap.
                setDeptSelectMap(sites);
                setSiteList(sites);

                setupListeners();

            } else {
                siteListView.setVisibility(GONE);
                emptyView.setVisibility(VISIBLE);
            }
        }

        activity.dismissLoadingDialog();
    }

    @Override
    public void recordFailure(String message, String code) {
        AppLog.logDebug(tag, "onFailure / errorMsg = " + message);
        AppLog.logDebug(tag, "onFailure / errorCode = " + code);

        activity.dismissLoadingDialog();

        // On failure the list is hidden behind the empty view before the message is shown.
        siteListView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);

        activity.showNotice(message);
    }

    /**
     * Get associated presenter's reference
     *
     * @return Presenter
     */
    public SiteSelectContract.SiteSelectNavigator getPresenter() {
        return presenter;
    }

    /**
     * Takes the last checked id in selectedIds order; after any tap at most one is checked. It
     * then returns the loaded site with that id, or null when no site is checked.
     */
    public PrsDeptDetailMvo getSelectedDeptInfo() {
        int deptNid = -1;
        for (Integer id : selectedIds) {
            if ((checkedMap.containsKey(id)) && (checkedMap.get(id))) {
                deptNid = id;
            }
        }

        // Before any non-empty load, sites is still empty and nothing is found.
        for (int i=0; i<sites.length; i++) {
            if ((-1 != deptNid) && (deptNid == sites[i].getDeptNid())) {
                return sites[i];
            }
        }

        return null;
    }

    /**
     * -1 falls back to the site saved in SurveyFragment. The value takes effect only at the next
     * list build, since restoreSelection runs only from setupListeners.
     */
    public void setDefaultDeptInfo(int deptNid) {
        if (-1 == deptNid) {
            defaultDeptNid = SurveyFragment.savedDeptNid;
        } else {
            defaultDeptNid = deptNid;
        }
    }

    /**
     * Casts and forwards to the typed overload, so an argument that is not a SiteSelectNavigator
     * throws ClassCastException.
     */
    public void setPresenter(Object presenter) {
        setPresenter((SiteSelectContract.SiteSelectNavigator) presenter);
    }

    /**
     * Set associated presenter
     */
    public void setPresenter(SiteSelectContract.SiteSelectNavigator presenter) {
        this.presenter = presenter;
    }
}
