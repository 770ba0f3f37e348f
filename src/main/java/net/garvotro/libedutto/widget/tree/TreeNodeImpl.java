/*
 * Tree node that stores a level, an arbitrary data object and its parent, starts collapsed, and
 * builds its row view through the given ViewFactory.
 */
package net.garvotro.libedutto.widget.tree;

import android.view.View;

public class TreeNodeImpl implements TreeNode{
    private final TreeNodeImpl parent;
    private boolean expanded=false;
    private final ViewFactory viewFactory;
    private final Object data;
    private final int level;

    /**
     * A null parentNode makes this a root; level is stored as given and is not checked against the
     * parent's level.
     */
    public TreeNodeImpl(int level, Object data, TreeNodeImpl parentNode, ViewFactory viewFactory){
        this.data=data;
        this.parent=parentNode;
        this.viewFactory=viewFactory;
        this.level=level;
    }

    public Object getData(){
        return data;
    }


    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public TreeNode getParent() {
        return parent;
    }

    @Override
    public View createView() {
        return viewFactory.createView(this);
    }

    @Override
    public void toggle() {
        expanded=!expanded;
    }

    public int getLevel() {
        return level;
    }
}
