// Stand-in for RenderScript's Element: only U8_4, four 8-bit channels (one ARGB_8888 pixel).
package android.support.v8.renderscript;

public class Element {

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
