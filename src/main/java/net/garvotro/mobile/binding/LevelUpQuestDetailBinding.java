/*
 * Data binding class for the level-up quest detail layout: the constructor resolves the root, a
 * content layout, the app bar, toolbar, a scroll view and the comment title, input, submit button
 * and list, and exposes most of them as fields. No variables are bound, so invalidateAll() only
 * raises the dirty flags and requests a rebind, and executeBindings() clears them under the
 * instance lock.
 */
package net.garvotro.mobile.binding;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.widget.CommentEditText;
import net.garvotro.libedutto.widget.CommonTextView;
import net.garvotro.mobile.ui.widget.Button;

public class LevelUpQuestDetailBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 2 to 8; slots 0 and 1, the root and the content layout, have no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppBarLayout appbar;
    public final CommentEditText commentInput;
    public final Button commentSubmitButton;
    public final LinearLayout commentContainer;
    public final CommonTextView commentTitle;
    public final ScrollView scrollView;
    private final LinearLayout contentLayout;
    private final LinearLayout rootLayout;
    public final Toolbar toolbar;
    /**
     * -1 sets every bit, so hasPendingBindings() is true until the first executeBindings() resets
     * it.
     */
    private long mDirtyFlags = -1L;

    public LevelUpQuestDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 slots, 0 to 8, cover both layouts without an entry plus the seven table entries.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[2];
        this.commentInput = (CommentEditText) bindings[6];
        this.commentSubmitButton = (Button) bindings[7];
        this.commentContainer = (LinearLayout) bindings[8];
        this.commentTitle = (CommonTextView) bindings[5];
        this.scrollView = (ScrollView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Both views without table entries have their tags cleared; the root's tag was the layout
        // tag that bind() checks.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.level_up_quest_detail_scroll, 4);
        sViewsWithIds.put(R.id.level_up_quest_detail_coment_title, 5);
        sViewsWithIds.put(R.id.level_up_quest_detail_coment_edit, 6);
        sViewsWithIds.put(R.id.level_up_quest_detail_coment_enterbtn, 7);
        sViewsWithIds.put(R.id.level_up_quest_detail_coment_list, 8);
    }

    public static LevelUpQuestDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or mismatched tag fails this test and throws RuntimeException naming the tag.
        if ("layout/activity_level_up_quest_detail_0".equals(view.getTag())) {
            return new LevelUpQuestDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            // Nothing is bound to variables, so executeBindings() only resets the flags.
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pending rebind; the flags are replaced with 2, not ORed,
            // and executeBindings() later sets them back to 0.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
