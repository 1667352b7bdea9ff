/*
 * Opens quest.db at version 21 through SQLiteOpenHelper and defines the quests schema, which
 * QuestDao also re-runs after opening. Any version change drops the table and builds it again
 * empty.
 */
package cn.valvara.gartador.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class QuestDbHelper extends SQLiteOpenHelper{
	private static final String DATABASE_NAME = "quest.db";
	/**
	 * Raising this value makes the next open drop every stored question, and lowering it makes
	 * opening throw because onDowngrade is not overridden.
	 */
	private static final int DATABASE_VERSION = 21;
	public static final String CREATE_QUEST_TABLE = "create table if not EXISTS quests" +
			"(_id INTEGER PRIMARY KEY,mid TEXT  NOT NULL,phone TEXT,content TEXT,down TEXT,have TEXT ,"
			+ "ans_a TEXT,ans_b TEXT,ans_c TEXT,ans_d TEXT,ans_right TEXT,start_time TEXT,rwflag TEXT,longtimeflag TEXT,removeflag TEXT,tipflag TEXT,"
			+ "backup1 TEXT,backup2 TEXT,backup3 TEXT,backup4 TEXT,backup5 TEXT);";

	public QuestDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("TAG", "create table start...");
		db.execSQL(CREATE_QUEST_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("TAG", "contactsmanager.db Upgrade...");
			// Dropping before onCreate is needed because the create statement is a no-op when the
			// table already exists.
			db.execSQL("DROP TABLE IF EXISTS quests");
			onCreate(db);
	}
	
	

}
