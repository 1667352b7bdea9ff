/*
 * Sends a workflow request for WFSendActivity on a background thread, uploading any attachments
 * listed in backPaths first. Each upload is recorded in a per-user preferences file, and its
 * result is appended to an attachment string. The request goes out only if no upload timed out or
 * failed type detection. An "OK" reply triggers a second server call, whose parsed reply is
 * written into the "WF_"+user id preferences. Outcomes are reported by posting Runnables to
 * activity.handler, ending with ResetSendStateTask.
 */
package cn.gartador.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;

import cn.valvara.gartador.net.FileUploader;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.UploadTask;

//发送后执行项
	final class WFSendThread extends Thread {
	    /**
	     * These credentials are passed unchanged to ServerApi.sendWorkflowRequest on both paths.
	     */
	    private final String account;
		private final String token;
		/**
		 * This is the file being uploaded. It is still null on the first loop pass, which is how
		 * the loop tells the first file from later ones.
		 */
		File file;
		final WFSendActivity activity;
	
		WFSendThread(WFSendActivity sendactivity, String account, String token) {
			super();
			activity=sendactivity;
			this.account = account;
			this.token = token;
		}

		/**
		 * All network work runs on this thread, and every UI change goes through
		 * activity.handler.post.
		 */
		public final void run() {
			
			// The mode string sent with the request is "normal" by default and "fast" when the
			// activity's fastMode flag is set.
			String getway="normal";  //普通运行模式
    		if(activity.fastMode){   //快速运行模式
    			getway="fast";
    		}
    		
			//——如果从文件包过来，则先插入文件——
			
			if(activity.backPaths!=null&&activity.backPaths.length()>1){  //文件逐个上传成功后触发
		   		// This branch needs backPaths longer than one character. Otherwise the request
		   		// goes out without attachments in the else branch.
		   		Log.d("WF_Http", "path:"+activity.backPaths.length());
		   		String x=null;
		   				StringBuffer stringBuffer=new StringBuffer();
		   				
		   				// Paths are joined with "###". Each piece is uploaded in order, one at a
		   				// time, on this thread.
		   				String[] aa = activity.backPaths.split("###");
		                for (String dz : aa) {
		                	// From the second file on, sending is re-enabled between uploads and
		                	// then disabled again just before the next upload starts.
		                	if(file!=null){
		             
		             			activity.handler.post(new EnableSendingTask(this));
		                	}
		   				     file=new File(dz);
		   				     // The progress state is overwritten for each file, so only the last
		   				     // file processed remains stored, with sendflag still set to the
		   				     // unsent value.
		   				     SharedPreferences share=activity.getSharedPreferences("wf_up_"+
		  	  	 		    			AppConfig.getUserId(), Context.MODE_PRIVATE);
		  	  	 		      SharedPreferences.Editor edit=share.edit();
						      edit.putString("path", file.getPath());
						      edit.putString("name", file.getName());
						      edit.putString("minsize", "0");
						      edit.putString("maxsize", file.length()+"");
	     		  		      // A null file type ends the loop at once with "ERROR" in the buffer,
	     		  		      // so later files are skipped and no request is sent.
	     		  		      activity.sessionKey = WFSendActivity.getFileType(file.getName());
						      edit.putString("sendflag", "未发送");
						      edit.commit();
						      if(activity.sessionKey == null){
						   	   stringBuffer.append("ERROR");
						   	   activity.handler.post(new UnsupportedFormatToast(this));
						      break;
						   }
		    	              activity.handler.post(new DisableSendingTask(this));
		  	  	 		         UploadTask mission = new UploadTask(file, file.getName(),
		  					                "JustForSystem", activity.sessionKey,
		  					                activity.handler, activity);
		  	  	 		     // This call blocks until the upload returns. The result is either
		  	  	 		     // "timeout" or a value whose first three characters are dropped
		  	  	 		     // below.
		  	  	 		     x = FileUploader.uploadSystemFile(mission,
		  				     	activity.sessionKey,"wf",activity.getApplicationContext());
		  	  	 		     Log.d("WF_Http", "url:"+x);
		  	  	 		     // A timeout is recorded but the loop moves on to the next file; the
		  	  	 		     // request itself is still skipped afterwards.
		  	  	 		     if (x .equals( "timeout")) {
		  	  	 		    	stringBuffer.append("timeout");
			               }else{

			   		    	// Each entry has the form value(name)#,#, with ASCII parentheses in
			   		    	// the file name swapped for full-width ones so that only the wrapper
			   		    	// pair is ASCII. For the result "abcX" and the file "a(1).png", this
			   		    	// appends "X(a（1）.png)#,#".
			   		    	stringBuffer.append(x.substring(3)+"("+file.getName().replaceAll("\\(", "（").replaceAll("\\)", "）")+")#,#");
			   		        }
			
		                } if(stringBuffer.toString()!=null&&stringBuffer.toString().indexOf("timeout")==-1&&stringBuffer.toString().indexOf("ERROR")==-1){
		                	// Reached only when the buffer contains neither "timeout" nor "ERROR",
		                	// meaning every file uploaded.
		                	try {
		              
						
								String s = ServerApi.sendWorkflowRequest(
										activity.midId, activity.userName,
										activity.titleEdit.getText()
												.toString(), activity.contentEdit
												.getText().toString(), stringBuffer.toString(), 
												activity.typeParts[1],
												activity.formCode, activity.levelCode, activity.typeParts[0],
												getway, account, token, activity.fromValue,
												activity.toValue);
								
								 Log.d("WF_Http", "发送带文件原始返回:"+s);
								// A null raw reply posts SendFailedReset. A decoded reply starting
								// with "OK" runs the summary refresh, an exact "timeout" posts the
								// timeout cleanup, and anything else posts the failure cleanup.
								if (s != null) {
									
									
									  String query = CodeCipher.decode(s);
										Log.d("WF_Http", "发送带文件原始返回:" + query);
									    
											if(query.startsWith("OK")){
												//发送成功更新主页数据栏
												SharedPreferences sp1,sp2;
												sp1=activity.getApplicationContext().getSharedPreferences("WF_"+
				  				 						AppConfig.getUserId(), Context.MODE_PRIVATE);
												// The stored back1 and back2 default to "0". A value
												// of one character or less leaves its id at "0".
												// Otherwise the id is the text before the first "%%"
												// and then before the first "^^", so "17^^x%%y"
												// gives "17".
												String stb1=sp1.getString("back1", "0");
												String stb2=sp1.getString("back2", "0");
												Log.d("WF_Http", "stb1:"+stb1);
												Log.d("WF_Http", "stb2:"+stb2);
												String id1="0";
												String id2="0";
												if(stb1.length()>1){
					  			 					id1=stb1.split("%%")[0].split("\\^\\^")[0];
					  			 				}
					  			 				if(stb2.length()>1){
					  			 					id2=stb2.split("%%")[0].split("\\^\\^")[0];
					  			 				}
												
					  			 				Log.d("WF_Http", "id1:"+id1);
					  			 				Log.d("WF_Http", "id2:"+id2);
					  			 				String lg="loginWFnotmp";
					  			 				// The back2 id is sent as passID and the back1 id as
					  			 				// didID, with the department as bm. Each goes
					  			 				// through CodeCipher.encodeOrNull.
					  			 				String sq="&passID="+CodeCipher.encodeOrNull(id2)+
					  			 				"&didID="+CodeCipher.encodeOrNull(id1)+
					  			 				"&bm="+CodeCipher.encodeOrNull(AppConfig.getDepartment(activity.getApplicationContext()));
					  			 				// Whatever this refresh returns, SendSuccessCleanup
					  			 				// is still the task posted afterwards.
					  			 				String response = ServerApi.submitWorkflow(lg, sq);
					  			 				
					  			 				if (response != null) {
				    		 								try {
				    		 									String query1 = CodeCipher.decode(response);
				    		 									Log.d("WF_Http", "登陆工作流返回:"+query1);
				    		 									if(query1.startsWith("OK")){
				    		 										String[] sps=query1.split("\\|");
				    		 										Log.d("WF_Http", "split长:"+sps.length);
				    		 										// String.split drops trailing empty fields, so a
				    		 										// reply ending in "|" yields too few parts.
				    		 										// Appending "0" and splitting again keeps that last
				    		 										// field: "OK|a|b|c|d|e|" gives 6 parts, then 7 parts
				    		 										// with sps[6] = "0".
				    		 										if(sps.length<7){
				    		 											sps=(query1+"0").split("\\|");
				    		 										}
				    		 										// sps[1] holds two entries separated by "~~", each
				    		 										// shaped text(inner). "M1(D)~~N(A-1)" stores mid
				    		 										// "M1", cname "D", name "N", form "A" and level "1".
				    		 										String[] ml=sps[1].split("~~");
				    		 										// sp2 opens the same "WF_"+user id file as sp1, but
				    		 										// back1 and back2 are reread here with an
				    		 										// empty-string default.
				    		 										sp2=activity.getApplicationContext().getSharedPreferences("WF_"+
	  				    					  				    		AppConfig.getUserId(), Context.MODE_PRIVATE);
				    		 										SharedPreferences.Editor edit=sp2.edit();
				    		 										edit.putString("mid", ml[0].substring(0,ml[0].indexOf("(")));
				    		 										edit.putString("cname", ml[0].substring(ml[0].indexOf("(")+1,ml[0].indexOf(")")));
				    		 										edit.putString("name", ml[1].substring(0,ml[1].indexOf("(")));
				    		 										String fl=ml[1].substring(ml[1].indexOf("(")+1,ml[1].indexOf(")"));  // A-1
				    		 										String[] fls=fl.split("-");
				    		 										edit.putString("form", fls[0]);
				    		 										edit.putString("level", fls[1]);
				    		 										//order
				    		 										edit.putString("order", sps[5]);
				    		 										
				    		 							            	String back1 = sp2.getString("back1", "");
				    		 										StringBuffer sb1=new StringBuffer();
				    		 										
				    		 										// New back1 data in sps[4] is placed in front of the
				    		 										// stored back1 when it is longer than one character.
				    		 										// With no stored value, back1 becomes sps[4] or an
				    		 										// empty string.
				    		 										if(back1.length()>1){
				    		 											
				    		 											if(sps[4].length()>1){
				    	 												sb1.append(sps[4]);
				    	 												sb1.append(back1);
				    		 											}else{
				    		 												sb1.append(back1);
				    		 											}
				    		 											edit.putString("back1", sb1.toString());
				    		 										}else{
				    		 											
				    		 											if(sps[4].length()>1){
				    	 												sb1.append(sps[4]);
				    	 											}else{
				    		 											sb1.append("");
				    	 											}
				    		 											edit.putString("back1", sb1.toString());
				    		 										}
				    		 										
				    		 							            	String back2 = sp2.getString("back2", "");
				    		 										StringBuffer sb2=new StringBuffer();
				    		 										
				    		 										
				    		 										
				    		 										// back2 merges sps[6] the same way, checking the
				    		 										// array length first. With nothing stored and no new
				    		 										// data, it becomes "0".
				    		 										if(back2.length()>1){
				    		 											
				    		 											if(sps.length>6){
				    			 											if(sps[6].length()>1){
				    				 										sb2.append(sps[6]);
				    				 										sb2.append(back2);
				    			 											}else{
				    			 												sb2.append(back2);
				    			 											}
				    		 											}else{
				    		 												sb2.append(back2);
			    		 												}
				    		 											edit.putString("back2", sb2.toString());
				    		 											
				    		 										}else{
				    		 											if(sps.length>6){
				    			 											if(sps[6].length()>1){
				    				 										sb2.append(sps[6]);
				    				 									}else{ sb2.append("0");	}
				    		 											}else{ sb2.append("0");	}
				    		 										
				    		 										
				    		 										edit.putString("back2", sb2.toString());
				    		 										}
				    		 										edit.putString("loginflag", "ok");
				    		 										
				    		 										Log.d("WF_Http", "sb1:"+sb1.toString());
				    		 										Log.d("WF_Http", "sb2:"+sb2.toString());
				    		 										
				    		 										String list="";
				    		 										
				    		 										// The list summary is sps[2]|sps[3]|back1|back2,
				    		 										// with "0" in the last slot when back2 is one
				    		 										// character or less.
				    		 										if(sb2.toString().length()>1){
				    		 											list=sps[2]+"|"+sps[3]+"|"+sb1.toString()+"|"+sb2.toString();
				    		 										}else{
				    		 											list=sps[2]+"|"+sps[3]+"|"+sb1.toString()+"|0";
				    		 										}
				    		 										Log.d("WF_Http", "str:"+list);
				    		 										edit.putString("list", list);
				    		 										
				    		 										// All keys are committed together here. An exception
				    		 										// thrown while parsing above therefore leaves the
				    		 										// preferences unchanged, and the catch below
				    		 										// discards it.
				    		 										edit.commit();

				    		 									}else{  //则给予标志，在workflow提示
				    		 										// A reply that does not start with "OK" only sets
				    		 										// loginflag to "error" and leaves the other keys as
				    		 										// they were.
				    		 										sp2=activity.getApplicationContext().getSharedPreferences("WF_"+
			  				    					  				    		AppConfig.getUserId(), Context.MODE_PRIVATE);
						    		 								SharedPreferences.Editor edit=sp2.edit();
						    		 								edit.putString("loginflag", "error");
						    		 								edit.commit();
				    		 									}

				    		 								} catch (Exception e) {
				    		               		
				    		 								}

				    		 							
				    		 					} 
					  			 				activity.handler.post(new SendSuccessCleanup(this));
											}else if(query.equals("timeout")){
												activity.handler.post(new SendTimeoutCleanup(this));
											}else{
												activity.handler.post(new SendFailedCleanup(this)); 
												
											}

								}else
									
								{

									activity.handler.post(new SendFailedReset(this));
									
								} 

							} catch (Exception e) {
								
								Log.e("WF_Send", "err", e);
								// Any exception from the request or from decoding outside the
								// inner try posts SendFailedRetry.
								activity.handler.post(new SendFailedRetry(this));
								
							}
		                }else if(stringBuffer.toString().indexOf("timeout")!=-1){
		                	// A timed-out upload posts SendTimeoutRetry, and an "ERROR" from type
		                	// detection posts SendFailedRecovery.
		                	activity.handler.post(new SendTimeoutRetry(this));
		                }else{
		                	activity.handler.post(new SendFailedRecovery(this));
		                }
   	 		         
   	 		     
   	 		         
				
			}else{  
				
				try {
					
					
					// Without attachments, the request is sent with an empty attachment string.
					String s = ServerApi.sendWorkflowRequest(
							activity.midId, activity.userName,
							activity.titleEdit.getText()
									.toString(), activity.contentEdit
									.getText().toString(), "", activity.typeParts[1],
									activity.formCode, activity.levelCode, activity.typeParts[0],
									getway, account, token, activity.fromValue,
									activity.toValue);
					
					Log.d("WF_Http", "发送原始返回:"+s);
					if (s != null) {
						String query = CodeCipher.decode(s);
						Log.d("WF_Http", "发送返回:" + query);
					 
						
						if(query.startsWith("OK")){
							//发送成功更新主页数据栏
							SharedPreferences sp1,sp2;
							sp1=activity.getApplicationContext().getSharedPreferences("WF_"+
	  				 						AppConfig.getUserId(), Context.MODE_PRIVATE);
							String stb1=sp1.getString("back1", "0");
							String stb2=sp1.getString("back2", "0");
							Log.d("WF_Http", "stb1:"+stb1);
							Log.d("WF_Http", "stb2:"+stb2);
							String id1="0";
							String id2="0";
							if(stb1.length()>1){
  			 					id1=stb1.split("%%")[0].split("\\^\\^")[0];
  			 				}
  			 				if(stb2.length()>1){
  			 					id2=stb2.split("%%")[0].split("\\^\\^")[0];
  			 				}
							
  			 				Log.d("WF_Http", "id1:"+id1);
  			 				Log.d("WF_Http", "id2:"+id2);
  			 				String lg="loginWFnotmp";
  			 				String sq="&passID="+CodeCipher.encodeOrNull(id2)+
  			 				"&didID="+CodeCipher.encodeOrNull(id1)+
  			 				"&bm="+CodeCipher.encodeOrNull(AppConfig.getDepartment(activity.getApplicationContext()));
  			 				String response = ServerApi.submitWorkflow(lg, sq);
  			 				
  			 				if (response != null) {
		 								try {
		 									String query1 = CodeCipher.decode(response);
		 									Log.d("WF_Http", "登陆工作流返回:"+query1);
		 									if(query1.startsWith("OK")){
		 										String[] sps=query1.split("\\|");
		 										Log.d("WF_Http", "split长:"+sps.length);
		 										if(sps.length<7){
		 											sps=(query1+"0").split("\\|");
		 										}
		 										String[] ml=sps[1].split("~~");
		 										sp2=activity.getApplicationContext().getSharedPreferences("WF_"+
		  				    					  				    		AppConfig.getUserId(), Context.MODE_PRIVATE);
		 										SharedPreferences.Editor edit=sp2.edit();
		 										edit.putString("mid", ml[0].substring(0,ml[0].indexOf("(")));
		 										edit.putString("cname", ml[0].substring(ml[0].indexOf("(")+1,ml[0].indexOf(")")));
		 										edit.putString("name", ml[1].substring(0,ml[1].indexOf("(")));
		 										String fl=ml[1].substring(ml[1].indexOf("(")+1,ml[1].indexOf(")"));  // A-1
		 										String[] fls=fl.split("-");
		 										edit.putString("form", fls[0]);
		 										edit.putString("level", fls[1]);
		 										//order
		 										edit.putString("order", sps[5]);
		 										
		 								            	// This path does not merge back1 or back2. The list
		 								            	// is built from sps[2], sps[3], sps[4] and the
		 								            	// stored back3, or "0" when back3 is one character
		 								            	// or less.
		 								            	String back3 = sp2.getString("back3", "");
		 										edit.putString("loginflag", "ok");
		 										Log.d("WF_Http", "sb3:"+back3);
		 										String list="";
		 										
		 										if(back3.length()>1){
		 											list=sps[2]+"|"+sps[3]+"|"+sps[4]+"|"+back3;
		 										}else{
		 											list=sps[2]+"|"+sps[3]+"|"+sps[4]+"|0";
		 			 										}
		 										edit.putString("list", list);
		 										edit.commit();

		 									}else{  //则给予标志，在workflow提示
		 										sp2=activity.getApplicationContext().getSharedPreferences("WF_"+
		  				    					  				    		AppConfig.getUserId(), Context.MODE_PRIVATE);
				    		 								SharedPreferences.Editor edit=sp2.edit();
				    		 								edit.putString("loginflag", "error");
				    		 								edit.commit();
		 									}

		 								} catch (Exception e) {
		               		
		 								}

		 							
		 					} 
  				
							// These tasks cover the same three outcomes as the attachment path:
							// success, an exact "timeout", or failure. A null raw reply posts
							// nothing here.
							activity.handler.post(new SendSuccessHandler(this));
						}else if(query.equals("timeout")){
							activity.handler.post(new SendTimeoutHandler(this));
						}else{
							activity.handler.post(new SendFailedNotifier(this)); 
							
						}

				}
					

				} catch (Exception e) {
					Log.e("SH_Http", "err", e);
					// An exception on this path posts SendFailedToast rather than a retry task.
					activity.handler.post(new SendFailedToast(this));
					
				}
				
			}
			
			// Posted after either path finishes, whether normally or through its catch, so
			// resetting the send state is the last task queued.
			activity.handler.post(new ResetSendStateTask(this));
			
		}
		
	}
