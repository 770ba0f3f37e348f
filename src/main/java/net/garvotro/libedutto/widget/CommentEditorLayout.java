/*
 * Creates a CommentEditorView the first time any method needs it and ties its visibility to the
 * soft keyboard. The editor shows while the keyboard is up, and is cleared and hidden 200 ms after
 * the keyboard goes down. Keyboard events drive the editor only after something has created it,
 * because the listener is registered in initEditorView. The thumbnail methods forward to the
 * editor only when it already exists.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

public class CommentEditorLayout extends KeyboardDetectorLinearLayout {

    private CommentEditorView editorView;
    private final Context context;
    /**
     * While true, both keyboard callbacks leave the editor alone.
     */
    private boolean editorBlocked;
    /**
     * Queue for the delayed hide posted when the keyboard goes down.
     */
    private final Handler hideHandler = new Handler();

    public CommentEditorLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CommentEditorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The editor is built with context1, not the context handed to the superclass.
     */
    public CommentEditorLayout(Context context, AttributeSet attrs, int defStyle, Context context1) {
        super(context, attrs, defStyle);
        this.context = context1;
    }

    /**
     * Callers run this only while editorView is null; a second run would add another editor view.
     */
    private void initEditorView() {
        editorView = new CommentEditorView(context);
        addView(editorView);
        editorView.setVisibility(GONE);

        setListener(new KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                // Any pending hide is removed even when the editor is blocked.
                hideHandler.removeCallbacksAndMessages(null);
                if (editorBlocked) {
                    return;
                }
                showEditor();
            }

            @Override
            public void onKeyboardHidden() {
                if (editorBlocked) {
                    return;
                }
                // The delay lets a keyboard that reappears show the editor before the hide runs. A
                // keyboard that reappears cancels the queued hide.
                hideHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideEditor();
                    }
                }, 200);
            }
        });
    }

    public void showEditor() {
        if (editorView == null) {
            initEditorView();
        }
        editorView.setVisibility(VISIBLE);
    }

    public void showThumbnail(String filePath, Integer width, Integer height) {
        if (editorView != null) {
            editorView.showThumbnail(filePath, width, height);
        }
    }

    /**
     * Creates the editor if needed just to hide it. Clearing the thumbnail also fires the
     * listener's onCancel when one is set, and emptying the text means a later show starts blank.
     */
    public void hideEditor() {
        if (editorView == null) {
            initEditorView();
        }
        editorView.clearThumbnail();
        editorView.setText("");
        editorView.setVisibility(GONE);
    }

    public Button getBtnRegister() {
        if (editorView == null) {
            initEditorView();
        }
        return editorView.getBtnRegister();
    }

    public CommonEditText getEdtComment() {
        if (editorView == null) {
            initEditorView();
        }
        return editorView.getEdtComment();
    }

    /**
     * Creates editorView first if no method has created it yet.
     */
    public void setCallBackListerner(CommentEditorView.CommentEditorListener listerner) {
        if (editorView == null) {
            initEditorView();
        }
        editorView.setCallBackListerner(listerner);
    }

    public void setThumbnailImageBitmap(Bitmap bitmap) {
        if (editorView != null) {
            editorView.setThumbnailImageBitmap(bitmap);
        }
    }
}
