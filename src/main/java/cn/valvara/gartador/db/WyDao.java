/*
 * Stores rows in the wy table of wy.db, tagging each with the current user id in newbackup1, and
 * backup1 serves as the key that the row updates match on. open() must be called before anything
 * else, since database stays null until then. Most updates, deleteByMid, queryAll and queryMids
 * are limited to the current user through newbackup1. queryBackup3ByMidAndBackup1 and
 * queryByBackup1 filter on their arguments only and return rows of any user.
 */
package cn.valvara.gartador.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import cn.valvara.gartador.util.AppConfig;

public final class WyDao {
	private Context context = null;
	private SQLiteDatabase database = null;
	private WyDbHelper helper;
	public WyDao(Context context) {
		this.context = context;
	}
	/**
	 * The backup3 column always starts as "未下载".
	 */
	public final long insertWy(int mid, String name, String content,
			long backup1, String backup2, String wyup, String wyupflag,
			String wyrequt, String wyread,String newbackup2, String newbackup3,String newbackup4,String newbackup5) {
		ContentValues values = new ContentValues();
		values.put("mid", mid);
		values.put("name", name);
		values.put("content", content);
		values.put("backup1", backup1);
		values.put("backup2", backup2);
		values.put("backup3", "未下载");
		values.put("wyup", wyup);
		values.put("wyupflag", wyupflag);
		values.put("wyrequt", wyrequt);
		values.put("wyread", wyread);
		values.put("newbackup1", AppConfig.getUserId());
		values.put("newbackup2", newbackup2);
		values.put("newbackup3", newbackup3);
		values.put("newbackup4", newbackup4);
		values.put("newbackup5", newbackup5);
		return database.insert("wy", null, values);
	}
	
	/**
	 * Both numbers are concatenated into the SQL text; the cursor holds just backup3 and may have
	 * several rows, from any user.
	 */
	public final Cursor queryBackup3ByMidAndBackup1(int mid,long backup1) {
		String sql = "select backup3 from wy where mid="+mid+" and backup1="+backup1;
		return database.rawQuery(sql, null);
	}

	/**
	 * Returns the same fourteen columns in the same order as queryAll, name at index 0 through
	 * newbackup5 at 13.
	 */
	public final Cursor queryByBackup1(long backup1) {
		String sql = "select name,content,mid,backup1,backup2,backup3,"
				+ "wyup,wyupflag,wyrequt,wyread,newbackup2,newbackup3,newbackup4,newbackup5 from wy where backup1="+backup1;
		return database.rawQuery(sql, null);
	}

	public final void open() {
		helper = new WyDbHelper(context);
		database = helper.getWritableDatabase();
		database.execSQL(WyDbHelper.CREATE_WY_TABLE);
	}
	/**
	 * Deletes the current user's rows with mid strictly below the argument, so deleteByMid(50)
	 * keeps mid 50 and every row of other users.
	 */
	public final void deleteByMid(int mid) {
		database.delete("wy", "mid <" + mid
				+ " and newbackup1 = ?",
				new String[] { String.valueOf(AppConfig.getUserId()) });
	}
	/**
	 * The backup1 argument is both written to the backup1 column and used to match it, so the row
	 * keeps its backup1 while id becomes its new mid.
	 */
	public final void updateWy(int id, String name,
			String content, long backup1, String backup2, String wyup,
			String wyupflag, String wyrequt, String wyread, 
			String newbackup2, String newbackup3, String newbackup4) {
		// Placeholders are filled by position: the first twelve values feed the SET list and the
		// last two feed the WHERE clause, so a new column's value must go before the trailing
		// backup1.
		Object[] bindArgs = new Object[] { id, name, content, backup1, backup2,
				wyup, wyupflag, wyrequt, wyread, newbackup2,newbackup3,newbackup4, backup1,
				AppConfig.getUserId() };
		database.execSQL(
						"update wy set "
								+ "mid=?,name=?,content =?,backup1=?,backup2=?,wyup=?,wyupflag=?,wyrequt=?,wyread=?,"
								+ "newbackup2=?,newbackup3=?,newbackup4=? "
								+ " where backup1=? and newbackup1=?",
						bindArgs);
	}
	
	/**
	 * Changes wyread only on the current user's rows carrying this backup1.
	 */
	public final void updateWyread(String wyread,long backup1) {
		Object[] bindArgs = new Object[]{wyread,backup1,AppConfig.getUserId()};
		database.execSQL (
	                "update wy set wyread=?  where backup1=? and newbackup1=?",
	                bindArgs);
	}

	public final void updateNewbackup3(String name,String newbackup3) {
		Object[] bindArgs = new Object[]{name,newbackup3,AppConfig.getUserId()};
		database.execSQL (
	                "update wy set newbackup3=? where name=? and newbackup1=?",
	                bindArgs);
	}
	/**
	 * newbackup2 goes into wyup and newbackup3 into wyupflag; the string concatenation turns a
	 * null newbackup2 into the text "null".
	 */
	public final void updateWyup(String newbackup2,String newbackup3,long backup1) {
		Object[] bindArgs = new Object[]{""+newbackup2,newbackup3,backup1,AppConfig.getUserId()};
		database.execSQL (
	                "update wy set wyup=?,wyupflag =?  where backup1=? and newbackup1=?",
	                bindArgs);
	}

	public final void updateWyupRead(String name,String up,String requt,String read) {
		Object[] bindArgs = new Object[]{up,requt,read,name,AppConfig.getUserId()};
		database.execSQL (
	                "update wy set wyup=?,wyrequt=?,wyread=?  where backup1=? and newbackup1=?",
	                bindArgs);
	}

	public final void close() {
		database.close();
		helper.close();
		System.out.println(">>>>>>>>>>>>>>>>>>>>>> CLOSE <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}
	/**
	 * id is stored as its decimal text, so 7 becomes "7" in wyrequt.
	 */
	public final void updateWyrequt(int id,long backup1) {
		Object[] bindArgs = new Object[] { ""+id ,backup1, AppConfig.getUserId()};
		database.execSQL("update wy set wyrequt=? where backup1=? and newbackup1=?",bindArgs);
	}
	/**
	 * The 500 limit is applied to backup1 values across all users before the newbackup1 filter, so
	 * the current user gets only those of their rows whose backup1 falls among those 500.
	 */
	public final Cursor queryAll() {
		String sql = "select name,content,mid,backup1,backup2,"
				+ "backup3,wyup,wyupflag,wyrequt,wyread,newbackup2,newbackup3,"
				+ "newbackup4,newbackup5 from wy where "
				+" backup1 in(select backup1 from wy order by backup1 desc limit 500)"
				+ " and newbackup1=?"+" order by backup1 desc";
		Log.d("TAG", "SQL语句:" + sql);
		return database.rawQuery(sql,
				new String[] { String.valueOf(AppConfig.getUserId()) });
	}

	/**
	 * The subquery has no limit, so this returns every row of the current user as backup3, mid,
	 * _id, highest mid first.
	 */
	public final Cursor queryMids() {
		String sql = "select backup3,mid,_id from wy where "
				+ " mid in(select mid from wy order by mid desc)"+ " and newbackup1=?"
				+ " order by mid desc";
		Log.d("TAG", "SQL语句:" + sql);
		return database.rawQuery(sql,
				new String[] { String.valueOf(AppConfig.getUserId()) });
	}


}
