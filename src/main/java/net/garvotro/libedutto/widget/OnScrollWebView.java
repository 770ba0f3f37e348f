/*
 * Enables the sibling close button webview_dialog_close once the web content has been scrolled to
 * within 5 px of its end. Nothing here disables the button again.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.scic3.ciw.sess.R;

public class OnScrollWebView extends WebView {
    public OnScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        float dp = getResources().getDisplayMetrics().density;
        // getContentHeight is in CSS pixels, so it is scaled by density. At density 2, content of
        // 1000 becomes 2000 px, and a view 800 px tall qualifies from scrollY 1195 onward.
        int webViewContenHeight = (int) Math.floor(this.getContentHeight() * dp);

        if ((this.getMeasuredHeight() + this.getScrollY()) >= webViewContenHeight - 5) {
            ViewGroup parent = (ViewGroup) this.getParent();
            View buttonClose = parent.findViewById(R.id.webview_dialog_close);
            buttonClose.setEnabled(true);
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }
}
