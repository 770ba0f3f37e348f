/*
 * Builds a comment composer from an inflated layout: a text field whose hint is formatted with
 * 1000, a register button, an attach button, and a thumbnail panel with a cancel button. Register
 * and attach clicks go to the single CommentEditorListener; cancel clears the thumbnail, which
 * also notifies onCancel. Showing a thumbnail sizes the image to a 150dp box and gives this view a
 * negative top margin equal to the panel height, and clearing resets the margin to 0. These margin
 * methods need the view to sit in a LinearLayout, since they cast its layout params.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;

public class CommentEditorView extends LinearLayout {
    /**
     * Single listener; while it is null, clicks on register and attach do nothing and clearing
     * fires no callback.
     */
    private CommentEditorListener listener;
    private RelativeLayout thumbnailLayout;
    private ImageView cancelImage;
    private ImageView thumbnailImage;
    private ImageView attachImage;
    private CommonEditText commentEdit;
    private Button registerButton;
    private Context context;

    public CommentEditorView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CommentEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CommentEditorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with no parent leaves the root's own layout attributes unapplied, and addView
        // gives it this LinearLayout's default params.
        View view = inflater.inflate(R.layout.view_comment_editor, null, false);
        addView(view);

        thumbnailLayout = findViewById(R.id.layout_comment_attach_thumbnail);
        cancelImage = findViewById(R.id.image_attach_cancel);
        thumbnailImage = findViewById(R.id.image_attach_thumgnail);
        attachImage = findViewById(R.id.image_attach_image);
        commentEdit = findViewById(R.id.edt_comment);
        commentEdit.setHint(TextFormatter.formatString(context, R.string.common_lbl_edit_text_limit, "1000"));
        registerButton = findViewById(R.id.btn_comment_register);
        registerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRegister();
                }
            }
        });
        cancelImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearThumbnail();
            }
        });
        attachImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAttachClick();
                }
            }
        });
        // Consumes touches so they do not reach views below the thumbnail area
        thumbnailLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Empties the image and restores a zero margin before hiding the panel. onCancel fires on
     * every clear, including the one CommentEditorLayout.hideEditor makes.
     */
    public void clearThumbnail() {
        if (thumbnailImage == null || thumbnailLayout == null) {
            return;
        }
        thumbnailImage.setImageDrawable(null);
        // Precondition: the view already has LinearLayout.LayoutParams, which holds once it has
        // been added to a LinearLayout; otherwise the cast fails.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        setLayoutParams(layoutParams);
        thumbnailLayout.setVisibility(GONE);
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Precondition: width and height are non-null, because they are unboxed for fitSize.
     */
    public void showThumbnail(String thumbnail, Integer width, Integer height) {
        if (thumbnailImage == null) {
            return;
        }
        ImageLoader.loadImage(thumbnail, thumbnailImage);

        float thumbWidth = DisplayUtil.dpToPx(150.0f, context);
        float thumbHeight = DisplayUtil.dpToPx(150.0f, context);

        // The 150dp box and the source size go to fitSize, and its result sets the image's layout
        // size before the sized load.
        ImageLoader.ScaledSize displaySize = ImageLoader.fitSize(thumbWidth, thumbHeight, width.intValue(), height.intValue());

        thumbnailImage.getLayoutParams().width = (int) displaySize.width;
        thumbnailImage.getLayoutParams().height = (int) displaySize.height;
        thumbnailImage.requestLayout();

        ImageLoader.loadImageSizedWithListener(thumbnail, thumbnailImage, 0, displaySize.width, displaySize.height, null);

        // Negative top margin lifts the editor above the thumbnail panel
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        // measure(0, 0) passes UNSPECIFIED specs, so the panel reports its natural height even
        // while hidden; a 180-pixel panel gives a top margin of -180.
        thumbnailLayout.measure(0, 0);
        layoutParams.setMargins(0, thumbnailLayout.getMeasuredHeight() * -1, 0, 0);
        setLayoutParams(layoutParams);
        thumbnailLayout.setVisibility(VISIBLE);
    }

    public Button getBtnRegister() {
        return registerButton;
    }

    public CommonEditText getEdtComment() {
        return commentEdit;
    }

    public String getText() {
        return TextFormatter.emptyIfBlank(String.valueOf(commentEdit.getText()));
    }

    public void setCallBackListerner(CommentEditorListener listerner) {
        listener = listerner;
    }

    public void setText(String text) {
        if(commentEdit != null) {
            commentEdit.setText(text);
        }
    }

    /**
     * Shows the panel with an already decoded bitmap and applies the same negative-margin lift as
     * showThumbnail, without resizing the image or loading anything.
     */
    public void setThumbnailImageBitmap(Bitmap bitmap) {
        if (thumbnailImage != null) {
            thumbnailImage.setImageBitmap(bitmap);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            thumbnailLayout.measure(0, 0);
            layoutParams.setMargins(0, thumbnailLayout.getMeasuredHeight() * -1, 0, 0);
            setLayoutParams(layoutParams);
            thumbnailLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Callbacks for register clicks, attach clicks and every thumbnail clear.
     */
    public interface CommentEditorListener {
        public void onRegister();
        public void onAttachClick();
        public void onCancel();
    }
}
