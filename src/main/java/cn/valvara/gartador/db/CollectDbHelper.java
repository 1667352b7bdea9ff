/*
 * Manages collect.db, whose collect table holds content, type and pic entries tagged with the
 * current user id in telnumber. Alongside the framework's version 3, the constructor keeps its own
 * marker in shared preferences. Whenever that marker differs from 3, including the first
 * construction when none is stored, it drops and recreates the table. Each data method fetches the
 * writable database itself, so no separate open step is needed.
 */
package cn.valvara.gartador.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import cn.valvara.gartador.util.AppConfig;

public final class CollectDbHelper extends SQLiteOpenHelper
{

	public CollectDbHelper(Context context)
	{
		super(context, "collect.db", null, 3);
		int old = 3;
		int i;
		SharedPreferences sp = context.getSharedPreferences("dbhver", Context.MODE_PRIVATE);
	    i = sp.getInt("dbhver", 0);
	    Log.d("TAG","i:"+i+"    old:"+old);
	    SQLiteDatabase db;
	    // With no stored marker, i reads as 0, so the table is wiped once. Then 3 is committed,
	    // and later constructions skip this block.
	    if(i!=old)//没有对比过或者版本号不一样
	    {
	    	db = getWritableDatabase();
	    	// onUpgrade ignores both version arguments and always drops and recreates the table,
	    	// removing every stored row.
	    	onUpgrade(db, old, i);
	    	SharedPreferences.Editor editor = sp.edit();//记录编辑器
	        editor.putInt("dbhver", old);
	        editor.commit();
	    }
	 
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db)
	{
	    db.execSQL("Create table collect(_id INTEGER PRIMARY KEY AUTOINCREMENT, telnumber INTEGER NOT NULL, content TEXT NOT NULL ,type TEXT NOT NULL,pic TEXT NOT NULL);");
	}
	
    
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		  db.execSQL("DROP TABLE IF EXISTS collect");
		  onCreate(db);
	}

	 public final long insertCollect(String content, String type,String pic)
	    {
	        SQLiteDatabase database = getWritableDatabase();
	        ContentValues values = new ContentValues();
	        values.put("telnumber", AppConfig.getUserId());
	        values.put("content", content);
	        values.put("type", type);
	        values.put("pic", pic);
	        return database.insert("collect", null, values);
	    }
	    
	   
	    
	    public final Cursor queryCollects()
	    {
	        SQLiteDatabase database = getWritableDatabase();
	        return database.query("collect", null, "telnumber = ?", new String[] {String.valueOf(AppConfig.getUserId())}, null, null, "_id desc");
	    }
	    
	    
	    /**
	     * Deletes by row id alone, without the telnumber filter that queryCollects applies.
	     */
	    public final void deleteCollect(String _id)
	    {
	        SQLiteDatabase database = getWritableDatabase();
	        database.delete("collect", "_id=?", new String[] {_id});
	        
	    }

}
