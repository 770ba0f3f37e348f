/*
 * Holds the top and bottom CustomHorizontalScrollView rows of the main promotion section under a
 * RelativeLayout root. bind() checks the view's layout tag. The constructor then casts slots 1 and
 * 2 of a three-slot mapBindings() array into the fields, clears the root's tag and schedules a
 * first pass. With no bound variables, the flag methods only track and clear the pending state.
 */
package net.garvotro.mobile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.widget.scroll.CustomHorizontalScrollView;

public class MainPromotionPagerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_promotion_top, 1);
        sViewsWithIds.put(R.id.item_promotion_bottom, 2);
    }
    public final CustomHorizontalScrollView bottomScroll;
    public final CustomHorizontalScrollView topScroll;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MainPromotionPagerBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        // The bottom row is slot 2 and the top row slot 1, following the id table rather than the
        // field order.
        this.bottomScroll = (CustomHorizontalScrollView) bindings[2];
        this.topScroll = (CustomHorizontalScrollView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public static MainPromotionPagerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/view_main_promotion_0".equals(view.getTag())) {
            return new MainPromotionPagerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are read and zeroed under the same lock markDirty() uses; nothing is written
            // to the views.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
