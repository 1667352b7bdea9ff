package cn.valvara.gartador.model;

/**
 * Flat entry of the shared-file tree before it becomes a TreeNode: parent id ("-1" at the top),
 * own id, text, kind ("fold" or "file") and icon (-1 for none).
 */
public final class TreeElement {
	private String parentId;
	private String id;
	private String text;
	private String kind;
	private int iconRes;

	public TreeElement(String parentId, String id, String text, String kind, int iconRes) {
		this.parentId = parentId;
		this.id = id;
		this.text = text;
		this.kind = kind;
		this.iconRes = iconRes;
	}

	public final String getParentId() {
		return parentId;
	}

	public final String getId() {
		return id;
	}

	public final String getText() {
		return text;
	}

	public final String getKind() {
		return kind;
	}

	public final int getIconRes() {
		return iconRes;
	}
}
