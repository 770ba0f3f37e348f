/*
 * Exposes a chartSelected call to JavaScript in a WebView and hands the tag it receives straight
 * to the ChartSelectListener supplied at construction.
 */
package net.garvotro.mobile.category;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class CategoryChartBridge{

    private Context context;
    private ChartSelectListener listener;

    public interface ChartSelectListener{
        void onSelected(String tag);
    }

    public CategoryChartBridge(Context context, ChartSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @JavascriptInterface
    public void chartSelected(String tag){
        listener.onSelected(tag);
    }
}
