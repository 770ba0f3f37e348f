/*
 * Manages an SQLite file at a fixed external-storage path that holds one Provisioning row:
 * saveTime, deviceId, deviceInfo and version. Callers must construct the object, which creates the
 * directory, then call open(context) before any other method, and call create() before the first
 * write. The query methods all store their cursor in one shared field, and close() releases the
 * database and the latest cursor. Read methods report failures through their return values instead
 * of throwing.
 */
package com.lansabex.mobile.servicebrokerLib.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.lansabex.mobile.servicebrokerLib.ServiceBrokerMobileInfo;

import java.io.File;

public class ServiceBrokerDatabase {

	/**
	 * Static so that the nested DatabaseHelper can pass this full path to SQLiteOpenHelper as the
	 * database name.
	 */
	private static String databasePath  = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.lansabex.mobile.provisioning/Provisioning.db";
	
	private static String databaseDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.lansabex.mobile.provisioning/";
	
	private final String logTag = this.getClass().getSimpleName();
	
	private boolean debugMode = false;
	
	private SQLiteDatabase database;
	
	private Cursor cursor;
	
	private Context context = null;
	
	/**
	 * Database helper constructor create DB file directory if not exist. 
	 */
	public ServiceBrokerDatabase() {
		
		ServiceBrokerMobileInfo paramInfo = new ServiceBrokerMobileInfo();
		debugMode = paramInfo.isDebugMode();
		
		// The parent directory must exist before open() is called, so that SQLite can create the
		// database file inside it.
		final File dir = new File(databaseDirectory);
    	if (!dir.exists()) {
    		dir.mkdirs();
    	}
    	
    	if (debugMode)
    		Log.d(logTag, "File path : " + databasePath);
	}
	
	/**
	 * Close database and cursor.
	 */
	public void close() {
		// Either reference may still be null if open() or no query has run yet, hence the separate
		// checks.
		if (database != null) {
			database.close();
		}

		if (cursor != null) {
			cursor.close();
		}
		
		if (debugMode)
			Log.d(logTag, "Close SQLite Success");
	}
	
	/**
	 * Create the Provisioning table if it does not exist.
	 */
	public void create() {
		try {
			database.execSQL("create table if not exists Provisioning (" +  
					"saveTime text, " +
					"deviceId text primary key, " +
					"deviceInfo text, " +
					"version text)");
			
			if (debugMode)
				Log.d(logTag, "Create Provision table Success");
			
		} catch (Exception e) {
			Log.e(logTag, "Create Provision table Error : " + e);
		}
	}
	
	/**
	 * Check if the Provisioning table exists in database.
	 * 
	 * @return true : table exists.
	 */
	public boolean existDB() {
		boolean result = false;
		cursor = database.rawQuery("select name from sqlite_master where type='table'", null);
		try {
			if (cursor.moveToFirst()) {
				do {
					if (cursor.getString(0).equals("Provisioning")) {
			        	Log.d(logTag, "Provision table is exist : " + cursor.getString(0));
			        	return true;
		        	}
				}while(cursor.moveToNext());
			}
			
			Log.d(logTag, "Provision table does not exist");	
			
		} catch (Exception e) {
			Log.e(logTag, "existDB Error : " + e);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Drop the Provisioning table.
	 */
	public void onDelete() {
		database.execSQL("drop table if exists Provisioning");

		Log.d(logTag, "SQLite reset Provisioning table Success");
	}
	
	/**
	 * Open database.
	 * 
	 * @param context Context
	 */
	public void open(Context context) {
		// getWritableDatabase creates the file on first use. Because DatabaseHelper's onCreate
		// does nothing, the table appears only after create().
		database = new DatabaseHelper(context).getWritableDatabase();
	}
	
	/**
	 * Read deviceID and deviceInfo from database.
	 * If error, return the error message instead.
	 * 
	 * @return Database deviceID and deviceInfo
	 */
	public String[] readDB(){	
		String table = "Provisioning";
		String[] columns = { "deviceId", "deviceInfo" };
		
		// With no selection the query returns every row, and only the first row is read. Column
		// index 0 is deviceId and index 1 is deviceInfo, following the columns array.
		cursor = database.query(table, columns, null, null, null, null, null); 
		
		String[] result = new String[2];
		try {
			// On an empty table the result is not null. Element 0 holds the error marker and
			// element 1 holds the exception text, which callers receive in place of real values.
			if (cursor.getCount() == 0) { //If no row was read, return error.
				throw new Exception();
			}
			else {
				cursor.moveToFirst();	
				for (int i = 0; i < result.length; i++) {
					result[i] = cursor.getString(i);
				}
				if (debugMode)
					Log.d(logTag, "SQLite Read DB Success");
			}
		} catch (Exception e) {
			Log.e(logTag, "SQLite Read DB Error  - " + e);
			result[0] = "SQLite Read DB Error";
			result[1] = e.toString();
		}
		cursor.close();
		
		return result;
	}
	
	/**
	 * Read save time code from database for decryption key.
	 * If error, return null.
	 * 
	 * @return Database saveTime
	 */
	public String readDBTime(){
		String table = "Provisioning";
		String[] columns = { "saveTime" };
		
		cursor = database.query(table, columns, null, null, null, null, null); 
		
		// Stays null when the table is empty or the read fails, so null is the caller's only
		// failure signal.
		String result = null;
		try {
			if (cursor.getCount() == 0) { //If no row was read, return null.
				throw new Exception();
			}
			else {
				cursor.moveToFirst();
				result = cursor.getString(0);
			
				if (debugMode)
					Log.d(logTag, "SQLite Read saveTime Success");
			}
		} catch (Exception e) {
			Log.e(logTag, "SQLite Read saveTime Error : " + e);
		}
		cursor.close();
		
		return result;
	}
	
	/**
	 * Write provisioning data in database.
	 * 
	 * saveTime : source of the encryption key for deviceID. 
	 * deviceID : AES encrypted deviceID.
	 * 
	 * @param saveTime 
	 * @param deviceID
	 * @param deviceInfo
	 * @param version
	 */
	public void writeDB(String saveTime, String deviceID, String deviceInfo, String version) {
		
		ContentValues values = new ContentValues();
		
		try {
			values.put("saveTime", saveTime);
			values.put("deviceId", deviceID);
			values.put("deviceInfo", deviceInfo);
			values.put("version", version);
			
			// With no where clause the update rewrites every row. Zero rows changed means the
			// table is empty, so one row is inserted instead. This keeps a single row as long as
			// the table never held more than one.
			int uUpdate = database.update("Provisioning", values, null, null);
			if( uUpdate == 0 ) {
				database.insert("Provisioning", null, values);
			}
			
			if (debugMode)
				Log.d(logTag, "SQLite Write Success");
		} catch (Exception e) {
			Log.e(logTag, "SQLite Write Error : " + e);
		}
	}
	
	/**
	 * SQLiteOpenHelper 클래스를  구현한 클래스로 Database 를 생성하거나  Database 를 업그레이드 하는데 사용된다.
	 * */
    private static class DatabaseHelper extends SQLiteOpenHelper {
    	    	
    	/**
    	 * 생성자 , 호출 후에  onCreate() 또는 onUpgrade() 가 호출될 수 있다.
    	 * @param context context
    	 * */
        public DatabaseHelper(Context context) {
            // Version 1 with empty onCreate and onUpgrade means the helper never alters the schema
            // itself.
            super(context, databasePath, null, 1);
        }

        /**
         * 최초로 DB 를 생성할때 호출된다
         * @param database Database
         * */
        @Override
        public void onCreate(SQLiteDatabase database) {
        }

        /**
         * 버전 변경시 호출된다.
         * @param database Database
         * @param oldVersion 이전 버전
         * @param newVersion 변경될 버전
         * */
        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        	
        }
    }
}
