/*
 * Node in an expandable tree, with expansion state, a parent link and a row view.
 */
package net.garvotro.libedutto.widget.tree;

import android.view.View;

/**
 * general node
 */
public interface TreeNode {

    boolean isExpanded();
    TreeNode getParent();
    View createView();
    void toggle();
}
