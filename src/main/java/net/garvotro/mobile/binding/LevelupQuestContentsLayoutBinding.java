/*
 * Holds the views of a level-up quest contents item: a contents layout, a default video image, a
 * main image, a thumbnail and an image pager with indicator. The static id table tells
 * mapBindings() which slot each view goes into, and the constructor casts those slots into final
 * fields. The root's tag is cleared before setRootTag(view) links the view to this binding.
 * markDirty(), hasPendingBindings() and executeBindings() share mDirtyFlags under the object's
 * lock; with no bound variables, a pass writes nothing to the views and just resets the flags to
 * 0.
 */
package net.garvotro.mobile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.widget.image.ImagePagerWithIndicator;

public class LevelupQuestContentsLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the slot in the array returned by mapBindings(...), so it must stay in step with the
        // casts in the constructor.
        sViewsWithIds.put(R.id.level_up_quest_contents_layout, 1);
        sViewsWithIds.put(R.id.level_up_quest_contents_video_default, 2);
        sViewsWithIds.put(R.id.levelup_quest_iv_contents_img, 3);
        sViewsWithIds.put(R.id.levelup_quest_iv_contents_thumb, 4);
        sViewsWithIds.put(R.id.level_up_quest_image_pager, 5);
    }
    public final RelativeLayout contentsLayout;
    public final ImageView contentsVideoDefault;
    public final ImagePagerWithIndicator imagePager;
    public final ImageView contentsImage;
    public final ImageView contentsThumb;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public LevelupQuestContentsLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The size 6 is one more than the highest slot, 5; the pager is cast from slot 5 although
        // it is declared before the two images.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.contentsLayout = (RelativeLayout) bindings[1];
        this.contentsVideoDefault = (ImageView) bindings[2];
        this.imagePager = (ImagePagerWithIndicator) bindings[5];
        this.contentsImage = (ImageView) bindings[3];
        this.contentsThumb = (ImageView) bindings[4];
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
    public static LevelupQuestContentsLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag throws instead of reaching
        // the casts in the constructor.
        if ("layout/item_levelup_quest_contents_layout_0".equals(view.getTag())) {
            return new LevelupQuestContentsLayoutBinding(bindingComponent, view);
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
