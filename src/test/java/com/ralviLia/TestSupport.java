/*
 * Shares one StubServer across all tests in the run and points ApiConfig.BASE_URL at it. waitFor
 * pumps Robolectric's main looper, so callbacks posted by background threads actually run during a
 * test.
 */
package com.ralviLia;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

import core.common.ApiConfig;
import stubserver.StubServer;

/**
 * The stand-in servers on this machine, started once, and a bounded wait for their answers.
 */
public class TestSupport {
    private static StubServer server;

    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0, 0, new File("target/stub-tls.p12"));
        }
        // Set on every call, not only the first, so BASE_URL points back at the shared server even
        // if a test changed it.
        ApiConfig.BASE_URL = server.baseUrl();
        return server;
    }

    /**
     * Runs the main looper until done holds; fails after 15 s.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling the main looper runs whatever background network threads have posted. Without
            // it, no ApiService callback would fire, and every wait would time out.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // A short pause between polls gives the background HTTP threads time to make progress.
            Thread.sleep(10);
        }
    }
}
