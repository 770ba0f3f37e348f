/*
 * Shows a list of policy titles fetched from the server and opens the chosen one in
 * PolicyAndPrivacyActivity. onCreate sets the layout and toolbar, then loadPolicies shows a
 * loading dialog and posts a request with no body. policiesCallback closes the dialog, replaces
 * the policies list with the returned array and calls showPolicies, which inflates one row per
 * entry into policyLayout. Each row carries its list index as a tag, so the click handler can look
 * the entry up again and pass its id and name to the next screen as intent extras.
 */
package net.garvotro.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.cmm.eco.poy.mvo.PolyMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.util.AppLog;

public class PolicyActivity extends BaseActivity {
    private final String logTag = PolicyActivity.class.getSimpleName();

    private LinearLayout policyLayout;

    /**
     * Starts empty, so nothing is shown before the response arrives; policiesCallback swaps in a
     * new list rather than filling this one.
     */
    private List<PolyMvo> policies = new ArrayList<>();

    private void loadPolicies() {
        AppLog.logDebug(logTag, "getData ::::::::");

        ApiClient client = new ApiClient(this);
        showLoadingDialog();
        // The response type is an array class, so onSuccess receives a PolyMvo[] and converts it
        // to a list itself.
        client.post("/cmm/eco/usr/SetUpMob/selectListPoly.mob", null, PolyMvo[].class, policiesCallback);
    }

    private void showPolicies() {
        for (int i = 0; i < policies.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_setting_listpoly, null);
            ((TextView) view.findViewById(R.id.policy_textview_policy)).setText(policies.get(i).getUserAgrPolyNm());
            // The row's position in policies is stored as its tag; for the third row the tag is 2,
            // and onClick parses it back to read that same entry.
            view.setTag(i);

            AppLog.logErrorMessage(logTag, "SJin = " + policies.get(i).getUserAgrPolyNid());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object obj = view.getTag();
                    AppLog.logDebug(logTag, "SJin obj = " + obj);
                    // The tag was boxed from the int i, so toString followed by parseInt gives
                    // back the same index.
                    int index = Integer.parseInt( obj.toString());
                    Intent in = new Intent(PolicyActivity.this, PolicyAndPrivacyActivity.class);
                    AppLog.logDebug(logTag, "SJin getUserAgrPolyNm() = " + policies.get(index).getUserAgrPolyNid());
                    in.putExtra("UserAgrPolyNid", policies.get(index).getUserAgrPolyNid());
                    in.putExtra("UserAgrPolyNm", policies.get(index).getUserAgrPolyNm());
                    startActivity(in);
                }
            });
            // Rows are appended, so each call adds to whatever policyLayout already holds.
            policyLayout.addView(view);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setBackIcon();
        setTitle(getString(R.string.setting_main_text_policy));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_policy);

        setupToolbar();

        // Must be looked up before loadPolicies, because the callback adds its rows to this
        // layout.
        policyLayout = findViewById(R.id.policy_layout);
        loadPolicies();
    }

    private final ApiClient.ResultCallback policiesCallback = new ApiClient.ResultCallback() {
        @Override
        public void onSuccess(Object object, String message) {
            AppLog.logDebug(logTag, "onSuccess / objectMvo = " + object);

            dismissLoadingDialog();

            try {
                List<PolyMvo> languageList = Arrays.asList((PolyMvo[]) object);
                policies = new ArrayList<>(languageList);

                AppLog.logDebug(logTag, "SJin onSuccess / objectMvo languageList.size= " + policies.size());
                if (policies.size() > 1) {
                    AppLog.logDebug(logTag, "SJin onSuccess / objectMvo languageList.get(1).getLangCd()= " + policies.get(1).getUserAgrPolyNm());
                }

                showPolicies();
            } catch (Exception e) {
                AppLog.logException(logTag, e);
            }
        }

        @Override
        public void onFailure(String errorMsg, String errorCode) {
            dismissLoadingDialog();

            showNotice(errorMsg);
            AppLog.logDebug(logTag, "onFailure / errorMsg = " + errorMsg);
            AppLog.logDebug(logTag, "onFailure / errorCode = " + errorCode);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The home id is the toolbar's up button; pressing it closes this screen, and any other
        // item is left to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
