/*
 * Binds the bottom floating bar layout: the home button group, course title, completion info text,
 * next button and close icon are located once and held in final fields. bind() checks the root
 * view's layout tag. The constructor then fills the fields from the mapBindings() slots numbered
 * by sViewsWithIds, and markDirty() schedules a first pass. No variables are bound, so
 * executeBindings() only clears the pending flags that markDirty() sets and hasPendingBindings()
 * reads.
 */
package net.garvotro.mobile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.widget.CommonTextView;

public class BottomFloatingNextBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings(); slot 0 is the root, so
     * six ids need an array of 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_layout_crs_home, 1);
        sViewsWithIds.put(R.id.tv_crs_title, 2);
        sViewsWithIds.put(R.id.tv_actvt_compl_info, 3);
        sViewsWithIds.put(R.id.btn_layout_next, 4);
        sViewsWithIds.put(R.id.btn_next, 5);
        sViewsWithIds.put(R.id.btn_next_close, 6);
    }
    public final LinearLayout homeButtonLayout;
    public final FrameLayout nextLayout;
    public final CommonTextView nextButton;
    public final ImageView closeButton;
    private final LinearLayout rootLayout;
    public final CommonTextView completionInfoText;
    public final CommonTextView courseTitleText;
    /**
     * Non-zero means a rebind is pending; -1 starts with every bit set, so the binding is pending
     * from the moment the field is initialised.
     */
    private long mDirtyFlags = -1L;

    public BottomFloatingNextBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.homeButtonLayout = (LinearLayout) bindings[1];
        this.nextLayout = (FrameLayout) bindings[4];
        this.nextButton = (CommonTextView) bindings[5];
        this.closeButton = (ImageView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.completionInfoText = (CommonTextView) bindings[3];
        this.courseTitleText = (CommonTextView) bindings[2];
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
    public static BottomFloatingNextBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag fails equals() and throws, with the tag in the message, so the
        // constructor never casts views from some other layout.
        if ("layout/layout_bottom_floating_next_0".equals(view.getTag())) {
            return new BottomFloatingNextBinding(bindingComponent, view);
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
