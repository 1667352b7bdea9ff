/*
 * Runnable posted through the activity's handler once a load ends; it sets the title to the item
 * count, e.g. "公众账号(3条)" for three items, or "公众账号(暂无)" when the list is empty.
 */
package cn.valvara.gartador.main;

final class AsyncCountUpdater implements Runnable {
        final AsyncLoadTask task;

	    AsyncCountUpdater(AsyncLoadTask asyncLoadTask) {
	      this.task = asyncLoadTask;
		}

		public final void run() {
	       if ( this.task.starter.activity.items.size() > 0) {
	        this.task.starter.activity.titleText.setText(new StringBuilder("公众账号(").append( this.task.starter.activity.items.size()).append("条)").toString());
	         return;
	       }
	      this.task.starter.activity.titleText.setText(new StringBuilder("公众账号(").append("暂无").append(")").toString());
	    }
	}
