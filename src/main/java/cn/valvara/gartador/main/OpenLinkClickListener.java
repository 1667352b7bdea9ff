/*
 * Opens the link stored in field 6 of VisActivity's current record, a "~~"-separated string chosen
 * by pageCount; nothing happens when that field is shorter than two characters.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenLinkClickListener implements View.OnClickListener {
  final VisActivity activity;
  
  OpenLinkClickListener(VisActivity activity_) {	  
	  activity = activity_;
  }
  
  @Override
  public final void onClick(View v)
  {
      String text = activity.filteredRecords.get(activity.pageCount);
      // The -1 limit keeps trailing empty fields, so array[6] exists whenever the record has at
      // least six separators.
      String array[] = text.split("~~",-1);

      if(array[6] !=null && array[6].length() > 1)
      {
        Intent intent = new Intent();
        Uri uri = Uri.parse(array[6]);
        intent.setAction("android.intent.action.VIEW");   
        if( uri.toString().toLowerCase().startsWith("http://") || uri.getHost() != null )
        	intent.setData(uri);
        else
        	intent.setData(Uri.parse( "http://"+uri.getPath() ));  
        activity.startActivity(intent);
      }
  }
}
