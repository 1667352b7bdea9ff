/*
 * Opens the on-device SQLite file that holds chat messages and creates the single messages table
 * when the file is new. Any version change drops that table and rebuilds it empty, so stored
 * messages do not survive an upgrade.
 */
package cn.valvara.gartador.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class MessageDbHelper extends SQLiteOpenHelper {
	/** 数据库文件名称 */
	private static final String DATABASE_NAME = "Message.db";

	/** 数据库版本号 */
	private static final int DATABASE_VERSION = 21;

	public MessageDbHelper(Context context) {
		// No cursor factory is passed; on first open SQLiteOpenHelper compares the stored version
		// with DATABASE_VERSION and calls onCreate or onUpgrade.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		Log.i("TAG", "create table start...");
		// _id INTEGER PRIMARY KEY aliases the SQLite rowid, so inserts without _id get rising ids,
		// which the store's queries sort by; MessageStore.open and recreateTable repeat this
		// column list and must stay in step with it.
		db
				.execSQL("create table if not EXISTS messages (_id INTEGER PRIMARY KEY,"
						+ "content TEXT  NOT NULL,"
						+ "come TEXT NOT NULL,"
						+ "groupname TEXT NOT NULL,"
						+ "groupperson TEXT NOT NULL,"
						+ "types TEXT NOT NULL,"
						+ "images TEXT ,"
						+ "time TEXT NOT NULL,"
						+ "self TEXT NOT NULL,"
						+ "simperson TEXT,"
						+ "mgroup TEXT,"
						+ "uptag TEXT,"
						+ "msg TEXT,"
						+ "urlength TEXT,"
						+ "position TEXT,"
						+ "backup1 TEXT,"
						+ "backup2 TEXT,"
						+ "backup3 TEXT,"
						+ "backup4 TEXT," + "backup5 TEXT," + "backup6 TEXT"
						+ ");");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("TAG", "contactsmanager.db Upgrade...");
		db.execSQL("DROP TABLE IF EXISTS messages");
		onCreate(db);
	}
}
