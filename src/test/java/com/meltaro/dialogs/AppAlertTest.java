/*
 * Robolectric tests of the app's AppAlert dialogs in each constructor form: plain message, input
 * prompt, titled and untitled yes/no question, and item list. The Recorder subclass writes each
 * callback into calls. Each test then checks how the dialog looks and the exact order of callbacks
 * after its buttons or items are used.
 */
package com.meltaro.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meltaro.AppActivity;
import com.meltaro.AppActivityTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppAlertTest {

	private AppActivity activity;
	/**
	 * JUnit makes a new instance for each test method, so this list starts empty every time and
	 * keeps callbacks in click order.
	 */
	private final List<String> calls = new ArrayList<>();

	/** An alert of the app whose callbacks are written down in calls. */
	class Recorder extends AppAlert {
		Recorder(String msg) { super(activity, msg); }
		Recorder(String msg, String sInputType) { super(activity, msg, sInputType); }
		Recorder(String sTitle, String msg, boolean flag) { super(activity, sTitle, msg, flag); }
		Recorder(String msg, boolean flag) { super(activity, msg, flag); }
		Recorder(String sTitle, String[] items) { super(activity, sTitle, items); }
		@Override public void okClickListener() { calls.add("ok"); }
		@Override public void cancelClickListener() { calls.add("cancel"); }
		@Override public void okClickListener(int iOption) { calls.add("ok " + iOption); }
		@Override public void okClickListener(String text) { calls.add("ok '" + text + "'"); }
	}

	@Before
	public void start() throws Exception {
		activity = AppActivityTest.launch();
	}

	private static AlertDialog latest() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/**
	 * Idling afterwards lets listeners posted to the main looper run before calls is checked.
	 */
	private static void click(int which) {
		latest().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String title() {
		return shadowOf(latest()).getTitle().toString();
	}

	@Test
	public void messageAlertCallsOk() {
		new Recorder("Saved to favourites");
		assertEquals("Tulips Wallpaper Gallery", title());
		assertEquals("Saved to favourites", shadowOf(latest()).getMessage().toString());
		assertFalse(shadowOf(latest()).isCancelable());
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("ok"), calls);
	}

	@Test
	public void numberPromptHandsOnAtMostFiveDigits() {
		new Recorder("How many?", AppAlert.TYPE_INPUT_NUMBER);
		// The prompt's view is expected to be a ViewGroup whose first child is the EditText.
		EditText field = (EditText) ((ViewGroup) shadowOf(latest()).getView()).getChildAt(0);
		assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
		// Seven digits are typed, and the expected "ok '12345'" shows that only the first five
		// reach okClickListener(String).
		field.setText("1234567");
		click(DialogInterface.BUTTON_POSITIVE);

		// An untouched field hands on an empty string, recorded as "ok ''".
		new Recorder("How many?", AppAlert.TYPE_INPUT_NUMBER);
		click(DialogInterface.BUTTON_POSITIVE);

		// Any input type other than TYPE_INPUT_NUMBER adds no view and calls the no-argument
		// okClickListener.
		new Recorder("How many?", "Text");
		assertNull(shadowOf(latest()).getView());
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("ok '12345'", "ok ''", "ok"), calls);
	}

	@Test
	public void yesNoQuestionsCallOkOrCancel() {
		new Recorder("Delete", "Remove this wallpaper?", true);
		// With a title, the dialog title is the app name, then " : ", then the title. Without one,
		// it is the app name alone.
		assertEquals("Tulips Wallpaper Gallery : Delete", title());
		assertFalse(shadowOf(latest()).isCancelable());
		click(DialogInterface.BUTTON_POSITIVE);

		new Recorder("Remove this wallpaper?", true);
		assertEquals("Tulips Wallpaper Gallery", title());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("ok", "cancel"), calls);
	}

	@Test
	public void listChoiceHandsOnTheTappedIndexOrCancels() {
		String[] items = {"Red", "Yellow", "White"};
		new Recorder("Colour", items);
		assertEquals("Colour", title());
		// Tapping index 2 (White) hands 2 to okClickListener(int) with no button press.
		shadowOf(latest()).clickOnItem(2);

		new Recorder("Colour", items);
		// Unlike the other alerts the list can be cancelled, and cancelling it calls
		// cancelClickListener.
		assertTrue(shadowOf(latest()).isCancelable());
		latest().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("ok 2", "cancel"), calls);
	}
}
