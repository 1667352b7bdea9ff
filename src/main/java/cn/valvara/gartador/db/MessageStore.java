/*
 * Reads and writes chat message rows in the messages table: inserts tag each row with the user id
 * that AppConfig holds, and queries filter by it. open must run before any other call, because it
 * creates the helper and the writable database that every insert, delete, query and update uses;
 * close releases both. Each insert fills a ContentValues, turns the "自身" sentinel into the current
 * timestamp when it is given as time and into "0" when it is given as images, and stamps self with
 * AppConfig.getUserId(). When reading that id throws, backupData reloads the login record into
 * AppConfig and the step is retried once. Each query returns the newest nums matching rows,
 * reordered oldest first, as a raw cursor that the caller must close.
 */
package cn.valvara.gartador.db;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.util.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MessageStore {
	/**
	 * Builds the helper in open and the LoginStore in backupData; backupData also casts it to
	 * Activity.
	 */
	private Context context;

	/**
	 * Null until open runs; every data method dereferences it.
	 */
	private SQLiteDatabase database = null;
	private MessageDbHelper dbHelper;

	/**
	 * Only keeps the context; no database is opened until open is called.
	 */
	public MessageStore(Context context) {
		this.context = context;
	}

    /**
     * Uses the device's default time zone; the zero-padded yyyy-MM-dd HH:mm:ss text sorts as
     * strings in the same order as the times it encodes.
     */
    private static String currentTimestamp() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(currentTime);
	}

	/**
	 * Refills AppConfig from the login table so that a retried getUserId can succeed. The cursor
	 * is registered with the Activity while it is in use, then unregistered and closed in finally,
	 * together with the LoginStore. Any exception, including a ClassCastException when context is
	 * not an Activity, is caught and dropped, so the caller's retry sees whatever AppConfig holds
	 * afterwards.
	 */
	private void backupData() {
		try {
			Log.d("tag", "backupdata");
			LoginStore loginstore = new LoginStore(context);
			loginstore.open();
			Cursor cursor = null;
			try {
			cursor = loginstore.queryAll();
			((Activity) context).startManagingCursor(cursor);

			// Only the last row of queryAll's result is copied; with no rows nothing is set, but
			// loadAccount still runs.
			if (cursor.moveToLast()) {
				AppConfig.setSysAddress(cursor.getString(0));
				// Column 1 feeds two settings, through CodeCipher.encodeOrNull for the role and
				// unchanged for the user id; the next pair handles column 2 the same way for phone
				// number and province.
				AppConfig.setUserRole(CodeCipher.encodeOrNull(cursor.getString(1)));
				AppConfig.setUserId(cursor.getString(1));
				AppConfig.setPhoneNumber(CodeCipher.encodeOrNull(cursor.getString(2)));
				AppConfig.setProvince(cursor.getString(2));
				AppConfig.setBgPath(cursor.getString(3));
				AppConfig.setCity(cursor.getString(4));
				AppConfig.setIdenCode(cursor.getString(5));
				AppConfig.setIdenArray(cursor.getString(6));
				AppConfig.setNickname(cursor.getString(8));

				AppConfig.setEmail(cursor.getString(9));
				
				AppConfig.setHeadText(cursor.getString(10));
			}
			// Runs after the setters and inside the try, so it sees the values just copied.
			AppConfig.loadAccount(context);
			} finally {
			if (cursor != null) {
				((Activity) context).stopManagingCursor(cursor);
				cursor.close();
			}
			loginstore.close();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Closes the database first and then the helper; calling this before open throws a
	 * NullPointerException because both fields are still null.
	 */
	public final void close() {
		database.close();
		dbHelper.close();
		System.out.println(">>>>>>>>>>>>>>>>>>>>>> CLOSE <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}

	
	
	/**
	 * Column names of the table built in open and in MessageDbHelper; many methods below also
	 * spell these names as literals, so a rename must touch both.
	 */
	private static final String TABLE_MESSAGES = "messages";
	private static final String COL_CONTENT = "content";
	private static final String COL_COME = "come";
	private static final String COL_GROUPNAME = "groupname";
	private static final String COL_GROUPPERSON = "groupperson";
	private static final String COL_TYPES = "types";
	private static final String COL_TIME = "time";
	private static final String COL_SELF = "self";
	private static final String COL_SIMPERSON = "simperson";
	private static final String COL_IMAGES = "images";
	private static final String COL_MGROUP = "mgroup";
	private static final String COL_UPTAG = "uptag";
	private static final String COL_MSG = "msg";
	private static final String COL_URLENGTH = "urlength";
	private static final String COL_BACKUP1 = "backup1";
	private static final String COL_POSITION = "position";

	String[] systemColumns = { COL_CONTENT, COL_COME, COL_TIME, COL_SELF,
			COL_GROUPNAME, COL_TYPES, COL_IMAGES, COL_SIMPERSON, COL_UPTAG,
			COL_MSG, COL_URLENGTH };

	String[] groupColumns = { COL_CONTENT, COL_COME, COL_TIME, COL_SELF,
			COL_GROUPPERSON, COL_TYPES, COL_IMAGES, COL_SIMPERSON, COL_UPTAG,
			COL_MSG, COL_URLENGTH, "image" };

	String[] groupPersonImageColumns = { COL_CONTENT, COL_COME, COL_TIME,
			COL_SELF, COL_GROUPPERSON, COL_TYPES, COL_IMAGES, COL_SIMPERSON,
			COL_UPTAG, COL_MSG, COL_URLENGTH, "image" };

	String[] updateColumns = { COL_CONTENT, COL_IMAGES, COL_UPTAG, COL_MSG,
			COL_URLENGTH };

	/**
	 * Stores a system notice under the fixed groupname "JustForSystem", with an empty groupperson
	 * and mgroup "0", which are the values querySystemMessages filters on. Returns the new row id,
	 * or -1 when SQLiteDatabase.insert fails, for example when a NOT NULL column such as content
	 * gets null.
	 */
	public final long insertSystemMessage(String content, String come,
			String simperson, String types, String uptag, String msg,
			long urlength, String time, String images, String position,
			int backup1, String backup2) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(COL_CONTENT, content);
		initialValues.put("come", come);
		initialValues.put("groupname", "JustForSystem");
		initialValues.put("groupperson", "");
		initialValues.put("types", types);
		// time must not be null, because equals is called on it; "自身" asks for the current time,
		// and any other value is stored as given.
		if (time.equals("自身")) {

			time = currentTimestamp();
			initialValues.put("time", time);
		} else {
			initialValues.put("time", time);
		}

		// If reading the user id throws, backupData reloads AppConfig; the second call is outside
		// the try, so a second failure reaches the caller.
		try {
			initialValues.put("self", AppConfig.getUserId());
		} catch (Exception e) {
			backupData();
			initialValues.put("self", AppConfig.getUserId());
		}
		initialValues.put("mgroup", "0");
		initialValues.put("simperson", simperson);
		
		// images must not be null either; "自身" is stored as "0".
		if(images.equals("自身")){
			initialValues.put("images", "0");
		}else{
			initialValues.put("images", images);
		}
		initialValues.put("uptag", uptag);
		initialValues.put("msg", msg);
		// urlength and backup1 are numbers put into TEXT columns, so SQLite's text affinity stores
		// them as text, e.g. 1024 becomes '1024'.
		initialValues.put("urlength", urlength);
		initialValues.put("position", position);
		initialValues.put("backup1", backup1);
		initialValues.put("backup2", backup2);

		return database.insert("messages", null, initialValues);
	}

	/**
	 * Same as insertSystemMessage except that the caller chooses groupname; groupperson stays
	 * empty and mgroup stays "0", matching what queryGroupMessages selects.
	 */
	public final long insertGroupMessage(String content, String come,
			String groupname, String simperson, String types, String uptag,
			String msg, long urlength, String time, String images,
			String position, int backup1, String backup2) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(COL_CONTENT, content);
		initialValues.put("come", come);
		initialValues.put("groupname", groupname);
		initialValues.put("groupperson", "");
		initialValues.put("types", types);
		if (time.equals("自身")) {

			time = currentTimestamp();
			initialValues.put("time", time);
		} else {
			initialValues.put("time", time);
		}

		try {
			initialValues.put("self", AppConfig.getUserId());
		} catch (Exception e) {
			backupData();
			initialValues.put("self", AppConfig.getUserId());
		}
		initialValues.put("mgroup", "0");
		initialValues.put("simperson", simperson);
		if(images.equals("自身")){
			initialValues.put("images", "0");
		}else{
			initialValues.put("images", images);
		}
		initialValues.put("uptag", uptag);
		initialValues.put("msg", msg);
		initialValues.put("urlength", urlength);
		initialValues.put("position", position);
		initialValues.put("backup1", backup1);
		initialValues.put("backup2", backup2);

		return database.insert("messages", null, initialValues);
	}

	/**
	 * Group row with a named sender in groupperson and a caller-chosen mgroup; simperson is fixed
	 * to "1", the value that deleteGroupMessagesByMgroup and queryGroupMessagesByMgroup require.
	 */
	public final long insertGroupMessageWithMgroup(String content,
			String come, String groupname, String groupperson, String types,
			String mgroup, String uptag, String msg, long urlength,
			String time, String images, String position, int backup1,
			String backup2) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(COL_CONTENT, content);
		initialValues.put("come", come);
		initialValues.put("groupname", groupname);
		initialValues.put("groupperson", groupperson);
		initialValues.put("types", types);
		if (time.equals("自身")) {

			time = currentTimestamp();
			initialValues.put("time", time);
		} else {
			initialValues.put("time", time);
		}

		try {
			initialValues.put("self", AppConfig.getUserId());
		} catch (Exception e) {
			backupData();
			initialValues.put("self", AppConfig.getUserId());
		}
		if(images.equals("自身")){
			initialValues.put("images", "0");
		}else{
			initialValues.put("images", images);
		}
		initialValues.put("mgroup", mgroup);
		initialValues.put("simperson", "1");
		initialValues.put("uptag", uptag);
		initialValues.put("msg", msg);
		initialValues.put("urlength", urlength);
		initialValues.put("position", position);
		initialValues.put("backup1", backup1);
		initialValues.put("backup2", backup2);

		return database.insert("messages", null, initialValues);
	}

	/**
	 * Like insertGroupMessage but without urlength and backup1 parameters; both columns get 0,
	 * stored as text '0'.
	 */
	public final long insertDefaultGroupMessage(String content, String come,
			String groupname, String simperson, String types, String uptag,
			String msg, String time, String images, String position,
			String backup2) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(COL_CONTENT, content);
		initialValues.put("come", come);
		initialValues.put("groupname", groupname);
		initialValues.put("groupperson", "");
		initialValues.put("types", types);
		if (time.equals("自身")) {

			time = currentTimestamp();
			initialValues.put("time", time);
		} else {
			initialValues.put("time", time);
		}

		try {
			initialValues.put("self", AppConfig.getUserId());
		} catch (Exception e) {
			backupData();
			initialValues.put("self", AppConfig.getUserId());
		}
		initialValues.put("mgroup", "0");
		initialValues.put("simperson", simperson);
		if(images.equals("自身")){
			initialValues.put("images", "0");
		}else{
			initialValues.put("images", images);
		}
		initialValues.put("uptag", uptag);
		initialValues.put("msg", msg);
		initialValues.put("urlength", 0L);
		initialValues.put("position", position);
		initialValues.put("backup1", 0);
		initialValues.put("backup2", backup2);
		return database.insert("messages", null, initialValues);
	}

	/**
	 * Deletes one owner's rows in one group whose simperson is '1' and whose mgroup is '0', and
	 * returns the count SQLiteDatabase.delete reports. Arguments pass through String.valueOf, so a
	 * null becomes the string "null" rather than SQL NULL.
	 */
	public final int deleteSystemMessages(String self, String groupname) {
		return database.delete(TABLE_MESSAGES, "self=?"
				+ " and groupname=? and simperson='" + "1"
				+ "'and " + COL_MGROUP + "='" + "0" + "'",
				new String[] { String.valueOf(self), String.valueOf(groupname) });
	}

	/**
	 * Same filter, but simperson is a bound argument instead of being fixed to '1'.
	 */
	public final int deleteGroupMessages(String self, String groupname,
			String simperson) {
		return database.delete(TABLE_MESSAGES, "self=?"
				+ " and groupname=? and simperson=?"
				+ " and " + COL_MGROUP + "='" + "0" + "'",
				new String[] { String.valueOf(self), String.valueOf(groupname),
						String.valueOf(simperson) });
	}

	/**
	 * Removes the simperson '1' rows of one mgroup within a group, the combination that
	 * insertGroupMessageWithMgroup writes.
	 */
	public final int deleteGroupMessagesByMgroup(String self, String groupname,
			String mgroup) {
		return database.delete(TABLE_MESSAGES, "self=?"
				+ " and groupname=? and simperson='" + "1"
				+ "'and " + COL_MGROUP + "=?",
				new String[] { String.valueOf(self), String.valueOf(groupname),
						String.valueOf(mgroup) });
	}

	/**
	 * Returns up to nums "JustForSystem" rows for the current user and the given simperson, in
	 * ascending _id order: the inner select takes the newest nums ids and the outer select
	 * reorders them. For ids 1 to 10 and nums 3, the inner select yields 10, 9, 8 and the cursor
	 * reads 8, 9, 10. nums is concatenated into the SQL; 0 gives an empty cursor and a negative
	 * value removes the limit in SQLite.
	 */
	public final Cursor querySystemMessages(String simperson, int nums) {
		Cursor cursor = null;

		try {
			String[] args = { String.valueOf(AppConfig.getUserId()),
					String.valueOf(simperson) };
			// This list fixes the cursor's column order, with content at index 0 through backup2
			// at index 13.
			String sql = "select content,come,time,self,groupperson,types,images,simperson,uptag,msg,urlength,position,backup1,backup2"
					+ " from messages " + "where _id in(" + "select _id from "
					+ "messages where groupname='JustForSystem'"
					+ " and  self=?"
					+ " and  simperson=? and  mgroup='0'"
					+ " order by _id desc limit 0," + nums
					+ ") order by _id asc";
			Log.d("TAG", "SQL语句:" + sql);
			cursor = database.rawQuery(sql, args);

		} catch (Exception e) {
			// After a first failure the error is logged and passed to AppConfig.writeErrorLog,
			// AppConfig is reloaded, and the same query is rebuilt outside any try, so a second
			// failure reaches the caller.
			Log.e("error", e.toString() + ":", e);
			AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
			backupData();
			String[] args = { String.valueOf(AppConfig.getUserId()),
					String.valueOf(simperson) };
			String sql = "select content,come,time,self,groupperson,types,images,simperson,uptag,msg,urlength,position,backup1,backup2"
					+ " from messages " + "where _id in(" + "select _id from "
					+ "messages where groupname='JustForSystem'"
					+ " and  self=?"
					+ " and  simperson=? and  mgroup='0'"
					+ " order by _id desc limit 0," + nums
					+ ") order by _id asc";
			Log.d("TAG", "SQL语句:" + sql);
			cursor = database.rawQuery(sql, args);
		}

		return cursor;
	}

	/**
	 * Same newest-nums-then-ascending pattern for one group and one simperson; args are ordered
	 * groupname, user id, simperson to match the three placeholders.
	 */
	public final Cursor queryGroupMessages(String groupname, String simperson,
			int nums) {
		Cursor cursor = null;

		try {
			String[] args = { String.valueOf(groupname),
					String.valueOf(AppConfig.getUserId()),
					String.valueOf(simperson) };
			String sql = "select content,come,time,self,groupperson,types,images,simperson,uptag,msg,urlength,position,backup1,backup2"
					+ " from messages "
					+ "where _id in("
					+ "select _id from "
					+ "messages where groupname=?"
					+ " and  self=?"
					+ " and  simperson=?"
					+ " and  " + COL_MGROUP + "='0'" + " order by _id desc"
					+ " limit 0," + nums + ") order by _id asc";
			Log.d("TAG", "SQL语句:" + sql);
			cursor = database.rawQuery(sql, args);

		} catch (Exception e) {
			// Unlike querySystemMessages, this retry logs nothing before reloading AppConfig.
			backupData();
			String[] args = { String.valueOf(groupname),
					String.valueOf(AppConfig.getUserId()),
					String.valueOf(simperson) };
			String sql = "select content,come,time,self,groupperson,types,images,simperson,uptag,msg,urlength,position,backup1,backup2"
					+ " from messages "
					+ "where _id in("
					+ "select _id from "
					+ "messages where groupname=?"
					+ " and  self=?"
					+ " and  simperson=?"
					+ " and  " + COL_MGROUP + "='0'" + " order by _id desc"
					+ " limit 0," + nums + ") order by _id asc";
			Log.d("TAG", "SQL语句:" + sql);
			cursor = database.rawQuery(sql, args);
		}

		return cursor;
	}

	/**
	 * Like queryGroupMessages, but simperson is fixed to '1' in the SQL text rather than bound, so
	 * args has only two entries.
	 */
	public final Cursor queryGroupMessagesRecent(String groupname, int nums) {
		Cursor cursor = null;

		try {
			String[] args = { String.valueOf(groupname),
					String.valueOf(AppConfig.getUserId()) };
			String sql = "select content,come,time,self,groupperson,types,images,simperson,uptag,msg,urlength,position,backup1,backup2"
					+ " from messages "
					+ "where _id in("
					+ "select _id from "
					+ "messages where groupname=?"
					+ " and  self=?"
					+ " and  " + COL_SIMPERSON + "='" + "1" + "' and  "
					+ COL_MGROUP + "='0'" + " order by _id desc"
					+ " limit 0," + nums + ") order by _id asc";
			Log.d("TAG", "SQL语句:" + sql);
			cursor = database.rawQuery(sql, args);

		} catch (Exception e) {
			backupData();
			Log.e("error", e.toString() + ":", e);
			AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
			String[] args = { String.valueOf(groupname),
					String.valueOf(AppConfig.getUserId()) };
			String sql = "select content,come,time,self,groupperson,types,images,simperson,uptag,msg,urlength,position,backup1,backup2"
					+ " from messages "
					+ "where _id in("
					+ "select _id from "
					+ "messages where groupname=?"
					+ " and  self=?"
					+ " and  " + COL_SIMPERSON + "='" + "1" + "' and  "
					+ COL_MGROUP + "='0'" + " order by _id desc"
					+ " limit 0," + nums + ") order by _id asc";
			Log.d("TAG", "SQL语句:" + sql);
			cursor = database.rawQuery(sql, args);
		}

		return cursor;
	}

	/**
	 * Selects a group's simperson '1' rows within one mgroup; args are ordered groupname, user id,
	 * mgroup.
	 */
	public final Cursor queryGroupMessagesByMgroup(String groupname,
			String mgroup, int nums) {
		Cursor cursor = null;

		try {
			String[] args = { String.valueOf(groupname),
					String.valueOf(AppConfig.getUserId()),
					String.valueOf(mgroup) };
			String sql = "select content,come,time,self,groupperson,types,images,simperson,uptag,msg,urlength,position,backup1,backup2"
					+ " from messages "
					+ "where _id in("
					+ "select _id from "
					+ "messages where groupname=?"
					+ " and  self=?"
					+ " and  "
					+ COL_SIMPERSON
					+ "='"
					+ "1"
					+ "' and  "
					+ COL_MGROUP
					+ "=?"
					+ " order by _id desc"
					+ " limit 0,"
					+ nums
					+ ") order by _id asc";
			Log.d("TAG", "SQL语句:" + sql);
			cursor = database.rawQuery(sql, args);

		} catch (Exception e) {
			backupData();
			String[] args = { String.valueOf(groupname),
					String.valueOf(AppConfig.getUserId()),
					String.valueOf(mgroup) };
			String sql = "select content,come,time,self,groupperson,types,images,simperson,uptag,msg,urlength,position,backup1,backup2"
					+ " from messages "
					+ "where _id in("
					+ "select _id from "
					+ "messages where groupname=?"
					+ " and  self=?"
					+ " and  simperson='"
					+ "1"
					+ "' and  "
					+ COL_MGROUP
					+ "=?"
					+ " order by _id desc" + " limit 0," + nums
					+ ") order by _id asc";
			Log.d("TAG", "SQL语句:" + sql);
			cursor = database.rawQuery(sql, args);
		}

		return cursor;
	}

	/**
	 * Must come before every other method. getWritableDatabase triggers MessageDbHelper.onCreate
	 * or onUpgrade as needed, and the create-if-not-exists statement after it does nothing when
	 * the table already exists and creates it when it is missing. Each call builds a new helper
	 * and overwrites both fields.
	 */
	public final void open() {
		dbHelper = new MessageDbHelper(context);
		database = dbHelper.getWritableDatabase();

		database.execSQL("create table if not EXISTS messages (_id INTEGER PRIMARY KEY,"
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
				+ "backup4 TEXT,"
				+ "backup5 TEXT,"
				+ "backup6 TEXT" + ");");

	}

	/**
	 * Drops every stored message of all users and rebuilds the table with the same schema as open;
	 * open must have run first.
	 */
	public final void recreateTable() {
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGES);
		database.execSQL("create table if not EXISTS " + TABLE_MESSAGES
				+ " (" + ""
				+ "_id INTEGER PRIMARY KEY," + "content TEXT  NOT NULL,"
				+ "come TEXT NOT NULL," + "groupname TEXT NOT NULL,"
				+ "groupperson TEXT NOT NULL," + "types TEXT NOT NULL,"
				+ "images TEXT ," + "time TEXT NOT NULL,"
				+ "self TEXT NOT NULL," + "simperson TEXT," + "mgroup TEXT,"
				+ "uptag TEXT,"
				+ "msg TEXT,"
				+ "urlength TEXT," 
			    + "position TEXT,"
			    + "backup1 TEXT," +
				"backup2 TEXT,"+
				"backup3 TEXT," +
				"backup4 TEXT," +
				"backup5 TEXT," +
				"backup6 TEXT"+
				");");
	}

	/**
	 * Same shape as insertSystemMessage, but with the fixed groupname "business", which is what
	 * queryBusinessMessages reads.
	 */
	public final long insertBusinessMessage(String content, String come,
			String simperson, String types, String uptag, String msg,
			long urlength, String time, String images, String position,
			int backup1, String backup2) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(COL_CONTENT, content);
		initialValues.put("come", come);
		initialValues.put("groupname", "business");
		initialValues.put("groupperson", "");
		initialValues.put("types", types);
		if (time.equals("自身")) {

			time = currentTimestamp();
			initialValues.put("time", time);
		} else {
			initialValues.put("time", time);
		}

		try {
			initialValues.put("self", AppConfig.getUserId());
		} catch (Exception e) {
			backupData();
			initialValues.put("self", AppConfig.getUserId());
		}
		initialValues.put("mgroup", "0");
		initialValues.put("simperson", simperson);
		if(images.equals("自身")){
			initialValues.put("images", "0");
		}else{
			initialValues.put("images", images);
		}
		initialValues.put("uptag", uptag);
		initialValues.put("msg", msg);
		initialValues.put("urlength", urlength);
		initialValues.put("position", position);
		initialValues.put("backup1", backup1);
		initialValues.put("backup2", backup2);

		return database.insert("messages", null, initialValues);
	}

	/**
	 * groupname and groupperson come from the caller, with simperson fixed to "1" and mgroup to
	 * "0", so these rows also match queryGroupMessagesRecent and queryGroupMessagesByMgroup with
	 * mgroup "0".
	 */
	public final long insertBusinessMessageWithGroupPerson(String content,
			String come, String groupname, String groupperson, String types,
			String uptag, String msg, long urlength, String time,
			String images, String position, int backup1, String backup2) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(COL_CONTENT, content);
		initialValues.put("come", come);
		initialValues.put("groupname", groupname);
		initialValues.put("groupperson", groupperson);
		initialValues.put("types", types);
		if (time.equals("自身")) {

			time = currentTimestamp();
			initialValues.put("time", time);
		} else {
			initialValues.put("time", time);
		}

		try {
			initialValues.put("self", AppConfig.getUserId());
		} catch (Exception e) {
			backupData();
			initialValues.put("self", AppConfig.getUserId());
		}
		initialValues.put("mgroup", "0");
		if(images.equals("自身")){
			initialValues.put("images", "0");
		}else{
			initialValues.put("images", images);
		}
		initialValues.put("simperson", "1");

		initialValues.put("uptag", uptag);
		initialValues.put("msg", msg);
		initialValues.put("urlength", urlength);
		initialValues.put("position", position);
		initialValues.put("backup1", backup1);
		initialValues.put("backup2", backup2);

		return database.insert("messages", null, initialValues);
	}

	/**
	 * Mirror of querySystemMessages with groupname 'business', including logging before the retry.
	 */
	public final Cursor queryBusinessMessages(String simperson, int nums) {
		Cursor cursor = null;

		try {
			String[] args = { String.valueOf(AppConfig.getUserId()),
					String.valueOf(simperson) };
			String sql = "select content,come,time,self,groupperson,types,images,simperson,uptag,msg,urlength,position,backup1,backup2"
					+ " from messages " + "where _id in(" + "select _id from "
					+ "messages where groupname='business'"
					+ " and  self=?"
					+ " and  simperson=? and  mgroup='0'"
					+ " order by _id desc limit 0," + nums
					+ ") order by _id asc";
			Log.d("TAG", "SQL语句:" + sql);
			cursor = database.rawQuery(sql, args);

		} catch (Exception e) {
			Log.e("error", e.toString() + ":", e);
			AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
			backupData();
			String[] args = { String.valueOf(AppConfig.getUserId()),
					String.valueOf(simperson) };
			String sql = "select content,come,time,self,groupperson,types,images,simperson,uptag,msg,urlength,position,backup1,backup2"
					+ " from messages " + "where _id in(" + "select _id from "
					+ "messages where groupname='business'"
					+ " and  self=?"
					+ " and  simperson=? and  mgroup='0'"
					+ " order by _id desc limit 0," + nums
					+ ") order by _id asc";
			Log.d("TAG", "SQL语句:" + sql);
			cursor = database.rawQuery(sql, args);
		}

		return cursor;
	}

	/**
	 * Rewrites uptag from "0" to "2" on every row of the table, for all users; rows with any other
	 * uptag are untouched.
	 */
	public final void resetUptag() {
		ContentValues contentValues = new ContentValues();
		contentValues.put(COL_UPTAG, "2");
		database.update(TABLE_MESSAGES, contentValues,
				COL_UPTAG + "='" + "0" + "'", null);
	}

	/**
	 * Matches on content and position together, so every row sharing that pair changes; nothing is
	 * returned, so the caller cannot see how many rows matched.
	 */
	public final void updateUptagByPosition(String content, String uptag,
			String position) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(COL_UPTAG, uptag);
		database.update(TABLE_MESSAGES, contentValues,
				COL_CONTENT + "=? and " + COL_POSITION + "=?",
				new String[] { String.valueOf(content), String.valueOf(position) });
	}

	/**
	 * Only rows whose come is '1' change; position is bound without String.valueOf, and Android
	 * rejects a null bind value with an IllegalArgumentException.
	 */
	public final void updateUptagByPositionCome(String position, String uptag) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(COL_UPTAG, uptag);
		database.update(TABLE_MESSAGES, contentValues, COL_POSITION + "=? and "
				+ COL_COME + "='1'", new String[] { position });
	}
	
	/**
	 * Replaces content on every row whose msg equals the given value, across all users.
	 */
	public final void updateContentByMsg(String content,String msg) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(COL_CONTENT, content);
		database.update(TABLE_MESSAGES, contentValues, COL_MSG + "=?",
				new String[] { String.valueOf(msg) });
	}
	
	/**
	 * 通过内容更新UrLength
	 * @param content
	 * @param urlength
	 */
	public final void updateUrlength(String content, long urlength) {
		// Every row with that exact content is updated, and the long is stored as text.
		ContentValues contentValues = new ContentValues();
		contentValues.put(COL_URLENGTH, urlength);
		database.update(TABLE_MESSAGES, contentValues, COL_CONTENT + "=?",
				new String[] { String.valueOf(content) });
	}

	public final void updateBackup1(String content, int backup1,String position) {
		// content and position together select the rows, as in updateUptagByPosition.
		ContentValues contentValues = new ContentValues();
		contentValues.put(COL_BACKUP1, backup1);
		database.update(TABLE_MESSAGES, contentValues, COL_CONTENT + "=? and "
				+ COL_POSITION + "=?",
				new String[] { String.valueOf(content), String.valueOf(position) });
	}

	/**
	 * A downloaded voice or video file: the row with this position gets the local path as content
	 * and the duration in seconds as backup1.
	 */
	public final void updateVoiceFile(String path, int duration, String position) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(COL_CONTENT, path);
		contentValues.put(COL_BACKUP1, duration);
		// Matched by position alone, so all rows sharing a position get the same path and
		// duration.
		database.update(TABLE_MESSAGES, contentValues, COL_POSITION + "=?",
				new String[] { String.valueOf(position) });
	}
}
