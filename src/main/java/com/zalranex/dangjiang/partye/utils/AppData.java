/*
 * Process-wide mutable flags and a log start time, shared through static fields.
 */
package com.zalranex.dangjiang.partye.utils;

public class AppData {
	public static boolean sDEBUG = false;
	public static boolean sMonitorOpened = false;
	public static long sStartLogTimeInMillis = 0;
}
