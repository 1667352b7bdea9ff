/*
 * One node of a parent-linked tree used as a menu entry. It holds display text, an icon resource,
 * an optional image path, a key and an action string, plus checked and expanded flags that
 * MoreTreeAdapter reads and writes. Child links come from addChild and the parent link from
 * setParent, and these two calls are independent. Depth, root status and the collapsed-ancestor
 * test all walk the parent chain, so both links must be wired for a node to indent and hide
 * correctly.
 */
package cn.valvara.gartador.model;

import java.util.ArrayList;
import java.util.List;

public final class TreeNode {
    private TreeNode parent;
    private List<TreeNode> children;
    private String title;
    private String subtitle;
    private int iconRes;
    private int index;
    private boolean checked;
    private boolean expanded;
    private boolean visible;
    private String nodeKey;
    private String tag;
    private String action;
    private boolean enabled;
    private String imagePath;
    private String hint;
    private String url;

    public TreeNode(String title, String subtitle, String nodeKey, String action, int iconRes) {

        // Defaults are no parent, no children, expanded, unchecked, visible and enabled, with -1
        // marking the absence of an explicit icon.
        parent = null;
        children = new ArrayList<TreeNode>();
        this.iconRes = -1;
        index = -1;
        checked = false;
        expanded = true;
        visible = true;
        this.nodeKey = null;
        this.action = null;
        enabled = true;

        this.title = title;
        this.subtitle = subtitle;

        this.nodeKey = nodeKey;
        this.iconRes = iconRes;
        this.action = action;
    }

    public final String getTag() {
        return tag;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * 添加一个子节点，如果这个子节点已经包含的话，什么也不做
     */
    public final void addChild(TreeNode childNode) {
        // contains uses equals, which this class does not override, so only the same instance
        // counts as a duplicate. The child's parent link is not set here.
        if (!children.contains(childNode))
            children.add(childNode);
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final String getHint() {
        return hint;
    }

    public final void setHint(String hint) {
        this.hint = hint;
    }

    public final String getImagePath() {
        return imagePath;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final List<TreeNode> getChildren() {
        return children;
    }

    /**
     * 判断这个节点是不是根节点
     */
    public final boolean isRoot() {
        return (parent == null);
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final int getIndex() {
        return index;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    /**
     * 获得节点的深度
     */
    public final int getDepth() {
        // Counts parent links up to the root, so a root is 0 and its grandchild is 2.
        if (parent == null)
            return 0;

        return parent.getDepth() + 1;
    }

    /**
     * 判断是否有折叠的祖先节点
     */
    public final boolean hasCollapsedAncestor() {
        // Looks only at strict ancestors, never at this node's own flag, so a collapsed node stays
        // visible while its descendants are hidden.
        TreeNode ancestor = this;
        while (ancestor.parent != null) {
            if (!ancestor.parent.expanded)
                return true;
            ancestor = ancestor.parent;
        }
        return false;
    }

    /**
     * 判断节点是否没有子节点
     */
    public final boolean isLeaf() {
        // Any node with an empty child list is a leaf, including a node whose children were simply
        // never added.
        return (children.size() <= 0);
    }


    public final String getAction() {
        return action;
    }

    public final String getNodeKey() {
        return nodeKey;
    }

}
