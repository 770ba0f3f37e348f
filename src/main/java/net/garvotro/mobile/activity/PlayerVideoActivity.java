/*
 * Plays one video, either streamed by two integer IDs from the intent or, for a downloaded file,
 * through a local content server started on port 8080 with a decryption key from the intent.
 * onCreate reads the download and hidden-clip flags before calling setupToolbar, which both
 * configures the toolbar and starts playback. onPause pauses the player, and onDestroy releases it
 * and stops the local server if one was started.
 */
package net.garvotro.mobile.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.viewer.video.PlayerVideoView;
import net.garvotro.mobile.MobileContentServer;

/**
 *  비디오 재생 액티비티
 *  
 */
public class PlayerVideoActivity extends BaseActivity {
    private static final String logTag = PlayerVideoActivity.class.getSimpleName();
    private PlayerVideoView videoView;
    private boolean fromCourse;
    private boolean downloadPlay;
    private boolean hideClip;
    private String todoProcessName;
    private MobileContentServer localServer;

    /**
     * Despite its name this also starts playback, so it must run after downloadPlay and hideClip
     * are set. Non-zero atcf_nid and chnid_name take precedence even in download mode; with
     * neither those IDs nor download mode, nothing is played.
     */
    public void setupToolbar() {
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.todo_process_toolbar);

            // Download playback hides the toolbar, so the title and isFromCourse extras are read
            // only for streamed playback, and fromCourse stays false otherwise.
            if(!downloadPlay) {
                setSupportActionBar(toolbar);
                ActionBar actionBar = getSupportActionBar();

                if (actionBar != null) {
                    setBackIcon();

                    if (getIntent().getExtras() != null) {
                        Bundle bundle = getIntent().getExtras();

                        if (bundle.containsKey("todo_process_name")) {
                            todoProcessName = getIntent().getStringExtra("todo_process_name");
                        }

                        fromCourse = getIntent().getBooleanExtra("isFromCourse", fromCourse);
                        actionBar.setTitle(todoProcessName);
                    }
                }
            } else {
                toolbar.setVisibility(View.GONE);
            }

            videoView = (PlayerVideoView) findViewById(R.id.player_video);
            
            if(getIntent() != null) {
                if(getIntent().getIntExtra("atcf_nid", 0) != 0
                        && getIntent().getIntExtra("chnid_name", 0) != 0) {
                    // hideClip only chooses the hidden-clip variant; both calls receive the same
                    // IDs, "00" and fromCourse.
                    if(hideClip) {
                        videoView.startHiddenClipPlay(this,
                                getIntent().getIntExtra("atcf_nid", 0),
                                getIntent().getIntExtra("chnid_name", 0),
                                "00", fromCourse);
                    } else {
                        videoView.startPlay(this,
                                getIntent().getIntExtra("atcf_nid", 0),
                                getIntent().getIntExtra("chnid_name", 0),
                                "00", fromCourse);
                    }
                } else {
                    if(downloadPlay) {
                        // 다운로드한 파일은 로컬 서버를 통해 재생함.
                        localServer = new MobileContentServer(8080, this);
                        localServer.initAesKey(getIntent().getStringExtra("decryptKey"));
                        localServer.start();

                        videoView.startDownloadedPlay(this,
                                getIntent().getStringExtra("fileName"),
                                getIntent().getStringExtra("mobileKey"),
                                getIntent().getIntExtra("lastPlayLocFgr", 0));

                    }
                }
            }
        } catch(Exception e) {
            // Any failure in setup or playback start is logged and the activity stays open.
            AppLog.logException(logTag, e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_video);
        // Only the exact string "Y" turns on download playback; a missing extra leaves it off.
        downloadPlay = "Y".equals(getIntent().getStringExtra("isDownloadPlay"));
        hideClip = getIntent().getBooleanExtra("isHideClip", false);
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        if(videoView != null) {
            videoView.release();
        }

        if(localServer != null) {
            localServer.stop();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        if(videoView != null) {
            videoView.pause();
        }

        super.onPause();
    }
}
