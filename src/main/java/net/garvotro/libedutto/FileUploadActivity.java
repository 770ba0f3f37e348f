/*
 * Base activity that keeps a reorderable list of attachments and uploads the local ones one at a
 * time, then hands control to the subclass. reloadList clears the collected UUIDs and starts a
 * Handler message loop. Each step takes the item at index uploadedUuids.size(): an item already on
 * the server has its UUID recorded, and a local file is uploaded. The upload callback posts the
 * next step, and when every item has a UUID, onListLoaded runs. Files join the list from the
 * camera or a picker through onActivityResult. setupList must run first, because it creates the
 * adapter that every other method uses.
 */
package net.garvotro.libedutto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.garvotro.cmm.eco.fil.mvo.UploadedFileMvo;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.scic3.ciw.sess.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.FileUtils;
import net.garvotro.libedutto.util.IntentLauncher;
import net.garvotro.mobile.adapter.AttachedFileAdapter;
import net.garvotro.mobile.adapter.AttachedFileAdapter.FileItem;
import net.garvotro.mobile.ui.widget.ToastHelper;

public abstract class FileUploadActivity extends BaseActivity {
    private static final String TAG = FileUploadActivity.class.getSimpleName();

    /**
     * Created on the first upload and reused for later ones.
     */
    private ApiClient uploader;
    private AttachedFileAdapter adapter;
    /**
     * UUIDs in list order. Its size is also the index of the next item to process, so it grows by
     * exactly one per item.
     */
    private List<String> uploadedUuids;
    /**
     * Kept for the whole run, because every step after the first receives message 2 and reads the
     * upload path from this field.
     */
    private boolean uploadPublic;

    private Uri cameraUri;
    private AlertDialog dialog;


    protected void refreshList() {
        reloadList(false);
    }

    protected void refreshListToPublic() {
        reloadList(true);
    }

    /**
     * The adapter must exist, so setupList runs first. Example: three items give message 1 (or 6),
     * then one step per item, then message 3. An empty list goes straight to message 3, and
     * onListLoaded sees an empty UUID list. This class dismisses the loading dialog only when an
     * upload fails.
     */
    protected void reloadList(boolean toPublic) {
        showLoadingDialog();
        uploadedUuids = new ArrayList<>();
        uploadPublic = toPublic;
        int count = adapter.getCount();
        if (count > 0) {
            handler.sendEmptyMessage(toPublic ? 6 : 1);
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    protected abstract void onListLoaded();

    /**
     * The step is chosen by uploadedUuids.size(), not by the message code, so codes 1, 2 and 6
     * behave the same. Reordering or removing items during a run changes which item an index
     * refers to.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // UPLOADING
                case 2: // UPLOADED - 업로드 성공
                case 6: // 업로드 경로 "public"
                    int count = adapter.getCount();

                    // Example with two items: sizes 0 and 1 select items 0 and 1, and at size 2
                    // the run ends with message 3.
                    if (uploadedUuids.size() == count) {
                        handler.sendEmptyMessage(3);
                    } else {
                        FileItem fileItem = adapter.getFileItem(uploadedUuids.size());
                        if (!fileItem.isLocal) {
                            // 이미 업로드된 파일은 UUID만 기록하고 다음 항목으로 진행
                            uploadedUuids.add(fileItem.fileMvo.getFileUuid());
                            handler.sendEmptyMessage(2);
                        } else {
                            // No message is sent here. The loop continues only from the upload
                            // callback, so a failed upload ends the run with only part of the list
                            // recorded.
                            uploadFile(fileItem.file, uploadPublic);
                        }
                    }
                    break;
                case 3: // LIST_REFRESHED
                    onListLoaded();
                    break;
            }
        }
    };

    /**
     * Sends one unencrypted multipart request whose path parameter comes from toPublic. On success
     * the first returned UUID is appended and the next step is posted. On failure the loading
     * dialog is closed and no step follows.
     */
    private void uploadFile(File file, boolean toPublic) {
        try {
            ApiRequest request = new ApiRequest();

            request.setEncrypted(false);
            request.setMultipart(true);

            request.addParam("path", toPublic ? "public" : "attach");
            request.addFile("file", file);

            AppLog.logDebug(TAG, "doFileUpload - " + file.getName() + " / " + file.getTotalSpace());

            if (uploader == null) {
                uploader = new ApiClient(this);
            }
            uploader.post("/cmm/eco/fil/File/saveFile.do", request, UploadedFileMvo[].class, new ApiClient.ResultCallback() {
                @Override
                public void onResult(Object result, String msg) {
                    // A null or empty array counts as failure: a toast is shown and no next step
                    // is posted.
                    UploadedFileMvo[] uploads = (UploadedFileMvo[]) result;
                    AppLog.logDebug(TAG, "doFileUpload - onSuccess " + uploads);
                    if (uploads != null && uploads.length != 0) {
                        UploadedFileMvo upload = uploads[0];
                        uploadedUuids.add(upload.getFileUuid());
                        AppLog.logDebug(TAG, "File uploaded : " + String.valueOf(uploadedUuids));
                        handler.sendEmptyMessage(2);
                    } else {
                        dismissLoadingDialog();
                        ToastHelper.makeText(getApplicationContext(), "Failed to file upload! - ", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResult(String code, String msg) {
                    AppLog.logDebug(TAG, "doFileUpload - onFailure " + code);
                    dismissLoadingDialog();
                    showNotice(code);
                }
            });
        } catch (Exception e) {
            // An exception while the request is built or sent is only logged, and the loop
            // receives no further message.
            AppLog.logException(TAG, e);
        }
    }

    /**
     * DragSort - 드래그 핸들 및 삭제 버튼 설정.
     */
    private DragSortController createDragController(DragSortListView listView) {
        DragSortController dragController = new DragSortController(listView);
        dragController.setDragHandleId(R.id.common_list_handle);
        dragController.setClickRemoveId(R.id.common_list_btn_delete);
        dragController.setRemoveEnabled(false);
        dragController.setSortEnabled(true);
        // A drag starts as soon as the handle view is touched.
        dragController.setDragInitMode(DragSortController.ON_DOWN);
        dragController.setRemoveMode(DragSortController.FLING_REMOVE);
        return dragController;
    }

    private final DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // A drop on the same position is ignored. Any other drop moves the item by removing it
            // and inserting it again at the target index.
            if (from != to) {
                FileItem fileItem = adapter.getFileItem(from);
                adapter.removeItem(fileItem);
                adapter.insertItem(fileItem, to);
            }
        }
    };

    private final DragSortListView.RemoveListener removeListener = new DragSortListView.RemoveListener() {
        @Override
        public void remove(int which) {
            // The list passes the row index, and the adapter item at that index is removed.
            FileItem fileItem = adapter.getFileItem(which);
            adapter.removeItem(fileItem);
        }
    };

    /**
     * Must run before reloadList and onActivityResult, which use the adapter created here. Count
     * changes from the adapter are passed on to onAttachmentCountChanged.
     */
    protected void setupList(DragSortListView listView) {
        DragSortController dragController = createDragController(listView);
        listView.setFloatViewManager(dragController);
        listView.setOnTouchListener(dragController);
        listView.setDragEnabled(true);
        listView.setDropListener(dropListener);
        listView.setRemoveListener(removeListener);
        adapter = new AttachedFileAdapter(this, null, new AttachedFileAdapter.OnCountChangedListener() {
            @Override
            public void onCountChanged(int count) {
                FileUploadActivity.this.onAttachmentCountChanged(count);
            }
        });
        listView.setAdapter(adapter);
    }

    protected abstract void onAttachmentCountChanged(int count);

    /**
     * 이미지 변경 선택시 나타나는 다이얼로그 설정 메소드
     */
    protected void showImageSourceChooser() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.dialog_myinfo_editeimage, null);

        dialogView.findViewById(R.id.itemCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option starts its intent before dismissing the dialog. The dialog field is
                // assigned at the end of this method, before any click can arrive.
                launchCamera();
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.itemAlbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchAlbum();
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.itemCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogView.setBackgroundColor(getResources().getColor(R.color.white));
        dialog = new AlertDialog.Builder(this).setView(dialogView).show(); // 다이얼로그 생성
    }

    protected void launchCamera() {
        // The target URI is kept in a field, because the capture result arrives later in
        // onActivityResult under request code 200, which reads it from there.
        cameraUri = FileUtils.createTempUri(this);
        IntentLauncher.startImageCapture(this, 200, cameraUri);
    }

    protected void launchAlbum() {
        // Request code 100 selects the picker branch in onActivityResult.
        IntentLauncher.startFilePicker(this, 100, "image/*");
    }

    private boolean fromCamera = false;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 100: { // 앨범에서 선택
                if (data != null) {
                    fromCamera = true;
                    Uri uri = data.getData();
                    // The picked content URI is turned into a File before it is added to the list
                    // as a local item.
                    File file = FileUtils.getFileFromUri(getApplicationContext(), uri);
                    AppLog.logDebug(TAG, "from camera : " + file.getPath());
                    adapter.addFile(file);
                }
                break;
            }
            case 200: { // 카메라 촬영
                AppLog.logDebug(TAG, "PICK_FROM_CAMERA - " + cameraUri);
                if (cameraUri != null) {
                    fromCamera = true;
                    // The path comes from the URI stored by launchCamera, not from the result
                    // intent.
                    File file = new File(cameraUri.getPath());
                    AppLog.logDebug(TAG, "from camera : " + file.getPath());
                    adapter.addFile(file);
                }
                break;
            }
            case 300: { // 카메라 이미지 크롭
                AppLog.logDebug(TAG, "CROP_FROM_CAMERA");
                fromCamera = true;
                // Reads the same stored camera URI as case 200.
                File file = new File(cameraUri.getPath());
                AppLog.logDebug(TAG, "from camera : " + file.getPath());
                adapter.addFile(file);
                break;
            }
        }
    }

    protected AttachedFileAdapter getAdapter() {
        return adapter;
    }

    /**
     * False before the first reloadList, and also when the last run recorded nothing.
     */
    protected boolean hasUploads() {
        return uploadedUuids != null && !uploadedUuids.isEmpty();
    }

    protected List<String> getUploadedUuids() {
        return uploadedUuids;
    }

    /**
     * Wraps each recorded UUID in a new UploadedFileMvo that carries only that UUID, in list
     * order. Returns an empty list before any run.
     */
    protected List<UploadedFileMvo> buildUploadedMvos() {
        List<UploadedFileMvo> uploads = new ArrayList<>();
        if (uploadedUuids != null) {
            for (String uuid : uploadedUuids) {
                UploadedFileMvo upload = new UploadedFileMvo();
                upload.setFileUuid(uuid);
                uploads.add(upload);
            }
        }
        return uploads;
    }

    /**
     * True once any of the three result cases has added a file; this class never sets it back to
     * false.
     */
    public boolean isFromCamera() {
        return fromCamera;
    }
}
