/*
 * Binds a main promotion item whose root is a CommonShadowCardView, exposing the inner promotion
 * layout, the banner image and the title, subtitle and date texts as final fields. It uses the
 * same banner view ids as MainBannerBinding but maps them to different slots: slot 1 here is the
 * promotion layout, so each banner view sits one slot later. bind() checks the tag, and the
 * constructor casts the slots and schedules a pass. executeBindings() clears the flags without
 * setting any view value.
 */
package net.garvotro.mobile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.widget.CommonShadowCardView;
import net.garvotro.libedutto.widget.CommonTextView;

public class MainPromotionBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_item_promotion, 1);
        sViewsWithIds.put(R.id.banner_imageview_banner, 2);
        sViewsWithIds.put(R.id.banner_textview_title, 3);
        sViewsWithIds.put(R.id.banner_textview_title_sub, 4);
        sViewsWithIds.put(R.id.banner_textview_date, 5);
    }
    public final ImageView bannerImage;
    public final CommonTextView dateText;
    public final CommonTextView titleText;
    public final CommonTextView subtitleText;
    public final RelativeLayout promotionLayout;
    private final CommonShadowCardView cardView;
    private long mDirtyFlags = -1L;

    public MainPromotionBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Size 6: the card view is slot 0 and the five ids fill slots 1 to 5, for example the date
        // text at 5.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.bannerImage = (ImageView) bindings[2];
        this.dateText = (CommonTextView) bindings[5];
        this.titleText = (CommonTextView) bindings[3];
        this.subtitleText = (CommonTextView) bindings[4];
        this.promotionLayout = (RelativeLayout) bindings[1];
        this.cardView = (CommonShadowCardView) bindings[0];
        // The card view's tag is cleared before setRootTag(view) links the view to this binding.
        this.cardView.setTag(null);
        setRootTag(view);
        markDirty();
    }
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    public static MainPromotionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws.
        if ("layout/item_main_promotion_0".equals(view.getTag())) {
            return new MainPromotionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
