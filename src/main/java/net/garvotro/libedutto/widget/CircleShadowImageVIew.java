/*
 * Stacks a white 40dp square behind a 60dp circular image, over a fixed badge background. The
 * margins give both children one center: the square spans 18 to 58dp down and 28 to 68dp across,
 * and the image spans 8 to 68dp down and 18 to 78dp across. Both are centered at 48dp across and
 * 38dp down. The background setters are overridden to accept only the badge background, so any
 * other background set later is dropped. hide and show toggle only the two children.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.mobile.MobileResources;
import net.garvotro.mobile.ui.drawable.CircleImageDrawable;

public class CircleShadowImageVIew extends FrameLayout {
    private CircleImageDrawable imageDrawable;
    private View borderView;
    private Context context;

    public CircleShadowImageVIew(Context context) {
        super(context);
        this.context = context;
        initViews(null);
    }

    public CircleShadowImageVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(attrs);
    }

    public CircleShadowImageVIew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        // Goes through the overridden setBackground, which accepts it because it is the badge
        // drawable itself.
        setBackground(ContextCompat.getDrawable(context, R.drawable.badge_progress_none));
        borderView = new View(context);

        borderView.setLeft((int) DisplayUtil.dpToPx(5.3333335f, context));
        borderView.setTop((int) DisplayUtil.dpToPx(8.0f, context));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) DisplayUtil.dpToPx(40.0f, context), (int) DisplayUtil.dpToPx(40.0f, context));
        layoutParams.setMargins((int) DisplayUtil.dpToPx(28.0f, context), (int) DisplayUtil.dpToPx(18.0f, context), (int) DisplayUtil.dpToPx(28.0f, context), 0);
        borderView.setLayoutParams(layoutParams);
        borderView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // Added before the image so the image draws on top of it.
        addView(borderView);

        imageDrawable = new CircleImageDrawable(context);
        imageDrawable.setLeft((int) DisplayUtil.dpToPx(5.3333335f, context));
        imageDrawable.setTop((int) DisplayUtil.dpToPx(8.0f, context));
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams((int) DisplayUtil.dpToPx(60.0f, context), (int) DisplayUtil.dpToPx(60.0f, context));
        fl.setMargins((int) DisplayUtil.dpToPx(18.0f, context), (int) DisplayUtil.dpToPx(8.0f, context), (int) DisplayUtil.dpToPx(18.0f, context), 0);
        imageDrawable.setLayoutParams(fl);
        imageDrawable.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));

        if (attrs != null) {
            // Attribute index 0 is an optional drawable for the circular image; without it the
            // image stays empty until setCircleImageSrc or getCircleImageDrawable is used.
            TypedArray a = context.obtainStyledAttributes(attrs, MobileResources.Styleable.CircleShadowImageVIew);

            Drawable drawable = a.getDrawable(0);

            if (drawable != null) {
                imageDrawable.setImageDrawable(drawable);
            }
            a.recycle();
        }
        addView(imageDrawable);
    }

    /**
     * The frame's own badge background stays visible.
     */
    public void hide() {
        borderView.setVisibility(GONE);
        imageDrawable.setVisibility(GONE);
    }

    public void show() {
        borderView.setVisibility(VISIBLE);
        imageDrawable.setVisibility(VISIBLE);
    }

    public CircleImageDrawable getCircleImageDrawable() {
        return imageDrawable;
    }

    @Override
    public void setBackground(Drawable background) {
        // Constant states are compared, so a drawable loaded from the badge resource passes and
        // every other drawable is silently ignored.
        if (background.getConstantState().equals(ContextCompat.getDrawable(getContext(), R.drawable.badge_progress_none).getConstantState())) {
            super.setBackground(background);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (background.getConstantState().equals(ContextCompat.getDrawable(getContext(), R.drawable.badge_progress_none).getConstantState())) {
            super.setBackgroundDrawable(background);
        }

    }

    @Override
    public void setBackgroundResource(int background) {
        // Only the badge resource id is applied; any other id is ignored.
        if (background == R.drawable.badge_progress_none) {
            super.setBackgroundResource(background);
        }
    }

    public void setCircleImageSrc(int imageSrc) {
        imageDrawable.setImageResource(imageSrc);
    }
}
