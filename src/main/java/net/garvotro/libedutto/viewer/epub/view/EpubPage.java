/*
 * Wraps one inflated page view made of a WebView that renders a chapter, an ImageView cover laid
 * over it, and a progress bar. The constructor finds the three views and configures the WebView.
 * attachJsBridge must run before fitWebView or requestBodySize, because both send scripts through
 * the bridge field. loadContent builds the chapter URL from the book and pageIndex and loads it.
 * When loading finishes, the client hides the progress bar and swaps the cover for the WebView,
 * while fitWebView sizes the WebView to given page dimensions and fades the cover out.
 */
package net.garvotro.libedutto.viewer.epub.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.viewer.epub.bridge.JsBridge;
import net.garvotro.libedutto.viewer.epub.data.ContentInfo;

public class EpubPage {
    /**
     * Reacts to load completion and keeps navigation inside the page from replacing the loaded
     * chapter.
     */
    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // For chapter number 101 the body size is requested only after the document has
            // finished loading, so the scripts measure the real content.
            if (book.getChNo() == 101) {
                requestBodySize();
            }
            // The WebView is revealed and the cover hidden 700 ms later, while the progress bar
            // below disappears at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.GONE);

                }
            }, 700);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels every link navigation started inside the page, so only
            // loadContent's loadUrl calls change what is shown.
            return true;
        }
    }

    private final Activity activity;

    private final ContentInfo book;

    /**
     * Null until attachJsBridge runs; fitWebView and requestBodySize dereference it.
     */
    private JsBridge jsBridge;

    /**
     * Chapter index passed to getChapterPath; EpubViewPager.getCurrentPage matches pages by
     * comparing it with its current index.
     */
    private int pageIndex;

    private final WebView webView;

    private final ProgressBar progressBar;

    private final ImageView coverImage;

    public EpubPage(final View parentView, final Activity activity, final ContentInfo book, final int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.book = book;

        webView = (WebView) parentView.findViewById(R.id.wb_epubpage);
        coverImage = (ImageView) parentView.findViewById(R.id.iv_epubpage);
        progressBar = (ProgressBar) parentView.findViewById(R.id.pb_epubPage);

        final WebSettings settings = webView.getSettings();
        // Every load fetches fresh content instead of reusing cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        // With a wide viewport and overview mode, the page's viewport meta tag drives layout,
        // which fitWebView later rewrites.
        settings.setUseWideViewPort(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new PageWebViewClient());

        // setLayoutMode needs API 18, and the static debugging switch needs API 19, hence the
        // nested checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.setLayoutMode(WebView.LAYOUT_MODE_OPTICAL_BOUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(false);
            }
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Passes false so the chapter reloads even if the WebView already shows its URL.
     */
    public void setPageIndex(final int pageIndex) {
        this.pageIndex = pageIndex;
        loadContent(false);
    }

    /**
     * A zero width or height only reloads the page; otherwise the WebView is fitted inside the
     * screen while keeping the page's aspect ratio.
     */
    public void fitWebView(int width, int height) {
        if (width == 0 || height == 0) {
            webView.reload();
        } else {
            AppLog.logDebug("web size", width + " " + height);
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            if (width == 0) width = 0;

            if (height == 0) height = 0;
            if (height != 0 && width != 0) {
                float screenRatio = (float) screenWidth / screenHeight;
                float pageRatio = (float) width / height;
                // On a 1080x1920 screen (ratio 0.5625), a 400x1000 page (0.4) is narrower, so the
                // height fills and the width becomes (int)(1920*0.4)=768; a 768x1024 page (0.75)
                // is wider, so the width fills and the height becomes 1080/0.75=1440.
                if ((screenRatio > pageRatio)) {
                    webView.getLayoutParams().width = (int) (screenHeight * pageRatio);
                    webView.getLayoutParams().height = screenHeight;
                } else if (screenRatio < pageRatio) {
                    webView.getLayoutParams().width = screenWidth;
                    webView.getLayoutParams().height = (int) (screenWidth / pageRatio);
                } else {
                    webView.getLayoutParams().width = screenWidth;
                    webView.getLayoutParams().height = screenHeight;
                }
                // Chapter 100 scales the whole body by the new width over the first child's width,
                // which relies on jQuery's $ being present in the page.
                if (book.getChNo() == 100) {
                    jsBridge.runScript("document.body.style.zoom=" + webView.getLayoutParams().width
                            + "/ $(document.body.children[0]).width();");
                } else {
                    // Other chapters get the computed box written into the viewport meta tag and
                    // onto the element with id backgnd.
                    jsBridge.runScript(
                            "document.getElementsByName('viewport')[0].setAttribute('content','" + "width=" + webView.getLayoutParams().width + ", height="
                                    + webView.getLayoutParams().height + "'" + ");");
                    jsBridge.runScript("document.getElementById('backgnd').width='" + webView.getLayoutParams().width + "';");
                    jsBridge.runScript("document.getElementById('backgnd').height='" + webView.getLayoutParams().height + "';");
                }
                webView.setInitialScale(100);
                // Needed so the changed layout params take effect.
                webView.requestLayout();
                webView.setVisibility(View.VISIBLE);
                // fade the cover image out once the resized page is shown
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        coverImage.animate()
                                .alpha(0f)
                                .setDuration(300)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        // The cover stays at alpha 0 after this; EpubViewPager
                                        // restores full opacity when the page is left.
                                        coverImage.setVisibility(View.GONE);
                                    }
                                });

                    }
                }, 300);
            }
        }
    }

    /**
     * Exposes the bridge to page scripts as "parent", which requestBodySize's script calls;
     * WebView exposes such objects only from the next load on, so callers attach it before
     * setPageIndex.
     */
    public void attachJsBridge(JsBridge bridge) {
        jsBridge = bridge;
        getWebView().addJavascriptInterface(jsBridge, "parent");
        bridge.setWebView(getWebView());
    }

    // skipIfSame: do not reload when the web view already shows this page's URL
    public void loadContent(boolean skipIfSame) {
        // Chapter 100 gets a "?prgs=" query holding the character of the progress string at
        // pageIndex.
        String url = book.getChapterPath(pageIndex) + (book.getChNo() == 100 ? "?prgs=" + book.getProgress().getPrgsCont().charAt(pageIndex) : "");
        // Chapter 100 always reloads and ignores skipIfSame.
        if (book.getChNo() == 100) {
            progressBar.setVisibility(View.VISIBLE);
            if (book.isAbsolutePath()) {
                webView.loadUrl("file://" + url);
            } else {
                webView.loadUrl(url);
            }
        } else if (url == null || !url.equals(getWebView().getUrl()) || !skipIfSame) {
            progressBar.setVisibility(View.VISIBLE);
            if (book.isAbsolutePath()) {
                getWebView().loadUrl("file://" + url);
            } else {
                getWebView().loadUrl(url);
            }
        }
    }

    public void hideWebView() {
        webView.setVisibility(View.GONE);
    }

    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the page report its scroll width and height to the bridge's getBodySize.
     */
    public void requestBodySize() {
        jsBridge.runScript("parent.getBodySize(document.body.scrollWidth,document.body.scrollHeight);");
        jsBridge.runScript("window.onload('parent.onload()')");
    }

    public WebView getWebView() {
        return webView;
    }

    public ImageView getCoverImage() {
        return coverImage;
    }
}
