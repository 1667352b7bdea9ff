/*
 * Backs a ListView that shows a tree of TreeNode rows. The constructor flattens each node keyed
 * "-1", with its subtree, into allNodes. visibleNodes is the subset now shown, and getCount,
 * getItem and getView all index it. onItemSelected either launches a screen for a leaf or toggles
 * a node and rebuilds visibleNodes from allNodes. getView binds each row through a ViewHolder3 and
 * picks the row body and icons from the node's key, icon, image path and title.
 */
package cn.valvara.gartador.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gartador.chat.StoragePaths;
import cn.gartador.more.WFSendActivity;
import cn.gartador.more.WFinfoActivity;
import cn.valvara.gartador.R;
import cn.valvara.gartador.util.StringSlices;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class TreeListAdapter extends BaseAdapter {
	/**
	 * Rows currently shown. It starts equal to allNodes and is rebuilt by onItemSelected and
	 * showTopLevel.
	 */
	private List visibleNodes = new ArrayList();
	/**
	 * Every collected node in pre-order. It is filled only by the constructor.
	 */
	private List allNodes = new ArrayList();
	private Context context;
	private LayoutInflater inflater;
	/**
	 * -1 means unset. Until setIconResources runs, getView leaves arrow images and expanded-node
	 * icons unchanged.
	 */
	private int expandIcon = -1;
	private int collapseIcon = -1;
	/**
	 * 是否出于选择模式下、
	 */
	boolean checkMode;
	/**
	 * Lets listeners holding the adapter, such as CheckClickListener2, call notifyDataSetChanged
	 * on it.
	 */
	TreeListAdapter self = this;
	/**
	 * Fifty drawables indexed by a numeric image path in getView. Index 1 is the fallback.
	 */
	private int[] icons = new int[] { 
			R.drawable.m000, R.drawable.m001,R.drawable.m002,R.drawable.m003, R.drawable.m004,
			R.drawable.m005,R.drawable.m006,R.drawable.m007,R.drawable.m008,R.drawable.m009,
			R.drawable.m010, R.drawable.m011,R.drawable.m012,R.drawable.m013, R.drawable.m014,
			R.drawable.m015,R.drawable.m016,R.drawable.m017,R.drawable.m018,R.drawable.m019,
			R.drawable.m020, R.drawable.m021,R.drawable.m022,R.drawable.m023, R.drawable.m024,
			R.drawable.m025,R.drawable.m026,R.drawable.m027,R.drawable.m028,R.drawable.m029,
			R.drawable.m030, R.drawable.m031,R.drawable.m032,R.drawable.m033, R.drawable.m034,
			R.drawable.m035,R.drawable.m036,R.drawable.m037,R.drawable.m038,R.drawable.m039,
			R.drawable.m040, R.drawable.m041,R.drawable.m042,R.drawable.m043, R.drawable.m044,
			R.drawable.m045,R.drawable.m046,R.drawable.m047,R.drawable.m048,R.drawable.m049
			};
	public TreeListAdapter(Context context, List nodes) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);

		// Only nodes keyed "-1" start a subtree here. Their descendants are added whatever their
		// key.
		for (int i = 0; i < nodes.size(); i++) {
			if (((TreeNode) nodes.get(i)).getNodeKey().equals("-1")) {
				this.collectNode((TreeNode) nodes.get(i));
			}
		}
	}

	/**
	 * Adds a parent before its children, so the flat order matches the on-screen order. Every node
	 * starts visible.
	 */
	private void collectNode(TreeNode treenode) {
		visibleNodes.add(treenode);
		allNodes.add(treenode);
		if (!treenode.isLeaf())
			for (int i = 0; i < treenode.getChildren().size(); i++) {
				TreeNode childNode = treenode.getChildren().get(i);
				this.collectNode(childNode);
			}
	}

	public final void setIconResources() {
			collapseIcon = R.drawable.tree_ecb;
			expandIcon = R.drawable.tree_exb;
	}

	/**
	 * 树节点的点击监听
	 * 
	 * @param position
	 *            节点的位置
	 */
	public final void onItemSelected(int position) {
		// position must be within visibleNodes, or get throws.
		TreeNode treenode = (TreeNode) visibleNodes.get(position);
		if (treenode != null) {
			// Non-group leaves open a screen instead of toggling. For example, subtitle "send###2"
			// opens WFSendActivity with type "2". "none###" does nothing. Any other subtitle is
			// passed as the id. A subtitle with nothing after "send###" does nothing.
			if (treenode.isLeaf()&&!treenode.getNodeKey().equals("-1")) {
				if(treenode.getSubtitle().indexOf("send###")!=-1){
					// The -1 limit keeps a trailing empty string, so "send###" yields an empty
					// type instead of an out-of-range index.
					String statetype=treenode.getSubtitle().split("###", -1)[1];
					if(statetype.length()==0)
						return;
					Intent txIntent = new Intent(context,WFSendActivity.class);
					txIntent.putExtra("type",statetype);
					context.startActivity(txIntent);
				}else if(treenode.getSubtitle().equals("none###")){
					
				}else{
					// The whole subtitle goes in as the id and the node key as the type.
					Intent intent = new Intent(context, WFinfoActivity.class);
					intent.putExtra("id", treenode.getSubtitle());
					intent.putExtra("type", treenode.getNodeKey());
					intent.putExtra("info", "");
					context.startActivity(intent);
				}
				return;
			}
			// Reached for inner nodes and for leaves keyed "-1". After the toggle, each node is
			// kept if hasCollapsedAncestor() is false, and roots are always kept. Collapsing a
			// root hides its descendants but leaves other roots in place.
			treenode.setExpanded(!treenode.isExpanded());
			visibleNodes.clear();
			for (int j = 0; j < allNodes.size(); j++) {
				TreeNode topnode = (TreeNode) allNodes.get(j);
				if (!topnode.hasCollapsedAncestor() || topnode.isRoot()) {
					visibleNodes.add(topnode);
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Sets the node, then recurses through each child, so the whole subtree ends up with the same
	 * state.
	 */
	public final void setCheckedRecursive(TreeNode treenode, boolean isChecked) {
		treenode.setChecked(isChecked);
		for (int i = 0; i < treenode.getChildren().size(); i++)
			setCheckedRecursive(treenode.getChildren().get(i),
					isChecked);

	}

	public final void enableCheckMode() {
		checkMode = true;
	}

	/**
	 * Depth-0 nodes are expanded, depth-1 nodes collapsed, and deeper nodes hidden. The method
	 * does not call notifyDataSetChanged, so the caller must refresh the list.
	 */
	public final void showTopLevel() {
		visibleNodes.clear();
		for (int i = 0; i < allNodes.size(); i++) {
			TreeNode treenode = (TreeNode) allNodes.get(i);
			if (treenode.getDepth() <= 1) {
				if (treenode.getDepth() <= 0) {
					treenode.setExpanded(true);
				} else {
					treenode.setExpanded(false);
				}
				visibleNodes.add(treenode);
			}
		}

	}

	@Override
	public final int getCount() {
		return visibleNodes.size();
	}

	@Override
	public final Object getItem(int i) {
		return visibleNodes.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// The id is the row position, so a node's id changes when rows above it expand or
		// collapse.
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup parent) {
		ViewHolder3 viewHolder;
		// A new row is inflated and its views are looked up once into the holder. The check-box
		// listener reads the node from the tag at click time, which keeps recycled rows correct.
		if (view == null) {
			view = inflater.inflate(R.layout.move_working_item, null);
			viewHolder = new ViewHolder3(this);
			viewHolder.layout = (RelativeLayout) view.findViewById(R.id.wf_tree_lay1);
			viewHolder.checkBox = (CheckBox) view.findViewById(R.id.cb);
			viewHolder.arrowIcon = (ImageView) view.findViewById(R.id.ivec);
			viewHolder.addText = (TextView) view.findViewById(R.id.wf_tree_adline);
			viewHolder.valueText = (TextView) view.findViewById(R.id.itemvalue);
			viewHolder.countText = (TextView) view.findViewById(R.id.wf_count);
			viewHolder.icon = (ImageView) view.findViewById(R.id.ivicon);
			viewHolder.layout2 = (RelativeLayout) view.findViewById(R.id.wf_tree_lay2);
			viewHolder.headImage = (ImageView) view.findViewById(R.id.wf_head);
			viewHolder.nameText = (TextView) view.findViewById(R.id.wf_name);
			viewHolder.timeText = (TextView) view.findViewById(R.id.wf_time);
			viewHolder.contentText = (TextView) view.findViewById(R.id.wf_con);
			
			//监听选择框
			viewHolder.checkBox.setOnClickListener(new CheckClickListener2(this));
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder3) view.getTag();
			if(viewHolder==null){
				System.out.println();
			}
		}
		TreeNode treenode = (TreeNode) visibleNodes.get(i);
		if (treenode == null) {
			return view;
		}
		if(viewHolder==null||viewHolder.checkBox==null){
			System.out.println();
		}
		// The tag is reset on every bind so the shared listener acts on the node now in this row.
		viewHolder.checkBox.setTag(treenode);
		viewHolder.checkBox.setChecked(treenode.isChecked());
		// Rows keyed "-1" show a count from the text after "###" in the title. A count of null,
		// "0" or the whole title shows " 0 ". A single digit such as "7" is padded to " 7 ", and
		// "12" shows as is.
		if(treenode.getNodeKey().equals("-1")){
			viewHolder.layout.setBackgroundResource(R.drawable.tree_item_bgb);
			viewHolder.addText.setVisibility(View.VISIBLE);
			viewHolder.layout.setVisibility(View.VISIBLE);
			viewHolder.layout2.setVisibility(View.GONE);
			viewHolder.countText.setVisibility(View.VISIBLE);
			String count = StringSlices.substringAfter(treenode.getTitle(), "###");
			try {
				if(!(count==null || count.equals(treenode.getTitle())||count.equals("0"))){
					if(count.length()>1){
						viewHolder.countText.setText(count);
					}else if(count.length()==1){
						viewHolder.countText.setText(" "+count+" ");
					}else{
						viewHolder.countText.setText(" 0 ");
					}
				}else{
					viewHolder.countText.setText(" 0 ");
					viewHolder.countText.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				viewHolder.countText.setVisibility(View.VISIBLE);
				viewHolder.countText.setText(" 0 ");
			}
			viewHolder.valueText.setTextSize(16);
		}else{
			// Keys "0" and "1" use layout, and keys "2" to "6" use layout2. Any other key keeps
			// whatever visibility the recycled row had.
			viewHolder.countText.setVisibility(View.GONE);
			if(treenode.getNodeKey().equals("0")){
				viewHolder.layout.setVisibility(View.VISIBLE);
				viewHolder.layout2.setVisibility(View.GONE);
			}else if(treenode.getNodeKey().equals("1")){
				viewHolder.layout.setVisibility(View.VISIBLE);
				viewHolder.layout2.setVisibility(View.GONE);
			}else if(treenode.getNodeKey().equals("2")){
				viewHolder.layout.setVisibility(View.GONE);
				viewHolder.layout2.setVisibility(View.VISIBLE);
			}else if(treenode.getNodeKey().equals("3")){
				viewHolder.layout.setVisibility(View.GONE);
				viewHolder.layout2.setVisibility(View.VISIBLE);
			}else if(treenode.getNodeKey().equals("4")){
				viewHolder.layout.setVisibility(View.GONE);
				viewHolder.layout2.setVisibility(View.VISIBLE);
			}else if(treenode.getNodeKey().equals("5")){
				viewHolder.layout.setVisibility(View.GONE);
				viewHolder.layout2.setVisibility(View.VISIBLE);
			}else if(treenode.getNodeKey().equals("6")){
				viewHolder.layout.setVisibility(View.GONE);
				viewHolder.layout2.setVisibility(View.VISIBLE);
			}
			viewHolder.layout.setBackgroundColor(0xa0e0e0e0);
			viewHolder.layout2.setBackgroundColor(0xa0e0e0e0);
			viewHolder.valueText.setTextSize(14);
			viewHolder.addText.setVisibility(View.GONE);
		}
		// Leaves keyed "-1" show the collapse arrow once it is set, and other leaves hide the
		// arrow. Inner nodes show the expand or collapse arrow for their state.
		if (treenode.isLeaf()) {
			if(treenode.getNodeKey().equals("-1")){
				if (collapseIcon != -1) {
					viewHolder.arrowIcon.setVisibility(View.VISIBLE);
					viewHolder.arrowIcon.setImageResource(collapseIcon);
				}
			}else{
				viewHolder.arrowIcon.setVisibility(View.GONE);
			}
		} else {
			viewHolder.arrowIcon.setVisibility(View.VISIBLE);
			if (treenode.isExpanded()) {
				if (expandIcon != -1) {
					viewHolder.arrowIcon.setImageResource(expandIcon);
				}
			} else if (collapseIcon != -1) {
				viewHolder.arrowIcon.setImageResource(collapseIcon);
			}
		}
		if (treenode.isVisible()) {
			treenode.isVisible();
		}
		// The check box is always hidden here, though its checked state is still bound above.
		viewHolder.checkBox.setVisibility(View.GONE);
		// With an icon resource, leaves show it. Expanded inner nodes use getIndex() as the
		// resource id, and only once expandIcon is set. Collapsed ones need collapseIcon set.
		if (treenode.getIconRes() != -1) {
			if (treenode.isLeaf()) {
				viewHolder.icon.setImageResource(treenode.getIconRes());
				viewHolder.layout.setBackgroundResource(R.drawable.tree_item_bgb);
			} else if (treenode.isExpanded()) {
				if (expandIcon != -1) {
					viewHolder.icon.setImageResource(treenode.getIndex());
					viewHolder.layout.setBackgroundResource(R.drawable.tree_item_bgb2);
				}
			} else if (collapseIcon != -1) {
				viewHolder.icon.setImageResource(treenode.getIconRes());
				viewHolder.layout.setBackgroundResource(R.drawable.tree_item_bgb);
			}
			viewHolder.icon.setVisibility(View.VISIBLE);
		}else{
			// Without an icon resource, a title containing "[急]" gets the fast icon. Otherwise a
			// file under the head-picture directory is decoded. If there is none, the path is read
			// as an index into icons: "3" gives m003, while "abc" or "99" falls back to icons[1].
			// A null path gives wf_icon.
			if(!(treenode.getTitle().indexOf("[急]") == -1)){
				viewHolder.icon.setVisibility(View.VISIBLE);
				viewHolder.icon.setImageResource(R.drawable.wf_icon_fast);
				viewHolder.headImage.setVisibility(View.VISIBLE);
				viewHolder.headImage.setImageResource(R.drawable.wf_icon_fast);
			}else{
				try {
					if(treenode.getImagePath()!=null){
						viewHolder.icon.setVisibility(View.VISIBLE);
						viewHolder.headImage.setVisibility(View.VISIBLE);
						File bitmapPath = new File(StoragePaths.getHeadPicDir()+"/"+treenode.getImagePath());
						Log.d("seft", "bitmapPath:"+bitmapPath.getPath());
						if(bitmapPath.exists() && bitmapPath.isFile()){
							// decodeBitmap returns null on failure, and that null is passed to
							// both views.
							Bitmap bitmap=decodeBitmap(bitmapPath);
							viewHolder.icon.setImageBitmap(bitmap);
							viewHolder.headImage.setImageBitmap(bitmap);
						}else{
							int imgRes;
							try {
								imgRes = icons[Integer.parseInt(treenode.getImagePath())];
							} catch (Exception e) {
								imgRes = icons[1];
							}
							viewHolder.icon.setImageResource(imgRes);
							viewHolder.headImage.setImageResource(imgRes);
						}
					}else{
						viewHolder.icon.setVisibility(View.VISIBLE);
						viewHolder.icon.setImageResource(R.drawable.wf_icon);
						viewHolder.headImage.setVisibility(View.VISIBLE);
						viewHolder.headImage.setImageResource(R.drawable.wf_icon);
					}
				} catch (Exception e) {
					viewHolder.icon.setVisibility(View.VISIBLE);
					viewHolder.icon.setImageResource(icons[1]);
					viewHolder.headImage.setVisibility(View.VISIBLE);
					viewHolder.headImage.setImageResource(icons[1]);
				}
			}
		}
		// The label is the title without "[急]", cut before "###". A part of one character or fewer
		// falls back to the whole title without the marker.
		String part = StringSlices.substringBefore(treenode.getTitle().replaceAll("\\[急\\]", ""), "###");
		Log.d("WF_test", "part:"+part);
		if(part!=null && part.length()>1){
			viewHolder.valueText.setText(part);
		}else{
			viewHolder.valueText.setText(treenode.getTitle().replaceAll("\\[急\\]", ""));
		}
		// A null hint leaves the recycled row's previous content text in place.
		viewHolder.nameText.setText(treenode.getTag());
		viewHolder.timeText.setText(treenode.getUrl());
		if(treenode.getHint()!=null){
			viewHolder.contentText.setText(treenode.getHint().replaceAll("\\[急\\]", ""));
		}
		// Indents 20 pixels per depth level, so depth 2 gives 40.
		viewHolder.layout.setPadding(treenode.getDepth() * 20, 0, 0, 0);
		viewHolder.layout2.setPadding(treenode.getDepth() * 20, 0, 0, 0);
		return view;
    }
    /** 
     * 加载大图片，防止内存溢出 
     * @param file 
     */  
    private static Bitmap decodeBitmap(File file){  
        // inSampleSize 2 halves width and height, about a quarter of the pixels. Both branches
        // decode the same path, and any failure yields null.
        Bitmap bm = null;  
        try {
			String path = file.getPath();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = 2;
			File file2 = new File(path);
			if(file2.exists()){
				bm = BitmapFactory.decodeFile(file2
						.getPath(), opts);
			}else{
				bm = BitmapFactory.decodeFile(path, opts);
			}
		} catch (Exception e) {
			bm = null;
		}
        return bm;  
    }
}
