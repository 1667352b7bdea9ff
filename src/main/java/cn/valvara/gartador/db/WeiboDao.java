/*
 * Keeps list entries in two tables of weibo.db with the same shape: weibo for type "新浪微博" and
 * weibo2 for any other type, and each method picks its table with type.equals, so a null type
 * throws NullPointerException. open() must run before any other call and creates both tables if
 * they are absent. Reads take rows whose mid is among the 500 highest rows, and deleteWeiboBefore
 * trims older mids.
 */
package cn.valvara.gartador.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class WeiboDao {


	private Context context = null;
	private SQLiteDatabase database = null;
	private WeiboDbHelper helper;
	public WeiboDao(Context context) {
		this.context = context;
	}
	
	// "新浪微博" entries go to the weibo table, all others to weibo2
	public final long insertWeibo(int mid, String name, String content, long backup1,
			String backup2, String backup3, String type) {
		ContentValues values = new ContentValues();
		values.put("mid", mid);
		values.put("name", name);
		values.put("content", content);
		values.put("backup1", backup1);
		values.put("backup2", backup2);
		// A null backup3 is stored as "未下载", so rows inserted here never hold null in that column.
		if(backup3 !=null)
		values.put("backup3", backup3);
		else
		values.put("backup3", "未下载");
		values.put("backup4", type);
		if(type.equals("新浪微博"))
			return database.insert("weibo", null, values);
		else
		return database.insert("weibo2", null, values);
	}
	


	/**
	 * The subquery keeps rows whose mid is among the top 500 by mid; with 600 rows holding mids 1
	 * to 600 this returns 600 down to 101, and duplicate mids can push the count above 500.
	 * Columns come back as name, content, mid, backup1, backup2, backup3, and the caller closes
	 * the cursor.
	 */
	public final Cursor queryWeibo(String type) {
		String sql = null;
		if(type.equals("新浪微博"))
		 sql = "select name,content,mid,backup1,backup2,backup3 from weibo where "
				+ "mid in(select mid from weibo order by mid desc limit 500) "
				+ " order by mid desc";
		else
		 sql = "select name,content,mid,backup1,backup2,backup3 from weibo2 where "
				+ "mid in(select mid from weibo2 order by mid desc limit 500) "
				+ " order by mid desc";
		Log.d("TAG", "SQL语句:" + sql);
		return database.rawQuery(sql, null);
	}

	public final void open() {
		helper = new WeiboDbHelper(context);
		database = helper.getWritableDatabase();
		database.execSQL(WeiboDbHelper.CREATE_WEIBO_TABLE);
		database.execSQL(WeiboDbHelper.CREATE_WEIBO2_TABLE);
	}
	
	/**
	 * Only rows that match both mid and backup1 are changed, so two rows sharing a mid but not a
	 * backup1 keep their own backup3.
	 */
	public final void updateBackup3(int mid,long backup1,String backup3,String type) {
		if(type.equals("新浪微博")){
		Object[] bindArgs = new Object[]{backup3,mid,backup1};
		database.execSQL (
	                "update weibo set backup3=? where mid=? and backup1=?",
	                bindArgs);
		}else{
			Object[] bindArgs = new Object[]{backup3,mid,backup1};
			database.execSQL (
		                "update weibo2 set backup3=? where mid=? and backup1=?",
		                bindArgs);
		}
	}

	/**
	 * The int mid is concatenated into the WHERE clause, and the comparison is strict, so
	 * deleteWeiboBefore(100, type) keeps mid 100 and above.
	 */
	public final void deleteWeiboBefore(int mid,String type) {
		if(type.equals("新浪微博"))
		database.delete("weibo", "mid <" + mid, null);
		else
			database.delete("weibo2", "mid <" + mid, null);	
	}

	/**
	 * The subquery has no limit, so every row of the chosen table is returned, newest mid first,
	 * as backup3, mid, _id.
	 */
	public final Cursor queryBackup3(String type) {
		String sql = null;
		if(type.equals("新浪微博")){
		sql = "select backup3,mid,_id from weibo where "
				+ " mid in(select mid from weibo order by mid desc) "
				+ "order by mid desc";
		Log.d("TAG", "SQL语句:" + sql);
		}else{
			sql = "select backup3,mid,_id from weibo2 where "
					+ " mid in(select mid from weibo2 order by mid desc) "
					+ "order by mid desc";
			Log.d("TAG", "SQL语句:" + sql);
		}
		return database.rawQuery(sql, null);
	}

	public final void close() {
		database.close();
		helper.close();
		System.out.println(">>>>>>>>>>>>>>>>>>>>>> CLOSE <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}

}
