/*
 * Builds the answer screen on FileUploadActivity, using the attachment list as the page itself:
 * the text field is its header and the try's existing images are its first entries. The picture
 * and video buttons feed files into the inherited list. Share checks that there is something to
 * save and calls refreshList. Once the base class reports the list loaded through onListLoaded,
 * the save request goes out with the uploaded ids, and either save callback closes the loading
 * dialog.
 */
package net.garvotro.mobile.quest.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.garvotro.act.qst.imp.mvo.QuestTryMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.FileUploadActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.IntentLauncher;
import net.garvotro.mobile.binding.LevelUpQuestAddBinding;

/**
 * Writes or edits an answer to a level-up quest ("levelUpQuestTryMvo": the quest's activity and,
 * when editing, the answer so far): its text and its attached pictures and videos, which can be
 * reordered. Post uploads the new attachments, then saves the answer and ends with RESULT_OK.
 */
public class LevelUpQuestAddActivity extends FileUploadActivity {

    private QuestTryMvo questTry;
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LevelUpQuestAddBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_level_up_quest_add);
        setSupportActionBar(binding.toolbar);
        setBackIcon();
        setTitle(getString(R.string.level_up_quest_detail));
        // The extra is required: questTry is dereferenced a few lines below, so a launch without
        // it fails in onCreate.
        questTry = (QuestTryMvo) getIntent().getSerializableExtra("levelUpQuestTryMvo");

        setupList(binding.levelUpQuestAddLvAttached);
        contentEdit = new EditText(this);
        contentEdit.setHint(R.string.screens_quest_content_hint);
        // Prefills the text already saved on the try, so editing starts from the stored answer.
        contentEdit.setText(questTry.getQuestTryCont());
        // The text field is a list header rather than a fixed view, so it scrolls together with
        // the attachments below it.
        binding.levelUpQuestAddLvAttached.addHeaderView(contentEdit);
        // A try with no image list simply starts with no attachments.
        if (questTry.getImageList() != null) {
            getAdapter().addFiles(questTry.getImageList());
        }

        binding.levelUpQuestAddBtnPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageSourceChooser();
            }
        });
        binding.levelUpQuestAddBtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Videos come from the file picker limited to video MIME types, whereas pictures
                // go through the base class's source chooser.
                IntentLauncher.startFilePicker(LevelUpQuestAddActivity.this, 100, "video/*");
            }
        });
        binding.levelUpQuestAddBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects an answer with neither text nor attachments: whitespace-only text with
                // zero files shows the hint as a notice. Text alone or files alone is enough to
                // continue.
                if (contentEdit.getText().toString().trim().isEmpty() && getAdapter().getCount() == 0) {
                    showNotice(getString(R.string.screens_quest_content_hint));
                } else {
                    // refreshList starts the upload step; saving waits until onListLoaded is
                    // called.
                    refreshList();
                }
            }
        });
    }

    /** The attachments are uploaded: saves the answer with their ids in list order. */
    @Override
    protected void onListLoaded() {
        ApiRequest request = new ApiRequest();
        request.put("actvtImplNid", questTry.getActvtImplNid());
        // tryNid is put only when non-null, so otherwise the key is absent from the request rather
        // than sent as null.
        if (questTry.getTryNid() != null) {
            request.put("tryNid", questTry.getTryNid());
        }
        // The saved text is trimmed, the same way as in the emptiness check made before uploading.
        request.putString("questTryCont", contentEdit.getText().toString().trim());
        request.put("fileUuidArr", getUploadedUuids());
        // No result class is passed, because only success or failure matters here.
        new ApiClient(this).post("/act/qst/imp/QuestMob/saveQuestTry.mob", request, null, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                dismissLoadingDialog();
                // RESULT_OK is set only after a successful save. A failure keeps the screen open
                // with its text and attachments, so Share can be pressed again.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String message, String code) {
                dismissLoadingDialog();
                showNotice(message);
            }
        });
    }

    /** Told the attachment count; this screen shows no count. */
    @Override
    protected void onAttachmentCountChanged(int count) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back icon closes the screen without saving anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
