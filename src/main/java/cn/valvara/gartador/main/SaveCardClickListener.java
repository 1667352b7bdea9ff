/*
 * Click handler that turns the current "~~"-separated record into a one-line business card text.
 * It stores the text in the collect database, passing "1" and an empty string as the other two
 * arguments.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.db.CollectDbHelper;

final class SaveCardClickListener implements View.OnClickListener {
	final VisActivity activity;

     SaveCardClickListener(VisActivity activity) {
        this.activity = activity;
	}

	public final void onClick(View view) {
		   try {
			   // Fields used: 2 name, 7 title, 5 company, 4 address, 3 phone, 9 email and 6
			   // website, matching the labels appended below.
			   String[] fields = this.activity.filteredRecords.get(this.activity.pageCount).split("~~", -1);
		       StringBuffer cardText = new StringBuffer();
		       // Without a name nothing is saved and no toast appears. Each other field is added
		       // only when non-empty, so name "A" with phone "1" yields "姓名:A /电话:1".
		       if ((fields[2] != null) && (fields[2].length() > 0)) {
		         cardText.append(new StringBuilder("姓名:").append(fields[2]).toString());
		         if ((fields[7] != null) && (fields[7].length() > 0))
		           cardText.append(new StringBuilder(" /职务:").append(fields[7]).toString());
		         if ((fields[5] != null) && (fields[5].length() > 0))
		           cardText.append(new StringBuilder(" /公司:").append(fields[5]).toString());
		         if ((fields[4] != null) && (fields[4].length() > 0))
		           cardText.append(new StringBuilder(" /地址:").append(fields[4]).toString());
		         if ((fields[3] != null) && (fields[3].length() > 0))
		           cardText.append(new StringBuilder(" /电话:").append(fields[3]).toString());
		         if ((fields[9] != null) && (fields[9].length() > 0))
		           cardText.append(new StringBuilder(" /邮箱:").append(fields[9]).toString());
		         if ((fields[6] != null) && (fields[6].length() > 0))
		           cardText.append(new StringBuilder(" /网址:").append(fields[6]).toString());
		         Log.d("ewm", new StringBuilder("收藏路径:").append(cardText.toString()).toString());
		         // The helper is opened for each click and closed right after the insert.
		         CollectDbHelper dbHelper = new CollectDbHelper(this.activity.getApplicationContext());
		         dbHelper.insertCollect(cardText.toString(), "1", "");
		         dbHelper.close();
		         Toast.makeText(this.activity.getApplicationContext(), "名片已收藏", Toast.LENGTH_SHORT).show();
		       }
		     } catch (Exception e) {
		       // Any failure logs and shows the failure toast. That includes a named record with
		       // fewer than ten fields, where index 9 is out of range.
		       Log.e("error", "err", e);
		       Toast.makeText(this.activity.getApplicationContext(), "名片收藏失败", Toast.LENGTH_SHORT).show();
		     }
		   }
}
