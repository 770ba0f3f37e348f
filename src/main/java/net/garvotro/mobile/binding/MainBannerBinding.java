/*
 * Binds a main banner item, exposing its image and its title, subtitle and date texts as final
 * fields. The constructor maps the layout through sViewsWithIds into a five-slot array, with the
 * root RelativeLayout in slot 0 kept private, then calls markDirty() to schedule a first binding
 * pass. bind() is the checked entry point and constructs only for a view tagged as this layout.
 * executeBindings() sets no view values; it only clears the flags.
 */
package net.garvotro.mobile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.widget.CommonTextView;

public class MainBannerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.banner_imageview_banner, 1);
        sViewsWithIds.put(R.id.banner_textview_title, 2);
        sViewsWithIds.put(R.id.banner_textview_title_sub, 3);
        sViewsWithIds.put(R.id.banner_textview_date, 4);
    }
    public final ImageView bannerImage;
    public final CommonTextView dateText;
    public final CommonTextView titleText;
    public final CommonTextView subtitleText;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MainBannerBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Slots 1 to 4 come from the id table; for example, dateText is read from slot 4 because
        // R.id.banner_textview_date was put there.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.bannerImage = (ImageView) bindings[1];
        this.dateText = (CommonTextView) bindings[4];
        this.titleText = (CommonTextView) bindings[2];
        this.subtitleText = (CommonTextView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        markDirty();
    }
    public void markDirty() {
        synchronized (this) {
            // This sets the flags rather than OR-ing them, so any earlier pending bits are
            // replaced before requestRebind() is called.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any non-zero value counts as pending, including the initial -1.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    public static MainBannerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/item_main_banner_0".equals(view.getTag())) {
            return new MainBannerBinding(bindingComponent, view);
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
