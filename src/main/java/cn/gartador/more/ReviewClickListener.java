/*
 * Validates an approval form before it is submitted. A radio choice sets decision to agree or
 * reject, and the opinion text must not be empty. The progress dialog is then shown and an
 * ApprovalThread is started with this listener.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.Toast;

final class ReviewClickListener
   implements android.view.View.OnClickListener
{

  final WFinfoActivity activity;
  String decision;

   ReviewClickListener(WFinfoActivity activity)
   {
      this.activity = activity;
   }

   public final void onClick(View view)
   {
      if(activity.wfrb.isChecked()) {
    	  decision="agree";
      }else if(activity.wfrb2.isChecked())
      {
    	  decision="reject";
      } else
      {
    	    Toast.makeText(activity.getApplicationContext(), "请选择是否通过", Toast.LENGTH_SHORT).show();
    	    return;
      }
        if(activity.wfcont.getText().toString().length()<=0)
        {
        	Toast.makeText(activity.getApplicationContext(), "请输入意见", Toast.LENGTH_SHORT).show();
        	return;
        }

       try {
		// A failure to show the dialog is ignored, so submission still goes ahead.
		activity.pdialog2.show();
	} catch (Exception e) {
	}
      new ApprovalThread(this).start();
   }

}
