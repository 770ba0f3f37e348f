/*
 * Plays a live channel stream in the VideoView of a LiveChannelActivity and switches the loading
 * bar, replay button and message text according to the server's channel status. The constructor
 * runs initViews, setListeners, initPlayer and checkLiveStatus in that order. checkLiveStatus
 * shows the ended or not-open state or calls replay, which loads the stream URL and starts it
 * through playWithNetworkCheck, asking first when on mobile data with the setting off. On a player
 * error or completion, pollLiveStatus asks the server again and, unless the channel has ended,
 * message 100 on the handler shows the not-open state a second later. The replay button reruns
 * checkLiveStatus, and message 1 hides the loading bar one second after the stream is prepared.
 */
package net.garvotro.mobile.livechat.player;

import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.garvotro.lms.sbj.lch.mvo.LiveChannelStatusMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.activity.LiveChannelActivity;

public class LiveChannelPlayer {

    private static final String TAG = LiveChannelPlayer.class.getSimpleName();
    private final LiveChannelActivity activity;
    private String streamUrl;
    private VideoView videoView;
    private View cover;
    private ProgressBar loadingBar;
    private ImageView replayButton;
    private TextView replayText;
    /**
     * Sent as "actvtImplNid" in both status requests; read once from the activity in initViews.
     */
    private int activityImplNid;

    /**
     * Only logs; returning false leaves the info event unhandled by this listener.
     */
    private final MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            AppLog.logDebug(TAG, "mVideoView.onInfo " + what + ", " + extra);
            return false;
        }
    };

    /**
     * Created with no looper argument, so it is bound to the thread that builds the player;
     * message 100 shows the not-open state and message 1 hides the loading bar.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    showNotOpen();
                    break;
                case 1:
                    if (loadingBar != null) {
                        loadingBar.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Called only from the error and completion listeners: status "T" shows the ended state, any
     * other status or a failed request shows not-open after a 1000 ms delay, and no further poll
     * is scheduled from here.
     */
    private void pollLiveStatus() {
        ApiRequest liveChannelPollStatusRequest = new ApiRequest();
        liveChannelPollStatusRequest.put("actvtImplNid", activityImplNid);

        activity.requestData("/ptl/lms/act/LiveChannel/selectLchStatus.mob", liveChannelPollStatusRequest, LiveChannelStatusMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result, String message) {
                AppLog.logVerbose(TAG, "LiveChannelSelectStatus, onSuccess");
                try {
                    LiveChannelStatusMvo liveChannelStatusMvo = (LiveChannelStatusMvo) result;
                    if ("T".equals(liveChannelStatusMvo.getLchStsCd())) {
                        showLiveEnded();
                    } else {
                        handler.sendEmptyMessageDelayed(100, 1000);
                    }
                } catch (Exception e) {
                    AppLog.logException(TAG, e);
                }
            }

            @Override
            public void onFailure(String errorMessage, String errorCode) {
                AppLog.logVerbose(TAG, "LiveChannelSelectStatus, onFailure, errorMsg : " + errorMessage + ", errorCode : " + errorCode);
                handler.sendEmptyMessageDelayed(100, 1000);
            }
        });
    }



    /**
     * Runs once the source set in replay is ready; with looping off, the end of the stream reaches
     * completionListener, and the loading bar is hidden one second later via message 1.
     */
    private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mp) {
            AppLog.logDebug(TAG, "onPrepared");
            mp.setLooping(false);
            playWithNetworkCheck();                            // start
            // hideCover only acts if the video is already playing, so it is called after the start
            // request above.
            hideCover();
            mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    AppLog.logDebug(TAG, "mVideoView.onBufferingUpdate " + percent);
                }
            });
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call the completion
     * listener; the server status decides what is shown next.
     */
    private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(MediaPlayer mp, int what, int extra) {
            AppLog.logDebug(TAG, "mVideoView.onError " + what + ", " + extra);
            pollLiveStatus();
            return true;
        }
    };

    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            AppLog.logDebug(TAG, "onCompletion - " + mp.getCurrentPosition());
            pollLiveStatus();
        }
    };

    /**
     * The order matters: initViews fills the fields that setListeners, initPlayer and
     * checkLiveStatus use, and the status check runs last once the listeners are in place.
     */
    public LiveChannelPlayer(LiveChannelActivity activity) {
        this.activity = activity;

        initViews();
        setListeners();
        initPlayer();
        checkLiveStatus();
    }

    private void initViews() {
        // The stream URL and id are copied once; later changes in the activity are not seen.
        streamUrl = activity.getStreamUrl();
        activityImplNid = activity.getActivityNid();
        videoView = (VideoView) activity.findViewById(R.id.vv_player_video);
        cover = activity.findViewById(R.id.view_player_cover);
        loadingBar = (ProgressBar) activity.findViewById(R.id.pb_player_loading);
        replayButton = (ImageView) activity.findViewById(R.id.iv_player_replay);
        replayText = (TextView) activity.findViewById(R.id.tv_player_replay);
    }

    private void setListeners() {
        if (videoView != null) {
            videoView.setOnErrorListener(errorListener);
            videoView.setOnInfoListener(infoListener);
            videoView.setOnPreparedListener(preparedListener);
            videoView.setOnCompletionListener(completionListener);
        }

        // Retrying runs the full status check again instead of replaying directly, so an ended
        // channel is not restarted.
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLiveStatus();
            }
        });
    }


    private void initPlayer() {
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnCompletionListener(completionListener);
        // The bar stays visible until the first status answer or the prepared stream changes it.
        loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows loading, then asks the server for the channel status; a failed request shows not-open,
     * so the replay button becomes the way to retry.
     */
    private void checkLiveStatus() {
        ApiRequest liveChannelSelectStatusApiRequest = new ApiRequest();
        showLoading();
        liveChannelSelectStatusApiRequest.put("actvtImplNid", activityImplNid);

        activity.requestData("/ptl/lms/act/LiveChannel/selectLchStatus.mob", liveChannelSelectStatusApiRequest, LiveChannelStatusMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result, String message) {
                AppLog.logVerbose(TAG, "LiveChannelSelectStatus, onSuccess");
                try {
                    LiveChannelStatusMvo liveChannelStatusMvo = (LiveChannelStatusMvo) result;
                    AppLog.logVerbose(TAG, "liveChannelStatusMvo.getLchStsCd() : " +  liveChannelStatusMvo.getLchStsCd());
                    AppLog.logVerbose(TAG, "liveChannelStatusMvo.getVodStsCd() : " +  liveChannelStatusMvo.getVodStsCd());

                    // "T" shows the ended state. A VOD status of "N" shows not-open; any other
                    // combination starts the stream.
                    if ("T".equals(liveChannelStatusMvo.getLchStsCd())) {
                        showLiveEnded();
                    } else if("N".equals(liveChannelStatusMvo.getVodStsCd())){
                        showNotOpen();
                    }
                    else {
                        replay();
                    }
                } catch (Exception e) {
                    AppLog.logException(TAG, e);
                }
            }

            @Override
            public void onFailure(String errorMessage, String errorCode) {
                AppLog.logVerbose(TAG, "LiveChannelSelectStatus, onFailure, errorMsg : " + errorMessage + ", errorCode : " + errorCode);
                showNotOpen();
            }
        });
    }

    /**
     * Sets a null URI and then the stream URI, and requests playback straight away; VideoView
     * keeps the start request and begins playing once the source is prepared.
     */
    private void replay() {
        videoView.setVideoURI(null);
        videoView.setVideoURI(Uri.parse(streamUrl));

        AppLog.logDebug(TAG, "Replay, mVideoView.canSeekBackward() : " + videoView.canSeekBackward() + ", canSeekForward()" + videoView.canSeekForward());
        showLoading();
        playWithNetworkCheck();
    }

    /**
     * The loading bar is shown again after starting, and preparedListener's message 1 hides it one
     * second after preparation.
     */
    private void startPlayback() {
        videoView.start();
        hideCover();
        showLoading();
    }

    /**
     * The cover is hidden 800 ms later and only if the video is playing at call time; otherwise it
     * stays until a later call finds playback running.
     */
    private void hideCover() {
        if (cover != null && videoView.isPlaying()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    cover.setVisibility(View.GONE);
                }
            }, 800);
        }
    }

    private void showLoading() {
        if (replayText != null && replayButton != null) {
            replayText.setVisibility(View.GONE);
            replayButton.setVisibility(View.GONE);
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the replay button visible so the user can retry the status check.
     */
    private void showNotOpen() {
        if (replayText != null && replayButton != null) {
            replayText.setVisibility(View.VISIBLE);
            replayButton.setVisibility(View.VISIBLE);
            replayText.setText(activity.getResources().getString(R.string.not_open));
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE keeps the replay button's space in the layout while hiding it; the activity's
     * cover layer is shown only when both replay views exist.
     */
    private void showLiveEnded() {
        if (replayText != null && replayButton != null) {
            replayText.setVisibility(View.VISIBLE);
            replayText.setText(activity.getResources().getString(R.string.live_channel_end_live));
            replayButton.setVisibility(View.INVISIBLE);
            activity.showCoverLayer();
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * The mobile-data setting defaults to true, so the dialog appears only on a mobile network
     * with the setting turned off, e.g. Wi-Fi plays at once, mobile data with the setting off asks
     * first.
     */
    protected void playWithNetworkCheck() {
        NetworkInfo activeNetwork = activity.getNetworkInfo();
        boolean useMobileData = PrefsUtil.getBoolean(activity, "network_setting_switch_3g", true);

        AppLog.logDebug(TAG, "activeNetwork:" + activeNetwork);
        if(activeNetwork != null) {
            AppLog.logDebug(TAG, "activeNetwork.getType():" + activeNetwork.getType());
        }
        AppLog.logDebug(TAG, "useMobileData:" + useMobileData);

        // get network type
        if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE
                && !useMobileData) { // Mobile network && OFF switch of mobile data

            // Confirming saves the setting as true and plays; cancel passes a null listener, so
            // playback does not start.
            activity.showDialogByRes(R.string.noti, R.string.dialog_message_confirm_for_using_mobile_data, R.string.common_cancel,
                    null, R.string.common_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PrefsUtil.putBoolean(activity, "network_setting_switch_3g", true);
                            startPlayback();
                        }
                    });
        } else {
            startPlayback();
        }
    }
}
