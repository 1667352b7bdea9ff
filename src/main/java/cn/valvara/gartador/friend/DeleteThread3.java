/*
 * Background thread that asks the server to delete one entry, identified by the sixth "~~" field
 * of the row. It decodes the reply and posts the matching result task to the activity's handler,
 * so all UI work runs on that handler's thread.
 */
package cn.valvara.gartador.friend;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;

final class DeleteThread3 extends Thread {
    final DeleteConfirmListener2 owner;

    private final int position;

    DeleteThread3(DeleteConfirmListener2 outer, int pos) {
        owner = outer;
        position = pos;
    }

    @Override
    public final void run() {
        try
		{
			// Index 5 is present because ItemLongClickListener offers deletion only when the same
			// split yields at least six fields.
			String reply = ServerApi.deleteSingleEntry(((String)owner.owner.activity.subItems.get(position)).split("~~")[5]);
			Log.d("TAG", (new StringBuilder("\u5220\u9664\u539F\u59CB\u8FD4\u56DE:")).append(reply).toString());
			if(reply != null)
			{
				reply = CodeCipher.decode(reply);
				Log.d("TAG", (new StringBuilder("\u5220\u9664\u8FD4\u56DE:")).append(reply).toString());
				// Checks run in order: a reply starting with OK wins, then an exact "timeout",
				// then any reply containing "004"; anything else counts as a failure.
				if(reply.startsWith("OK"))
					owner.owner.activity.handler.post(new DeleteSuccessTask(this, position));
				else
				if(reply.equals("timeout"))
					owner.owner.activity.handler.post(new DeleteTimeoutTask2(this));
				else
				if(reply.indexOf("004") != -1)
					owner.owner.activity.handler.post(new FileAlreadyDeletedTask(this));
				else
					owner.owner.activity.handler.post(new DeleteFailTask(this));
			}
		}
		catch(Exception exception)
		{
			// Any exception, including one from decoding or splitting, posts DeleteErrorTask2
			// instead.
			Log.e("error", "err", exception);
			owner.owner.activity.handler.post(new DeleteErrorTask2(this));
		}
    }
}
