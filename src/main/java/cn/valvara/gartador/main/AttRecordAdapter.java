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

  public final Object getItem(int paramInt)
  {
    return this.owner.records[paramInt];
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    RecordViewHolder localRecordViewHolder;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.owner.getApplicationContext()).inflate(R.layout.attshow_item, null);
      localRecordViewHolder = new RecordViewHolder(this);
      localRecordViewHolder.timeView = ((TextView)paramView.findViewById(R.id.attshow_item_time));
      localRecordViewHolder.tipView = ((TextView)paramView.findViewById(R.id.attshow_item_tip));
      localRecordViewHolder.t1View = ((TextView)paramView.findViewById(R.id.attshow_item_t1));
      localRecordViewHolder.t2View = ((TextView)paramView.findViewById(R.id.attshow_item_t2));
      localRecordViewHolder.t3View = ((TextView)paramView.findViewById(R.id.attshow_item_t3));
      localRecordViewHolder.t4View = ((TextView)paramView.findViewById(R.id.attshow_item_t4));
      localRecordViewHolder.t4TipView = ((TextView)paramView.findViewById(R.id.attshow_item_t4tip));
      paramView.setTag(localRecordViewHolder);
    }
    else
    {
      localRecordViewHolder = (RecordViewHolder)paramView.getTag();
    }
    String str1 = this.owner.records[paramInt];
    // Limit -1 keeps trailing empty fields, e.g. "d~~a~~" gives 3 fields, the last one empty.
    String[] arrayOfString = str1.split("~~", -1);
    // Any field read may go past the array; a missing field falls back to empty text or "-".
    try
    {
      localRecordViewHolder.t1View.setText(arrayOfString[1]);
    }
    catch (Exception e)
    {
      localRecordViewHolder.t1View.setText("");
    }
    try
    {
      localRecordViewHolder.t2View.setText(arrayOfString[2]);
    }
    catch (Exception e)
    {
      localRecordViewHolder.t2View.setText("");
    }
    try
    {
      // Fields 3 and 4 are shown as one range, e.g. "a" and "b" give "a-b".
      localRecordViewHolder.t3View.setText(arrayOfString[3] + "-" + arrayOfString[4]);
    }
    catch (Exception e)
    {
      localRecordViewHolder.t3View.setText("-");
    }
    // "休假" anywhere in the raw record, not only in one field, selects the leave layout.
    if (str1.indexOf("休假") == -1)
    {
      // Both branches set color and text because recycled rows keep the previous row's values;
      // -12566464 is 0xFF404040.
      localRecordViewHolder.t4TipView.setTextColor(-12566464);
      localRecordViewHolder.t4TipView.setText("外出:");
      try
      {
        localRecordViewHolder.t4View.setText(arrayOfString[5] + "-" + arrayOfString[6]);
      }
      catch (Exception e)
      {
        localRecordViewHolder.t4View.setText("-");
      }
    }
    else
    {
      localRecordViewHolder.t4TipView.setTextColor(Color.RED);
      localRecordViewHolder.t4TipView.setText("休假");
      localRecordViewHolder.t4View.setText("");
    }
    // Field 7 is optional; only "1" picks the second label and color 0xFF880088, anything else the
    // black default.
    if (arrayOfString.length > 7)
    {
      if (!arrayOfString[7].equals("1"))
      {
        localRecordViewHolder.timeView.setTextColor(Color.BLACK);
        try
        {
          localRecordViewHolder.timeView.setText(arrayOfString[0] + " 公司考勤");
        }
        catch (Exception e)
        {
          localRecordViewHolder.timeView.setText("");
        }
      }
      else
      {
        localRecordViewHolder.timeView.setTextColor(-7864184);
        try
        {
          localRecordViewHolder.timeView.setText(arrayOfString[0] + " 外地考勤");
        }
        catch (Exception e)
        {
          localRecordViewHolder.timeView.setText("");
        }
      }
    }
    else
    {
      localRecordViewHolder.timeView.setTextColor(Color.BLACK);
      try
      {
        localRecordViewHolder.timeView.setText(arrayOfString[0] + " 公司考勤");
      }
      catch (Exception e)
      {
        localRecordViewHolder.timeView.setText("");
      }
    }
    TextView localTextView1 = localRecordViewHolder.tipView;
    TextView localTextView2 = localRecordViewHolder.tipView;
    // The tip view is always hidden, whatever the record.
    localTextView1.setVisibility(View.GONE);
    return paramView;
  }
}
