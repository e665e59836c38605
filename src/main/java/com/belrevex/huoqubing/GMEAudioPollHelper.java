/*
 * Calls Poll on the voice engine every 33 ms from the main looper, through a runnable that reposts
 * itself. createEnginePollHelper starts the cycle and destroyEnginePollHelper cancels it.
 */
package com.belrevex.huoqubing;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TMG.ITMGContext;

/**
 * Polls the voice-chat engine on the main thread, which delivers its queued events.
 */
public class GMEAudioPollHelper {

	private static final long POLL_INTERVAL_MS = 33;

	private static Handler sHandler;

	private static final Runnable sPoll = new Runnable() {
		@Override
		public void run() {
			ITMGContext.GetInstance(MyApplication.getContext()).Poll();
			// Reposting after each poll keeps the cycle running until removeCallbacks takes the
			// pending post away.
			sHandler.postDelayed(this, POLL_INTERVAL_MS);
		}
	};

	public static void createEnginePollHelper() {
		sHandler = new Handler(Looper.getMainLooper());
		sHandler.postDelayed(sPoll, POLL_INTERVAL_MS);
	}

	public static void destroyEnginePollHelper() {
		// The null check lets destroy run safely before any create.
		if (sHandler != null) {
			sHandler.removeCallbacks(sPoll);
		}
	}
}
