/*
 * Posted by DeleteThread3 after a reply starting with "OK": drops the deleted entry from the
 * current tab's joined string in itemList and from subItems, redraws the list and closes
 * deleteDialog.
 */
package cn.valvara.gartador.friend;

import android.util.Log;

final class DeleteSuccessTask implements Runnable {
    final DeleteThread3 owner;

    private final int position;

    DeleteSuccessTask(DeleteThread3 outer, int pos) {
        owner = outer;
        position = pos;
    }

    @Override
    public final void run() {
        // itemList holds one "$$"-joined string per tab; for example "a$$b$$c", with
        // subItems[position] equal to "b", is rebuilt as "a$$c". Every entry equal to the row is
        // skipped, not only the first.
        String entries[] = ((String)owner.owner.owner.activity.itemList.get(owner.owner.owner.activity.tabIndex)).split("\\$\\$");
		StringBuffer buffer = new StringBuffer();
		for(int j = 0; j < entries.length; j++)
		{
			String entry = entries[j];
			if(((String)owner.owner.owner.activity.subItems.get(position)).equals(entry))
				continue;
			if(j == entries.length - 1)
				buffer.append(entry);
			else
				buffer.append((new StringBuilder(String.valueOf(entry))).append("$$").toString());
		}
		Log.d("CS_Http", (new StringBuilder("sellist:")).append(buffer.toString()).toString());
		owner.owner.owner.activity.itemList.set(owner.owner.owner.activity.tabIndex, buffer.toString());
		// The loop above reads subItems[position], so the row is removed only afterwards; removal
		// shifts the later rows down by one.
		owner.owner.owner.activity.subItems.remove(position);
		owner.owner.owner.activity.adapter.notifyDataSetChanged();
		try
		{
			if(owner.owner.owner.activity.deleteDialog.isShowing())
				owner.owner.owner.activity.deleteDialog.dismiss();
		}
		catch(Exception exception)
		{
		}
    }
}
