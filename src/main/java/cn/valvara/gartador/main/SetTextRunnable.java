/*
 * Runnable that reaches the activity through three owner links and sets its ad1 view to the fixed
 * text "666666".
 */
package cn.valvara.gartador.main;

final class SetTextRunnable implements Runnable
  {
      SetTextRunnable(GuideStepsRunnable runnable) {
        this.holder = runnable;
		}
	final GuideStepsRunnable holder;

	

	public final void run() {
		this.holder.owner.owner.owner.activity.ad1.setText("666666");
	  }
  }
