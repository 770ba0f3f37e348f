// Stand-in for the data-binding runtime's ViewDataBinding (not served by any registry): collects
// a layout's views into the binding's slots, keeps the binding on its root view and runs the
// binding's executeBindings when a rebind is requested and something is pending.
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {
    private static final Map<View, ViewDataBinding> bindings = new WeakHashMap<>();

    private final View mRoot;

    /** Layouts included into a binding's layout; none of the app's bindings have any. */
    public static class IncludedLayouts {
    }

    /**
     * The component and localFieldCount are ignored here, where the data-binding runtime keeps one
     * observer slot per local field.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /**
     * Runs executeBindings at once on the calling thread, and only when bindings are pending; the
     * data-binding runtime instead schedules the rebind for the next frame.
     */
    protected void requestRebind() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** No caller registers a property-change callback, so there is no one to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    protected void setRootTag(View view) {
        bindings.put(view, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : bindings.get(view);
    }

    /**
     * Walks the tree under root and puts each view in its slot: the root (tagged
     * "layout/<name>_0") in slot 0, a view tagged "binding_N" in slot N, and a view whose id
     * viewsWithIds maps in that slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] slots = new Object[numBindings];
        mapBindings(root, slots, viewsWithIds, true);
        return slots;
    }

    private static void mapBindings(View view, Object[] slots, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
            index = 0;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && slots[index] == null) {
            slots[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), slots, viewsWithIds, false);
            }
        }
    }
}
