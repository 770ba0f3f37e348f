/*
 * Exposes Java methods to the viewer page's script and sends script back into the WebView. Script
 * calls arrive on a WebView background thread, so every method that touches the pager or the
 * WebView posts its work to the activity's UI thread. Several entry points are aliases:
 * viewerFinish, playVideo, getVideoUrl, pagePrev and pageNext each forward to their garvotro_
 * counterpart. The page-start handshake runs as follows: loadComplete or garvotro_pageComplete
 * starts the content, then asks the current page for its body size. The page replies through
 * getBodySize, which hands the size to the pager.
 */
package net.garvotro.libedutto.viewer.epub.bridge;

import android.app.Activity;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import net.garvotro.libedutto.viewer.epub.data.ContentInfo;
import net.garvotro.libedutto.viewer.epub.view.EpubViewPager;

public class JsBridge {

    /**
     * The constructor does not set this field. setWebView must run before runScript or any
     * callback that calls it, because runScript dereferences it on the UI thread.
     */
    private WebView webView;
    private final EpubViewPager pager;
    private final ContentInfo info;
    private final Activity activity;

    public JsBridge(Activity activity, EpubViewPager pager, ContentInfo info) {

        this.pager = pager;
        this.info = info;
        this.activity = activity;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * Runs on the UI thread because the WebView must be driven from it, and callers include bridge
     * methods running on the script thread. From KitKat on, evaluateJavascript runs the script
     * with no result callback; older versions prefix it with "javascript:" and load it as a URL.
     */
    public void runScript(final String script) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(script, null);
                } else {

                    String param = "javascript:";
                    param += script;
                    webView.loadUrl(param);
                }
            }
        });
    }

    @JavascriptInterface
    public void garvotro_exitViewer() {
        if (activity != null)
            activity.finish();
    }

    @JavascriptInterface
    public void viewerFinish() {
        garvotro_exitViewer();
    }

    /**
     * param1 goes unchanged to pager.openUrl. Like the other pager calls here, it is skipped when
     * no pager was supplied.
     */
    @JavascriptInterface
    public void garvotro_getVideoUrl(final String param1) {

        if (pager != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    pager.openUrl(param1);
                }
            });
        }

    }

    @JavascriptInterface
    public void playVideo(final String param1) {
        garvotro_getVideoUrl(param1);
    }

    @JavascriptInterface
    public void getVideoUrl(final String param1) {
        garvotro_getVideoUrl(param1);
    }

    @JavascriptInterface
    public void garvotro_goPage(final int param1) {
        if (pager != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    pager.goToPage(param1);
                }
            });
        }
    }

    @JavascriptInterface
    public void garvotro_prevPage() {
        if (pager != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    pager.goToPreviousPage();
                }
            });
        }
    }

    @JavascriptInterface
    public void pagePrev() {
        garvotro_prevPage();
    }

    @JavascriptInterface
    public void garvotro_nextPage() {
        if (pager != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    pager.goToNextPage();
                }
            });
        }
    }

    @JavascriptInterface
    public void pageNext() {
        garvotro_nextPage();
    }

    @JavascriptInterface
    public void garvotro_pageReady(String os) {

    }

    @JavascriptInterface
    public void loadComplete() {

        // idx selects this chapter's character in the progress string, which holds one 'Y' or 'N'
        // per chapter. For example, item 2 with progress "YNY" sends START_CONTENT('Y').
        int idx = pager.getCurrentItem();
        char ch = info.getProgress().getPrgsCont().charAt(idx);

        String script = "START_CONTENT('" + ch + "');";
        runScript(script);
        pager.getCurrentPage().requestBodySize();
    }

    @JavascriptInterface
    public void garvotro_pageComplete(String os) {
        // The path is assigned before VIEWER.START_CONTENTS() in the same script, so the value is
        // already in place when that call runs.
        String script = "parent.cntsFilePathNm='" + info.getFilePath() + "';VIEWER.START_CONTENTS();";
        runScript(script);
        pager.getCurrentPage().requestBodySize();
    }

    @JavascriptInterface
    public void garvotro_passPage() {

        if (pager != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Preloads the item that is currently shown, not a neighbour.
                    pager.preloadPage(pager.getCurrentItem());
                }
            });
        }
    }

    @JavascriptInterface
    public void getBodySize(final int scrollWidth, final int scrollHeight) {

        // body not laid out yet: wait briefly and ask the page to report its size again
        if (scrollWidth == 0 || scrollHeight == 0) {
            // The sleep blocks only the bridge thread that called in from script, not the UI
            // thread. Each zero report triggers another round trip, so this repeats about every
            // 100 ms until both sizes are non-zero.
            try { Thread.sleep(100); } catch(InterruptedException e) {}
            runScript("parent.getBodySize(document.body.scrollWidth,document.body.scrollHeight);");
            return;
        }

        if (pager != null) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a fully laid-out, non-zero size ever reaches the pager.
                    pager.setPageSize(scrollWidth, scrollHeight);
                }
            });
        }

    }
}
