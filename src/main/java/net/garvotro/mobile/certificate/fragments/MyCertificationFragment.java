/*
 * Lists the user's certification history and opens an entry when it is tapped. onCreateView binds
 * the ListView and posts an empty request. loadCallback reads the list from the returned
 * LevelHisMvo, keeps it in levelHistories and builds a CertificateAdapter over it. A tap looks up
 * the same list by position and starts CertificateViewActivity with a reduced copy of the chosen
 * entry. Either callback dismisses the loading dialog that loadData opens.
 */
package net.garvotro.mobile.certificate.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvotro.ptl.lms.cfc.mvo.LevelHisMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.certificate.activity.CertificateViewActivity;
import net.garvotro.mobile.certificate.adapter.CertificateAdapter;

public class MyCertificationFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private final String TAG = MyCertificationFragment.class.getSimpleName();

    /**
     * 1. 생성필드
     */
    private List<LevelHisMvo> levelHistories;


    /**
     * 2. 화면구성 ( view )
     */
    private ListView listView;


    /**
     * 3. 서버 통신 ( logic )
     */
    private final ApiClient.ResultCallback loadCallback = new ApiClient.ResultCallback() {

        @Override
        public void onResult(Object entity, String header) {
            dismissLoadingDialog();

            // Any exception while reading the response, such as a failed cast, is logged instead
            // of crashing, and the code below it does not run.
            try {
                LevelHisMvo mvo = (LevelHisMvo) entity;
                levelHistories = mvo.getLvHisMvoList();
                showList(levelHistories);
            } catch (Exception e) {
                AppLog.logException(TAG, e);
            }
        }


        @Override
        public void onFailure(String message, String code) {
            dismissLoadingDialog();
            showNotice(message);

            AppLog.logDebug(TAG, "onFailure / errorMsg = " + message);
            AppLog.logDebug(TAG, "onFailure / errorCode = " + code);
        }
    };


    /*********************************************************************************************************************
     * Layout
     * @param view
     *********************************************************************************************************************/
    private void bindViews(View view) {
        listView = (ListView)view.findViewById(R.id.my_certification_listview);
    }


    /**
     * list
     * @param levelHistories
     */
    private void showList(List<LevelHisMvo> levelHistories){
        CertificateAdapter adapter = new CertificateAdapter(getActivity(),levelHistories);
        listView.setAdapter(adapter);

        // The fragment is its own click listener, and the clicked position maps straight to an
        // index in levelHistories.
        listView.setOnItemClickListener(this);
    }


    private void openCertificate(int position) {

        Intent intent = new Intent(getActivity(), CertificateViewActivity.class);
        LevelHisMvo lv = levelHistories.get(position);
        // Only the URL and lvNid are copied into a fresh LevelHisMvo, which is then sent as the
        // "view_data" extra. The class must therefore be storable in an Intent.
        LevelHisMvo lvHisMvo = new LevelHisMvo();
        lvHisMvo.setCqftUrl(lv.getCqftUrl());
        lvHisMvo.setLvNid(lv.getLvNid());

        intent.putExtra("view_data", lvHisMvo);
        getActivity().startActivity(intent);
    }

    private void loadData() {
        AppLog.logDebug(TAG, "getData ::::::::");

        showLoadingDialog();

        ApiClient client = new ApiClient(getActivity());
        String url = "/ptl/lms/cfc/Certification/selectListMyCrtfsHis.mob";
        // The request carries no parameters.
        ApiRequest request = new ApiRequest();
        client.post(url, request, LevelHisMvo.class, loadCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_certification, container, false);
        bindViews(view);

        // Requested each time the view is created, so coming back to this fragment reloads the
        // list.
        loadData();

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position comes from the adapter built over levelHistories, so it indexes that list
        // directly.
        openCertificate(i);
    }

    @Override
    public void onStart() {
        super.onStart();

        // 4860 is passed as given to applyToolbarStyle.
        applyToolbarStyle(4860);
        setToolbarOptions(getString(R.string.main_auth_title), false, false, false, false, false);

        AppLog.logDebug(TAG, "onStart()");
    }
}
