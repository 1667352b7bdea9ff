/*
 * Backs a list view with a flattened, expandable tree of TreeNode menu entries, and turns taps on
 * leaf entries into screen or web launches. The constructor flattens each subtree whose top node
 * has key "-1" into allNodes in depth-first order. visibleNodes is the filtered subset the list
 * actually shows; handleClick rebuilds it when a branch toggles, and collapseAll rebuilds it too.
 * ItemClickListener2 feeds row taps to handleClick, CheckClickListener feeds checkbox taps to
 * setCheckedRecursive, and getView binds each visible node into a recycled row cached in a
 * ViewHolder2. setIcons has to run before drawing for branch arrows to receive expand and collapse
 * images.
 */
package cn.valvara.gartador.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.gartador.chat.LocationOverlayDemo;
import cn.gartador.chat.StoragePaths;
import cn.gartador.chat.publicActivity;
import cn.valvara.gartador.friend.CSActivity;
import cn.valvara.gartador.friend.FriendActivityback;
import cn.valvara.gartador.friend.GRBackActivity;
import cn.valvara.gartador.main.questwelActivity;
import cn.gartador.more.WBActivity;
import cn.gartador.more.WFwelActivity;
import cn.gartador.more.cofflinefileActivity;
import cn.gartador.more.ctgActivity;
import cn.gartador.more.healthActivity;
import cn.gartador.more.hodgeActivity;
import cn.gartador.more.offlinefileActivity;
import cn.gartador.more.shActivity;
import cn.gartador.more.synActivity;
import cn.gartador.more.tgActivity;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.gartador.weibo.wywelActivity;
import cn.valvara.gartador.util.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MoreTreeAdapter extends BaseAdapter {
    /**
     * Set to this instance in the constructor; CheckClickListener reaches notifyDataSetChanged
     * through it.
     */
    MoreTreeAdapter adapter;
    boolean loaded;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Rows currently shown, always a subsequence of allNodes in the same order. getCount, getItem,
     * getView and handleClick all index into this list, so list positions are positions here.
     */
    private List<TreeNode> visibleNodes;
    /**
     * Every collected node in parent-before-children order. It is filled only during construction
     * and is the source each time visibleNodes is rebuilt.
     */
    private List<TreeNode> allNodes;
    /**
     * Both icon fields hold -1 until setIcons runs, and getView skips setting a branch arrow image
     * while the matching value is still -1.
     */
    private int expandedIcon;
    private int collapsedIcon;
    /**
     * Kept by reference and read only through toString when a click tests whether the configured
     * public team is among the groups, so later edits by its owner take effect on the next click.
     */
    private StringBuffer groupNames;
    /**
     * Fifty drawables, m000 to m049, indexed 0 to 49 by a numeric image path in getView; index 1
     * is the fallback for any path that cannot be used.
     */
    private int[] icons = new int[]{R.drawable.m000,
            R.drawable.m001, R.drawable.m002, R.drawable.m003,
            R.drawable.m004, R.drawable.m005, R.drawable.m006,
            R.drawable.m007, R.drawable.m008, R.drawable.m009,
            R.drawable.m010, R.drawable.m011, R.drawable.m012,
            R.drawable.m013, R.drawable.m014, R.drawable.m015,
            R.drawable.m016, R.drawable.m017, R.drawable.m018,
            R.drawable.m019, R.drawable.m020, R.drawable.m021,
            R.drawable.m022, R.drawable.m023, R.drawable.m024,
            R.drawable.m025, R.drawable.m026, R.drawable.m027,
            R.drawable.m028, R.drawable.m029, R.drawable.m030,
            R.drawable.m031, R.drawable.m032, R.drawable.m033,
            R.drawable.m034, R.drawable.m035, R.drawable.m036,
            R.drawable.m037, R.drawable.m038, R.drawable.m039,
            R.drawable.m040, R.drawable.m041, R.drawable.m042,
            R.drawable.m043, R.drawable.m044, R.drawable.m045,
            R.drawable.m046, R.drawable.m047, R.drawable.m048,
            R.drawable.m049};

    /**
     * Only the passed list is scanned. Each entry whose key is "-1" is added together with all its
     * descendants, and other entries appear only if they sit below such a node. At first every
     * collected node is visible, whatever its expanded flag.
     */
    public MoreTreeAdapter(Context context, List<TreeNode> allNodes,
                           StringBuffer groupNames) {
        visibleNodes = new ArrayList<TreeNode>();
        this.allNodes = new ArrayList<TreeNode>();
        this.adapter = this;
        expandedIcon = -1;
        collapsedIcon = -1;

        this.context = context;
        this.groupNames = groupNames;
        inflater = LayoutInflater.from(this.context);

        // 将键为"-1"的节点及其子节点收集到节点集合中
        for (int i = 0; i < allNodes.size(); i++) {
            // The key must not be null here, since equals is called on it.
            if (allNodes.get(i).getNodeKey().equals("-1")) {
                collectNodes(allNodes.get(i));
            }
        }
    }

    /**
     * 从在节点树中收集所有树节点到一个线性列表集合中
     */
    private void collectNodes(TreeNode node) {
        // Adds the node before recursing into its children in list order. For example, R with
        // children A (itself holding A1) and B yields R, A, A1, B in both lists.
        visibleNodes.add(node);
        allNodes.add(node);
        if (!node.isLeaf()) {
            for (int i = 0; i < node.getChildren().size(); i++) {
                collectNodes(node.getChildren().get(i));
            }
        }
    }

    // 设置展开和收缩的两个图标
    public final void setIcons() {
        // Call before rows are drawn; until then branch arrows are not given an image and leaf
        // headers get -1 as their resource.
        collapsedIcon = R.drawable.tree_ec;
        expandedIcon = R.drawable.tree_ex;
    }

    /**
     * 处理用户的点击事件
     */
    public final void handleClick(int position) {
        // position counts rows of visibleNodes, not allNodes, so it matches the row the user
        // tapped.
        TreeNode node = visibleNodes.get(position);
        if (node != null) {
            // Only leaves that are not "-1" headers launch something; branches and headers fall
            // through to toggling instead.
            if (node.isLeaf() && !node.getNodeKey().equals("-1")) {
                String action = node.getAction();
                Log.d("morex", "点击跳转监听:" + action);
                Context con = context;
                try {

                    // The action must parse as an int. A null or non-numeric action throws inside
                    // the try and is only logged, and a number without a case does nothing.
                    switch (Integer.parseInt(action)) {
                        case 6:
                            Intent intent = new Intent();// 创建Intent对象
                            intent.setClass(con, WFwelActivity.class);// 指定目标Activity
                            con.startActivity(intent);
                            break;

                        case 7:

                            // The team variant is chosen only when a public team of more than one
                            // character is configured and occurs as a substring of groupNames. For
                            // example, team "Sales" with groupNames "Ops,Sales" opens CSActivity
                            // with the team. No team, a one-character team or no match opens
                            // FriendActivityback with the city.
                            if (AppConfig.getPublicTeam(con) != null
                                    && AppConfig.getPublicTeam(con).length() > 1) {
                                if (groupNames
                                        .toString()
                                        .indexOf(AppConfig.getPublicTeam(con)) != -1) {

                                    intent = new Intent(con,
                                            CSActivity.class);
                                    intent.putExtra("team",
                                            AppConfig.getPublicTeam(con));

                                    con.startActivity(intent);
                                } else {

                                    intent = new Intent(con,
                                            FriendActivityback.class);
                                    intent.putExtra("KEY_GroupList",
                                            AppConfig.getCity());
                                    con.startActivity(intent);
                                }
                            } else {
                                intent = new Intent(con,
                                        FriendActivityback.class);
                                intent.putExtra("KEY_GroupList",
                                        AppConfig.getCity());
                                con.startActivity(intent);
                            }
                            break;
                        case 8:
                            intent = new Intent();// 创建Intent对象
                            intent.setClass(con, GRBackActivity.class);
                            con.startActivity(intent);
                            break;
                        case 9:
                            // Same team test as action 7: a match opens cofflinefileActivity with
                            // the team, anything else opens offlinefileActivity with no extras.
                            if (AppConfig.getPublicTeam(con) != null
                                    && AppConfig.getPublicTeam(con).length() > 1) {

                                if (groupNames
                                        .toString()
                                        .indexOf(AppConfig.getPublicTeam(con)) != -1) {

                                    intent = new Intent(con,
                                            cofflinefileActivity.class);
                                    intent.putExtra("team",
                                            AppConfig.getPublicTeam(con));
                                    con.startActivity(intent);

                                } else {
                                    intent = new Intent(con,
                                            offlinefileActivity.class);
                                    con.startActivity(intent);
                                }

                            } else {
                                intent = new Intent(con,
                                        offlinefileActivity.class);
                                con.startActivity(intent);
                            }

                            break;
                        case 10:
                            intent = new Intent();
                            intent.setClass(con, synActivity.class);
                            con.startActivity(intent);
                            break;
                        case 11:
                            // Same team test again: a match sends both ordername and team to
                            // ctgActivity, and the other paths send only a different ordername to
                            // tgActivity.
                            if (AppConfig.getPublicTeam(con) != null
                                    && AppConfig.getPublicTeam(con).length() > 1) {

                                if (groupNames
                                        .toString()
                                        .indexOf(AppConfig.getPublicTeam(con)) != -1) {

                                    intent = new Intent(con,
                                            ctgActivity.class);
                                    intent.putExtra("ordername", "企业闹钟");
                                    intent.putExtra("team", AppConfig.getPublicTeam(con));
                                    con.startActivity(intent);
                                } else {
                                    intent = new Intent(con,
                                            tgActivity.class);
                                    intent.putExtra("ordername", "定时信息");
                                    con.startActivity(intent);
                                }
                            } else {
                                intent = new Intent(con, tgActivity.class);
                                intent.putExtra("ordername", "定时信息");
                                con.startActivity(intent);
                            }
                            break;
                        case 12:
                            intent = new Intent(con, wywelActivity.class);
                            // Any custom flag other than "0" selects the first title. A null flag
                            // makes equals throw, and the catch below logs the launch as failed.
                            if (!AppConfig.getCustomFlag(con).equals("0")) {
                                intent.putExtra("ordername", "企业日志");
                            } else
                                intent.putExtra("ordername", "微言大义");
                            con.startActivity(intent);
                            break;
                        case 13:// 新浪
                            // Actions 13 and 14 open the same WBActivity and differ only in their
                            // ordername and type extras.
                            intent = new Intent(con, WBActivity.class);// 指定目标Activity
                            intent.putExtra("ordername", "新浪微博");
                            intent.putExtra("type", "新浪微博");
                            con.startActivity(intent);
                            break;
                        case 14:// 腾讯
                            intent = new Intent(con, WBActivity.class);// 指定目标Activity
                            intent.putExtra("ordername", "腾讯微博");
                            intent.putExtra("type", "腾讯微博");
                            con.startActivity(intent);
                            break;
                        case 15:
                            intent = new Intent(con, shActivity.class);// 指定目标Activity
                            intent.putExtra("ordername", "商海群英");
                            con.startActivity(intent);
                            break;
                        case 16:
                            intent = new Intent(con, hodgeActivity.class);// 指定目标Activity
                            intent.putExtra("ordername", "妙语集锦");
                            con.startActivity(intent);
                            break;
                        case 17:// 励志
                            // Actions 17 and 18 share healthActivity, and its type extra selects
                            // the content.
                            intent = new Intent(con, healthActivity.class);// 指定目标Activity
                            intent.putExtra("type", "teamji");
                            intent.putExtra("ordername", "励志格言");
                            con.startActivity(intent);
                            break;
                        case 18:// 养生
                            intent = new Intent(con, healthActivity.class);// 指定目标Activity
                            intent.putExtra("type", "health");
                            intent.putExtra("ordername", "养生天地");
                            con.startActivity(intent);
                            break;
                        case 19:// 新浪
                            // Actions 19 to 22 pass a fixed web address to whatever app handles
                            // the view action, not to a screen of this app. If no such app exists,
                            // startActivity throws and the catch logs it.
                            intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri
                                    .parse("http://dp.sina.cn/dpool/tools/train2/index.php");
                            intent.setData(content_url);
                            con.startActivity(intent);
                            break;
                        case 20:
                            intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri planeurl = Uri
                                    .parse("http://m.qunar.com/index.jsp");
                            intent.setData(planeurl);
                            con.startActivity(intent);
                            break;
                        case 21:
                            intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri hurl = Uri
                                    .parse("http://h.qunar.com/index.jsp");
                            intent.setData(hurl);
                            con.startActivity(intent);
                            break;
                        case 22:
                            intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri mycology = Uri
                                    .parse("http://tools.iask.cn/iask/tools/clwg_index.php");
                            intent.setData(mycology);
                            con.startActivity(intent);
                            break;
                        case 23:
                            intent = new Intent(con, questwelActivity.class);
                            intent.putExtra("ordername", "智力攻关");
                            con.startActivity(intent);
                            break;
                        case 24:
                            intent = new Intent();// 创建Intent对象
                            // The chat extra is set for this launch only; no other action passes
                            // it.
                            intent.setClass(con, LocationOverlayDemo.class);
                            intent.putExtra("chat", "nomal");
                            con.startActivity(intent);
                            break;
                        case 25:
                            intent = new Intent();
                            intent.setClass(con, publicActivity.class);
                            con.startActivity(intent);
                            break;
                    }
                } catch (Exception e) {
                    // Every failure in parsing the action or starting the activity ends here, so a
                    // bad entry is logged instead of crashing the list.
                    Log.e("morex", "点击跳转失败:" + action, e);
                }

            } else {
                // Flips the node's own flag and then rebuilds visibleNodes from allNodes, so rows
                // keep tree order.
                node.setExpanded(!node.isExpanded());
                visibleNodes.clear();
                for (int i = 0; i < allNodes.size(); i++) {
                    TreeNode n = allNodes.get(i);
                    // A node stays unless some strict ancestor is collapsed, and roots have no
                    // ancestor. For example, collapsing A in R, A, A1, B leaves R, A, B, while
                    // collapsing R leaves only R.
                    if (!n.hasCollapsedAncestor() || n.isRoot()) {
                        visibleNodes.add(n);
                    }
                }
                // Needed so the list re-reads getCount and getView after visibleNodes was
                // replaced.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 以某一个节点为根的所有节点的Checked状态值
     */
    public final void setCheckedRecursive(TreeNode node, boolean checked) {
        // Sets this node, then each descendant depth-first. The list is not refreshed here, so
        // callers such as CheckClickListener must call notifyDataSetChanged afterwards.
        node.setChecked(checked);
        for (int i = 0; i < node.getChildren().size(); i++) {
            setCheckedRecursive(node.getChildren().get(i), checked);
        }
    }

    public final void setLoaded() {
        loaded = true;
    }

    public final void collapseAll() {
        // Resets the view to the top two levels: depth-0 nodes are forced expanded and depth-1
        // nodes collapsed, so exactly these stay visible. Deeper nodes keep their own expanded
        // flags and reappear with them once their depth-1 ancestor is expanded again. No refresh
        // is triggered, so a list already on screen needs notifyDataSetChanged.
        visibleNodes.clear();
        for (int i = 0; i < allNodes.size(); i++) {
            TreeNode node = allNodes.get(i);
            // Depth comes from parent links, so nodes never given a parent count as depth 0 and
            // are expanded here.
            if (node.getDepth() <= 1) {
                if (node.getDepth() <= 0) {
                    node.setExpanded(true);
                } else {
                    node.setExpanded(false);
                }
                visibleNodes.add(node);
            }
        }
    }

    @Override
    public final int getCount() {
        return visibleNodes.size();
    }

    @Override
    public final Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, so a node's id changes whenever rows above it are shown or
        // hidden.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;

        // Child views are looked up only for a newly inflated row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            // Inflated without a parent view, so the list supplies layout params for the row.
            convertView = inflater.inflate(R.layout.morex_item, null);

            holder = new ViewHolder2(this);

            holder.layout = (RelativeLayout) convertView
                    .findViewById(R.id.morex_itemlay);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
            holder.expandArrow = (ImageView) convertView
                    .findViewById(R.id.ivec);
            holder.title = (TextView) convertView
                    .findViewById(R.id.itemvalue);
            holder.subtitle = (TextView) convertView
                    .findViewById(R.id.itemvalue_tip);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.ivicon);

            // The listener is attached once per inflated row and finds its node through the
            // checkbox tag, which is rebound on every call so that a recycled row acts on the node
            // it now shows.
            holder.checkBox.setOnClickListener(new CheckClickListener(this));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
            if (holder == null) {
                System.out.println();
            }
        }

        TreeNode node = visibleNodes.get(position);
        if (node != null) {
            if (holder == null || holder.checkBox == null) {
                System.out.println();
            }
            holder.checkBox.setTag(node);
            holder.checkBox.setChecked(node.isChecked());

            /*设置根节点背景，大小等*/
            if (node.getNodeKey().equals("-1")) {
                // Header rows (key "-1") get the alternate background and 18 sp text, while other
                // rows are reset to the normal background and 14 sp, which also clears header
                // styling left on a recycled row.
                holder.layout.setBackgroundResource(R.drawable.tree_item_bgb);
                // 设置大小
                holder.title.setTextSize(18);

            } else {
                holder.layout.setBackgroundResource(R.drawable.tree_item_bg);
                // 设置大小
                holder.title.setTextSize(14);

            }

            // 设置树节点箭头
            if (node.isLeaf()) {
                // Leaves always show an arrow: a leaf header uses expandedIcon, and any other leaf
                // uses a fixed image.
                holder.expandArrow.setVisibility(View.VISIBLE);
                if (node.getNodeKey().equals("-1")) {
                    holder.expandArrow.setImageResource(expandedIcon);
                } else
                    holder.expandArrow.setImageResource(R.drawable.tree_nomal);

            } else {

                holder.expandArrow.setVisibility(View.VISIBLE);
                // Branch arrows follow the node's expanded flag, and the image is left as it was
                // while the matching icon is still -1.
                if (node.isExpanded()) {
                    if (expandedIcon != -1) {
                        holder.expandArrow.setImageResource(expandedIcon);
                    }
                } else {
                    if (collapsedIcon != -1) {
                        holder.expandArrow.setImageResource(collapsedIcon);
                    }
                }
            }

            if (node.isVisible()) {
                node.isVisible();
            }

            // Hidden on every row, while the tag and checked state set above still track the node.
            holder.checkBox.setVisibility(View.GONE);

            // 设置图标

            if (node.getIconRes() != -1) {
                // An icon resource other than -1 given at construction wins; every source below
                // applies only when iconRes is -1.
                holder.icon.setImageResource(node.getIconRes());
                holder.icon.setVisibility(View.VISIBLE);

            } else {
                // A title carrying the "[急]" marker gets wf_icon_fast, whatever its imagePath.
                if (!node.getTitle().contains("[急]")) {
                    try {
                        // A null imagePath falls back to wf_icon.
                        if (node.getImagePath() != null) {
                            holder.icon.setVisibility(View.VISIBLE);
                            // imagePath is first tried as a file name inside the head picture
                            // directory, and an existing file is decoded and shown.
                            File bitmapPath = new File(
                                    StoragePaths.getHeadPicDir() + "/"
                                            + node.getImagePath());
                            Log.d("seft", "bitmapPath:" + bitmapPath.getPath());
                            if (bitmapPath.exists() && bitmapPath.isFile()) {
                                byte[] bytes = ReceiveMessage.readFileBytes(bitmapPath);
                                Log.d("member", "bytes的长为=" + bytes.length);
                                Bitmap bitmap = ReceiveMessage.decodeBitmap(bytes);
                                Log.d("member", "bitmap=" + bitmap);
                                holder.icon.setImageBitmap(bitmap);
                            } else {
                                int head;
                                try {
                                    // Otherwise imagePath is read as an index into icons. "7"
                                    // gives m007, while "abc", "-1" or "60" throw here and fall
                                    // back to icons[1].
                                    head = Integer.parseInt(node.getImagePath());
                                    head = icons[head];
                                } catch (Exception e) {
                                    head = icons[1];
                                }
                                holder.icon.setImageResource(head);
                            }

                        } else {
                            holder.icon.setVisibility(View.VISIBLE);
                            holder.icon.setImageResource(R.drawable.wf_icon);
                        }
                    } catch (Exception e) {
                        // If reading or decoding the file throws, the row also ends with icons[1].
                        holder.icon.setVisibility(View.VISIBLE);
                        holder.icon.setImageResource(icons[1]);
                    }
                } else {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.setImageResource(R.drawable.wf_icon_fast);
                }
            }
            // The marker is removed only from the displayed text; the node keeps it, so the icon
            // test above still sees it on later binds.
            holder.title.setText(node.getTitle().replaceAll("\\[急\\]", ""));
            holder.subtitle.setText(node.getSubtitle());
            // Indents by 20 pixels per depth level, so a depth-2 node starts 40 pixels in and a
            // root is not indented.
            holder.layout.setPadding(node.getDepth() * 20, 0, 0, 0);
        }
        return convertView;
    }
}
