package cn.valvara.gartador.model;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 网盘文件树：TreeElement(父 id, id, 文字, "fold"/"file", 图标) 建树后交给 CsFileAdapter。
 */
public class CSTreeListView extends ListView {
	private CsFileAdapter adapter;

	public CSTreeListView(Context context) {
		super(context);
	}

	public CSTreeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	//path 为当前目录的权限用户列表
	public void bindData(Context context, List elements, Handler handler, String path) {
		List<TreeNode> nodes = new ArrayList<TreeNode>();
		for (int i = 0; i < elements.size(); i++) {
			TreeElement element = (TreeElement) elements.get(i);
			nodes.add(new TreeNode(element.getText(), element.getKind(), element.getParentId(),
					element.getId(), element.getIconRes()));
		}
		TreeListView.linkNodes(nodes);
		adapter = new CsFileAdapter(context, nodes, handler);
		adapter.setTreeIcons();
		adapter.setUserIds(path);
		adapter.filterByLevel();
		adapter.setReady();
		setAdapter(adapter);
		setOnItemClickListener(new TreeItemClickListener2(this));
		setOnItemLongClickListener(new TreeItemLongClickListener(this));
	}

	//当前选中的文件夹，没有选中时为空串
	public String getCurrentFolder() {
		if (adapter == null || adapter.getSelectedKey() == null) {
			return "";
		}
		return adapter.getSelectedKey();
	}
}
