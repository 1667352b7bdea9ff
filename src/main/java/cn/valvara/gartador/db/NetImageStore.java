/*
 * Tracks a have value for each down value in the netimg table. open must be called before the
 * other methods because it sets the handle they use.
 */
package cn.valvara.gartador.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class NetImageStore{

	private Context context;
	private SQLiteDatabase db = null;
	private NetImageDbHelper helper;

	public NetImageStore(Context context) {
		this.context = context;
	}

	/**
	 * Returns a cursor with the single have column, empty when no row has this down. The inserts
	 * don't check for an existing down, so several rows may match.
	 */
	public Cursor queryHave(String down) {
		String sql = "select have from netimg where down=?";
		return db.rawQuery(sql, new String[] { String.valueOf(down) });
	}

	// ---opens the database---
	public void open() {
		helper = new NetImageDbHelper(context);
		db = helper.getWritableDatabase();
		db.execSQL("create table if not EXISTS netimg(_id INTEGER PRIMARY KEY,down TEXT ,have TEXT,newbackup1 TEXT,newbackup2 TEXT,newbackup3 TEXT,newbackup4 TEXT,newbackup5 TEXT,newbackup6 TEXT);");
	}

	public void updateHave(String down,String have) {
		db.execSQL("update netimg set have=? where down=?", new String[]{have,down});
	}
	
	/**
	 * Stores the fixed marker "未下载" as have; updateHave can later replace it for the same down.
	 */
	public long insertNotDownloaded(String down) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("down", down);
		initialValues.put("have", "未下载");
		return db.insert("netimg", null, initialValues);
	}
	
	public long insertImage(String down, String have) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("down", down);
		initialValues.put("have", have);
		return db.insert("netimg", null, initialValues);
	}
	
	// ---closes the database---
	public void close() {
		db.close();
		helper.close();
		System.out.println(">>>>>>>>>>>>>>>>>>>>>> CLOSE <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}
	

}
