/*
 * Checks that a value stored through the activity's Preferences is read back through the
 * application context, and that an unknown key returns the given default.
 */
package com.meltaro.storage;

import static org.junit.Assert.assertEquals;

import com.meltaro.AppActivity;
import com.meltaro.AppActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	public void valueStoredThroughTheActivityIsReadThroughAnyContext() throws Exception {
		AppActivity activity = AppActivityTest.launch();
		new Preferences(activity).putValue("wallpaper", "tulip3");
		Preferences read = new Preferences(activity.getApplicationContext());
		assertEquals("tulip3", read.getValue("wallpaper", "none"));
		// "interval" was never stored, so the default "none" comes back.
		assertEquals("none", read.getValue("interval", "none"));
	}
}
