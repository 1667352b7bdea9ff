/*
 * Runs on the UI handler after a successful member fetch and picks the first displayList entry
 * without the department marker, copying its name to the label and logName and its phone to
 * phoneNumber.
 */
package cn.gartador.more;

import android.util.Log;

import java.util.Iterator;

final class MemberListPopulator implements Runnable {

                          final MemberLoadThread owner;

                          MemberListPopulator(MemberLoadThread owner) {
                                    this.owner = owner;
                           }
 
         public final void run() {
			   Iterator iterator = owner.activity.displayList.iterator();
				 while(true) {
			             if (!iterator.hasNext()) {
					    break;
					           }
				      String current = (String)iterator.next();
			             // Entries are read by position: the first 11 characters are the phone and
			             // the name runs from index 12 to the first '-'; "12345678901 Li-x" gives
			             // phone 12345678901 and name Li.
			             if (current.indexOf("{部门}") == -1) {
				   	     Log.d("offline", new StringBuilder().append("list:").append((String)owner.activity.displayList.get(0)).toString());
				            owner.activity.spText.setText(current.substring(12, current.indexOf("-")).toString());
					     owner.activity.logName = current.substring(12, current.indexOf("-"));
					     owner.activity.phoneNumber = current.substring(0, 11);
					     break;
					        }
		              }
                            // If every entry carries the marker, the fields keep their earlier
                            // values, but the dialog is still closed.
                            try {
						owner.activity.loadingDialog.dismiss();
                                  }
                            catch (Exception e) {
                                  }
                }
}
