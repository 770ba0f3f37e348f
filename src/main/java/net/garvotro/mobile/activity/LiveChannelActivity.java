package net.garvotro.mobile.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.mobile.livechat.chat.LiveChatPanel;
import net.garvotro.mobile.livechat.player.LiveChannelPlayer;

/**
 * A live channel: the stream ("extra_cnts_live_url") on top and, when "extra_chat_sup_yn", its
 * live chat below. "extra_cnts_acvtimpl_nid" names the activity whose status and chat room are
 * used. In landscape the chat folds over the video.
 */
public class LiveChannelActivity extends BaseActivity {

    private LiveChatPanel chatPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_live_channel);
        new LiveChannelPlayer(this);
        chatPanel = new LiveChatPanel(this);
        chatPanel.onDisplayModeChanged(getResources().getConfiguration().orientation);
    }

    public int getActivityNid() {
        return getIntent().getIntExtra("extra_cnts_acvtimpl_nid", 0);
    }

    public String getStreamUrl() {
        return getIntent().getStringExtra("extra_cnts_live_url");
    }

    public boolean isChatSupported() {
        return getIntent().getBooleanExtra("extra_chat_sup_yn", false);
    }

    public void requestData(String url, ApiRequest request, Class<?> type, ApiClient.ResultCallback callback) {
        new ApiClient(this).post(url, request, type, callback);
    }

    public NetworkInfo getNetworkInfo() {
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /** Covers the video, e.g. once the live has ended. */
    public void showCoverLayer() {
        findViewById(R.id.view_player_cover).setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        chatPanel.onDisplayModeChanged(newConfig.orientation);
    }

    @Override
    protected void onDestroy() {
        chatPanel.stopChat();
        super.onDestroy();
    }
}
