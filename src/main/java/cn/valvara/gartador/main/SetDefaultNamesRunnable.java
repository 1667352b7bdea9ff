/*
 * First demo step, posted one second after GuideStepsRunnable starts. It walks four owner links to
 * the activity and sets fixed text on its views n and p.
 */
package cn.valvara.gartador.main;

// Referenced classes of package cn.valvara.gartador.main:
//            GuideStepsRunnable

final class SetDefaultNamesRunnable implements Runnable {
	
	final GuideStepsRunnable owner;

	SetDefaultNamesRunnable(GuideStepsRunnable owner) {
		this.owner = owner;
	}
    public final void run()
    {
        this.owner.owner.owner.owner.activity.n.setText("张三");
        this.owner.owner.owner.owner.activity.p.setText("总裁");
    }
}
