package com.velrimex.gou;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.sun.net.httpserver.HttpServer;
import com.velrimex.gou.api.BaseApi;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import backend.BackendServer;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Starts the backend stand-in on the port of the app's api_base_url setting, and idles the main looper while the
 * app's requests are answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * One backend serves every test of a class; tests that stop it either reassign it or leave it
     * to restore(), which starts one only while this is null.
     */
    protected static BackendServer backend;
    private static HttpServer fake;

    private static class Net extends BaseApi {
        static Dispatcher dispatcher() {
            // Every request of the app goes through RETROFIT's call factory, so this dispatcher
            // sees them all; the cast holds only while that factory is an OkHttpClient.
            return ((OkHttpClient) RETROFIT.callFactory()).dispatcher();
        }
    }

    protected static int port() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
    }

    /** The app's requests in flight. */
    protected static Dispatcher calls() {
        return Net.dispatcher();
    }

    @Before
    public void startBackend() {
        if (backend == null) {
            backend = BackendServer.start(port());
        }
    }

    /** Stops the backend and answers each request with body(its query) instead, until restore(). */
    protected static void serve(Function<String, String> body) {
        // The port must be free before the fake binds it, and nulling backend makes restore()
        // start a fresh one.
        backend.stop();
        backend = null;
        try {
            fake = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        fake.createContext("/", x -> {
            // String.valueOf turns a request without a query into "null" rather than passing null
            // to body.
            byte[] b = body.apply(String.valueOf(x.getRequestURI().getQuery())).getBytes(UTF_8);
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        fake.start();
    }

    @After
    public void restore() {
        // Runs after every test; the fake is stopped first so startBackend can bind the port
        // again.
        if (fake != null) {
            fake.stop(0);
            fake = null;
        }
        startBackend();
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
        waitFor(done, true);
    }

    /** Runs until done holds, idling the main looper first on each turn when idle is set. */
    private static void waitFor(BooleanSupplier done, boolean idle) {
        // The deadline is checked only after done, so a condition that holds at the last turn
        // still passes.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            if (idle) {
                shadowOf(Looper.getMainLooper()).idle();
            }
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

    /**
     * Pulls the list's screen to refresh while the answer to its next load-more request is still on its way, and
     * has that answer handled first. Returns the list as it was before.
     */
    protected static List<Object> refreshWhileLoadingMore(RecyclerView rv, PullToRefreshBase.OnRefreshListener screen) {
        Dispatcher d = calls();
        Set<Call> before = new HashSet<>(d.runningCalls());
        before.addAll(d.queuedCalls());
        int asked = backend.requests().size();
        // With one request per host, the refresh's request queues behind the load-more call, so
        // the load-more answer arrives first.
        d.setMaxRequestsPerHost(1);
        try {
            waitFor(() -> {
                rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
                // One task per turn, so the load-more request is noticed before its answer is
                // handled; this is why waitFor runs with idle off.
                shadowOf(Looper.getMainLooper()).runOneTask();
                List<Call> now = new ArrayList<>(d.runningCalls());
                now.addAll(d.queuedCalls());
                // A fast answer may leave the dispatcher before it is seen there, but not before the backend counts it.
                return !before.containsAll(now) || backend.requests().size() > asked;
            }, false);
            // Taken before the refresh, so callers can check that the refreshed list starts with
            // what was shown.
            List<Object> shown = new ArrayList<>(((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData());
            screen.onRefresh(null);
            waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
            // Answers posted back to the main thread after the dispatcher empties are handled
            // here.
            shadowOf(Looper.getMainLooper()).idle();
            return shown;
        } finally {
            // Back to OkHttp's default of five per host, even when waiting fails.
            d.setMaxRequestsPerHost(5);
        }
    }

    /** Waits until the backend has answered count requests in all (answered requests are counted before replies). */
    protected static void waitForRequests(int count) {
        waitFor(() -> backend.requests().size() >= count);
    }
}
