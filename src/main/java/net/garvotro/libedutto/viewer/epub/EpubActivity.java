/*
 * Runs the EPUB reader screen. onCreate inflates the layout, reads a ContentInfo and a 1-based
 * page range from the launching Intent, wires the pager to a thumbnail player and picks the first
 * page. activeReader points at whichever controls own the screen. It starts as pageReader, moves
 * to the clip maker in a fullscreen dialog when a clip is requested, and returns when that dialog
 * is cancelled or Back is pressed. The current position is copied across on each switch so both
 * controls agree on the page.
 */
package net.garvotro.libedutto.viewer.epub;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.viewer.epub.data.ContentInfo;
import net.garvotro.libedutto.viewer.epub.view.EpubViewPager;
import net.garvotro.libedutto.viewer.epub.view.player.NewClipControls;
import net.garvotro.libedutto.viewer.epub.view.player.PlayerControls;
import net.garvotro.libedutto.viewer.epub.view.player.ThumbnailPlayerControls;

public class EpubActivity extends BaseActivity {

    /** ePub화면*/
    private EpubViewPager viewPager;
    /** clip 만들기 화면 */
    private NewClipControls indexView;
    /** 자동 읽기 화면 */
    private ThumbnailPlayerControls pageReader;
    /** 콘텐츠 정보*/
    private ContentInfo epubInfo;
    /** 활성화된 Player*/
    private PlayerControls activeReader;
    /** 전체 화면 다이얼로그*/
    private Dialog fullscreenDialog = null;

    /**
     * 전체 화면으로 화면을 전환한다.
     *
     * @param container	전체 화면영역에 표시될 뷰.
     */
    private void showFullscreen(View container) {
        // The dialog is built once and reused, so later calls only swap its content view.
        if (fullscreenDialog == null) {
            fullscreenDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

            fullscreenDialog.setCancelable(true);
            // Cancelling goes through closeFullscreen, so orientation, position and activeReader
            // are restored, not just the dialog dismissed.
            fullscreenDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    closeFullscreen();
                }
            });
        }
        container.setBackgroundColor(Color.BLACK);
        fullscreenDialog.setContentView(container);
        fullscreenDialog.show();
    }

    /**
     * 기존 액티비티 셋팅
     */
    private void initViewer() {

        Intent intent;
        intent = getIntent();
        // applyOrientation and viewPager.setup both read epubInfo, so it is loaded first.
        epubInfo = (ContentInfo) intent.getSerializableExtra("epubinfo");
        applyOrientation();

        viewPager = (EpubViewPager) findViewById(R.id.vp_epub_pager);
        viewPager.setup(this, epubInfo);
        Intent i = getIntent();


        boolean isHideClip = i.getBooleanExtra("isHideClip", false);
        pageReader = new ThumbnailPlayerControls(this, viewPager, epubInfo, readerListener, epubInfo.isResumable(), isHideClip);
        activeReader = pageReader;
        // The extras are 1-based, so subtracting 1 gives a page index. A missing extra defaults to
        // 0 and becomes -1, which falls to the resume or page-0 branch. For example,
        // EXTRA_START_POSITION 3 opens index 2.
        int start = i.getIntExtra("EXTRA_START_POSITION", 0) - 1;
        int end = i.getIntExtra("EXTRA_END_POSITION", 0) - 1;
        if (start >= 0) {
            viewPager.goToPage(start);
            pageReader.startAt(start);
            // The end of the range is applied only when the content is not an absolute path.
            // Otherwise reading starts at start with no upper bound.
            if (!epubInfo.isAbsolutePath()) {
                pageReader.setRange(start, end);
            }
        } else if (epubInfo.isResumable()) {
            int loc = epubInfo.getResumeIndex();
            pageReader.startAt(loc);
        } else {
            pageReader.startAt(0);
        }
        viewPager.setOnOsdClickListener(new EpubViewPager.OnOsdClickListener() {

            @Override
            public void onOsdClick() {
                // Taps go to activeReader, so whichever controls are in front toggle their own
                // OSD.
                activeReader.toggleOsd();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);setContentView(R.layout.player_epub_full);
        initViewer();
    }

    /**
     * 플레이어 종료
     */
    private void closePlayer() {
        // EpubLauncher starts this screen for a result only when lastIdx is not -1, and RESULT_OK
        // is set in exactly that case.
        if (epubInfo.getLastIdx() != -1) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     *  콘텐츠 종류에 따라 화면 방향을 설정한다.
     */
    private void applyOrientation() {
        // Content with chNo 100 is held in landscape, with the user allowed to flip it. All other
        // content follows the sensor.
        if (epubInfo.getChNo() == 100) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * 전체 화면을 닫고 기본 읽기 화면으로 돌아간다.
     */
    private void closeFullscreen() {
        applyOrientation();
        pageReader.setPosition(activeReader.getPosition());
        fullscreenDialog.dismiss();
        activeReader = pageReader;
    }

    private final PlayerControls.ClipCallback readerListener = new PlayerControls.ClipCallback() {

        @Override
        public void onClipRequested() {
            showClipMaker();
        }

        @Override
        public void onClipClosed() {
        }
    };


    /**
     * Clip 만들기 화면 출력*/
    public void showClipMaker() {

        // The clip maker is created lazily and kept, so the status bar call runs only on the first
        // request.
        if (indexView == null) {
            setLightStatusBarIcons(isActive());
            indexView = new NewClipControls(this, epubInfo);
        }
        // Portrait is forced only while the clip maker is shown; closeFullscreen puts the
        // content's orientation back.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The clip maker takes the current reader's position before reload and updateControls run.
        indexView.setPosition(activeReader.getPosition());
        indexView.reload();
        indexView.updateControls();
        showFullscreen(indexView.getContentView());
        activeReader = indexView;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open clip maker and only ends the player when no dialog is showing.
        if (fullscreenDialog != null && fullscreenDialog.isShowing()) {
            closeFullscreen();
        } else {
            closePlayer();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (viewPager != null) {
            // After a rotation or other change, the visible page is reloaded and the active reader
            // is synced to the pager's index. The scroll offset is then reset to the origin.
            if (viewPager.getCurrentPage() != null) {
                viewPager.getCurrentPage().loadContent(true);
                activeReader.syncPage(viewPager.getCurrentItem());
            }

            viewPager.scrollTo(0, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // viewPager is assigned in initViewer, so these guards cover calls made before it exists.
        if (viewPager != null)
            viewPager.hideCurrentPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewPager != null)
            viewPager.showCurrentPage();
    }

}
