package com.velrimex.gou;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend stand-in on the port of the app's api_base_url setting, and idles the main looper while the
 * app's requests are answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer backend;

    @Before
    public void startBackend() {
        if (backend == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
            backend = BackendServer.start(Uri.parse(url).getPort());
        }
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    /** Runs the main looper until done holds, failing after ten seconds. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the backend has answered count requests in all (answered requests are counted before replies). */
    protected static void waitForRequests(int count) {
        waitFor(() -> backend.requests().size() >= count);
    }
}
