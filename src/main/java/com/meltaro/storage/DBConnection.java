/*
 * Manages one SQLite file in the app's database directory that holds a favorites table of image
 * resource IDs. createDataBase first tries to open the file directly and only adds a missing
 * table; if that fails, the helper creates the file and the table is then created on it. All
 * queries and updates run on the shared myDataBase handle and record failures in errorMsg. Because
 * checkDataBase closes its handle, open() is needed before querying when the file already existed.
 */
package com.meltaro.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltaro.AppActivity;
import com.meltaro.utility.L;

import java.io.IOException;

public class DBConnection extends SQLiteOpenHelper{

	private static final String TAG = "DBConnection";
	
	private static final String DB_NAME = "Tulips Wallpaper Gallery";
	
	private static String DB_PATH = "";
	
	private static final String CREATE_TABLE_FAVORITES = 				"create table IF NOT EXISTS tblFavorites" +
																		" (ID integer primary key autoincrement, ImageResourceID text);";
	
	public static final String TABLE_FAVORITES = 						"tblFavorites";
	
	public String errorMsg;
	
	private SQLiteDatabase myDataBase;

	private AppActivity myContext;
	private Context context;
	
	public DBConnection(AppActivity context) {
		super(context, DB_NAME, null, 1);
		myContext = context;
		// DB_PATH is static, so the last constructed instance sets it for all. It is the context's
		// own database directory, for example "/data/user/0/com.example/databases/", and DB_NAME is
		// appended to that.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}
	
	public DBConnection(Context context){
		super(context, DB_NAME, null, 1);
		this.context = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}
	
	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
		} else {
			// Let the helper create an empty database in the default path,
			// then create the tables in it.
			this.getReadableDatabase();

			try {
				createNewDataBase();
			} catch (Exception e) {
				e.printStackTrace();
				throw new Error("Error creating database");
			}
		}
	}

	/**
	 * Checks whether the database can be opened, creating missing tables
	 * on the way.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		try {
			// Opening read-write fails when the file is absent; the SQLiteException is swallowed,
			// and on a first call myDataBase stays null so false is returned.
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
			if(!isAllTableAvailable()){
				createTables();
			}
		} catch (SQLiteException e) {
		} catch (Exception e) {
			Log.i("Log", "Exception while checkDatabase()...");
		}
		if (this.myDataBase != null) {
			this.myDataBase.close();
		}
		return myDataBase != null;
	}

	private boolean isAllTableAvailable() {
		// Quoting the name makes it a valid entry for the SQL IN list, giving 'tblFavorites'.
		String sTableName = "'" + TABLE_FAVORITES + "'";
		
		boolean flag = isTableExists(sTableName, false);
		L.debug("sTableName --> " + sTableName + "; All tables exists ? " + flag);
		
		return flag;
	}
	
	/**
	 * Counts sqlite_master rows whose tbl_name is in sTabExp, a quoted comma-separated list, and
	 * returns true only for a count of exactly 1. With isSameConnectionFlag false the current
	 * myDataBase is used as it is, so it must already be open.
	 */
	public boolean isTableExists(String sTabExp, boolean isSameConnectionFlag) {
		boolean flag = false;
		if(isSameConnectionFlag){
			if(myDataBase == null || !myDataBase.isOpen()){
				myDataBase = getReadableDatabase();
			}
			if(!myDataBase.isReadOnly()){
				myDataBase.close();
				myDataBase = getReadableDatabase();
			}
		}
		String sQry = "select count(tbl_name) from sqlite_master where tbl_name IN (" + sTabExp + ")";
		L.debug("sQry --> " + sQry);
		Cursor cursor = myDataBase.rawQuery(sQry, null);
		if(cursor != null && cursor.moveToNext()){
			int iCount = cursor.getInt(0);
			L.debug("count --> " + iCount);
			if(iCount == 1){	// Is same as table length
				flag = true;
			}
		}
		if(cursor != null)
			cursor.close();
		return flag;
	}

	public void createTables() {
		L.debug("Creating neccessary tables....");
		executeUpdate(CREATE_TABLE_FAVORITES);
	}

	/**
	 * Creates the database file, opens it and creates the tables.
	 */
	void createNewDataBase() {
		try {
			SQLiteDatabase db = null;
			// Uses whichever context the constructor stored; only one of the two is ever set.
			if(myContext != null){
				 db = myContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			}else{
				db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			}
			
			// The context's handle only creates the file; open() then sets myDataBase, which
			// createTables writes through.
			db.close();
			open();
			createTables();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized void close() {
		// The directly opened handle is closed too, since the helper's close covers only the
		// database it opened itself.
		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public void open() throws SQLException {

		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	/**
	 * Returns null on failure, with the exception text in errorMsg; a returned cursor is the
	 * caller's to close.
	 */
	public Cursor executeQuery(String sQry) throws SQLException {
		L.debug("sql --> " + sQry);
		Cursor cur = null;
		try {
			errorMsg = "";
			cur = myDataBase.rawQuery(sQry, null);
		} catch (Exception e) {
			errorMsg = e.toString();
			e.printStackTrace();
		}
		return cur;
	}

	/**
	 * Returns true only when execSQL threw nothing; errorMsg is cleared first so it reflects just
	 * this call.
	 */
	public boolean executeUpdate(String sql) throws SQLException {
		L.debug("DBConnection::executeUpdate()::sql --> " + sql);
		boolean flag = false;
		try {
			errorMsg = "";
			myDataBase.execSQL(sql);
			flag = true;
		} catch (Exception e) {
			errorMsg = e.toString();
			e.printStackTrace();
		}
		return flag;
	}

	public int countRecords(String sTableName) {
		return countRecords(sTableName, "");
	}

	/**
	 * sCondition is appended verbatim, so countRecords("tblFavorites", "ID > 3") runs SELECT
	 * COUNT(*) FROM tblFavorites WHERE ID > 3; a null or blank condition adds no WHERE.
	 */
	public int countRecords(String sTableName, String sCondition) {
		String sql = "SELECT COUNT(*) FROM " + sTableName;
		if (sCondition != null && sCondition.trim().length() > 0) {
			sql += " WHERE " + sCondition;
		}
		// Stays -1 when executeQuery returns null.
		int icount = -1;
		Cursor cursor = executeQuery(sql);
		if (cursor != null) {
			cursor.moveToNext();
			icount = cursor.getInt(0);
			cursor.close();
		}
		return icount;
	}
}
