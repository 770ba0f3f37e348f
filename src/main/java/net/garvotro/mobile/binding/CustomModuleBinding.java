/*
 * Data binding class for the custom module item layout: the constructor resolves the root and 21
 * id-tagged views, among them a shadow card, thumbnail images, a progress bar and several text
 * views, and keeps them in final fields. No variables are bound, so the dirty flags only mark a
 * requested rebind. invalidateAll() raises them, executeBindings() clears them and
 * hasPendingBindings() reports them, each inside the instance lock.
 */
package net.garvotro.mobile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.widget.CommonShadowCardView;
import net.garvotro.libedutto.widget.CommonTextView;

public class CustomModuleBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the root alone has no entry and takes
     * slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout startButton;
    public final View startCircleButton;
    public final CommonShadowCardView cardView;
    public final View dividerTopComponent;
    public final RelativeLayout animationLayout;
    public final LinearLayout progressLayout;
    public final LinearLayout requiredTextLayout;
    public final RelativeLayout rightComponentLayout;
    public final ProgressBar progress;
    public final ImageView thumbImage;
    public final ImageView thumbImageClip;
    public final RelativeLayout thumbLayoutImage;
    public final CommonTextView activityTypeText;
    public final CommonTextView completeText;
    public final CommonTextView onairText;
    public final CommonTextView participateStatusText;
    public final CommonTextView progressText;
    public final CommonTextView reflectedText;
    public final CommonTextView requiredText;
    public final CommonTextView startText;
    public final CommonTextView titleText;
    /**
     * Root view from slot 0; its tag is cleared in the constructor before setRootTag() runs.
     */
    private final RelativeLayout rootLayout;
    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work before the first executeBindings().
     */
    private long mDirtyFlags = -1L;

    public CustomModuleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 22 slots hold the root plus the 21 table entries numbered 1 to 21, so the highest index
        // read below is 21.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        // Slots are read out of declaration order; for example progress takes slot 10 because
        // module_progress is put at 10, and startButton takes 18 from module_btn_start. A view of
        // another type at that id makes the cast throw ClassCastException.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.startButton = (RelativeLayout) bindings[18];
        this.startCircleButton = (View) bindings[12];
        this.cardView = (CommonShadowCardView) bindings[1];
        this.dividerTopComponent = (View) bindings[16];
        this.animationLayout = (RelativeLayout) bindings[5];
        this.progressLayout = (LinearLayout) bindings[9];
        this.requiredTextLayout = (LinearLayout) bindings[14];
        this.rightComponentLayout = (RelativeLayout) bindings[13];
        this.progress = (ProgressBar) bindings[10];
        this.thumbImage = (ImageView) bindings[3];
        this.thumbImageClip = (ImageView) bindings[4];
        this.thumbLayoutImage = (RelativeLayout) bindings[2];
        this.activityTypeText = (CommonTextView) bindings[6];
        this.completeText = (CommonTextView) bindings[21];
        this.onairText = (CommonTextView) bindings[20];
        this.participateStatusText = (CommonTextView) bindings[8];
        this.progressText = (CommonTextView) bindings[11];
        this.reflectedText = (CommonTextView) bindings[17];
        this.requiredText = (CommonTextView) bindings[15];
        this.startText = (CommonTextView) bindings[19];
        this.titleText = (CommonTextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Each number here is the index the constructor reads for that id, so renumbering an entry
        // means changing the matching cast too.
        sViewsWithIds.put(R.id.module_common_cardview, 1);
        sViewsWithIds.put(R.id.module_thumb_layout_image, 2);
        sViewsWithIds.put(R.id.module_thumb_image, 3);
        sViewsWithIds.put(R.id.module_thumb_image_clip, 4);
        sViewsWithIds.put(R.id.module_layout_animation, 5);
        sViewsWithIds.put(R.id.module_tv_activity_type, 6);
        sViewsWithIds.put(R.id.module_tv_title, 7);
        sViewsWithIds.put(R.id.module_tv_participate_status, 8);
        sViewsWithIds.put(R.id.module_layout_progress, 9);
        sViewsWithIds.put(R.id.module_progress, 10);
        sViewsWithIds.put(R.id.module_tv_progress, 11);
        sViewsWithIds.put(R.id.module_btn_start_circle, 12);
        sViewsWithIds.put(R.id.module_layout_right_component, 13);
        sViewsWithIds.put(R.id.module_layout_required_text, 14);
        sViewsWithIds.put(R.id.module_tv_required, 15);
        sViewsWithIds.put(R.id.module_divider_top_component, 16);
        sViewsWithIds.put(R.id.module_tv_reflected, 17);
        sViewsWithIds.put(R.id.module_btn_start, 18);
        sViewsWithIds.put(R.id.module_tv_start, 19);
        sViewsWithIds.put(R.id.module_tv_onair, 20);
        sViewsWithIds.put(R.id.module_tv_complete, 21);
    }

    public static CustomModuleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the exact tag of this layout passes; a null tag fails equals() and, like any other
        // tag, throws RuntimeException naming it.
        if ("layout/item_custom_module_0".equals(view.getTag())) {
            return new CustomModuleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            // Resetting to 0 makes hasPendingBindings() false until invalidateAll() runs again.
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is just a non-zero mark; requestRebind() then schedules executeBindings() to clear
            // it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock shared with invalidateAll() and executeBindings() ensures this read sees
            // the value either of them last wrote.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
