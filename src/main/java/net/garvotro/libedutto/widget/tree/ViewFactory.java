/*
 * Builds the row view for a tree node each time the adapter asks for one.
 */
package net.garvotro.libedutto.widget.tree;

import android.view.View;

public interface ViewFactory {
    View createView(TreeNodeImpl node);
}
