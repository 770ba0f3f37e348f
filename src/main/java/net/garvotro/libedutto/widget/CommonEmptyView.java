/*
 * Provides a placeholder view that inflates common_list_empty_view into itself and exposes its
 * message text and its visibility. The TextView reference is looked up once after inflation, so
 * the layout must contain common_empty_view_text for setText to work.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

/**
 * 리스트 비어 있는경우 리스트뷰에 대체하여 우선 출력 됨.
 */
public class CommonEmptyView extends LinearLayout {
    private TextView emptyText;

    public CommonEmptyView(Context context) {
        super(context);

        initView();
    }

    public CommonEmptyView(Context context, AttributeSet atrrs) {
        super(context, atrrs);

        initView();
    }

    public CommonEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // 인플레이트
        LayoutInflater.from(getContext()).inflate(R.layout.common_list_empty_view, this, true);

        // 레이아웃 조절
        emptyText = (TextView) findViewById(R.id.common_empty_view_text);
    }


    public void setText(String msg) {
        emptyText.setText(msg);
    }

    /**
     * Boolean 에 따라 View Visibility 컨트롤
     *
     * @param Visibility Visibility
     */
    public void setVisibility(boolean Visibility) {
        // Overloads View.setVisibility(int): true maps to VISIBLE and false to GONE, so a hidden
        // view takes no layout space.
        if (Visibility) {
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }
    }

    /**
     * count 에 따라 View Visibility 컨트롤
     *
     * @param count count
     */
    public void setVisibilityByCount(int count) {
        // Any count above zero shows the view, and zero or a negative count hides it with GONE;
        // for example 3 gives VISIBLE and 0 gives GONE.
        if (count > 0) {
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }
    }
}
