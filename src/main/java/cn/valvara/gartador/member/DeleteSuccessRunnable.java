/*
 * Runs on the UI thread after the server confirmed a delete. It dismisses the progress dialog,
 * removes the member from the local team store, shows a toast and then drops the row from the
 * displayed list.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

import cn.valvara.gartador.db.JinStore;

final class DeleteSuccessRunnable implements Runnable {
    DeleteSuccessRunnable(DeleteMemberThread owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    final DeleteMemberThread owner;
    private final int position;

    @Override
    public final void run() {
        try {
            owner.activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
        // 删除成功:1.本地删除 2.group控件的显示
        try {

            JinStore jinstore = new JinStore(owner.activity);
            jinstore.open();
            // The member is matched locally by the first 11 characters of selectedName, the same
            // id sent to the server.
            jinstore.deleteByTeamAndSelf(owner.activity.groupName, owner.activity.selectedName.substring(0,
                    11));
            jinstore.close();
            Toast.makeText(owner.activity.getApplicationContext(), "删除成功",
                    Toast.LENGTH_SHORT).show();
            // If position no longer fits displayList, the exception is swallowed after the store
            // delete and the toast, and the list is not refreshed.
            owner.activity.displayList.remove(position);
            owner.activity.listAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
