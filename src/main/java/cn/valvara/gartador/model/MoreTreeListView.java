package cn.valvara.gartador.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.List;

/**
 * 更多功能的树形菜单：SettingsItem 建树后交给 MoreTreeAdapter，点击由 ItemClickListener2 转给适配器。
 */
public class MoreTreeListView extends ListView {

	public MoreTreeListView(Context context) {
		super(context);
	}

	public MoreTreeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initTree(Context context, List items, StringBuffer groupNames) {
		MoreTreeAdapter adapter = new MoreTreeAdapter(context, TreeListView.buildNodes(items), groupNames);
		adapter.setIcons();
		adapter.collapseAll();
		adapter.setLoaded();
		setAdapter(adapter);
		setOnItemClickListener(new ItemClickListener2(this));
	}
}
