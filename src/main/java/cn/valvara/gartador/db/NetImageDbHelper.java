/*
 * Opens netimg.db at schema version 21 and creates the netimg table, which pairs a down value with
 * a have value and adds six spare text columns. A version change drops the table and recreates it
 * empty.
 */
package cn.valvara.gartador.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class NetImageDbHelper extends SQLiteOpenHelper
{

	public NetImageDbHelper(Context context) {
		super(context,"netimg.db", null, 21);

	}

	// 在需要创建数据库表的地方重写这个方法
	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		Log.i("TAG", "create table start...");
		db.execSQL("create table if not EXISTS netimg(_id INTEGER PRIMARY KEY,down TEXT ,have TEXT,newbackup1 TEXT,newbackup2 TEXT,newbackup3 TEXT,newbackup4 TEXT,newbackup5 TEXT,newbackup6 TEXT);");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("TAG", "contactsmanager.db Upgrade...");
		db.execSQL("DROP TABLE IF EXISTS netimg");
		onCreate(db);
	}
}
