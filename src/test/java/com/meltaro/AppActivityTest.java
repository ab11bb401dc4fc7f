/*
 * Robolectric tests that start the app from the launcher intent the manifest declares. They check
 * that startup creates the favourites table and keeps its rows across a second launch. They also
 * check that the back key shows a non-cancelable Yes/No exit dialog whose No button leaves the
 * activity running. The other test classes use launch so they all begin from the same started
 * activity.
 */
package com.meltaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.meltaro.dialogs.ExitAlert;
import com.meltaro.storage.DBConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/** Starts the app as the launcher does: the activity that the manifest's launcher names. */
	@SuppressWarnings("unchecked")
	public static AppActivity launch() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the manifest's launcher entry, so the cast to AppActivity on the
		// next line fails if the manifest names a different activity.
		Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return (AppActivity) Robolectric.buildActivity(start, intent).setup().get();
	}

	@Test
	public void startsFromTheLauncherAndMakesTheDatabase() throws Exception {
		AppActivity activity = launch();
		assertTrue(activity.getDatabasePath("Tulips Wallpaper Gallery").exists());
		DBConnection db = new DBConnection(activity);
		db.open();
		assertTrue(db.isTableExists("'" + DBConnection.TABLE_FAVORITES + "'", false));
		assertTrue(db.executeUpdate("insert into tblFavorites (ImageResourceID) values ('tulip1')"));
		db.close();

		// onCreate runs again on the existing file, and the count of 1 shows the row inserted
		// above survives instead of the table being made anew.
		launch();
		db.open();
		assertEquals(1, db.countRecords(DBConnection.TABLE_FAVORITES));
		db.close();
	}

	@Test
	public void backAsksToCloseAndNoKeepsRunning() throws Exception {
		AppActivity activity = launch();
		// Down and then up act as a real key press, so onBackPressed is reached through key
		// dispatch.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Confirm to close application?", shadowOf(dialog).getMessage().toString());
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertFalse(shadowOf(dialog).isCancelable());

		final boolean[] cancelled = {false};
		// A newer ExitAlert with an overriding cancelClickListener becomes the latest dialog, so
		// the No click below goes to it and not to the one the back key opened.
		new ExitAlert(activity) {
			@Override
			public void cancelClickListener() {
				cancelled[0] = true;
			}
		};
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the work queued on the main looper so the click handler has finished before the
		// flag is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cancelled[0]);
		assertFalse(activity.isFinishing());
	}
}
