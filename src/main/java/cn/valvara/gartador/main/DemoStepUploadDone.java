/*
 * Follow-up to DemoStepUpload: it shows an upload-success toast, hides bclay3lay and, 500 ms
 * later, posts GetTodayRecordTask with itself as owner, so that task reaches the activity through
 * owner.controller's chain.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.Toast;

final class DemoStepUploadDone implements Runnable {
        final DemoStepUpload owner;

        DemoStepUploadDone(DemoStepUpload owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            Toast.makeText(owner.controller.owner.owner.owner.activity.getApplicationContext(), "上传成功",
                    Toast.LENGTH_SHORT).show();
            owner.controller.owner.owner.owner.activity.bclay3lay.setVisibility(View.GONE);
            owner.controller.owner.owner.owner.activity.handler.postDelayed(new GetTodayRecordTask(this), 500);
        }
    }
