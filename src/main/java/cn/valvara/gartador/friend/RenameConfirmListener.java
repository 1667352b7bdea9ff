/*
 * Applies the name typed in the long-press dialog to the file chosen by
 * RenameItemLongClickListener, reading both from that listener's fields. The new path is the old
 * parent plus "/" plus the typed name, with the old suffix added when the typed name has no dot.
 * An unchanged path does nothing, a successful rename refreshes the owner's file list, and a
 * failed one logs and shows a toast.
 */
package cn.valvara.gartador.friend;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

final class RenameConfirmListener implements DialogInterface.OnClickListener{
       final RenameItemLongClickListener owner;

       RenameConfirmListener(RenameItemLongClickListener owner){
    	   this.owner=owner;
       }

              @Override
			public final void onClick(DialogInterface dialog, int which) {
    	   //如原来有后缀名，必须加上
    	      int n=owner.selectedFile.getName().lastIndexOf(".");
    	      // lastIndexOf keeps only the last suffix, so "a.tar.gz" gives ".gz"; a name with no
    	      // dot gives an empty suffix.
    	      String suffix="";
    	      if(n!=-1){
    	    	  suffix=owner.selectedFile.getName().substring(n);
    	      }
    	      Log.d("TAG", "改名位置:"+n);
    	      Log.d("TAG", "改名后缀:"+suffix);
    	      Log.d("TAG", "改名父路径:"+owner.selectedFile.getParent());
    	      // A typed name without a dot gets the old suffix, so "report.txt" renamed to "notes"
    	      // becomes "notes.txt". A typed name with a dot, such as "notes.md", is used exactly
    	      // as typed.
    	      if(owner.nameInput.getText().toString().indexOf(".")==-1){
    	    	  // Comparing full paths detects an unchanged name, so renameTo is never called
    	    	  // with the file's own path.
    	    	  if(!owner.selectedFile.getPath().equals(owner.selectedFile.getParent()+"/"+owner.nameInput.getText().toString()+suffix)){
        	    	  Log.d("TAG", "修改路径1:"+owner.selectedFile.getParent()+"/"+owner.nameInput.getText().toString()+suffix);
        	    	  if(owner.selectedFile.renameTo(new File(owner.selectedFile.getParent() + "/" + owner.nameInput.getText().toString()+suffix))){
        	    		  owner.owner.refreshFileList();
        	    	  }else{
        	    		  Log.d("TAG", "改名失败1");
        	    		  // The toast takes its context from the dialog that fired the click.
        	    		  Toast.makeText(((Dialog)dialog).getContext(), "改名失败", Toast.LENGTH_SHORT).show();
        	    	  }
        	      }else{
        	    	  //修改无效
        	    	  Log.d("TAG", "无变化1");
        	      }
    	      }else{
    	    	  if(!owner.selectedFile.getPath().equals(owner.selectedFile.getParent()+"/"+owner.nameInput.getText().toString())){
        	    	  Log.d("TAG", "修改路径2:"+owner.selectedFile.getParent()+"/"+owner.nameInput.getText().toString());
        	    	  if(owner.selectedFile.renameTo(new File(owner.selectedFile.getParent() + "/" + owner.nameInput.getText().toString()))){
        	    		  owner.owner.refreshFileList();
        	    	  }else{
        	    		  Log.d("TAG", "改名失败2");
        	    		  Toast.makeText(((Dialog)dialog).getContext(), "改名失败", Toast.LENGTH_SHORT).show();
        	    	  }
        	      }else{
        	    	  //修改无效
        	    	  Log.d("TAG", "无变化2");
        	      }
    	      }
    	      
              }
}
