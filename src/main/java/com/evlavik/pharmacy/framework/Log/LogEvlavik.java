package com.evlavik.pharmacy.framework.Log;

import android.util.Log;

/**
 * 日志工具: 以 LogTagInterface 的标签名作为 android.util.Log 的 tag。
 * LogTag 常量的开关(isFlag)决定该标签的日志是否输出。
 */
public class LogEvlavik {

	private LogEvlavik() {
	}

	/**
	 * 该标签的日志是否输出: LogTag 常量看它的开关, 其他标签一律输出。
	 */
	public static boolean isLoggable(LogTagInterface tag, int level) {
		if (tag instanceof LogTag) {
			return ((LogTag) tag).isFlag();
		}
		return true;
	}

	public static void d(LogTagInterface tag, String msg) {
		Log.d(tag.getTagName(), String.valueOf(msg));
	}

	public static void i(LogTagInterface tag, String msg) {
		Log.i(tag.getTagName(), String.valueOf(msg));
	}

	/**
	 * 与 i 相同, 以 INFO 级别输出(GroupInformationActivity 以此名调用)。
	 */
	public static void is(LogTagInterface tag, String msg) {
		i(tag, msg);
	}
}
