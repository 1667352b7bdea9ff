/*
 * Renders fileManeger.displayList as team rows. Entries containing "{部门}" become header rows; the
 * others become member rows whose checkmark shows whether the entry's first 11 characters appear
 * in the owner's teamItems. getView reuses rows through TeamViewHolder tags.
 */
package cn.valvara.gartador.friend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class TeamListAdapter2 extends BaseAdapter {
  final fileManeger manager;

  TeamListAdapter2(fileManeger fileManeger) {
    // The public constructor passes null to the private one, which ignores it.
    this(fileManeger, null);
  }

  public final int getCount() {
    return this.manager.displayList.size();
  }

  public final Object getItem(int position) {
    return position;
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    TeamViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(manager).inflate(R.layout.fmemlist_item_back, null);
      holder = new TeamViewHolder(this);
      holder.layout = (RelativeLayout) convertView.findViewById(R.id.team_list_lay);
      holder.nameView = (TextView) convertView.findViewById(R.id.team_list_text);
      holder.checkView = (ImageView) convertView.findViewById(R.id.fmem_item_cb);
      convertView.setTag(holder);
    } else {
      holder = (TeamViewHolder) convertView.getTag();
    }

    String fms = manager.displayList.get(position);
    // A header row shows the text before the first "{", uses larger text and has no checkbox.
    if (fms.indexOf("{部门}") != -1) {
      holder.layout.setBackgroundResource(R.drawable.unsel);
      holder.checkView.setVisibility(View.GONE);
      holder.nameView.setTextSize(22);
      holder.nameView.setText(fms.substring(0, fms.indexOf("{")));
    } else {
      // Member rows reset text size, background and checkbox visibility, because a recycled row
      // may have been a header.
      holder.nameView.setTextSize(18);
      holder.layout.setBackgroundResource(R.drawable.health_listbg);
      holder.checkView.setVisibility(View.VISIBLE);
      // The name runs from index 12 up to ")[". For example, "ABCDEFGHIJK(Ann)[x]" yields the name
      // "Ann" and the key "ABCDEFGHIJK"; an entry without ")[" makes substring throw.
      String name = fms.substring(12, fms.indexOf(")["));
      holder.nameView.setText(name);
      // The checked image is shown only when the 11-character key is in teamItems.
      if (!manager.teamItems.contains(fms.substring(0, 11))) {
        holder.checkView.setBackgroundResource(R.drawable.nocheck);
      } else {
        holder.checkView.setBackgroundResource(R.drawable.checked);
      }
    }

    return convertView;
  }

  private TeamListAdapter2(fileManeger fileManeger, Object object) {
    manager = fileManeger;
  }
}
