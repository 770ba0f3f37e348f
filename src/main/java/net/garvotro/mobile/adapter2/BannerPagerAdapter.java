/*
 * A ViewPager adapter that shows one banner page per promotion. The list is copied at
 * construction, so later changes to the caller's list do not change the pages. Each page is
 * inflated through data binding and filled with image, texts, colours and a link icon. Every page
 * also gets the shared click listener and a touch listener that turns near-stationary taps into
 * clicks.
 */
package net.garvotro.mobile.adapter2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garvotro.cmm.tnm.prm.mvo.PromotionMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.mobile.binding.MainBannerBinding;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<PromotionMvo> promotions;

    private View.OnClickListener clickListener;

    /**
     * addAll throws NullPointerException for a null list, and the page count stays fixed at the
     * size copied here.
     */
    public BannerPagerAdapter(Context context, List<PromotionMvo> promotions) {
        this.context = context;
        this.promotions = new ArrayList<>();
        this.promotions.addAll(promotions);
    }

    /**
     * Call this before pages are built, because each page picks up the listener when it is
     * instantiated; pages already built keep the old one.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the page's root view itself, so this is an identity match.
        return view.equals(object);
    }

    @Override
    public int getCount() {
        return promotions.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MainBannerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_main_banner, container, false);

        PromotionMvo promotion = promotions.get(position);
        ImageLoader.loadImage(promotion.getMpImgUuid(), binding.bannerImage);
        binding.titleText.setText(promotion.getPrmtNm());
        binding.subtitleText.setText(promotion.getPrmtCont());
        binding.dateText.setText(promotion.getOpenPeriod());

        // The colour code is stored without its '#'. For example, "FFFFFF" becomes "#FFFFFF".
        // Color.parseColor throws IllegalArgumentException for anything it cannot parse, and the
        // name colour is applied to all three texts.
        binding.titleText.setTextColor(Color.parseColor("#" + promotion.getPrmtNmClrCd()));
        binding.subtitleText.setTextColor(Color.parseColor("#" + promotion.getPrmtNmClrCd()));
        binding.dateText.setTextColor(Color.parseColor("#" + promotion.getPrmtNmClrCd()));

        // The link icon appears at the end of the date only when the flag is exactly "Y";
        // otherwise any drawable is cleared.
        if ("Y".equals(promotion.getLinkEpsrYn())) {
            binding.dateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rink_small, 0);
        } else {
            binding.dateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        binding.getRoot().setOnClickListener(clickListener);

        // Touch handling below returns false except on lift, where the view's own processing is
        // ended with a cancel so it does not click a second time.
        binding.getRoot().setFocusableInTouchMode(true);
        // Fire a click only when the finger barely moved, so pager swipes don't trigger it
        binding.getRoot().setOnTouchListener(new View.OnTouchListener() {

            // Down coordinates are kept per page, because every page gets its own listener
            // instance.
            private int startX;
            private int startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 5dp is converted to pixels for the device. At density 3 this gives 15px, so
                    // a lift 14px away on both axes still counts as a click.
                    int touchScope = (int) DisplayUtil.dpToPx(5.0F, v.getContext());
                    int xDiff = (int) Math.abs(event.getX() - startX);
                    int yDiff = (int) Math.abs(event.getY() - startY);
                    if (xDiff < touchScope && yDiff < touchScope) v.performClick();
                    // The cancel is a copy of the up event and is recycled right after use so it
                    // goes back to the event pool.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    v.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                return false;
            }
        });

        container.addView(binding.getRoot());
        return binding.getRoot();
    }
}
