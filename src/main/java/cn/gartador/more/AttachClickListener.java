/*
 * Hides the panel, then opens an image picker (request code 5002) unless two attachments are
 * already held.
 */
package cn.gartador.more;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class AttachClickListener implements View.OnClickListener {
   final WFSendActivity activity;

   AttachClickListener(WFSendActivity activity) 
   {
      this.activity = activity;
   }

   public final void onClick(View view) 
   {
      activity.glLayout.setVisibility(View.GONE);
	  // backPaths joins paths with "###"; "a###b" splits into two parts, so a third pick is
	  // refused with a toast.
	  if(activity.backPaths!=null && activity.backPaths.length()!=0 && activity.backPaths.split("###").length>=2)
	  {
			Toast.makeText(activity.getApplicationContext(), "一次只能上传两个附件", Toast.LENGTH_SHORT).show();
			return;
	  }
      Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
	  
      intent.setType("image/*");
      activity.startActivityForResult(intent, 5002);
   }

}
