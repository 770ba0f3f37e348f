/*
 * Opens EPUB chapters in EpubActivity and records reading progress. openBook fetches chapter data
 * from the server and may ask whether to resume. openDownloaded builds the same ContentInfo from a
 * downloaded record and the local host URL. Both paths load META-INF/container.xml to find the OPF
 * package, then openPackage reads its spine and manifest into a page list, stores it on the
 * ContentInfo and starts EpubActivity with the page range. saveProgress updates the matching Realm
 * record, then writes either to the MyBooks content provider (offline) or to the server.
 */
package net.garvotro.libedutto.viewer.epub.launcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.garvotro.cms.eco.epb.mvo.EpubMvo;
import com.garvotro.cms.eco.ply.mvo.VideoMvo;
import com.garvotro.cms.eco.prg.mvo.PrgsMvo;
import com.scic3.ciw.sess.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.config.ServerConfig;
import net.garvotro.libedutto.controller.RealmManager;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.viewer.epub.EpubActivity;
import net.garvotro.libedutto.viewer.epub.data.ContentInfo;
import net.garvotro.libedutto.viewer.epub.data.XmlLoader;
import net.garvotro.libedutto.viewer.epub.db.ProgressValues;
import net.garvotro.libedutto.viewer.epub.view.EpubViewPager;
import net.garvotro.libedutto.viewer.epub.view.LoadingDialog;
import net.garvotro.mobile.download.DownloadContentsObject;
import net.garvotro.mobile.ui.widget.ToastHelper;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EpubLauncher {

    private final static String TAG = EpubLauncher.class.getSimpleName();
    private final BaseActivity activity;
    private final RealmManager realmHelper;
    /**
     * Shared by openEpubReader and openPackage: the first step creates it and openPackage's
     * callbacks dismiss it.
     */
    private LoadingDialog progressDialog;
    private boolean hideClip;

    public EpubLauncher(BaseActivity activity) {
        this.activity = activity;
        this.realmHelper = new RealmManager(this.activity);
    }

    private void showMessageById(int messageId) {
        showMessage(this.activity.getString(messageId));
    }

    private void showMessage(String message) {
        this.activity.showNotice(message);
    }

    /**
     * EPUB 뷰어 화면으로 이동.
     *
     * @param contentInfo       EPUB정보. 웹서버에서 수신된 정보.
     * @param startPosition        챕터 시작 번호.
     * @param endPosition        챕터 끝 번호.
     */
    private void openEpubReader(ContentInfo contentInfo, final int startPosition, final int endPosition) {

        // Each call replaces the shared dialog; openPackage later dismisses this same instance
        // when the package step ends.
        progressDialog = new LoadingDialog(activity);
        if(progressDialog != null)  progressDialog.showMessage(R.string.sds_elearning_initialize_process_epubinfo_check);

        // Load Package definition to find rendition in <rootfile>
        final String metaFilePath = contentInfo.getFilePath() + "META-INF/container.xml";
        AppLog.logDebug("JDJD", "metaFilePath : " + metaFilePath);
        try {
            // XmlLoader reports through onLoaded or onLoadFailed. Exceptions thrown while
            // constructing it land in the catch below.
            new XmlLoader(this.activity, metaFilePath, new XmlLoader.XmlLoadListener() {

                @Override
                public void onLoadFailed() {
                    if(progressDialog != null)  progressDialog.dismiss();
                    showMessageById(R.string.sds_elearning_there_is_no_content);
                }

                @Override
                public void onLoaded(XmlLoader loader) {
                    // Only rootfile elements whose media-type marks an OPF package count. The
                    // first full-path is appended to the content root to address the package file,
                    // for example root plus "OEBPS/content.opf".
                    List<Node> rootfileNodes = loader.findElements("rootfile", "media-type", "application/oebps-package+xml");
                    List<String> packageUrlList = loader.collectAttributes(rootfileNodes, "full-path");
                    if (packageUrlList.size() > 0) {
                        openPackage(contentInfo, contentInfo.getFilePath() + packageUrlList.get(0), startPosition, endPosition);
                    } else {
                        showMessageById(R.string.network_error_message_1);
                    }
                }
            });
        } catch (Exception e) {
            AppLog.logException(TAG, e);
            if(progressDialog != null)  progressDialog.dismiss();
            ToastHelper.makeText(activity, R.string.network_error_message_1, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Page rendering을 위한 Orger 확인.
     *
     * @param contentInfo       EPUB 도서 정보.
     * @param packageUrl        OPF파일 주소.
     * @param startPosition        시작 위치.
     * @param endPosition        끝 위치.
     */
    private void openPackage(final ContentInfo contentInfo, String packageUrl, final int startPosition, final int endPosition) {
        // Load Package definition to find rendition in <metadata>/<meta>
        new XmlLoader(this.activity, packageUrl, new XmlLoader.XmlLoadListener() {

            @Override
            public void onLoadFailed() {
                if(progressDialog != null)  progressDialog.dismiss();
                showMessageById(R.string.sds_elearning_there_is_no_content);
            }

            @Override
            public void onLoaded(XmlLoader loader) {
                // read <metadata>/<meta>
                NodeList nodes = loader.getElementsByPath("metadata", "meta");
                // Holds the meta element whose property is garvotro:viewer, or null when none
                // exists.
                Element metaNode = loader.findElement(nodes, "property", "garvotro:viewer");

                // read <spine><itemref>
                List<String> idrefs = loader.getAttributeValues("itemref", "idref");

                // read <manifest><item> relocated by idrefs
                List<Node> itemNodes = loader.findElementsByValues("item", "id", idrefs);
                // The href of each matched manifest item becomes a chapter path for the reader.
                List<String> relocatedPageList = loader.collectAttributes(itemNodes, "href");
                if (relocatedPageList != null && relocatedPageList.size() > 0) {
                    // contentInfo 정보 설정
                    contentInfo.setChapterPaths(relocatedPageList);
                    // The viewer type is changed only when an garvotro:viewer meta exists. Otherwise
                    // ContentInfo keeps its default.
                    if (metaNode != null) contentInfo.setSourceUrl(metaNode.getTextContent());

                    // EpubActivity reads "epubinfo", the two position extras and "isHideClip"
                    // under these exact keys, so the names must stay in step on both sides.
                    Intent epubIntent = new Intent(activity.getApplication(), EpubActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("epubinfo", contentInfo);
                    epubIntent.putExtras(bundle);

                    epubIntent.putExtra("EXTRA_START_POSITION", startPosition);
                    epubIntent.putExtra("EXTRA_END_POSITION", endPosition);
                    epubIntent.putExtra("isHideClip", hideClip);

                    // A lastIdx of -1 means the caller wants no result. Otherwise lastIdx becomes
                    // the request code, and EpubActivity sets RESULT_OK in that same case.
                    if(contentInfo.getLastIdx() == -1) {
                        activity.startActivity(epubIntent);
                    } else {
                        activity.startActivityForResult(epubIntent, contentInfo.getLastIdx());
                    }
                } else {
                    showMessageById(R.string.network_error_message_1);
                }

                // Runs on both branches, so the dialog closes whether or not pages were found.
                if(progressDialog != null)  progressDialog.dismiss();
            }
        });
    }

    /**
     * 교재 정보 수신용 메서드
     *
     * @param cntsNid 콘텐츠번호
     * @param chNid 챕터번호
     * @param chNo 챕터순서
     * @param isFromCourse 과정에서 열었는지 여부
     */
    public void openBook(final int cntsNid, final int chNid, String chTitle, final int chNo, final int startPosition, final int endPosition, final boolean isFromCourse) {

        // This loading dialog covers only the server call and is separate from the LoadingDialog
        // used for the XML steps.
        activity.showLoadingDialog();
        AppLog.logDebug(TAG, "isFromCourse : " + isFromCourse);
        //selectEpub.mob 으로 호출하여 실제 콘텐츠 정보를 호출하여 EPUB정보로 컨버젼하고 해당 책을 열어준다.
        final ApiClient client = new ApiClient(activity);
        // Online content is addressed through the front server URL, while openDownloaded uses the
        // local host URL.
        final ContentInfo contentInfo = new ContentInfo(cntsNid, chNid, chTitle, ServerConfig.getFrtUrl(), chNo);
        ApiRequest apiRequest = contentInfo.toParams();

        if(isFromCourse) {
            // chValidTypCd is sent only when the chapter is opened from a course.
            apiRequest.put("chValidTypCd", "1");
            AppLog.logDebug(TAG, contentInfo.toParams().toString());
        }

        client.post("/cms/eco/epb/epubMngMob/selectEpub.mob", apiRequest, EpubMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object result, String message) {
                // The success overload receives the body parsed as EpubMvo, which fills
                // contentInfo, including its resume state.
                final EpubMvo epubInfo = (EpubMvo) result;
                contentInfo.loadEpub(epubInfo);

                // The resume prompt appears only with a saved position and a negative
                // startPosition. Cancel clears resumable, so EpubActivity finds start below 0 and
                // not resumable and opens page 0. Confirm keeps it, so the reader starts at
                // getResumeIndex. A startPosition of 0 skips the prompt, yet EpubActivity turns it
                // into -1 and resumes.
                if(contentInfo.isResumable() && startPosition < 0) {
                    activity.showCancelConfirmText(activity.getString(R.string.category_detail_msg_resume_left_off), new BaseActivity.CancelListener() {
                        @Override
                        public void onClick(View view) {
                            contentInfo.setResumable(false);
                            openEpubReader(contentInfo, startPosition, endPosition);
                        }
                    }, new BaseActivity.ConfirmListener() {
                        @Override
                        public void onClick(View v) {
                            openEpubReader(contentInfo, startPosition, endPosition);
                        }
                    });
                }  else {
                    openEpubReader(contentInfo, startPosition, endPosition);
                }

                // Runs right after the prompt is shown, not after the user answers it.
                activity.dismissLoadingDialog();
            }

            @Override
            public void onResult(String errorMessage, String errorCode) {
                activity.dismissLoadingDialog();

                ToastHelper.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 마지막 학습한 학습 정보(모바일)저장.
     *
     * @param contentInfo       EPUB정보. 웹서버에서 수신
     * @param lastPageOrder        마지막 페이지 순서
     */
    public void saveProgress(ContentInfo contentInfo, int lastPageOrder) {
        // prgsCont holds one character per page, with 'Y' marking a completed page. For example,
        // "YYNN" gives diff 2, progress 50 and cmpltYn "N". An empty string makes the length 0,
        // and the rates below then come out as 0.
        String prgsData = contentInfo.getProgress().getPrgsCont();
        int length = prgsData.length();

        String uncomplete = prgsData.replace("Y", "");
        int diff = prgsData.length() - uncomplete.length();
        int progress = (int) ((float) diff / length * 100);
        String cmpltYn = length == diff ? "Y" : "N";
        // A lastPageOrder below 1 is replaced by the 0-based index of the first 'N', or the length
        // when every page is done. "YYNN" gives 2, and "YYYY" gives 4.
        if (lastPageOrder < 1) lastPageOrder = prgsData.indexOf("N") != -1 ? prgsData.indexOf("N") : length;

        //DB업데이트
        String mobileKey = "" + contentInfo.getChNid() + contentInfo.getCntsNid() + contentInfo.getEpub().getVerSeq() + SessionManager.getInstance(activity).getUserNid();
        Realm realm = realmHelper.getRealm();
        if (realm != null) {
            RealmResults<DownloadContentsObject> results = realm.where(DownloadContentsObject.class).equalTo("mobileKey", mobileKey).findAll();
            // Only the first matching record is updated, and all its writes share one Realm
            // transaction.
            if (results.size() > 0) {
                realm.beginTransaction();
                results.get(0).setPrgsCont(prgsData);
                results.get(0).setLastPlayLocFgr(lastPageOrder);
                int j = 0;
                // This reads back the prgsCont just written, so it counts the same characters as
                // prgsData.
                String drProgress = results.get(0).getPrgsCont();
                for (int i = 0; i < drProgress.length(); i++) {
                    if (drProgress.charAt(i) == 'Y') {
                        j++;
                    }
                }
                // Integer division truncates, so 2 of 3 pages gives 66. The length check keeps an
                // empty string at 0 instead of dividing by zero.
                int progressRate = drProgress.length() == 0 ? 0 : j * 100 / drProgress.length();
                // The stored rate only rises; a lower value never overwrites it.
                if (progressRate > results.get(0).getPrgsRt()) {
                    results.get(0).setPrgsRt(progressRate);
                }
                realm.commitTransaction();
            }
        }

        // Absolute-path content stops after the Realm update and is sent to neither the provider
        // nor the server.
        if (contentInfo.isAbsolutePath()) return;

        //오프라인(저장된 도서 정보로 열때)
        if (contentInfo.isComplete()) {
            try {
                // Writes to MyBooks rows that match both the user id and the content id. Any
                // exception is logged, and the method carries on.
                ProgressValues value = new ProgressValues();
                value.setProgressCont(prgsData);
                value.setFstNotPlayTime("" + lastPageOrder);
                value.setPlayCmptYn(cmpltYn);
                value.setRate(progress);
                activity.getContentResolver().update(Uri.parse("content://com.scic3.ciw.sess/MyBooks"), value.getValues(), "[User]=? AND [cntsId]=?",
                        new String[] {SessionManager.getInstance(activity).getUserId(), contentInfo.getCntsNid() + ""});
            } catch (Exception e) {
                AppLog.logException(TAG, e);
            }
            //온라인
        } else {
            ApiClient client = new ApiClient(activity);
            ApiRequest request = contentInfo.toParams();
            request.put("prgsCont", prgsData);
            // The server call sends the raw page string and last page. It passes no result class,
            // and both callbacks ignore the outcome.
            request.put("lastPlayLocFgr", lastPageOrder);
            client.post("/cms/eco/prg/prgsMngMob/updatePrgs.mob", request, null, new ApiClient.ResultCallback() {
                @Override
                public void onResult(Object result, String message) {
                }

                @Override
                public void onResult(String errorMessage, String errorCode) {
                }
            });
        }
    }

    /**
     * 플레이어 요청 메서드
     */
    public void requestPlayer(EpubViewPager viewPager, final String cntsNid, final int chNid) {

        ApiRequest apiRequest = new ApiRequest();
        // Both ids are posted to the player endpoint, and the response is parsed as VideoMvo.
        apiRequest.put("cntsNid", cntsNid);
        apiRequest.put("chNid", chNid);

        ApiClient client = new ApiClient(activity);
        client.post("/cms/eco/ply/playerMob/selectPlayer.mob", apiRequest, VideoMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object result, String message) {
            }

            @Override
            public void onResult(String stat, String message) {

            }
        });
    }

    /**
     * 다운로드된 회차의 도서 받기.
     *
     * @param contents        다운로드된 회차의 콘텐츠 정보.
     * @param chNo            회차의 순서.
     * @param startPosition   회차의 시작페이지 번호.
     * @param endPosition     회차의 끝 페이지 번호.
     * @param isFromCourse    클레스에서 이동하였는지.
     */
    public void openDownloaded(DownloadContentsObject contents, final int chNo, final int startPosition, final int endPosition, final boolean isFromCourse) {
        // A local dialog is used here instead of the shared progressDialog, and it is dismissed in
        // every branch below.
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.showMessage(R.string.sds_elearning_initialize_process_epubinfo_check);

        AppLog.logDebug(TAG, "isFromCourse : " + isFromCourse);

        final ContentInfo contentInfo = new ContentInfo(contents.getCntsNid(), contents.getChNid(), contents.getCntsTitle(), ServerConfig.getLocalhostUrl(), chNo);
        // The EpubMvo is assembled from the downloaded record, so no server call is needed. Its
        // progress string comes from the record, so saveProgress later starts from the saved page
        // states.
        EpubMvo epubInfo = new EpubMvo();
        epubInfo.setCntsTypCd("CNT06");
        epubInfo.setCntsFilePathNm("/" + contents.getFileNm() + "/");
        epubInfo.setTbookYn("N");
        epubInfo.setPrgsData(new PrgsMvo());
        epubInfo.getPrgsData().setPrgsCont(contents.getPrgsCont());
        epubInfo.getPrgsData().setChNid(contents.getChNid());
        epubInfo.getPrgsData().setCntsNid(contents.getCntsNid());
        epubInfo.setVerSeq(contents.getVerSeq());
        contentInfo.loadEpub(epubInfo);
        // Marks the content as offline; this is the flag saveProgress checks with isComplete to
        // write to MyBooks instead of the server.
        contentInfo.setComplete(true);

        // Load Package definition to find rendition in <rootfile>
        final String metaFilePath = contentInfo.getFilePath() + "META-INF/container.xml";
        try {
            // Same container.xml lookup as openEpubReader. openPackage still dismisses the shared
            // progressDialog on its own.
            new XmlLoader(this.activity, metaFilePath, new XmlLoader.XmlLoadListener() {
                @Override
                public void onLoaded(XmlLoader loader) {
                    List<Node> rootfileNodes = loader.findElements("rootfile", "media-type", "application/oebps-package+xml");
                    List<String> packageUrlList = loader.collectAttributes(rootfileNodes, "full-path");
                    if (packageUrlList.size() > 0) {
                        openPackage(contentInfo, contentInfo.getFilePath() + packageUrlList.get(0), startPosition, endPosition);
                    } else {
                        showMessageById(R.string.network_error_message_1);
                    }
                    dialog.dismiss();
                }

                @Override
                public void onLoadFailed() {
                    showMessageById(R.string.sds_elearning_there_is_no_content);
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            AppLog.logException(TAG, e);
            ToastHelper.makeText(activity, R.string.network_error_message_1, Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }

    }

}
