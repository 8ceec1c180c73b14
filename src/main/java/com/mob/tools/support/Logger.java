/*
 * Static entry point for logging. Each method compares its priority with config.level and either
 * prints through LogPrinter with caller and thread details or, when that level is filtered out,
 * hands the message to LogPrinter's broadcast instead of dropping it. The warn methods differ:
 * they return 0 without broadcasting. init must run with a Context before any broadcast can go
 * out.
 */
package com.mob.tools.support;

import android.content.Context;
import android.util.Log;

/**
 * Logger 辅助类
 */
public class Logger {
	static LogConfig config = new LogConfig();
	private static LogPrinter printer = new LogPrinter();

	/**
	 * 输出debug日志
	 * 
	 * @return 日志大小
	 * */
	public static int debug(Object s, Object... args) {
		// The message is formatted only when args are given, so a message containing % with no
		// args is printed literally.
		if (config.level > Log.DEBUG) {
			return printer.broadcastLog(Log.DEBUG, (args.length > 0) ? String
					.format(s.toString(), args) : s.toString());
		} else {
			return printer.printLog(Log.DEBUG, (args.length > 0) ? String
					.format(s.toString(), args) : s.toString());
		}
	}

	/**
	 * 输出debug日志
	 * 
	 * @return 日志大小
	 * */
	public static int debug(Throwable tr) {
		if (config.level <= Log.DEBUG) {
			return printer.printLog(Log.DEBUG, Log.getStackTraceString(tr));
		} else {
			return printer.broadcastLog(Log.DEBUG, Log.getStackTraceString(tr));
		}
	}

	/**
	 * 输出error日志
	 * 
	 * @return 日志大小
	 * */
	public static int error(Throwable e, Object s, Object... args) {
		// The formatted message and the stack trace are joined by a newline into one log entry.
		if (config.level > Log.ERROR) {
			return printer.broadcastLog(Log.ERROR, new StringBuilder().append(
					(args.length > 0) ? String.format(s.toString(), args)
							: s.toString())
					.append('\n').append(Log.getStackTraceString(e)).toString());
		} else {
			return printer.printLog(Log.ERROR, new StringBuilder().append(
					(args.length > 0) ? String.format(s.toString(), args)
							: s.toString())
					.append('\n').append(Log.getStackTraceString(e)).toString());
		}
	}

	/** 不打任何日志信息 */
	public static void disableLogging() {
		// ASSERT is above every priority used here, so printing stops, though debug, info and
		// error messages still take the broadcast path.
		config.level = Log.ASSERT;
	}

	/**
	 * 用应用上下文初始化日志配置和日志输出器。
	 * 
	 * @param context
	 *            上下文对象
	 */
	public static void init(Context context) {
		// Throws if context is null, since getApplicationContext is called on it directly.
		config.loadPackageInfo(context.getApplicationContext());
		printer.init(context.getApplicationContext());
	}

	/**
	 * 输出info日志
	 * 
	 * @return 日志大小
	 * */
	public static int info(Object s, Object... args) {
		if (config.level > Log.INFO) {
			return printer.broadcastLog(Log.INFO, (args.length > 0) ? String
					.format(s.toString(), args) : s.toString());
		} else {
			return printer.printLog(Log.INFO, (args.length > 0) ? String
					.format(s.toString(), args) : s.toString());
		}
	}

	/**
	 * 输出warn日志
	 * 
	 * @return 日志大小
	 * */
	public static int warn(Throwable e) {
		if (config.level <= Log.WARN) {
			return printer.printLog(Log.WARN, Log.getStackTraceString(e));
		}
		return 0;
	}

	/**
	 * 输出warn日志
	 * 
	 * @return 日志大小
	 * */
	public static int warn(Object s, Object... args) {
		if (config.level > Log.WARN) {
			return 0;
		} else {
			return printer.printLog(Log.WARN, (args.length > 0) ? String
					.format(s.toString(), args) : s.toString());
		}
	}

	/**
	 * Routes the same way as error(Object...), but the message is only the stack trace.
	 */
	public static int error(Throwable tr) {
		if (config.level <= Log.ERROR) {
			return printer.printLog(Log.ERROR, Log.getStackTraceString(tr));
		} else {
			return printer.broadcastLog(Log.ERROR, Log.getStackTraceString(tr));
		}
	}

	/**
	 * 输出error日志
	 * 
	 * @return 日志大小
	 * */
	public static int error(Object s, Object... args) {
		if (config.level > Log.ERROR) {
			return printer.broadcastLog(Log.ERROR, (args.length > 0) ? String
					.format(s.toString(), args) : s.toString());
		} else {
			return printer.printLog(Log.ERROR, (args.length > 0) ? String
					.format(s.toString(), args) : s.toString());
		}
	}

}
