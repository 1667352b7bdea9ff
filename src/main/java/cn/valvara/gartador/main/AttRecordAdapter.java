/*
 * Renders the activity's attendance records, one row per string, by splitting each record on "~~"
 * and filling seven text views held in a RecordViewHolder. A missing field is caught view by view
 * and replaced with an empty or dash placeholder. A record that contains the leave marker swaps
 * the outing column for a red leave label, and field 7 equal to "1" labels the row as off-site
 * attendance.
 */
package cn.valvara.gartador.main;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;

final class AttRecordAdapter extends BaseAdapter
{
  final attActivity owner;

  AttRecordAdapter(attActivity owner)
  {
    this.owner = owner;
  }

  public final int getCount()
  {
    return this.owner.records.length;
  }

  public final Object getItem(int position)
  {
    return this.owner.records[position];
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    RecordViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.owner.getApplicationContext()).inflate(R.layout.attshow_item, null);
      holder = new RecordViewHolder(this);
      holder.timeView = ((TextView)convertView.findViewById(R.id.attshow_item_time));
      holder.tipView = ((TextView)convertView.findViewById(R.id.attshow_item_tip));
      holder.t1View = ((TextView)convertView.findViewById(R.id.attshow_item_t1));
      holder.t2View = ((TextView)convertView.findViewById(R.id.attshow_item_t2));
      holder.t3View = ((TextView)convertView.findViewById(R.id.attshow_item_t3));
      holder.t4View = ((TextView)convertView.findViewById(R.id.attshow_item_t4));
      holder.t4TipView = ((TextView)convertView.findViewById(R.id.attshow_item_t4tip));
      convertView.setTag(holder);
    }
    else
    {
      holder = (RecordViewHolder)convertView.getTag();
    }
    String record = this.owner.records[position];
    // Limit -1 keeps trailing empty fields, so "a~~b~~" gives ["a","b",""] rather than two
    // entries; fields[7] exists only when the record has at least seven separators.
    String[] fields = record.split("~~", -1);
    try
    {
      holder.t1View.setText(fields[1]);
    }
    catch (Exception e)
    {
      holder.t1View.setText("");
    }
    try
    {
      holder.t2View.setText(fields[2]);
    }
    catch (Exception e)
    {
      holder.t2View.setText("");
    }
    try
    {
      holder.t3View.setText(fields[3] + "-" + fields[4]);
    }
    catch (Exception e)
    {
      holder.t3View.setText("-");
    }
    // The leave check scans the whole record text, not a single field.
    if (record.indexOf("休假") == -1)
    {
      // Color and text are set in both branches because a recycled row may still carry the other
      // branch's state.
      holder.t4TipView.setTextColor(-12566464);
      holder.t4TipView.setText("外出:");
      try
      {
        holder.t4View.setText(fields[5] + "-" + fields[6]);
      }
      catch (Exception e)
      {
        holder.t4View.setText("-");
      }
    }
    else
    {
      holder.t4TipView.setTextColor(Color.RED);
      holder.t4TipView.setText("休假");
      holder.t4View.setText("");
    }
    // Worked example: "t~~a~~b~~c~~d~~e~~f~~1" has eight fields, so fields[7] is "1" and the time
    // line gets the off-site label; a record with seven or fewer fields always gets the company
    // label.
    if (fields.length > 7)
    {
      if (!fields[7].equals("1"))
      {
        holder.timeView.setTextColor(Color.BLACK);
        try
        {
          holder.timeView.setText(fields[0] + " 公司考勤");
        }
        catch (Exception e)
        {
          holder.timeView.setText("");
        }
      }
      else
      {
        holder.timeView.setTextColor(-7864184);
        try
        {
          holder.timeView.setText(fields[0] + " 外地考勤");
        }
        catch (Exception e)
        {
          holder.timeView.setText("");
        }
      }
    }
    else
    {
      holder.timeView.setTextColor(Color.BLACK);
      try
      {
        holder.timeView.setText(fields[0] + " 公司考勤");
      }
      catch (Exception e)
      {
        holder.timeView.setText("");
      }
    }
    // tipView is hidden on every row whatever the record holds.
    holder.tipView.setVisibility(View.GONE);
    return convertView;
  }
}
