package cn.valvara.gartador.main;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.db.CollectDbHelper;

/**
 * Saves the selected record as one labelled text line through CollectDbHelper.
 */
final class SaveCardClickListener implements View.OnClickListener {
	final VisActivity activity;

     SaveCardClickListener(VisActivity activity) {
        this.activity = activity;
	}

	public final void onClick(View view) {
		   try {
			   // The limit -1 keeps trailing empty fields, so "a~~b~~~~" gives four entries, not
			   // two.
			   String[] arrayOfString = this.activity.filteredRecords.get(this.activity.pageCount).split("~~", -1);
		       StringBuffer localStringBuffer = new StringBuffer();
		       // Nothing is saved, and no toast is shown, unless field 2 is non-empty.
		       if ((arrayOfString[2] != null) && (arrayOfString[2].length() > 0)) {
		         localStringBuffer.append(new StringBuilder("姓名:").append(arrayOfString[2]).toString());
		         // The order is fixed: field 7, 5, 4, 3, 9, then 6. Empty fields are skipped.
		         if ((arrayOfString[7] != null) && (arrayOfString[7].length() > 0))
		           localStringBuffer.append(new StringBuilder(" /职务:").append(arrayOfString[7]).toString());
		         if ((arrayOfString[5] != null) && (arrayOfString[5].length() > 0))
		           localStringBuffer.append(new StringBuilder(" /公司:").append(arrayOfString[5]).toString());
		         if ((arrayOfString[4] != null) && (arrayOfString[4].length() > 0))
		           localStringBuffer.append(new StringBuilder(" /地址:").append(arrayOfString[4]).toString());
		         if ((arrayOfString[3] != null) && (arrayOfString[3].length() > 0))
		           localStringBuffer.append(new StringBuilder(" /电话:").append(arrayOfString[3]).toString());
		         if ((arrayOfString[9] != null) && (arrayOfString[9].length() > 0))
		           localStringBuffer.append(new StringBuilder(" /邮箱:").append(arrayOfString[9]).toString());
		         if ((arrayOfString[6] != null) && (arrayOfString[6].length() > 0))
		           localStringBuffer.append(new StringBuilder(" /网址:").append(arrayOfString[6]).toString());
		         Log.d("ewm", new StringBuilder("收藏路径:").append(localStringBuffer.toString()).toString());
		         CollectDbHelper localCollectDbHelper = new CollectDbHelper(this.activity.getApplicationContext());
		         localCollectDbHelper.insertCollect(localStringBuffer.toString(), "1", "");
		         localCollectDbHelper.close();
		         Toast.makeText(this.activity.getApplicationContext(), "名片已收藏", Toast.LENGTH_SHORT).show();
		       }
		     } catch (Exception e) {
		       Log.e("error", "err", e);
		       Toast.makeText(this.activity.getApplicationContext(), "名片收藏失败", Toast.LENGTH_SHORT).show();
		     }
		   }
}
