/*
 * Stores entries in the healths table of health.db and lists them by type. open() must run before
 * insertHealth or queryByType, because it sets the shared database field and creates the table if
 * absent; close() releases both the database and helper. recreateTable() drops and recreates the
 * table, which removes every row.
 */
package cn.valvara.gartador.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class HealthDao
{
	private  HealthDbHelper dbHelper;
	private  SQLiteDatabase database;
	 private Context context = null;

	 String columns[] = new String[] { "mid", "title","content","time" };
	
	public HealthDao(Context context)
	{
		database = null;
		this.context = context;
	}
	/**
	 * mid arrives as an int, but the column is TEXT, so SQLite's type affinity stores it as text.
	 * The backup columns stay null.
	 */
	public final long insertHealth(int mid, String title, String content,String time, String type)
    {
        ContentValues values = new ContentValues();

        values.put("mid", mid);
        values.put("title", title);
        values.put("content", content);
        values.put("time", time);
        values.put("type", type);
        return database.insert("healths", null, values);
    }
	 /**
	  * Selects rows of the given type whose mid appears among rows of that same type, so the
	  * subquery keeps every row the outer filter keeps. Results come newest _id first. The type is
	  * bound twice, once for each placeholder.
	  */
	 public final Cursor queryByType(String type)
	   {
			String sql = "select mid,title,content,time from healths where type=?"+" and "+" mid in"+"(select mid from healths where type=?"+" order by mid desc "+")order by _id desc";
			Log.d("TAG","SQL语句:"+sql);
			return database.rawQuery(sql, new String[] {String.valueOf(type), String.valueOf(type)});
	   }
	   
	
	public final void open()
	{
		dbHelper = new HealthDbHelper(context);
		database = dbHelper.getWritableDatabase();
		database.execSQL("create table if not EXISTS healths(_id INTEGER PRIMARY KEY,mid TEXT  NOT NULL,title TEXT,content TEXT,time TEXT ,type TEXT,backup1 TEXT,backup2 TEXT,backup3 TEXT);");
	}
	
	public final void close()
	{
		database.close();
		dbHelper.close();
		System.out.println(">>>>>>>>>>>>>>>>>>>>>> CLOSE <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}
	
	   
	   public final void recreateTable()
	    {
	        database.execSQL("DROP TABLE IF EXISTS healths");
			database.execSQL("create table if not EXISTS healths(_id INTEGER PRIMARY KEY,mid TEXT  NOT NULL,title TEXT,content TEXT,time TEXT ,type TEXT,backup1 TEXT,backup2 TEXT,backup3 TEXT);");

	    }
	   
	
}
