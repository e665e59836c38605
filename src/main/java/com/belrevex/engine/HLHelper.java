/*
 * Holds, in statics, the writable path and the GL-thread runner taken from the activity passed to
 * init. Both stay null until init runs. GameMainActivity calls init from its onCreate.
 */
package com.belrevex.engine;

import android.app.Activity;

/**
 * The engine's Java helper: where the game may write, and the GL thread of the running activity.
 */
public class HLHelper {

	public interface HLHelperListener {
		void runOnGLThread(Runnable runnable);
	}

	private static HLHelperListener sHLHelperListener;
	private static String sWritablePath;

	/** The activity must implement HLHelperListener. */
	public static void init(Activity activity) {
		// Throws ClassCastException if the activity does not implement HLHelperListener.
		sHLHelperListener = (HLHelperListener) activity;
		sWritablePath = activity.getFilesDir().getAbsolutePath() + "/";
	}

	/** The app's files directory, ending in "/" so a file name can be appended. */
	public static String getWritablePath() {
		return sWritablePath;
	}

	public static HLHelperListener getsHLHelperListener() {
		return sHLHelperListener;
	}
}
