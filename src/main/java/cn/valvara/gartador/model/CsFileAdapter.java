/*
 * Backs a list view showing a file tree built from TreeNode objects. The adapter keeps every
 * root-key node plus its direct children in allItems. It shows the subset in visibleItems that
 * filterVisible or filterByLevel computes from expansion state and depth. Clicks go through
 * handleClick, which either toggles a folder and rebuilds the visible list, or tracks the selected
 * title and, for file nodes, opens a details dialog offering to view a local copy or download it.
 * getView renders each node from its title, which for files packs fields separated by "~~";
 * selectedKey is shared between click handling and rendering to highlight one row.
 */
package cn.valvara.gartador.model;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.friend.CSActivity;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.StringSlices;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 文件树列表适配器
public final class CsFileAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	private int expandIcon = -1;
	private int collapseIcon = -1;
	@SuppressWarnings("rawtypes")
	List visibleItems = new ArrayList();
	@SuppressWarnings("rawtypes")
	private List allItems = new ArrayList();
	/**
	 * Scratch lists used only while the constructor collects nodes, cleared once their contents
	 * are copied.
	 */
	@SuppressWarnings("rawtypes")
	private List rootItems = new ArrayList();
	@SuppressWarnings("rawtypes")
	private List rootEntries = new ArrayList();
	private CsFileAdapter selfAdapter;
	/**
	 * Searched by substring for the current user id to grant download rights; set it with
	 * setUserIds before a file row not owned by the current user is clicked.
	 */
	private String userIds;
	private Handler handler;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public CsFileAdapter(Context context,
			@SuppressWarnings("rawtypes") List items, Handler handler) {
		this.context = context;
		selfAdapter = this;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.handler = handler;
		// Only input nodes whose key is "-1" are taken, each followed by its direct children
		// whatever their keys, so deeper descendants are never added.
		for (int i = 0; i < (items).size(); i++) {
			TreeNode node = ((TreeNode) items.get(i));
			List children = node.getChildren();
			if (node.getNodeKey().equals("-1")) { // ROOT 节点
				if (children.size() > 0) {
					rootItems.add(node);
					rootEntries.add(node);
					for (Iterator i2 = children.iterator(); i2.hasNext();) {
						TreeNode kid = (TreeNode) i2.next();
						rootItems.add(kid);
						rootEntries.add(kid);
					}
				} else {
					rootItems.add(node);
					rootEntries.add(node);
				}
			}
		}
		// Both lists start with the same nodes, so the first display shows every collected node
		// regardless of expansion state.
		visibleItems.addAll(rootItems);
		allItems.addAll(rootEntries);
		rootItems.clear();
		rootEntries.clear();
	}

	/**
	 * 根据扩展名返回文件类型：图片为0，mp4为2，mp3为3，其他为1
	 */
	static int getFileType(String ext) {
		if (ext.equals("jpg") || ext.equals("bmp") || ext.equals("png")) {
			return 0;
		} else if (ext.equals("mp3")) {
			return 3;
		} else if (ext.equals("mp4")) {
			return 2;
		} else {
			return 1;
		}
	}

	@SuppressWarnings("unchecked")
	private void filterVisible() {
		visibleItems.clear();

		for (int i = 0; i < allItems.size(); i++) {
			TreeNode node = ((TreeNode) allItems.get(i));
			// A node stays visible if none of its ancestors is collapsed; root nodes are kept even
			// when that check fails.
			if (!node.hasCollapsedAncestor() || node.isRoot()) {
				visibleItems.add(node);
			}
		}
	}

	/**
	 * 设置树形节点图标
	 */
	public final void setTreeIcons() {
		collapseIcon = R.drawable.tree_ec;
		expandIcon = R.drawable.tree_ex;
	}

	/**
	 * 打开一个item
	 */
	public final void openItem(int position) {
		// The context must be a CSActivity, otherwise this cast throws ClassCastException.
		TreeNode node = (TreeNode) visibleItems.get(position);
		((CSActivity) context).onItemSelected(node);
	}

	/**
	 * 设置用户id列表，用于判断是否有下载权限
	 */
	public final void setUserIds(String userIds) {
		this.userIds = userIds;
	}

	public final void setReady() {
		ready = true;
	}

	@SuppressWarnings("unchecked")
	public final void handleClick(final int pos) {
		try {
			TreeNode node = ((TreeNode) visibleItems.get(pos));
			if (node != null) {
				// Leaves and any node whose key is not "-1" take the selection path; only a
				// non-leaf root-key node reaches the expand/collapse branch below.
				if (node.isLeaf() || !node.getNodeKey().equals("-1")) {
					if (node.getNodeKey().equals("-1") && !node.getSubtitle().equals("file")) {
						// Clicking the already selected title clears the selection, any other
						// root-key non-file node becomes selected, and a root-key file clears it.
						if (selectedKey != null && selectedKey.equals(node.getTitle())) {
							selectedKey = "";
						} else {
							selectedKey = node.getTitle();
						}
					} else if (node.getNodeKey().equals("-1") && node.getSubtitle().equals("file")) {
						selectedKey = "";
					}
					notifyDataSetChanged();
					// 去下载
					if(node.getSubtitle().equals("file")){
						String title = node.getTitle();
						Log.d("CS_Down", "获取单条:"+title);
						// The -1 limit keeps trailing empty fields, so indexes stay valid for
						// empty fields; a title with fewer than nine fields makes sp[8] throw, the
						// outer catch logs it and no dialog appears.
						final String[] sp = title.split("~~", -1);
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setTitle("下载文件");
						View view = LayoutInflater.from(context).inflate(R.layout.cs_ditem, null);
						TextView sh = (TextView) view.findViewById(R.id.cs_ditem_t1b);
						TextView t1 = (TextView) view.findViewById(R.id.cs_ditem_t1);
						TextView t2 = (TextView) view.findViewById(R.id.cs_ditem_t2);
						TextView t3 = (TextView) view.findViewById(R.id.cs_ditem_t3);
						TextView t4 = (TextView) view.findViewById(R.id.cs_ditem_t4);
						TextView t5 = (TextView) view.findViewById(R.id.cs_ditem_t5);
						Log.d("CS_Down", "sp长:" + sp.length);
						if (sp[8].length() > 0 && !sp[8].equals("")) {
							t1.setText(sp[8]);
						} else {
							t1.setVisibility(View.GONE);
							sh.setVisibility(View.GONE);
						}
						t2.setText(sp[0]);
						t3.setText("");
						try {
							// sp[3] is a size in KB: above 1024 it shows whole MB by integer
							// division, e.g. 2048 gives "2M" and 1500 gives "1M", while exactly
							// 1024 stays "1024K"; a non-number is shown as-is with "K".
							int foo = Integer.parseInt(sp[3]);
							if (foo > 1024) {
								t3.setText(foo / 1024 + "M");
							} else {
								t3.setText(foo + "K");
							}
						} catch (Exception e) {
							Log.e("error", "err", e);
							AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
							t3.setText(sp[3] + "K");
						}
						// Download right holds if the current user matches sp[4] or the id occurs
						// anywhere inside userIds.
						if (sp[4].equals(AppConfig.getUserId()) || (userIds.indexOf(AppConfig.getUserId()) != -1)) {
							t4.setText("有");
						} else {
							t4.setText("无");
						}
						// sp[6] is shown only when it exists and is longer than one character;
						// otherwise the field reads "无".
						if (sp.length > 6) {
							if (sp[6].length() > 1) {
								t5.setText(sp[6]);
							} else {
								t5.setText("无");
							}
						} else {
							t5.setText("无");
						}
						builder.setView(view);
						// A non-empty regular file with this name in the local directory switches
						// the positive button from downloading to viewing.
						final File sfile = new File(StoragePaths.getGxDir().getPath() + "/" + sp[0]);
						if (sfile.exists() && sfile.length() > 0 && sfile.isFile()) {
							builder.setPositiveButton("查看", new FileOpenListener(selfAdapter, pos, sp, sfile));
						} else {
							builder.setPositiveButton("下载", new DownloadClickListener(selfAdapter, pos));
						}
						builder.setNegativeButton("取消", null);
						builder.show();
					}
				} else {
					// 折叠
					node.setExpanded(!node.isExpanded());
					// visibleItems must be rebuilt after flipping expansion, since counts and
					// positions read it directly; the folder's title then follows the same
					// select/deselect toggle as above.
					filterVisible();
					if (selectedKey != null && selectedKey.equals(node.getTitle())) {
						selectedKey = "";
					} else {
						selectedKey = node.getTitle();
					}
					notifyDataSetChanged();
				}
			}

		} catch (Exception e) {
			// Any failure during click handling, such as a bad position or a missing field, is
			// logged with the list size and position and otherwise ignored.
			Log.e("error", "err", e);
			Log.d("CST", "all长" + visibleItems.size());
			Log.d("CST", "loc" + pos);
		}
	}

	public final String getSelectedKey() {
		return selectedKey;
	}

	/**
	 * 按id逐个切换非叶子节点的展开状态
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public final void toggleByIds() {
		// Action ids of all visible non-leaf nodes are collected first, so toggles that change
		// visibleItems do not change which ids are processed.
		StringBuffer buff = new StringBuffer();
		for (Iterator it = visibleItems.iterator(); it.hasNext();) {
			TreeNode node = (TreeNode) it.next();
			if (!node.isLeaf()) {
				buff.append(node.getAction() + "###");
			}
		}
		String[] ids = buff.toString().split("###");
		for (String str : ids) {
			for (Iterator it = visibleItems.iterator(); it.hasNext();) {
				TreeNode node = (TreeNode) it.next();
				// Only the first visible node with a matching action is toggled, and break leaves
				// right after filterVisible rebuilt the list, so the old iterator is never
				// advanced; an id whose node was hidden by an earlier toggle finds no match.
				if (str.equals(node.getAction())) {
					node.setExpanded(!node.isExpanded());
					filterVisible();
					notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
	 * 只显示深度不超过1的节点，并展开第0层节点
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public final void filterByLevel() {
		visibleItems.clear();
		// With a limit of 1, depth-0 nodes are shown expanded, depth-1 nodes shown collapsed, and
		// deeper nodes left out.
		int maxDepath = 1;
		for (int i = 0; i < allItems.size(); i++) {
			TreeNode node = ((TreeNode) allItems.get(i));
			if (node.getDepth() <= maxDepath) {
				if (node.getDepth() <= (maxDepath - 1)) {
					node.setExpanded(true);
				} else {
					node.setExpanded(false);
				}
				visibleItems.add(node);
			}
		}
	}

	@Override
	public final int getCount() {
		return visibleItems.size();
	}

	@Override
	public final Object getItem(final int location) {
		return visibleItems.get(location);
	}

	@Override
	public final long getItemId(final int position) {
		// Ids are plain positions, so they change whenever visibleItems is rebuilt.
		return position;
	}

	/**
	 * Title of the highlighted root-key row; null or empty means none, handleClick toggles it and
	 * getView compares row titles against it.
	 */
	private String selectedKey;//当前被点中项目

	private int[] faceIcons = { R.drawable.m000, R.drawable.m001, R.drawable.m002, R.drawable.m003, R.drawable.m004,
			R.drawable.m005, R.drawable.m006, R.drawable.m007, R.drawable.m008, R.drawable.m009, R.drawable.m010,
			R.drawable.m011, R.drawable.m012, R.drawable.m013, R.drawable.m014, R.drawable.m015, R.drawable.m016,
			R.drawable.m017, R.drawable.m018, R.drawable.m019, R.drawable.m020, R.drawable.m021, R.drawable.m022,
			R.drawable.m023, R.drawable.m024, R.drawable.m025, R.drawable.m026, R.drawable.m027, R.drawable.m028,
			R.drawable.m029, R.drawable.m030, R.drawable.m031, R.drawable.m032, R.drawable.m033, R.drawable.m034,
			R.drawable.m035, R.drawable.m036, R.drawable.m037, R.drawable.m038, R.drawable.m039, R.drawable.m040,
			R.drawable.m041, R.drawable.m042, R.drawable.m043, R.drawable.m044, R.drawable.m045, R.drawable.m046,
			R.drawable.m047, R.drawable.m048, R.drawable.m049 };
	boolean ready;

	@SuppressWarnings("rawtypes")
	@Override
	public final View getView(final int pos, View convertView, final ViewGroup parent) {
		ViewHolder4 holder;
		// Rows are recycled: a view is inflated and its children cached in a ViewHolder4 tag only
		// when convertView is null.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cs_itemex, null);
			holder = new ViewHolder4(this);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.cs_itemex_lay);
			holder.icon = (ImageView) convertView.findViewById(R.id.cs_item_img);
			holder.valueView = (TextView) convertView.findViewById(R.id.cs_item_count);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.cs_item_size);
			holder.titleView = (TextView) convertView.findViewById(R.id.cs_item_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder4) convertView.getTag();
		}
		TreeNode node = ((TreeNode) visibleItems.get(pos));
		if (node != null) {
			String title = node.getTitle();
			final String[] sp = title.split("~~", -1);

			// 进行赋值操作
			if (node.getSubtitle().equals("file")) {
				// 文件项
				int foo;
				String objs[];
				// Files owned by the current user get a trailing "*".
				if (sp[4].equals(AppConfig.getUserId())) {
					holder.titleView.setText(sp[0] + "*");
				} else {
					holder.titleView.setText(sp[0]);
				}
				try {
					foo = Integer.parseInt(sp[3]);
					if (foo > 1024) {
						holder.subtitleView.setText(foo / 1024 + "M");
					} else {
						holder.subtitleView.setText(foo + "K");
					}
				} catch (Exception e) {
					Log.e("error", "err", e);
					AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
					holder.subtitleView.setText(sp[3] + "K");
				}
				if (sp.length > 6) {
					// sp[6] is split on the full-width comma "，" and the count is the number of
					// parts, e.g. "a，b，c" shows 3; one character or less counts as 0.
					if (sp[6].length() > 1) {
						objs = sp[6].split("，");
						holder.valueView.setText("已阅人数:" + objs.length + "人");
					} else {
						holder.valueView.setText("已阅人数:0人");
					}
				} else {
					holder.valueView.setText("已阅人数:0人");
				}

				// Icon chosen from the extension in sp[2], matched case-sensitively; anything
				// unlisted, including mp4 or bmp, gets the unknown icon.
				if ((sp[2].equals("doc") || sp[2].equals("docx"))) {
					holder.icon.setImageResource(R.drawable.doc);
				} else if ((sp[2].equals("ppt") || sp[2].equals("pptx"))) {
					holder.icon.setImageResource(R.drawable.ppt);
				} else if ((sp[2].equals("xls") || sp[2].equals("xlsx"))) {
					holder.icon.setImageResource(R.drawable.xls);
				} else if (sp[2].equals("zip")) {//压缩包
					holder.icon.setImageResource(R.drawable.zip);
				} else if (sp[2].equals("rar")) {//压缩包
					holder.icon.setImageResource(R.drawable.rar);
				} else if (sp[2].equals("txt")) {
					holder.icon.setImageResource(R.drawable.txt);
				} else if (sp[2].equals("mp3")) {
					holder.icon.setImageResource(R.drawable.mp3);
				} else if (sp[2].equals("jpg")) {
					holder.icon.setImageResource(R.drawable.jpg);
				} else if (sp[2].equals("png")) {
					holder.icon.setImageResource(R.drawable.png);
				} else {
					holder.icon.setImageResource(R.drawable.unkown);
				}
			} else {
				// Folder titles containing "@" are shown with only the part before it.
				if (node.getTitle().indexOf("@") != -1) {
					holder.titleView.setText(StringSlices.substringBefore(node.getTitle(), "@"));
				} else {
					holder.titleView.setText(node.getTitle());
				}
				if (node.isLeaf()) {
					holder.icon.setImageResource(R.drawable.folder);
				} else {
					holder.icon.setImageResource(R.drawable.folder_);
				}
				holder.valueView.setText("");
				holder.subtitleView.setText("");
			}

			// 改变背景
			if (node.getNodeKey().equals("-1")) {// ROOT节点
				// Only root-key rows can be highlighted, and only when selectedKey is non-empty
				// and equals the title; every recycled row has its background set here so an old
				// highlight does not carry over.
				if (selectedKey == null) {//默认颜色
					holder.layout.setBackgroundColor(0xFFFFFF);
				} else if (selectedKey.equals("")) {//默认颜色
					holder.layout.setBackgroundColor(0xFFFFFF);
				} else if (node.getTitle().equals(selectedKey)) {//被选中项
					holder.layout.setBackgroundColor(Color.LTGRAY);
				} else {//默认颜色 
					holder.layout.setBackgroundColor(0xFFFFFF);
				}
			} else {
				holder.layout.setBackgroundColor(0xFFFFFF);
			}

			// set indentation
			holder.layout.setPadding(node.getDepth() * 35, 0, 0, 0);
		}
		return convertView;
	}
}
