package com.ralvenia.animalsounds;

import android.content.Context;
import android.content.res.Resources;

/**
 * A process-wide static holder. Every value stays null or 0 until its setter runs, and nothing
 * here checks that a setter has been called.
 */
public class RuntimeConstant {
	private static String sAppPackageName;
	/**
	 * The static field keeps whatever Context is stored here reachable for the life of the
	 * process.
	 */
	private static Context sAppContext;
	private static Resources sAppResources;
	/**
	 * A value of 0 means the width has not been set yet.
	 */
	private static int sDeviceWidth = 0;
	private static int sLayoutHeight = 0;
	/**
	 * @return the sLayoutHeight
	 */
	public static int getLayoutHeight() {
	        
	    return sLayoutHeight;
	}
	/**
	 * @param sLayoutHeight the sLayoutHeight to set
	 */
	public static void setLayoutHeight(int sLayoutHeight) {
	    RuntimeConstant.sLayoutHeight = sLayoutHeight;
	}
	/**
	 * @return the sDeviceWidth
	 */
	public static int getDeviceWidth() {
	    return sDeviceWidth;
	}
	/**
	 * @param sDeviceWidth the sDeviceWidth to set
	 */
	public static void setDeviceWidth(int sDeviceWidth) {
	    RuntimeConstant.sDeviceWidth = sDeviceWidth;
	}
	/**
	 * @return the sAppPackageName
	 */
	public static String getAppPackageName() {
		return sAppPackageName;
	}
	/**
	 * @param sAppPackageName the sAppPackageName to set
	 */
	public static void setAppPackageName(String sAppPackageName) {
		RuntimeConstant.sAppPackageName = sAppPackageName;
	}
	/**
	 * @return the sAppResources
	 */
	public static Resources getAppResources() {
		return sAppResources;
	}
	/**
	 * @param sAppResources the sAppResources to set
	 */
	public static void setAppResources(Resources sAppResources) {
		RuntimeConstant.sAppResources = sAppResources;
	}
	/**
	 * @return the sAppContext
	 */
	public static Context getAppContext() {
		return sAppContext;
	}
	/**
	 * @param sAppContext the sAppContext to set
	 */
	public static void setAppContext(Context sAppContext) {
		RuntimeConstant.sAppContext = sAppContext;
	}
}
