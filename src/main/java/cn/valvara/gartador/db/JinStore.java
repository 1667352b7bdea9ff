/*
 * Keeps per-user records in the jin table. insertRecord stamps mine with AppConfig.getUserId(),
 * and every delete and query here filters on that id, so each user on the device sees only their
 * own rows. open must run first, because it builds the helper and the writable handle that the
 * other methods use; close releases both. saveRecord is the main writer, and in several of its
 * cases it removes a matching earlier row of the same user before inserting.
 */
package cn.valvara.gartador.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.valvara.gartador.util.AppConfig;

public final class JinStore {

	private Context context;
	/**
	 * Null until open runs, so calling any other method earlier throws NullPointerException.
	 */
	private SQLiteDatabase db = null;
	String[] columns = { "_id", "number", "phonenumber", "password" };
	private JinDbHelper helper;

	public JinStore(Context context) {
		this.context = context;
	}

	/**
	 * Returns the new row id, or -1 when SQLiteDatabase.insert fails, for example when team is
	 * null against its NOT NULL rule.
	 */
	private long insertRecord(String team, String self, String mgroup,
			String tou, String qian, String ming) {
		ContentValues values = new ContentValues();
		values.put("team", team);
		values.put("self", self);
		values.put("mgroup", mgroup);
		values.put("tou", tou);
		values.put("qian", qian);
		values.put("ming", ming);
		values.put("mine", AppConfig.getUserId());
		return db.insert("jin", null, values);
	}

	// ---opens the database---
	public void open() {
		helper = new JinDbHelper(context);
		db = helper.getWritableDatabase();
		// Repeats the helper's DDL because onCreate runs only for a new file; this restores the
		// table if the file exists without it.
		db.execSQL("create table if not EXISTS jin (_id INTEGER PRIMARY KEY , team TEXT NOT NULL, self TEXT , mgroup TEXT , tou TEXT , qian TEXT , ming TEXT ,mine TEXT );");
	}

	// ---closes the database---
	public void close() {
		db.close();
		helper.close();
		System.out.println(">>>>>>>>>>>>>>>>>>>>>> CLOSE <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}

	/**
	 * String.valueOf turns a null team into the text "null", so a null argument matches only rows
	 * holding that literal.
	 */
	public void deleteByTeam(String team) {
		db.delete("jin", "team = ? and mine = ?", new String[] {
				String.valueOf(team), String.valueOf(AppConfig.getUserId()) });
	}

	public void deleteByTeamAndGroup(String team, String group) {
		db.delete("jin", "team = ? and mine = ? and mgroup = ?",
				new String[] { String.valueOf(team),
						String.valueOf(AppConfig.getUserId()),
						String.valueOf(group) });
	}

	public void deleteByTeamGroupAndSelf(String team, String group, String self) {
		db.delete("jin", "team = ? and mine = ? and self = ? and mgroup = ?",
				new String[] { String.valueOf(team),
						String.valueOf(AppConfig.getUserId()),
						String.valueOf(self), String.valueOf(group) });
	}

	public void deleteByTeamAndSelf(String team, String self) {
		db.delete("jin", "team = ? and mine = ? and self = ?",
				new String[] { String.valueOf(team),
						String.valueOf(AppConfig.getUserId()),
						String.valueOf(self) });
	}

	/**
	 * Wipes the rows of every user, unlike deleteAll.
	 */
	public void recreateTable() {
		db.execSQL("DROP TABLE IF EXISTS jin");
		db.execSQL("create table if not EXISTS jin (_id INTEGER PRIMARY KEY , team TEXT NOT NULL, self TEXT , mgroup TEXT , tou TEXT , qian TEXT , ming TEXT ,mine TEXT );");
	}

	/**
	 * 删除当前用户的所有记录
	 */
	public void deleteAll() {
		String sql = "delete from jin where mine=?";
		db.execSQL(sql, new Object[] { String.valueOf(AppConfig.getUserId()) });
	}

	// ---retrieves the latest 10 records of the current user---
	public Cursor queryAll() {
		return db.query("jin", new String[] { "team", "self", "mgroup", "tou",
				"qian", "ming", }, "mine=?",
				new String[] { String.valueOf(AppConfig.getUserId()) },
				null, null, "_id DESC", "10");
	}

	/**
	 * Picks a path. A team containing "WF_" keeps one row per team for the user. Otherwise the
	 * cases are: a short self with mgroup "0", a short self with another non-empty mgroup, and the
	 * rest. team, self and mgroup must be non-null, since indexOf, length and equals are called on
	 * them.
	 */
	public void saveRecord(String team, String self, String mgroup, String tou,
			String qian, String ming) {
		if (team.indexOf("WF_") == -1) {
			// Example: team "T", self "1", mgroup "0" with an earlier T/1/0 row: that row is
			// deleted, and a new one is inserted whose qian and ming are the fixed texts "无签名" and
			// "无特殊名", ignoring the caller's values.
			if ((self.length() < 2) && (mgroup.equals("0"))) {
				// self.length<2和mgroup.equals("0")的话进这里
				Cursor c = db.query("jin", new String[] { "team", "self",
						"mgroup", "tou", "qian", "ming", },
						"team = ? and self= '1' and mgroup='0' and mine=?",
						new String[] { team,
								String.valueOf(AppConfig.getUserId()) },
						null, null, null, null);
				// getString is reached only after getCount confirms a row, because reading an
				// empty cursor would throw.
				c.moveToLast();
				Log.d("TAG", "长度等于:" + c.getCount());
				if (c.getCount() != 0) {

					if (team.equals(c.getString(0))) {
						Log.d("TAG", "team1");
						// team相等
						db.delete("jin", "team = ? and self = ? and mgroup = ? and mine=?",
								new String[] { team, self, mgroup,
										String.valueOf(AppConfig.getUserId()) });
						// 不输入新的签名
						insertRecord(team, self, mgroup, tou, "无签名", "无特殊名");
					} else {
						Log.d("TAG", "team2");
						insertRecord(team, self, mgroup, tou, "无签名", "无特殊名");
					}
				} else {
					Log.d("TAG","team3");
					insertRecord(team, self, mgroup, tou, "无签名", "无特殊名");
				}
				c.close();

			} else if ((self.length() < 2) && (mgroup.length() > 0)) {
				// Here mgroup is non-empty and not "0"; the caller's ming is kept while qian is
				// still forced to "无签名".
				Cursor c = db.query("jin", new String[] { "team", "self",
						"mgroup", "tou", "qian", "ming", },
						"team = ? and self= '1' and mgroup=? and mine=?",
						new String[] { team, mgroup,
								String.valueOf(AppConfig.getUserId()) },
						null, null, null, null);
				c.moveToLast();
				if (c.getCount() != 0) {
					// 存在这个分组
					if (mgroup.equals(c.getString(2))) {
						// 存在这一组
						db.delete("jin", "team = ? and self = ? and mgroup = ? and mine=?",
								new String[] { team, self, mgroup,
										String.valueOf(AppConfig.getUserId()) });
						insertRecord(team, self, mgroup, tou, "无签名", ming);
					} else {
						// 不存在这组
						insertRecord(team, self, mgroup, tou, "无签名", ming);
					}

				} else {
					insertRecord(team, self, mgroup, tou, "无签名", ming);
				}
				c.close();

			} else {
				// Covers a self of two or more characters, or an empty mgroup: all six values are
				// stored as given. The lookup requires mgroup '0', while the delete uses the
				// caller's mgroup.
				Cursor c = db.query("jin", new String[] { "team", "self",
						"mgroup", "tou", "qian", "ming", },
						"team = ? and self= ? and mgroup='0' and mine=?",
						new String[] { team, self,
								String.valueOf(AppConfig.getUserId()) },
						null, null, null, null);
				c.moveToLast();
				if (c.getCount() != 0) {
					// 存在 查是否==self
					if (self.equals(c.getString(1))) {
						// 存在这个self
						db.delete("jin", "team = ? and self = ? and mgroup = ? and mine=?",
								new String[] { team, self,
										String.valueOf(mgroup),
										String.valueOf(AppConfig.getUserId()) });
						insertRecord(team, self, mgroup, tou, qian, ming);
					} else {
						// 不存在
						insertRecord(team, self, mgroup, tou, qian, ming);
					}
				} else {
					insertRecord(team, self, mgroup, tou, qian, ming);
				}
				c.close();

			}
		} else {
			// Any existing rows for this team and user are deleted, so the team ends with just the
			// new row.
			Cursor c = db.query("jin", new String[] { "team", "self", "mgroup",
					"tou", "qian", "ming", }, "team = ? and mine=?",
					new String[] { team, String.valueOf(AppConfig.getUserId()) },
					null, null, null, null);
			c.moveToLast();

			if (c.getCount() != 0) {
				db.delete("jin", "team = ? and mine=?",
						new String[] { team, String.valueOf(AppConfig.getUserId()) });
				insertRecord(team, self, mgroup, tou, qian, ming);
			} else {
				insertRecord(team, self, mgroup, tou, qian, ming);
			}
			c.close();
		}
	}

}
