/*
 * Opens hards.db at schema version 21 and creates the hards table when the file is first created.
 * Any version change drops the table and recreates it empty, losing every stored account; HardsDao
 * reruns the same create-if-absent statement after opening.
 */
package cn.valvara.gartador.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class  HardsDbHelper extends SQLiteOpenHelper
{
	
	public HardsDbHelper(Context context)
	{
		super(context, "hards.db" , null, 21);
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		Log.i("TAG", "create table start...");
		db.execSQL("create table if not EXISTS hards(_id INTEGER PRIMARY KEY,number TEXT  NOT NULL,phonenumber TEXT,password TEXT,type TEXT NOT NULL,custom TEXT,bg_main TEXT,bg_chat TEXT,backup3 TEXT);");
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.i("TAG", "contactsmanager.db Upgrade...");
		db.execSQL("DROP TABLE IF EXISTS hards");
		onCreate(db);
	}
	
}
