/*
 * Boots the app under Robolectric, creating the application and then a set-up GameMainActivity,
 * before it asks for the database. The order matters because the activity's onCreate calls
 * HLHelper.init, and getWritablePath returns null until then.
 */
package com.belrevex.huoqubing;

import com.belrevex.engine.HLHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Starts the game as Android does (application, then launcher activity), then asks for the
 * bundled database as the native game does.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() {
		System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
		GameMainActivity activity = Robolectric.buildActivity(GameMainActivity.class).setup().get();
		System.out.println("activity: " + activity.getClass().getName() + ", writable path " + HLHelper.getWritablePath());
		String version = MainJniHelper.getDBVersion();
		MainJniHelper.copyDBFile("game.db");
		// getWritablePath already ends in "/", so the name is appended directly. length() reads 0
		// if no file was written there.
		File copy = new File(HLHelper.getWritablePath() + "game.db");
		System.out.println("database version " + version + " copied to " + copy + " (" + copy.length() + " bytes)");
	}
}
