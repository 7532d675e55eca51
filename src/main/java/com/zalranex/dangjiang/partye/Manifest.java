/*
 * Holds the application's custom permission name as a string constant.
 */
package com.zalranex.dangjiang.partye;

public final class Manifest {
	public static final class permission{
		public static final String JPUSH_MESSAGE="com.zalranex.dangjiang.partye.permission.JPUSH_MESSAGE";
	}
}
