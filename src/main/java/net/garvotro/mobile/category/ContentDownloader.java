/*
 * Fetches content packages into the training contents directory through DownloadTask and, for
 * names ending in .zip, extracts them on a worker thread that the caller joins. downloadContents
 * goes on to post the download to the server and store the returned details as a
 * DownloadContentsObject in Realm. downloadImageContents instead extracts sorted images into the
 * image contents directory and saves nothing. The Realm instance opened in the constructor is
 * shared by saveDownloadResult and its callbacks, while the cancel check in downloadContents opens
 * and closes its own. hasEnoughStorage is a static free-space check based on the download size.
 */
package net.garvotro.mobile.category;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.garvotro.cmm.eco.usr.mvo.MyInfoMvo;
import com.garvotro.cms.biz.ctm.mvo.CmsCntsDtlMvo;
import com.garvotro.cms.biz.ctm.mvo.CmsDwnResMvo;
import com.garvotro.cms.eco.ply.mvo.SwipeMvo;
import com.garvotro.cms.eco.scm.mvo.ScormMvo;
import com.garvotro.cms.eco.scm.mvo.ScormPrgsMvo;
import com.garvotro.ptl.oct.cmm.mvo.OpenFileMvo;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.List;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.config.CryptoHelper;
import net.garvotro.libedutto.config.ServerConfig;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.FileUtils;
import net.garvotro.mobile.activity.view.MainMenuDBObject;
import net.garvotro.mobile.download.DownloadContentsObject;
import net.garvotro.mobile.download.DownloadTask;
import net.garvotro.mobile.download.ZipImageExtractor;

public class ContentDownloader {

    private static final String logTag = ContentDownloader.class.getSimpleName();

    private Context context;
    /**
     * Realm instances can only be used on the thread that opened them; this one is opened when the
     * object is constructed.
     */
    private Realm realm;

    public ContentDownloader(Context ctx) {
        this.context = ctx;
        realm = Realm.getDefaultInstance();

    }

    /**
     * Listener interfaces
     */
    public interface DownloadStateListener {
        /**
         * After a successful transfer this comes first. For .zip names onUnzipStart follows, then
         * onUnzipFinish or onUnzipFailed. A failed transfer reports only onDownloadError.
         */
        void onDownloadComplete();
        void onDownloadError(int status);
        void onUnzipFinish();
        void onUnzipStart();
        void onUnzipFailed();
    }

    /**
     * Reports the outcome of the server call in saveDownloadResult; only downloadContents uses it.
     */
    public interface DownloadResultListener {
        void onSuccess();
        void onFailure(String msg, String code);
    }

    /**
     * Posts the downloaded content's ids to the server and, on success, inserts or updates its
     * local record; on failure it removes the downloaded files unless a matching record already
     * exists.
     */
    private void saveDownloadResult(String tmpName, final CmsCntsDtlMvo object, final DownloadStateListener listener, final DownloadResultListener resultListener) {
        ApiClient client = new ApiClient(context);

        ApiRequest request = new ApiRequest();

        final SessionManager session = SessionManager.getInstance(context);

        final RealmResults<MainMenuDBObject> userInfo = realm.allObjects(MainMenuDBObject.class);

        int orgNid = 0;
        // orgNid comes from the profile JSON of the first cached menu row and stays 0 when there
        // is none.
        if (userInfo != null && userInfo.size() > 0){
            MainMenuDBObject menuUvo = userInfo.get(0);

            Gson gsonInfo = new Gson();
            MyInfoMvo response = gsonInfo.fromJson(menuUvo.getProfileInfo(), MyInfoMvo.class);
            orgNid = response.getOrgNid();
        }

        request.put("orgNid", orgNid);
        request.put("userNid", session.getUserNid());
        request.put("cntsNid", object.getCntsNid());
        request.put("verSeq", object.getVerSeq());
        request.put("chNid", object.getChNid());

        Context context = this.context;
        String prefix = String.valueOf(SessionManager.getInstance(context).getUserNid());
        // The per-user secret is fetched or created under this alias, passed through rsaDecrypt
        // and then encryptRsa, and the result is sent as requestKey.
        String alias = "AES_secret_key" + prefix;

        request.put("requestKey", CryptoHelper.encryptRsa(CryptoHelper.rsaDecrypt(prefix,
                CryptoHelper.getOrCreateSecret(context, prefix, alias))));

        client.post("/cms/biz/ctm/Cntsdown/downloadCntInfo.mob", request, CmsDwnResMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object resp, String rawResponse) {
                CmsDwnResMvo response = (CmsDwnResMvo) resp;

                DownloadContentsObject download;
                // Appending the user nid keeps records separate when different users download the
                // same content.
                String mobileKey = response.getMobileKey() + session.getUserNid();

                RealmResults<DownloadContentsObject> downList = realm.allObjects(DownloadContentsObject.class)
                        .where().equalTo("mobileKey", mobileKey).findAll();
                realm.beginTransaction();
                // An existing record with this key is reused, so downloading the same content
                // again updates that record instead of adding another one.
                if (downList.size() > 0) {
                    download = downList.get(0);
                } else {
                    download = realm.createObject(DownloadContentsObject.class);
                    download.setMobileKey(mobileKey);
                }

                download.setVerSeq(response.getVerSeq());
                download.setChNid(response.getChNid());
                download.setCntsNid(response.getCntsNid());
                download.setCntsTitle(response.getCntsTitle());
                download.setCntsTypNm(response.getCntsTypNm());
                download.setCntsTypCd(response.getCntsTypCd());
                download.setCtgrNm(response.getCtgrNm());
                download.setFileDtm(response.getFileDtm());
                download.setFileSize(response.getFileSize());
                // Replaces the size just set from the response, so the stored size is the
                // requested object's dwnFileSize.
                download.setFileSize(String.valueOf(object.getDwnFileSize()));

                // Stores the name without its trailing ".zip", so "lesson.zip" is saved as
                // "lesson".
                String fileName = tmpName;
                if (fileName.endsWith(".zip")) {
                    fileName = fileName.substring(0, fileName.lastIndexOf(".zip"));
                }
                download.setFileNm(fileName);
                download.setLastPlayLocFgr(response.getLastPlayLocFgr());
                download.setPrgsCmptYn(response.getPrgsCmptYn());
                download.setPrgsCont(response.getPrgsCont());
                download.setPrgsRt(response.getPrgsRt());
                download.setRlsEndDtm(response.getRlsEndDtm());
                download.setRlsStrDtm(response.getRlsStrDtm());
                download.setCntsKey(response.getCntsKey());
                download.setUserNid(String.valueOf(session.getUserNid()));
                download.setUseYn("Y");
                download.setViewSeCd(response.getViewSeCd());

                Gson scormGson = new Gson();
                ScormMvo scormMvo = response.getScormMvo();
                List<ScormPrgsMvo> scormPrgsMvo = response.getScormPrgsMvo();
                // Each SCORM part is written as JSON only when present; otherwise a reused record
                // keeps its earlier value.
                if (scormMvo != null) {
                    download.setScormMvo(scormGson.toJson(scormMvo));
                }
                if (scormPrgsMvo != null) {
                    download.setScormPrgsMvo(scormGson.toJson(scormPrgsMvo));
                }

                realm.commitTransaction();

                if (resultListener != null) {
                    resultListener.onSuccess();
                }
                AppLog.logDebug(logTag, "downloadComplete :::::::: SUCCESS");

            }

            @Override
            public void onFailure(String errMsg, String errCodes) {
                AppLog.logDebug(logTag, "downloadComplete :::::::: FAILURE ");
                String fileName = tmpName;
                // Looks for a record matching content, channel, current user and version; the
                // files are deleted only when none exists.
                RealmResults<DownloadContentsObject> downList =
                        realm.where(DownloadContentsObject.class).equalTo("cntsNid", object.getCntsNid())
                                .equalTo("chNid", object.getChNid()).equalTo("userNid", String.valueOf(SessionManager.getInstance(context).getUserNid())).equalTo("verSeq", object.getVerSeq()).findAll();
                if (downList == null || downList.isEmpty()) {
                    // 유저 데이터가 완료되지 않았으면 다운로드 컨텐츠는 삭제한다.
                    File dir = new File(ServerConfig.getTrainingContentsDir(), fileName);
                    if (dir != null) {
                        if (dir.isDirectory()) {
                            FileUtils.deleteFile(dir);
                        } else {
                            dir.delete();
                        }
                    }
                }

                if (resultListener != null) {
                    resultListener.onFailure(errMsg, errCodes);
                }
            }
        });
    }

    /**
     * Works in bytes even though the names say Mb: block count times block size on external
     * storage.
     */
    public static boolean hasEnoughStorage(Long contentsFileSize) {

        // storage size information
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        long availSize = stat.getAvailableBlocksLong();
        long freeSize = stat.getFreeBlocksLong();
        long totalSize = stat.getBlockCountLong();

        long availMb = (availSize * blockSize);
        long freeMb = freeSize * blockSize;
        long totalMb = totalSize * blockSize;

        // check file size
        if (contentsFileSize != null) {
            // With a known size, free space must be at least three times that size; for example, a
            // 100 MB package needs 300 MB free.
            return freeMb >= (contentsFileSize * 3);
        }

        // Without a size, 30 MiB (31,457,280 bytes) of free space is required.
        long reserveMb = 30 * 1024 * 1024;

        return freeMb >= reserveMb;
    }

    /*
     * 이미지 형식의 콘텐츠는 다운로드가 끝나면 zip 파일에서 이미지를 이미지 콘텐츠 폴더로 추출한다.
     */

    public void downloadImageContents(final CmsCntsDtlMvo object, SwipeMvo response, final DownloadStateListener listener) {
        // Reports through the listener only; nothing is saved to the server or to Realm
        // afterwards.
        OpenFileMvo openFileMvo = new OpenFileMvo();
        String fileName;
        // Without a streaming media id the name becomes "temp_file_name_<chNid>_<cntsNid>", e.g.
        // "temp_file_name_5_12". That name has no ".zip", so no extraction runs.
        if (response.getStrmMediaId() == null) {
            fileName = "temp_file_name_" + object.getChNid() + "_" + object.getCntsNid();
        } else {
            fileName = response.getStrmMediaId();
        }

        openFileMvo.setOpenFileTitle(response.getCntsTitle());

        long fileSize = 0;
        if (response.getDwnFileSize() == null) {
            fileSize = 0;
        } else {
            // intValue narrows the size to int before it is widened back to long.
            fileSize = response.getDwnFileSize().intValue();
        }
        openFileMvo.setFileSize(String.valueOf(fileSize));
        openFileMvo.setFileByteSize(fileSize);
        openFileMvo.setOpenFileNid(response.getCntsNid());
        openFileMvo.setOrigFileNm(fileName);
        openFileMvo.setDwnCnt(0);
        String parameter = "?chNid=" + object.getChNid() + "&cntsNid=" + object.getCntsNid() + "&dsplRatioTypCd=" + response.getDsplRatioTypCd();
        final String zipName = fileName;
        new DownloadTask(this.context, openFileMvo, new DownloadTask.DownloadListener() {
            @Override
            public void onDownloadStarted() {
            }

            @Override
            public void onDownloadError(int statusCode, File file) {
                // The partial file is deleted before the listener hears of the error.
                if (file != null) {
                    file.delete();
                }
                if (listener != null) {
                    listener.onDownloadError(statusCode);
                }
            }

            @Override
            public void onDownloadComplete(File resFile) {

            }

            @Override
            public void onDownloadSucceeded() {
                AppLog.logDebug(logTag, "downloadComplete ::::::::");
                if (listener != null) {
                    listener.onDownloadComplete();
                }
                if (zipName.endsWith(".zip")) {
                    if (listener != null) {
                        listener.onUnzipStart();
                    }
                    Thread unzipThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The separator-free name is used for the zip path, for the target
                            // folder (name minus ".zip" under the image contents directory) and
                            // for deleting the zip afterwards.
                            String fileName = FileUtils.removeSeparators(zipName);
                            ZipImageExtractor extractor = new ZipImageExtractor();
                            extractor.extractSortedImages(context,
                                    ServerConfig.getTrainingContentsDir() + "/" + fileName,
                                    ServerConfig.getImageContentsDir() + "/" + fileName.substring(0, fileName.lastIndexOf(".zip")),
                                    new ZipImageExtractor.ExtractCallback() {
                                        @Override
                                        public void onFinished() {
                                            AppLog.logDebug(logTag, "Unzip finish");
                                            File zipFile = new File(ServerConfig.getTrainingContentsDir(), fileName);
                                            if (zipFile.exists()) {
                                                // The zip is removed only after a successful
                                                // extraction; after an error it stays on disk.
                                                zipFile.delete();
                                            }
                                            if (listener != null) {
                                                listener.onUnzipFinish();
                                            }
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            AppLog.logDebug(logTag, "Unzip failed!!!!!!!!!!!!!!!!!!!!!!!!!  " + e.getMessage());
                                            if (listener != null) {
                                                listener.onUnzipFailed();
                                            }
                                        }
                                    });
                        }
                    });

                    //run thread
                    unzipThread.start();
                    try {
                        // Joining makes this callback wait until extraction and its listener calls
                        // have finished.
                        unzipThread.join();
                    } catch (InterruptedException e) {
                        AppLog.logException(logTag, e);
                    }
                }
            }

        }).execute(ServerConfig.getFrtUrl() + "/cms/biz/ctm/Cntsdown/downloadImgCnt.mob" + parameter);
    }

    /**
     * Same flow as downloadImageContents, with the version in the query string, a cancel check
     * once the file arrives and a saveDownloadResult call at the end.
     */
    public void downloadContents(final CmsCntsDtlMvo object, final DownloadStateListener listener, final DownloadResultListener resultListener) {
        OpenFileMvo openFileMvo = new OpenFileMvo();
        String fileName;
        if (object.getDwnFileNm() == null) {
            fileName = "temp_file_name_" + object.getChNid() + "_" + object.getCntsNid();
        } else {
            fileName = object.getDwnFileNm();
        }

        openFileMvo.setOpenFileTitle(object.getCntsTitle());

        long fileSize = 0;
        if (object.getDwnFileSize() == null) {
            fileSize = 0;
        } else {
            // The Long size is unboxed here; the null case is handled above.
            fileSize = object.getDwnFileSize();
        }
        openFileMvo.setFileSize(String.valueOf(fileSize));
        openFileMvo.setFileByteSize(fileSize);
        openFileMvo.setOpenFileNid(object.getCntsNid());
        openFileMvo.setOrigFileNm(fileName);
        openFileMvo.setDwnCnt(0);
        String parameter = "?chNid=" + object.getChNid() + "&cntsNid=" + object.getCntsNid() + "&verSeq=" + object.getVerSeq();
        final String zipName = fileName;
        new DownloadTask(this.context, openFileMvo, new DownloadTask.DownloadListener() {
            @Override
            public void onDownloadStarted() {
            }

            @Override
            public void onDownloadError(int statusCode, File file) {
                if (file != null) {
                    file.delete();
                }
                if (listener != null) {
                    listener.onDownloadError(statusCode);
                }
            }

            @Override
            public void onDownloadComplete(File file) {
                // 파일 다운로드 취소 여부 판별
                Realm downRealm = Realm.getDefaultInstance();
                RealmResults<DownloadContentsObject> downList =
                        downRealm.where(DownloadContentsObject.class).equalTo("cntsNid", object.getCntsNid()).equalTo("chNid", object.getChNid()).equalTo("userNid", String.valueOf(SessionManager.getInstance(context).getUserNid())).equalTo("verSeq", object.getVerSeq()).findAll();
                if (downList == null || downList.isEmpty()) {
                    if (file != null && file.exists()) {
                        AppLog.logDebug(logTag, "Download is canceled. File is deleted.");
                        file.delete();
                    }
                }
                downRealm.close();
            }

            @Override
            public void onDownloadSucceeded() {
                AppLog.logDebug(logTag, "downloadComplete ::::::::");
                if (listener != null) {
                    listener.onDownloadComplete();
                }
                if (zipName.endsWith(".zip")) {
                    if (listener != null) {
                        listener.onUnzipStart();
                    }
                    Thread unzipThread = new Thread(new Runnable() {

                        @Override
                        public void run() {
                            String fileName = FileUtils.removeSeparators(zipName);
                            ZipImageExtractor extractor = new ZipImageExtractor();
                            // Extracts every file into a folder named after the zip minus ".zip",
                            // inside the training contents directory itself.
                            extractor.extractFiles(
                                    ServerConfig.getTrainingContentsDir() + "/" + fileName,
                                    ServerConfig.getTrainingContentsDir() + "/" + fileName.substring(0, fileName.lastIndexOf(".zip")),
                                    new ZipImageExtractor.ExtractCallback() {
                                        @Override
                                        public void onFinished() {
                                            AppLog.logDebug(logTag, "Unzip finish");
                                            File zipFile = new File(ServerConfig.getTrainingContentsDir(), fileName);
                                            if (zipFile.exists()) {
                                                zipFile.delete();
                                            }
                                            if (listener != null) {
                                                listener.onUnzipFinish();
                                            }
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            AppLog.logDebug(logTag, "Unzip failed!!!!!!!!!!!!!!!!!!!!!!!!!  " + e.getMessage());
                                            if (listener != null) {
                                                listener.onUnzipFailed();
                                            }
                                        }
                                    });
                        }
                    });

                    //run thread
                    unzipThread.start();
                    try {
                        unzipThread.join();
                    } catch (InterruptedException e) {
                        AppLog.logException(logTag, e);
                    }
                }

                // 완료된 파일만 save.
                saveDownloadResult(zipName, object, listener, resultListener);
            }

        }).execute(ServerConfig.getFrtUrl() + "/cms/biz/ctm/Cntsdown/downloadCnt.mob" + parameter);

    }
}
