/*
 * Wraps the loginid table of saved login entries. open builds the helper and the writable handle
 * the other methods need, and insertLogin adds a full row. The two update methods rewrite fields
 * on rows selected by AppConfig values, and queryAll returns every row without filtering.
 * recreateTable and dropTable both remove the table; after dropTable, the table is back only once
 * open or recreateTable runs its DDL again.
 */
package cn.valvara.gartador.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.valvara.gartador.util.AppConfig;

public final class LoginStore {

	private Context context;
	private SQLiteDatabase db = null;
	String[] columns = { "_id", "number", "phonenumber", "password" };
	private LoginDbHelper helper;

	public LoginStore(Context context) {
		this.context = context;
	}

	/**
	 * Returns the new row id, or -1 when SQLiteDatabase.insert fails, for example when number,
	 * type, teamlist, teamimg or teamservice is null.
	 */
	public long insertLogin(String number, String phonenumber,
			String password, String loginname, String type, String teamlist,
			String teamimg, String teamservice, String custom,
			String bg_main, String bg_chat, String backup3) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("number", number);
		initialValues.put("phonenumber", phonenumber);
		initialValues.put("password", password);
		initialValues.put("loginname", loginname);
		initialValues.put("type", type);
		initialValues.put("teamlist", teamlist);
		initialValues.put("teamimg", teamimg);
		initialValues.put("teamservice", teamservice);
		initialValues.put("custom", custom);
		initialValues.put("bg_main", bg_main);
		initialValues.put("bg_chat", bg_chat);
		initialValues.put("backup3", backup3);
		return db.insert("loginid", null, initialValues);
	}

	// ---opens the database---
	public void open() {
		helper = new LoginDbHelper(context);
		db = helper.getWritableDatabase();
		db.execSQL("create table if not EXISTS loginid (_id INTEGER PRIMARY KEY,number TEXT  NOT NULL,phonenumber TEXT,password TEXT,loginname TEXT,type TEXT NOT NULL,teamlist TEXT NOT NULL,teamimg TEXT NOT NULL,teamservice TEXT NOT NULL,custom TEXT,bg_main TEXT,bg_chat TEXT,backup3 TEXT );");
	}

	/**
	 * Targets rows whose phonenumber equals AppConfig.getUserId() and whose password equals
	 * AppConfig.getProvince(). If no row matches, nothing changes and no error is raised.
	 */
	public void updateBackup(String backup3) {
		ContentValues c = new ContentValues();
		c.put("backup3", backup3);
		db.update("loginid", c, "phonenumber=? and password=?", new String[] {
				String.valueOf(AppConfig.getUserId()),
				String.valueOf(AppConfig.getProvince()) });
	}
	
	public void updateBackgrounds(String bg_main, String bg_chat) {
		ContentValues c = new ContentValues();
		c.put("bg_main", bg_main);
		c.put("bg_chat", bg_chat);
		db.update("loginid", c, "phonenumber=? and password=?", new String[] {
				String.valueOf(AppConfig.getUserId()),
				String.valueOf(AppConfig.getProvince()) });
	}
	
	// ---closes the database---
	public void close() {
		db.close();
		helper.close();
		System.out.println(">>>>>>>>>>>>>>>>>>>>>> CLOSE <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}

	public void recreateTable() {
		db.execSQL("DROP TABLE IF EXISTS loginid");
		db.execSQL("create table if not EXISTS loginid (_id INTEGER PRIMARY KEY,number TEXT  NOT NULL,phonenumber TEXT,password TEXT,loginname TEXT,type TEXT NOT NULL,teamlist TEXT NOT NULL,teamimg TEXT NOT NULL,teamservice TEXT NOT NULL,custom TEXT,bg_main TEXT,bg_chat TEXT,backup3 TEXT );");
	}

	public Cursor queryAll() {
		// Has no user filter or ordering, so callers get every saved row. Cursor column 0 is
		// number and column 10 is backup3.
		return db.query("loginid", new String[] { "number", "phonenumber",
				"password", "loginname", "teamlist", "teamimg", "teamservice",
				"custom", "bg_main", "bg_chat", "backup3", }, null, null, null,
				null, null, null);
	}

	/**
	 * Returns false instead of throwing when the drop fails. Afterwards, calls that touch loginid
	 * fail until open or recreateTable creates the table again.
	 */
	public boolean dropTable() {
		try {
			db.execSQL("DROP TABLE IF EXISTS loginid");

			return true;
		} catch (SQLException e) {
			return false;
		}
	}

}
