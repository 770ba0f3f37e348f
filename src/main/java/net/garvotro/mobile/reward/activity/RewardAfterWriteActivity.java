/*
 * Lets the user write a new review for a reward or edit an existing one, with an image attachment
 * handled by the upload base class. onCreate reads the reward and the mode from the intent, builds
 * the form header over the attachment list and requests the user's profile. In EDIT mode it also
 * loads the saved review to prefill the title, the text and the attached file. Pressing complete
 * checks that both fields hold text, then hands off to the base class, and the review is posted
 * from its onListLoaded hook. A successful save sets RESULT_OK and finishes.
 */
package net.garvotro.mobile.reward.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.garvotro.cmm.eco.usr.mvo.MyInfoMvo;
import com.garvotro.ptl.rwd.rwd.mvo.RewardFrtMvo;
import com.garvotro.ptl.rwd.rwd.mvo.RewardRevMvo;
import com.mobeta.android.dslv.DragSortListView;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.FileUploadActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonEditText;

public class RewardAfterWriteActivity extends FileUploadActivity {

    private static final String TAG = RewardAfterWriteActivity.class.getSimpleName();

    private TextView nameView;                  //이름
    private TextView groupView;                 //그룹
    private TextView rewardNameView;            //보상명

    /**
     * Read from the intent in onCreate. The write and edit requests and bindMyInfo all read from
     * it, so it must be present.
     */
    private RewardFrtMvo reward;
    private MyInfoMvo myInfo;
    private CommonEditText titleEdit;           //제목
    private CommonEditText contentsEdit;                    //내용

    private ImageView uploadImageView;                      //파일 업로드 버튼;

    /**
     * Holds WRITE or EDIT from the intent. Any other value posts to the insert endpoint with
     * rwdNid and leaves the top bar title unset.
     */
    private String mode;

    /**
     * Handles the saved review in EDIT mode. It fills the title and text, and if the review has a
     * file uuid it hands one FileMvo, built from that uuid, size and name, to the attachment
     * adapter. Otherwise an empty list is added.
     */
    private final ApiClient.ResultCallback loadListener = new ApiClient.ResultCallback() {
        @Override
        public void onSuccess(Object objectMvo, String resultCode) {
            dismissLoadingDialog();
            AppLog.logDebug(TAG, "onSuccess / objectMvo = " + objectMvo);

            try {


                RewardRevMvo revMvo = (RewardRevMvo) objectMvo;
                titleEdit.setText(revMvo.getRevTitle());
                contentsEdit.setText(revMvo.getRevCont());



                if ("EDIT".equals(mode)) {
                    List<FileMvo> fileMvoList = new ArrayList<>();
                    if (!TextFormatter.isBlank(revMvo.getRevFileUuid())) {
                        FileMvo fileMvo = new FileMvo();
                        fileMvo.setFileUuid(revMvo.getRevFileUuid());
                        fileMvo.setFileSize(revMvo.getRevFileSize());
                        fileMvo.setOrigFileNm(revMvo.getRevFileNm());
                        fileMvoList.add(fileMvo);
                    }
                    getAdapter().addFiles(fileMvoList);
                }

            } catch (Exception e) {
                AppLog.logException(TAG, e);
            }
        }

        @Override
        public void onFailure(String errorMsg, String errorCode) {
            dismissLoadingDialog();
            showNotice(errorMsg);
            AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
            AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
        }
    };

    private void setupTopBar() {
        findViewById(R.id.topbar_iv_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView titleView = (TextView) findViewById(R.id.topbar_tv_title);

        if ("EDIT".equals(mode)) {
            titleView.setText(R.string.reward_normal_item_epilogue_modify);
        } else if ("WRITE".equals(mode)) {
            titleView.setText(R.string.reward_normal_item_epilogue_create);
        }
        TextView completeView = (TextView) findViewById(R.id.topbar_tv_button);
        completeView.setText(R.string.complete);
        completeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCompleteClicked();
            }
        });
        completeView.setVisibility(View.VISIBLE);
    }

    private void onCompleteClicked() {
        if (!isInputValid()) {
            showNotice(getString(R.string.reward_write_invalidmsg));
        } else {
            // refreshList leads to onListLoaded, which calls submitRewardRev, so the review is
            // posted only after the files are handled.
            refreshList();
        }
    }

    private void initWriteViews() {
        DragSortListView list = (DragSortListView) findViewById(R.id.community_write_lv_attached);
        super.setupList(list);

        View headerView = View.inflate(this, R.layout.activity_reward_after_write_header, null);
        list.addHeaderView(headerView);

        titleEdit = (CommonEditText) headerView.findViewById(R.id.reward_write_et_title);
        contentsEdit = (CommonEditText) headerView.findViewById(R.id.reward_write_et_contents);
        nameView = (TextView) headerView.findViewById(R.id.reward_write_et_name);
        groupView = (TextView) headerView.findViewById(R.id.reward_write_et_group);
        rewardNameView = (TextView) headerView.findViewById(R.id.reward_write_et_rewardnm);

        // Looked up in the activity layout, not in the list header.
        uploadImageView = (ImageView) findViewById(R.id.reward_write_et_imageupload);
        uploadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageUploadClicked();
            }
        });
    }

    private void onImageUploadClicked() {
        showImageSourceChooser();
    }

    //보상 후기 등록 및 수정
    private void submitRewardRev() {

        showLoadingDialog();
        String path;
        // EDIT updates the existing review identified by rwdRevNid; every other mode inserts a new
        // review under the reward's rwdNid.
        if ("EDIT".equals(mode)) {
            path = "/ptl/rwd/rwd/RewardMob/updateRewardRev.mob";
        } else {
            path = "/ptl/rwd/rwd/RewardMob/insertRewardRev.mob";
        }

        ApiClient client = new ApiClient(this);
        ApiRequest req = new ApiRequest();
        if ("EDIT".equals(mode)) {
            req.put("rwdRevNid", reward.getRwdRevNid());
        } else {
            req.put("rwdNid", reward.getRwdNid());
        }


        req.put("revTitle", titleEdit.getText().toString().trim());
        req.put("revCont", contentsEdit.getText().toString().trim());

        if (hasUploads()) {
            // Only the first uploaded uuid is sent. The upload button is disabled once one
            // attachment exists.
            String revUuid = getUploadedUuids().get(0);
            req.put("revFileUuid", revUuid);
        }



        client.post(path, req, null, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object objectMvo, String resultCode) {
                dismissLoadingDialog();
                // Set only once the review is saved, so a later profile reply closes the screen
                // only then.
                completeRequested = true;
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                // On failure the server message is shown and the screen stays open, so complete
                // can be pressed again.
                dismissLoadingDialog();
                showNotice(errorMsg);
            }
        });
    }


    /**
     * Turns true only after a successful save and is never reset.
     */
    private boolean completeRequested = false;
    /**
     * Reply to loadProfile. Unless the review has already been saved, it stores the profile and
     * fills the name, group and reward name fields.
     */
    private final ApiClient.ResultCallback profileListener = new ApiClient.ResultCallback() {
        @Override
        public void onSuccess(Object objectMvo, String resultCode) {
            dismissLoadingDialog();
            AppLog.logDebug(TAG, "onSuccess / objectMvo = " + objectMvo);

            try {

                // If the review was already saved when the profile arrives, the screen closes
                // with RESULT_OK without binding the profile.
                if (completeRequested) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    myInfo = (MyInfoMvo) objectMvo;
                    bindMyInfo();
                }

            } catch (Exception e) {
                AppLog.logException(TAG, e);
            }
        }

        @Override
        public void onFailure(String errorMsg, String errorCode) {
            dismissLoadingDialog();
            showNotice(errorMsg);
            AppLog.logDebug(TAG, "onFailure / errorMsg = " + errorMsg);
            AppLog.logDebug(TAG, "onFailure / errorCode = " + errorCode);
        }
    };

    private void bindMyInfo() {
        nameView.setText(myInfo.getUserNm());
        groupView.setText(myInfo.getBlngNm());
        // The reward name comes from the intent's reward, not from the profile.
        rewardNameView.setText(reward.getRwdNm());
    }


    private void loadProfile() {
        // loadProfile and loadRewardRev both show the loading dialog, and each of their listeners
        // dismisses it on success and on failure.
        showLoadingDialog();
        new ApiClient(this).post(
                "/cmm/eco/usr/ProfileMob/selectMyInfo.mob",
                new ApiRequest(),
                MyInfoMvo.class,
                profileListener
        );

    }

    private void loadRewardRev() {

        showLoadingDialog();
        ApiClient client = new ApiClient(this);
        ApiRequest req = new ApiRequest();
        // The saved review is looked up by the reward id, not by a review id.
        req.put("rwdNid", reward.getRwdNid());
        client.post("/ptl/rwd/rwd/RewardMob/selectRewardRev.mob", req, RewardRevMvo.class, loadListener);


    }

    private boolean isInputValid() {
        // Both fields must hold non-blank text. The values are trimmed only later, when they are
        // sent.
        return !TextFormatter.isBlank(titleEdit.getText()
                .toString()) && !TextFormatter.isBlank(contentsEdit.getText().toString());
    }

    // 첨부 파일이 없을 때만 업로드 버튼 활성화
    private void updateUploadEnabled(int size) {
        if (size < 1) {
            uploadImageView.setEnabled(true);
        } else {
            uploadImageView.setEnabled(false);
        }
    }

    @Override
    protected void onAttachmentCountChanged(int size){
        updateUploadEnabled(size);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_after_write);

        reward = (RewardFrtMvo) getIntent().getSerializableExtra("todo_process_name");
        mode = getIntent().getStringExtra("reward_write_mode");

        initWriteViews();
        setupTopBar();
        // The profile load and, in EDIT mode, the review load are sent together, so their replies
        // may arrive in either order.
        loadProfile();

        if ("EDIT".equals(mode)) {
            loadRewardRev();
        }
    }

    @Override
    protected void onListLoaded() {
        // Every call of this hook posts the review, so it is posted each time the base class
        // reports the list as loaded.
        submitRewardRev();
    }
}
