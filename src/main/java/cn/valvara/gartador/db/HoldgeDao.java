/*
 * Stores mid, type and content rows in the holdges table of holdge.db and lists them by type.
 * open() sets the shared database field and creates the table if absent, so it must precede
 * insertHoldge and queryByType; close() releases the database and helper. recreateTable() empties
 * the table by dropping and recreating it.
 */
package cn.valvara.gartador.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class HoldgeDao
{
	private  HoldgeDbHelper dbHelper;
	private  SQLiteDatabase database;
	 private Context context = null;

	 String columns[] = new String[] { "mid", "title","content","time" };
	
	public HoldgeDao(Context context)
	{
		database = null;
		this.context = context;
	}
	/**
	 * The int mid lands in a TEXT column and is stored as text. The backup columns are never
	 * written here and stay null.
	 */
	public final long insertHoldge(int mid, String content, String type)
    {
        ContentValues values = new ContentValues();

        values.put("mid", mid);
        values.put("type", type);
        values.put("content", content);
        return database.insert("holdges", null, values);
    }
	 /**
	  * Returns mid and content for rows of the given type, newest _id first. The IN subquery draws
	  * mids from rows of the same type, so it drops none of them. Both placeholders take the same
	  * type value.
	  */
	 public final Cursor queryByType(String type)
	   {
			String sql = "select mid,content from holdges where type =?"+" and "+"mid in"+"(select mid from holdges where type=?"+" order by mid desc )"+"order by _id desc ";
			Log.d("TAG","SQL语句:"+sql);
			return database.rawQuery(sql, new String[] {String.valueOf(type), String.valueOf(type)});
	   }
	   
	
	public final void open()
	{
		dbHelper = new HoldgeDbHelper(context);
		database = dbHelper.getWritableDatabase();
		database.execSQL("create table if not EXISTS holdges(_id INTEGER PRIMARY KEY,mid TEXT  NOT NULL,type TEXT,content TEXT,backup TEXT ,backup0 TEXT,backup1 TEXT,backup2 TEXT,backup3 TEXT);");
	}
	
	public final void close()
	{
		database.close();
		dbHelper.close();
		System.out.println(">>>>>>>>>>>>>>>>>>>>>> CLOSE <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}
	
	   
	   public final void recreateTable()
	    {
	        database.execSQL("DROP TABLE IF EXISTS holdges");
			database.execSQL("create table if not EXISTS holdges(_id INTEGER PRIMARY KEY,mid TEXT  NOT NULL,type TEXT,content TEXT,backup TEXT ,backup0 TEXT,backup1 TEXT,backup2 TEXT,backup3 TEXT);");

	    }
	   
	
}
