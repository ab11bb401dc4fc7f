/*
 * Robolectric tests of DBConnection on the favourites table. Rows written through an activity and
 * read through the application context share one database. createDataBase alone makes tblFavorites
 * from a plain context. Failing statements return false, null or -1 and leave the SQLite message
 * in errorMsg.
 */
package com.meltaro.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.meltaro.AppActivity;
import com.meltaro.AppActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DBConnectionTest {

	@Test
	public void favouritesAreStoredCountedAndReadFromActivityAndPlainContext() throws Exception {
		AppActivity activity = AppActivityTest.launch();
		DBConnection db = new DBConnection(activity);
		db.open();
		// tulip2 is inserted twice and both rows are kept, giving 3 rows in all and 2 that match
		// tulip2.
		for (String id : new String[] {"tulip1", "tulip2", "tulip2"}) {
			assertTrue(db.executeUpdate("insert into tblFavorites (ImageResourceID) values ('" + id + "')"));
		}
		// The insert statement is expected in the log under the app-name tag.
		assertTrue(ShadowLog.getLogsForTag("Tulips Wallpaper Gallery").stream()
				.anyMatch(log -> log.msg.endsWith("values ('tulip1')")));
		db.close();

		DBConnection plain = new DBConnection(activity.getApplicationContext());
		// This second call on an existing database keeps its rows, as the count of 3 below shows.
		plain.createDataBase();
		plain.open();
		assertEquals(3, plain.countRecords(DBConnection.TABLE_FAVORITES));
		assertEquals(2, plain.countRecords(DBConnection.TABLE_FAVORITES, "ImageResourceID = 'tulip2'"));
		Cursor cursor = plain.executeQuery("select ImageResourceID from tblFavorites order by ID");
		assertTrue(cursor.moveToFirst());
		assertEquals("tulip1", cursor.getString(0));
		cursor.close();
		plain.close();
	}

	@Test
	public void plainContextMakesTheTablesItself() throws Exception {
		DBConnection db = new DBConnection(RuntimeEnvironment.getApplication());
		db.createDataBase();
		assertTrue(db.isTableExists("'tblFavorites'", false));
		assertFalse(db.isTableExists("'tblWallpapers'", false));
		db.close();
	}

	@Test
	public void failingStatementsLeaveTheReasonInErrorMsg() throws Exception {
		DBConnection db = new DBConnection(AppActivityTest.launch());
		db.open();
		assertFalse(db.executeUpdate("insert into tblWallpapers values (1)"));
		assertTrue(db.errorMsg.contains("no such table"));
		// A failing query returns null instead of throwing.
		assertNull(db.executeQuery("select * from tblWallpapers"));
		assertTrue(db.errorMsg.contains("no such table"));
		// Counting a missing table gives -1 instead of a row count.
		assertEquals(-1, db.countRecords("tblWallpapers"));
		db.close();
	}
}
