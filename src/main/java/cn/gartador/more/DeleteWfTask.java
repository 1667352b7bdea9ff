/*
 * Worker thread that deletes workflow activity.wfid on the server, then refreshes the cached
 * workflow login state. The "delWF" reply selects one of four outcomes: null, an "OK" prefix,
 * "timeout", or anything else. Each outcome is reported by posting a Runnable to activity.checker.
 * On success it deletes the local "WF_"+wfid records and logs in again with "loginWFnotmp" using
 * the first ids of back1 and back2. It then rewrites the user's "WF_" preferences from that reply.
 * pdialog3 is dismissed on every exit.
 */
package cn.gartador.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class DeleteWfTask extends Thread{
	
	final DeleteConfirmListener listener;
	
DeleteWfTask(DeleteConfirmListener confirmListener) {
		listener = confirmListener;
	}
	
@Override
public final void run(){	
	try {
		String msg = "&id="+CodeCipher.encodeOrNull(listener.activity.wfid);//删除工作流			
		String submitResult = ServerApi.submitWorkflow("delWF", msg);      		 
			
		Log.d("WF_Info","删除信息原始返回:"+submitResult);

		// A null reply posts the failure toast, dismisses the dialog and returns.
		if(submitResult==null){
			listener.activity.checker.post(new DeleteRetryRunnable(this));					
			listener.activity.pdialog3.dismiss();
			return;
		}
		
		final String decoded = CodeCipher.decode(submitResult);
		
		Log.d("WF_Info","删除信息返回:"+decoded);
		
	if (decoded.startsWith("OK")) {
		
		JinStore jk2 = new JinStore(listener.activity.getApplicationContext());
		jk2.open();
		jk2.deleteByTeam("WF_"+listener.activity.wfid);
		jk2.close();
			
		SharedPreferences sp3 = listener.activity.getApplicationContext().getSharedPreferences("WF_"+AppConfig.getUserId(), Context.MODE_PRIVATE);
		String stb1 = sp3.getString("back1", "0");
        String stb2 = sp3.getString("back2", "0");
		Log.d("WF_Http", "stb1:"+stb1);
		Log.d("WF_Http", "stb2:"+stb2);
        		
		// Each id defaults to "0"; a stored value longer than one character yields the first "^^"
		// field of its first "%%" record, e.g. "12^^x%%15^^y" gives "12".
		String id1="0";
		String id2 = "0";
		if(stb1.length()>1){
			String[] spb1 = stb1.split("%%");	
			String[] spb11 = spb1[0].split("\\^\\^");
			id1 = spb11[0];
		}
		if(stb2.length()>1){
			String[] spb2 =  stb2.split("%%");
			String[] spb22 = spb2[0].split("\\^\\^");
			id2 = spb22[0];
		}
		Log.d("WF_Http", "id1:"+id1);
		Log.d("WF_Http", "id2:"+id2);
		
			String msg1 = "&passID="+CodeCipher.encodeOrNull(id2)+"&didID="+CodeCipher.encodeOrNull(id1)+"&bm="+CodeCipher.encodeOrNull(AppConfig.getDepartment(listener.activity.getApplicationContext()));//登录工作流			
			String submitResult1 = ServerApi.submitWorkflow("loginWFnotmp", msg1);
			// A null login reply skips the preference update, but success is still reported below.
			if (submitResult1 != null) {
				try{
					String res = CodeCipher.decode(submitResult1);
					
					Log.d("WF_Http", "登陆工作流返回:"+res);
					
		  			if(res.startsWith("OK")){
		  				
		        		String[] split = res.split("\\|");
		        		Log.d("WF_Http", "split长:"+split.length);
		    			// String.split drops trailing empty fields, so "OK|a|b|c|d|e|" gives 6
		    			// parts; appending "0" turns that empty last field into "0", giving 7.
		    			if(split.length<7){
		    				split = (res+"0").split("\\|");
		    			}
		    			
		    					// split[1] holds two "~~" parts shaped "mid(cname)" and
		    					// "name(form-level)", e.g. "M1(Dept)~~Ann(F-2)" stores mid "M1",
		    					// cname "Dept", name "Ann", form "F", level "2"; a missing bracket
		    					// or dash throws into the inner catch before commit.
		    					final String[]split2 = split[1].split("~~");
		    					
		    					SharedPreferences sp4 = listener.activity.getApplicationContext().getSharedPreferences("WF_"+AppConfig.getUserId(), Context.MODE_PRIVATE);
		    					SharedPreferences.Editor editor = sp4.edit();//获取编辑器					
				       	 					
		    					int indexs = split2[0].indexOf("(");						
		    					int indexe = split2[0].indexOf(")");
								
		    					int ind = split2[1].indexOf("(");				
								int ind2 = split2[1].indexOf(")");				
								
								final String[] cc = split2[1].substring(ind+1, ind2).split("-");
		    					
		    					 editor.putString("mid", split2[0].substring(0, indexs));
		   	    			 	 editor.putString("cname", split2[0].substring(indexs+1,indexe));
		    					 editor.putString("name", split2[1].substring(0, ind));
		    					 editor.putString("form", cc[0]);
		    					 editor.putString("level", cc[1]);
		    					 editor.putString("order", split[5]);
		    					 
		    					  // sp4 and sp3 open the same preferences file, so back3 here and
		    					  // list below are the values already on disk.
		    					  String back3 = sp4.getString("back3", "");//读入返回集数据
		    					  
		    					  editor.putString("loginflag", "ok");
		    					  
		    					  String list = sp3.getString("list", "");
		    					  if(list.length()>1){
		    						  String[] split9 = list.split("\\|");
	    						  			String[] split3 = back3.split("%%");	
	    						  			StringBuffer sb11 = new StringBuffer();
	    								  	// Same filter as the local delete: records whose first
	    								  	// "^^" field equals wfid are dropped, and "0" is
	    								  	// stored when none remain.
	    								  	for(String split11 : split3){
	    								  		if(!split11.split("\\^\\^")[0].equals(listener.activity.wfid)&&split11.length()>1){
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
    												
    								    	   // Unlike the local delete, the first three list
    								    	   // fields come from split[2..4] of the login reply
    								    	   // rather than from the old list.
    								    	   String list_1 = split[2]+"|"+split[3]+"|"+split[4]+"|"+sb11.toString();
    								    	   Log.d("WF_Http", "list:"+list_1);
    								    	   editor.putString("list", list_1); 
		    					  }
		    					  
		    					  editor.commit();
		    				}else{					
		    					SharedPreferences.Editor editor = listener.activity.getApplicationContext()
		    							.getSharedPreferences("WF_"+AppConfig.getUserId(), Context.MODE_PRIVATE).edit();//获取编辑器	           				    	
		    			      	// A non-"OK" login reply only marks loginflag as "error".
		    			      	editor.putString("loginflag", "error");        
		    			      	editor.commit();	
		    				}			
				}catch(Exception e){
					Log.e("WF_Http", "err",e);
				}
			}
		
		// Posted after any login outcome, including a caught parse error, so the screen finishes
		// once the server delete has succeeded.
		listener.activity.checker.post(new SubmitSuccessRunnable(this));
		
	}else if(decoded.equals("timeout")){
		listener.activity.checker.post(new TimeoutToastRunnable2(this));					
	}else{
		listener.activity.checker.post(new DeleteErrorRunnable(this));					
	}	
	} catch (Exception e) {
		// Any earlier exception posts the failure toast, dismisses the dialog and returns.
		Log.e("WF_Info", "err",e);
		listener.activity.checker.post(new DeleteExceptionRunnable(this));							
		try{
			listener.activity.pdialog3.dismiss();
		}catch (Exception e1) {
		}
		return;
	} 
	
	// 关闭提示框
	
	try{
		listener.activity.pdialog3.dismiss();
	}catch (Exception e) {
	}
	
}



}
