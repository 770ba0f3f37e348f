package net.garvotro.mobile.common;

import android.graphics.Color;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.scic3.ciw.sess.R;

public class ProgressDialog2 extends Dialog {
    public ProgressDialog2(Context context) {
        super(context, R.style.TransparentProgressDialog);

        Window window = getWindow();

        // A fully transparent background, so only the layout content is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // It has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCanceledOnTouchOutside(false);

        // The dialog can't be closed by back or an outside touch; only code can dismiss it.
        setCancelable(false);

        setContentView(R.layout.dialog_common_progress);
    }
}
