/*
 * Builds a side drawer that shows a three-level category tree fetched from the server, with a
 * spinner for switching between favorite categories. getCategoryData inflates the layout through
 * initView, then posts the selected category nid. dataCallback turns the returned array into a
 * mutable list and hands it to setData. setData refreshes the spinner, flattens the tree into
 * TreeNodeImpl rows through buildItems and binds them to a TreeNodeAdapter. The selected nid is
 * shared state: it seeds the request, the spinner's selected row and the leading expand-all entry,
 * and the spinner listener changes it.
 */
package net.garvotro.mobile.activity.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotro.cms.bcm.ctg.mvo.CateListMvo;
import com.garvotro.ptl.ctg.fvt.mvo.FvrtCtgrMvo;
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
import net.garvotro.mobile.category.CategoryContentsFragment;
import net.garvotro.mobile.ui.widget.ToastHelper;

public class CategorySubDrawer extends FrameLayout {

    private final String logTag = CategorySubDrawer.class.getSimpleName();
    /**
     * Flattened rows in tree order, each parent followed by its children. The adapter is built
     * over this same list, so setData clears and refills it rather than replacing it.
     */
    private List<TreeNodeImpl> items;
    private ListView listView;
    private TreeNodeAdapter adapter;
    private final Activity activity;
    private List<CateListMvo> categories;
    /**
     * Nid of the category the drawer shows. It is sent with the request, matched against favorites
     * to pick the spinner row, and given to the expand-all entry.
     */
    private int selectedCtgrNid;
    /**
     * Backs the spinner rows index for index, so a spinner position can be used directly as an
     * index into this list.
     */
    private List<FvrtCtgrMvo> favoriteCategories;

    private CommonSpinner spinner;

    public CategorySubDrawer(Activity activity, int ctgrNid) {
        super(activity);
        this.activity = activity;
        selectedCtgrNid = ctgrNid;
    }

    /**
     * Must run before updateSpinner or setData, because both use the spinner and list view that
     * exist only once left_sub_drawer has been inflated into this layout.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.left_sub_drawer,this,true);

        TextView headText = (TextView)findViewById(R.id.sub_drawer_header_tv2);
        headText.setText(TextFormatter.getLocalizedString(getContext(),"todo_filter_contents"));

        ImageView backIv =(ImageView)findViewById(R.id.sub_drawer_header_back_icon);
        // Goes back to the main drawer and has it refresh its menu.
        backIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)activity).showMainMenu();
                ((MainActivity)activity).mainMenuView.notifyMenuChanged();
            }
        });

        spinner = (CommonSpinner) findViewById(R.id.sub_drawer_spinner);
        spinner.setListener(new CommonSpinner.SelectionListener() {
            @Override
            public void onItemChosen(int position) {
                // The position comes from the spinner whose rows updateSpinner built from
                // favoriteCategories, so the same index picks the matching favorite.
                FvrtCtgrMvo clickedCtgr = favoriteCategories.get(position);
                int categoryNid = clickedCtgr.getCtgrNid();
                // Choosing the row already shown does nothing; otherwise the activity is asked to
                // show the newly chosen category.
                if (selectedCtgrNid != categoryNid) {
                    selectedCtgrNid = categoryNid;
                    ((MainActivity)activity).showCategory(selectedCtgrNid);
                }
            }
        });
    }

    /**
     * Attached only to expand buttons of rows that have children. It reads the row's node from the
     * button tag set in the view factories, finds that node in the adapter, toggles it, and reruns
     * the adapter's loader so the visible rows follow.
     */
    OnClickListener expandClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            TreeNodeImpl item = (TreeNodeImpl) v.getTag();

            final int position = ((TreeNodeAdapter) listView.getAdapter()).positionOf(item);
            ((TreeNodeAdapter) listView.getAdapter()).toggleNode(position);
            ((TreeNodeAdapter) listView.getAdapter()).newLoader().load();
        }
    };

    /**
     * Appends rows to items, which setData has already created and cleared. The given list is
     * changed too: an entry is inserted at index 0, so the list must be mutable, and a fixed-size
     * Arrays.asList view would throw UnsupportedOperationException.
     */
    public void buildItems(List<CateListMvo> list) {

        // The "expand all" entry always comes first
        CateListMvo cateListMvo = new CateListMvo();
        cateListMvo.setCtgrNm(activity.getString(R.string.category_expand_all));
        // The entry carries the selected nid, so clicking it opens the current category itself.
        cateListMvo.setCtgrNid(selectedCtgrNid);
        list.add(0, cateListMvo);

        for (int i = 0; i < list.size(); i++) {

            // Top-level rows get level 2, their children level 3 and grandchildren level 4. The
            // click handler later passes this level on as the depth.
            TreeNodeImpl node1 = new TreeNodeImpl(2, list.get(i), null,
                    new ViewFactory() {

                        @Override
                        public View createView(TreeNodeImpl node) {
                            View v = LayoutInflater.from(activity).inflate(R.layout.item_sub_menu, null);

                            TextView tvMenuTitleDepth1 = (TextView) v.findViewById(R.id.sub_menu_tv_menu_title);
                            tvMenuTitleDepth1.setTextColor(activity.getResources().getColor(R.color.common_text_primary));
                            String ctgrNm = TextFormatter.emptyIfBlank(((CateListMvo) node.getData()).getCtgrNm());
                            tvMenuTitleDepth1.setText(ctgrNm);

                            ImageView expandBtn = (ImageView) v.findViewById(R.id.sub_menu_iv_menu_title_btn);
                            FrameLayout expBtn = (FrameLayout) v.findViewById(R.id.sub_menu_exp_btn);
                            // The expand-all row is recognised by its label alone, not by its nid,
                            // and never gets a clickable expand button.
                            if (ctgrNm.equals(activity.getString(R.string.category_expand_all))) {
                                expandBtn.setImageResource(R.drawable.list_text_btn_arrow);
                            }
                            else if (((CateListMvo) node.getData()).getCtgrList() != null && ((CateListMvo) node.getData()).getCtgrList().size() > 0) {
                                expBtn.setTag(node);
                                expBtn.setOnClickListener(expandClickListener);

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

            // Toggled once as it is built, before its children are added, so each top-level node
            // starts in the opposite of its default expanded state.
            node1.toggle();
            items.add(node1);

            // Children are added straight after their parent, giving the depth-first order that
            // the adapter shows.
            if(list.get(i).getCtgrList() != null && list.get(i).getCtgrList().size() > 0) {

                List<CateListMvo> childList = list.get(i).getCtgrList();

                int childSize = childList.size();

                for (int j=0; j<childSize; j++) {

                    TreeNodeImpl node2 = new TreeNodeImpl(3, childList.get(j), node1,
                            new ViewFactory() {

                                @Override
                                public View createView(TreeNodeImpl node) {
                                    View v = LayoutInflater.from(activity).inflate(R.layout.item_sub_menu, null);
                                    View divider = v.findViewById(R.id.sub_menu_view_divider);
                                    divider.setBackgroundColor(getResources().getColor(R.color.black_opa_5));

                                    TextView tvMenuTitleDepth2 = (TextView) v.findViewById(R.id.sub_menu_tv_menu_title);

                                    // Three spaces of indent mark the second level; trim strips
                                    // them again before the label check below.
                                    String ctgrNm = "   ".concat(TextFormatter.emptyIfBlank(((CateListMvo) node.getData()).getCtgrNm()));
                                    tvMenuTitleDepth2.setText(ctgrNm);

                                    ImageView expandBtn = (ImageView) v.findViewById(R.id.sub_menu_iv_menu_title_btn);
                                    FrameLayout expBtn = (FrameLayout) v.findViewById(R.id.sub_menu_exp_btn);
                                    if (ctgrNm.trim().equals(activity.getString(R.string.category_expand_all))) {
                                        expandBtn.setImageResource(R.drawable.list_text_btn_arrow);
                                    }
                                    else if (((CateListMvo) node.getData()).getCtgrList() != null && ((CateListMvo) node.getData()).getCtgrList().size() > 0) {
                                        expBtn.setTag(node);
                                        expBtn.setOnClickListener(expandClickListener);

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

                    items.add(node2);

                    // Third-level rows are the deepest built, and any lists they hold are not
                    // read.
                    if (childList.get(j).getCtgrList() != null && childList.get(j).getCtgrList().size() > 0) {

                        List<CateListMvo> childList2 = childList.get(j).getCtgrList();

                        int childSize2 = childList2.size();

                        for (int z=0; z<childSize2; z++) {

                            TreeNodeImpl node3 = new TreeNodeImpl(4, childList2.get(z), node2,
                                    new ViewFactory() {

                                        @Override
                                        public View createView(TreeNodeImpl node) {
                                            View v = LayoutInflater.from(activity).inflate(R.layout.item_sub_menu, null);
                                            View divider = v.findViewById(R.id.sub_menu_view_divider);
                                            // Deepest rows have no divider and no expand icon,
                                            // since nothing is built below them.
                                            divider.setVisibility(View.GONE);

                                            TextView tvMenuTitleDepth3 = (TextView) v.findViewById(R.id.sub_menu_tv_menu_title);

                                            String ctgrNm = "      ".concat(TextFormatter.emptyIfBlank(((CateListMvo) node.getData()).getCtgrNm()));
                                            tvMenuTitleDepth3.setText(ctgrNm);

                                            ImageView expandBtn = (ImageView) v.findViewById(R.id.sub_menu_iv_menu_title_btn);
                                            expandBtn.setVisibility(View.GONE);

                                            return v;
                                        }
                                    });

                            items.add(node3);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the spinner from the activity's favorite category list. The selected row is the
     * last favorite whose nid equals selectedCtgrNid, or 0 if none does. For nids 5, 9, 12 and
     * selection 9, the loop leaves selectedIndex at 1; for selection 7 it stays 0.
     */
    public void updateSpinner() {
        favoriteCategories = ((MainActivity) activity).loadMainMenu().getAllCtgrList();

        String[] items = new String[favoriteCategories.size()];
        int selectedIndex = 0;
        int index = 0;
        Iterator<FvrtCtgrMvo> iterator = favoriteCategories.iterator();
        while (iterator.hasNext()) {
            FvrtCtgrMvo category = iterator.next();
            items[index] = TextFormatter.emptyIfBlank(category.getCtgrNm());
            selectedIndex = category.getCtgrNid() == selectedCtgrNid ? index : selectedIndex;
            ++index;
        }
        spinner.setItems(items, null);
        spinner.setSelection(selectedIndex);
    }

    /**
     * Inflates the view, shows the loading dialog and posts the selected nid. Both branches of
     * dataCallback close the dialog, and the success branch passes the result to setData.
     */
    public void getCategoryData() {
        initView();

        ((MainActivity)activity).showLoadingDialog();
        ApiClient client = new ApiClient(activity);
        ApiRequest req = new ApiRequest();
        req.put("ctgrNid", selectedCtgrNid);

        client.post("/cms/bcm/ctg/CateMob/selectListSubCate.mob", req, CateListMvo[].class, dataCallback);
    }

    /**
     * Rebuilds items on every call, in the list the adapter was given. The adapter and the
     * item-click listener are created only once; a later call rebuilds the adapter's visible rows.
     */
    public void setData(List<CateListMvo> list) {
        updateSpinner();

        // Looked up on every call; the view comes from the layout inflated by initView.
        listView = (ListView) findViewById(R.id.sub_menu_listView);

        if (items == null) {
            items = new ArrayList<TreeNodeImpl>();
        } else {
            items.clear();
        }

        buildItems(list);

        if (adapter == null) {
            adapter = new TreeNodeAdapter(items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    TreeNodeImpl node = (TreeNodeImpl) adapter.getNode(position);

                    String title = ((CateListMvo) node.getData()).getCtgrNm();
                    // The subtitle is the name shown in the spinner row, that is, the current
                    // favorite.
                    String ctgrSubTitle = spinner.getSelectedItem().toString();

                    int nid = ((CateListMvo) node.getData()).getCtgrNid();
                    int ctgrDepth = node.getLevel();

                    // An "expand all" entry opens one level up, titled after the entry before it
                    if (getResources().getString(R.string.category_expand_all).equals(((CateListMvo) node.getData()).getCtgrNm())) {
                        ctgrDepth -= 1;
                        // Example: the expand-all row sits at position 0 at level 2, so it opens
                        // at depth 1. Since no row comes before it, it keeps its own label as the
                        // title.
                        if (position != 0) {
                            title = ((CateListMvo) ((TreeNodeImpl) adapter.getNode(position -1)).getData()).getCtgrNm();
                        }
                    }

                    CategoryContentsFragment.launchCategory(activity, ctgrDepth, nid, title, ctgrSubTitle,false, true);
                }
            });
        } else {
            // The adapter already holds items, so only its visible-node list is recomputed from
            // the refilled rows.
            adapter.setVisibleNodes(adapter.buildVisibleNodes());
        }
        adapter.notifyDataSetChanged();
    }

    private final ApiClient.ResultCallback dataCallback = new ApiClient.ResultCallback() {
        @Override
        public void onResult(Object objectMvo, String resultMsg) {
            AppLog.logDebug(logTag, "onSuccess / objectMvo = " + objectMvo);
            ((MainActivity) activity).dismissLoadingDialog();

            try {
                // A null or wrongly typed result throws here and is only logged, leaving the
                // drawer's rows as they were.
                CateListMvo[] data = (CateListMvo[]) objectMvo;
                List<CateListMvo> newList = Arrays.asList(data);
                // Copied into an ArrayList because buildItems inserts into the list, which the
                // fixed-size Arrays.asList view would reject.
                categories = new ArrayList<>(newList);
                setData(categories);
            } catch (Exception e) {
                AppLog.logException(logTag, e);
            }
        }

        @Override
        public void onResult(String errorMessage, String exceptionType) {
            AppLog.logErrorMessage(logTag, "errorMsg : " + errorMessage);
            ((MainActivity) activity).dismissLoadingDialog();

            ToastHelper.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    };
}
