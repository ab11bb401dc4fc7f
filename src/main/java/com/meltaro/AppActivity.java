/*
 * Startup activity that creates the favourites database before anything else and turns the back
 * key into an exit confirmation instead of finishing at once.
 */
package com.meltaro;

import android.app.Activity;
import android.os.Bundle;

import com.meltaro.dialogs.ExitAlert;
import com.meltaro.storage.DBConnection;

import java.io.IOException;

public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Makes the favourites database and its tables on the first start.
		DBConnection db = new DBConnection(this);
		try {
			db.createDataBase();
		} catch (IOException e) {
			// A failure is only printed; startup goes on and the connection is still closed.
			e.printStackTrace();
		}
		db.close();
	}

	@Override
	public void onBackPressed() {
		// Back asks before the application is closed.
		new ExitAlert(this);
	}
}
