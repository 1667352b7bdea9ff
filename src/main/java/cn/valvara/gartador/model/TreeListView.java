package cn.valvara.gartador.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表：由 SettingsItem 建树(code 为父节点 id，"-1" 为分组，label 为自身 id)，交给 TreeListAdapter 显示。
 */
public class TreeListView extends ListView {

	public TreeListView(Context context) {
		super(context);
		setOnItemClickListener(new TreeItemClickListener(this));
	}

	public TreeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(new TreeItemClickListener(this));
	}

	//items 为 null 表示数据没有变化
	public void setData(Context context, List items) {
		if (items == null) {
			return;
		}
		TreeListAdapter adapter = new TreeListAdapter(context, buildNodes(items));
		adapter.setIconResources();
		adapter.showTopLevel();
		setAdapter(adapter);
	}

	//把 SettingsItem 列表连成 TreeNode 树，返回全部节点
	static List<TreeNode> buildNodes(List items) {
		List<TreeNode> nodes = new ArrayList<TreeNode>();
		for (int i = 0; i < items.size(); i++) {
			SettingsItem item = (SettingsItem) items.get(i);
			TreeNode node = new TreeNode(item.name, item.value, item.code, item.label, item.level);
			node.setIndex(item.count);
			node.setImagePath(item.title);
			node.setTag(item.summary);
			node.setHint(item.extra);
			node.setUrl(item.detail);
			nodes.add(node);
		}
		linkNodes(nodes);
		return nodes;
	}

	//节点的 nodeKey 等于另一节点的 action(自身 id) 时挂到它下面
	static void linkNodes(List<TreeNode> nodes) {
		for (TreeNode node : nodes) {
			for (TreeNode parent : nodes) {
				if (node.getNodeKey().equals(parent.getAction())) {
					node.setParent(parent);
					parent.addChild(node);
					break;
				}
			}
		}
	}
}
