/*
 * Reads and writes string values in one private SharedPreferences file named by PREFS_PRIVATE; the
 * three constructors differ only in which Activity or Context supplies that file, so all instances
 * see the same values.
 */
package com.meltaro.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;

public class Preferences {
	
	public static final String PREFS_PRIVATE = "Tulips Wallpaper Gallery" + "_PREFS_PRIVATE";
	private SharedPreferences prefsPrivate;
	
	private Activity activity = null;
	private Context context = null;
	
	public Preferences(Activity activity){
		this.activity = activity;
		prefsPrivate = this.activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}
	
	public Preferences(Context context){
		this.context = context;
		prefsPrivate = this.context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}
	
	public Preferences(PreferenceActivity activity){
		this.activity = activity;
		prefsPrivate = this.activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}

	/**
	 * Returns sDefault when nothing is stored under sParam.
	 */
	public String getValue(String sParam, String sDefault){
		return prefsPrivate.getString(sParam, sDefault);
	}
	
	public void putValue(String sParam, String sValue){
		SharedPreferences.Editor edit = prefsPrivate.edit();
		edit.putString(sParam, sValue);
		// commit writes synchronously, so the value is stored before putValue returns.
		edit.commit();
	}
	
}
