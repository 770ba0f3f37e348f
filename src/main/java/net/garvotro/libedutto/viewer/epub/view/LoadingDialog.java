/*
 * Full-screen dialog in the TransparentProgressDialog style that shows a message taken from a
 * string resource.
 */
package net.garvotro.libedutto.viewer.epub.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

public class LoadingDialog extends Dialog {

    private final Context context;

    public LoadingDialog(final Context context) {
        super(context, R.style.TransparentProgressDialog);
        this.context = context;
    }

    /**
     * show() runs first so onCreate has set the content view; before that, content_txt cannot be
     * found.
     */
    public void showMessage(final int id) {
        super.show();
        final TextView contentTxt = (TextView) findViewById(R.id.content_txt);
        contentTxt.setText(context.getString(id));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sds_elearning_custom_progress_dialog);
        // Set after setContentView so the window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
