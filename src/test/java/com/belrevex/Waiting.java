/*
 * Test helper that polls a condition. Each round it advances the paused main looper by 33 ms, then
 * sleeps 5 ms so background threads can post their work. It fails the test after 10 seconds.
 */
package com.belrevex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the paused main looper until a condition holds (work done on other threads included). */
public class Waiting {

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the main-looper tasks due within the next 33 ms, such as the answers that
            // AbstractChannelInterfaceImpl posts.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(33));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
