/*
 * Runs on the UI handler when MemberLoadThread gets a timeout or ERROR result: it puts the prompt
 * back on the member label, empties logName and phoneNumber, and closes the loading dialog.
 */
package cn.gartador.more;

final class MemberListClearer implements Runnable {

                          final MemberLoadThread owner;

                          MemberListClearer(MemberLoadThread owner) {
                                    this.owner = owner;
                          }
 
  	public final void run() {
				    owner.activity.spText.setText("请选择成员");
				    owner.activity.logName = "";
				    owner.activity.phoneNumber = "";
				      try {
					     owner.activity.loadingDialog.dismiss();
                              }
					catch (Exception e) {
                                  }
                }
}
