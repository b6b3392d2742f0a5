/*
 * Sends log messages to Android's error-level log under the caller's tag.
 */
package com.solvavia.exchanger.utils;

import android.util.Log;

public class LogExchanger {
	public static void log(String tag, String content) {
		Log.e(tag, content);
	}
}
