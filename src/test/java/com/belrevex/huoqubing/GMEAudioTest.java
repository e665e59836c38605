/*
 * Robolectric tests of the voice-chat path. Each test launches GameMainActivity, then either
 * drives GMEAudio or injects SDK events through the dispatcher's delegate. It checks which lines
 * reach native code in the engine log and what the SDK logged under "TMG". Native calls arrive
 * asynchronously, so the tests wait with awaitEngine and read native state through fromNative
 * instead of reading it directly.
 */
package com.belrevex.huoqubing;

import static com.belrevex.huoqubing.GameMainActivityTest.awaitEngine;
import static com.belrevex.huoqubing.GameMainActivityTest.engineLog;
import static com.belrevex.huoqubing.GameMainActivityTest.fromNative;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.TMG.ITMGContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GMEAudioTest {

	/**
	 * The callback line the first test awaits after enterRoom.
	 */
	private static final String ENTERED = "nativeExecuteGMEAudioCallback(1)";

	@Before
	public void launch() {
		// Runs before every test, so the activity, its native library and HLHelper are set up
		// first.
		Robolectric.buildActivity(GameMainActivity.class).setup();
	}

	private static long callbacks(String line) {
		// Counts exact matches, so a repeated callback shows up as a count above 1.
		return engineLog().stream().filter(line::equals).count();
	}

	/** An event as the voice SDK delivers it. */
	private static void sdkEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE type) {
		// Uses result 0, which ParseIntentParams2 reads as the event's error code.
		GMEAudioCallbackDispatcher.getInstance().getItmgDelegate().OnEvent(type, new Intent().putExtra("result", 0));
	}

	/** Native calls reach the GL thread in order, so once this marker is logged, earlier callbacks are too. */
	private static void awaitEarlierCallbacks() {
		MainJniHelper.onBackPressed();
		awaitEngine("onBackPressedNative()");
	}

	private static String tmgLog() {
		return ShadowLog.getLogsForTag("TMG").stream().map(item -> item.msg).collect(Collectors.joining("\n"));
	}

	@Test
	public void entersAndExitsARoomOnceEachEvenAfterASecondInit() throws Exception {
		GMEAudio.initGME(1400000001, 10001L);
		// The second init must not double the callbacks. The counts of exactly 1 at the end check
		// this.
		GMEAudio.initGME(1400000001, 10001L);
		GMEAudio.enterRoom(9001L, 1, "room-key");
		awaitEngine(ENTERED);
		assertTrue(fromNative(GMEAudio::isRoomEntered));
		// Entering a room is expected to have started volume tracking with this argument.
		assertTrue(tmgLog().contains("TrackingVolume(2.1)"));

		GMEAudio.exitRoom();
		awaitEngine("nativeExecuteGMEAudioCallback(2)");
		assertFalse(fromNative(GMEAudio::isRoomEntered));
		// Logs a later marker first, so any duplicate callback is already in the log before the
		// counts are taken.
		awaitEarlierCallbacks();
		assertEquals(1, callbacks(ENTERED));
		assertEquals(1, callbacks("nativeExecuteGMEAudioCallback(2)"));
	}

	@Test
	public void setsAndReadsMicAndSpeaker() throws Exception {
		GMEAudio.setMicVolume(35);
		GMEAudio.setEnableMic(true);
		GMEAudio.setSpeakerVolume(80);
		GMEAudio.setEnableSpeaker(false);
		assertEquals(35, (int) fromNative(GMEAudio::getMicVolume));
		// The enabled mic is expected to read 1 and the disabled speaker 0. Both levels are
		// expected to read 0.
		assertEquals(1, (int) fromNative(GMEAudio::getMicState));
		assertEquals(80, (int) fromNative(GMEAudio::getSpeakerVolume));
		assertEquals(0, (int) fromNative(GMEAudio::getSpeakerState));
		assertEquals(0, (int) fromNative(GMEAudio::getMicLevel));
		assertEquals(0, (int) fromNative(GMEAudio::getSpeakerLevel));
	}

	@Test
	public void enteringBeforeInitGivesNoCallback() throws Exception {
		GMEAudio.uninitGME();
		// This enter comes after uninit, so it must produce no callback. Only the one after the
		// new init may log ENTERED, and exactly once.
		GMEAudio.enterRoom(9002L, 1, "room-key");
		GMEAudio.initGME(1400000001, 10002L);
		GMEAudio.enterRoom(9002L, 1, "room-key");
		awaitEngine(ENTERED);
		awaitEarlierCallbacks();
		assertEquals(1, callbacks(ENTERED));
	}

	@Test
	public void roomDisconnectStopsVolumeTrackingAndReachesNative() {
		GMEAudio.initGME(1400000001, 10003L);
		// Runs whatever initGME posted to the main looper before the event is injected.
		ShadowLooper.idleMainLooper();
		sdkEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ROOM_DISCONNECT);
		awaitEngine("nativeExecuteGMEAudioCallback(3)");
		// A disconnect event must both stop volume tracking and reach native code.
		assertTrue(tmgLog().contains("StopTrackingVolume()"));
	}

	@Test
	public void afterUninitNoEventIsForwarded() {
		GMEAudio.initGME(1400000001, 10004L);
		GMEAudio.uninitGME();
		ShadowLooper.idleMainLooper();
		// After uninit, an injected exit event must not reach native code. The marker wait makes
		// sure such a callback would have been logged by the time of the check.
		sdkEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_EXIT_ROOM);
		awaitEarlierCallbacks();
		assertFalse(engineLog().stream().anyMatch(line -> line.startsWith("nativeExecuteGMEAudioCallback")));
	}
}
