/*
 * Builds an AppCompat edit text that always carries the shared DisplayUtil input filter and the
 * shared typeface, and swaps its background between normal, focused and disabled drawables. Each
 * constructor runs applyStyle first, which sets the noBackground flag that onFocusChanged later
 * reads. In layout preview (edit mode) all styling is skipped. The context-only constructor
 * applies the typeface directly, while the XML constructors apply it only on API 21 and above.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.FontUtils;
import net.garvotro.mobile.AppResources;

/**
 * EditText 공통 객체
 */
public class CommonEditText extends AppCompatEditText {
    /**
     * True when the view had no background at construction. Such views keep no background and
     * never get the hint color or the focus-dependent drawables.
     */
    private boolean noBackground;

    public CommonEditText(Context context) {
        super(context);

        if (!isInEditMode()) {
            applyStyle();
            FontUtils.applyTypefaceTo(this);
        }
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            applyStyle();
            applyAttributes(context, attrs);
        }
    }

    public CommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            applyStyle();
            applyAttributes(context, attrs);
        }
    }

    /**
     * The background is chosen from the enabled state at construction time only; enabling or
     * disabling the view later does not swap between edittext_bg and edittext_bg_disabled here.
     */
    private void applyStyle() {
        addDefaultFilter();

        noBackground = (getBackground() == null);
        if (!noBackground) {
            setHintTextColor(getResources().getColor(R.color.common_text_hint1));

            if (isEnabled()) {
                setBackgroundResource(R.drawable.edittext_bg);
            } else {
                setBackgroundResource(R.drawable.edittext_bg_disabled);
            }
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArry = context.obtainStyledAttributes(attrs, AppResources.Styleable.CommonTextView);

        // 폰트 설정
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FontUtils.applyTypefaceTo(this);
        }

        // 클리어
        typedArry.recycle();
    }

    /**
     * Appends the default filter after any filters already set, for example a max length from XML,
     * instead of replacing them.
     */
    private void addDefaultFilter() {
        if (getFilters() != null && getFilters().length > 0) {
            List<InputFilter> filters = new ArrayList<>(Arrays.asList(getFilters()));

            filters.add(DisplayUtil.defaultFilter);

            setFilters(filters.toArray(new InputFilter[filters.size()]));
        } else {
            setFilters(new InputFilter[] { DisplayUtil.defaultFilter });
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // 포커스 상태에 따라 배경 변경
        if (isEnabled() && !noBackground) {
            // Only enabled views with a background react to focus, so a disabled view keeps its
            // disabled drawable.
            if (focused) {
                setBackgroundResource(R.drawable.edittext_bg_focused);
            } else {
                setBackgroundResource(R.drawable.edittext_bg);
            }
        }
    }

    /**
     * Appends a LengthFilter to the current filters. Earlier filters, including any previous
     * length filter, stay in place.
     */
    public void setMaxLength(int length) {
        if (getFilters() != null && getFilters().length > 0) {
            List<InputFilter> filters = new ArrayList<>(Arrays.asList(getFilters()));

            filters.add(new InputFilter.LengthFilter(length));

            setFilters(filters.toArray(new InputFilter[filters.size()]));
        } else {
            setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
        }

    }
}
