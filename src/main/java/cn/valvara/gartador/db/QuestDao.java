/*
 * Stores question rows in the quests table of quest.db, tagging each one in the phone column with
 * the current user id from AppConfig. open() must run first: it builds the QuestDbHelper, takes a
 * writable database and re-runs the create-if-absent statement, and until then database is null,
 * so any other call throws NullPointerException. Every update, query and delete is scoped by phone
 * to the current user, so each flag update rewrites all of that user's rows at once rather than a
 * single question. close() releases the database and then the helper.
 */
package cn.valvara.gartador.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import cn.valvara.gartador.util.AppConfig;

public final class QuestDao {
	private Context context = null;
	private SQLiteDatabase database = null;
	private QuestDbHelper helper;
	public QuestDao(Context context) {
		this.context = context;
	}
	/**
	 * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails, for example
	 * when mid is null and breaks its NOT NULL rule; have starts as "未下载" and rwflag and
	 * longtimeflag start at 0, while start_time lands in a TEXT column.
	 */
	public final long insertQuest(String mid, String content, String down,
			String ans_a, String ans_b, String ans_c, String ans_d,
			String ans_right, long start_time, String removeflag, String tipflag) {
		ContentValues values = new ContentValues();
		values.put("mid", mid);
		values.put("phone", AppConfig.getUserId());
		values.put("content", content);
		values.put("down", down);
		values.put("have", "未下载");
		values.put("ans_a", ans_a);
		values.put("ans_b", ans_b);
		values.put("ans_c", ans_c);
		values.put("ans_d", ans_d);
		values.put("ans_right", ans_right);
		values.put("start_time", start_time);
		values.put("rwflag", 0);
		values.put("longtimeflag", 0);
		values.put("removeflag", removeflag);
		values.put("tipflag", tipflag);
		return database.insert("quests", null, values);
	}
	
	public final void open() {
		helper = new QuestDbHelper(context);
		database = helper.getWritableDatabase();
		// Re-running the if-not-exists statement keeps the quests table present even when the
		// database file already exists.
		database.execSQL(QuestDbHelper.CREATE_QUEST_TABLE);
	}
	
	/**
	 * Sets rwflag on every row of the current user, not on one question.
	 */
	public final void updateRwflag(int flag) {
		ContentValues values = new ContentValues();
		values.put("rwflag", flag);
		database.update("quests", values, "phone=?",
				new String[] { String.valueOf(AppConfig.getUserId()) });
	}
	public final void updateHave(String have) {
		ContentValues values = new ContentValues();
		values.put("have", have);
		database.update("quests", values, "phone=?",
				new String[] { String.valueOf(AppConfig.getUserId()) });
	}
	public final void close() {
		database.close();
		helper.close();
		System.out.println(">>>>>>>>>>>>>>>>>>>>>> CLOSE <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}

	public final void updateTipflag(String tipflag) {
		ContentValues values = new ContentValues();
		values.put("tipflag", tipflag);
		database.update("quests", values, "phone=?",
				new String[] { String.valueOf(AppConfig.getUserId()) });
	}
	
	/**
	 * The caller owns the returned cursor and must close it; columns come back in the fixed order
	 * mid (0) through tipflag (13), and no ORDER BY is given.
	 */
	public final Cursor queryQuests() {
		String sql = "select mid,content,down,have,rwflag,ans_a,ans_b,"
				+ "ans_c,ans_d,ans_right,start_time,longtimeflag,removeflag,tipflag "
				+ "from quests where phone = ?";
		Log.d("TAG", "SQL语句:" + sql);
		return database.rawQuery(sql,
				new String[] { String.valueOf(AppConfig.getUserId()) });
	}

	public final void updateRemoveflag(String removeflag) {
		ContentValues values = new ContentValues();
		values.put("removeflag", removeflag);
		database.update("quests", values, "phone=?",
				new String[] { String.valueOf(AppConfig.getUserId()) });
	}
	/**
	 * Removes only the current user's rows, leaving other users' rows in the table.
	 */
	public final void deleteQuests() {
		String sql = "delete from quests where phone = ?";
		database.execSQL(sql, new Object[] { String.valueOf(AppConfig.getUserId()) });
	}
	/**
	 * Sets longtimeflag to 1 on all of the user's rows; insertQuest is the only method here that
	 * writes 0.
	 */
	public final void updateLongtimeflag() {
		ContentValues values = new ContentValues();
		values.put("longtimeflag", 1);
		database.update("quests", values, "phone=?",
				new String[] { String.valueOf(AppConfig.getUserId()) });
	}
}
