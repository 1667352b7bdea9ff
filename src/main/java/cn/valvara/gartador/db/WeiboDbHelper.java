/*
 * Opens weibo.db at version 23 and builds the weibo and weibo2 tables with identical columns.
 * Besides SQLiteOpenHelper's own version check, the constructor keeps a second copy of the version
 * in the "WBver" shared preference. When that copy differs from DATABASE_VERSION, including on
 * first run where the default 0 is read, it drops and recreates both tables and then saves the
 * constant.
 */
package cn.valvara.gartador.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class WeiboDbHelper extends SQLiteOpenHelper{
	private static final String DATABASE_NAME = "weibo.db";
	/**
	 * Changing this value empties both tables twice over: through SQLiteOpenHelper's upgrade when
	 * the file opens, and through the WBver preference check in the constructor.
	 */
	private static final int DATABASE_VERSION = 23;

	public WeiboDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// Rebuild the tables whenever the stored schema version differs
		SharedPreferences ver=context.getSharedPreferences("WBver",
				Context.MODE_PRIVATE);
		int old = ver.getInt("WBver", 0); 
		int i = DATABASE_VERSION;
		Log.d("TAG","i:"+old+"    old:"+DATABASE_VERSION);
		if(old != i){
			// getWritableDatabase opens or creates the file here, inside the constructor, and only
			// the inequality of the two version arguments matters to onUpgrade, so their order has
			// no effect.
			onUpgrade(getWritableDatabase(),DATABASE_VERSION, old);
			SharedPreferences.Editor edit = ver.edit();
			edit.putInt("WBver", i);
			// commit writes synchronously, so the next helper built reads the new value and does
			// not drop the tables again.
			edit.commit();
		}
	}
	public static final String CREATE_WEIBO_TABLE ="create table if not EXISTS weibo" +
			"(_id INTEGER PRIMARY KEY,mid INTEGER  NOT NULL ,name TEXT,content TEXT," +
			"backup1 TEXT,backup2 TEXT,backup3 TEXT,backup4 TEXT,backup5 TEXT,backup6 TEXT,backup7 TEXT);";
	public static final String CREATE_WEIBO2_TABLE ="create table if not EXISTS weibo2" +
			"(_id INTEGER PRIMARY KEY,mid INTEGER  NOT NULL ,name TEXT,content TEXT," +
			"backup1 TEXT,backup2 TEXT,backup3 TEXT,backup4 TEXT,backup5 TEXT,backup6 TEXT,backup7 TEXT);";
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("TAG", "create table start...");
		db.execSQL(CREATE_WEIBO_TABLE);
		db.execSQL(CREATE_WEIBO2_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("TAG", "contactsmanager.db Upgrade...");
		// When both versions are equal this call does nothing, so rows survive.
		if(oldVersion != newVersion){
			db.execSQL("DROP TABLE IF EXISTS weibo");
			db.execSQL("DROP TABLE IF EXISTS weibo2");
			onCreate(db);
		}
	}

}
