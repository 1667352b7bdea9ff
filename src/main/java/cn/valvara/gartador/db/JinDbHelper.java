/*
 * Opens the app-private SQLite file jin.db at schema version 21 and creates a single jin table for
 * JinStore. Any version change drops that table and rebuilds it empty, so stored rows are not
 * carried across an upgrade.
 */
package cn.valvara.gartador.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class JinDbHelper extends SQLiteOpenHelper
{

	public JinDbHelper(Context context) {
		super(context,"jin.db", null, 21);

	}

	// 在需要创建数据库表的地方重写这个方法
	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		Log.i("TAG", "create table start...");
		db.execSQL("create table if not EXISTS jin (_id INTEGER PRIMARY KEY , team TEXT NOT NULL, self TEXT , mgroup TEXT , tou TEXT , qian TEXT , ming TEXT ,mine TEXT );");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("TAG", "contactsmanager.db Upgrade...");
		db.execSQL("DROP TABLE IF EXISTS jin");
		onCreate(db);
	}
}
