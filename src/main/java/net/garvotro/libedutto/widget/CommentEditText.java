/*
 * Wraps an edit field with a live character counter and a limit, shown as " / limit" and 500 by
 * default. A text watcher records whether each change removed text, refreshes the counter while
 * the text is within the limit, and trims insertions that push it over. setCommentMaxCountText can
 * change the label and the limit at any time.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;

public class CommentEditText extends RelativeLayout {
    private CommonOpusEditText editText;
    private TextView countText;
    private TextView maxCountText;
    /**
     * Limit enforced by the watcher; replaced by the number handed to setCommentMaxCountText.
     */
    private int maxCount = 500;
    /**
     * True when the latest change replaced at least as many characters as it inserted;
     * afterTextChanged does not trim then.
     */
    private boolean isDeleting = false;

    public CommentEditText(Context context) {
        super(context);
        if (isInEditMode()) return;
        initViews();
    }

    public CommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;
        initViews();
    }

    public CommentEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) return;
        initViews();
    }

    private void initViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_comment_edit_text, this, true);
        editText = v.findViewById(R.id.comment_edit_text);
        countText = v.findViewById(R.id.coment_count_text);
        maxCountText = v.findViewById(R.id.comment_max_cnt_text);

        editText.setFilters(new InputFilter[]{DisplayUtil.defaultFilter});
        editText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A setText that shortens the text, such as the trim below, counts as deleting,
                // which keeps the trim from repeating.
                isDeleting = before >= count;
                Editable sb = editText.getText();
                // Past the limit the counter keeps its last value until the trim brings the text
                // back within it.
                if (sb.length() > maxCount) {
                    return;
                }
                countText.setText(String.valueOf(sb.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Drops the characters just typed once the limit is exceeded
                if (s.length() > maxCount && !isDeleting) {
                    int selectionEnd = editText.getSelectionEnd();
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(editText.getText());
                    // Removes the excess characters before the cursor, on the assumption that the
                    // cursor follows the characters just typed or pasted.
                    if (selectionEnd > 0) {
                        // E.g. limit 500 with 498 characters and 5 pasted at the end: the
                        // selection end is 503 and start is 500, so the last 3 are cut. If the
                        // excess exceeds the cursor offset, start clamps to 0.
                        int start = Math.max(0, selectionEnd - (stringBuilder.length() - maxCount));
                        stringBuilder.replace(start, selectionEnd, "");
                        // setText runs the watcher again, which updates the counter.
                        editText.setText(stringBuilder);
                        editText.setSelection(start);
                    }
                }
            }
        });
    }

    public Editable getText() {
        return editText.getText();
    }

    /**
     * The label shows the text as given while the limit takes its numeric value; null leaves both
     * unchanged.
     */
    public void setCommentMaxCountText(String text) {
        if (text == null) {
            return;
        }
        maxCountText.setText(" / ".concat(text));
        maxCount = TextFormatter.parseIntOr(text, 0);
    }

    public void setHintText(int res) {
        editText.setHint(res);
    }

    public void setText(String text) {
        editText.setText(text);
    }
}
