/*
 * Builds its form at run time from the server's survey: one EditText per user item and one
 * CheckBox per category. They are kept in lists whose positions line up with the survey's lists.
 * next reads them back by index, copies the item values into the survey's own item objects,
 * collects the ticked categories and hands everything to WelcomeSurveyActivity before turning the
 * page. The view field serves as the ready flag refresh checks. survey stays null until a load
 * succeeds, and until then next does nothing.
 */
package net.garvotro.mobile.welcome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garvotro.cmm.eco.usr.mvo.UserItemMvo;
import com.garvotro.cms.bcm.ctg.mvo.CateMvo;
import com.garvotro.cmm.eco.usr.mvo.WelcomeSurveyMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.welcome.activity.WelcomeSurveyActivity;

/**
 * The welcome survey's last page: the tenant's own profile items to fill in, the categories of
 * interest to tick and, when the tenant uses it, the recommender's id. Next hands them to the
 * survey activity, which submits the survey; required items must not be empty.
 */
public class WelcomeInfoFragment extends BaseFragment {

    private View view;
    private WelcomeSurveyMvo survey;
    private final List<EditText> itemEdits = new ArrayList<>();
    private final List<CheckBox> categoryChecks = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.screens_welcome_info, container, false);
        // The host must be WelcomeSurveyActivity; both navigation paths cast getActivity to it.
        view.findViewById(R.id.screens_welcome_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WelcomeSurveyActivity) getActivity()).previousPage();
            }
        });
        view.findViewById(R.id.screens_welcome_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        // As the pager's first page it loads itself; a later page loads when the survey turns to it.
        if (getUserVisibleHint()) {
            refresh();
        }
        return view;
    }

    /** Loads the items and categories to show; false while the page has no view yet. */
    public boolean refresh() {
        if (view == null) {
            return false;
        }
        getHostActivity().showLoadingDialog();
        new ApiClient(getActivity()).post("/cmm/eco/usr/WelcomeSurveyMob/selectWelcomeSurvey.mob", null, WelcomeSurveyMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                getHostActivity().dismissLoadingDialog();
                // Drops the answer if the fragment has left its activity in the meantime, because
                // show needs getActivity to build views. A null body likewise leaves the form as
                // it was.
                if (data != null && getActivity() != null) {
                    show((WelcomeSurveyMvo) data);
                }
            }

            @Override
            public void onFailure(String message, String code) {
                getHostActivity().dismissLoadingDialog();
                showNotice(message);
            }
        });
        return true;
    }

    private void show(WelcomeSurveyMvo survey) {
        this.survey = survey;
        LinearLayout itemsLayout = (LinearLayout) view.findViewById(R.id.screens_welcome_items);
        LinearLayout categoriesLayout = (LinearLayout) view.findViewById(R.id.screens_welcome_categories);
        // Views and lists are cleared together, so a reload never leaves stale fields whose
        // indexes no longer match the survey's items.
        itemsLayout.removeAllViews();
        categoriesLayout.removeAllViews();
        itemEdits.clear();
        categoryChecks.clear();
        if (survey.getUserItemList() != null) {
            for (UserItemMvo item : survey.getUserItemList()) {
                EditText edit = new EditText(getActivity());
                edit.setHint(item.getInptItemNm());
                // Prefills the value already stored for the item, if there is one.
                edit.setText(item.getAddInfoFistVal());
                itemsLayout.addView(edit);
                itemEdits.add(edit);
            }
        }
        if (survey.getCateList() != null) {
            for (CateMvo category : survey.getCateList()) {
                CheckBox check = new CheckBox(getActivity());
                check.setText(category.getCtgrNm());
                // Only the exact string "Y" ticks a category; anything else, null included, leaves
                // it clear.
                check.setChecked("Y".equals(category.getItrtCtgrYn()));
                categoriesLayout.addView(check);
                categoryChecks.add(check);
            }
        }
        // The recommender field sits in the layout and is only shown or hidden here. next reads
        // its text whether it is visible or not.
        view.findViewById(R.id.screens_welcome_rcmd).setVisibility("Y".equals(survey.getRcmdIdUseYn()) ? View.VISIBLE : View.GONE);
    }

    private void next() {
        // Nothing can be submitted before a load has succeeded.
        if (survey == null) {
            return;
        }
        // With no item list the loop below is skipped, and an empty list goes to the activity.
        List<UserItemMvo> items = survey.getUserItemList() == null ? new ArrayList<UserItemMvo>() : survey.getUserItemList();
        for (int i = 0; i < items.size(); i++) {
            // itemEdits.get(i) relies on show having made one field per item, in the same order.
            String value = itemEdits.get(i).getText().toString().trim();
            // Validation stops at the first blank required item. With A optional and B required
            // but blank, A's value is already copied into its object before the notice for B
            // appears.
            if ("Y".equals(items.get(i).getEsstYn()) && value.isEmpty()) {
                showNotice(TextFormatter.formatString(getActivity(), R.string.screens_welcome_required, items.get(i).getInptItemNm()));
                return;
            }
            // Writes the trimmed value into the survey's own object, so the activity receives
            // those same edited items.
            items.get(i).setAddInfoFistVal(value);
        }
        List<CateMvo> categories = new ArrayList<>();
        // Check i maps to getCateList().get(i) because show added them in step; the category list
        // is non-null whenever any checks exist.
        for (int i = 0; i < categoryChecks.size(); i++) {
            if (categoryChecks.get(i).isChecked()) {
                categories.add(survey.getCateList().get(i));
            }
        }
        WelcomeSurveyActivity activity = (WelcomeSurveyActivity) getActivity();
        activity.setUserItemList(items);
        // Each count is set beside its list. With 3 items and 2 of 5 categories ticked, the
        // activity gets 3 and 2.
        activity.setUserItemListCnt(items.size());
        activity.setCateList(categories);
        activity.setCateListCnt(categories.size());
        // The trimmed id is passed whether the field is shown or hidden.
        activity.setRcmdId(((EditText) view.findViewById(R.id.screens_welcome_rcmd)).getText().toString().trim());
        activity.nextPage();
    }
}
