/*
 * Fetches the top-level categories each time the view is created and shows them in a grid; tapping
 * an entry opens that category's contents. loadCategories posts the request, and requestCallback
 * stores the answer in categories and then calls showCategories. openCategory later indexes the
 * same list by grid position.
 */
package net.garvotro.mobile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.garvotro.cms.bcm.ctg.mvo.CateMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.adapter.CategoryAdapter2;
import net.garvotro.mobile.category.CategoryContentsFragment;

public class CategoryFragment extends BaseFragment {

    private final String TAG = CategoryFragment.class.getSimpleName();

    private GridView categoryGrid;

    private List<CateMvo> categories;

    private final ApiClient.ResultCallback requestCallback = new ApiClient.ResultCallback() {
        @Override
        public void onSuccess(Object objectMvo, String resultMessage) {
            dismissLoadingDialog();
            AppLog.logDebug(TAG, "onSuccess / objectMvo = " + objectMvo);
            // The array is copied into an ArrayList because Arrays.asList only wraps it at a fixed
            // size. If the cast or the copy throws, the exception is logged and categories keeps
            // its previous value, which may be null.
            try {
                CateMvo[] array = (CateMvo[]) objectMvo;
                List<CateMvo> list = Arrays.asList(array);

                categories = new ArrayList<>(list);
            } catch (Exception ex) {
                AppLog.logException(TAG, ex);
            }

            // Runs even after a failed cast, so the grid is made visible either way.
            showCategories();
        }

        @Override
        public void onFailure(String resultMessage, String errorCode) {
            dismissLoadingDialog();
            AppLog.logDebug(TAG, "onFailure / errorMsg = " + resultMessage);
            AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);

            showNotice(resultMessage);
        }
    };

    //////////////////////////////////////////////////////////////////////////////
    // view init and setup
    //////////////////////////////////////////////////////////////////////////////

    private void bindViews(View parent) {

        categoryGrid = (GridView) parent.findViewById(R.id.categoryGrid);
    }

    //////////////////////////////////////////////////////////////////////////////
    // 카테고리목록 DATA 조회
    //////////////////////////////////////////////////////////////////////////////

    private void loadCategories() {

        showLoadingDialog();

        ApiClient apiClient = new ApiClient(getActivity());

        apiClient.post("/cms/bcm/ctg/CateMob/selectListTopCate.mob", null, CateMvo[].class, requestCallback);
    }

    private void showCategories() {

        categoryGrid.setVisibility(View.VISIBLE);

        // With no categories the grid is shown but gets no adapter.
        if (categories != null) {

            CategoryAdapter2 categoryAdapter   = new CategoryAdapter2(getActivity(), categories, this);

            categoryGrid.setAdapter(categoryAdapter);
        }
    }

    /**
     * Position must be a valid index into categories, the list the adapter was built from. The
     * category name is passed in two argument positions.
     */
    public void openCategory(int position ) {

        int ctgrNid = categories.get(position).getCtgrNid();

        String ctgrNm = categories.get(position).getCtgrNm();

        CategoryContentsFragment.launchCategory(getActivity(), 1, ctgrNid, ctgrNm, ctgrNm, false, true);
    }

    /**
     * Returns the stored list itself, or null before the first successful load.
     */
    public List<CateMvo> getCategories () {
        return categories;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View parent = inflater.inflate(
                R.layout.fragment_category, container, false);

        bindViews(parent);

        // Loading here means every new view, including one rebuilt after returning to this screen,
        // sends a fresh request.
        loadCategories();

        return parent;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        applyToolbarStyle(9);
        setToolbarOptions(getString(R.string.left_drawer_category), false, false, true, false, false);

        AppLog.logDebug(TAG, "onStart()");
    }
}
