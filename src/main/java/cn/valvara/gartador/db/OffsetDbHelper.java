/*
 * Opens yy.db at version 25. Instead of running DDL, creation copies the bundled asset over the
 * database file, and an upgrade drops table gg before doing the same.
 */
package cn.valvara.gartador.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class OffsetDbHelper extends SQLiteOpenHelper {
	private Context context;

	public OffsetDbHelper(Context context) {
		super(context, "yy.db", null, 25);
		this.context = context;
	}

	// 在需要创建数据库表的地方重写这个方法
	@Override
	public final void onCreate(SQLiteDatabase db) {
		Log.i("TAG", "create table start...");
		OffsetStore.copyDatabaseIfMissing(context);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		Log.i("TAG", "contactsmanager.db Upgrade...");
		db.execSQL("DROP TABLE IF EXISTS gg");
		onCreate(db);
	}

}
