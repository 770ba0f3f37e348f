/*
 * Builds a side drawer that shows course groups fetched from the server as a two-level tree, with
 * a spinner listing the main menu's course groups. getCourseGroupData inflates the layout through
 * initView and posts the selected group nid. dataCallback copies the returned array into
 * courseGroups and starts LoadCourseGroupTask, whose onPostExecute calls showGroups on the main
 * thread. showGroups refreshes the spinner, flattens groups and their subgroups into TreeNodeImpl
 * rows through buildItems, and binds them to a TreeNodeAdapter. selectedGroupNid is shared by the
 * request, the spinner selection and the leading expand-all row.
 */
package net.garvotro.mobile.activity.view;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotro.ptl.lms.crs.mvo.PtlLmsCrsGrpMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.tree.TreeNodeAdapter;
import net.garvotro.libedutto.widget.tree.TreeNodeImpl;
import net.garvotro.libedutto.widget.tree.ViewFactory;
import net.garvotro.libedutto.widget.spinner.CommonSpinner;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.ui.widget.ToastHelper;

public class CourseGroupSubDrawer extends FrameLayout {

    private final String logTag = CourseGroupSubDrawer.class.getSimpleName();
    /**
     * Flattened rows, each group followed by its subgroups. The adapter keeps this list, so it is
     * cleared and refilled, never replaced.
     */
    private List<TreeNodeImpl> items;
    private ListView listView;
    private TreeNodeAdapter adapter;
    private final Context context;
    /**
     * Spinner source, set by updateSpinner; spinner positions index straight into it.
     */
    private List<PtlLmsCrsGrpMvo> groups;
    /**
     * Latest server result, kept so that LoadCourseGroupTask can hand it to showGroups.
     */
    private List<PtlLmsCrsGrpMvo> courseGroups;
    private int selectedGroupNid;

    private CommonSpinner spinner;

    public CourseGroupSubDrawer(Context context, int grpNid) {
        super(context);
        this.context = context;
        selectedGroupNid = grpNid;
    }

    /**
     * Must come before updateSpinner and showGroups, which use the spinner and list view from the
     * inflated left_sub_drawer layout.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.left_sub_drawer,this,true);

        TextView headText = (TextView)findViewById(R.id.sub_drawer_header_tv2);
        headText.setText(TextFormatter.getLocalizedString(getContext(),"todo_filter_process"));

        ImageView backIv =(ImageView)findViewById(R.id.sub_drawer_header_back_icon);
        backIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)context).showMainMenu();
                ((MainActivity)context).mainMenuView.notifyMenuChanged();
            }
        });

        spinner = (CommonSpinner)findViewById(R.id.sub_drawer_spinner);
        spinner.setListener(new CommonSpinner.SelectionListener() {
            @Override
            public void onItemChosen(int position) {
                // The position indexes groups, which updateSpinner used to fill the spinner rows
                // in the same order.
                PtlLmsCrsGrpMvo crsGrpMvo = groups.get(position);
                int crsGrpNid = crsGrpMvo.getCrsGrpNid();
                // Choosing the group already shown does nothing; otherwise the activity switches
                // to the new group.
                if (selectedGroupNid != crsGrpNid) {
                    selectedGroupNid = crsGrpNid;
                    ((MainActivity)context).showCourseGroup(selectedGroupNid);
                }
            }
        });
    }

    /**
     * Attached only to expand buttons of top-level rows that have subgroups. It finds the tagged
     * node in the adapter, toggles it, and reruns the adapter's loader so the visible rows follow.
     */
    OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            TreeNodeImpl item = (TreeNodeImpl) v.getTag();

            final int position = ((TreeNodeAdapter) listView.getAdapter()).positionOf(item);
            ((TreeNodeAdapter) listView.getAdapter()).toggleNode(position);
            ((TreeNodeAdapter) listView.getAdapter()).newLoader().load();
        }
    };

    /**
     * Appends rows to items, which must already exist. It also inserts an entry at index 0 of the
     * given list, so that list has to be mutable.
     */
    public void buildItems(List<PtlLmsCrsGrpMvo> list) {

        // The "expand all" entry always comes first
        PtlLmsCrsGrpMvo crsGrpMvo = new PtlLmsCrsGrpMvo();
        crsGrpMvo.setCrsGrpNm(context.getString(R.string.category_expand_all));
        // The entry carries the selected nid, so clicking it opens the current group itself.
        crsGrpMvo.setCrsGrpNid(selectedGroupNid);
        list.add(0, crsGrpMvo);

        for (int i = 0; i < list.size(); i++) {

            // Groups get level 2 and subgroups level 3; the click handler passes this level on as
            // the depth.
            TreeNodeImpl node1 = new TreeNodeImpl(2, list.get(i), null,
                    new ViewFactory() {

                        @Override
                        public View createView(TreeNodeImpl node) {
                            View v = LayoutInflater.from(context).inflate(R.layout.item_sub_menu, null);

                            TextView tvMenuTitleDepth1 = (TextView) v.findViewById(R.id.sub_menu_tv_menu_title);
                            tvMenuTitleDepth1.setTextColor(context.getResources().getColor(R.color.common_text_primary));
                            String crsGrpNm = ((PtlLmsCrsGrpMvo) node.getData()).getCrsGrpNm();
                            tvMenuTitleDepth1.setText(crsGrpNm);

                            ImageView expandBtn = (ImageView) v.findViewById(R.id.sub_menu_iv_menu_title_btn);
                            FrameLayout expBtn = (FrameLayout) v.findViewById(R.id.sub_menu_exp_btn);
                            // The name may be null here, so it is checked before being compared
                            // with the expand-all label, which alone marks that row.
                            if (crsGrpNm != null && crsGrpNm.equals(context.getString(R.string.category_expand_all))) {
                                expandBtn.setImageResource(R.drawable.list_text_btn_arrow);
                            }
                            else if (((PtlLmsCrsGrpMvo) node.getData()).getSubGroupList() != null
                                    && ((PtlLmsCrsGrpMvo) node.getData()).getSubGroupList().size() > 0) {
                                // Only groups with at least one subgroup get a clickable expand
                                // button, whose icon follows the node's expanded state.
                                expBtn.setTag(node);
                                expBtn.setOnClickListener(itemClickListener);

                                if (node.isExpanded()) {
                                    expandBtn.setImageResource(R.drawable.ic_accordion_arrow_up);
                                } else {
                                    expandBtn.setImageResource(R.drawable.ic_accordion_arrow_down);
                                }

                            } else {
                                expandBtn.setImageResource(R.drawable.list_text_btn_arrow);
                            }
                            return v;
                        }
                    });

            // Toggled once as it is built, so each group starts in the opposite of its default
            // expanded state.
            node1.toggle();
            items.add(node1);

            // Subgroups directly follow their group and are the deepest level; any lists they hold
            // are not read.
            if(list.get(i).getSubGroupList() != null && list.get(i).getSubGroupList().size() > 0) {

                List<PtlLmsCrsGrpMvo> childList = list.get(i).getSubGroupList();

                int childSize = childList.size();

                for (int j=0; j<childSize; j++) {

                    TreeNodeImpl node2 = new TreeNodeImpl(3, childList.get(j), node1,
                            new ViewFactory() {

                                @Override
                                public View createView(TreeNodeImpl node) {
                                    View v = LayoutInflater.from(context).inflate(R.layout.item_sub_menu, null);
                                    View divider = v.findViewById(R.id.sub_menu_view_divider);
                                    divider.setBackgroundColor(getResources().getColor(R.color.black_opa_5));

                                    TextView tvMenuTitleDepth2 = (TextView) v.findViewById(R.id.sub_menu_tv_menu_title);

                                    String crsGrpNm = ((PtlLmsCrsGrpMvo) node.getData()).getCrsGrpNm();

                                    // Only a real name is indented, so a null or empty name shows
                                    // as empty text rather than bare spaces.
                                    if (crsGrpNm != null && !crsGrpNm.isEmpty()) {
                                        crsGrpNm = "   ".concat(crsGrpNm);
                                    } else {
                                        crsGrpNm = "";
                                    }

                                    tvMenuTitleDepth2.setText(crsGrpNm);

                                    ImageView expandBtn = (ImageView) v.findViewById(R.id.sub_menu_iv_menu_title_btn);
                                    // Subgroup rows never show an expand icon.
                                    expandBtn.setVisibility(View.GONE);

                                    return v;
                                }
                            });

                    items.add(node2);
                }
            }
        }
    }

    /**
     * Rebuilds the rows on every call, into the list the adapter was given. The adapter and
     * row-click listener are created on the first call only; later calls recompute its visible
     * nodes.
     */
    public void showGroups(List<PtlLmsCrsGrpMvo> groupList, int position) {
        updateSpinner();

        listView = (ListView) findViewById(R.id.sub_menu_listView);

        if (items == null) {
            items = new ArrayList<TreeNodeImpl>();
        } else {
            items.clear();
        }

        buildItems(groupList);

        if (adapter == null) {
            adapter = new TreeNodeAdapter(items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    TreeNodeImpl node = (TreeNodeImpl) adapter.getNode(position);

                    int nid = ((PtlLmsCrsGrpMvo) node.getData()).getCrsGrpNid();
                    String title = ((PtlLmsCrsGrpMvo) node.getData()).getCrsGrpNm();
                    // The subtitle is the name of the group shown in the spinner.
                    String ctgrSubTitle = spinner.getSelectedItem().toString();
                    int ctgrDepth = node.getLevel();

                    // An "expand all" entry opens one level up, titled after the entry before it
                    if (getResources().getString(R.string.category_expand_all).equals(((PtlLmsCrsGrpMvo) node.getData()).getCrsGrpNm())) {
                        // Example: the expand-all row at position 0, level 2, opens at depth 1. No
                        // row precedes it, so it keeps its own label as the title.
                        ctgrDepth -= 1;
                        if (position != 0) {
                            title = ((PtlLmsCrsGrpMvo) ((TreeNodeImpl) adapter.getNode(position -1)).getData()).getCrsGrpNm();
                        }
                    }

                    ((MainActivity)context).openCourse(ctgrDepth, nid, title, ctgrSubTitle, true);
                }
            });
        } else {
            adapter.setVisibleNodes(adapter.buildVisibleNodes());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The selection is the last group whose nid equals selectedGroupNid, or 0 if none does. For
     * nids 3, 8 and selection 8, selectedIndex ends at 1.
     */
    public void updateSpinner() {
        groups = ((MainActivity)context).loadMainMenu().getCrgGrpList();
        String[] items = new String[groups.size()];
        int selectedIndex = 0;
        int index = 0;
        Iterator<PtlLmsCrsGrpMvo> iterator = groups.iterator();
        while (iterator.hasNext()) {
            PtlLmsCrsGrpMvo group = iterator.next();
            items[index] = TextFormatter.emptyIfBlank(group.getCrsGrpNm());
            selectedIndex = group.getCrsGrpNid() == selectedGroupNid ? index : selectedIndex;
            ++index;
        }
        spinner.setItems(items, null);
        spinner.setSelection(selectedIndex);
    }

    /**
     * Inflates the view, shows the loading dialog and posts the selected group nid; both branches
     * of dataCallback close the dialog.
     */
    public void getCourseGroupData() {
        initView();

        ((MainActivity)context).showLoadingDialog();
        ApiClient client = new ApiClient(context);
        ApiRequest req = new ApiRequest();
        req.put("crsGrpNid", selectedGroupNid);

        client.post("/ptl/lms/crs/CourseMob/selectListCourseGroup.mob", req, PtlLmsCrsGrpMvo[].class, dataCallback);
    }

    private final ApiClient.ResultCallback dataCallback = new ApiClient.ResultCallback() {
        @Override
        public void onResult(Object objectMvo, String resultMsg) {
            AppLog.logDebug(logTag, "onSuccess / objectMvo = " + objectMvo);
            ((MainActivity) context).dismissLoadingDialog();

            try {
                // A null or wrongly typed result throws here and is only logged.
                PtlLmsCrsGrpMvo[] data = (PtlLmsCrsGrpMvo[]) objectMvo;
                List<PtlLmsCrsGrpMvo> newList = Arrays.asList(data);
                // Copied into an ArrayList because buildItems inserts into the list, which the
                // fixed-size Arrays.asList view would reject.
                courseGroups = new ArrayList<>(newList);
                // The rows are built later, in the task's onPostExecute, rather than here.
                new LoadCourseGroupTask().execute();
            } catch (Exception e) {
                AppLog.logException(logTag, e);
            }
        }

        @Override
        public void onResult(String errorMessage, String exceptionType) {
            // Failure path: closes the dialog opened in getCourseGroupData and shows the server's
            // message as a short toast.
            AppLog.logErrorMessage(logTag, "errorMsg : " + errorMessage);
            ((MainActivity) context).dismissLoadingDialog();

            ToastHelper.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Defers showGroups to onPostExecute. AsyncTask runs that on the main thread after
     * doInBackground, which here only logs, has finished.
     */
    class LoadCourseGroupTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            AppLog.logDebug(logTag, "doInBackground");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Uses the list that dataCallback saved before it started the task.
            showGroups(courseGroups, 0);
        }
    }
}
