/*
 * Configures a CardView with the shared corner radius and elevation from dimension resources. On
 * API 21 and above it also installs a RoundOutlineProvider and clips the card to that outline.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import com.scic3.ciw.sess.R;

/**
 * 공통 Raised card type view.
 */
public class CommonShadowCardView extends CardView {
    public CommonShadowCardView(Context context) {
        super(context);

        initCard();
    }

    public CommonShadowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initCard();
    }

    public CommonShadowCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initCard();
    }

    private void initCard() {
        // getDimensionPixelSize rounds to whole pixels, so the radius and elevation are integers
        // before they reach the card.
        int cornerRadius = getContext().getResources().getDimensionPixelSize(R.dimen.common_card_corner_radius);
        setRadius(cornerRadius);

        int elevation = getContext().getResources().getDimensionPixelSize(R.dimen.common_card_elevation);
        setCardElevation(elevation);
        // 그림자 계산 시에 코너 겹침 방지 해제
        setPreventCornerOverlap(false);
        // Compat padding reserves room for the shadow inside the card bounds, so the parent does
        // not cut off the shadow.
        setUseCompatPadding(true);

        // shadow outline 적용
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new RoundOutlineProvider(cornerRadius, elevation));
            setClipToOutline(true);
        }
    }
}
