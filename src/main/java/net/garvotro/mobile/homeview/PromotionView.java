/*
 * Builds a home-screen section with two horizontal promotion strips, top and bottom, held in a
 * data-binding layout. The constructor works out one item width from the screen width and gives it
 * to both strips. setDataListTop and setDataListBottom then create a PromotionItemView for each
 * PromotionMvo, add it to the matching strip and show that strip, or hide the strip when the list
 * is empty. Taps are reported to an OnCallActivityListener with a code for each strip and the
 * item's index in the list.
 */
package net.garvotro.mobile.homeview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garvotro.cmm.tnm.prm.mvo.PromotionMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.mobile.binding.MainPromotionPagerBinding;
import net.garvotro.mobile.fragment.MainHomeFragment.OnCallActivityListener;
import net.garvotro.mobile.promotion.PromotionItemView;

public class PromotionView extends LinearLayout {
    private OnCallActivityListener callActivityListener;
    private MainPromotionPagerBinding binding;
    private int itemWidth;

    public PromotionView(Context context) {
        this(context, null);
    }

    public PromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToParent set to true, DataBindingUtil.inflate adds the layout under this view
        // and returns a binding whose fields reach topScroll and bottomScroll.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_main_promotion, this, true);

        int imageMargin = (int) DisplayUtil.dpToPx(4.0F, getContext());
        // The width is the screen width minus the side margin dimension on both sides, minus the
        // 4dp image margin on both sides. For example, with a 1080px screen, a 16px margin and 4dp
        // converting to 12px, the width is 1080 - 32 - 24 = 1024px.
        itemWidth = DisplayUtil.getScreenWidth(getContext())
                - getContext().getResources().getDimensionPixelOffset(R.dimen.main_promotion_item_margin) * 2
                - imageMargin * 2;

        binding.topScroll.setItemSize(itemWidth, imageMargin);
        binding.bottomScroll.setItemSize(itemWidth, imageMargin);

        initEmptyState();
    }

    private void initEmptyState() {
    }

    public void setDataListBottom(final List<PromotionMvo> dataList) {
        if (DisplayUtil.isNotEmpty(dataList)) {
            // Items are appended to the strip on every call; this method does not remove any
            // earlier items.
            for (final PromotionMvo dat : dataList) {
                PromotionItemView v = new PromotionItemView(getContext());
                v.bind(dat, itemWidth);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callActivityListener != null) {
                            // The bottom strip reports 503. Its index comes from indexOf when the
                            // tap happens, so it is the position of the first element equal to
                            // dat.
                            callActivityListener.onCallActivity(503, dataList.indexOf(dat));
                        }
                    }
                });

                // The second argument is true only for the last element. For a list of three, only
                // the item at index 2 is added with true.
                binding.bottomScroll.addItem(v, dataList.indexOf(dat) == dataList.size() - 1);
            }

            binding.bottomScroll.setVisibility(VISIBLE);

        } else {
            binding.bottomScroll.setVisibility(GONE);
        }
    }

    public void setDataListTop(final List<PromotionMvo> dataList) {
        if (DisplayUtil.isNotEmpty(dataList)) {
            for (final PromotionMvo dat : dataList) {
                PromotionItemView v = new PromotionItemView(getContext());
                v.bind(dat, itemWidth);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callActivityListener != null) {
                            // The top strip reports 502 and works out its index the same way as
                            // the bottom strip.
                            callActivityListener.onCallActivity(502, dataList.indexOf(dat));
                        }
                    }
                });

                binding.topScroll.addItem(v,  dataList.indexOf(dat) == dataList.size() - 1);
            }

            binding.topScroll.setVisibility(VISIBLE);

        } else {
            binding.topScroll.setVisibility(GONE);
        }
    }

    public void setOnCallActivityListener(OnCallActivityListener listener) {
        callActivityListener = listener;
    }
}
