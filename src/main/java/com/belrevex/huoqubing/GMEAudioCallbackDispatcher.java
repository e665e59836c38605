/*
 * Exposes one shared dispatcher. Its ITMGDelegate, handed out by getItmgDelegate, fans each voice
 * event out to the delegates registered for that event type. AddDelegate and RemoveDelegate edit
 * per-type lists that are created on first add and kept even once emptied.
 */
package com.belrevex.huoqubing;

import android.content.Intent;

import com.tencent.TMG.ITMGContext;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Hands each voice-chat event to every delegate listed for its type. A delegate added twice is
 * called twice.
 */
public class GMEAudioCallbackDispatcher {

	private static final GMEAudioCallbackDispatcher sInstance = new GMEAudioCallbackDispatcher();

	/**
	 * One list per event type. A type with no list has its events dropped silently.
	 */
	private final Map<ITMGContext.ITMG_MAIN_EVENT_TYPE, List<GMEAudioDispatcherBase>> mDelegates =
			new EnumMap<ITMGContext.ITMG_MAIN_EVENT_TYPE, List<GMEAudioDispatcherBase>>(ITMGContext.ITMG_MAIN_EVENT_TYPE.class);

	private final ITMGContext.ITMGDelegate mItmgDelegate = new ITMGContext.ITMGDelegate() {
		@Override
		public void OnEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE type, Intent data) {
			List<GMEAudioDispatcherBase> delegates = mDelegates.get(type);
			if (delegates == null) {
				return;
			}
			// Iterates over a copy, so a delegate may add or remove delegates from inside OnEvent
			// without a ConcurrentModificationException.
			for (GMEAudioDispatcherBase delegate : new ArrayList<GMEAudioDispatcherBase>(delegates)) {
				delegate.OnEvent(type, data);
			}
		}
	};

	public static GMEAudioCallbackDispatcher getInstance() {
		return sInstance;
	}

	public void AddDelegate(ITMGContext.ITMG_MAIN_EVENT_TYPE type, GMEAudioDispatcherBase delegate) {
		List<GMEAudioDispatcherBase> delegates = mDelegates.get(type);
		if (delegates == null) {
			delegates = new ArrayList<GMEAudioDispatcherBase>();
			mDelegates.put(type, delegates);
		}
		delegates.add(delegate);
	}

	public void RemoveDelegate(ITMGContext.ITMG_MAIN_EVENT_TYPE type, GMEAudioDispatcherBase delegate) {
		List<GMEAudioDispatcherBase> delegates = mDelegates.get(type);
		if (delegates != null) {
			// List.remove drops only the first match, so a delegate added twice needs two
			// removals. Removing one that is absent does nothing.
			delegates.remove(delegate);
		}
	}

	public ITMGContext.ITMGDelegate getItmgDelegate() {
		return mItmgDelegate;
	}
}
