/*
 * Binds a completion standard row of a renewal course detail: the activity title, my-point and
 * standard texts, a progress layout with its ProgressBar, a stick view, a bottom divider image and
 * a bottom padding view. bind() accepts only a root that carries this layout's tag. The
 * constructor casts the nine mapBindings() slots into final fields, clears the root's tag and
 * calls markDirty(). The binding has no variables, so the flag methods only record and clear
 * whether a pass is pending.
 */
package net.garvotro.mobile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.widget.CommonTextView;

public class RenewalCourseDetailComplStandardBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Eight ids fill slots 1 to 8, and slot 0 is the root, so the constructor asks
        // mapBindings() for 9 slots.
        sViewsWithIds.put(R.id.standard_tv_activity_title, 1);
        sViewsWithIds.put(R.id.standard_tv_my_point, 2);
        sViewsWithIds.put(R.id.standard_tv_standard, 3);
        sViewsWithIds.put(R.id.standard_layout_progress, 4);
        sViewsWithIds.put(R.id.standard_progress_my_point, 5);
        sViewsWithIds.put(R.id.standard_stick, 6);
        sViewsWithIds.put(R.id.standard_bottom_divider, 7);
        sViewsWithIds.put(R.id.standard_bottom_padding, 8);
    }
    private final RelativeLayout rootLayout;
    public final ImageView bottomDivider;
    public final View bottomPadding;
    public final RelativeLayout progressLayout;
    public final ProgressBar progressMyPoint;
    public final View stick;
    public final CommonTextView activityTitle;
    public final CommonTextView myPointText;
    public final CommonTextView standardText;
    private long mDirtyFlags = -1L;

    public RenewalCourseDetailComplStandardBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomDivider = (ImageView) bindings[7];
        // The bottom padding and the stick are cast to plain View, so any view type in the layout
        // satisfies those two casts.
        this.bottomPadding = (View) bindings[8];
        this.progressLayout = (RelativeLayout) bindings[4];
        this.progressMyPoint = (ProgressBar) bindings[5];
        this.stick = (View) bindings[6];
        this.activityTitle = (CommonTextView) bindings[1];
        this.myPointText = (CommonTextView) bindings[2];
        this.standardText = (CommonTextView) bindings[3];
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
            // True for any non-zero flags, including the initial -1 and the 1 set by markDirty(),
            // until executeBindings() zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    public static RenewalCourseDetailComplStandardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/item_renewal_course_detail_compl_standard_0".equals(view.getTag())) {
            return new RenewalCourseDetailComplStandardBinding(bindingComponent, view);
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
