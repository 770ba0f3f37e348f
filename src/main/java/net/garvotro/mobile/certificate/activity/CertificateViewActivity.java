/*
 * Shows a certificate page in a WebView. It builds the address from the server's front URL, the
 * level history's certificate path and the level id. It sends the session cookie, language code
 * and id token as request headers. The WebView is loaded and made visible only when the intent's
 * "view_data" object has a non-empty path, and links are then kept inside the view by
 * CertificateWebViewClient.
 */
package net.garvotro.mobile.certificate.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvotro.ptl.lms.cfc.mvo.LevelHisMvo;
import com.scic3.ciw.sess.R;

import java.util.HashMap;
import java.util.Map;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.config.ServerConfig;
import net.garvotro.libedutto.util.AppLog;

public class CertificateViewActivity extends BaseActivity {
    private final String logTag = CertificateViewActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_certificate_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setBackIcon();

        loadCertificatePage();
    }

    private void loadCertificatePage() {
        SessionManager authManager = SessionManager.getInstance(this);
        AppLog.logErrorMessage(logTag, "Ari authManager isSignOn " +authManager.isLoggedIn());

        String userSession = authManager.getSession();
        String lang = authManager.getLanguageCode();

        setTitle(getString(R.string.certificate_view_certificates));

        WebView wvCertificate = (WebView) findViewById(R.id.webViewCertificate);

        wvCertificate.getSettings().setSupportZoom(true); //줌조절
        wvCertificate.getSettings().setLoadWithOverviewMode(true);
        wvCertificate.getSettings().setUseWideViewPort(true);
        // JavaScript is turned on so that scripts in the certificate page can run.
        wvCertificate.getSettings().setJavaScriptEnabled(true);

        if(getIntent() != null){
            LevelHisMvo data = (LevelHisMvo) getIntent().getSerializableExtra("view_data");
            if(data != null && data.getCqftUrl() != null && !data.getCqftUrl().isEmpty()){
                // The parts are joined with no separator, so the path must already end where the
                // level id should follow. getLvNid must be non-null here, because toString is
                // called on it.
                String mCertiUrl = ServerConfig.getFrtUrl() + data.getCqftUrl() + data.getLvNid().toString();
                AppLog.logErrorMessage(logTag, "Ari mCertiUrl " + mCertiUrl);
                Map<String, String> headers = new HashMap<>();
                // These headers go only with this first loadUrl call.
                headers.put("Cookie", userSession);
                headers.put("Edt-Lang-Cd",lang);
                headers.put("Edt-Id-Token", authManager.getIdToken());
                wvCertificate.loadUrl(mCertiUrl,headers);
                // The client is set after loading starts, and it handles the navigations that the
                // page triggers later.
                wvCertificate.setWebViewClient(new CertificateWebViewClient());
                wvCertificate.setVisibility(View.VISIBLE);
            }
        }
    }

    private class CertificateWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Later pages load in the same view through loadUrl without the extra headers.
            // Returning true tells the WebView that this method handled the navigation.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean returnValue;

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            returnValue = true;

        } else {
            returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

}
