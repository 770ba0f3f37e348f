// Stand-in for the RenderScript support library (android.support.v8.renderscript), which no
// registry serves: a context object only; the blur in ScriptIntrinsicBlur is computed in Java.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
    }
}
