package com.obbemex.vemaybay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.concurrent.Callable;

import server.StubServer;

/** Starts the stand-in server once per test JVM and waits for OkHttp's answers on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    public static StubServer server() {
        return StubServer.start(8765);
    }

    /** Taps a view, then runs the main looper: butterknife takes one tap until the looper has run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (its clock too, for delayed posts) until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
