/*
 * Debug logging under the application-name tag, silent whenever Constants.DEBUG is false.
 */
package com.meltaro.utility;

import android.util.Log;

import com.meltaro.config.Constants;

public class L {

	private static final String TAG = Constants.APP_NAME;

	/**
	 * Logs msg at debug level while Constants.DEBUG is true, and nothing otherwise.
	 */
	public static void debug(String msg){
		if(Constants.DEBUG){
			Log.d(TAG, msg);
		}
	}
}
