/*
 * Reads the tapped row's phone and name at the same index of the two parallel lists and passes
 * them, with the position, to showContactActions.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.AdapterView;

final class EditItemClickListener implements AdapterView.OnItemClickListener {
    final synActivity owner;

    EditItemClickListener(synActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        String phoneNumber = owner.contactPhones.get(position);
        String name = owner.contactNames.get(position);
        synActivity.showContactActions(owner, position, phoneNumber, name);

    }
}
