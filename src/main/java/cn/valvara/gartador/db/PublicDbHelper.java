/*
 * Stores messages for the current user in the public table of public.db. Each row is stamped with
 * AppConfig.getUserId() in telnumber, and only rows with that id are read back. A "pubver"
 * SharedPreferences value, not the SQLite version, decides whether the table is rebuilt. Each
 * method opens its own writable handle through getWritableDatabase.
 */
package cn.valvara.gartador.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.valvara.gartador.util.AppConfig;

public final class PublicDbHelper extends SQLiteOpenHelper {
	public PublicDbHelper(Context context) {
		super(context, "public.db", null, 1);

		SharedPreferences pref = context
				.getSharedPreferences("pubver", Context.MODE_PRIVATE);
		int i = pref.getInt("pubver", 0);
		Log.d("TAG", "i:" + i + "    old:1");
		// Example: on first run pubver is absent, so i is 0. onUpgrade(db, 1, 0) sees that 1 != 0,
		// drops public and recreates it empty, and then pubver is saved as 1, so later
		// constructions skip this step.
		if (i != 1) {
			onUpgrade(getWritableDatabase(), 1, i);
			SharedPreferences.Editor e = pref.edit();
			e.putInt("pubver", 1);
			e.commit();
		}

	}

	public final long insertMessage(String title, String content, String time, String back1, String back2) {
		SQLiteDatabase db = getWritableDatabase();
		// 用来存储数据库插入语句所要封装的数据
		ContentValues values = new ContentValues();
		values.put("telnumber", AppConfig.getUserId());
		values.put("title", title);
		values.put("content", content);
		values.put("back1", back1);
		values.put("back2", back2);
		// The literal "自身" stamps the current time, formatted as yyyy-MM-dd HH:mm:ss in the
		// default time zone; any other value is stored verbatim.
		if(time.equals("自身")){
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date curDate = new Date();
			String str = formatter.format(curDate);
			values.put("time", str);
		}else{
			values.put("time", time);	
		}
		return db.insert("public", null, values);
	}

	/**
	 * 遍历当前用户的所有Message信息
	 * @return Cursor
	 */
	public final Cursor queryAll() {
	SQLiteDatabase db = getWritableDatabase();
		return db.query("public", new String[] { "title", "time", "content",
				"_id", "back1", "back2", },
				"telnumber = ?", new String[] { String.valueOf(AppConfig.getUserId()) },
				null, null, "_id desc");

	}

	/**
	 * 删除一条消息
	 * @param id Message的ID
	 */
	public final void deleteById(int id) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete("public", "_id=?", new String[] { Integer.toString(id) });
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {

		db.execSQL("Create table if not EXISTS public(_id INTEGER PRIMARY KEY AUTOINCREMENT, telnumber INTEGER NOT NULL, content TEXT NOT NULL , title TEXT NOT NULL , time TEXT NOT NULL ,back1 TEXT ,back2 TEXT ,back3 TEXT ,back4 TEXT   );");

	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if(oldVersion!=newVersion){
			db.execSQL("DROP TABLE IF EXISTS public");
			onCreate(db);
		}
	}

}
