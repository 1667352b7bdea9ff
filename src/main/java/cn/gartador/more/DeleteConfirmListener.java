/*
 * Handles the confirm button of the delete dialog: wfflag "4" hands the delete to a DeleteWfTask
 * thread, while any other flag removes the workflow only from the cached back3 entry in the user's
 * "WF_" SharedPreferences.
 */
package cn.gartador.more;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.util.AppConfig;

final class DeleteConfirmListener implements DialogInterface.OnClickListener{

	
	  final WFinfoActivity activity;
	  
	  DeleteConfirmListener(WFinfoActivity wfInfoActivity) {
		    this.activity = wfInfoActivity;
	   }
	
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		try{
			dialog.dismiss();
			activity.pdialog3.show();
		}catch (Exception e) {
		}
		
		
		// DeleteWfTask dismisses pdialog3 itself on every exit path.
		if(activity.wfflag.equals("4")){
			new DeleteWfTask(this).start();
		}else{
			SharedPreferences sp3 = activity.getApplicationContext().getSharedPreferences("WF_"+AppConfig.getUserId(), Context.MODE_PRIVATE);
			String back3 = sp3.getString("back3", "");//读入返回集数据	            		
    		String list = sp3.getString("list", "");	
    		// When list or back3 is one character or shorter, nothing is written, pdialog3 stays
    		// shown and the activity stays open.
    		if(list.length()>1){
	    		String[] split9 = list.split("\\|");
	            		
	            if(back3.length()>1){
		        	SharedPreferences.Editor editor = sp3.edit();//获取编辑器
		        	// Records are split on "%%" and those whose first "^^" field equals wfid are
		        	// dropped, e.g. "7^^a%%9^^b" with wfid "7" becomes "9^^b%%"; "0" is stored
		        	// when none remain.
		        	String[] split10 = back3.split("%%");	
		        	StringBuffer sb11 = new StringBuffer();
				   	for(String split11 : split10){
				   		if(!split11.split("\\^\\^")[0].equals(activity.wfid)&&split11.length()>1){
				   			sb11.append(split11+"%%");
				   		}
				   	}
				   	 if (sb11.toString().length()>1){
				   		 editor.putString("back3",sb11.toString()); 
				   	 }else{
				   		 sb11.append("0");
				   		 editor.putString("back3",sb11.toString()); 
				   	 }
					    	    
			    	   Log.d("WF_Info", "sb11:"+sb11.toString());
			    	   Log.d("WF_Info", "list长:"+split9.length);
			    	   			
						// Keeps the first three "|" fields of the old list and replaces the rest;
						// a list with fewer than three fields throws here.
						String list_1 = split9[0]+"|"+split9[1]+"|"+split9[2]+"|"+sb11.toString();	
						Log.d("WF_Http", "list:"+list_1);
						editor.putString("list", list_1); 
						
						editor.commit();	
						activity.pdialog3.dismiss();				
						activity.finish();
					}
				}
			}
	}

}
