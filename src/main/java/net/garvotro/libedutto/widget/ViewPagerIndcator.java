/*
 * Horizontal row of dot images, centered, one per page, where the dot at currentIndex shows the
 * selected drawable and all others the gray one. setSize builds the dots, and setCurrent moves the
 * selection by repainting the old and new dots.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.util.DisplayUtil;

public class ViewPagerIndcator extends LinearLayout {

    private List<ImageView> indicatorViews = new ArrayList<ImageView>();
    private Context context;
    private int pageCount;
    private int currentIndex;

    public ViewPagerIndcator(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ViewPagerIndcator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ViewPagerIndcator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * setSize must have run and positon must lie within 0 to count minus 1, or get throws
     * IndexOutOfBoundsException. Example: moving from 0 to 2 turns dot 0 gray, marks dot 2
     * selected and sets currentIndex to 2.
     */
    public void setCurrent(int positon) {
        //更新选中视图
        indicatorViews.get(currentIndex).setImageResource(R.drawable.indicator_gray);
        indicatorViews.get(positon).setImageResource(R.drawable.select);
        currentIndex = positon;
    }

    public void setSize(int count) {
        pageCount = count;
        // Dots are appended after any already present, and the selected one is chosen by the
        // currentIndex held at the time of the call.
        for (int i = 0; i < pageCount; i++) {
            ImageView indicatorView = new ImageView(context);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 3dp margin on each side leaves 6dp between neighboring dots.
            params.setMargins((int) DisplayUtil.dpToPx(3f, context), 0,
                    (int) DisplayUtil.dpToPx(3f, context), 0);
            // 设置layout参数
            indicatorView.setLayoutParams(params);
            if (i != currentIndex) {
                indicatorView.setImageResource(R.drawable.indicator_gray);
            } else {
                indicatorView.setImageResource(R.drawable.select);
            }
            indicatorViews.add(indicatorView);
            addView(indicatorView);
        }
    }

}
