/*
 * Adds the typed name and phone number as a new entry in the owner's parallel contactNames and
 * contactPhones lists, then clears both inputs and refreshes the list adapter. An empty field or a
 * number failing isDigitsOnly shows a toast and leaves the lists unchanged.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.Toast;

final class AddEntryClickListener implements View.OnClickListener {
    final synActivity owner;

    AddEntryClickListener(synActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        String number = owner.phoneView.getText().toString();
        String name = owner.nameView.getText().toString();
        if (number.length() > 0 && name.length() > 0) {
            if (synActivity.isDigitsOnly(number)) {
                // The name is read again from nameView and passed through stripSpecialChars. Both
                // lists grow together, so index i in each still describes the same entry.
                owner.contactNames.add(synActivity.stripSpecialChars(owner.nameView.getText().toString()));
                owner.contactPhones.add(number);
                owner.nameView.setText("");
                owner.phoneView.setText("");
                owner.listAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(owner.getApplicationContext(), "电话号码必须为数字", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(owner.getApplicationContext(), "添加数据不能为空", Toast.LENGTH_SHORT).show();
        }
    }
}
