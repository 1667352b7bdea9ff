package cn.valvara.gartador.friend;

import cn.valvara.gartador.model.TreeNode;

/**
 * Confirms the "修改文件夹" dialog for the folder node tapped.
 */
final class RenameFolderClickListener extends NewFolderClickListener {
	private final TreeNode node;

	RenameFolderClickListener(CSActivity activity, TreeNode node) {
		super(activity);
		this.node = node;
	}

	String oldName() {
		return node.getTitle();
	}
}
