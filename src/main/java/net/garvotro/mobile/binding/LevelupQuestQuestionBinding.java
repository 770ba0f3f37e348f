/*
 * Gives typed access to the views of a level-up quest question item: description text, expand
 * button, a ContentsLayout, clip text and submit button. bind() accepts only a view that carries
 * this layout's tag. The constructor then reads the slots laid out by sViewsWithIds, clears the
 * root's tag, links the view through setRootTag() and requests a first pass through markDirty().
 * The dirty flags are the only shared state, and every access to them is guarded by synchronized
 * (this).
 */
package net.garvotro.mobile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.widget.CommonTextView;
import net.garvotro.mobile.quest.ContentsLayout;

public class LevelupQuestQuestionBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.levelup_quest_banner_tv_descr, 1);
        sViewsWithIds.put(R.id.btn_expand_desc, 2);
        sViewsWithIds.put(R.id.contents_layout, 3);
        sViewsWithIds.put(R.id.levelup_quest_banner_tv_clip, 4);
        sViewsWithIds.put(R.id.levelup_quest_banner_btn_submit, 5);
    }
    public final ImageView expandButton;
    public final ContentsLayout contentsLayout;
    public final CommonTextView submitButton;
    public final CommonTextView clipText;
    public final CommonTextView descriptionText;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public LevelupQuestQuestionBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Five ids plus the root in slot 0 give the array size 6; a slot that holds an unexpected
        // view type fails its cast here with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.expandButton = (ImageView) bindings[2];
        this.contentsLayout = (ContentsLayout) bindings[3];
        this.submitButton = (CommonTextView) bindings[5];
        this.clipText = (CommonTextView) bindings[4];
        this.descriptionText = (CommonTextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        markDirty();
    }
    public void markDirty() {
        synchronized (this) {
            // The value is 2 here, unlike 1 in most sibling bindings. hasPendingBindings() only tests for non-zero,
            // so either value marks the binding pending.
            mDirtyFlags = 2L;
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
    public static LevelupQuestQuestionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/item_levelup_quest_question_0".equals(view.getTag())) {
            return new LevelupQuestQuestionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing happen in one locked block, so a markDirty() on another thread
        // either lands before and is consumed, or lands after and leaves the binding pending
        // again.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
