/*
 * Stores per-user rows in the businessjin table of businessjin.db and, when saving, replaces a
 * matching row instead of keeping both. open() must run first: it builds the helper, takes a
 * writable database into the shared database field and creates the table if it is absent. Every
 * other method uses that field, which stays null until open() runs. Each row carries
 * AppConfig.getUserId() in the mine column, and every delete and query here filters on it, so only
 * the current user's rows are touched.
 */
package cn.valvara.gartador.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.valvara.gartador.util.AppConfig;

public final class BusinessDao
{
	private  BusinessDbHelper dbHelper;
	private  SQLiteDatabase database;
	 private Context context = null;
     /**
      * Writes one row from the six values plus the current user id in mine. Returns the new row
      * id, or -1 when SQLiteDatabase.insert fails, for example if team is null, since that column
      * is NOT NULL.
      */
     private long insertRecord(String team, String self, String mgroup,String tou,String qian,String ming) { 
         ContentValues Values = new ContentValues(); 
         Values.put("team", team);
         Values.put("self", self);
         Values.put("mgroup", mgroup);
         Values.put("tou", tou);
         Values.put("qian", qian);
         Values.put("ming", ming);
         Values.put("mine", AppConfig.getUserId());
         return database.insert("businessjin", null, Values); 
         }
	 String columns[] = new String[] { "_id", "number","phonenumber","password" };
	
	public BusinessDao(Context context)
	{
		database = null;
		this.context = context;
	}

	public final void open()
	{
		dbHelper = new BusinessDbHelper(context);
		database = dbHelper.getWritableDatabase();
		database.execSQL("create table if not EXISTS businessjin (_id INTEGER PRIMARY KEY , team TEXT NOT NULL, self TEXT , mgroup TEXT , tou TEXT , qian TEXT , ming TEXT ,mine TEXT );");
	}
	
	/**
	 * The parameter order (team, mgroup, self) differs from the placeholder order. The argument
	 * array is built to match the placeholders: team, user id, self, mgroup.
	 */
	public final void deleteRecord( String team, String mgroup,String self) { 
        database.delete("businessjin", "team = ?and mine = ? and self =? and mgroup =?", new String[] {String.valueOf(team), String.valueOf(AppConfig.getUserId()), String.valueOf(self), String.valueOf(mgroup)}); 
        } 
	
	//查找同组的已有记录，找到则先删除再插入，否则直接插入
	public final void saveRecord(String team, String self, String mgroup,String tou,String qian,String ming) {
		// Input shape picks the branch. With self "1" and mgroup "0", qian and ming get fixed
		// placeholder text. With self "1" and mgroup "3", only qian is fixed and ming is kept.
		// With self "12", all values are stored as given. An empty mgroup with a one-character
		// self also falls to the last branch. A null self or mgroup throws before any query.
		if(self.length()<2&&mgroup.equals("0"))
		{	
			String[] projection = {"team","self","mgroup","tou","qian","ming"};
			// This lookup uses the literal self '1' and mgroup '0' rather than the caller's self,
			// scoped to this team and the current user.
			Cursor cursor = database.query("businessjin", projection, "team = ? and self= '1' and mgroup='0' and mine=?", new String[] {String.valueOf(team), String.valueOf(AppConfig.getUserId())}, null, null, null, null);
			 // Moves to the last match so getString below reads a real row. getCount alone decides
			 // whether any row exists.
			 cursor.moveToLast();
				 Log.d("TAG","长度等于:"+cursor.getCount());
	        if(cursor.getCount()!=0)
	        {	 
					 // The query already matched team, so a found row normally carries the same
					 // team and the delete-then-insert path runs. Every path through this branch
					 // ends in exactly one insert.
					 if(team.equals(cursor.getString(0)))
					 {
						 Log.d("TAG","team1");
							// Deletes with the caller's self and mgroup, removing the row this
							// save replaces before insertRecord adds its successor.
							database.delete("businessjin", "team = ? and self = ? and mgroup = ? and mine=?", new String[] {team, self, mgroup, String.valueOf(AppConfig.getUserId())});
							 
							 insertRecord( team, self, mgroup,tou,"无签名","无特殊名");
					}
					else
					{
						Log.d("TAG","team2");
						insertRecord( team, self, mgroup,tou,"无签名","无特殊名");	
					}
	        }  
	        else
	        {
	        	  Log.d("TAG","team3");
	        	insertRecord( team, self, mgroup,tou,"无签名","无特殊名");	
	        }
	        cursor.close();
		}
		else if(self.length()<2&&mgroup.length()>0)
		{	
				String[] projection = {"team","self","mgroup","tou","qian","ming"};
				// Looks for a row with self '1' under the caller's mgroup, for this team and user.
				Cursor cursor = database.query("businessjin", projection, "team = ? and self= '1' and mgroup=? and mine=?", new String[] {String.valueOf(team), mgroup, String.valueOf(AppConfig.getUserId())}, null, null, null, null);
			       cursor.moveToLast();
		        if(cursor.getCount()!=0)
		        {	 
						 if(mgroup.equals(cursor.getString(2)))
						 {
								database.delete("businessjin", "team = ? and self = ? and mgroup = ? and mine=?", new String[] {String.valueOf(team), self, mgroup, String.valueOf(AppConfig.getUserId())});
								// Keeps the caller's ming, while qian is replaced by the fixed
								// placeholder text.
								insertRecord( team, self, mgroup,tou,"无签名",ming);		 
						}
						else
						{
							insertRecord( team, self, mgroup,tou,"无签名",ming);	
						}
		        }  
		        else
		        {
		        	insertRecord( team, self, mgroup,tou,"无签名",ming);	
		        }
		        cursor.close();
			}
		
		else 
		{	
		       String[] projection = {"team","self","mgroup","tou","qian","ming"};
			 // Matches exactly on team, self, mgroup and user, so any row found is the one being
			 // replaced.
			 Cursor  cursor = database.query("businessjin", projection, "team = ? and self= ? and mgroup=? and mine=?", new String[] {String.valueOf(team), self, mgroup, String.valueOf(AppConfig.getUserId())}, null, null, null, null);
		       cursor.moveToLast();
	       if(cursor.getCount()!=0){
	    			if(self.equals(cursor.getString(1)))
	    			{
	    				database.delete("businessjin", "team = ? and self = ? and mgroup = ? and mine=?", new String[] {String.valueOf(team), self, String.valueOf(mgroup), String.valueOf(AppConfig.getUserId())});  
	    		    	 
	    				 // Delete-then-insert gives the replaced row the table's highest _id, so
	    				 // queryRecent's _id DESC order lists it first.
	    				 insertRecord( team, self, mgroup,tou,qian,ming);  
	    			}
	    			else
	    			{
	    				 insertRecord( team, self, mgroup,tou,qian,ming);                          
	    			}
	    		}  
	    		else
	    		{
	    			 insertRecord( team, self, mgroup,tou,qian,ming);
	    		}
	       cursor.close();
		}
        }
	   
		
	/**
	 * Valid only after open(), since database and dbHelper are null until then.
	 */
	public final void close()
	{
		database.close();
		dbHelper.close();
		System.out.println(">>>>>>>>>>>>>>>>>>>>>> CLOSE <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}
	/**
	 * Removes only the current user's rows; other users' rows stay in the table.
	 */
	public final void deleteAll()
    {
		String str= "delete from businessjin where mine=?";
	    database.execSQL(str, new Object[] {String.valueOf(AppConfig.getUserId())});
    }
	
	 /**
	  * Returns at most the ten newest rows of the current user, ordered by descending _id. The
	  * caller owns the cursor and must close it.
	  */
	 public final Cursor queryRecent()
	    {
	        String columns[] = new String[] {"team","self","mgroup","tou","qian","ming"};
	        return database.query("businessjin", columns, "mine=?", new String[] {String.valueOf(AppConfig.getUserId())}, null, null, "_id DESC", "10");
	    }
}
