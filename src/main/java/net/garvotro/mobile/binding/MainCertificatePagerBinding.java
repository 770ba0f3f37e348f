/*
 * Exposes the views of the main certificate pager section: title and count texts, a more button
 * and a ViewPagerWithIndicator. bind() verifies the root's layout tag before construction. The
 * constructor pulls each view from the slot sViewsWithIds assigns it, links the root through
 * setRootTag(view) and schedules the first pass. No variables are bound, so the binding only
 * tracks whether a pass is pending: markDirty() raises mDirtyFlags, hasPendingBindings() tests it
 * and executeBindings() resets it.
 */
package net.garvotro.mobile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.widget.CommonTextView;
import net.garvotro.libedutto.widget.ViewPagerWithIndicator;

public class MainCertificatePagerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_main_pager_title, 1);
        sViewsWithIds.put(R.id.view_main_pager_count, 2);
        sViewsWithIds.put(R.id.view_main_more, 3);
        sViewsWithIds.put(R.id.view_main_pager, 4);
    }
    private final LinearLayout rootLayout;
    public final Button moreButton;
    public final ViewPagerWithIndicator pager;
    public final CommonTextView countText;
    public final CommonTextView titleText;
    private long mDirtyFlags = -1L;

    public MainCertificatePagerBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Array size 5 covers root slot 0 plus ids 1 to 4. The root is cast to LinearLayout, so a
        // layout whose root is another type fails here.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreButton = (Button) bindings[3];
        this.pager = (ViewPagerWithIndicator) bindings[4];
        this.countText = (CommonTextView) bindings[2];
        this.titleText = (CommonTextView) bindings[1];
        setRootTag(view);
        markDirty();
    }
    public void markDirty() {
        synchronized (this) {
            // The flags are written under the lock, the same one hasPendingBindings() and executeBindings() use, so the pending
            // state stays consistent across threads.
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
    public static MainCertificatePagerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/view_main_certificate_pager_0".equals(view.getTag())) {
            return new MainCertificatePagerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are taken and set to 0 in one locked step; this pass writes no view value.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
