/*
 * Data binding class for the level-up quest add screen: the constructor resolves the root, an app
 * bar, a toolbar, a drag-sort list and three buttons and exposes all but the root as fields. With
 * no bound variables, the dirty flags only track whether a rebind is pending, set by
 * invalidateAll() and cleared by executeBindings() under the instance lock.
 */
package net.garvotro.mobile.binding;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobeta.android.dslv.DragSortListView;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.widget.CommonTextView;

public class LevelUpQuestAddBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot table for mapBindings(); ids map to 1 through 6 and the root, with no entry, takes slot
     * 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppBarLayout appbar;
    public final ImageView levelUpQuestAddBtnPic;
    public final ImageView levelUpQuestAddBtnPlay;
    public final CommonTextView levelUpQuestAddBtnShare;
    public final DragSortListView levelUpQuestAddLvAttached;
    private final LinearLayout rootLayout;
    public final Toolbar toolbar;
    /**
     * Starts at -1 so that hasPendingBindings() is true before the first executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    public LevelUpQuestAddBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 7 fits slots 0 to 6, one per field read below.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.levelUpQuestAddBtnPic = (ImageView) bindings[4];
        this.levelUpQuestAddBtnPlay = (ImageView) bindings[5];
        this.levelUpQuestAddBtnShare = (CommonTextView) bindings[6];
        this.levelUpQuestAddLvAttached = (DragSortListView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared and setRootTag() then stores this binding on it.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.level_up_quest_add_lv_attached, 3);
        sViewsWithIds.put(R.id.level_up_quest_add_btn_pic, 4);
        sViewsWithIds.put(R.id.level_up_quest_add_btn_play, 5);
        sViewsWithIds.put(R.id.level_up_quest_add_btn_share, 6);
    }

    public static LevelUpQuestAddBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's tag string, null included, makes bind() throw
        // RuntimeException.
        if ("layout/activity_level_up_quest_add_0".equals(view.getTag())) {
            return new LevelUpQuestAddBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            // Clearing to 0 turns hasPendingBindings() false until invalidateAll() raises the
            // flags again.
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 2 only needs to be non-zero to make hasPendingBindings() report pending work.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock used by the writers, so it sees their latest value.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
