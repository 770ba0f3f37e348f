/*
 * Wraps a VideoView with media controls and drives lecture playback. For online play, startPlay
 * asks the player service for the stream, and play builds a progress tracker. When the video is
 * prepared it seeks to the tracker's last position and starts a one-second tick. The tick and the
 * completion listener ask the tracker whether to save, and saveProgress posts the tracker's
 * content, rate and position. Downloaded play skips the service and the tracker. The owner must
 * call release to stop the tick.
 */
package net.garvotro.libedutto.viewer.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.garvotro.cms.eco.ply.mvo.VideoMvo;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.config.ServerConfig;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.viewer.video.progress.VideoProgressTracker;

/**
 * The video player of a lecture. Online, the player service gives the stream and the saved
 * progress; playback resumes where it was left and progress is saved at each save interval and at
 * the end. A download is played from the local content server from the given position.
 */
public class PlayerVideoView extends FrameLayout {

    private final VideoView videoView;
    /**
     * Ticks are posted on this Handler, which belongs to the thread that built the view.
     */
    private final Handler ticker = new Handler();
    /**
     * This is null until play runs, and only the online path uses it.
     */
    private VideoProgressTracker tracker;
    private BaseActivity activity;
    /**
     * These ids are kept so saveProgress can name the content and channel it reports on.
     */
    private int cntsNid;
    private int chNid;

    public PlayerVideoView(Context context) {
        this(context, null);
    }

    public PlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        MediaController controller = new MediaController(context);
        // Anchoring to this frame places the controls over the whole player, not only the video
        // surface.
        controller.setAnchorView(this);
        videoView.setMediaController(controller);
    }

    /**
     * The loading dialog covers the service call. It is dismissed on both outcomes, and a failure
     * ends the screen with the server's message.
     */
    public void startPlay(BaseActivity activity, int cntsNid, int chNid, String viewSeCd, boolean fromCourse) {
        this.activity = activity;
        this.cntsNid = cntsNid;
        this.chNid = chNid;
        ApiRequest request = new ApiRequest();
        request.put("cntsNid", cntsNid);
        request.put("chNid", chNid);
        request.putString("viewSeCd", viewSeCd);
        activity.showLoadingDialog();
        new ApiClient(activity).post("/cms/eco/ply/playerMob/selectPlayer.mob", request, VideoMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                PlayerVideoView.this.activity.dismissLoadingDialog();
                // A successful reply with no data leaves the player idle with no message.
                if (data != null) {
                    play((VideoMvo) data);
                }
            }

            @Override
            public void onFailure(String message, String code) {
                PlayerVideoView.this.activity.dismissLoadingDialog();
                PlayerVideoView.this.activity.showFinishAlert(message);
            }
        });
    }

    /** Same playback for a lecture whose clip making is hidden; this player has no clip tools. */
    public void startHiddenClipPlay(BaseActivity activity, int cntsNid, int chNid, String viewSeCd, boolean fromCourse) {
        startPlay(activity, cntsNid, chNid, viewSeCd, fromCourse);
    }

    /**
     * The file is served by the local content server, so its URL is that server's base plus
     * fileName. lastPlayLocFgr is in seconds and is multiplied into milliseconds, e.g. 90 gives
     * 90000. No progress is tracked or saved on this path.
     */
    public void startDownloadedPlay(BaseActivity activity, String fileName, String mobileKey, int lastPlayLocFgr) {
        this.activity = activity;
        videoView.setVideoURI(Uri.parse(ServerConfig.getLocalhostUrl() + fileName));
        videoView.seekTo(lastPlayLocFgr * 1000);
        videoView.start();
    }

    /**
     * Both listeners are set before the URI, so they are in place when preparation ends.
     */
    private void play(VideoMvo video) {
        tracker = new VideoProgressTracker(video);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The duration is turned from milliseconds into whole seconds by integer division,
                // e.g. 125400 ms gives 125 s.
                tracker.padProgressData(mp.getDuration() / 1000);
                videoView.seekTo(tracker.getLastPlayPosition() * 1000);
                videoView.start();
                // The first tick is scheduled only after playback starts.
                ticker.postDelayed(tick, 1000);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The tick is stopped first, so no tick save can follow the final one.
                ticker.removeCallbacks(tick);
                int end = mp.getDuration() / 1000;
                // The true flag marks this check as the end of the video, made at the full
                // duration in seconds.
                if (tracker.shouldSaveProgress(end, true)) {
                    saveProgress(end);
                }
            }
        });
        videoView.setVideoURI(Uri.parse(video.getMediaServerFullUrl()));
    }

    /**
     * This reschedules itself every second, even while paused, until onCompletion or release
     * removes it. The position is read and checked only while the video is playing.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                int position = videoView.getCurrentPosition() / 1000;
                if (tracker.shouldSaveProgress(position, false)) {
                    saveProgress(position);
                }
            }
            ticker.postDelayed(this, 1000);
        }
    };

    /**
     * Each save carries the tracker's current content and rate together with the given position in
     * seconds.
     */
    private void saveProgress(int position) {
        ApiRequest request = new ApiRequest();
        request.put("cntsNid", cntsNid);
        request.put("chNid", chNid);
        request.putString("prgsCont", tracker.getProgressContent());
        request.put("prgsRt", tracker.getProgressRate());
        request.put("lastPlayLocFgr", position);
        new ApiClient(activity).post("/cms/eco/prg/prgsMngMob/updatePrgs.mob", request, null, new ApiClient.ResultCallback() {
        });
    }

    public void pause() {
        videoView.pause();
    }

    public void release() {
        // The tick is removed before playback stops, so it cannot run again after release.
        ticker.removeCallbacks(tick);
        videoView.stopPlayback();
    }
}
