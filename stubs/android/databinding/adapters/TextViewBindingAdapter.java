// Stand-in for the data-binding runtime's TextViewBindingAdapter (not served by any registry):
// sets a TextView's text when it differs from the text shown.
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
