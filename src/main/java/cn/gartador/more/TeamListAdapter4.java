/*
 * Adapter for the send screen's member list, whose entries are either departments marked with
 * "{部门}" or people written as two fields joined by "~~". Department rows show the text before the
 * first "{" in large type with no checkbox. Person rows show the second field and a checkbox. The
 * checkbox image shows whether popupItems holds both fields joined by "###".
 */
package cn.gartador.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class TeamListAdapter4
	   extends BaseAdapter
	{

	   final WFSendActivity activity;

	   TeamListAdapter4( WFSendActivity activity)
	   {
	      this(activity, (byte)0);
	   }

	   private TeamListAdapter4( WFSendActivity activity, byte unused)
	   {
	      this.activity = activity;
	   }

	   public final int getCount()
	   {
	      return activity.memberList.size();
	   }

	   public final Object getItem(int position)
	   {
	      return Integer.valueOf(position);
	   }

	   public final long getItemId(int position)
	   {
	      return (long)position;
	   }

	   public final View getView(int position, View view, ViewGroup parent)
	   {
	      TeamListHolder2 teamlistholder;
	      if(view == null)
	      {
	         // Each row is inflated once and its holder is cached as the view's tag for reuse.
	         view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.wfsend_item_back, null);
	         teamlistholder = new TeamListHolder2(this);
	         teamlistholder.rowLayout = (RelativeLayout)view.findViewById(R.id.team_list_lay);
	         teamlistholder.nameText = (TextView)view.findViewById(R.id.team_list_text);
	         teamlistholder.checkBox = (ImageView)view.findViewById(R.id.wfsb_item_cb);
	         view.setTag(teamlistholder);
	      } else
	      {
	         teamlistholder = (TeamListHolder2)view.getTag();
	      }
	      String s = (String)activity.memberList.get(position);
	      // Department example: "Sales{部门}" shows "Sales" at text size 22.
	      if(s.indexOf("{部门}") != -1)
	      {
	          // 部门
	          teamlistholder.rowLayout.setBackgroundResource(R.drawable.unsel);
		      teamlistholder.checkBox.setVisibility(View.GONE);
		      teamlistholder.nameText.setTextSize(22);
		      teamlistholder.nameText.setText(s.substring(0, s.indexOf("{")));
	      } else
	      {
	          // 人员
	          teamlistholder.checkBox.setVisibility(View.VISIBLE);
	          teamlistholder.nameText.setTextSize(18);
	          teamlistholder.rowLayout.setBackgroundResource(R.drawable.health_listbg);
	          
	          // A limit of -1 keeps trailing empty fields, so "7~~Li" gives parts[0]="7" and
	          // parts[1]="Li"; the entry needs at least one "~~".
	          String parts[] = s.split("~~", -1);
	          teamlistholder.nameText.setText(parts[1]);
	          // When popupItems is null, the checkbox keeps whatever background a recycled row
	          // last had.
	          if(activity.popupItems != null)
	          {
	                  // For "7~~Li" the lookup key is "7###Li".
	                  if(!activity.popupItems.contains((new StringBuilder(String.valueOf(parts[0]))).append("###").append(parts[1]).toString()))
	               {
	                  teamlistholder.checkBox.setBackgroundResource(R.drawable.nocheck);
	                  return view;
	               }
	               teamlistholder.checkBox.setBackgroundResource(R.drawable.checked);
	          }
	      }
	      return view;
	   }

	}
