/*
 * Shows the current user's downloaded contents, read from Realm, in a list, and opens or deletes
 * them. loadDownloadList queries DownloadContentsObject rows for the session's user and builds a
 * DownloadAdapter whose selected array, sized to the rows, holds each row's check state. The
 * static selectMode and allSelected flags are shared by the fragment, its adapter and any caller
 * of the public methods. A tap either toggles selection or, once the file is found under the
 * training contents directory, launches a viewer chosen by the content type code. For CNT06 and
 * CNT03 that launch starts the MobileContentServer with the content key, and for the other handled
 * codes it stops the server. The host activity drives select mode, select-all, deletion and
 * syncing through setSelectMode, toggleSelectAll, deleteSelected and confirmFeeAndDownload.
 */
package net.garvotro.mobile.download;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.config.ServerConfig;
import net.garvotro.libedutto.controller.RealmManager;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.viewer.epub.launcher.EpubLauncher;
import net.garvotro.libedutto.viewer.html5.HTML5Activity;
import net.garvotro.libedutto.viewer.scorm.ScormDummyActivity;
import net.garvotro.libedutto.viewer.swipe.SwipeImageActivity;
import net.garvotro.mobile.MobileContentServer;
import net.garvotro.mobile.activity.PlayerVideoActivity;

/**
 * 다운로드 목록.
 */
public class DownloadListFragment extends BaseFragment {

    /**
     * Log tag passed to AppLog.logException when the local server fails to start.
     */
    private static final String TAG = DownloadListFragment.class.getSimpleName();

    private ListView listView;
    private DownloadAdapter adapter;
	/**
	 * Query result holding this user's rows; the adapter keeps this same reference as its item
	 * list rather than a separate list.
	 */
	private RealmResults<DownloadContentsObject> downloadContents;
    private RealmManager realmProvider;

    private View emptyView;

    private SessionManager userSession;

	/**
	 * Static, so it is shared by every instance and read directly by the click listener and the
	 * adapter's getView; onDestroy resets it through setSelectMode(false).
	 */
	public static boolean selectMode = false;
	/**
	 * Static select-all state: updateAllSelected recomputes it from adapter.selected, and
	 * toggleSelectAll flips it.
	 */
	public static boolean allSelected = false;

	/**
	 * Created once per fragment with the value 8080 and the host activity; CNT06 and CNT03 taps
	 * start it, the other handled types stop it before launching, and onDestroy stops it.
	 */
	private MobileContentServer localServer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both helpers are built here, before onCreateView calls loadDownloadList, which needs
        // realmProvider and userSession.
        realmProvider = new RealmManager(getContext());
        userSession = SessionManager.getInstance(getHostActivity());

        // 모바일 콘텐츠 서버.
        localServer = new MobileContentServer(8080, getHostActivity());
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_download_list, container, false);

        listView = (ListView) rootView.findViewById(R.id.lvDownloadList);
        
        emptyView = rootView.findViewById(R.id.empty_view);

        // One listener serves both modes: selectMode decides whether a tap edits the selection or
        // opens the content.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectMode) {
                    // 선택모드가 켜져 있으면 선택되게 한다.
                    adapter.selected[position] = adapter.selected[position] ? false : true;
                    // Recomputes allSelected after each toggle so the select-all state follows
                    // manual picks; with three rows, checking the last unchecked one sets it to
                    // true.
                    updateAllSelected();
                    adapter.notifyDataSetChanged();
                } else {
                    // 선택 모드 안켜져 있으면 상세로 이동
                    String cntsType = adapter.getContentType(position);
                    final DownloadContentsObject downloadObj = (DownloadContentsObject) adapter.getItem(position);

                    // Opening needs the file on disk under the training contents directory; if it
                    // is missing, the else branch shows a notice instead of launching anything.
                    File f = new File(ServerConfig.getTrainingContentsDir(), downloadObj.getFileNm());
                    if (f.exists()) {
                        int lastPlayLoc;
                        // A missing last position is treated as 0, which means no resume prompt
                        // for CNT06 or CNT03 and a start value of 0 for the video player.
                        if (downloadObj.getLastPlayLocFgr() == null) {
                            lastPlayLoc = 0;
                        } else {
                            lastPlayLoc = downloadObj.getLastPlayLocFgr();
                        }

                        // Type codes not listed here fall to default and do nothing, even though
                        // the file exists.
                        switch (cntsType) {
                            case "CNT06":
                                try {
                                    // The server is started and given the row's content key before
                                    // the launcher runs; an IOException is only logged, so the
                                    // launcher is still called.
                                    localServer.start();
                                    localServer.initAesKey(downloadObj.getCntsKey());
                                } catch (IOException e) {
                                    AppLog.logException(TAG, e);
                                }
                                final EpubLauncher launcher = new EpubLauncher(getHostActivity());
                                // Any saved position above 0 asks whether to resume: cancel opens
                                // with -1 in the position argument, and confirm passes the saved
                                // value plus one, so a stored 4 opens at 5.
                                if (lastPlayLoc > 0) {
                                    final int resumePos = lastPlayLoc;
                                    getHostActivity().showCancelConfirm(R.string.category_detail_msg_resume_left_off, new BaseActivity.CancelListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    launcher.openDownloaded(downloadObj, 100, -1, -1, false);
                                                }
                                            },
                                            new BaseActivity.ConfirmListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    launcher.openDownloaded(downloadObj, 100, resumePos + 1, -1, false);
                                                }
                                            });
                                } else {
                                    // Reached when lastPlayLoc is 0 or below, and that value is
                                    // passed unchanged.
                                    launcher.openDownloaded(downloadObj, 100, lastPlayLoc, -1, false);
                                }
                                break;

                            case "CNT07":
                                // Stops the server before handing off to an activity that receives
                                // the content key itself as the decryptKey extra.
                                if (localServer != null) {
                                    localServer.stop();
                                }

                                // Extras carry the ids, title, content key, mobile key, file name
                                // and view code, with isDownload set to true; the CNT08 and CNT05
                                // branches send the same set.
                                Intent webV = new Intent(getHostActivity(), HTML5Activity.class);
                                webV.putExtra("extra_cntsNid", downloadObj.getCntsNid());
                                webV.putExtra("extra_chNid", downloadObj.getChNid());
                                webV.putExtra("extra_cnts_title", downloadObj.getCntsTitle());
                                webV.putExtra("decryptKey", downloadObj.getCntsKey());
                                webV.putExtra("isDownload", true);
                                webV.putExtra("verSeq", downloadObj.getMobileKey());
                                webV.putExtra("fileName", downloadObj.getFileNm());
                                webV.putExtra("viewSeCd", downloadObj.getViewSeCd());
                                startActivity(webV);
                                break;
                            case "CNT03":
                                try {
                                    localServer.start();
                                    localServer.initAesKey(downloadObj.getCntsKey());
                                } catch (IOException e) {
                                    AppLog.logException(TAG, e);
                                }
                                final EpubLauncher pdfLauncher = new EpubLauncher(getHostActivity());
                                // Unlike CNT06, the prompt appears only for positions above 1, so
                                // a stored 1 opens directly at 1 without asking; confirm again
                                // adds one.
                                if (lastPlayLoc > 1) {
                                    final int resumePos = lastPlayLoc;
                                    getHostActivity().showCancelConfirm(R.string.category_detail_msg_resume_left_off, new BaseActivity.CancelListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    pdfLauncher.openDownloaded(downloadObj, 101, -1, -1, false);
                                                }
                                            },
                                            new BaseActivity.ConfirmListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    pdfLauncher.openDownloaded(downloadObj, 101, resumePos + 1, -1, false);
                                                }
                                            });
                                } else {
                                    // Receives the stored position unchanged when it is 1 or less.
                                    pdfLauncher.openDownloaded(downloadObj, 101, lastPlayLoc, -1, false);
                                }

                                break;
                            case "CNT08":
                                //	이미지 보기
                                if (localServer != null) {
                                    localServer.stop();
                                }
                                // Same extras as the CNT07 intent, sent to SwipeImageActivity.
                                Intent swipeI = new Intent(getHostActivity(), SwipeImageActivity.class);
                                swipeI.putExtra("extra_cntsNid", downloadObj.getCntsNid());
                                swipeI.putExtra("extra_chNid", downloadObj.getChNid());
                                swipeI.putExtra("extra_cnts_title", downloadObj.getCntsTitle());
                                swipeI.putExtra("decryptKey", downloadObj.getCntsKey());
                                swipeI.putExtra("isDownload", true);
                                swipeI.putExtra("verSeq", downloadObj.getMobileKey());
                                swipeI.putExtra("fileName", downloadObj.getFileNm());
                                swipeI.putExtra("viewSeCd", downloadObj.getViewSeCd());
                                startActivity(swipeI);
                                break;

                            case "CNT05":
                                if (localServer != null) {
                                    localServer.stop();
                                }
                                // Same extras again, sent to ScormDummyActivity.
                                Intent scormI = new Intent(getHostActivity(), ScormDummyActivity.class);
                                scormI.putExtra("extra_cntsNid", downloadObj.getCntsNid());
                                scormI.putExtra("extra_chNid", downloadObj.getChNid());
                                scormI.putExtra("extra_cnts_title", downloadObj.getCntsTitle());
                                scormI.putExtra("decryptKey", downloadObj.getCntsKey());
                                scormI.putExtra("isDownload", true);
                                scormI.putExtra("verSeq", downloadObj.getMobileKey());
                                scormI.putExtra("fileName", downloadObj.getFileNm());
                                scormI.putExtra("viewSeCd", downloadObj.getViewSeCd());
                                startActivity(scormI);
                                break;

                            case "CNT01":
                                if (localServer != null) {
                                    localServer.stop();
                                }

                                // Video playback uses its own extra names: isDownloadPlay as the
                                // string Y, the raw lastPlayLoc without the plus-one the document
                                // viewers get, and isFromCourse set to false.
                                Intent videoI = new Intent(getActivity(), PlayerVideoActivity.class);

                                videoI.putExtra("isDownloadPlay", "Y");
                                videoI.putExtra("fileName", downloadObj.getFileNm());
                                videoI.putExtra("mobileKey", downloadObj.getMobileKey());
                                videoI.putExtra("decryptKey", downloadObj.getCntsKey());
                                videoI.putExtra("lastPlayLocFgr", lastPlayLoc);
                                videoI.putExtra("todo_process_name", getActivity().getString(R.string.todo_video_title));
                                videoI.putExtra("isFromCourse", false); //	코스에서 실행 되는지 구분.
                                getActivity().startActivity(videoI);

                                break;

                            default:
                                break;

                        }
                    } else {
                        // Shown when the record exists but its file does not; the record itself is
                        // kept.
                        showNoticeNoCancel(getString(R.string.content_file_not_exist));
                    }
                }
            }
        });

		// Runs each time the view is created, so returning to the fragment rebuilds the adapter
		// and clears any selection.
		loadDownloadList();

        return rootView;
    }

    /**
     * Rebuilds the list from Realm. It queries rows whose userNid equals the session user id as a
     * string, switches between the list and the empty view, and replaces the adapter, which resets
     * every check to false. If realmProvider is null, the previous downloadContents is reused.
     */
    private void loadDownloadList() { // 다운로드 목록을 로드
        if (realmProvider != null) {
            downloadContents = realmProvider.getRealm().where(DownloadContentsObject.class)
                    .equalTo("userNid", String.valueOf(userSession.getUserNid())).findAll();
        }

        // Null and empty results both show the empty view; the adapter is still created below, so
        // adapter is never null once this method has run.
        if (downloadContents == null || downloadContents.isEmpty()) {
            // 다운로드된 콘텐츠 없을 시
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // A null result becomes an empty list inside the adapter, which gives a selected array of
        // length 0.
        adapter = new DownloadAdapter(downloadContents);
		listView.setAdapter(adapter);

        // Runs last so allSelected and the toolbar match the new adapter, where nothing is
        // checked.
        updateAllSelected();
    }

    @Override
	public void onStart() {
		super.onStart();

		applyToolbarStyle(999);

        // Sets the download title each time the fragment becomes visible.
        setToolbarOptionsWithTitle(getString(R.string.content_download), true, false,  false, false, true, false);
	}

    /**
     * Sets allSelected to true only when every entry of adapter.selected is true, stopping at the
     * first false. An empty list counts as all selected because the loop never runs. With no
     * adapter it returns before touching the flag or the toolbar.
     */
    private void updateAllSelected(){
        boolean allSelected = true;
        if (adapter != null) {
            for (int i = 0; i < adapter.selected.length; i++) {
                if (!adapter.selected[i]) {
                    allSelected = false;
                    break;
                }
            }
        } else {
            return;
        }

        // The local variable shadows the static field, so the class name is needed to write the
        // shared flag.
        DownloadListFragment.allSelected = allSelected;
        // Toolbar options are reset on every recount, using the library title and a different flag
        // set from the one onStart uses.
        setToolbarOptionsWithTitle(getString(R.string.content_library), false, false, false, true, true, true);
    }

	/**
	 * Runs CntsProgressSyncTask and wraps the caller's callback: on success the list is redrawn
	 * before the caller is told, and on failure only the caller is told. A null callback is
	 * allowed.
	 */
	public void startDownloadTask(final DownloadCallback callback) {
		new CntsProgressSyncTask(getHostActivity(), new DownloadCallback() {
            @Override
            public void onSuccess() {
                // Redraws with the current adapter instead of calling loadDownloadList, so checks
                // made before the sync are kept.
                adapter.notifyDataSetChanged();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }).execute();
	}

    /*****************************************************
     * 종료 시.(옵션메뉴들 disable 또는 hide 처리)
     *****************************************************/
    @Override
    public void onDestroy() {

        // 로컬 서버 중지.
        if ( localServer != null ) {
            // Stops the local server that CNT06 or CNT03 taps may have started.
            localServer.stop();
        }

        // Restores the host toolbar to the library title with this option set.
        getHostActivity().setToolbarOptionsWithTitle(getString(R.string.content_library),  false, false, false, false, true, false);

		// Clears select mode and every check so that a new instance does not start in select mode
		// through the static flag.
		setSelectMode(false);

        super.onDestroy();
    }

    /**
     * Sets the shared flag. Leaving select mode also unchecks every row, while entering it keeps
     * existing checks. With no adapter only the flag changes.
     */
    public void setSelectMode(boolean isSelectMode) {
        selectMode = isSelectMode;

		if ( adapter != null ) {
	        if (!selectMode) {
	            Arrays.fill(adapter.selected, false);
	        }
	        adapter.notifyDataSetChanged();
		}
    }

    /**
     * Puts a data-fee notice in front of a sync. When isUnderMinimumLevel is true the notice
     * always appears and confirm starts the sync; cancel has no listener, so the callback is not
     * called. Otherwise the notice is skipped for three days after the user ticks its do-not-show
     * box.
     */
    public void confirmFeeAndDownload(boolean isUnderMinimumLevel, final DownloadCallback callback) {
        if (isUnderMinimumLevel) {

            final View.OnClickListener confirmListner = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    startDownloadTask(callback);
                }
            };

            getHostActivity().showNotiDialog(R.string.content_sync_fee_charged,
                    R.string.cancel, null, R.string.confirm, confirmListner);

        } else {
            // The key includes the user id, so each user keeps a separate do-not-show time on the
            // device.
            final String SYNC_DO_NOT_SHOW_CHECKED_TIME = "sync_do_not_show_checked_time_" + userSession.getUserNid();
            // 저장된 시간이 없으면(0)으로 3일 과 비교, 3일보다 작으면 참
            long savedCheckedTime = PrefsUtil.getLong(getHostActivity(),
                    SYNC_DO_NOT_SHOW_CHECKED_TIME);
            long currTime = Calendar.getInstance().getTimeInMillis();

            // 259200000 ms is 3 × 24 × 60 × 60 × 1000. A box ticked 2 days ago gives a difference
            // of 172800000, so the sync starts at once; a saved time of 0 gives the full clock
            // value, so the dialog appears.
            if (currTime - savedCheckedTime < 259200000L) { // 3일
                startDownloadTask(callback);
            } else {
                // The day count is written into the message as the literal 3, separate from the
                // millisecond limit above, so changing one requires changing the other.
                final String strMessage = TextFormatter
                        .formatString(getHostActivity(),
                                R.string.content_do_not_show, "3"); // 3일
                final String strContent = getString(R.string.content_download_data_fee_charged);
                final String strTitle = getString(R.string.noti);

                final View.OnClickListener confirmListner = new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // With no downloaded rows there is nothing to sync, so the callback is
                        // told success directly.
                        if(downloadContents != null && !downloadContents.isEmpty()){
                            startDownloadTask(callback);
                        }else{
                            if(callback != null) {
                                callback.onSuccess();
                            }
                        }
                    }
                };


                // Ticking the check box stores the current time at once through onChecked, even
                // before confirm is pressed; unticking leaves any stored time in place.
                getHostActivity().showAlertWithCheck(getHostActivity(), strTitle, strContent, strMessage, null, confirmListner, new BaseActivity.CheckListener() {
                    @Override
                    public void onChecked() {
                        PrefsUtil.putLong(getHostActivity(),
                                SYNC_DO_NOT_SHOW_CHECKED_TIME, Calendar.getInstance()
                                        .getTimeInMillis());
                    }

                    @Override
                    public void onUnchecked() {
                        // NOP
                    }
                });
            }
        }
    }

    /**
     * Deletes the checked rows after confirmation. Here deleteAll ends up true only when no row is
     * checked, and in that case a notice is shown instead of the dialog. Needs a non-null adapter.
     */
    public void deleteSelected(){
        boolean deleteAll = true;
        for(int i=0; i<adapter.selected.length ; i++){
            if(adapter.selected[i] == true){
                deleteAll = false;
                break;
            }
        }

        if(deleteAll){
            showNoticeNoCancel(getString(R.string.dialog_message_no_selected_item));
        }else{
            getHostActivity().showConfirmDialog(
                    getString(R.string.noti),
                    getString(R.string.library_open_deleteAll_message),
                    getString(R.string.common_cancel),
                    null,
                    getString(R.string.common_confirm),
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Walks from the last index to the first, so removing an entry never
                            // shifts the positions still to be visited in adapter.selected or in
                            // the list.
                            for (int i = adapter.selected.length - 1; i >= 0; i--) {

                                if (adapter.selected[i]) {
                                    // mobileKey and fileNm are read while the row still exists,
                                    // because the delete below needs the first and the file check
                                    // needs the second.
                                    String mobileKey = ((DownloadContentsObject) adapter.getItem(i)).getMobileKey();
                                    String fileNm = ((DownloadContentsObject) adapter.getItem(i)).getFileNm();

                                    File f = new File(ServerConfig.getTrainingContentsDir(), fileNm);

                                    //트랜잭션 시작
                                    realmProvider.getRealm().beginTransaction();

                                    //리얼엄 데이터 삭제
                                    RealmResults<DownloadContentsObject> removeObj = realmProvider.getRealm().where(DownloadContentsObject.class)
                                            .equalTo("mobileKey", mobileKey).findAll();

                                    // Removes the first row matching mobileKey, in a separate
                                    // transaction for each checked row; get(0) needs at least one
                                    // match.
                                    removeObj.get(0).removeFromRealm();
                                    //트랜잭션 accept
                                    realmProvider.getRealm().commitTransaction();


                                    //삭제하려는 file을 공유하므로써 사용하고 있는 item 찾기 (fileNm으로 체크)
                                    RealmResults<DownloadContentsObject> usingFile = realmProvider.getRealm().where(DownloadContentsObject.class)
                                            .equalTo("fileNm", fileNm).findAll();

                                    // 같은 파일을 사용하는 다른 콘텐츠가 없으며, file존재시 삭제
                                    if ((usingFile == null || usingFile.isEmpty()) && f.exists()) {
                                        // The query runs after the commit, so it finds only other
                                        // rows that share fileNm, and the file is removed only
                                        // when none remain. If two checked rows share a file, the
                                        // first removal keeps it and the second finds no rows and
                                        // deletes it.
                                        FileDeleter.deleteRecursive(ServerConfig.getTrainingContentsDir(), fileNm);
                                    }
                                }
                            }

                            // After the loop the toolbar is reset, select mode is cleared, and the
                            // list is reloaded so a new adapter sized to the remaining rows
                            // replaces the old one.
                            getHostActivity().setToolbarOptionsWithTitle(getString(R.string.content_library),  true, false, false, false, true, false);

						    setSelectMode(false);

						    loadDownloadList();
						}
					});
		}
	}

	/**
	 * Checks every row or none, based on the current allSelected flag, then inverts the flag. It
	 * redraws but does not call updateAllSelected, so the toolbar stays as it was. With no adapter
	 * nothing changes.
	 */
	public void toggleSelectAll(){
		if ( adapter != null ) {
			if(allSelected) {
				Arrays.fill(adapter.selected, false);
			} else {
				Arrays.fill(adapter.selected, true);
			}

			allSelected = allSelected ? false : true;
	        adapter.notifyDataSetChanged();
		}
	}

	/**
	 * True only after a load has found at least one row.
	 */
	public boolean hasContents(){
		return downloadContents != null && downloadContents.size() > 0;
	}

    /**
     * Result hook for sync calls; startDownloadTask and the confirm dialogs pass it through and
     * accept null.
     */
    public interface DownloadCallback {
        void onSuccess();
        void onFailure();
    }


	/*****************************************************
	 * 다운로드 목록 어댑터
	 *****************************************************/
    private class DownloadAdapter extends BaseAdapter {
        /**
         * Holds the same RealmResults given to the constructor, or a new empty list when that was
         * null.
         */
        private List<DownloadContentsObject> items;
        /**
         * Check state by position, package-visible so the fragment reads and fills it directly;
         * its length is fixed at construction from the row count at that time.
         */
        boolean[] selected;

        DownloadAdapter(RealmResults<DownloadContentsObject> results) {
            if(results == null){
                items = new ArrayList<>();
            }else{
                items = results;
            }

            selected = new boolean[items.size()];
        }

        /**
         * Returns the type code that the click handler switches on.
         */
        protected String getContentType(int position){
            DownloadContentsObject item = (DownloadContentsObject) getItem(position);
            return item.getCntsTypCd();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id.
            return i;
        }

        /**
         * Uses a ViewHolder: a row is inflated and its views cached in the tag only when no
         * recycled view is passed in. A recycled row is fully rebound below because it may still
         * show another row's state.
         */
        @Override
        public View getView(int i, View convertItem, ViewGroup viewGroup) {

            View view = null;
            ViewHolder holder = null;
            if ( convertItem == null ) {
                view = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_download_list, viewGroup, false);

                holder = new ViewHolder();
                holder.itemLayout = view.findViewById(R.id.library_download_list_item);
                holder.selectLayout = view.findViewById(R.id.library_download_item_select_layout);
                holder.unselectLayout = view.findViewById(R.id.library_download_item_unselect_layout);
                holder.coverLayout = view.findViewById(R.id.layoutCover);
                holder.listViewFrame = view.findViewById(R.id.downloadListViewFrame);

                holder.textLayout = view.findViewById(R.id.textView_layout);
                holder.progressLayout = view.findViewById(R.id.library_download_item_layout_progress);

                holder.thumbImage = view.findViewById(R.id.library_download_list_image);
                holder.iconImage = view.findViewById(R.id.library_download_icon);

                holder.titleText = view.findViewById(R.id.library_download_title);
                holder.courseTitleText = view.findViewById(R.id.library_download_crs_title);
                holder.endDateText = view.findViewById(R.id.library_download_endDate);
                holder.descriptionText = view.findViewById(R.id.library_download_text);
                holder.infoText = view.findViewById(R.id.library_download_download_info);
                holder.progressText = view.findViewById(R.id.library_download_item_text_progress);
                holder.warnText = view.findViewById(R.id.tvWarnText);

                view.setTag(holder);
            } else {
                view = convertItem;
                holder = (ViewHolder) view.getTag();
            }

            DownloadContentsObject item = (DownloadContentsObject) getItem(i);

            holder.titleText.setText(item.getCntsTitle());
            holder.endDateText.setText(DisplayUtil.formatDate(item.getRlsStrDtm()) + " ~ "
                    + DisplayUtil.formatDate(item.getRlsEndDtm()));

            // Bytes are divided by 1024 in integer math, then by 1000.0 and rounded: 5242880 gives
            // 5120, then 5.12, shown as 5 MB. parseLong throws if the size string is null or not a
            // whole number.
            long fileSize = Math.round(Long.parseLong(item.getFileSize()) / 1024 / 1000.0);
            holder.infoText.setText(item.getFileDtm() + " / " + fileSize + " MB ");
            holder.progressText.setText(item.getPrgsRt() + "%");

            // Clears any bitmap left from a recycled row before a type icon is set.
            holder.thumbImage.setImageBitmap(null);

            // Each known type code picks a thumbnail drawable; unknown codes get the default one.
            switch (item.getCntsTypCd()) {
                case "CNT01":
                    holder.thumbImage.setImageResource(R.drawable.list_thumb_play);
                    break;

                case "CNT08":
                    holder.thumbImage.setImageResource(R.drawable.list_thumb_swipe);
                    break;

                case "CNT05":
                    holder.thumbImage.setImageResource(R.drawable.list_thumb_scorm);
                    break;

                case "CNT04":
                    holder.thumbImage.setImageResource(R.drawable.list_thumb_syncbook);
                    break;

                case "CNT03":
                    holder.thumbImage.setImageResource(R.drawable.list_thumb_document);
                    break;

                case "CNT02":
                    holder.thumbImage.setImageResource(R.drawable.list_thumb_music);
                    break;

                case "CNT06":
                    holder.thumbImage.setImageResource(R.drawable.list_thumb_epub);
                    break;

                case "CNT07":
                    holder.thumbImage.setImageResource(R.drawable.list_thumb_html5);
                    break;

                default:
                    holder.thumbImage.setImageResource(R.drawable.list_thumb_default);
                    break;
            }

            // useYn 에 따라 레이아웃 변경
            if ("N1".equals(item.getUseYn())) {
                // For useYn N1 and N2 a cover is brought to the front with a warning, and its
                // touch listener consumes every touch, so the row beneath cannot be tapped.
                holder.coverLayout.setVisibility(View.VISIBLE);
                holder.coverLayout.bringToFront();
                holder.warnText.setText(R.string.content_stop_service);

                holder.coverLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // 클릭기능 막기.
                        return true;
                    }
                });
            } else if ("N2".equals(item.getUseYn())) {
                holder.coverLayout.setVisibility(View.VISIBLE);
                holder.coverLayout.bringToFront();

                holder.warnText.setText(R.string.content_change_content);

                holder.coverLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // 클릭기능 막기.
                        return true;
                    }
                });
            } else {
                // Any other useYn hides the cover; a listener is still set so a recycled view does
                // not keep one that consumes touches.
                holder.coverLayout.setVisibility(View.GONE);
                holder.coverLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // 클릭기능 허용.
                        return false;
                    }
                });
            }

            // In select mode the cover's listener is replaced by one that passes touches through,
            // so covered rows can still be checked for deletion.
            if (selectMode) {
                holder.coverLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // 클릭기능 허용.
                        return false;
                    }
                });

                // Checked rows show the select layout and the primary text colour; unchecked rows
                // show the unselect layout and the regular colour.
                if (selected[i]) {

                    holder.selectLayout.setVisibility(View.VISIBLE);
                    holder.unselectLayout.setVisibility(View.GONE);

                    holder.titleText.setTextColor(getResources().getColor(R.color.text_primary));
                    holder.courseTitleText.setTextColor(getResources().getColor(R.color.text_primary));
                } else {

                    holder.selectLayout.setVisibility(View.GONE);
                    holder.unselectLayout.setVisibility(View.VISIBLE);

                    holder.titleText.setTextColor(getResources().getColor(R.color.opus_black_90));
                    holder.courseTitleText.setTextColor(getResources().getColor(R.color.opus_black_90));
                }
            } else {
                // 꺼져 있을 때는 선택 표시 전부 숨김.
                holder.titleText.setTextColor(getResources().getColor(R.color.opus_black_90));
                holder.courseTitleText.setTextColor(getResources().getColor(R.color.opus_black_90));

                // Outside select mode neither check layout is visible.
                holder.selectLayout.setVisibility(View.GONE);
                holder.unselectLayout.setVisibility(View.GONE);
            }

            return view;
        }
    }
    
    /**
     * Caches a row's child views so getView looks them up only once for each inflated row.
     */
    private class ViewHolder {
        RelativeLayout itemLayout;
        RelativeLayout selectLayout;
        RelativeLayout unselectLayout;
        RelativeLayout coverLayout;

        FrameLayout listViewFrame;

        LinearLayout textLayout;
        LinearLayout progressLayout;

        ImageView iconImage;
        ImageView thumbImage;

        TextView titleText;
        TextView courseTitleText;
        TextView endDateText;
        TextView descriptionText;
        TextView infoText;

        TextView progressText;
        TextView warnText;
    }
}
