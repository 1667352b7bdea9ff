package cn.valvara.gartador.main;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class PictureClickListener implements View.OnClickListener {
    final AvatarOptionsClickListener owner;

    PictureClickListener(AvatarOptionsClickListener owner) {
        this.owner = owner;
    }

    /**
     * Picks a picture from the gallery; the result returns to the activity's onActivityResult with
     * request code 3024.
     */
    public final void onClick(View v) {
        owner.activity.pickerLayout.setVisibility(View.GONE);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        owner.activity.startActivityForResult(intent, 3024);
        Log.i("MainAct", "12");
    }
}
