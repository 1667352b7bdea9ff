/*
 * Opens loginid.db at schema version 21 and creates the loginid table that LoginStore reads and
 * writes. A version change drops the table and recreates it empty, discarding saved login rows.
 */
package cn.valvara.gartador.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class LoginDbHelper extends SQLiteOpenHelper
{

	public LoginDbHelper(Context context) {
		super(context,"loginid.db", null, 21);

	}

	// 在需要创建数据库表的地方重写这个方法
	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		Log.i("TAG", "create table start...");
		// number, type, teamlist, teamimg and teamservice are NOT NULL, so an insert that leaves
		// any of them null fails.
		db.execSQL("create table if not EXISTS loginid (_id INTEGER PRIMARY KEY,number TEXT  NOT NULL,phonenumber TEXT,password TEXT,loginname TEXT,type TEXT NOT NULL,teamlist TEXT NOT NULL,teamimg TEXT NOT NULL,teamservice TEXT NOT NULL,custom TEXT,bg_main TEXT,bg_chat TEXT,backup3 TEXT );");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("TAG", "contactsmanager.db Upgrade...");
		db.execSQL("DROP TABLE IF EXISTS loginid");
		onCreate(db);
	}
}
