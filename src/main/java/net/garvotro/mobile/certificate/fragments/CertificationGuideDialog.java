/*
 * Shows a certificate's guide in a dialog. onViewCreated takes "certificateName" for the title and
 * "crtfsNid" for loadGuide. loadGuide posts that id and passes the returned guide to
 * CertificationGuideAdapter. The dialog starts non-cancelable, with a progress view that blocks
 * touches; the close button dismisses it at any time. Once the request succeeds or fails, the
 * progress view is hidden and back is allowed to cancel it.
 */
package net.garvotro.mobile.certificate.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.ptl.lms.crt.mvo.CertificateGuideMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.mobile.adapter.CertificationGuideAdapter;

public class CertificationGuideDialog extends DialogFragment {
    private ImageView closeButton;

    private TextView titleView;
    private RecyclerView recyclerView;
    private View progressView;
    private void loadGuide(Integer nid) {
        // getInt returns 0 when the key is missing. In that case this returns with the progress
        // view never shown, and only the close button can dismiss the dialog.
        if (nid == null || nid == 0) return;

        ApiRequest request = new ApiRequest();
        request.put("crtfsNid", nid);

        progressView.setVisibility(View.VISIBLE);

        new ApiClient(getActivity()).post("/ptl/lms/crt/Certificate/selectCertificateGuide.mob", request, CertificateGuideMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object entity, String header) {
                // The response can arrive after the dialog has been detached. Then getActivity is
                // null and the result is dropped.
                if (getActivity() == null) return;
                // The entity is cast to the class passed to post, CertificateGuideMvo.
                CertificationGuideAdapter adapter = new CertificationGuideAdapter(getActivity(), (CertificateGuideMvo) entity);
                recyclerView.setAdapter(adapter);
                ((BaseActivity) getActivity()).dismissLoadingDialog();
                progressView.setVisibility(View.GONE);
                setCancelable(true);
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                if (getActivity() == null) return;
                ((BaseActivity) getActivity()).showNotice(errorMsg);
                ((BaseActivity) getActivity()).dismissLoadingDialog();
                progressView.setVisibility(View.GONE);
                setCancelable(true);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);
        // Back stays disabled until loadGuide's request finishes; touching outside stays disabled
        // the whole time.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        WindowManager.LayoutParams winParams = dialog.getWindow().getAttributes();
        winParams.windowAnimations = R.style.dialog_vertical_animation;
        // With FLAG_DIM_BEHIND cleared, the screen behind the dialog is not darkened.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_certification_guide, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton = (ImageView) view.findViewById(R.id.image_close);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_certification);
        progressView = view.findViewById(R.id.view_progress);



        titleView.setText(getArguments().getString("certificateName"));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Consuming every touch on the progress view keeps taps from reaching the list underneath
        // while the guide loads.
        progressView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        loadGuide(getArguments().getInt("crtfsNid"));
    }
}
