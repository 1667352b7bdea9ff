/*
 * Submit handler for the welcome screen's nickname field: a non-empty entry shows the submit
 * dialog and starts NicknameSubmitThread, while an empty one only shows a toast.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.Toast;

final class NicknameSubmitListener implements View.OnClickListener {
    final questwelActivity activity;

    NicknameSubmitListener(questwelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only emptiness is checked, so spaces pass; if the dialog fails to show, the error is
        // swallowed and the thread still starts.
        if (this.activity.nickEdit.getText().toString().length() > 0) {
            try {
                this.activity.submitDialog.show();
            } catch (Exception e) {
            }
            new NicknameSubmitThread(this).start();
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), "昵称不能为空,请填写昵称", Toast.LENGTH_SHORT).show();
    }
}
