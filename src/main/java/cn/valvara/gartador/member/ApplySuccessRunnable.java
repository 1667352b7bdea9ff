/*
 * Posted by ApplyJoinThread after the server accepted the quit and the local data was dropped; it
 * reopens MemberActivity for the same group with KEY_MemFlag set to false.
 */
package cn.valvara.gartador.member;

import android.content.Intent;
import android.os.Bundle;

final class ApplySuccessRunnable implements Runnable {
    ApplySuccessRunnable(ApplyJoinThread owner) {
        this.owner = owner;
    }
    final ApplyJoinThread owner;

    @Override
    public final void run() {
        // 退出组成功，重新跳转到查询窗口
        try {
            owner.activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
        Bundle bundle = new Bundle();
        bundle.putString("KEY_GroupName", owner.activity.groupName);
        bundle.putBoolean("KEY_MemFlag", false);
        Intent adGroupDialog = new Intent(owner.activity, MemberActivity.class);
        adGroupDialog.putExtras(bundle);
        owner.activity.startActivity(adGroupDialog);
        // Finishing after the start replaces this screen with the new instance instead of leaving
        // it underneath.
        owner.activity.finish();
    }
}
