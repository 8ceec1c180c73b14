/*
 * Writes log lines to logcat, tagging each with the caller's file and line, and prefixes the
 * thread name when the level is DEBUG or lower. It can instead send the message as a broadcast to
 * the app's own package.
 */
package com.mob.tools.support;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

class LogPrinter {
	public Context context;
	public String packageName = "";

	protected static String callerLocation(int caller) {
		if (Logger.config.level <= Log.DEBUG) {
			StackTraceElement[] ste = Thread.currentThread().getStackTrace();
			// printLog passes 5 so that the chosen frame lies past callerLocation, printLog and
			// the Logger method. An out-of-range index falls back to the bare package tag.
			if (caller >= 0 && caller < ste.length) {
				StackTraceElement callerInfo = ste[caller];
				String clsName = callerInfo.getFileName();
				if (clsName != null && clsName.length() > 0) {
					clsName = Logger.config.upperPackageName + "/" + clsName;
				} else {
					clsName = callerInfo.getClassName();
				}
				int pos = callerInfo.getLineNumber();
				String posStr = String.valueOf(pos);
				// A negative line number shows the method name instead, giving a tag such as
				// PKG/Foo.java(run).
				if (pos < 0) {
					posStr = callerInfo.getMethodName();
					if (posStr == null || posStr.length() <= 0) {
						posStr = "Unknown Source";
					}
				}
				return (new StringBuilder()).append(clsName).
					append('(').append(posStr).append(')').toString();
			}
		} 
		return Logger.config.upperPackageName;
	}


	public int printLog(int priority, String msg) {
		String tag = callerLocation(5);
		msg = withThreadName(msg);
		return Log.println(priority, tag, msg);
	}

	protected String withThreadName(String msg) {
		if (Logger.config.level <= Log.DEBUG) {
			Thread thrd = Thread.currentThread();
			String thrdName = thrd.getName();
			msg = String.format("%s %s", thrdName, msg);
		}
		return msg;
	}

	public void init(Context context) {
		if (context != null) {
			this.context = context;
			packageName = context.getPackageName();
			if (TextUtils.isEmpty(packageName)) {
				packageName = "";
			} 
		}
	}
	
	public int broadcastLog(int priority, String msg) {
		if (context != null) {
			try {
				Intent it = new Intent();
				it.setAction("cn.sharesdk.log");
				it.setPackage(packageName);
				it.putExtra("package", packageName);
				it.putExtra("priority", priority);
				it.putExtra("msg", msg);
				// Any failure is swallowed, and the method returns 0 in every case, so broadcast
				// output never reports a size.
				context.sendBroadcast(it);
			} catch(Throwable t) {
			}
		}
		return 0;
	}
}
