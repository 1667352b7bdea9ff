/*
 * Opens wy.db at version 21 through SQLiteOpenHelper and defines the wy schema, which WyDao
 * re-runs after opening. On upgrade the table is dropped and rebuilt, so stored rows are lost.
 */
package cn.valvara.gartador.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class WyDbHelper extends SQLiteOpenHelper{
	private static final String DATABASE_NAME = "wy.db";
	/**
	 * Raising this value discards all wy rows on the next open, and lowering it makes opening
	 * throw because onDowngrade is not overridden.
	 */
	private static final int DATABASE_VERSION = 21;

	public WyDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	/**
	 * The if-not-exists clause lets WyDao.open run this again on a database that already has the
	 * table.
	 */
	public static final String CREATE_WY_TABLE ="create table if not EXISTS wy" +
			"(_id INTEGER PRIMARY KEY,mid INTEGER  NOT NULL ,name TEXT,content TEXT," +
			"backup1 TEXT,backup2 TEXT,backup3 TEXT,wyup TEXT,wyupflag TEXT,wyrequt TEXT,wyread TEXT,newbackup1 TEXT,newbackup2 TEXT,newbackup3 TEXT,"
			+ "newbackup4 TEXT,newbackup5 TEXT,newbackup6 TEXT);";
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("TAG", "create table start...");
		db.execSQL(CREATE_WY_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("TAG", "contactsmanager.db Upgrade...");
		db.execSQL("DROP TABLE IF EXISTS wy");
		onCreate(db);
	}
	}
