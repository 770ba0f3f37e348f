/*
 * Data binding class for the chatbot main layout: the constructor resolves the root and three
 * id-tagged views once and keeps them in final fields. No variables are bound, so the dirty flags
 * only record whether a rebind was requested. invalidateAll() raises them and requests a rebind,
 * executeBindings() clears them and hasPendingBindings() reports them, each under the instance
 * lock.
 */
package net.garvotro.mobile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.scic3.ciw.sess.R;

public class ChatbotMainBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array that mapBindings() returns; slot 0 is the
     * root, which has no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout chatbotFragmentContainer;
    public final RelativeLayout chatbotRoot;
    public final LinearLayout chatbotTopbar;
    public final ImageView chatbotTopbarBtnBack;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work before the first executeBindings().
     */
    private long mDirtyFlags = -1L;

    public ChatbotMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 4 covers the root in slot 0 plus slots 1 to 3 from the static table, so each
        // index read below must stay under 4.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.chatbotFragmentContainer = (FrameLayout) bindings[1];
        this.chatbotRoot = (RelativeLayout) bindings[0];
        this.chatbotRoot.setTag(null);
        this.chatbotTopbar = (LinearLayout) bindings[2];
        this.chatbotTopbarBtnBack = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.chatbot_fragment_container, 1);
        sViewsWithIds.put(R.id.chatbot_topbar, 2);
        sViewsWithIds.put(R.id.chatbot_topbar_btn_back, 3);
    }

    public static ChatbotMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag fails the equals test and throws, so only views carrying this
        // layout's tag are bound.
        if ("layout/activity_chatbot_main_0".equals(view.getTag())) {
            return new ChatbotMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables to apply, executeBindings() only clears the flags, so hasPendingBindings() returns false until
            // the next rebind.
            long j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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
