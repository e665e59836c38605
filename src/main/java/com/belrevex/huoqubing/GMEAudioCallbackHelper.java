/*
 * Turns a voice event's Intent into a Result holding its error code.
 */
package com.belrevex.huoqubing;

import android.content.Intent;

public class GMEAudioCallbackHelper {

	public static class Result {
		public int nErrCode;
	}

	/** Reads an event's result code from its "result" extra. */
	public static Result ParseIntentParams2(Intent data) {
		Result result = new Result();
		// Reads -1 when the extra is absent.
		result.nErrCode = data.getIntExtra("result", -1);
		return result;
	}
}
