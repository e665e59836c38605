/*
 * Callback contract through which the dispatcher delivers engine events and Intent data.
 */
package com.belrevex.huoqubing;

import android.content.Intent;

import com.tencent.TMG.ITMGContext;

public interface GMEAudioDispatcherBase
{
	void OnEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE type, Intent data);
}
