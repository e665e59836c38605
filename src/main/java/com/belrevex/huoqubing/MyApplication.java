/*
 * Makes the application context reachable statically.
 */
package com.belrevex.huoqubing;

import android.content.Context;

import com.belrevex.open.fastaccess.channel.impl.xiaomi.GameCustomApplication;

public class MyApplication extends GameCustomApplication {

	private static Context sContext;

	@Override
	public void onCreate() {
		// Set before super.onCreate, so getContext already answers while the superclass's onCreate
		// runs.
		sContext = getApplicationContext();
		super.onCreate();
	}

	public static Context getContext() {
		return sContext;
	}
}
