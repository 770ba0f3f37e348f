/*
 * Binds an onboarding item made of a RelativeLayout root and one image view, exposed as
 * onboardImage. bind() checks the layout tag, and the constructor takes the root from slot 0 and
 * the image from slot 1 of a two-slot array. markDirty() schedules the first pass, and
 * executeBindings() only resets the flags, since no values are bound.
 */
package net.garvotro.mobile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scic3.ciw.sess.R;

public class OnboardBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * One id maps to slot 1; slot 0 is reserved for the root, hence the array size 2 in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.onboard_imageview, 1);
    }
    private final RelativeLayout rootLayout;
    public final ImageView onboardImage;
    private long mDirtyFlags = -1L;

    public OnboardBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.onboardImage = (ImageView) bindings[1];
        setRootTag(view);
        markDirty();
    }
    public void markDirty() {
        synchronized (this) {
            // This marks the binding pending. hasPendingBindings() reports true until executeBindings() clears the flags.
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
    public static OnboardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this exact tag makes bind() throw instead of returning a binding.
        if ("layout/item_onboard_0".equals(view.getTag())) {
            return new OnboardBinding(bindingComponent, view);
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
