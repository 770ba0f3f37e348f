/*
 * Caps a TextView at a given number of lines with an end ellipsis once its laid-out text
 * overflows, and then lets a long press show the full text in a popup below it. The check runs in
 * a layout-change listener because the line count is known only after layout.
 */
package net.garvotro.mobile.quest;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

public class EllipsizeHelper {

    /**
     * A null textView is ignored. The listener stays attached, so the check repeats on every later
     * layout.
     */
    public static void applyEllipsis(final Context context, final TextView textView, final int maxLines) {
        if (textView != null) {
            textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (textView.getLineCount() > maxLines) {
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        if (maxLines == 1) {
                            textView.setSingleLine();
                        } else {
                            textView.setMaxLines(maxLines);
                            // Setting the same text again requests a new layout with the line
                            // limit in place.
                            textView.setText(textView.getText());
                        }

                        textView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                showHintPopup(context, textView);
                                // Returning false leaves the long press unconsumed, so other
                                // handlers may still run.
                                return false;
                            }
                        });
                    }
                }
            });
        }
    }

    private static void showHintPopup(Context context, TextView textView) {
        // The popup is inflated against the parent for its layout params, so nothing is shown when
        // the parent is not a ViewGroup.
        if (textView.getParent() instanceof ViewGroup) {
            View popupView = LayoutInflater.from(context).inflate(R.layout.view_level_up_hint, (ViewGroup) textView.getParent(), false);
            PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView text = (TextView) popupView.findViewById(R.id.level_up_hint);
            text.setText(textView.getText());
            text.setWidth(textView.getWidth());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Drops the popup 6 pixels below the text view, with the hint text given the same
            // width.
            popupWindow.showAsDropDown(textView, 0, 6);
        }
    }
}
