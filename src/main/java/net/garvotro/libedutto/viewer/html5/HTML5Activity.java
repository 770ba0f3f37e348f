/*
 * Shows web content in a JavaScript-enabled WebView and picks the source from the launching intent
 * in onCreate. A download is read through a MobileContentServer started on port 8080 and opened at
 * its local index.html. Otherwise the player service is asked for the content, and its media URL
 * is loaded when the answer arrives. Back walks the web history before closing, and onDestroy
 * stops any local server before destroying the WebView.
 */
package net.garvotro.libedutto.viewer.html5;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvotro.cms.eco.ply.mvo.VideoMvo;
import com.scic3.ciw.sess.R;

import java.io.IOException;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.config.ServerConfig;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.MobileContentServer;

/**
 * Web content ("extra_cntsNid", "extra_chNid", titled "extra_cnts_title") in a web view. Online,
 * the player service gives the content's address; a download ("isDownload") is served from this
 * device by the local content server, which decrypts it with "decryptKey" and keeps its progress
 * under the download's mobileKey ("verSeq"), from the download's folder "fileName".
 */
public class HTML5Activity extends BaseActivity {

    public static final String TAG = HTML5Activity.class.getSimpleName();

    private WebView webView;
    private MobileContentServer localServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_web);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(getIntent().getStringExtra("extra_cnts_title"));
        webView = (WebView) findViewById(R.id.screens_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (getIntent().getBooleanExtra("isDownload", false)) {
            openDownloaded();
        } else {
            openOnline();
        }
    }

    private void openDownloaded() {
        localServer = new MobileContentServer(8080, this);
        // If start throws IOException, the key calls after it are skipped and the failure is only
        // logged; the page is still loaded below.
        try {
            localServer.start();
            localServer.setMobileKey(getIntent().getStringExtra("verSeq"));
            localServer.initAesKey(getIntent().getStringExtra("decryptKey"));
        } catch (IOException e) {
            AppLog.logException(TAG, e);
        }
        // The page address is the local base URL, then fileName, then "/index.html", e.g. fileName
        // "book1" gives .../book1/index.html.
        webView.loadUrl(ServerConfig.getLocalhostUrl() + getIntent().getStringExtra("fileName") + "/index.html");
    }

    private void openOnline() {
        ApiRequest request = new ApiRequest();
        // Ids missing from the intent are sent as 0.
        request.put("cntsNid", getIntent().getIntExtra("extra_cntsNid", 0));
        request.put("chNid", getIntent().getIntExtra("extra_chNid", 0));
        request.putString("viewSeCd", getIntent().getStringExtra("viewSeCd"));
        showLoadingDialog();
        // VideoMvo.class makes ApiClient parse data into a VideoMvo, and a data array gives its
        // first element.
        new ApiClient(this).post("/cms/eco/ply/playerMob/selectPlayer.mob", request, VideoMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                dismissLoadingDialog();
                // Null data, e.g. an empty list, loads nothing; the dialog is already closed, so
                // the page stays blank.
                if (data != null) {
                    webView.loadUrl(((VideoMvo) data).getMediaServerFullUrl());
                }
            }

            @Override
            public void onFailure(String message, String code) {
                dismissLoadingDialog();
                // A failed lookup ends the screen through an alert showing the server's message.
                showFinishAlert(message);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back moves through the web view's history first and closes the screen only when there is
        // nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // localServer is null for online content, because only openDownloaded creates it.
        if (localServer != null) {
            localServer.stop();
        }
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen outright, skipping the web history that back
        // walks.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
