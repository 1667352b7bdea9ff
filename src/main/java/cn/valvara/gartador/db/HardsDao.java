/*
 * Reads and writes the hards table in hards.db, one row per stored account with its background and
 * backup3 settings. open() must come first: it creates the helper, stores a writable database in
 * the shared field and creates the table if absent, and every other method uses that field.
 * Updates target the row whose phonenumber equals AppConfig.getUserId() and whose password equals
 * AppConfig.getProvince(). recreateTable() empties the table by dropping and recreating it, while
 * dropTable() only drops it.
 */
package cn.valvara.gartador.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.valvara.gartador.util.AppConfig;

public final class HardsDao
{
	private  HardsDbHelper dbHelper;
	private  SQLiteDatabase database;
	 private Context context = null;

	 /**
	  * Projection for queryByPhone; it leaves out phonenumber, password, type and custom.
	  */
	 String columns[] = new String[] { "_id", "number","bg_main","bg_chat","backup3" };
	
	public HardsDao(Context context)
	{
		database = null;
		this.context = context;
	}
	/**
	 * Inserts one row and returns its id. number and type go into NOT NULL columns, so a null in
	 * either makes insert return -1 instead of a row id.
	 */
	public final long insertHards(String number,String phonenumber,String password,String type,String custom,String bg_main,String bg_chat,String backup3)
    {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("phonenumber",phonenumber);
        values.put("password",password);
        values.put("type",type);
        values.put("custom",custom);
        try
        {
        values.put("bg_main",bg_main);
        }
        catch (Exception e) 
        {
        	values.put("bg_main","0");
		}
        try
        {
        values.put("bg_chat",bg_chat);
        }
        catch (Exception e) 
        {
        	values.put("bg_chat","0");
		}
        values.put("backup3", backup3);
        return database.insert("hards", null, values);
    }
	
	 /**
	  * Matches phonenumber by exact text; the caller must close the returned cursor.
	  */
	 public final Cursor queryByPhone(String phone){
			return database.query("hards", columns, "phonenumber=?", new String[] {String.valueOf(phone)}, null, null, null);
		   }
		   
	
	public final void open()
	{
		dbHelper = new HardsDbHelper(context);
		database = dbHelper.getWritableDatabase();
		database.execSQL("create table if not EXISTS hards(_id INTEGER PRIMARY KEY,number TEXT  NOT NULL,phonenumber TEXT,password TEXT,type TEXT NOT NULL,custom TEXT,bg_main TEXT,bg_chat TEXT,backup3 TEXT);");
	}
	
	/**
	 * Sets both background columns on the current account's row. If no row matches the id and
	 * province pair, nothing changes.
	 */
	public final void updateBackground(String main, String chat) {
		ContentValues values = new ContentValues();
		values.put("bg_main", main);
		values.put("bg_chat", chat);
		database.update("hards", values, "phonenumber=? and password=?", new String[] {String.valueOf(AppConfig.getUserId()), String.valueOf(AppConfig.getProvince())});
	}
	
	public final void close()
	{
		database.close();
		dbHelper.close();
		System.out.println(">>>>>>>>>>>>>>>>>>>>>> CLOSE <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}
	


	   /**
	    * Stores the given text in backup3 of the current account's row, using the same row match
	    * as updateBackground.
	    */
	   public final void updateBackup3(String exception) {  
	        ContentValues values = new ContentValues();  
	        values.put("backup3", exception);  
	        database.update("hards", values, "phonenumber=? and password=?", new String[] {String.valueOf(AppConfig.getUserId()), String.valueOf(AppConfig.getProvince())});
	   }
	   
	   public final void recreateTable()
	    {
	        database.execSQL("DROP TABLE IF EXISTS hards");
			database.execSQL("create table if not EXISTS hards(_id INTEGER PRIMARY KEY,number TEXT  NOT NULL,phonenumber TEXT,password TEXT,type TEXT NOT NULL,custom TEXT,bg_main TEXT,bg_chat TEXT,backup3 TEXT);");
	    }
	   
	 /**
	  * Returns every row with no filter or ordering, including password and backup3.
	  */
	 public final Cursor queryAll()
	   {
		    String columns[] = new String[] { "phonenumber","password","type","custom","number", "bg_main","bg_chat","backup3" };
		   return database.query("hards", columns, null,null, null, null, null, null);
	   }
	 
		/**
		 * Returns true when the drop ran without SQLException. After that the table stays missing
		 * until recreateTable() or another open() creates it again.
		 */
		public final boolean dropTable(){
			boolean result = false;
			try {
				database.execSQL("DROP TABLE IF EXISTS hards");
				result = true;
			} catch (SQLException e) {
				result = false;
			}
			return result;
		}
}
