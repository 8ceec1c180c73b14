/*
 * Holds the shared logging level, VERBOSE by default so every level prints, along with the app
 * package name and its upper-case form, which LogPrinter uses as the tag prefix.
 */
package com.mob.tools.support;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

class LogConfig {
	public int level = Log.VERBOSE;
	public String packageName = "";
	public String upperPackageName = "";

	public void loadPackageInfo(Context context) {
		if (context != null) {
			packageName = context.getPackageName();
			if (TextUtils.isEmpty(packageName)) {
				packageName = "";
			} else {
				upperPackageName = packageName.toUpperCase();
			}
		}
	}
}
