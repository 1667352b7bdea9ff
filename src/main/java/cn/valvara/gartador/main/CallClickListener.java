/*
 * Click handler that dials the phone value of the record shown in the detail view. It reads field
 * 3 of the "~~"-separated record at pageCount. Several numbers reveal a layout with two dial
 * buttons. A single number opens a confirm dialog whose call button hands the number to
 * DialConfirmListener.
 */
package cn.valvara.gartador.main;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

final class CallClickListener implements View.OnClickListener {
   final VisActivity activity;

     CallClickListener(VisActivity activity) {
        this.activity = activity;
	}

	
	public final void onClick(View view) {
		   // The -1 limit keeps trailing empty fields, so index 3 exists once the record has three
		   // separators.
		   String phone = this.activity.filteredRecords.get(this.activity.pageCount).split("~~", -1)[3];
		   // a longer value holds several numbers separated by spaces: offer one button per number
		   if (phone.length() > 11 && phone.split(" ").length > 1) {
		       String[] phones = phone.split(" ");
		       Log.d("vis", new StringBuilder("电话长:").append(phones.length).toString());
		       // Only the first two numbers get buttons, and any further ones are ignored.
		       if (phones.length > 1) {
		         this.activity.play1Button.setText(new StringBuilder("拨打:").append(phones[0]).toString());
		         this.activity.play2Button.setText(new StringBuilder("拨打:").append(phones[1]).toString());
		         this.activity.playLayout.setVisibility(View.VISIBLE);
		       }
		     } else if (phone.length() > 1) {
		        Log.d("vis", new StringBuilder("电话:").append(phone).toString());
		        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		        builder.setTitle("拨打电话");
		        builder.setMessage(new StringBuilder("电话:").append(phone).toString());
		        builder.setPositiveButton("呼叫", new DialConfirmListener(this, phone));
		        builder.setNegativeButton("取消", null);
		        builder.show();
		     }
		   }
}
