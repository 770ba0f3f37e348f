/*
 * List adapter that shows only the tree nodes whose ancestors are all expanded. It holds every
 * node in rootNodes and a derived visibleNodes list. toggleNode flips a node's state but leaves
 * that list as it is, so visibleNodes must then be rebuilt, either with buildVisibleNodes and
 * setVisibleNodes or through a Loader, followed by notifyDataSetChanged.
 */
package net.garvotro.libedutto.widget.tree;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class TreeNodeAdapter extends BaseAdapter {
    List<TreeNodeImpl> rootNodes;
    List<TreeNode> visibleNodes;

    public TreeNodeAdapter(List<TreeNodeImpl> nodes){
        rootNodes=nodes;
        visibleNodes=buildVisibleNodes();
    }

    /**
     * Returns -1 when the node is not currently visible, as indexOf does.
     */
    public int positionOf(TreeNodeImpl node) {
        return visibleNodes.indexOf(node);
    }

    /**
     * Rebuilds the visible list in an AsyncTask: the build runs on a background thread, and the
     * result is stored and the list notified on the main thread in onPostExecute.
     */
    public class Loader {
        public void load() {
            new LoadTask().execute();
        }

        protected ArrayList<TreeNode> buildVisibleNodesInBackground(Void... params) {
            // The cast holds because buildVisibleNodes always builds an ArrayList.
            return (ArrayList<TreeNode>) buildVisibleNodes();
        }

        protected void onNodesLoaded(ArrayList<TreeNode> treeNodes) {
            setVisibleNodes(treeNodes);
            TreeNodeAdapter.this.notifyDataSetChanged();
        }

        class LoadTask extends AsyncTask<Void, Void, ArrayList<TreeNode>> {
            @Override
            protected ArrayList<TreeNode> doInBackground(Void... params) {
                return buildVisibleNodesInBackground(params);
            }

            @Override
            protected void onPostExecute(ArrayList<TreeNode> treeNodes) {
                onNodesLoaded(treeNodes);
            }
        }
    }

    public Loader newLoader() {
        return new Loader();
    }

    public TreeNode getNode(int position) {
        return visibleNodes.get(position);
    }

    public void setVisibleNodes(List<TreeNode> visibleNodes) {
        this.visibleNodes = visibleNodes;
    }

    // A node is visible when every one of its ancestors is expanded.
    public List<TreeNode> buildVisibleNodes() {
        List<TreeNode> result = new ArrayList<>();
        for (TreeNode root : rootNodes) {
            if (root.getParent() == null) {
                result.add(root);
                continue;
            }
            // Walks up until the chain ends, which adds the node, or until it reaches a collapsed
            // ancestor, which skips it. Example: C under expanded B under expanded root A visits
            // B, then A, then null, so C is added; if B is collapsed, the loop stops at B and C is
            // left out.
            TreeNode parentNode = root;
            do {
                parentNode = parentNode.getParent();
                if (parentNode == null) {
                    result.add(root);
                    break;
                }
            } while (parentNode.isExpanded());
        }
        return result;
    }

    public void toggleNode(int position) {
        visibleNodes.get(position).toggle();
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return getNode(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreeNode node = getNode(position);
        return node.createView();
    }
}
