/*
 * Only closes the dialog; it is the back button of the leave-confirmation dialog in DialogUtil.
 */
package cn.valvara.gartador.dialog;

import android.content.DialogInterface;

final class ReturnDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
