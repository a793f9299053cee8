/*
 * Reads the installed app's own version code and version name from the package manager and logs
 * each value. If the package lookup throws NameNotFoundException, it prints the trace and returns
 * 0 or an empty string.
 */
package com.jalvivio.nhx.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.jalvivio.nhx.logger.LogUtil;

public class APKVersionUtils {

	/**
	 * 获取当前本地apk的版本
	 */
	public static int getLocalVersion(Context mContext) {
		// Returned as 0 when the lookup fails.
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = mContext.getApplicationContext().getPackageManager()
					.getPackageInfo(mContext.getPackageName(), 0).versionCode;
			LogUtil.d("TAG", "本软件的版本号。。" + versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 获取当前本地版本号的名称
	 */
	public static String getLocalVersionName(Context mContext) {
		// Returned as an empty string when the lookup fails.
		String versionName = "";
		try {
			// 获取软件版本名称，对应AndroidManifest.xml下android:versionName
			versionName = mContext.getApplicationContext().getPackageManager()
					.getPackageInfo(mContext.getPackageName(), 0).versionName;
			LogUtil.d("TAG", "本软件的版本号。。" + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

}
