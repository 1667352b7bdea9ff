/*
 * Opens businessjin.db at schema version 21 and creates the businessjin table when the file is
 * first created. Any version change drops the table and recreates it empty, discarding stored
 * rows; BusinessDao also reruns the same create-if-absent statement after opening.
 */
package cn.valvara.gartador.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class  BusinessDbHelper extends SQLiteOpenHelper
{
	
	public BusinessDbHelper(Context context)
	{
		super(context, "businessjin.db" , null, 21);
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		Log.i("TAG", "create table start...");
		db.execSQL("create table if not EXISTS businessjin (_id INTEGER PRIMARY KEY , team TEXT NOT NULL, self TEXT , mgroup TEXT , tou TEXT , qian TEXT , ming TEXT ,mine TEXT );");
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.i("TAG", "contactsmanager.db Upgrade...");
		db.execSQL("DROP TABLE IF EXISTS businessjin");
		onCreate(db);
	}
	
}
