/*
 * Opens health.db at schema version 21 and creates the healths table when the file is first
 * created. Any version change drops the table and recreates it empty, losing all entries;
 * HealthDao reruns the same create-if-absent statement after opening.
 */
package cn.valvara.gartador.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class  HealthDbHelper extends SQLiteOpenHelper   
{
	
	public HealthDbHelper(Context context)
	{
		super(context, "health.db" , null, 21);
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		Log.i("TAG", "create table start...");
		db.execSQL("create table if not EXISTS healths(_id INTEGER PRIMARY KEY,mid TEXT  NOT NULL,title TEXT,content TEXT,time TEXT ,type TEXT,backup1 TEXT,backup2 TEXT,backup3 TEXT);");
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.i("TAG", "contactsmanager.db Upgrade...");
		db.execSQL("DROP TABLE IF EXISTS healths");
		onCreate(db);
	}
	
}
