/*
 * Background thread that puts one image into the weiboimgActivity: it decodes a local file when
 * haveValue points to an existing one, otherwise downloads the image, decodes it and records the
 * saved path through WeiboDao. The decoded Bitmap is handed over through the activity's bitmap
 * field, and every outcome posts a Runnable to the activity's handler so the progress dialog and
 * ImageView are updated on that handler's thread. Any exception ends in an error toast.
 */
package cn.gartador.more;

import android.util.Log;

import java.io.File;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.db.WeiboDao;
import cn.valvara.gartador.net.ServiceClient;
import cn.valvara.gartador.util.AppConfig;

final class ImageLoadThread extends Thread {
   final weiboimgActivity activity;
   ImageLoadThread(weiboimgActivity activity) {
      this.activity = activity;
   }

   public void run() {
      try {
         Log.d("http", "haven:" + this.activity.haveValue);
         // 已有本地图片路径且文件存在时直接加载，否则先下载
         if(this.activity.haveValue!=null&&!this.activity.haveValue.equals("未下载")){
        	File file = new File(this.activity.haveValue);
        	 // A stored path whose file no longer exists falls through to a fresh download, like
        	 // the outer else branch.
        	 if(file.exists()){
        		 this.activity.bitmap = weiboimgActivity.decodeBitmap(weiboimgActivity.readFileBytes(file));
        		 this.activity.handler.post(new ShowDownloadedImageRunnable(this));
        	 }else{
        		 // Fetches downloadUrl with "/320" appended into the weibo image folder, naming
        		 // the file after currentTimestamp(); 30 is passed as the timeout argument.
        		 String dowUrl = this.activity.downloadUrl+"/320";
        		 String savePath =  StoragePaths.getImageDirForKey("weibo")+"/weibo";
        		 String path = ServiceClient.downloadFileWithTimeout(dowUrl, savePath+weiboimgActivity.currentTimestamp()+".jpg",30);
        		 // Both null and the literal "timeout" count as failure; any other return is
        		 // treated as the saved file path.
        		 if(path==null||path.equals("timeout")){
         			 this.activity.handler.post(new ShowNoImageToast(this));
        		 }else{
        			 File file2 = new File(path);
        			 // The returned path is checked on disk again before decoding.
        			 if(file2.exists()){
        				 this.activity.bitmap = weiboimgActivity.decodeBitmap(weiboimgActivity.readFileBytes(file2));
        				 this.activity.handler.post(new ShowRemoteImageRunnable(this));
                         // Records the saved path against pushTime, opId and the last login; the
                         // DAO is opened and closed around this single update.
                         WeiboDao weiboDao = new WeiboDao(this.activity.getApplicationContext());
                         weiboDao.open();
                         weiboDao.updateBackup3(this.activity.pushTime,this.activity.opId,file2.getPath(),AppConfig.getLastLogin());
                         weiboDao.close();
        			 }else{
        				 this.activity.handler.post(new ShowDownloadTimeoutToastRetry(this));
        			 }
        		 }
        	 }
         }else{
             // Same download, reached when haveValue is null or the "未下载" sentinel.
             String dowUrl = this.activity.downloadUrl+"/320";
             String savePath =  StoragePaths.getImageDirForKey("weibo")+"/weibo";
             String path = ServiceClient.downloadFileWithTimeout(dowUrl, savePath+weiboimgActivity.currentTimestamp()+".jpg",30);
            if(path==null||path.equals("timeout")){
     			 this.activity.handler.post(new ShowDownloadFailedToast(this));
    		 }else{
    			 File file = new File(path);
    			 if(file.exists()){
    				 this.activity.bitmap = weiboimgActivity.decodeBitmap(weiboimgActivity.readFileBytes(file));
    				 this.activity.handler.post(new ShowLocalImageRunnable(this));
                     WeiboDao weiboDao = new WeiboDao(this.activity.getApplicationContext());
                     weiboDao.open();
                     weiboDao.updateBackup3(this.activity.pushTime,this.activity.opId,file.getPath(),AppConfig.getLastLogin());
                     weiboDao.close();
    			 }else{
    				 this.activity.handler.post(new ShowDownloadTimeoutToast(this));
    			 }
    		 } 
         }
      } catch (Exception e) {
         Log.e("error", "weiboimg", e);
         this.activity.handler.post(new ShowImageErrorToast(this));
      }
   }
}
