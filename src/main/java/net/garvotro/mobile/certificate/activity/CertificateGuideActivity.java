/*
 * Shows one certificate's guide screen. The certificate id comes from the intent, and requestGuide
 * posts it to the server with a loading dialog up. The result callback fills in the main image,
 * title, term and description, then builds one inflated row per track. Tapping a track row opens
 * CertificateTrackViewActivity with that track's name and level list, which are read back from the
 * stored guide. Tapping the main image opens a zoomable viewer for the stored image uuid. Any
 * exception while filling the screen is logged and the views are left as far as they got.
 */
package net.garvotro.mobile.certificate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotro.ptl.lms.cfc.mvo.CertificationGuideMvo;
import com.garvotro.ptl.lms.crt.mvo.CertificateLevelMvo;
import com.garvotro.ptl.lms.crt.mvo.CertificateTrackJbgpMvo;
import com.garvotro.ptl.lms.crt.mvo.CertificateTrackMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.activity.ImageViewZoomActivity;
import net.garvotro.mobile.ui.widget.ToastHelper;

public class CertificateGuideActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = CertificateGuideActivity.class.getSimpleName();

    private CertificationGuideMvo guide;
    private String certificateId;       // crtfsNid from the intent

    private TextView titleView;
    private TextView termView;
    private TextView descView;
    private LinearLayout trackListContainer;
    private ImageView mainImage;

    private String mainImageUuid;

    private int selectedTrackIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_guide);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setBackIcon();

        // With no intent, a toast is shown, but the views are still set up and the request is
        // still sent with certificateId left null.
        if(getIntent()!=null){
            certificateId = getIntent().getStringExtra("crtfsNid");
            AppLog.logDebug(TAG, "crtfsNid : "+certificateId);
        }else{
            ToastHelper.makeText(getApplicationContext(), R.string.network_error_message_1, Toast.LENGTH_SHORT).show();
        }

        initViews();
        requestGuide();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandledMenu;

        if (item.getItemId() == android.R.id.home) {
            finish();
            isHandledMenu = true;
        } else {
            isHandledMenu = super.onOptionsItemSelected(item);
        }

        return isHandledMenu;
    }

    private void initViews() {
        setTitle(getString(R.string.certificate_guide));
        titleView = (TextView)findViewById(R.id.certificate_guide_content_title);
        termView = (TextView)findViewById(R.id.certificate_guide_content_term);
        descView = (TextView)findViewById(R.id.certificate_guide_content);
        trackListContainer = (LinearLayout)findViewById(R.id.certificate_track_info_list);
        this.mainImage = (ImageView) findViewById(R.id.certificate_guide_main_image);
        this.mainImage.setOnClickListener(this);
    }

    private void requestGuide() {
        // The dialog shown here is closed in both onSuccess and onFailure.
        showLoadingDialog();
        ApiClient api = new ApiClient(this);
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.put("crtfsNid", certificateId);
        AppLog.logDebug(TAG, "API parameter :: "+certificateId);
        api.post("/ptl/lms/crt/Certificate/selectCertificateGuide.mob", apiRequest, CertificationGuideMvo.class, dataCallback);
    }

    /**
     * The callback is a field, so openTrackView and openImageViewer can later read the guide it
     * stores.
     */
    private final net.garvotro.libedutto.api.ApiClient.ResultCallback dataCallback = new net.garvotro.libedutto.api.ApiClient.ResultCallback() {
        @Override
        public void onSuccess(Object objectMvo, String message) {
            dismissLoadingDialog();
            AppLog.logDebug(TAG, "onSuccess / objectMvo = " + objectMvo);

            // Any failure below is caught and logged, and the screen then stays partly filled.
            // Examples are a wrong result type, a null or short date string, and a null track
            // list.
            try {
                CertificateGuideActivity.this.guide = (CertificationGuideMvo) objectMvo;

                if(guide != null){
                    // A null or empty uuid hides the image. mainImageUuid is only assigned when an
                    // image exists, so without one it keeps its previous value, null at first.
                    if(!TextUtils.isEmpty(guide.getCrtfsImgUuid())){
                        mainImageUuid = guide.getCrtfsImgUuid();
                        mainImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(guide.getCrtfsImgUuid(), mainImage);
                    }else{
                        mainImage.setVisibility(View.GONE);
                    }

                    titleView.setText(guide.getCrtfsNm());
                    // Each timestamp keeps its first ten characters, so a value shaped like
                    // yyyy-MM-dd HH:mm:ss shows as yyyy-MM-dd.
                    String term = guide.getCrtfsStrDtm().substring(0, 10) + " ~ " + guide.getCrtfsEndDtm().substring(0, 10);
                    termView.setText(term);
                    descView.setText(guide.getCrtfsDesc());
                    showTracks(guide.getTrkMapList());
                }
            } catch (Exception e) {
                AppLog.logException(TAG, e);
            }
        }

        @Override
        public void onFailure(String errorMessage, String errorCode) {
            dismissLoadingDialog();
            AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMessage);
            AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
            // Shows the error message from the server to the user.
            showNotice(errorMessage);
        }
    };


    private void showTracks(List<CertificateTrackMvo> trackMapList) {
        // The container is cleared first, so a second successful response replaces the rows
        // instead of adding to them.
        trackListContainer.removeAllViews();
        for(int i = 0 ; i < trackMapList.size(); i++){
            // With a null parent, the inflated row's root layout_ attributes are not applied, and
            // addView gives it default layout params.
            View trackView = LayoutInflater.from(this).inflate(R.layout.item_certificate_track_list, null);
            TextView titleView1 = (TextView)trackView.findViewById(R.id.certificate_track_list_title);
            titleView1.setText(trackMapList.get(i).getTrkNm());

            TextView attemptView = (TextView)trackView.findViewById(R.id.certificate_track_list_attempt);
            StringBuilder result = new StringBuilder();
            List<CertificateTrackJbgpMvo> tracks = trackMapList.get(i).getJbgpList();
            // getJbgpList must not be null, because isEmpty is called on it directly.
            if(!tracks.isEmpty()) {
                for(CertificateTrackJbgpMvo mvo : tracks) {
                    if(mvo.getJbgpNm() != null) {
                        // The separator goes before every name after the first, and null names are
                        // skipped. The names A, null, B give "A, B".
                        if(result.length() > 0) {
                            result.append(", ");
                        }
                        result.append(mvo.getJbgpNm());
                    }
                }
            }
            attemptView.setText(result.toString());

            TextView dateView = (TextView)trackView.findViewById(R.id.certificate_track_list_content);
            dateView.setText(trackMapList.get(i).getTrkDesc());

            selectedTrackIndex = i;
            // The anonymous listener needs a final copy of the loop index, so each row opens its
            // own track.
            final int trackIndex = i;
            trackView.findViewById(R.id.certificate_track_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openTrackView(trackIndex);
                }
            });

            trackListContainer.addView(trackView);
        }
    }

    private void openTrackView(int selectedTrackIndex) {
        AppLog.logErrorMessage(TAG, "callViewImageActivity :::::::::::::::");
        Intent intent = new Intent(this, CertificateTrackViewActivity.class);
        // The list is cast to ArrayList so it can be put as a Serializable extra, so getLevelList
        // must return an ArrayList at runtime. The index is a row position, so it relies on the
        // guide's track list not changing after the rows are built.
        ArrayList<CertificateLevelMvo> levelList = (ArrayList<CertificateLevelMvo>)guide.getTrkMapList().get(selectedTrackIndex).getLevelList();
        intent.putExtra("TrackLevelTitle", guide.getTrkMapList().get(selectedTrackIndex).getTrkNm());
        intent.putExtra("TrackLevelList", levelList);
        startActivity(intent);
    }

    private void openImageViewer(){
        AppLog.logErrorMessage(TAG, "callViewImageActivity :::::::::::::::");
        Intent intent = new Intent(this, ImageViewZoomActivity.class);
        // If no image was loaded this is still null. The viewer also gets a type tag and an empty
        // process name.
        intent.putExtra("image_uuid_name", this.mainImageUuid);
        intent.putExtra("certificate_type", "CertificateGuide");
        intent.putExtra("todo_process_name", "");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the main image is registered with this listener, so only that id is handled.
        switch (v.getId()){
            case R.id.certificate_guide_main_image:
                this.openImageViewer();
                break;
        }
    }
}
