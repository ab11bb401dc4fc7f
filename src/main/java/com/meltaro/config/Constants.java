/*
 * Holds app-wide settings: a debug switch, the display name and a crash-report address.
 */
package com.meltaro.config;

public class Constants {

	public static final boolean DEBUG = true;
	
	public static final String APP_NAME = "Tulips Wallpaper Gallery";
	
	public static final String CRASH_REPORT_EMAIL_ID = "crash.reports@mail.example";
	
}
